package com.norvotia.interfaces;

/**
 * Callback of a time slot list.
 */
public interface SlotsClick {

    /**
     * Receives the slot's position and whether it is now selected.
     */
    void onClick(int position, boolean isSelected);
}
