/*
 * Callbacks for a swipeable card: drag permission, touch up/down, left/right swipes, leaving the
 * screen.
 */
package com.norvotia.tinder;

import android.view.View;

public interface SwipeCallback {
	boolean isDragEnabled();
	void cardActionUp();
	void cardActionDown();
	void cardSwipedLeft(View view);
	void cardSwipedRight(View view);
	void cardOffScreen(View view);
}
