/*
 * Declares the backend's HTTP endpoints as Retrofit methods. Retrofit builds an implementation in
 * which each method returns an unexecuted Call, and the caller then enqueues or executes it once,
 * cloning it to repeat. Requests use one of four shapes: a JSON object body, multipart parts, a
 * url-encoded form field, or query parameters only. Login, sign up, the user check, the ID upload
 * and the password reset take no token. Every later method takes the token as its first argument.
 */
package com.norvotia.interfaces;

import com.google.gson.JsonObject;
import com.norvotia.responsebeans.BlockOrFavoriteResponse;
import com.norvotia.responsebeans.BookingResponse;
import com.norvotia.responsebeans.GetProfileResponse;
import com.norvotia.responsebeans.GetReviewResponse;
import com.norvotia.responsebeans.GetSlotsResponse;
import com.norvotia.responsebeans.GetUsersResponse;
import com.norvotia.responsebeans.MyEarningResponse;
import com.norvotia.responsebeans.NotificationBookingResponse;
import com.norvotia.responsebeans.NotificationResponse;
import com.norvotia.responsebeans.PostBookingResponse;
import com.norvotia.responsebeans.SignUpOrLoginResponse;
import com.norvotia.responsebeans.SubmitReviewResponse;
import com.norvotia.responsebeans.UpdateMultipleImageResponse;
import com.norvotia.responsebeans.UploadIdResponse;
import com.norvotia.responsebeans.UserAvailableResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The backend's endpoints. Every call after sign up or login sends the saved auth token in the
 * "auth_token" header; a null @Part or @Query argument is left out of the request.
 */
public interface ApiInterface {

    @POST("user/login")
    Call<SignUpOrLoginResponse> login(@Body JsonObject body);

    /**
     * The avatar parameter has no name in its annotation because a MultipartBody.Part carries its
     * own name and filename, and Retrofit rejects a name on such a parameter. Every other field is
     * a RequestBody part named after its key.
     */
    @Multipart
    @POST("user/signup")
    Call<SignUpOrLoginResponse> signUpWithImage(@Part MultipartBody.Part avatar,
                                                @Part("firstName") RequestBody firstName,
                                                @Part("lastName") RequestBody lastName,
                                                @Part("userName") RequestBody userName,
                                                @Part("password") RequestBody password,
                                                @Part("gender") RequestBody gender,
                                                @Part("type") RequestBody type,
                                                @Part("email") RequestBody email,
                                                @Part("mobileNumber") RequestBody mobileNumber,
                                                @Part("dob") RequestBody dob,
                                                @Part("age") RequestBody age,
                                                @Part("idProof") RequestBody idProof,
                                                @Part("category") RequestBody category,
                                                @Part("platform") RequestBody platform,
                                                @Part("pushToken") RequestBody pushToken,
                                                @Part("deviceId") RequestBody deviceId,
                                                @Part("country") RequestBody country);

    /**
     * Needs no token. The username is sent as ?userName=..., and Retrofit URL-encodes it.
     */
    @GET("user/exists")
    Call<UserAvailableResponse> checkUserExists(@Query("userName") String userName);

    /**
     * Uploads an ID proof image (part "idProof"); the response's data is the stored path.
     */
    @Multipart
    @POST("user/idProof")
    Call<UploadIdResponse> uploadIdProof(@Part MultipartBody.Part idProof);

    /**
     * Token-free like login. The response is just a status and a userMessage, the shape shared by
     * every call that returns BlockOrFavoriteResponse.
     */
    @POST("user/resetPassword")
    Call<BlockOrFavoriteResponse> resetPassword(@Body JsonObject body);

    /**
     * Unlike resetPassword, this sends the auth token, so it applies to the logged-in user.
     */
    @POST("user/changePassword")
    Call<BlockOrFavoriteResponse> changePassword(@Header("auth_token") String authToken, @Body JsonObject body);

    /**
     * No body: the token in the header alone identifies the session.
     */
    @POST("user/logout")
    Call<BlockOrFavoriteResponse> logoutUser(@Header("auth_token") String authToken);

    /**
     * Same path as updateProfile but a GET. userId is a query parameter, so a null userId is
     * dropped from the URL.
     */
    @GET("user/profile")
    Call<GetProfileResponse> getProfileData(@Header("auth_token") String authToken, @Query("userId") String userId);

    /**
     * Its parts are signUpWithImage's minus password, platform, pushToken, deviceId and country,
     * plus description.
     */
    @Multipart
    @POST("user/profile")
    Call<GetProfileResponse> updateProfile(@Header("auth_token") String authToken,
                                           @Part MultipartBody.Part avatar,
                                           @Part("firstName") RequestBody firstName,
                                           @Part("lastName") RequestBody lastName,
                                           @Part("userName") RequestBody userName,
                                           @Part("gender") RequestBody gender,
                                           @Part("type") RequestBody type,
                                           @Part("email") RequestBody email,
                                           @Part("mobileNumber") RequestBody mobileNumber,
                                           @Part("dob") RequestBody dob,
                                           @Part("age") RequestBody age,
                                           @Part("idProof") RequestBody idProof,
                                           @Part("category") RequestBody category,
                                           @Part("description") RequestBody description);

