/*
 * Holds form values: a screen fills it field by field from the form and then reads each getter to
 * build the request parts. Every field starts out null and no setter checks its value, so a field
 * that is never set stays null. Which fields matter depends on the call: some parts exist only in
 * sign up, others only in the companion profile update.
 */
package com.norvotia.requestbeans;

/**
 * The form values of sign up and of the profile edits, sent as multipart parts of the same names.
 */
public class SignUpRequest {

    private String firstName;
    private String lastName;
    private String userName;
    private String email;
    private String gender;
    private String mobileNumber;
    /**
     * Only signUpWithImage has a password part, and neither profile update sends one.
     */
    private String password;
    private String category;
    /**
     * Matches the "type" part that sign up and both profile updates send.
     */
    private String type;
    /**
     * platform, pushToken, deviceId and country are parts only of signUpWithImage.
     */
    private String platform;
    private String pushToken;
    private String deviceId;
    /**
     * A string even though it holds a number, because every value here becomes a text part.
     */
    private String age;
    private String country;
    private String dob;
    /**
     * No call has a text part named avatar: the image is sent as a MultipartBody.Part.
     */
    private String avatar;
    /**
     * availableStartTime, availableEndTime and availableHours are parts only of
     * updateEscortProfile. They are strings here, while the profile bean holds the start and end
     * as ints.
     */
    private String availableStartTime;
    private String availableEndTime;
    private String availableHours;
    /**
     * price, like the availability fields, is sent only by updateEscortProfile.
     */
    private String price;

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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getPushToken() {
        return pushToken;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvailableStartTime() {
        return availableStartTime;
    }

    public void setAvailableStartTime(String availableStartTime) {
        this.availableStartTime = availableStartTime;
    }

    public String getAvailableEndTime() {
        return availableEndTime;
    }

    public void setAvailableEndTime(String availableEndTime) {
        this.availableEndTime = availableEndTime;
    }

    public String getAvailableHours() {
        return availableHours;
    }

    public void setAvailableHours(String availableHours) {
        this.availableHours = availableHours;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
