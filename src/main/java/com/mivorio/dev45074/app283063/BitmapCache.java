/*
 * Cache contract that maps a path string to a decoded bitmap.
 */
package com.mivorio.dev45074.app283063;

import android.graphics.Bitmap;

public interface BitmapCache {
    Bitmap get(String path);

    void set(String path, Bitmap bmp);

    boolean contains(String path);

}
