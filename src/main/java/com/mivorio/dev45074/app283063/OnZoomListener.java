/*
 * Implemented by ZoomScaleListener; ImageViewTouch ignores the returned flag.
 */
package com.mivorio.dev45074.app283063;

// Takes each pinch step: the scale since the last step, about the fingers' midpoint
public interface OnZoomListener {
    boolean onZoom(float scale, float centerX, float centerY);
}
