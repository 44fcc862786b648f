/*
 * Parcelable creator for AudioItem that reads nothing from the parcel, so each unparcelled item is
 * a newly constructed default.
 */
package com.mivorio.dev45074.app283063;

import android.os.Parcel;
import android.os.Parcelable;

final class AudioItemCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel in)
    {
        return new AudioItem();
    }

    public final Object[] newArray(int size)
    {
        return new AudioItem[size];
    }
}
