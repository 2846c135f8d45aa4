package com.norvotia.responsebeans;

/**
 * Gson bean of the ID proof upload: data is the stored image path.
 */
public class UploadIdResponse {

    private int status;
    private String userMessage;
    private String data;

    public int getStatus() {
        return status;
    }

    public String getUserMessage() {
        return userMessage;
    }

    public String getData() {
        return data;
    }
}
