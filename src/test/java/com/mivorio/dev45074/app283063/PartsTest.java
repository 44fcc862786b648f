/*
 * Unit checks for the small pieces. A test panel shown into a FrameLayout is still visible at 19 s
 * and GONE by 21 s. A disabled panel refuses to show and adds nothing. An AudioItem survives a
 * parcel round trip, and AppStore.detect reports GOOGLE_PLAY under Robolectric.
 */
package com.mivorio.dev45074.app283063;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
// The smaller parts: slide panels, AudioItem and AppStore
public class PartsTest {
    // A panel as a caller writes one
    static final class NoticePanel extends SlidePanel {
        protected int getLayoutResId() {
            // This platform layout's root is a TextView, which is why the cast in onViewInflated
            // works.
            return android.R.layout.simple_list_item_1;
        }

        protected boolean canShow() {
            return true;
        }

        protected boolean onViewInflated(Activity activity, View view) {
            ((TextView) view).setText("Notice");
            return true;
        }
    }

    /**
     * JUnit makes a new instance per test, so each test gets its own activity and group.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final FrameLayout group = new FrameLayout(activity);

    @Test
    public void panelSlidesOutAfterTwentySecondsAndHides() {
        activity.setContentView(group);
        assertTrue(new NoticePanel().show(activity, group, SlideDirection.UP));
        View panel = group.getChildAt(0);
        assertEquals("Notice", ((TextView) panel).getText().toString());
        // At 19 s the panel is still up; two more seconds take it past its slide-out and the end
        // listener.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(19));
        assertEquals(View.VISIBLE, panel.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void disabledPanelNeverShows() {
        // show returns false, and the group stays empty.
        assertFalse(new DisabledSlidePanel().show(activity, group, SlideDirection.DOWN));
        assertEquals(0, group.getChildCount());
    }

    @Test
    public void audioItemCrossesParcel() {
        Parcel parcel = Parcel.obtain();
        // writeParcelable writes the class name first, so readParcelable can find the CREATOR.
        parcel.writeParcelable(new AudioItem(), 0);
        parcel.setDataPosition(0);
        assertTrue(parcel.readParcelable(AudioItem.class.getClassLoader()) instanceof AudioItem);
    }

    @Test
    public void detectsGooglePlay() {
        assertEquals(AppStore.GOOGLE_PLAY, AppStore.detect());
    }
}
