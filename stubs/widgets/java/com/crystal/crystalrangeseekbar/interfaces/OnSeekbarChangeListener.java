/*
 * Stand-in for OnSeekbarChangeListener of the crystal range seekbar library, which no registry
 * serves.
 */
package com.crystal.crystalrangeseekbar.interfaces;

public interface OnSeekbarChangeListener {

    void valueChanged(Number value);
}
