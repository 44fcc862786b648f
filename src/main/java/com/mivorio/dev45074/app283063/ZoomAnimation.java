/*
 * Zooms the view linearly: each run sets the scale to startScale plus scaleDelta for each elapsed
 * millisecond, about a fixed focus, and reposts itself until duration has passed.
 */
package com.mivorio.dev45074.app283063;

final class ZoomAnimation implements Runnable {
	final ImageViewTouchBase view;
	final float duration;
	final long startTime;
	final float startScale;
	final float scaleDelta;
	final float focusX, focusY;
	
	
	ZoomAnimation( ImageViewTouchBase inView, float duration, long startTime, float startScale, float scaleDelta, float focusX, float focusY) {
		this.view = inView;
		this.duration = duration;
		this.startTime = startTime;
		this.startScale = startScale;
		this.scaleDelta = scaleDelta;
		this.focusX = focusX;
		this.focusY = focusY;
	}
	
	public final void run()
	{		
		long now = System.currentTimeMillis();
		float currentMs = Math.min( duration, now - startTime );
		// scaleDelta is a rate per millisecond; e.g. start 1, delta 0.005 and duration 200 end at
		// 1 + 0.005 * 200 = 2.
		float currentScale = startScale + scaleDelta * currentMs;
		this.view.zoomTo(currentScale, focusX, focusY);
		
		if (currentMs < duration) {
			this.view.handler.post( this );
		}
	}
}
