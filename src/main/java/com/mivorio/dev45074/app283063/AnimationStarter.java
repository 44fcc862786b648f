/*
 * Starts an animation on a view when run, as SlidePanel does after a delay; the view is held
 * weakly, so a pending run neither keeps it alive nor acts once it is collected.
 */
package com.mivorio.dev45074.app283063;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class AnimationStarter implements Runnable {
    private final WeakReference viewRef;
    private final Animation animation;

    public AnimationStarter(View pView, Animation pAnimation) {
        viewRef = new WeakReference(pView);
        animation = pAnimation;
    }

    public final void run() {
        View view = (View)this.viewRef.get();

        if (view != null && animation != null) {
            // A view hidden from layout is not animated.
            if (view.getVisibility() != View.GONE) {
                view.startAnimation(animation);
            }
        }
    }
}
