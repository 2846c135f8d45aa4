/*
 * Stand-in for SwipeRevealLayout of the swipe-reveal-layout library, which no registry serves: a
 * FrameLayout whose last child (the main view) lies over the one before it (the view a swipe would
 * reveal). The app locks dragging on every row it binds, so rows never open and no swipe is
 * provided.
 */
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SwipeRevealLayout extends FrameLayout {

    public SwipeRevealLayout(Context context) {
        super(context);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Dragging is always locked here.
     */
    public void setLockDrag(boolean lock) {
    }
}
