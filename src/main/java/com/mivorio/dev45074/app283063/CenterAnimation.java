package com.mivorio.dev45074.app283063;

import android.graphics.RectF;

final class CenterAnimation implements Runnable {
	final ImageViewTouchBase view;
	final float duration;
	final long startTime;
	final float targetX, targetY;
	float lastX, lastY; 
	
	
	// Duration is always 500 ms
	CenterAnimation(ImageViewTouchBase inView, long time, float x, float y) {
		this.view = inView;
		this.duration = 500f;
		this.startTime = time;
		this.targetX = x;
		this.targetY = y;
		this.lastX = 0f;
		this.lastY = 0f;
	}
	
	public final void run() {
		// Eased offset for the elapsed time, for each of X and Y
		
		long now = System.currentTimeMillis();
		// Clamped so the last frame lands exactly on the target.
		float currentMs = Math.min( duration, now - startTime );
		
		float newX = Easing.easeOut( currentMs, targetX, duration );
		float newY = Easing.easeOut( currentMs, targetY, duration );
		
		// Pans only the change since the last frame, so the total pan equals the target after 500
		// ms.
		view.panBy( newX - lastX, newY - lastY );
		lastX = newX;
		lastY = newY;

		if ( currentMs < duration ) {
 			view.handler.post( this );
		}
		else {
			// Center anim is done, correct any remaining offset
			RectF centerRect = view.getCenter();
			// Any offset still left after the eased pan is removed in one step.
			if (centerRect.left != 0f || centerRect.top != 0f) {
				view.translateBy( centerRect.left, centerRect.top );
			}
		}
	}
			
}
