/*
 * Stand-in for ViewBinderHelper of the swipe-reveal-layout library, which no registry serves. The
 * library keeps each row's open or closed state by id; rows of the SwipeRevealLayout stand-in never
 * open, so there is no state to keep.
 */
package com.chauthai.swipereveallayout;

public class ViewBinderHelper {

    public void bind(SwipeRevealLayout swipeLayout, String id) {
    }
}
