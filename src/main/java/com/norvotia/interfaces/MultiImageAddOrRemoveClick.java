package com.norvotia.interfaces;

/**
 * Callbacks of a list whose rows can be added or removed.
 */
public interface MultiImageAddOrRemoveClick {

    /**
     * The add row was tapped.
     */
    void onAddClick(int position);

    /**
     * The close or delete control of the row at this position was tapped.
     */
    void onCloseClick(int position);
}
