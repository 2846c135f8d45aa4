/*
 * Lets a signed-in user edit their profile: it fills a form from the user data passed in the
 * fragment arguments, lets them change gender, category, birth date, profile picture and ID proof,
 * and on save sends everything as one multipart update request. An ID proof image is uploaded as
 * soon as it is picked, and the path the server returns is stored so the later save can send it. A
 * profile picture is only kept as a local path and goes up with the save. Fields such as
 * isIdProofImage, fileUri and calendar carry state from a click, through a permission prompt or a
 * camera/gallery activity, to the result handler. After a successful save the new data is
 * broadcast locally, a dialog confirms it, and the fragment goes back.
 */
package com.norvotia.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norvotia.R;
import com.norvotia.activity.ViewImageActivity;
import com.norvotia.client.ApiClient;
import com.norvotia.databinding.FragmentEditUserProfileBinding;
import com.norvotia.interfaces.ApiInterface;
import com.norvotia.permissions.MarshmallowPermissions;
import com.norvotia.requestbeans.SignUpRequest;
import com.norvotia.responsebeans.DataBean;
import com.norvotia.responsebeans.GetProfileResponse;
import com.norvotia.responsebeans.UploadIdResponse;
import com.norvotia.utils.CommonUtils;
import com.norvotia.utils.PrefManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles every tappable view of the form itself through onClick, switching on the view id.
 */
