/*
 * Base for panels that inflate a layout into a container and, for UP or DOWN, slide out of view
 * after a delay. show inflates the layout only when canShow allows it, lets the subclass bind the
 * view through onViewInflated, adds the view to the group and schedules the exit animation. It
 * returns false when the activity, group or inflated view is missing. No animation is scheduled
 * when ActivityUtils disallows it for the activity.
 */
package com.mivorio.dev45074.app283063;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public abstract class SlidePanel {
    boolean animated = false;

    PanelHost host;
    private boolean hidden = false;

    public boolean show(Activity activity, ViewGroup viewGroup, SlideDirection direction) {
        if (activity == null)
            return false;
        if (viewGroup == null)
            return false;

        LayoutInflater inflater = activity.getLayoutInflater();
        final int resID = getLayoutResId();

        View view = null;
        if (canShow() && inflater != null) {
            view = inflater.inflate(resID, null);
            if (view != null) {
                // The boolean from onViewInflated is ignored; the view is added either way.
                onViewInflated(activity, view);
            }
        }
        if (view == null)
            return false;

        viewGroup.addView(view);

        // direction must be non-null, because a switch on a null enum throws NullPointerException.
        switch (direction) {
            case UP:
                animateUp(activity, view);
                break;
            case DOWN:
                animateDown(activity, view);
                break;
            case NONE:
                break;
        }

        return true;
    }

    protected void onActivityReady(Activity activity) {

    }

    protected void onActivityStarted(Activity activity) {

    }

    protected void onActivityStopped(Activity activity) {

    }

    protected abstract int getLayoutResId();

    protected abstract boolean canShow();

    protected abstract boolean onViewInflated(Activity activity, View view);


    // Slides the panel up out of view after a delay
    private void animateUp(Activity activity, View v) {
        if (ActivityUtils.isAnimationAllowed(activity) == false) return;

        Handler h = new Handler();
        // Moves from the panel's own place to one full panel height above it, so it slides up out
        // of its slot.
        TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1f
        );

        ta.setDuration(500);
        ta.setInterpolator(new AccelerateInterpolator(1f));
        ta.setAnimationListener(new AnimationEndListener(v));

        // Starts after 20000 ms; the starter holds the view weakly and skips the animation if the
        // view is GONE by then.
        h.postDelayed(new AnimationStarter(v, ta), 20000);
    }

    // Slides the panel down out of view after a delay
    private void animateDown(Activity activity, View v) {
        if (ActivityUtils.isAnimationAllowed(activity) == false) return;

        Handler h = new Handler();
        // Same as animateUp, except that the panel ends one full height below its place.
        TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f
        );

        ta.setDuration(500);
        ta.setInterpolator(new AccelerateInterpolator(1f));
        ta.setAnimationListener(new AnimationEndListener(v));
        h.postDelayed(new AnimationStarter(v, ta), 20000);
    }

}
