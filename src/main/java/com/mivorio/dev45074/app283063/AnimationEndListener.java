/*
 * Acts only when an animation ends, setting the held view to GONE. GONE, unlike INVISIBLE, also
 * gives up the view's layout space; PartsTest checks this on a slid-out panel.
 */
package com.mivorio.dev45074.app283063;

import android.view.View;
import android.view.animation.Animation;

// Hides the panel once it has slid out of view
final class AnimationEndListener implements Animation.AnimationListener {
    final View view;

    AnimationEndListener(View inView) {
        this.view = inView;
    }

    public final void onAnimationStart(Animation animation) {
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationEnd(Animation animation) {
        this.view.setVisibility(View.GONE);
    }
}
