package com.norvotia.responsebeans;

import java.util.List;

/**
 * Gson bean of a companion's free slots on one day.
 */
public class GetSlotsResponse {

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

    public static class DataBean {
        /**
         * The free hours as [startHour, endHour] pairs.
         */
        private List<List<Integer>> A_SLOTS;

        public List<List<Integer>> getA_SLOTS() {
            return A_SLOTS;
        }
    }
}
