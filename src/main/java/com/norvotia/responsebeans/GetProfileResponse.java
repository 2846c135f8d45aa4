package com.norvotia.responsebeans;

/**
 * Gson bean of a profile read or update: data is the whole profile.
 */
public class GetProfileResponse {

    private int status;
    private String userMessage;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getUserMessage() {
        return userMessage;
    }

    public DataBean getData() {
        return data;
    }
}
