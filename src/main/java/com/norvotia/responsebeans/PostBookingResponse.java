package com.norvotia.responsebeans;

/**
 * Gson bean of a response that carries only the status and the message for the user.
 */
public class PostBookingResponse {

    private int status;
    private String userMessage;

    public int getStatus() {
        return status;
    }

    public String getUserMessage() {
        return userMessage;
    }
}
