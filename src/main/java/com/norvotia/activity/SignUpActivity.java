/*
 * Runs the sign-up screen. When the user name field loses focus, it asks the server whether the
 * name is free. It uploads an ID proof image as soon as one is picked, and on the sign-up tap it
 * validates every field before posting one multipart request. State set by the callbacks feeds
 * that final step: isUserNameAvailable and checkedUserName from the name check, idProofImagePath
 * from the upload, profileImagePath from the picker and calendar from the date dialog. So the name
 * check and the ID upload must both succeed before isValidData passes. A successful reply stores
 * the auth data through PrefManager and opens the tutorial, home or account screen as a new task,
 * while a location client reads the last known position.
 */
package com.norvotia.activity;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.norvotia.R;
import com.norvotia.client.ApiClient;
import com.norvotia.databinding.ActivitySignUpBinding;
import com.norvotia.fragment.TermsAndConditionFragment;
import com.norvotia.interfaces.ApiInterface;
import com.norvotia.interfaces.Constant;
import com.norvotia.permissions.MarshmallowPermissions;
import com.norvotia.requestbeans.SignUpRequest;
import com.norvotia.responsebeans.DataBean;
import com.norvotia.responsebeans.SignUpOrLoginResponse;
import com.norvotia.responsebeans.UploadIdResponse;
import com.norvotia.responsebeans.UserAvailableResponse;
import com.norvotia.utils.CommonUtils;
import com.norvotia.utils.PrefManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One listener object serves every click on the form: setListeners registers this activity on each
 * view, and onClick branches on the view id. The Google API and location interfaces let the same
 * object receive the location client's connection events and fixes.
 */
public class SignUpActivity extends AppCompatActivity implements Constant, View.OnClickListener, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener {

    private MarshmallowPermissions marshmellowPermissions;
    private PrefManager prefManager;
    /**
     * Where the camera is asked to write its photo. It is set just before the capture intent and
     * read back in onActivityResult for request code 100, so it must hold its value between the
     * two.
     */
    private Uri fileUri;
    /**
     * Each selectedIndex field holds the position last picked in its list dialog, -1 meaning none.
     * It is passed back as the preselected item when that dialog reopens. The two type indexes are
     * kept apart because the client and escort lists come from different arrays.
     */
    private int selectedIndexGender = -1;
    private int selectedIndexForTypeUser = -1;
    private int selectedIndexForTypeEscort = -1;
    private int selectedIndexCountry=-1;
    /**
     * Picks which list the looking-for dialog shows, the type string sent to the server and which
     * screen follows sign up. Starts true in initVariables and is switched only by the two tab
     * clicks.
     */
    private boolean isClient;
    /**
     * True means the last availability check reported the name as free and showed the green tick.
     * It starts false, so sign up stays blocked until a check succeeds with isData() false.
     */
    private boolean isUserNameAvailable;
    /**
     * The name that check was for: an edit after it asks for a new check before sign up.
     */
    private String checkedUserName;
    private ActivitySignUpBinding activitySignUpBinding;
    /**
     * Set by the click that opens the image picker: true for ID proof, false for profile picture.
     * loadImage reads it later to route the returned image, so it must be set before
     * showDialogToSelectImage runs.
     */
    private boolean isIdProofImage;
    /**
     * Holds the value the server returned for the uploaded ID proof, not a local path, and is sent
     * back as the idProof text part of sign up. Null until an upload succeeds, and reset to null
     * whenever a new file is picked.
     */
    private String idProofImagePath;
    /**
     * Local file path of the chosen profile picture; while it is null, isValidData stops sign up
     * at its first check.
     */
    private String profileImagePath;
    /**
     * calendar stays null until a date is first set in the age picker. Only onDateSet fills it and
     * tvAge, and isValidData rejects an empty tvAge, so getSignUpData can read calendar by the
     * time it runs.
     */
    private Calendar calendar;
    /**
     * Read once when the screen starts. True means the tutorial screen follows sign up, and
     * whichever branch opens the tutorial writes false back to preferences.
     */
    private boolean isFirstTime;

    private GoogleApiClient googleApiClient;
    private LocationRequest locationRequest;
    /**
     * Updated from the location client's last known fix or a delivered update; both stay 0.0 until
     * a fix arrives.
     */
    private double currentLatitude, currentLongitude;

