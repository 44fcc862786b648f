package com.mivorio.dev45074.app283063;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImageLoader {
    static final String TAG = ImageLoader.class.getName();

    // Posts results back to the thread that created the loader
    final Handler handler = new Handler();

    // Instance of BitmapCache
    final BitmapCache cache;
    // Load requests queue, shared with the worker thread
    final List queue;
    // Load worker task, it takes the Context from the contextRef field
    private final LoadWorker worker = new LoadWorker(this);
    // Thread running the load worker
    private Thread workerThread = new Thread(worker);
    // Weak reference to the context whose assets are loaded. See create()
    WeakReference contextRef = null;

    /**
     * Must be called on a thread with a Looper, because the handler field binds to the creating
     * thread.
     */
    public static ImageLoader create(Context context) {
        return new ImageLoader(new SoftBitmapCache(), context);
    }

    private ImageLoader(BitmapCache inCache, Context inContext) {
        cache = inCache;
        queue = Collections.synchronizedList(new ArrayList());
        contextRef = new WeakReference(inContext);
    }

    /**
     * Returns a drawable at once on a cache hit; otherwise queues the request, returns null, and
     * delivers through the callback later.
     */
    public final BitmapDrawable loadBitmap(String url, BitmapLoadCallback inCallback) {
        // A known path whose bitmap was cleared gives null here and is loaded again.
        if (cache.contains(url)) {
            Bitmap bmp = cache.get(url);
            if (bmp != null) {
                return new BitmapDrawable(bmp);
            }
        }

        LoadRequest request = new LoadRequest(this, url, inCallback);
        queue.add(request);

        // Start the worker, or a new one if the previous one has finished, or may be finishing
        // because the queue had run empty; the worker's lock lets one thread at a time drain it.
        if (workerThread.getState() == Thread.State.NEW) {
            workerThread.start();
        } else if (workerThread.getState() == Thread.State.TERMINATED || queue.size() == 1) {
            // A terminated Thread cannot be started again, so a fresh one wraps the same worker.
            workerThread = new Thread(worker);
            workerThread.start();
        }

        return null;
    }
}
