package com.norvotia.responsebeans;

import java.util.List;

/**
 * Gson bean of the gallery upload: data lists the stored image paths.
 */
public class UpdateMultipleImageResponse {

    private int status;
    private String userMessage;
    private List<String> data;

    public int getStatus() {
        return status;
    }

    public String getUserMessage() {
        return userMessage;
    }

    public List<String> getData() {
        return data;
    }
}
