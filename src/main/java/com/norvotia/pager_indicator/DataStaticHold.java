/*
 * Holds one shared constant: the default orientation value for circle page indicators.
 */
package com.norvotia.pager_indicator;

import android.annotation.SuppressLint;

@SuppressLint("ALL")
public class DataStaticHold {
    public static final int defaultCircleIndicatorOrientation = 2;
}
