/*
 * Base for activity tests. A fresh Gallery25607 is started before each test and the test waits for
 * page 0's photo. The helpers find pages, wait for photos and advance the paused main looper.
 * touch builds a MotionEvent from view coordinates, moves it into window coordinates and
 * dispatches it through the activity, so the pager and photo see it as a real finger would. drag
 * and pinch build whole gestures from touch, which shares downTime across one gesture.
 */
package com.mivorio.dev45074.app283063;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Starts the gallery as Robolectric does and sends it touches as a finger would
@RunWith(RobolectricTestRunner.class)
public abstract class GalleryTestBase {
    Gallery25607 gallery;
    ViewPager pager;
    /**
     * Set on each DOWN and reused by every later event of that gesture.
     */
    private long downTime;

    @Before
    public void startGallery() throws Exception {
        // setup drives the lifecycle up to a resumed, visible activity.
        gallery = Robolectric.buildActivity(Gallery25607.class).setup().get();
        pager = (ViewPager) gallery.findViewById(R.id.pager);
        // Waits so every test starts with page 0's photo already on screen.
        photo(0);
    }

    View page(int position) {
        return gallery.adapter.getExistingFragment(position).getView();
    }

    // The page's photo view, once its photo has loaded
    ImageViewTouch photo(int position) throws InterruptedException {
        ImageViewTouch photo = (ImageViewTouch) page(position).findViewById(R.id.photo);
        // Up to 500 rounds of 10 ms, about 5 s; the view is returned even if its photo never
        // arrives.
        for (int i = 0; i < 500 && photo.getDrawable() == null; i++) {
            // The sleep gives the loader's worker real time; idle only runs main-looper work.
            Thread.sleep(10);
            idle(0);
        }
        return photo;
    }

    static void idle(long ms) {
        // Advances the paused looper's clock by ms and runs the tasks that fall due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    // An event with one pointer per x, y pair
    static MotionEvent event(long downTime, int action, float... xy) {
        // Points are read in x, y pairs; an odd trailing value is ignored.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Ids 0 to count−1 match the pointer indices that the action codes refer to.
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1f;
            coords[i].size = 1f;
        }
        // The remaining arguments are meta state, button state, x and y precision, device id, edge
        // flags, source and flags.
        return MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, count, properties, coords, 0, 0, 1f, 1f,
                0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    // Sends an event to the window, at points given in the view's coordinates
    void touch(View view, int action, float... xy) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float[] inWindow = xy.clone();
        for (int i = 0; i < xy.length; i++) {
            // Even indices are x values and take the window x offset; odd ones take the y offset.
            inWindow[i] += at[i % 2];
        }
        if (action == MotionEvent.ACTION_DOWN) downTime = SystemClock.uptimeMillis();
        MotionEvent event = event(downTime, action, inWindow);
        // Dispatching through the activity lets the pager intercept exactly as it would for a real
        // touch.
        gallery.dispatchTouchEvent(event);
        // Safe to recycle once dispatch has returned, since the event was built here.
        event.recycle();
        // The 10 ms gap between events gives the gesture real timing, such as speed.
        idle(10);
    }

    // A one-finger drag from the view's centre; a pause before lifting stops it being a fling
    void drag(View view, float dx, float dy, long pauseMs) {
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        // Five equal moves: a dx of −100 goes −20, −40 and so on to −100.
        for (int i = 1; i <= 5; i++) {
            touch(view, MotionEvent.ACTION_MOVE, x + dx * i / 5, y + dy * i / 5);
        }
        // After the pause, a move at the same point leaves no recent motion, so the lift has
        // little speed; a pause of 0 keeps the speed and ends in a fling.
        idle(pauseMs);
        touch(view, MotionEvent.ACTION_MOVE, x + dx, y + dy);
        touch(view, MotionEvent.ACTION_UP, x + dx, y + dy);
        // Lets any zoom, fling or page-settle animation finish.
        idle(1000);
    }

    // Two fingers on a horizontal line through y, from span x0..x1 to span x2..x3
    void pinch(View view, float y, float x0, float x1, float x2, float x3) {
        // Puts pointer index 1 into the action, marking the second finger.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        touch(view, MotionEvent.ACTION_DOWN, x0, y);
        touch(view, MotionEvent.ACTION_POINTER_DOWN | second, x0, y, x1, y);
        // A midway move, so the pinch arrives in two steps.
        touch(view, MotionEvent.ACTION_MOVE, (x0 + x2) / 2, y, (x1 + x3) / 2, y);
        touch(view, MotionEvent.ACTION_MOVE, x2, y, x3, y);
        touch(view, MotionEvent.ACTION_POINTER_UP | second, x2, y, x3, y);
        touch(view, MotionEvent.ACTION_UP, x2, y);
    }
}