    /**
     * Takes all of updateProfile's parts and adds price, gallery, availableHours,
     * availableStartTime and availableEndTime, posted to escort/profile. Here gallery is a text
     * part, unlike the file parts of uploadMultiImages.
     */
    @Multipart
    @POST("escort/profile")
    Call<GetProfileResponse> updateEscortProfile(@Header("auth_token") String authToken,
                                                 @Part MultipartBody.Part avatar,
                                                 @Part("firstName") RequestBody firstName,
                                                 @Part("lastName") RequestBody lastName,
                                                 @Part("userName") RequestBody userName,
                                                 @Part("gender") RequestBody gender,
                                                 @Part("type") RequestBody type,
                                                 @Part("email") RequestBody email,
                                                 @Part("mobileNumber") RequestBody mobileNumber,
                                                 @Part("dob") RequestBody dob,
                                                 @Part("age") RequestBody age,
                                                 @Part("idProof") RequestBody idProof,
                                                 @Part("category") RequestBody category,
                                                 @Part("price") RequestBody price,
                                                 @Part("description") RequestBody description,
                                                 @Part("gallery") RequestBody gallery,
                                                 @Part("availableHours") RequestBody availableHours,
                                                 @Part("availableStartTime") RequestBody availableStartTime,
                                                 @Part("availableEndTime") RequestBody availableEndTime);

    /**
     * Uploads gallery images (parts "gallery"); the response's data lists their stored paths.
     */
    @Multipart
    @POST("escort/gallery")
    Call<UpdateMultipleImageResponse> uploadMultiImages(@Header("auth_token") String authToken, @Part MultipartBody.Part[] gallery);

    /**
     * The JSON body carries the position, and only the status and message come back.
     */
    @POST("user/location")
    Call<BlockOrFavoriteResponse> updateLocation(@Header("auth_token") String authToken, @Body JsonObject body);

    /**
     * The toggle value travels in the JSON body and is not part of the path.
     */
    @POST("user/notificationStatus")
    Call<BlockOrFavoriteResponse> updateNotificationStatus(@Header("auth_token") String authToken, @Body JsonObject body);

    /**
     * Same JSON-in, status-out shape as updateLocation.
     */
    @POST("feedback")
    Call<BlockOrFavoriteResponse> submitFeedback(@Header("auth_token") String authToken, @Body JsonObject body);

    /**
     * Companions near the given point. Ranges are "min-max", lists are comma separated and sort
     * is "price" or "-price".
     */
    @GET("users")
    Call<GetUsersResponse> getUsers(@Header("auth_token") String authToken,
                                    @Query("latitude") String latitude,
                                    @Query("longitude") String longitude,
                                    @Query("miles") String miles,
                                    @Query("sort") String sort,
                                    @Query("category") String category,
                                    @Query("lastLogin") String lastLogin,
                                    @Query("rating") String rating,
                                    @Query("age") String age,
                                    @Query("price") String price,
                                    @Query("page") String page);

    @FormUrlEncoded
    @POST("favorites")
    Call<BlockOrFavoriteResponse> addToFavorite(@Header("auth_token") String authToken, @Field("userId") String userId);

    /**
     * Same form-field shape as addToFavorite, posted to blocks instead.
     */
    @FormUrlEncoded
    @POST("blocks")
    Call<BlockOrFavoriteResponse> blockUser(@Header("auth_token") String authToken, @Field("userId") String userId);

    /**
     * Reuses GetUsersResponse, so favorites parse into the same type as the getUsers results. page
     * is a string, like every query value here.
     */
    @GET("favorites")
    Call<GetUsersResponse> getFavoriteList(@Header("auth_token") String authToken, @Query("page") String page);

    /**
     * The free hour slots of a companion on a date (dd/MM/yyyy).
     */
    @GET("slots")
    Call<GetSlotsResponse> getSlots(@Header("auth_token") String authToken, @Query("escortId") String escortId, @Query("date") String date);

    /**
     * The booking details go in the JSON body and the result has its own PostBookingResponse type.
     */
    @POST("bookings")
    Call<PostBookingResponse> requestBooking(@Header("auth_token") String authToken, @Body JsonObject body);

    /**
     * The user's bookings, all of them when both dates are null.
     */
    @GET("bookings")
    Call<BookingResponse> getBookingList(@Header("auth_token") String authToken, @Query("startDate") String startDate, @Query("endDate") String endDate);

    /**
     * The path is the singular booking, which returns one booking by id, and not bookings, the
     * list.
     */
    @GET("booking")
    Call<NotificationBookingResponse> getBookingDetail(@Header("auth_token") String authToken, @Query("bookingId") String bookingId);

    /**
     * Sets a booking's status: 1 accepted, 2 cancelled, 3 completed.
     */
    @POST("booking/status/{bookingStatus}")
    Call<BlockOrFavoriteResponse> acceptOrRejectBooking(@Header("auth_token") String authToken, @Path("bookingStatus") String bookingStatus, @Body JsonObject body);

    /**
     * Same path as getReviews: the POST submits a review and the GET lists them.
     */
    @POST("reviews")
    Call<SubmitReviewResponse> submitReview(@Header("auth_token") String authToken, @Body JsonObject body);

    /**
     * userId selects whose reviews are listed.
     */
    @GET("reviews")
    Call<GetReviewResponse> getReviews(@Header("auth_token") String authToken, @Query("userId") String userId);

    /**
     * No body or query, so this returns whatever the server reports by default.
     */
    @GET("earnings")
    Call<MyEarningResponse> getEarning(@Header("auth_token") String authToken);

    /**
     * Same path and response type as getEarning. The filter travels in a JSON body, which is why
     * this is a POST.
     */
    @POST("earnings")
    Call<MyEarningResponse> getFilteredEarning(@Header("auth_token") String authToken, @Body JsonObject body);

    /**
     * Takes only the token.
     */
    @GET("notifications")
    Call<NotificationResponse> getNotificationList(@Header("auth_token") String authToken);

    /**
     * The notifications to delete are named in the JSON body, and only status and message come
     * back.
     */
    @POST("notifications/delete")
    Call<BlockOrFavoriteResponse> deleteNotification(@Header("auth_token") String authToken, @Body JsonObject body);
}
