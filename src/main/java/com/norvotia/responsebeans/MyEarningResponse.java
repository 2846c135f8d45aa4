/*
 * Maps the earnings reply: data carries the running total, the commission and the list of paid
 * bookings, each naming both parties. Values are kept as the strings the JSON gives, so any sum or
 * formatting happens in the caller.
 */
package com.norvotia.responsebeans;

import java.util.List;

/**
 * Gson bean of the user's earnings (companion) or payments (client).
 */
public class MyEarningResponse {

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
        private String totalEarning;
        private String commission;
        /**
         * Stays null, not empty, when the JSON has no transaction key.
         */
        private List<TransactionBean> transaction;

        public String getTotalEarning() {
            return totalEarning;
        }

        public String getCommission() {
            return commission;
        }

        public List<TransactionBean> getTransaction() {
            return transaction;
        }

        /**
         * One paid booking.
         */
        public static class TransactionBean {
            private String transactionId;
            /**
             * Kept as the raw string from the JSON; no date format is applied here.
             */
            private String bookingDate;
            private String bookingPrice;
            /**
             * Both parties share the UserIdBean type because only a user name is read from each;
             * other keys in those objects are dropped.
             */
            private UserIdBean userId;
            private UserIdBean escortId;

            public String getTransactionId() {
                return transactionId;
            }

            public String getBookingDate() {
                return bookingDate;
            }

            public String getBookingPrice() {
                return bookingPrice;
            }

            public UserIdBean getUserId() {
                return userId;
            }

            public UserIdBean getEscortId() {
                return escortId;
            }

            public static class UserIdBean {
                private String userName;

                public String getUserName() {
                    return userName;
                }
            }
        }
    }
}
