/*
 * Tracks a two-finger pinch and hands each step to a ScaleListener, which reads the measured
 * values back from the detector. Each move recorded by updateFromEvent stores the offset between
 * the two pointers, now and at the start event, along with their midpoint, summed pressures and
 * elapsed time. Spans and the scale factor are derived lazily from those offsets and are cached
 * until the next update.
 */
package com.mivorio.dev45074.app283063;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public final class MultiTouchDetector {
    private float startDeltaX;
    private float startDeltaY;
    private float currentDeltaX;
    private float currentDeltaY;
    float focusX;
    private float currentSpan;
    float currentPressure;
    float prevFocusX;
    float scaleRatio;
    private MotionEvent prevEvent;
    Context context;
    ScaleListener listener;
    /**
     * Distance in pixels from any screen edge within which the second pointer counts as at the
     * edge, taken from the platform's scaled edge slop.
     */
    float edgeSlop;
    MotionEvent startEvent;
    /**
     * Set from the second pointer down until reset; inProgress, below, turns on only once that
     * pointer is clear of the edges, and isInProgress reports it.
     */
    boolean inGesture;
    long timeDelta;
    private float startSpan;

    float startPressure;
    boolean inProgress;
    float focusY;
    float prevFocusY;

    public MultiTouchDetector(Context inContext, ScaleListener inListener) {
        ViewConfiguration inViewConfig = ViewConfiguration.get(inContext);

        this.context = inContext;
        this.listener = inListener;

        edgeSlop = inViewConfig.getScaledEdgeSlop();
    }

    /**
     * Maps the second pointer to screen X by adding the raw-minus-local offset, which MotionEvent
     * measures on the first pointer; the event needs at least two pointers.
     */
    static float getSecondPointerRawX(MotionEvent inEvent) {
        return (inEvent.getRawX() - inEvent.getX() + inEvent.getX(1));
    }

    static float getSecondPointerRawY(MotionEvent inEvent) {
        return (inEvent.getRawY() - inEvent.getY() + inEvent.getY(1));
    }

    /**
     * A second pointer down begins a gesture; each move is measured against the start event, which
     * the move replaces when the listener takes the step. A pointer lifting ends the gesture.
     */
    public final boolean onTouchEvent(MotionEvent inEvent) {
        switch (inEvent.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the pointer that brings the count to exactly two starts a gesture; a third
                // finger down leaves the running gesture as it is.
                if (inEvent.getPointerCount() == 2) {
                    reset();
                    this.startEvent = MotionEvent.obtain(inEvent);
                    this.inGesture = true;
                    this.inProgress = !isAtEdge(inEvent);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!this.inGesture || inEvent.getPointerCount() < 2) break;
                if (!this.inProgress) {
                    // A pointer that began at the screen edge starts the gesture once it leaves it.
                    if (isAtEdge(inEvent)) break;
                    setStartEvent(inEvent);
                    this.inProgress = true;
                }
                updateFromEvent(inEvent);
                // True means the listener took this step, so later moves are measured from this
                // event; false keeps the old start, so the change adds up across moves.
                if (this.listener.onScale(this)) {
                    setStartEvent(inEvent);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                reset();
                break;
        }
        // Reports every event as consumed, whatever its action.
        return true;
    }

    private void setStartEvent(MotionEvent inEvent) {
        // Recycles the old copy before replacing it; startEvent is set by the pointer down that
        // began the gesture, so it is non-null here.
        this.startEvent.recycle();
        this.startEvent = MotionEvent.obtain(inEvent);
    }

    private boolean isAtEdge(MotionEvent inEvent) {
        DisplayMetrics metrics = this.context.getResources().getDisplayMetrics();
        float x = getSecondPointerRawX(inEvent);
        float y = getSecondPointerRawY(inEvent);
        return x < edgeSlop || y < edgeSlop || x > metrics.widthPixels - edgeSlop || y > metrics.heightPixels - edgeSlop;
    }

    public final boolean isInProgress() {
        return this.inProgress;
    }

    // Current span over start span, e.g. 150 over 100 gives 1.5
    public final float getScaleFactor() {
        // -1 marks a stale value after updateFromEvent; a zero start span, with both start
        // pointers on one spot, makes the float division give infinity or NaN.
        if (this.scaleRatio == -1) {
            this.scaleRatio = getCurrentSpan() / getStartSpan();
        }
        return this.scaleRatio;
    }

    final void reset() {
        if (this.startEvent != null) {
            this.startEvent.recycle();
            this.startEvent = null;
        }
        if (this.prevEvent != null) {
            this.prevEvent.recycle();
            this.prevEvent = null;
        }
        this.inGesture = false;
        this.inProgress = false;
    }

    final void updateFromEvent(MotionEvent inEvent) {
        if (this.prevEvent != null) this.prevEvent.recycle();
        this.prevEvent = MotionEvent.obtain(inEvent);
        // Marks the cached spans and ratio stale, so the getters recompute them from the new
        // offsets.
        this.currentSpan = -1;
        this.startSpan = -1;
        this.scaleRatio = -1;
        MotionEvent startEvent = this.startEvent;
        float x0 = startEvent.getX(0);
        float y0 = startEvent.getY(0);
        float x1 = startEvent.getX(1);
        float y1 = startEvent.getY(1);
        float tempX0 = inEvent.getX(0);
        float tempY0 = inEvent.getY(0);
        float tempX1 = inEvent.getX(1);
        float tempY1 = inEvent.getY(1);
        float csX = tempX1 - tempX0;
        float csY = tempY1 - tempY0;
        float ssX = x1 - x0;
        float ssY = y1 - y0;
        this.startDeltaX = ssX;
        this.startDeltaY = ssY;
        this.currentDeltaX = csX;
        this.currentDeltaY = csY;
        // Midpoint of the current pointers; e.g. x values 100 and 300 give focusX 100 + 0.5 * 200
        // = 200.
        this.focusX = 0.5f * csX + tempX0;
        this.focusY = 0.5f * csY + tempY0;
        this.timeDelta = inEvent.getEventTime() - startEvent.getEventTime();
        this.currentPressure = inEvent.getPressure(0) + inEvent.getPressure(1);
        this.startPressure = startEvent.getPressure(0) + startEvent.getPressure(1);
    }

    public final float getCurrentSpan() {
        if (this.currentSpan == -1) {
            float csX = this.currentDeltaX;
            float csY = this.currentDeltaY;

            // Length of the pointer offset; e.g. offsets 30 and 40 give 50.
            this.currentSpan = (float)Math.sqrt((csX * csX) + (csY * csY));
        }

        return currentSpan;
    }

    public final float getStartSpan() {
        if (this.startSpan == -1) {
            float ssX = this.startDeltaX;
            float ssY = this.startDeltaY;

            this.startSpan = (float)Math.sqrt((ssX * ssX) + (ssY * ssY));
        }

        return this.startSpan;
    }
}
