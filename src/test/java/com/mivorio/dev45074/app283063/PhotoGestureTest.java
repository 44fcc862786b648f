/*
 * Gesture checks on page 0's photo through GalleryTestBase. They cover pinch zoom about the
 * midpoint with lower and upper limits, double-tap steps up to the maximum and back to 1, and a
 * zoomed photo that pans before the pager turns. They also cover a fling ending inside the bounds,
 * and MultiTouchDetector's own step measurement, reset and edge handling.
 */
package com.mivorio.dev45074.app283063;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;

public class PhotoGestureTest extends GalleryTestBase {
    @Test
    public void pinchZoomsAboutMidpointWithinLimits() throws Exception {
        ImageViewTouch photo = photo(0);
        float y = photo.getHeight() / 2f;
        // The span goes from 40 (80 to 120) to 80 (60 to 140), doubling the scale about the
        // midpoint x 100.
        pinch(photo, y, 80, 120, 60, 140);
        assertEquals(2f, photo.getScale(), 0.01f);
        // The photo point under the midpoint (x 100, at the photo's left edge 0) stays there.
        assertEquals(-100f, photo.getBitmapRect().left, 0.5f);
        // Cleared when the final up arrived.
        assertFalse(photo.scaling);

        pinch(photo, y, 60, 260, 150, 170);
        // From 2, a tenfold shrink (span 200 to 20) would give 0.2; the zoom stops at 0.9.
        assertEquals(0.9f, photo.getScale(), 0.01f);
        pinch(photo, y, 155, 165, 20, 300);
        // A 28-fold growth (span 10 to 280) is capped at getMaxZoom.
        assertEquals(photo.getMaxZoom(), photo.getScale(), 0.01f);
    }

    private void doubleTap(ImageViewTouch photo) {
        touch(photo, MotionEvent.ACTION_DOWN, 160, 200);
        touch(photo, MotionEvent.ACTION_UP, 160, 200);
        // 50 ms between taps falls inside the double-tap window.
        idle(50);
        touch(photo, MotionEvent.ACTION_DOWN, 160, 200);
        touch(photo, MotionEvent.ACTION_UP, 160, 200);
        // Lets the zoom animation run to its end before the scale is read.
        idle(1000);
    }

    @Test
    public void doubleTapZoomsInByStepsThenOut() throws Exception {
        ImageViewTouch photo = photo(0);
        float max = photo.getMaxZoom();
        doubleTap(photo);
        float first = photo.getScale();
        // The first step lands strictly between 1 and the maximum, as nextDoubleTapScale's thirds
        // give.
        assertTrue(first > 1f && first < max);
        doubleTap(photo);
        assertTrue(photo.getScale() > first);
        doubleTap(photo);
        assertEquals(max, photo.getScale(), 0.01f);
        doubleTap(photo);
        // The tap after the maximum goes back to 1.
        assertEquals(1f, photo.getScale(), 0.01f);
    }

    @Test
    public void zoomedPhotoPansBeforePagerTurns() throws Exception {
        ImageViewTouch photo = photo(0);
        photo.zoomTo(2f, photo.getWidth() / 2f, photo.getHeight() / 2f);
        float left = photo.getBitmapRect().left;
        // The 300 ms pause keeps the drag from becoming a fling.
        drag(photo, -100, 0, 300);
        assertEquals(left - 100, photo.getBitmapRect().left, 1f);
        // The image still had room to pan, so the pager did not move.
        assertEquals(0, pager.getCurrentItem());

        // The rest of the drag goes to the pager once the photo's right edge is reached.
        drag(photo, -200, 0, 300);
        assertEquals(photo.getWidth(), photo.getBitmapRect().right, 1f);
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void flingEndsInsideBounds() throws Exception {
        ImageViewTouch photo = photo(0);
        photo.zoomTo(3f, photo.getWidth() / 2f, photo.getHeight() / 2f);
        // With no pause, the drag ends in a fling.
        drag(photo, -100, 0, 0);
        RectF rect = photo.getBitmapRect();
        // The fling stops with the right edge on the view's right edge.
        assertEquals(photo.getWidth(), rect.right, 1f);
        // At zoom 3 the image is wider than two view widths, so its left edge lies far off screen.
        assertTrue(rect.left < -photo.getWidth());
        // getCenter of zero means no correction is left: the image is inside the bounds.
        assertEquals(0f, photo.getCenter().left, 0.5f);
        assertEquals(0f, photo.getCenter().top, 0.5f);
    }

    private static MotionEvent twoFingers(int action, float span) {
        // Two fingers on y 200, at x 100 and x 100 + span.
        return event(SystemClock.uptimeMillis(), action, 100, 200, 100 + span, 200);
    }

    @Test
    public void detectorMeasuresEachStepAndResets() {
        int pointerDown = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        int[] steps = new int[1];
        // The listener refuses its first step (the count is 1, not above 1) and accepts the rest.
        MultiTouchDetector detector = new MultiTouchDetector(gallery, d -> ++steps[0] > 1);
        detector.onTouchEvent(twoFingers(pointerDown, 100));
        assertTrue(detector.isInProgress());
        detector.onTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 150));
        // 150 / 100 = 1.5 from the starting span.
        assertEquals(1.5f, detector.getScaleFactor(), 0.001f);
        // The listener refused that step, so the next is measured from the same start.
        detector.onTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 300));
        assertEquals(3f, detector.getScaleFactor(), 0.001f);
        detector.onTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 600));
        // The 3× step was accepted, so the base became 300, and 600 / 300 = 2.
        assertEquals(2f, detector.getScaleFactor(), 0.001f);

        detector.onTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 600));
        // Lifting the second finger ends the gesture.
        assertFalse(detector.isInProgress());
        detector.onTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 100));
        // The move after the lift made no step, so the count stays at three.
        assertEquals(3, steps[0]);

        // A second pointer at the screen edge starts the gesture only once it has left the edge.
        detector.onTouchEvent(twoFingers(pointerDown, -95));
        assertFalse(detector.isInProgress());
        detector.onTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 100));
        // Moving it out to x 200 starts the gesture.
        assertTrue(detector.isInProgress());
    }
}
