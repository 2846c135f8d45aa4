/*
 * Maps the sign up and login reply: besides status and userMessage, data carries the session's
 * auth token, the account type, the user's id, the customer id and the avatar. Any key missing
 * from the JSON leaves its field null.
 */
package com.norvotia.responsebeans;

/**
 * Gson bean of the sign up and login responses.
 */
public class SignUpOrLoginResponse {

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
         * Stays null when the JSON has no authToken key.
         */
        private String authToken;
        /**
         * "client" or "escort".
         */
        private String type;
        private String userId;
        /**
         * The user's Stripe customer id.
         */
        private String customerId;
        private String avatar;

        public String getAuthToken() {
            return authToken;
        }

        public String getType() {
            return type;
        }

        public String getUserId() {
            return userId;
        }

        public String getCustomerId() {
            return customerId;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
