package com.norvotia.interfaces;

/**
 * Callback of a time slot list.
 */
public interface SlotsClick {

    /**
     * Receives the slot's position and whether it was already selected, so that the tap deselects it.
     */
    void onClick(int position, boolean isSelected);
}
