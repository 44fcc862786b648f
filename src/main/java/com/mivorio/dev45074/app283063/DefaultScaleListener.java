package com.mivorio.dev45074.app283063;

// Default onScale callback - always returns true.
public class DefaultScaleListener implements ScaleListener {
    /**
     * Accepts every scale step without reading the detector.
     */
    public boolean onScale(MultiTouchDetector detector) {
        return true;
    }
}
