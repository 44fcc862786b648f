package com.mivorio.dev45074.app283063;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;
import java.io.InputStream;

final class LoadWorker implements Runnable {
    final ImageLoader imageLoader;

    /**
     * Drains the queue until it is empty, then returns and the thread ends; later requests start a
     * new thread.
     */
    public final void run() {
        synchronized (this) {
			while (this.imageLoader.queue.size() > 0) {
                final LoadRequest request = (LoadRequest) this.imageLoader.queue.remove(0);
				if (request == null) {
					return;
				}

				// A path already loaded earlier in the queue is delivered from the cache, not
				// decoded again.
				if (this.imageLoader.cache.contains(request.url)) {
					if (this.imageLoader.cache.get(request.url) != null) {
						this.imageLoader.handler.post(new CachedBitmapDeliveryTask(this, request));
						continue;
					}
				}

				Context c = null;
				if (this.imageLoader.contextRef != null) {
					c = (Context) this.imageLoader.contextRef.get();
				}
				
				// Once the context is collected, the request is dropped with no callback.
				if (c != null) {
					try {
						// The url is an asset path opened through the AssetManager.
						InputStream iStream = c.getResources().getAssets().open(request.url);
						try {
							Bitmap bmp = ImageUtils.decodeSampledBitmap(iStream);
	
							// A failed decode, like an IOException, gives no callback.
							if (bmp != null) {
								this.imageLoader.cache.set(request.url, bmp);

								final BitmapDrawable result = new BitmapDrawable(c.getResources(), bmp);
								// Result is now loaded, and valid. We need to notify our handler in another thread.
								// We are not running in main/UI thread now, so using callbacks directly is problematic.
								// So we'll post a Runnable object into message loop of handler instance instead.
								
								this.imageLoader.handler.post(new DrawableDeliveryTask(this, request, result));
							}
						}
						finally {
							iStream.close();
						}
					}
					catch (IOException e) {
						// The asset could not be read; skip this request
					}
				}
            }
		}
    }

    // Loads queued requests from the assets of the loader's context
    LoadWorker(ImageLoader inLoader) {
        imageLoader = inLoader;
    }
}
