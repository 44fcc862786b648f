package com.mivorio.dev45074.app283063;

/**
 * Called by the multi-touch detector on each pinch move; returning true makes that move the new
 * start.
 */
public interface ScaleListener {
    boolean onScale(MultiTouchDetector detector);
}
