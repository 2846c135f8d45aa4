/*
 * Holds the bookings list that Gson parses from JSON keys named exactly like the fields, _id
 * included, so renaming a field changes what is read. The nested DataBean, UserIdBean and
 * LocationBean also implement Parcelable so that one booking can travel inside an Intent. Each of
 * them writes its fields in writeToParcel and reads them back in its Parcel constructor in the
 * same order and with the same types. A new field must be added to both methods at the same
 * position.
 */
package com.norvotia.responsebeans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Gson bean of the user's bookings.
 */
public class BookingResponse {

    /**
     * Parsed as is; nothing in this bean checks its value.
     */
    private int status;
    private String userMessage;
    /**
     * Null when the JSON has no data key, because Gson leaves absent fields at their defaults.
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

    /**
     * One booking. It travels to the detail screen as a Parcelable under "user_data".
     */
    public static class DataBean implements Parcelable {
        /**
         * The leading underscore matches the JSON key, since Gson maps keys to field names
         * directly.
         */
        private String _id;
        /**
         * dd/MM/yyyy.
         */
        private String bookingDate;
        /**
         * Whole hours, 0 to 24.
         */
        private int bookingStartTime;
        /**
         * End hour on the same whole-hour scale as bookingStartTime, for example 14 to 16.
         */
        private int bookingEndTime;
        /**
         * 0 pending, 1 accepted, 2 cancelled, 3 completed.
         */
        private int bookingStatus;
        /**
         * Both parties share one type, and the getters below say which is the client and which is
         * the companion.
         */
        private UserIdBean userId;
        private UserIdBean escortId;

        /**
         * Reads the fields in the order writeToParcel writes them. A Parcel carries no field
         * names, so one out-of-order read shifts every later value.
         */
        protected DataBean(Parcel in) {
            _id = in.readString();
            bookingDate = in.readString();
            bookingStartTime = in.readInt();
            bookingEndTime = in.readInt();
            bookingStatus = in.readInt();
            // The class loader lets readParcelable find UserIdBean's CREATOR. It returns null when
            // a null was written.
            userId = in.readParcelable(UserIdBean.class.getClassLoader());
            escortId = in.readParcelable(UserIdBean.class.getClassLoader());
        }

        /**
         * Android finds this field by the exact name CREATOR through reflection when it unparcels
         * a booking.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Returns an empty array of the requested size for the framework to fill.
                return new DataBean[size];
            }
        };

        @Override
        public int describeContents() {
            // 0 because no file descriptors are inside.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(_id);
            dest.writeString(bookingDate);
            dest.writeInt(bookingStartTime);
            dest.writeInt(bookingEndTime);
            dest.writeInt(bookingStatus);
            // writeParcelable records the class name before the contents and writes a null marker
            // for a null party, which the reads above rely on.
            dest.writeParcelable(userId, flags);
            dest.writeParcelable(escortId, flags);
        }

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

        public int getBookingStatus() {
            return bookingStatus;
        }

        /**
         * The only setter in the bean, so the status is the one value a screen can change after
         * parsing, for example to 2 to show a booking as cancelled.
         */
        public void setBookingStatus(int bookingStatus) {
            this.bookingStatus = bookingStatus;
        }

        /**
         * The client who booked.
         */
        public UserIdBean getUserId() {
            return userId;
        }

        /**
         * The companion who was booked.
         */
        public UserIdBean getEscortId() {
            return escortId;
        }

        /**
         * One party of a booking.
         */
        public static class UserIdBean implements Parcelable {
            private String _id;
            private String userName;
            private String avatar;
            private String mobileNumber;
            private String email;
            private String dob;
            private String description;
            private LocationBean location;

            /**
             * Reads the same eight values in the same order that writeToParcel writes them.
             */
            protected UserIdBean(Parcel in) {
                _id = in.readString();
                userName = in.readString();
                avatar = in.readString();
                mobileNumber = in.readString();
                email = in.readString();
                dob = in.readString();
                description = in.readString();
                // The location may come back null if null was written.
                location = in.readParcelable(LocationBean.class.getClassLoader());
            }

            /**
             * Required under this exact name for the nested readParcelable calls in DataBean to
             * work.
             */
            public static final Creator<UserIdBean> CREATOR = new Creator<UserIdBean>() {
                @Override
                public UserIdBean createFromParcel(Parcel in) {
                    return new UserIdBean(in);
                }

                @Override
                public UserIdBean[] newArray(int size) {
                    return new UserIdBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(_id);
                dest.writeString(userName);
                dest.writeString(avatar);
                dest.writeString(mobileNumber);
                dest.writeString(email);
                dest.writeString(dob);
                dest.writeString(description);
                // Written last, so the constructor reads it last.
                dest.writeParcelable(location, flags);
            }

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

            /**
             * May be null when the JSON had no location.
             */
            public LocationBean getLocation() {
                return location;
            }

            /**
             * A point whose coordinates are [lat, lng].
             */
            public static class LocationBean implements Parcelable {
                /**
                 * Held as strings, so a caller must parse each coordinate, for example with
                 * Double.parseDouble, before using it as a position.
                 */
                private List<String> coordinates;

                protected LocationBean(Parcel in) {
                    // Pairs with writeStringList and yields null when null was written.
                    coordinates = in.createStringArrayList();
                }

                public static final Creator<LocationBean> CREATOR = new Creator<LocationBean>() {
                    @Override
                    public LocationBean createFromParcel(Parcel in) {
                        return new LocationBean(in);
                    }

                    @Override
                    public LocationBean[] newArray(int size) {
                        return new LocationBean[size];
                    }
                };

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // The list is the only value, so reading and writing stay in step trivially.
                    dest.writeStringList(coordinates);
                }

                public List<String> getCoordinates() {
                    return coordinates;
                }
            }
        }
    }
}
