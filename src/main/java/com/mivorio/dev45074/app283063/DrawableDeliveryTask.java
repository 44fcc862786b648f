package com.mivorio.dev45074.app283063;

import android.graphics.drawable.BitmapDrawable;

// This task will post loaded drawable back to main UI thread for clients
final class DrawableDeliveryTask implements Runnable {
    final BitmapDrawable drawable;
    final LoadRequest request;
    final LoadWorker worker;

    DrawableDeliveryTask(LoadWorker inWorker, LoadRequest inRequest, BitmapDrawable inDrawable)
    {
        this.worker = inWorker;
        this.request = inRequest;
        this.drawable = inDrawable;
    }

    /**
     * Runs on the handler's thread; with a null callback the bitmap is only cached.
     */
    public final void run() {
		if (this.request.callback != null) {
			this.request.callback.onBitmapLoaded(drawable);
		}
    }
}
