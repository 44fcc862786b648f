/*
 * Acts on a broadcast only while the gallery has a wallpaper change pending: it shows a long
 * success toast and then lets the gallery end the change.
 */
package com.mivorio.dev45074.app283063;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

// Notifies the user once the wallpaper has been set.
final class WallpaperSetReceiver extends BroadcastReceiver {
    final Gallery25607 gallery;

    public final void onReceive(Context context, Intent intent)
    {
        // A broadcast that arrives with no change pending does nothing.
        if (gallery.settingWallpaper) {
            Toast toast = Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG);
            toast.show();

            gallery.endWallpaperChange();
        }
    }

    WallpaperSetReceiver(Gallery25607 g) {
        this.gallery = g;
    }
}
