/*
 * Turns single-pointer gestures into actions on an ImageViewTouch: a double tap animates a zoom to
 * the next level, a fling or scroll pans the image, and a long press or single tap goes to the
 * view's click handlers. Fling and scroll are ignored while either event has more than one pointer
 * or the scale detector has a pinch in progress, so they don't compete with pinch zoom. A long
 * press is dropped while a pinch zoom has set scaling.
 */
package com.mivorio.dev45074.app283063;

import android.view.GestureDetector;
import android.view.MotionEvent;

// Override callbacks for gesture listener
final class GestureListener extends GestureDetector.SimpleOnGestureListener {
	final ImageViewTouch touchView;

	GestureListener(ImageViewTouch view) {
		super();
		touchView = view;
	}

	@Override
	public final boolean onDoubleTap(MotionEvent e) {
		float scale = touchView.getScale();
		float nextScale = touchView.nextDoubleTapScale(scale, touchView.getMaxZoom());
		// Clamps to the range 0.9 to max zoom; e.g. with max zoom 3, a next scale of 0.5 becomes
		// 0.9 and a next scale of 5 becomes 3.
		float targetScale = Math.min(touchView.getMaxZoom(), Math.max(nextScale, 0.9f));

		touchView.scaleFactor = targetScale;
		touchView.animateZoomTo(targetScale, e.getX(), e.getY(), 200f);
		touchView.invalidate();
		return super.onDoubleTap(e);
	}

	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		boolean result = false;
		if (e1.getPointerCount() <= 1 && e2.getPointerCount() <= 1 && !touchView.scaleDetector.isInProgress()) {
			touchView.startFling(velocityX / 3f, velocityY / 3f);
			touchView.invalidate();

			result = super.onFling(e1, e2, velocityX, velocityY);
		}
		return result;
	}

	@Override
	public final void onLongPress(MotionEvent e) {
		super.onLongPress(e);
		if (!touchView.scaling) {
			touchView.performLongClick();
			ImageViewTouch.afterLongPress();
		}
	}

	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		boolean result = false;
		if (e1 != null && e2 != null && e1.getPointerCount() <= 1 && e2.getPointerCount() <= 1 && !touchView.scaleDetector.isInProgress()) {
			// At scale 1 a scroll pans nothing and is reported as unhandled.
			if (touchView.getScale() != 1f) {
				touchView.translateBy(-distanceX, -distanceY);
				touchView.invalidate();
				result = super.onScroll(e1, e2, distanceX, distanceY);
			}
		}
		return result;
	}

	@Override
	public final boolean onSingleTapConfirmed(MotionEvent e) {
		if (touchView.performClick()) {
			return true;
		}
		return super.onSingleTapConfirmed(e);
	}

}