public class EditUserProfileFragment extends Fragment implements View.OnClickListener {
    private FragmentEditUserProfileBinding editUserProfileBinding;
    private Context context;
    private DataBean dataBean;
    private MarshmallowPermissions marshmallowPermissions;
    /**
     * Uri the camera app is told to write its photo to; it must survive until onActivityResult
     * reads its path.
     */
    private Uri fileUri;
    /**
     * Holds the birth date: parsed from the stored dob at start, changed by the date picker, and
     * formatted back into the dob field on save.
     */
    private Calendar calendar;
    /**
     * Chooses where a picked image goes: true sends it to the ID proof upload, false makes it the
     * new profile picture. It is set before the source dialog opens and read when the image comes
     * back.
     */
    private boolean isIdProofImage;
    /**
     * Starts empty and only changes after a successful ID proof upload, so a save without a new
     * upload sends an empty idProof part.
     */
    private String idProofImagePath;
    private SimpleDateFormat simpleDateFormat;
    private PrefManager prefManager;
    private String authToken;
    /**
     * Stays null until a new profile picture is picked, which is how updateProfile decides whether
     * to attach an avatar file.
     */
    private String profileImagePath;
    private String[] genderArray;
    private String[] categoryArray;
    /**
     * Index of the current gender in the gender array, or -1 when the stored value matches no
     * entry; it is handed to the dialog as the preselected choice.
     */
    private int selectedIndexGender = -1;
    private int selectedIndexCategory = -1;
    /**
     * Filled by getData, so it only holds the trimmed description text once a save has started.
     */
    private String descripiton;

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order below matters: setData reads dataBean, which intiVariables loads, and the
        // listeners are attached only once the views are filled.
        editUserProfileBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_edit_user_profile, container, false);
        setToolbarTitle();
        intiVariables();
        setData();
        setListeners();
        setDescripitonListener();
        return editUserProfileBinding.getRoot();
    }

    private void intiVariables() {
        // The caller must put the user's DataBean under "user_data" in the arguments; every later
        // method reads profile values from it.
        dataBean = getArguments().getParcelable("user_data");
        marshmallowPermissions = new MarshmallowPermissions();
        calendar = Calendar.getInstance();
        idProofImagePath = "";
        genderArray = getActivity().getResources().getStringArray(R.array.gender);
        categoryArray = getActivity().getResources().getStringArray(R.array.category);
        // Each loop stops at the first case-insensitive match, e.g. a stored "male" selects the
        // entry "Male"; with no match the index keeps its -1.
        int i = 0;
        for (i = 0; i < genderArray.length; i++) {
            if (dataBean.getGender().equalsIgnoreCase(genderArray[i])) {
                selectedIndexGender = i;
                break;
            }
        }
        for (i = 0; i < categoryArray.length; i++) {
            if (dataBean.getCategory().equalsIgnoreCase(categoryArray[i])) {
                selectedIndexCategory = i;
                break;
            }
        }
        // The stored dob is expected as month/day/year, e.g. "07/15/1990" sets calendar to 15 July
        // 1990. If parsing fails the calendar keeps today's date, and that date is what getData
        // formats unless the user picks one.
        simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
        try {
            Date date = simpleDateFormat.parse(dataBean.getDob());
            calendar.setTime(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        prefManager = PrefManager.getInstance(getActivity());
        // The token is read once here and sent with the update request.
        authToken = prefManager.getPreference("auth_token").toString();
    }

    private void setToolbarTitle() {
        editUserProfileBinding.toolbar.tvTitle.setText(R.string.edit_profile);
    }

    private void setListeners() {
        editUserProfileBinding.toolbar.ivBack.setOnClickListener(this);
        editUserProfileBinding.toolbar.tvSave.setOnClickListener(this);
        editUserProfileBinding.cvCategory.setOnClickListener(this);
        editUserProfileBinding.cvGender.setOnClickListener(this);
        editUserProfileBinding.tvAge.setOnClickListener(this);
        editUserProfileBinding.editImage.setOnClickListener(this);
        editUserProfileBinding.tvChoosefile.setOnClickListener(this);
        editUserProfileBinding.ivProfileImage.setOnClickListener(this);
    }

    /**
     * Lets the multi-line description field scroll inside its scrolling parent.
     */
    private void setDescripitonListener() {
        editUserProfileBinding.etDescription.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While a finger is down the parent is told not to take over the gesture, so drags
                // scroll the text; ACTION_UP hands control back to the parent.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                // Returning false leaves the event to the field's own handling, so typing and
                // cursor placement still work.
                return false;
            }
        });
    }

    private void setData() {
        editUserProfileBinding.etFirstName.setText(dataBean.getFirstName());
        editUserProfileBinding.etLastName.setText(dataBean.getLastName());
        editUserProfileBinding.tvGender.setText(dataBean.getGender());
        editUserProfileBinding.tvEmail.setText(dataBean.getEmail());
        editUserProfileBinding.etMobileNumber.setText(dataBean.getMobileNumber());
        editUserProfileBinding.tvCategory.setText(dataBean.getCategory());
        editUserProfileBinding.tvUserName.setText(dataBean.getUserName());
        // Age is shown as derived from the stored dob rather than taken from a stored age.
        editUserProfileBinding.tvAge.setText(CommonUtils.getAgeFromDate(dataBean.getDob()));
        // Shows the current avatar, with the placeholder while it loads or if there is none.
        Glide.with(getActivity()).load(dataBean.getAvatar())
                .apply(new RequestOptions().placeholder(R.drawable.placeholder_profile).dontAnimate())
                .into(editUserProfileBinding.ivProfileImage);

        // Only a non-empty description is filled in, and the cursor is moved to its end so typing
        // appends.
        if (dataBean.getDescription() != null && dataBean.getDescription().length() > 0) {
            editUserProfileBinding.etDescription.setText(dataBean.getDescription());
            editUserProfileBinding.etDescription.setSelection(dataBean.getDescription().length());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_age:
                showDatePickerForAge();
                break;
            case R.id.tv_save:
                if (isValidData()) {
                    updateProfile();
                }
                break;
            case R.id.iv_back:
                getActivity().onBackPressed();
                break;
            case R.id.tv_choosefile:
                // The flag must be set before the dialog opens, because the image result arrives
                // later and loadImage branches on it.
                isIdProofImage = true;
                showDialogToSelectImage();
                break;
            case R.id.cv_gender:
                showDialogForGender();
                break;
            case R.id.cv_category:
                showDialogForCategory();
                break;
            case R.id.edit_image:
                isIdProofImage = false;
                showDialogToSelectImage();
                break;
            case R.id.iv_profile_image:
                // Tapping the picture opens the avatar URL from the passed data, not a newly
                // picked local image.
                startOpenImageActivity(dataBean.getAvatar());
                break;
        }
    }

    private void showDialogForGender() {
        new MaterialDialog.Builder(getActivity()).title(R.string.select_gender).items(R.array.gender)
                .itemsCallbackSingleChoice(selectedIndexGender, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // A selection is only accepted when text is present; then the chosen index
                        // is remembered so reopening the dialog preselects it, and the label is
                        // updated for getData and validation.
                        boolean selectIndex = false;
                        if (text != null) {
                            selectedIndexGender = which;
                            editUserProfileBinding.tvGender.setText(text.toString());
                            selectIndex = true;
                        }
                        return selectIndex;
                    }
                }).positiveText(R.string.choose).show();
    }

    /**
     * Works like the gender dialog, but with the category array and selectedIndexCategory.
     */
    private void showDialogForCategory() {
        new MaterialDialog.Builder(getActivity()).title(R.string.choose_your_interest)
                .items(R.array.category)
                .itemsCallbackSingleChoice(selectedIndexCategory, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        boolean selectIndex = false;
                        if (text != null) {
                            selectedIndexCategory = which;
                            editUserProfileBinding.tvCategory.setText(text.toString());
                            selectIndex = true;
                        }
                        return selectIndex;
                    }
                }).positiveText(R.string.choose).show();
    }

    private void showDatePickerForAge() {
        Calendar latest = Calendar.getInstance();
        // The picker opens on, and cannot go past, the date 18 years before today. Only a date set
        // changes the dob that is sent, and the age shown.
        latest.add(Calendar.YEAR, -18);
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                // Updates the shared calendar so getData sends this date as dob, and shows the age
                // computed from the same date.
                calendar.set(year, monthOfYear, dayOfMonth);
                editUserProfileBinding.tvAge.setText(CommonUtils.getAge(year, monthOfYear, dayOfMonth));
            }
        }, latest.get(Calendar.YEAR), latest.get(Calendar.MONTH), latest.get(Calendar.DATE));
        datePickerDialog.getDatePicker().setMaxDate(latest.getTimeInMillis());
        datePickerDialog.show();
    }

    /**
     * Offers camera or gallery, each behind its own permission check; a missing permission is
     * requested, and onRequestPermissionsResult continues the same path once it is granted.
     */
    private void showDialogToSelectImage() {
        final CharSequence[] items = {getString(R.string.selct_from_camera), getString(R.string.select_from_gallery)};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        if (isIdProofImage) {
            builder.setTitle(R.string.choose_id_proof);
        } else {
            builder.setTitle(R.string.choose_profile_pic);
        }
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // The camera path needs write-storage permission first and then camera permission;
                // code 4 marks the write-storage request so its result can go on to ask for the
                // camera.
                if (item == 0) {
                    if (marshmallowPermissions.checkAccessWritestorePermission(getActivity())) {
                        if (marshmallowPermissions.checkCameraPermission(getActivity())) {
                            pickImageFromCamera();
                        } else {
                            requestPermissions(new String[]{Manifest.permission.CAMERA}, MarshmallowPermissions.CAMERA_PERMISSION_REQUEST_CODE);
                        }
                    } else {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 4);
                    }
                } else if (item == 1) {
                    // The gallery path only needs read-storage permission.
                    if (marshmallowPermissions.checkAccessReadstorePermission(getActivity())) {
                        pickImageFromGallery();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MarshmallowPermissions.READ_STORAGE_PERMISSION_REQUEST_CODE);
                    }
                }

            }
        });
        // Cancel does nothing beyond closing the dialog, so isIdProofImage keeps its value until
        // the next pick.
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create().show();
    }

    private void pickImageFromCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // On versions above Marshmallow the camera app is also given read access to the output
        // Uri.
        if (Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.M) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // The output Uri is kept in a field because the camera result carries no path; request
        // code 100 marks this result in onActivityResult.
        fileUri = CommonUtils.getOutputMediaUri();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        startActivityForResult(intent, 100);
    }

    private void pickImageFromGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // Request code 200 marks the gallery result in onActivityResult.
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 200);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery results come back as a content Uri and are turned into a file path first; any
        // error there is only logged, so nothing is shown or uploaded.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            try {
                loadImage(CommonUtils.getImagePath(data.getData(), getActivity()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 100 && resultCode == Activity.RESULT_OK && fileUri != null) {
            // Camera results use the Uri created before launch, and only when one was set.
            loadImage(fileUri.getPath());
        }
    }

    /**
     * Empty or null paths are ignored. An ID proof shows its file name and is uploaded at once; a
     * profile picture is only previewed and remembered for the next save.
     */
    private void loadImage(String imageUrl) {
        if (imageUrl != null && imageUrl.length() > 0) {
            if (isIdProofImage) {
                File file = new File(imageUrl);
                editUserProfileBinding.tvFileName.setText(file.getName());
                uploadIdProof(imageUrl);
            } else {
                profileImagePath = imageUrl;
                Glide.with(getActivity()).load(imageUrl)
                        .apply(new RequestOptions().placeholder(R.drawable.placeholder_profile).dontAnimate())
                        .into(editUserProfileBinding.ivProfileImage);
            }

        }
    }

    /**
     * Sends the file as the "idProof" form part. Only a 200 status with data stores the returned
     * value in idProofImagePath, which updateProfile later sends.
     */
    private void uploadIdProof(String filePath) {
        // With no connection a message is shown and nothing is sent.
        if (CommonUtils.isInternetOn(getActivity())) {
            final MaterialDialog progressDialog = CommonUtils.getDialog(getActivity());
            if (progressDialog != null)
                progressDialog.show();

            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            File file = new File(filePath);
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part body =
                    MultipartBody.Part.createFormData("idProof", file.getName(), requestFile);
            Call<UploadIdResponse> call = apiInterface.uploadIdProof(body);
            call.enqueue(new Callback<UploadIdResponse>() {
                @Override
                public void onResponse(Call<UploadIdResponse> call, Response<UploadIdResponse> response) {
                    if (progressDialog != null)
                        progressDialog.dismiss();
                    try {
                        if (response.isSuccessful()) {
                            UploadIdResponse uploadIdResponse = response.body();
                            // The status inside the body decides success, apart from the HTTP
                            // result; any other status shows the server's message instead.
                            if (uploadIdResponse.getStatus() == 200) {
                                if (uploadIdResponse.getData() != null) {
                                    // The returned data is kept as the ID proof value for the next
                                    // profile save.
                                    idProofImagePath = uploadIdResponse.getData();
                                    CommonUtils.showSnackBar(editUserProfileBinding.tvGender, getString(R.string.id_proof_succes_message));
                                }
                            } else {
                                CommonUtils.showSnackBar(editUserProfileBinding.tvGender, uploadIdResponse.getUserMessage());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Network failures only close the progress dialog and show a retry message;
                // idProofImagePath keeps its previous value.
                @Override
                public void onFailure(Call<UploadIdResponse> call, Throwable t) {
                    if (progressDialog != null)
                        progressDialog.dismiss();
                    CommonUtils.showSnackBar(editUserProfileBinding.tvGender, getString(R.string.msg_please_try_later));
                }
            });

        } else {
            CommonUtils.showSnackBar(editUserProfileBinding.tvGender, getString(R.string.no_internet_available_msg));
        }
    }

    /**
     * Picks up each image flow where the permission prompt stopped it. A denied or empty result
     * does nothing, so the user has to tap again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MarshmallowPermissions.READ_STORAGE_PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        pickImageFromGallery();
                    } catch (Exception e) {
                        e.printStackTrace();
                        CommonUtils.showSnackBar(editUserProfileBinding.tvGender, getString(R.string.msg_please_try_later));
                    }
                }
                break;
            // Write storage was granted for the camera flow, which also needs camera permission,
            // so the code either opens the camera or asks for that next.
            case 4:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (marshmallowPermissions.checkCameraPermission(getActivity())) {
                        pickImageFromCamera();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, MarshmallowPermissions.CAMERA_PERMISSION_REQUEST_CODE);
                    }
                }
                break;
            case MarshmallowPermissions.CAMERA_PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        pickImageFromCamera();
                    } catch (Exception e) {
                        e.printStackTrace();
                        CommonUtils.showSnackBar(editUserProfileBinding.tvGender, getString(R.string.msg_please_try_later));
                    }
                }
                break;
        }
    }

    /**
     * Builds one text part per profile field and sends them with the token, adding an avatar file
     * part only when a new picture was picked.
     */
    private void updateProfile() {
        if (CommonUtils.isInternetOn(getActivity())) {
            final MaterialDialog progressDialog = CommonUtils.getDialog(getActivity());
            if (progressDialog != null) {
                progressDialog.show();

            }
            // getData must run before the parts are built, since it also fills descripiton, which
            // the description part below reads.
            SignUpRequest signUpRequest = getData();
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            RequestBody firstNameRequestBody = RequestBody.create(MediaType.parse("text/plain"), signUpRequest.getFirstName());
            RequestBody lastNameRequestBody = RequestBody.create(MediaType.parse("text/plain"), signUpRequest.getLastName());
            RequestBody userNameRequestBody = RequestBody.create(MediaType.parse("text/plain"), signUpRequest.getUserName());
            RequestBody emailRequestBody = RequestBody.create(MediaType.parse("text/plain"), signUpRequest.getEmail());
            RequestBody ageRequestBody = RequestBody.create(MediaType.parse("text/plain"), signUpRequest.getAge());
            RequestBody mobileNumberRequestBody = RequestBody.create(MediaType.parse("text/plain"), signUpRequest.getMobileNumber());
            RequestBody genderRequestBody = RequestBody.create(MediaType.parse("text/plain"), signUpRequest.getGender());
            RequestBody dobRequestBody = RequestBody.create(MediaType.parse("text/plain"), signUpRequest.getDob());
            RequestBody typeRequestBody = RequestBody.create(MediaType.parse("text/plain"), signUpRequest.getType());
            RequestBody categoryRequestBody = RequestBody.create(MediaType.parse("text/plain"), signUpRequest.getCategory());
            // Sends an empty value unless an ID proof upload has succeeded since the fragment
            // opened.
            RequestBody idProofRequestBody = RequestBody.create(MediaType.parse("text/plain"), idProofImagePath);
            RequestBody descriptionRequestBody = RequestBody.create(MediaType.parse("text/plain"), descripiton);
            Call<GetProfileResponse> call;
            // Without a newly picked picture the same call is made with a null avatar part.
            if (profileImagePath != null && profileImagePath.length() > 0) {
                File file = new File(profileImagePath);
                RequestBody requestFile =
                        RequestBody.create(MediaType.parse("multipart/form-data"), file);
                MultipartBody.Part body =
                        MultipartBody.Part.createFormData("avatar", file.getName(), requestFile);
                call = apiInterface.updateProfile(authToken, body, firstNameRequestBody, lastNameRequestBody, userNameRequestBody,
                        genderRequestBody, typeRequestBody, emailRequestBody, mobileNumberRequestBody,
                        dobRequestBody, ageRequestBody, idProofRequestBody, categoryRequestBody, descriptionRequestBody);
            } else {
                call = apiInterface.updateProfile(authToken, null, firstNameRequestBody, lastNameRequestBody, userNameRequestBody,
                        genderRequestBody, typeRequestBody, emailRequestBody, mobileNumberRequestBody,
                        dobRequestBody, ageRequestBody, idProofRequestBody, categoryRequestBody, descriptionRequestBody);
            }
            call.enqueue(new Callback<GetProfileResponse>() {
                @Override
                public void onResponse(@NonNull Call<GetProfileResponse> call, @NonNull Response<GetProfileResponse> response) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }

                    try {
                        if (response.isSuccessful()) {
                            GetProfileResponse getProfileResponse = response.body();
                            // On status 200 the returned data, when present, is broadcast; the
                            // success dialog is shown either way. Other statuses show the server's
                            // message.
                            if (getProfileResponse.getStatus() == 200) {
                                if (getProfileResponse.getData() != null) {
                                    updateData(getProfileResponse.getData());
                                }
                                showUpdateSuccesDialog();

                            } else {
                                CommonUtils.showSnackBar(editUserProfileBinding.tvGender, getProfileResponse.getUserMessage());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<GetProfileResponse> call, Throwable t) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    CommonUtils.showSnackBar(editUserProfileBinding.tvGender, getString(R.string.msg_please_try_later));
                }
            });
        } else {
            CommonUtils.showSnackBar(editUserProfileBinding.tvGender, getString(R.string.no_internet_available_msg));
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must press OK, which also closes this screen
     * through the activity's back handling.
     */
    private void showUpdateSuccesDialog() {
        MaterialDialog materialDialog = new MaterialDialog.Builder(getActivity())
                .title(getActivity().getString(R.string.app_name))
                .content(getActivity().getString(R.string.profile_updated_successfully))
                .positiveText(android.R.string.ok)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        getActivity().onBackPressed();
                    }
                }).build();
        materialDialog.setCancelable(false);
        materialDialog.show();
    }

    /**
     * Broadcasts the updated DataBean under action "update_profile_ui" and extra "user_data" to
     * receivers in this app process.
     */
    private void updateData(DataBean data) {
        Intent intent = new Intent("update_profile_ui");
        intent.putExtra("user_data", data);
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }

    /**
     * Reads the form into a request. Email and user name come from their display views, so they
     * are sent back as loaded.
     */
    private SignUpRequest getData() {
        SignUpRequest signUpRequest = new SignUpRequest();
        descripiton = editUserProfileBinding.etDescription.getText().toString().trim();
        signUpRequest.setFirstName(editUserProfileBinding.etFirstName.getText().toString().trim());
        signUpRequest.setLastName(editUserProfileBinding.etLastName.getText().toString().trim());
        signUpRequest.setUserName(editUserProfileBinding.tvUserName.getText().toString().trim());
        signUpRequest.setEmail(editUserProfileBinding.tvEmail.getText().toString().trim());
        signUpRequest.setGender(editUserProfileBinding.tvGender.getText().toString().trim());
        signUpRequest.setMobileNumber(editUserProfileBinding.etMobileNumber.getText().toString().trim());
        // Only a "client" user (any case) sends the chosen category, untrimmed; any other type
        // sends an empty category and the type "escort".
        if (dataBean.getType().equalsIgnoreCase("client")) {
            signUpRequest.setCategory(editUserProfileBinding.tvCategory.getText().toString());
            signUpRequest.setType("client");
        } else {
            signUpRequest.setCategory("");
            signUpRequest.setType("escort");
        }
        signUpRequest.setAge(editUserProfileBinding.tvAge.getText().toString());
        // dob is formatted from calendar in the same month/day/year pattern used when parsing it.
        signUpRequest.setDob(simpleDateFormat.format(calendar.getTime()));
        return signUpRequest;
    }

    /**
     * Checks fields in a fixed order and reports only the first empty one, so at most one message
     * shows per tap.
     */
    private boolean isValidData() {
        boolean valid = false;
        // Text fields are checked after trimming, so whitespace-only input counts as empty.
        if (editUserProfileBinding.etFirstName.getText().toString().trim().isEmpty()) {
            clearFocus();
            CommonUtils.showSnackBar(editUserProfileBinding.tvGender, getString(R.string.validation_first_name));
            editUserProfileBinding.etFirstName.requestFocus();
        } else if (editUserProfileBinding.etLastName.getText().toString().trim().isEmpty()) {
            clearFocus();
            CommonUtils.showSnackBar(editUserProfileBinding.tvGender, getString(R.string.validation_last_name));
            editUserProfileBinding.etLastName.requestFocus();
        } else if (editUserProfileBinding.tvGender.getText().toString().isEmpty()) {
            clearFocus();
            CommonUtils.showSnackBar(editUserProfileBinding.tvGender, getString(R.string.validation_gender));
        } else if (editUserProfileBinding.tvAge.getText().toString().isEmpty()) {
            clearFocus();
            CommonUtils.showSnackBar(editUserProfileBinding.tvGender, getString(R.string.validation_age));
        } else if (editUserProfileBinding.etMobileNumber.getText().toString().trim().isEmpty()) {
            clearFocus();
            CommonUtils.showSnackBar(editUserProfileBinding.tvGender, getString(R.string.validation_phone_number));
            editUserProfileBinding.etMobileNumber.requestFocus();
        } else if (editUserProfileBinding.tvCategory.getText().toString().trim().isEmpty()) {
            clearFocus();
            CommonUtils.showSnackBar(editUserProfileBinding.tvGender, getString(R.string.validation_looking_for));
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * Clears focus from the editable fields so a following requestFocus lands on the field being
     * reported.
     */
    private void clearFocus() {
        editUserProfileBinding.etFirstName.clearFocus();
        editUserProfileBinding.etLastName.clearFocus();
        editUserProfileBinding.etMobileNumber.clearFocus();
    }

    /**
     * Opens the full-screen viewer with the given URL under the "imageUrl" extra.
     */
    private void startOpenImageActivity(String imageUrl) {
        Intent intent = new Intent(getActivity(), ViewImageActivity.class);
        intent.putExtra("imageUrl", imageUrl);
        startActivity(intent);
    }
}
