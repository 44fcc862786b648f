/*
 * A Parcelable that carries no state, so it writes and reads nothing.
 */
package com.mivorio.dev45074.app283063;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries no fields: it writes nothing to a parcel, and AudioItemCreator reads nothing back.
 */
public final class AudioItem implements Parcelable {
    /**
     * Parcel.readParcelable looks for a public static field named CREATOR to rebuild the item, as
     * PartsTest checks.
     */
    public static final Parcelable.Creator CREATOR = new AudioItemCreator();

    AudioItem() {
    }

    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(Parcel dest, int flags) {
    }
}
