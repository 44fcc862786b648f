package com.mivorio.dev45074.app283063;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Panel that is never shown: show returns false before inflating, so layout id 0 is never used.
 */
public final class DisabledSlidePanel extends SlidePanel {
    protected final int getLayoutResId()
    {
        return 0;
    }

    protected final boolean canShow()
    {
        return false;
    }

    protected final boolean onViewInflated(Activity activity, View view)
    {
        return false;
    }

    public final boolean show(Activity activity, ViewGroup group, SlideDirection direction)
    {
        // This is "disabled" slide panel, so showing
        // it should not be possible
        return false;
    }
}
