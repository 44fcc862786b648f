package com.mivorio.dev45074.app283063;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

// This task will post cached bitmap back to main UI thread for clients
// This will happen if few requests of the same image come in sequence
final class CachedBitmapDeliveryTask implements Runnable {
    final LoadWorker worker;
    final LoadRequest request;

    CachedBitmapDeliveryTask(LoadWorker inWorker, LoadRequest inRequest)
    {
        this.worker = inWorker;
        this.request = inRequest;
    }

    public final void run() {
		if (this.request.callback != null) {
			// The cache is read again at delivery time; if the soft reference was cleared in
			// between, no callback is made.
			Bitmap bmp = this.worker.imageLoader.cache.get(this.request.url);
			if (bmp != null)
				this.request.callback.onBitmapLoaded(new BitmapDrawable(bmp));
		}
    }
}
