/*
 * Maps a page of companions: the top level carries status and userMessage, and data is the list.
 * Each DataBean is filled from JSON by field name and can also be written to and rebuilt from an
 * Android Parcel, which is how one companion is handed between screens.
 */
package com.norvotia.responsebeans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Gson bean of a page of companions (explore and favourites).
 */
public class GetUsersResponse {

    private int status;
    private String userMessage;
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
     * One companion. It travels to the detail screen as a Parcelable under "user_data".
     */
    public static class DataBean implements Parcelable {
        private String _id;
        private String userName;
        private String avatar;
        private String dob;
        private String age;
        private String price;
        private String description;
        private String averageRating;
        private List<String> gallery;
        /**
         * A GeoJSON point, {"type":"Point","coordinates":[lat,lng]}, kept as Gson parsed it; its
         * toString() is read back with org.json.
         */
        private Object location;

        /**
         * Reads the fields in exactly the order writeToParcel writes them; adding, removing or
         * reordering a field in one place without the other shifts every later value.
         */
        protected DataBean(Parcel in) {
            _id = in.readString();
            userName = in.readString();
            avatar = in.readString();
            dob = in.readString();
            age = in.readString();
            price = in.readString();
            description = in.readString();
            averageRating = in.readString();
            // Returns null when a null list was written, so a companion with no gallery stays null
            // after the trip.
            gallery = in.createStringArrayList();
            // readValue rebuilds the object from the type tag that writeValue stored, using this
            // class loader to resolve it; whatever type the parser gave the location must be one
            // Parcel can write.
            location = in.readValue(DataBean.class.getClassLoader());
        }

        /**
         * Android finds this field by its name to rebuild DataBean objects from a Parcel.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        @Override
        public int describeContents() {
            // No file descriptors are written, so no content flags are set.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(_id);
            dest.writeString(userName);
            dest.writeString(avatar);
            dest.writeString(dob);
            dest.writeString(age);
            dest.writeString(price);
            dest.writeString(description);
            dest.writeString(averageRating);
            dest.writeStringList(gallery);
            dest.writeValue(location);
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

        public String getDob() {
            return dob;
        }

        public String getAge() {
            return age;
        }

        public String getPrice() {
            return price;
        }

        public String getDescription() {
            return description;
        }

        public String getAverageRating() {
            return averageRating;
        }

        public List<String> getGallery() {
            return gallery;
        }

        public Object getLocation() {
            return location;
        }
    }
}
