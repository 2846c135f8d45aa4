/*
 * Maps the lookup of one booking: the top level has status and userMessage, and data is a list
 * whose entry carries the booking's date, hour range, status code and both parties with their
 * contact details and location. The client and the companion each get their own nested classes,
 * identical except that only the companion keeps an _id. Fields are matched to JSON keys by name.
 */
package com.norvotia.responsebeans;

import java.util.List;

/**
 * Gson bean of one booking looked up from a notification; data holds that booking alone.
 */
public class NotificationBookingResponse {

    private int status;
    private String userMessage;
    /**
     * A list even though one booking is expected, so a reader takes the first element and must
     * allow for a null or empty list.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getUserMessage() {
        return userMessage;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String _id;
        /**
         * dd/MM/yyyy.
         */
        private String bookingDate;
        /**
         * A missing key leaves 0 here, which cannot be told apart from a 0 the server sent.
         */
        private int bookingStartTime;
        private int bookingEndTime;
        /**
         * 0 pending, 1 accepted, 2 cancelled, 3 completed.
         */
        private int bookingStatus;
        /**
         * The client object has no _id field, so the client's id, if sent, is dropped when
         * parsing; only the companion side can be identified by id.
         */
        private UserIdBean userId;
        private EscortIdBean escortId;

        public String get_id() {
            return _id;
        }

        public String getBookingDate() {
            return bookingDate;
        }

        public int getBookingStartTime() {
            return bookingStartTime;
        }

        public int getBookingEndTime() {
            return bookingEndTime;
        }

        /**
         * A missing bookingStatus key reads as 0, the same code as pending.
         */
        public int getBookingStatus() {
            return bookingStatus;
        }

        /**
         * The only setter in these beans: it changes only the field in this object, and no request
         * is made from here.
         */
        public void setBookingStatus(int bookingStatus) {
            this.bookingStatus = bookingStatus;
        }

        public UserIdBean getUserId() {
            return userId;
        }

        public EscortIdBean getEscortId() {
            return escortId;
        }

        /**
         * The client who booked.
         */
        public static class UserIdBean {
            private String userName;
            private String avatar;
            private String mobileNumber;
            private String email;
            private String dob;
            private String description;
            private LocationBean location;

            public String getUserName() {
                return userName;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getMobileNumber() {
                return mobileNumber;
            }

            public String getEmail() {
                return email;
            }

            public String getDob() {
                return dob;
            }

            public String getDescription() {
                return description;
            }

            public LocationBean getLocation() {
                return location;
            }

            /**
             * A point whose coordinates are [lat, lng].
             */
            public static class LocationBean {
                /**
                 * Stays null when the location has no coordinates; any keys besides coordinates,
                 * such as a type, are dropped.
                 */
                private List<Double> coordinates;

                public List<Double> getCoordinates() {
                    return coordinates;
                }
            }
        }

        /**
         * The companion who was booked.
         */
        public static class EscortIdBean {
            private String _id;
            private String userName;
            private String avatar;
            private String mobileNumber;
            private String email;
            private String dob;
            private String description;
            private LocationBean location;

            public String get_id() {
                return _id;
            }

            public String getUserName() {
                return userName;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getMobileNumber() {
                return mobileNumber;
            }

            public String getEmail() {
                return email;
            }

            public String getDob() {
                return dob;
            }

            public String getDescription() {
                return description;
            }

            public LocationBean getLocation() {
                return location;
            }

            /**
             * A point whose coordinates are [lat, lng].
             */
            public static class LocationBean {
                /**
                 * A separate class from the client's LocationBean with the same shape, so the two
                 * are not interchangeable in code even though they parse alike.
                 */
                private List<Double> coordinates;

                public List<Double> getCoordinates() {
                    return coordinates;
                }
            }
        }
    }
}
