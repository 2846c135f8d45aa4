/*
 * Maps the notifications reply: data lists notifications, each with its text, its time and a
 * nested data object naming the sender and, depending on type, the booking it concerns. Fields are
 * filled by matching JSON keys by name.
 */
package com.norvotia.responsebeans;

import java.util.List;

/**
 * Gson bean of the user's notifications.
 */
public class NotificationResponse {

    private int status;
    private String userMessage;
    private List<DataBeanX> data;

    public int getStatus() {
        return status;
    }

    public String getUserMessage() {
        return userMessage;
    }

    public List<DataBeanX> getData() {
        return data;
    }

    /**
     * One notification.
     */
    public static class DataBeanX {
        private String _id;
        /**
         * The message, starting with the sender's name.
         */
        private String body;
        /**
         * The raw server time; CommonUtils parses only the pattern yyyy-MM-dd'T'HH:mm:ss.SSS'Z' in
         * UTC and yields "" for anything else.
         */
        private String createdAt;
        private DataBean data;

        public String get_id() {
            return _id;
        }

        public String getBody() {
            return body;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public DataBean getData() {
            return data;
        }

        /**
         * What the notification is about: the sender and, for "new_booking" and
         * "confirm_booking", the booking.
         */
        public static class DataBean {
            private String avatar;
            private String name;
            private String type;
            /**
             * Stays null when the JSON has no bookingId key, so check it before using it for a
             * lookup.
             */
            private String bookingId;

            public String getAvatar() {
                return avatar;
            }

            public String getName() {
                return name;
            }

            public String getType() {
                return type;
            }

            public String getBookingId() {
                return bookingId;
            }
        }
    }
}
