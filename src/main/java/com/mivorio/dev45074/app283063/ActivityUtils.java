/*
 * Holds one static check that is true only for a non-null activity that is not finishing.
 */
package com.mivorio.dev45074.app283063;

import android.app.Activity;

public final class ActivityUtils {
    // A panel is animated only for an activity that is still there
    public static boolean isAnimationAllowed(Activity activity) {
        return activity != null && !activity.isFinishing();
    }
}
