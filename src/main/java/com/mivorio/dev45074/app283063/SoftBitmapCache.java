/*
 * Bitmap cache keyed by path that holds each bitmap through a soft reference, so the garbage
 * collector may reclaim it under memory pressure while the key stays in the map.
 */
package com.mivorio.dev45074.app283063;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class SoftBitmapCache implements BitmapCache {
    private final Map map;

    public final Bitmap get(String key)
    {
        SoftReference value = (SoftReference)this.map.get(key);
        // Needs a key that was set, since a missing key leaves value null; a set key whose bitmap
        // was reclaimed returns null.
        return (Bitmap)value.get();
    }

    public final void set(String key, Bitmap value)
    {
        this.map.put(key, new SoftReference(value));
    }

    public final boolean contains(String key)
    {
        return this.map.containsKey(key);
    }


    public SoftBitmapCache() {
        // Written by the loader's worker thread while the UI thread reads it
        map = Collections.synchronizedMap(new HashMap());
    }
}
