package com.norvotia.interfaces;

/**
 * Callback of an address lookup.
 */
public interface AddressResponse {

    /**
     * Receives the locality that was found.
     */
    void onSuccess(String address);

    /**
     * Receives a message when no locality was found.
     */
    void onError(String message);
}
