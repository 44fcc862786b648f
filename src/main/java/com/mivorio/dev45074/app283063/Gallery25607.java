/*
 * Launcher activity that wires a ViewPager of photo fragments to one shared ImageLoader and one
 * wallpaper broadcast receiver. Fragments reach back through imageLoader, toggleDetails and
 * setPhotoAsWallpaper. A single tap anywhere flips detailsVisible and pushes it to every page that
 * exists. A long press sets the wallpaper and raises settingWallpaper, which stays true until the
 * receiver sees the change broadcast and calls endWallpaperChange.
 */
package com.mivorio.dev45074.app283063;

import android.app.WallpaperManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;

import java.io.IOException;

// The launcher activity: a pager over the photos of R.array.Gallery25607_photo_files
public class Gallery25607 extends FragmentActivity {
    // Whether the title and caption show now; a single tap on a photo flips it
    boolean detailsVisible = true;
    // The gallery's setting: without it the details never show
    boolean detailsMode;
    // True from a wallpaper request until Android reports the change
    boolean settingWallpaper;
    ImageLoader imageLoader;
    PhotoPagerAdapter adapter;
    private WallpaperSetReceiver wallpaperReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery);
        // Read once here and never changed afterwards.
        detailsMode = getResources().getBoolean(R.bool.Gallery25607_details_mode);
        // Must be made before the adapter is set, because pages ask gallery.imageLoader for their
        // photo as soon as their views are built.
        imageLoader = ImageLoader.create(this);
        adapter = new PhotoPagerAdapter(this, getSupportFragmentManager());
        ((ViewPager) findViewById(R.id.pager)).setAdapter(adapter);

        // Registered here and unregistered in onDestroy, so it listens for the activity's whole
        // life.
        wallpaperReceiver = new WallpaperSetReceiver(this);
        registerReceiver(wallpaperReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(wallpaperReceiver);
        super.onDestroy();
    }

    void toggleDetails() {
        detailsVisible = !detailsVisible;
        // Pages that have not been made are skipped; GalleryTest shows that a page made later
        // still starts with the new value.
        for (int i = 0; i < adapter.getCount(); i++) {
            // Null for any position whose fragment does not exist now.
            PhotoViewerFragment fragment = (PhotoViewerFragment) adapter.getExistingFragment(i);
            if (fragment != null) {
                fragment.setDetailsVisible(detailsVisible);
            }
        }
    }

    void setPhotoAsWallpaper(Bitmap bitmap) {
        // Raised before setBitmap so the flag is already true when the change broadcast reaches
        // the receiver.
        settingWallpaper = true;
        try {
            WallpaperManager.getInstance(this).setBitmap(bitmap);
        } catch (IOException e) {
            // A failed call leaves no change to wait for, so the flag is lowered here.
            settingWallpaper = false;
            Log.w("Gallery25607", "Setting the wallpaper failed", e);
        }
    }

    // Ends the wallpaper change once WallpaperSetReceiver has told the user
    void endWallpaperChange() {
        settingWallpaper = false;
    }
}
