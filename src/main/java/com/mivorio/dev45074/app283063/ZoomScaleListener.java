/*
 * Multiplies the pinch scale onto the view's stored scaleFactor, clamps it to the range 0.9 to max
 * zoom, zooms about the pinch centre and stores the result back.
 */
package com.mivorio.dev45074.app283063;

// Applies pinch zoom to the image view
final class ZoomScaleListener implements OnZoomListener {
	final ImageViewTouch view;

	ZoomScaleListener(ImageViewTouch inView) {
		this.view = inView;
	}

	@Override
	public final boolean onZoom(float scale, float centerX, float centerY) {
		this.view.scaling = true;
		// E.g. scaleFactor 2 and a pinch of 1.5 give 3, which is cut to max zoom if max zoom is
		// lower.
		float realScale = this.view.scaleFactor * scale;
		float result = Math.min(this.view.getMaxZoom(), Math.max(realScale, 0.9f));

		this.view.zoomTo(result, centerX, centerY);
		this.view.scaleFactor = Math.min(this.view.getMaxZoom(), Math.max(result, 0.9f));
		this.view.zoomDirection = 1;
		this.view.invalidate();
		return true;
	}
}
