package com.norvotia.interfaces;

/**
 * Callback of a filter list row's check box.
 */
public interface FilterCategoriesClick {

    /**
     * Receives the row's position, whether it is now checked and the tab of the list.
     */
    void onClick(int position, boolean isChecked, int type);
}
