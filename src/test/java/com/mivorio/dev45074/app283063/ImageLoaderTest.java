/*
 * Checks ImageLoader on the real application. It checks that a first request returns null and
 * later calls back on the test's own thread, and that a second request for a cached path returns
 * at once. It also checks that two queued requests for one path share one decode, and that a
 * missing asset produces no callback. Separate checks cover ImageUtils.decodeSampledBitmap and its
 * width limit.
 */
package com.mivorio.dev45074.app283063;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.AssetManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
    private static final String DIR = "Gallery25607/gallery_283063_45074_25607/";
    private final ImageLoader loader = ImageLoader.create(RuntimeEnvironment.getApplication());
    private final List<BitmapDrawable> delivered = new ArrayList<>();
    private final List<Thread> threads = new ArrayList<>();
    /**
     * Records each delivery and the thread it ran on.
     */
    private final BitmapLoadCallback callback = drawable -> {
        delivered.add(drawable);
        threads.add(Thread.currentThread());
    };

    private void awaitDeliveries(int count) throws InterruptedException {
        // Up to 300 rounds of 10 ms; the sleep lets the worker run, and idle runs the posted
        // deliveries.
        for (int i = 0; i < 300 && delivered.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void loadsOnWorkerAndDeliversOnLoaderThread() throws Exception {
        // Nothing is cached yet, so the call returns null and the photo arrives by callback.
        assertNull(loader.loadBitmap(DIR + "lake.png", callback));
        awaitDeliveries(1);
        assertEquals(800, delivered.get(0).getBitmap().getWidth());
        // The callback ran on the test thread, which owns the main looper, not on the worker.
        assertSame(Thread.currentThread(), threads.get(0));
        // A cached path comes back at once.
        assertSame(delivered.get(0).getBitmap(), loader.loadBitmap(DIR + "lake.png", callback).getBitmap());
    }

    @Test
    public void pathQueuedTwiceIsDecodedOnce() throws Exception {
        // Reflection reaches the loader's private worker object, used here only as a lock.
        Field field = ImageLoader.class.getDeclaredField("worker");
        field.setAccessible(true);
        // The worker waits for this lock, so both requests are queued before it runs.
        synchronized (field.get(loader)) {
            loader.loadBitmap(DIR + "canyon.png", callback);
            loader.loadBitmap(DIR + "canyon.png", callback);
        }
        awaitDeliveries(2);
        assertEquals(2, delivered.size());
        // Both deliveries hold the same bitmap instance, so the second request reused the first
        // decode.
        assertSame(delivered.get(0).getBitmap(), delivered.get(1).getBitmap());
    }

    @Test
    public void missingAssetGivesNoCallback() throws Exception {
        // Queued before a good path, so the good delivery shows the worker carried on past the
        // failure.
        loader.loadBitmap(DIR + "missing.png", callback);
        loader.loadBitmap(DIR + "lake.png", callback);
        awaitDeliveries(1);
        // An extra wait gives a late callback for the missing asset time to show up.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, delivered.size());
        assertEquals(800, delivered.get(0).getBitmap().getWidth());
    }

    @Test
    public void bigImagesAreSampledByPowersOfTwo() throws Exception {
        AssetManager assets = RuntimeEnvironment.getApplication().getAssets();
        // Both photos, 1024 and 800 wide, come back at full width under the normal limit.
        assertEquals(1024, ImageUtils.decodeSampledBitmap(assets.open(DIR + "harbour.png")).getWidth());
        assertEquals(800, ImageUtils.decodeSampledBitmap(assets.open(DIR + "lake.png")).getWidth());
        ImageUtils.maxTextureWidth = 512;
        try {
            // With a limit of 512, the 1024-wide photo is halved to 512.
            assertEquals(512, ImageUtils.decodeSampledBitmap(assets.open(DIR + "harbour.png")).getWidth());
        } finally {
            // Set back in finally so the limit does not carry into other tests.
            ImageUtils.maxTextureWidth = 0;
        }
    }
}
