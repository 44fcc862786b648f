/*
 * Routes each touch first to MultiTouchDetector and then to a GestureDetector. Pinch steps go to
 * ZoomScaleListener through onZoom. Taps, double taps, flings and long presses go to
 * GestureListener, which calls back into nextDoubleTapScale, animateZoomTo and startFling. The
 * fields scaling, scaleFactor and zoomDirection are state shared with those listeners.
 */
package com.mivorio.dev45074.app283063;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

// The photo page's view: pinch zoom, double tap, drag, fling and long press
public class ImageViewTouch extends ImageViewTouchBase {
	final MultiTouchDetector scaleDetector;
	private final GestureDetector gestureDetector;
	private final OnZoomListener zoomListener = new ZoomScaleListener(this);
	// The zoom that pinch steps multiply
	float scaleFactor = 1f;
	// True from the first pinch step until the fingers lift
	boolean scaling;
	// 1 while double taps zoom in
	int zoomDirection = 1;

	public ImageViewTouch(Context context, AttributeSet attrs) {
		super(context, attrs);
		scaleDetector = new MultiTouchDetector(context, new DefaultScaleListener());
		gestureDetector = new GestureDetector(context, new GestureListener(this));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_POINTER_DOWN) {
			// A pinch stays with the photo; the pager must not take it as a page turn.
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		scaleDetector.onTouchEvent(event);
		// Only moves during a pinch produce a step, each carrying the detector's scale ratio and
		// focus point.
		if (action == MotionEvent.ACTION_MOVE && scaleDetector.isInProgress()) {
			zoomListener.onZoom(scaleDetector.getScaleFactor(), scaleDetector.focusX, scaleDetector.focusY);
		}
		gestureDetector.onTouchEvent(event);
		// Cleared only when the whole gesture ends, not when the second finger lifts.
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			scaling = false;
		}
		// Returning true keeps the rest of the gesture coming to this view.
		return true;
	}

	// Steps the zoom in toward the maximum, then goes back to 1
	float nextDoubleTapScale(float scale, float maxZoom) {
		// The call after reaching the maximum returns 1 and turns the direction back to zooming
		// in.
		if (zoomDirection != 1) {
			zoomDirection = 1;
			return 1f;
		}
		// With maxZoom 4 the step is 1, so taps go from 1 to 2, then 3; next would be 4, which is
		// not under 3.99, so the view returns 4 and turns the direction round.
		float next = scale + (maxZoom - 1f) / 3f;
		// The 0.01 margin stops a float result just below the maximum from needing one more tap.
		if (next < maxZoom - 0.01f) return next;
		zoomDirection = -1;
		return maxZoom;
	}

	void animateZoomTo(float scale, float x, float y, float durationMs) {
		float startScale = getScale();
		// Passes the rate per millisecond; zooming from 1 to 2 over 300 ms gives 1/300.
		handler.post(new ZoomAnimation(this, durationMs, System.currentTimeMillis(), startScale,
				(scale - startScale) / durationMs, x, y));
	}

	void startFling(float dx, float dy) {
		handler.post(new CenterAnimation(this, System.currentTimeMillis(), dx, dy));
	}

	// The long click has already done the work; nothing is left to do
	static void afterLongPress() {
	}
}
