/*
 * Receives the drawable of a finished image load on the loader's handler thread.
 */
package com.mivorio.dev45074.app283063;

import android.graphics.drawable.BitmapDrawable;

public interface BitmapLoadCallback {
    void onBitmapLoaded(BitmapDrawable bitmap);

}
