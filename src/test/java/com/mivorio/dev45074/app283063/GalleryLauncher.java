/*
 * Launches the real activity through the package's launch intent and waits until the first photo
 * view has a drawable. It then prints the page count and the first page's texts, and renders the
 * decor view to target/gallery.png. It is a manual look at the app rather than a check, since it
 * asserts nothing.
 */
package com.mivorio.dev45074.app283063;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric as Android would from the launcher:
 * mvn test -Dtest=GalleryLauncher
 * It prints what the first page shows and saves the window to target/gallery.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryLauncher {
    @Test
    public void launch() throws Exception {
        // Taking the launch intent from the package manager also exercises the manifest's launcher
        // entry.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.mivorio.dev45074.app283063");
        // setup drives the activity through create, start and resume until it is visible.
        Gallery25607 gallery = Robolectric.buildActivity(Gallery25607.class, launch).setup().get();
        // Up to 200 rounds of 10 ms: the sleep gives the loader's worker thread real time, and
        // idle runs deliveries posted to the main looper.
        for (int i = 0; i < 200 && ((android.widget.ImageView) gallery.findViewById(R.id.photo)).getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ViewPager pager = (ViewPager) gallery.findViewById(R.id.pager);
        View page = pager.getChildAt(0);
        System.out.println("Pages: " + gallery.adapter.getCount());
        System.out.println("Title: " + ((TextView) page.findViewById(R.id.title)).getText());
        System.out.println("Caption: " + ((TextView) page.findViewById(R.id.caption)).getText());

        View window = gallery.getWindow().getDecorView();
        // Sized from the decor view, which has been laid out by setup.
        Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/gallery.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Window saved to target/gallery.png");
    }
}