    /**
     * The activity itself, stored in onCreate so the anonymous callbacks can pass it where a
     * Context is needed.
     */
    private Context context;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before the following steps, since each of them reaches its views
        // through it.
        activitySignUpBinding = DataBindingUtil.setContentView(this, R.layout.activity_sign_up);
        context = this;
        initVariables();
        setListeners();
        setListenerForEdittext();
        // checkLocation runs only when checkAccessFineLocationPermission returns true; otherwise
        // no location client is built.
        checkForLocation();
        setSpannableTerms();
    }


    /**
     * this method is used to initialize the variables
     */
    private void initVariables() {
        // An empty builder yields a VM policy that detects nothing, and setting it replaces
        // whatever VM policy the process had.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        marshmellowPermissions = new MarshmallowPermissions();
        prefManager = PrefManager.getInstance(SignUpActivity.this);
        isClient = true;
        isFirstTime = prefManager.getPreference("isFirstTime", true);
    }


    /**
     * this method is used to check for access location permissions
     */
    private void checkForLocation() {
        if (marshmellowPermissions.checkAccessFineLocationPermission(this)) {
            checkLocation();
        }
    }


    /**
     * this method will set the onclick listener for  views
     */
    private void setListeners() {
        activitySignUpBinding.tvUploadPic.setOnClickListener(this);
        activitySignUpBinding.tvClient.setOnClickListener(this);
        activitySignUpBinding.tvEscort.setOnClickListener(this);
        activitySignUpBinding.rlGender.setOnClickListener(this);
        activitySignUpBinding.rlLookingFor.setOnClickListener(this);
        activitySignUpBinding.tvSignUpButton.setOnClickListener(this);
        activitySignUpBinding.lvAge.setOnClickListener(this);
        activitySignUpBinding.lvIdProof.setOnClickListener(this);
        activitySignUpBinding.tvLoginButton.setOnClickListener(this);
        activitySignUpBinding.rlCountry.setOnClickListener(this);
        activitySignUpBinding.ivProfileImage.setOnClickListener(this);
        // The filter field is initialised with the instance, so it already exists when onCreate
        // reaches this call.
        activitySignUpBinding.etUserName.setFilters(new InputFilter[]{filter});
    }


    /**
     * this method is used to validate the username if it is already exist or not
     */
    private void setListenerForEdittext() {
        activitySignUpBinding.etUserName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // The check runs on focus loss, not on each keystroke, so one request goes out per
                // visit to the field, and a blank name sends none. setError(null) and hiding
                // ivExists remove the previous result while the new check is pending.
                if (!hasFocus) {
                    if (activitySignUpBinding.etUserName.getText().toString().trim().length() > 0) {
                        activitySignUpBinding.etUserName.setError(null);
                        activitySignUpBinding.ivExists.setVisibility(View.GONE);
                        // The raw text is sent and later stored as checkedUserName. isValidData
                        // compares against the same raw text, and the whitespace filter keeps raw
                        // and trimmed forms alike.
                        checkUserNameExists(activitySignUpBinding.etUserName.getText().toString());
                    }
                }
            }
        });
    }


    /**
     * used for click events on views
     *
     * @param view is the view on which click event is invoked
     */
    @Override
    public void onClick(View view) {
        // Profile picture and ID proof share one picker; the flag set just before opening it
        // decides where loadImage sends the result.
        switch (view.getId()) {
            case R.id.tv_upload_pic:
                isIdProofImage = false;
                showDialogToSelectImage();
                break;
            case R.id.tv_client:
                isClient = true;
                changeBgOfTabs();
                break;
            case R.id.tv_escort:
                isClient = false;
                changeBgOfTabs();
                break;
            case R.id.rl_gender:
                showDialogForGender();
                break;
            case R.id.rl_country:
                showDialogForCountry();
                break;
            case R.id.rl_looking_for:
                showDialogForType(isClient);
                break;
            case R.id.tv_sign_up_button:
                // Nothing is sent unless every check in isValidData passes; it shows only the
                // first failure, as a snackbar.
                if (isValidData()) {
                    requestSignUp();
                }
                break;
            case R.id.lv_age:
                showDatePickerForAge();
                break;
            case R.id.lv_id_proof:
                isIdProofImage = true;
                showDialogToSelectImage();
                break;
            case R.id.tv_login_button:
                // finish removes this screen, so going back from the login screen does not return
                // to the half-filled form.
                Intent intent = new Intent(context, LoginActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.iv_profile_image:
                isIdProofImage = false;
                showDialogToSelectImage();
                break;
        }
    }


    /**
     * @param userName is entered user name by user
     */
    private void checkUserNameExists(String userName) {
        activitySignUpBinding.progressBar.setVisibility(View.VISIBLE);
        // A Retrofit service is created from ApiClient's client on each check.
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<UserAvailableResponse> call = apiInterface.checkUserExists(userName);
        call.enqueue(new Callback<UserAvailableResponse>() {
            @Override
            public void onResponse(Call<UserAvailableResponse> call, Response<UserAvailableResponse> response) {
                try {
                    activitySignUpBinding.progressBar.setVisibility(View.GONE);
                    if (response.isSuccessful()) {
                        UserAvailableResponse userAvailableResponse = response.body();
                        // Only a body with status 200 changes the icon and the flag. Another
                        // status or an HTTP error leaves ivExists hidden and isUserNameAvailable
                        // unchanged, and a null body throws into the catch with the same result.
                        if (userAvailableResponse.getStatus() == 200) {
                            activitySignUpBinding.ivExists.setVisibility(View.VISIBLE);
                            // isData true means the name is taken, shown with a red cross and the
                            // flag cleared. False means it is free: green tick, flag set and the
                            // name remembered for the comparison in isValidData.
                            if (userAvailableResponse.isData()) {
                                isUserNameAvailable = false;
                                activitySignUpBinding.ivExists.setBackgroundResource(R.drawable.bg_empty_circle);
                                activitySignUpBinding.ivExists.setImageResource(R.drawable.close_icon);
                                activitySignUpBinding.ivExists.setColorFilter(ContextCompat.getColor(context, R.color.red), PorterDuff.Mode.SRC_IN);
                            } else {
                                isUserNameAvailable = true;
                                checkedUserName = userName;
                                activitySignUpBinding.ivExists.setBackgroundResource(R.drawable.bg_empty_circle_green);
                                activitySignUpBinding.ivExists.setImageResource(R.drawable.check_icon);
                                activitySignUpBinding.ivExists.setColorFilter(ContextCompat.getColor(context, R.color.green), PorterDuff.Mode.SRC_IN);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<UserAvailableResponse> call, Throwable t) {
                // A failed call shows the red cross but leaves isUserNameAvailable as it was, so an
                // earlier successful check still lets sign up go ahead.
                activitySignUpBinding.progressBar.setVisibility(View.GONE);
                activitySignUpBinding.ivExists.setVisibility(View.VISIBLE);
                activitySignUpBinding.ivExists.setBackgroundResource(R.drawable.bg_empty_circle);
                activitySignUpBinding.ivExists.setImageResource(R.drawable.close_icon);
                activitySignUpBinding.ivExists.setColorFilter(ContextCompat.getColor(context, R.color.red), PorterDuff.Mode.SRC_IN);
            }
        });
    }


    /**
     * this method is used to call api for sign up
     */
    private void requestSignUp() {
        // Without a network connection the request is skipped and only a snackbar is shown.
        if (CommonUtils.isInternetOn(SignUpActivity.this)) {
            final MaterialDialog progressDialog = CommonUtils.getDialog(SignUpActivity.this);
            if (progressDialog != null) {
                progressDialog.show();
            }
            // getSignUpData reads calendar, which isValidData has ensured is set by requiring a
            // non-empty age.
            final SignUpRequest signUpRequest = getSignUpData();
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

            // Firstly declare all the fields as request body
            RequestBody firstNamePart = RequestBody.create(MediaType.parse("text/plain"), signUpRequest.getFirstName());
            RequestBody lastNamePart = RequestBody.create(MediaType.parse("text/plain"), signUpRequest.getLastName());
            RequestBody userNamePart = RequestBody.create(MediaType.parse("text/plain"), signUpRequest.getUserName());
            RequestBody emailPart = RequestBody.create(MediaType.parse("text/plain"), signUpRequest.getEmail());
            RequestBody passwordPart = RequestBody.create(MediaType.parse("text/plain"), signUpRequest.getPassword());
            RequestBody agePart = RequestBody.create(MediaType.parse("text/plain"), signUpRequest.getAge());
            RequestBody mobileNumberPart = RequestBody.create(MediaType.parse("text/plain"), signUpRequest.getMobileNumber());
            RequestBody genderPart = RequestBody.create(MediaType.parse("text/plain"), signUpRequest.getGender());
            RequestBody dobPart = RequestBody.create(MediaType.parse("text/plain"), signUpRequest.getDob());
            RequestBody platformPart = RequestBody.create(MediaType.parse("text/plain"), signUpRequest.getPlatform());
            RequestBody typePart = RequestBody.create(MediaType.parse("text/plain"), signUpRequest.getType());
            RequestBody categoryPart = RequestBody.create(MediaType.parse("text/plain"), signUpRequest.getCategory());
            RequestBody pushTokenPart = RequestBody.create(MediaType.parse("text/plain"), signUpRequest.getPushToken());
            RequestBody deviceIdPart = RequestBody.create(MediaType.parse("text/plain"), signUpRequest.getDeviceId());
            RequestBody countryPart = RequestBody.create(MediaType.parse("text/plain"), signUpRequest.getCountry());
            // Carries the value returned by uploadIdProof. isValidData has already rejected a null
            // value, which RequestBody.create could not take.
            RequestBody idProof = RequestBody.create(MediaType.parse("text/plain"), idProofImagePath);


            Call<SignUpOrLoginResponse> call;
            // Now finally here call the api
            if (profileImagePath != null && profileImagePath.length() > 0) {
                File file = new File(profileImagePath);
                // A large camera photo is decoded at a half, a quarter... of its size, its longer
                // side at most 2048 pixels, so it fits in memory.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                options.inSampleSize = 1;
                // Example: a 4000 by 3000 photo gives 4000 / 1 = 4000, above 2048, so the sample
                // size doubles to 2. Then 4000 / 2 = 2000 passes, and the bitmap decodes at 2000
                // by 1500. If the bounds decode fails, outWidth and outHeight are -1, the loop
                // ends at once and the second decode returns null.
                while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 2048) {
                    options.inSampleSize *= 2;
                }
                options.inJustDecodeBounds = false;
                Bitmap bmp = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                if (bmp == null) {
                    // A file that is no image counts as no profile picture.
                    if (progressDialog != null) {
                        // The progress dialog is closed here because no request will be sent for
                        // this tap.
                        progressDialog.dismiss();
                    }
                    CommonUtils.showSnackBar(activitySignUpBinding.tvGender, getString(R.string.choose_profile_pic));
                    return;
                }
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                // Re-encoded as JPEG at quality 70 whatever the source format. The part still
                // carries the original file name, whatever its extension.
                bmp.compress(Bitmap.CompressFormat.JPEG, 70, bos);
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), bos.toByteArray());
                MultipartBody.Part avatarPart = MultipartBody.Part.createFormData("avatar", file.getName(), requestFile);
                // avatar is the key name for the image which will enter in the server
                call = apiInterface.signUpWithImage(avatarPart, firstNamePart, lastNamePart, userNamePart, passwordPart,
                        genderPart, typePart, emailPart, mobileNumberPart, dobPart, agePart, idProof, categoryPart,
                        platformPart, pushTokenPart, deviceIdPart, countryPart);
            } else {
                // A null avatar part is left out of the multipart body by Retrofit, so only the
                // text fields go out.
                call = apiInterface.signUpWithImage(null, firstNamePart, lastNamePart, userNamePart, passwordPart,
                        genderPart, typePart, emailPart, mobileNumberPart, dobPart, agePart, idProof, categoryPart,
                        platformPart, pushTokenPart, deviceIdPart, countryPart);
            }
            call.enqueue(new Callback<SignUpOrLoginResponse>() {
                @Override
                public void onResponse(@NonNull Call<SignUpOrLoginResponse> call, @NonNull Response<SignUpOrLoginResponse> response) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    try {
                        if (response.isSuccessful()) {
                            SignUpOrLoginResponse signUpResponse = response.body();
                            // The body's own status must be 200 as well as the HTTP response being
                            // successful. An HTTP error, a null body (which throws into the catch)
                            // or a reply without data shows the try-later message.
                            if (signUpResponse.getStatus() == 200) {
                                if (signUpResponse.getData() != null) {
                                    // isAccountAdded starts false for each new sign up. customerId
                                    // is written only when the server returns a non-empty one, so
                                    // otherwise any stored value is kept.
                                    prefManager.savePreference("auth_token", signUpResponse.getData().getAuthToken());
                                    prefManager.savePreference("is_client", signUpResponse.getData().getType());
                                    prefManager.savePreference("user_id", signUpResponse.getData().getUserId());
                                    prefManager.savePreference("isAccountAdded", false);
                                    if (signUpResponse.getData().getCustomerId() != null && !signUpResponse.getData().getCustomerId().isEmpty()) {
                                        prefManager.savePreference("customerId",signUpResponse.getData().getCustomerId());
                                    }
                                    // The avatar is copied into the request object after the call
                                    // only so that getData can hand it to the next screen.
                                    signUpRequest.setAvatar(signUpResponse.getData().getAvatar());
                                    startMainActivity(signUpRequest);
                                } else {
                                    CommonUtils.showSnackBar(activitySignUpBinding.tvGender, getString(R.string.msg_please_try_later));
                                }
                            } else {
                                // A body status other than 200 shows the server's own userMessage
                                // instead of the generic message.
                                CommonUtils.showSnackBar(activitySignUpBinding.tvGender, signUpResponse.getUserMessage());
                            }
                        } else {
                            CommonUtils.showSnackBar(activitySignUpBinding.tvGender, getString(R.string.msg_please_try_later));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        CommonUtils.showSnackBar(activitySignUpBinding.tvGender, getString(R.string.msg_please_try_later));
                    }
                }

                @Override
                public void onFailure(Call<SignUpOrLoginResponse> call, Throwable t) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // A network failure shows the same try-later message as a bad reply, after the
                    // progress dialog closes.
                    CommonUtils.showSnackBar(activitySignUpBinding.tvGender, getString(R.string.msg_please_try_later));
                }
            });
        } else {
            CommonUtils.showSnackBar(activitySignUpBinding.tvGender, getString(R.string.no_internet_available_msg));
        }
    }


    /**
     * opens the next screen after a successful sign up
     *
     * @param signUpRequest is the data the user signed up with
     */
    private void startMainActivity(SignUpRequest signUpRequest) {
        // Clients go straight on, to the tutorial the first time and to the home screen otherwise,
        // both as a new cleared task so back does not reach sign up. Escorts first get a dialog
        // they must acknowledge.
        if (isClient) {
            if (isFirstTime) {
                prefManager.savePreference("isFirstTime", false);
                Intent intent = new Intent(SignUpActivity.this, TutorialActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("is_client", true);
                startActivity(intent);
            } else {
                startActivity(new Intent(SignUpActivity.this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
            }
            finish();
        } else {
            showVerificationDialog(getString(R.string.account_verification_message), signUpRequest);
        }
    }


    /**
     * Made non-cancelable, so back or an outside tap cannot close it. OK is the only way on; it
     * opens the next screen and then finishes this one.
     */
    public void showVerificationDialog(String message, final SignUpRequest signUpRequest) {
        MaterialDialog materialDialog = new MaterialDialog.Builder(this).title(getString(R.string.app_name))
                .content(message).positiveText(android.R.string.ok).onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        startAddAccountActivity(signUpRequest);
                        finish();
                    }
                }).build();
        materialDialog.setCancelable(false);
        materialDialog.show();
    }


    /**
     * Escorts get the entered data as a DataBean extra named user_data. It goes to the tutorial
     * with is_client false the first time, and to AddAccountActivity otherwise, both as a new
     * cleared task.
     */
    private void startAddAccountActivity(SignUpRequest signUpRequest) {
        if (isFirstTime) {
            prefManager.savePreference("isFirstTime", false);
            DataBean dataBean = getData(signUpRequest);
            Intent intent = new Intent(SignUpActivity.this, TutorialActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("user_data",dataBean);
            intent.putExtra("is_client", false);
            startActivity(intent);
        } else {
            DataBean dataBean = getData(signUpRequest);
            Intent intent = new Intent(context, AddAccountActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("user_data", dataBean);
            startActivity(intent);
        }
    }

    /**
     * Builds the profile the next screen receives from what was typed plus the avatar from the
     * server. Fields the form does not collect get fixed values: availability times 0, price "0"
     * and an empty description.
     */
    private DataBean getData(SignUpRequest signUpRequest) {
        DataBean dataBean = new DataBean();
        dataBean.setFirstName(signUpRequest.getFirstName());
        dataBean.setLastName(signUpRequest.getLastName());
        dataBean.setGender(signUpRequest.getGender());
        dataBean.setEmail(signUpRequest.getEmail());
        dataBean.setMobileNumber(signUpRequest.getMobileNumber());
        dataBean.setCategory(signUpRequest.getCategory());
        dataBean.setUserName(signUpRequest.getUserName());
        dataBean.setAge(signUpRequest.getAge());
        dataBean.setAvatar(signUpRequest.getAvatar());
        dataBean.setType(signUpRequest.getType());
        dataBean.setDob(signUpRequest.getDob());
        dataBean.setAvailableStartTime(0);
        dataBean.setAvailableEndTime(0);
        dataBean.setPrice("0");
        dataBean.setDescription("");
        return dataBean;
    }

    /**
     * this method is used to set the data in request bean
     *
     * @return is the object of @SignUpRequest
     */
    private SignUpRequest getSignUpData() {
        // The date of birth is sent as month/day/four-digit year, in ASCII digits whatever the
        // device locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        SignUpRequest signUpRequest = new SignUpRequest();
        signUpRequest.setFirstName(activitySignUpBinding.etFirstName.getText().toString().trim());
        signUpRequest.setLastName(activitySignUpBinding.etLastName.getText().toString().trim());
        signUpRequest.setUserName(activitySignUpBinding.etUserName.getText().toString().trim());
        signUpRequest.setEmail(activitySignUpBinding.etEmail.getText().toString().trim());
        signUpRequest.setGender(activitySignUpBinding.tvGender.getText().toString().trim());
        signUpRequest.setMobileNumber(activitySignUpBinding.etPhoneNumber.getText().toString().trim());
        signUpRequest.setPassword(activitySignUpBinding.etPassword.getText().toString().trim());
        // Both tabs take the category from the same looking-for text; only the type string
        // differs, "client" or "escort".
        if (isClient) {
            signUpRequest.setCategory(activitySignUpBinding.tvLookingFor.getText().toString());
            signUpRequest.setType("client");
        } else {
            signUpRequest.setCategory(activitySignUpBinding.tvLookingFor.getText().toString());
            signUpRequest.setType("escort");
        }
        signUpRequest.setPlatform("android");
        signUpRequest.setPushToken(CommonUtils.getFcmToken());
        signUpRequest.setDeviceId(CommonUtils.getDeviceId(SignUpActivity.this));
        // Age is sent as the text in tvAge and the birth date separately from calendar, so the two
        // always come from the same date pick.
        signUpRequest.setAge(activitySignUpBinding.tvAge.getText().toString());
        signUpRequest.setCountry(activitySignUpBinding.tvCountry.getText().toString());
        signUpRequest.setDob(simpleDateFormat.format(calendar.getTime()));
        return signUpRequest;
    }


    /**
     * this method is used to show dialog to select image for profile or id proof
     */
    private void showDialogToSelectImage() {
        // Item order matters: position 0 is the camera and 1 the gallery, matching the checks in
        // the click handler.
        final CharSequence[] items = {getString(R.string.selct_from_camera),
                getString(R.string.select_from_gallery)};
        AlertDialog.Builder builder = new AlertDialog.Builder(SignUpActivity.this);
        if (isIdProofImage) {
            builder.setTitle(R.string.choose_id_proof);
        } else {
            builder.setTitle(R.string.choose_profile_pic);
        }
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (item == 0) {
                    // Without the permission, the request is made and this click ends there.
                    // onRequestPermissionsResult resumes the capture or pick once it is granted.
                    if (marshmellowPermissions.checkCameraPermission(SignUpActivity.this)) {
                        pickImageFromCamera();
                    } else {
                        marshmellowPermissions.requestCameraPermission(SignUpActivity.this);
                    }
                } else if (item == 1) {
                    if (marshmellowPermissions.checkAccessReadstorePermission(SignUpActivity.this)) {
                        pickImageFromGallery();
                    } else {
                        marshmellowPermissions.requestReadStoragePermission(SignUpActivity.this);
                    }
                }
            }
        });
        // Cancel only closes the dialog; isIdProofImage keeps the value the caller set.
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create().show();
    }


    /**
     * this method is used to choose image by capture from camera
     */
    private void pickImageFromCamera() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // Only on API 24 and later is the read grant flag added to the capture intent.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // Kept in the field because onActivityResult for the camera reads the photo from fileUri's
        // path, not from the returned intent.
        fileUri = CommonUtils.getOutputMediaUri();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        // Request code 100 marks a camera result in onActivityResult.
        startActivityForResult(intent, 100);
    }


    /**
     * this method is used to choose image from gallery
     */
    private void pickImageFromGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // Request code 200 marks a gallery result. The chooser lets any app that returns image
        // content serve the pick.
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 200);
    }


    /**
     * this method is used to show dialog for gender
     */
    private void showDialogForGender() {
        new MaterialDialog.Builder(this)
                .title(R.string.select_gender)
                .items(R.array.gender)
                .itemsCallbackSingleChoice(selectedIndexGender, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        boolean selected = false;
                        if (text != null) {
                            // Remembering which makes the dialog reopen with this gender
                            // preselected.
                            selectedIndexGender = which;
                            activitySignUpBinding.tvGender.setText(text.toString());
                            selected = true;
                        }
                        return selected;
                    }
                })
                .positiveText(R.string.choose)
                .show();
    }

    /**
     * this method is used to show dialog for country
     */
    private void showDialogForCountry() {
        new MaterialDialog.Builder(this)
                .title(R.string.select_country)
                .items(R.array.country)
                .itemsCallbackSingleChoice(selectedIndexCountry, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        boolean selected = false;
                        if (text != null) {
                            // Stored so the country dialog reopens on this entry; tvCountry's text
                            // is what is validated and sent.
                            selectedIndexCountry = which;
                            activitySignUpBinding.tvCountry.setText(text.toString());
                            selected = true;
                        }
                        return selected;
                    }
                })
                .positiveText(R.string.choose)
                .show();
    }

    /**
     * this method is used to show dialog for type
     */
    private void showDialogForType(boolean isClient) {
        // The parameter, not the field, picks the list; onClick passes the field, so the two
        // agree. Both lists write the same text view but keep separate indexes.
        if (isClient) {
            new MaterialDialog.Builder(this)
                    .title(R.string.choose_your_interest)
                    .items(R.array.category)
                    .itemsCallbackSingleChoice(selectedIndexForTypeUser, new MaterialDialog.ListCallbackSingleChoice() {
                        @Override
                        public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                            boolean selected = false;
                            if (text != null) {
                                selectedIndexForTypeUser = which;
                                activitySignUpBinding.tvLookingFor.setText(text.toString());
                                selected = true;
                            }
                            return selected;
                        }
                    })
                    .positiveText(R.string.choose)
                    .show();
        } else {
            new MaterialDialog.Builder(this)
                    .title(R.string.who_are_you)
                    .items(R.array.companion_category)
                    .itemsCallbackSingleChoice(selectedIndexForTypeEscort, new MaterialDialog.ListCallbackSingleChoice() {
                        @Override
                        public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                            boolean selected = false;
                            if (text != null) {
                                selectedIndexForTypeEscort = which;
                                activitySignUpBinding.tvLookingFor.setText(text.toString());
                                selected = true;
                            }
                            return selected;
                        }
                    })
                    .positiveText(R.string.choose)
                    .show();
        }


    }


    /**
     * this method will display date picker dialog for age
     */
    private void showDatePickerForAge() {
        // The latest allowed birth date is one day before the date exactly 18 years back. The
        // picker opens on it, and setMaxDate blocks anything later, so a birth date exactly 18
        // years back cannot be chosen.
        Calendar latest = Calendar.getInstance();
        latest.add(Calendar.YEAR, -18);
        latest.add(Calendar.DAY_OF_MONTH, -1);
        DatePickerDialog datePickerDialog =
                new DatePickerDialog(this, date,
                        latest.get(Calendar.YEAR),
                        latest.get(Calendar.MONTH),
                        latest.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMaxDate(latest.getTimeInMillis());
        datePickerDialog.show();
    }


    /**
     * Listener to get the data from select date dialog box
     */
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // A fresh Calendar keeps the current time of day; only year, month and day are
            // replaced. monthOfYear is 0-based, as Calendar.MONTH expects: 2 means March, which
            // getSignUpData formats as 03.
            calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            // tvAge gets the text from CommonUtils.getAge. It is both what isValidData checks for
            // emptiness and what is sent as the age.
            activitySignUpBinding.tvAge.setText(CommonUtils.getAge(year, monthOfYear, dayOfMonth));
        }
    };


    /**
     * this method will change background for client tab and escort tab
     */
    private void changeBgOfTabs() {
        // Clearing the looking-for text forces a new pick from the other tab's list; a value from
        // one list cannot go out with the other type. The selected indexes are not reset, so
        // reopening a dialog preselects the earlier pick even though the text is empty.
        if (isClient) {
            activitySignUpBinding.tvClient.setBackground(ContextCompat.getDrawable(SignUpActivity.this, R.color.colorWhite));
            activitySignUpBinding.tvClient.setTextColor(ContextCompat.getColor(SignUpActivity.this, R.color.colorRed));
            activitySignUpBinding.tvEscort.setBackground(ContextCompat.getDrawable(SignUpActivity.this, android.R.color.transparent));
            activitySignUpBinding.tvEscort.setTextColor(ContextCompat.getColor(SignUpActivity.this, R.color.colorWhite));
            activitySignUpBinding.tvLookingFor.setText("");
            activitySignUpBinding.tvLookingFor.setHint(getString(R.string.what_are_you_looking_for));
        } else {
            activitySignUpBinding.tvEscort.setBackground(ContextCompat.getDrawable(SignUpActivity.this, R.color.colorWhite));
            activitySignUpBinding.tvEscort.setTextColor(ContextCompat.getColor(SignUpActivity.this, R.color.colorRed));
            activitySignUpBinding.tvClient.setBackground(ContextCompat.getDrawable(SignUpActivity.this, android.R.color.transparent));
            activitySignUpBinding.tvClient.setTextColor(ContextCompat.getColor(SignUpActivity.this, R.color.colorWhite));
            activitySignUpBinding.tvLookingFor.setText("");
            activitySignUpBinding.tvLookingFor.setHint(getString(R.string.who_are_you));
        }
    }


    /**
     * inner class to restrict the user for entering white space in user name
     */
    InputFilter filter = new InputFilter() {
        // If any character in the inserted range is whitespace, returning "" drops the whole
        // insertion, while null keeps it unchanged. Example: pasting "ab cd" inserts nothing,
        // while typing "abcd" key by key passes.
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {
                if (Character.isWhitespace(source.charAt(i))) {
                    return "";
                }
            }
            return null;
        }
    };


    /**
     * this method is used to check whether user has filled each field or not
     *
     * @return true or false
     */
    private boolean isValidData() {
        // The checks run in order and stop at the first failure. clearFocus comes first so
        // requestFocus can move focus to the field at fault, and only when every check passes does
        // valid become true.
        boolean valid = false;
        if (profileImagePath == null) {
            clearFocus();
            CommonUtils.showSnackBar(activitySignUpBinding.tvGender, getString(R.string.choose_profile_pic));
        } else if (activitySignUpBinding.etFirstName.getText().toString().trim().isEmpty()) {
            clearFocus();
            CommonUtils.showSnackBar(activitySignUpBinding.tvGender, getString(R.string.validation_first_name));
            activitySignUpBinding.etFirstName.requestFocus();
        } else if (activitySignUpBinding.etLastName.getText().toString().trim().isEmpty()) {
            clearFocus();
            CommonUtils.showSnackBar(activitySignUpBinding.tvGender, getString(R.string.validation_last_name));
            activitySignUpBinding.etLastName.requestFocus();
        } else if (activitySignUpBinding.etUserName.getText().toString().trim().isEmpty()) {
            clearFocus();
            CommonUtils.showSnackBar(activitySignUpBinding.tvGender, getString(R.string.validation_empty_username));
            activitySignUpBinding.etUserName.requestFocus();
        } else if (!isUserNameAvailable || !activitySignUpBinding.etUserName.getText().toString().equals(checkedUserName)) {
            clearFocus();
            CommonUtils.showSnackBar(activitySignUpBinding.tvGender, getString(R.string.username_already_taken_msg));
            activitySignUpBinding.etUserName.requestFocus();
        } else if (activitySignUpBinding.etEmail.getText().toString().trim().isEmpty()) {
            clearFocus();
            CommonUtils.showSnackBar(activitySignUpBinding.tvGender, getString(R.string.empty_email));
            activitySignUpBinding.etEmail.requestFocus();
        } else if (!CommonUtils.isValidEmail(activitySignUpBinding.etEmail.getText().toString().trim())) {
            clearFocus();
            CommonUtils.showSnackBar(activitySignUpBinding.tvGender, getString(R.string.validation_email));
            activitySignUpBinding.etEmail.requestFocus();
        } else if (activitySignUpBinding.tvGender.getText().toString().isEmpty()) {
            clearFocus();
            CommonUtils.showSnackBar(activitySignUpBinding.tvGender, getString(R.string.validation_gender));
        } else if (activitySignUpBinding.tvAge.getText().toString().isEmpty()) {
            clearFocus();
            CommonUtils.showSnackBar(activitySignUpBinding.tvGender, getString(R.string.validation_age));
        } else if (activitySignUpBinding.etPhoneNumber.getText().toString().trim().isEmpty()) {
            clearFocus();
            CommonUtils.showSnackBar(activitySignUpBinding.tvGender, getString(R.string.validation_phone_number));
            activitySignUpBinding.etPhoneNumber.requestFocus();
        } else if ((idProofImagePath == null) || (activitySignUpBinding.tvIdProof.getText().toString().equalsIgnoreCase(getString(R.string.id_proof)))) {
            clearFocus();
            CommonUtils.showSnackBar(activitySignUpBinding.tvGender, getString(R.string.validation_id_proof));
        } else if (activitySignUpBinding.etPassword.getText().toString().trim().isEmpty()) {
            clearFocus();
            CommonUtils.showSnackBar(activitySignUpBinding.tvGender, getString(R.string.validation_empty_password));
            activitySignUpBinding.etPassword.requestFocus();
        } else if (activitySignUpBinding.etPassword.getText().toString().trim().length() < 8) {
            clearFocus();
            CommonUtils.showSnackBar(activitySignUpBinding.tvGender, getString(R.string.validation_invalid_password));
            activitySignUpBinding.etPassword.requestFocus();
        } else if (!activitySignUpBinding.etPassword.getText().toString().trim()
                .equals(activitySignUpBinding.etConfirmPassword.getText().toString().trim())) {
            clearFocus();
            CommonUtils.showSnackBar(activitySignUpBinding.tvGender, getString(R.string.validation_password_not_match));
            activitySignUpBinding.etConfirmPassword.requestFocus();
        } else if (activitySignUpBinding.tvCountry.getText().toString().isEmpty()) {
            clearFocus();
            CommonUtils.showSnackBar(activitySignUpBinding.tvGender, getString(R.string.validation_country));
        }  else if (activitySignUpBinding.tvLookingFor.getText().toString().trim().isEmpty()) {
            clearFocus();
            if (isClient) {
                CommonUtils.showSnackBar(activitySignUpBinding.tvGender, getString(R.string.validation_looking_for));
            } else {
                CommonUtils.showSnackBar(activitySignUpBinding.tvGender, getString(R.string.validation_looking_for_escort));
            }
        } else if (!activitySignUpBinding.checkbox.isChecked()) {
            clearFocus();
            CommonUtils.showSnackBar(activitySignUpBinding.tvGender, getString(R.string.accept_terms_conditions));
        } else {
            valid = true;
        }
        return valid;
    }


    /**
     * On activity result call for getting images
     *
     * @param requestCode is the request code for selecting image
     * @param resultCode  is the result code for success
     * @param data        is the data returned from camera or gallery
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request codes match those used to start the pickers: 200 for the gallery and 100 for
        // the camera. A cancelled pick, or code 1000 from the location settings dialog, falls
        // through with no action.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            try {
                // Any exception while resolving the gallery path is printed, and the pick is
                // ignored.
                loadImage(CommonUtils.getImagePath(data.getData(), this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 100 && resultCode == RESULT_OK) {
            if (fileUri != null) {
                loadImage(fileUri.getPath());
            }
        }
    }


    /**
     * this method is used to load image in the image view
     *
     * @param imagePath is the path of the image file
     */
    private void loadImage(String imagePath) {
        // A null or empty path is ignored, which leaves the previous image and ID proof state as
        // they were. A new ID proof drops the uploaded one at once and is held only once its own
        // upload succeeds.
        if (imagePath != null && imagePath.length() > 0) {
            if(isIdProofImage) {
                File file = new File(imagePath);
                // tvIdProof shows the picked file's name right away, before the upload has
                // answered.
                activitySignUpBinding.tvIdProof.setText(file.getName());
                idProofImagePath = null;
                uploadIdProof(imagePath);
            } else {
                // The profile picture is only kept as a path and shown with Glide here. It is
                // read, downsampled and compressed only when sign up is sent.
                profileImagePath = imagePath;
                Glide.with(this)
                        .load(imagePath)
                        .apply(new RequestOptions().placeholder(R.drawable.placeholder_profile).dontAnimate())
                        .into(activitySignUpBinding.ivProfileImage);
            }
        }
    }

    private void uploadIdProof(String filePath) {
        if (CommonUtils.isInternetOn(SignUpActivity.this)) {
            final MaterialDialog progressDialog = CommonUtils.getDialog(SignUpActivity.this);
            if (progressDialog != null) {
                progressDialog.show();
            }
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

            File file = new File(filePath);
            // Unlike the profile picture, the ID proof file is uploaded as it is, with no
            // resizing, under the part name idProof.
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part body = MultipartBody.Part.createFormData("idProof", file.getName(), requestFile);

            Call<UploadIdResponse> call = apiInterface.uploadIdProof(body);
            call.enqueue(new Callback<UploadIdResponse>() {
                @Override
                public void onResponse(Call<UploadIdResponse> call, Response<UploadIdResponse> response) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    try {
                        if (response.isSuccessful()) {
                            UploadIdResponse uploadIdResponse = response.body();
                            // An HTTP error, or status 200 with null data, only closes the
                            // progress dialog with no message.
                            if (uploadIdResponse.getStatus() == 200) {
                                if (uploadIdResponse.getData() != null) {
                                    // Only this success path sets idProofImagePath. After a failed
                                    // or rejected upload it stays null, as loadImage left it.
                                    idProofImagePath = uploadIdResponse.getData();
                                    CommonUtils.showSnackBar(SignUpActivity.this.activitySignUpBinding.tvGender, getString(R.string.id_proof_succes_message));

                                }
                            } else {
                                CommonUtils.showSnackBar(SignUpActivity.this.activitySignUpBinding.tvGender, uploadIdResponse.getUserMessage());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<UploadIdResponse> call, Throwable t) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // After a network failure idProofImagePath stays null, so the user must pick
                    // the file again to retry.
                    CommonUtils.showSnackBar(SignUpActivity.this.activitySignUpBinding.tvGender, getString(R.string.msg_please_try_later));
                }
            });
        } else {
            CommonUtils.showSnackBar(activitySignUpBinding.tvGender, getString(R.string.no_internet_available_msg));
        }
    }

    /**
     * Callback for the result of permission requests
     *
     * @param requestCode   is the request code for permission
     * @param permissions   is the permission
     * @param grantResults refers to the camera and  permissions
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each request code must match the code passed when that permission was requested. The
        // camera request resumes the capture and the read-storage request the gallery pick once
        // granted.
        switch (requestCode) {
            case MarshmallowPermissions.CAMERA_PERMISSION_REQUEST_CODE:
                // Android passes empty result arrays when a permission request is interrupted, so
                // the length is checked before reading the first result.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickImageFromCamera();
                }
                break;
            case 4:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                }
                break;
            case MarshmallowPermissions.READ_STORAGE_PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickImageFromGallery();
                }
                break;
        }
    }

    /**
     * This method is used to clear focus from olf focused view
     */
    private void clearFocus() {
        // Clearing focus from the user name field also fires its focus listener, which starts a
        // new availability check when the name is not blank.
        activitySignUpBinding.etFirstName.clearFocus();
        activitySignUpBinding.etLastName.clearFocus();
        activitySignUpBinding.etUserName.clearFocus();
        activitySignUpBinding.etEmail.clearFocus();
        activitySignUpBinding.etPhoneNumber.clearFocus();
        activitySignUpBinding.etPassword.clearFocus();
        activitySignUpBinding.etConfirmPassword.clearFocus();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs on every touch before normal dispatch: the keyboard is hidden, the touch still
        // reaches its view and focus stays where it was.
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.dispatchTouchEvent(ev);
    }


    private void checkLocation() {
        // The null check builds and connects the client once; later calls do nothing.
        if (googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(this)
                    .addApi(LocationServices.API).addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this).build();
            // connect returns before the connection is made. onConnected runs once it succeeds,
            // and the settings check below is issued on the same client.
            googleApiClient.connect();
            locationRequest = LocationRequest.create();
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            // Intervals are in milliseconds: updates every 30 seconds, never faster than every 5.
            locationRequest.setInterval(30 * 1000);
            locationRequest.setFastestInterval(5 * 1000);
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
            // Marks location as needed for the settings check, which changes how the settings
            // dialog is presented.
            builder.setAlwaysShow(true);
            PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());

            result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
                @Override
                public void onResult(@NonNull LocationSettingsResult result) {
                    final Status status = result.getStatus();
                    result.getLocationSettingsStates();
                    switch (status.getStatusCode()) {
                        // Only RESOLUTION_REQUIRED is handled: the system dialog to turn location
                        // on is shown with request code 1000. Any other status, including success,
                        // takes no action.
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            try {
                                status.startResolutionForResult(SignUpActivity.this, 1000);
                            } catch (IntentSender.SendIntentException e) {
                                // Ignore the error.
                            }
                            break;
                    }
                }
            });
        }
    }


    @Override
    protected void onDestroy() {
        // The location client connected in checkLocation lives as long as the screen.
        if (googleApiClient != null) {
            googleApiClient.disconnect();
        }
        super.onDestroy();
    }


    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Either fine or coarse permission is enough. getLastLocation may return null when no fix
        // is cached, and then the previous coordinates are kept.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            Location location = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
            if (location != null) {
                currentLatitude = location.getLatitude();
                currentLongitude = location.getLongitude();
            }
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onLocationChanged(Location location) {
        // Overwrites the coordinates with each fix delivered.
        currentLatitude = location.getLatitude();
        currentLongitude = location.getLongitude();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    private void setSpannableTerms() {

        // The span offsets below index into this string resource's text.
        SpannableString ss = new SpannableString(getString(R.string.i_agree_to_the_terms_amp_conditions));

        ClickableSpan clickableSpan = new ClickableSpan()

        {
            @Override
            public void onClick(View textView) {

                TermsAndConditionFragment termsAndConditionFragment = new TermsAndConditionFragment();
                // The terms open as a dialog fragment over this screen, shown with an empty tag.
                termsAndConditionFragment.show(getSupportFragmentManager(), "");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        };
        // Characters from index 15 up to, but not including, 33 become the clickable link. The
        // offsets are tied to the resource's wording and must move if that text changes length,
        // including in another language.
        ss.setSpan(clickableSpan, 15, 33, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan fcs = new ForegroundColorSpan(Color.RED);

        // The same range is painted red. LinkMovementMethod is what makes the clickable span
        // answer taps, and the transparent highlight hides the tap colour.
        ss.setSpan(fcs, 15, 33, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        activitySignUpBinding.tvTermsConditions.setText(ss);
        activitySignUpBinding.tvTermsConditions.setMovementMethod(LinkMovementMethod.getInstance());
        activitySignUpBinding.tvTermsConditions.setHighlightColor(Color.TRANSPARENT);
    }
}
