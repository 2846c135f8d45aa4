/*
 * Stand-in for OnRangeSeekbarChangeListener of the crystal range seekbar library, which no
 * registry serves.
 */
package com.crystal.crystalrangeseekbar.interfaces;

public interface OnRangeSeekbarChangeListener {

    void valueChanged(Number minValue, Number maxValue);
}
