package com.norvotia.companion.interfaces;

/**
 * Interface to get callback items from recyclerview
 */
public interface RecyclerItemClick {

    /**
     * Receives the position of the clicked item in the list.
     */
    void onClick(int position);

}
