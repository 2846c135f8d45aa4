/*
 * Holds one user's profile, parsed by Gson from JSON keys that match the field names, and carries
 * it between screens through a Parcel. The Parcel constructor reads the 18 fields in exactly the
 * order writeToParcel writes them. Most fields have setters so that a screen can edit the profile
 * before an update call, but _id, idProof and gallery have only getters.
 */
package com.norvotia.responsebeans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Gson bean of a user's profile. It travels between screens as a Parcelable under "user_data".
 */
public class DataBean implements Parcelable {

    private String _id;
    private String firstName;
    private String lastName;
    private String userName;
    private String gender;
    private String email;
    private String mobileNumber;
    private String category;
    /**
     * A string, like price, even though it holds a number, while the availability hours below are
     * ints.
     */
    private String age;
    private String avatar;
    /**
     * "client" or "escort".
     */
    private String type;
    /**
     * Date of birth as MM/dd/yyyy.
     */
    private String dob;
    private String price;
    private String description;
    private String idProof;
    /**
     * Whole hours as ints, whereas SignUpRequest carries the same values as strings.
     */
    private int availableStartTime;
    private int availableEndTime;
    /**
     * Item 0 holds the gallery image paths as one comma separated list.
     */
    private List<String> gallery;

    /**
     * Gson can build the bean through this constructor; every reference field starts null and both
     * ints start at 0.
     */
    public DataBean() {
    }

    /**
     * The order here must stay identical to writeToParcel, because a Parcel is read back by
     * position only.
     */
    protected DataBean(Parcel in) {
        _id = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        userName = in.readString();
        gender = in.readString();
        email = in.readString();
        mobileNumber = in.readString();
        category = in.readString();
        age = in.readString();
        avatar = in.readString();
        type = in.readString();
        dob = in.readString();
        price = in.readString();
        description = in.readString();
        idProof = in.readString();
        // readInt pairs with writeInt. These ints cannot be null, so they carry no null marker,
        // unlike the strings.
        availableStartTime = in.readInt();
        availableEndTime = in.readInt();
        // createStringArrayList pairs with writeStringList and returns null when null was written.
        gallery = in.createStringArrayList();
    }

    /**
     * Android looks this field up by the exact name CREATOR when it unparcels the extra.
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
        // 0 because no file descriptors are inside.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_id);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(userName);
        dest.writeString(gender);
        dest.writeString(email);
        dest.writeString(mobileNumber);
        dest.writeString(category);
        dest.writeString(age);
        dest.writeString(avatar);
        dest.writeString(type);
        dest.writeString(dob);
        dest.writeString(price);
        dest.writeString(description);
        dest.writeString(idProof);
        dest.writeInt(availableStartTime);
        dest.writeInt(availableEndTime);
        // gallery is written last, matching its last read in the constructor.
        dest.writeStringList(gallery);
    }

    public String get_id() {
        return _id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Read-only here, because idProof has no setter; the value comes only from JSON or a Parcel.
     */
    public String getIdProof() {
        return idProof;
    }

    public int getAvailableStartTime() {
        return availableStartTime;
    }

    public void setAvailableStartTime(int availableStartTime) {
        this.availableStartTime = availableStartTime;
    }

    public int getAvailableEndTime() {
        return availableEndTime;
    }

    public void setAvailableEndTime(int availableEndTime) {
        this.availableEndTime = availableEndTime;
    }

    /**
     * Returns the list the bean itself holds, not a copy, so a change to it changes this profile.
     */
    public List<String> getGallery() {
        return gallery;
    }
}
