/*
 * End-to-end checks through GalleryTestBase's touch helpers. They check page content and a reload
 * from the cache, a single tap hiding details on existing and later pages, and a long press
 * setting the wallpaper. They also check that the change broadcast toasts once per request, and
 * that a long press while a pinch is marked sets nothing.
 */
package com.mivorio.dev45074.app283063;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class GalleryTest extends GalleryTestBase {
    /**
     * Throws if the page at that position has not been made.
     */
    private String text(int position, int id) {
        return ((TextView) page(position).findViewById(id)).getText().toString();
    }

    private int details(int position) {
        return page(position).findViewById(R.id.details).getVisibility();
    }

    @Test
    public void firstPageShowsItsPhotoTitleAndCaption() throws Exception {
        assertEquals(0, pager.getCurrentItem());
        // 1024 is the harbour photo's width, which identifies the photo shown.
        assertEquals(1024, photo(0).getDrawable().getIntrinsicWidth());
        assertEquals("Harbour", text(0, R.id.title));
        assertEquals("Boats at rest in the evening harbour", text(0, R.id.caption));
        assertEquals(View.VISIBLE, details(0));
    }

    @Test
    public void eachPageShowsItsOwnPhoto() throws Exception {
        // Three photos in the array give three pages.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2, false);
        // Lets the pager settle and make the pages around the new position.
        idle(1000);
        assertEquals(600, photo(2).getDrawable().getIntrinsicWidth());
        assertEquals("Canyon", text(2, R.id.title));
        assertEquals("Red walls of the canyon at noon", text(2, R.id.caption));
        // The first page was let go; made again, it shows its photo from the cache.
        pager.setCurrentItem(0, false);
        idle(1000);
        assertEquals(1024, photo(0).getDrawable().getIntrinsicWidth());
    }

    @Test
    public void singleTapTogglesDetailsOnEveryPage() throws Exception {
        ImageViewTouch photo = photo(0);
        touch(photo, MotionEvent.ACTION_DOWN, 100, 100);
        // A quick down and up on the photo counts as a single tap.
        touch(photo, MotionEvent.ACTION_UP, 100, 100);
        // The long idle outlasts the wait that tells a single tap from the start of a double tap.
        idle(1000);
        assertEquals(View.GONE, details(0));
        // Page 1 already existed, so toggleDetails reached it directly.
        assertEquals(View.GONE, details(1));

        pager.setCurrentItem(1);
        idle(1000);
        // Page 2 is made only after the toggle, yet still starts hidden.
        assertEquals(View.GONE, details(2));
    }

    @Test
    public void longPressSetsWallpaperAndChangeGivesOneToast() throws Exception {
        ImageViewTouch photo = photo(0);
        touch(photo, MotionEvent.ACTION_DOWN, 100, 100);
        // Holding the finger down for a second passes the long-press timeout before the lift.
        idle(1000);
        touch(photo, MotionEvent.ACTION_UP, 100, 100);
        WallpaperManager wallpaper = WallpaperManager.getInstance(gallery);
        // The shadow records the bitmap set; its width shows it is the page's photo.
        assertEquals(1024, shadowOf(wallpaper).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
        // Still true: no change broadcast has arrived yet.
        assertTrue(gallery.settingWallpaper);

        // Sent by the test because the shadow sends no broadcast of its own.
        gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        idle(0);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(gallery.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
        assertFalse(gallery.settingWallpaper);

        // A second change with no request pending shows no new toast.
        gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        idle(0);
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void longPressWhileScalingSetsNothing() throws Exception {
        ImageViewTouch photo = photo(0);
        // Set directly with no pinch; with no up or cancel event sent, nothing clears it before
        // the press.
        photo.scaling = true;
        touch(photo, MotionEvent.ACTION_DOWN, 100, 100);
        idle(1000);
        assertNull(shadowOf(WallpaperManager.getInstance(gallery)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertFalse(gallery.settingWallpaper);
    }
}
