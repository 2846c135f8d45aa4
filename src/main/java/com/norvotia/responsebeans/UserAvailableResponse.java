package com.norvotia.responsebeans;

/**
 * Gson bean of the user name check: data is true when the name is already taken.
 */
public class UserAvailableResponse {

    private int status;
    private String userMessage;
    private boolean data;

    public int getStatus() {
        return status;
    }

    public String getUserMessage() {
        return userMessage;
    }

    public boolean isData() {
        return data;
    }
}
