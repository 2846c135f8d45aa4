/*
 * Lets a user edit a profile that arrives in the fragment arguments under "user_data". The
 * fragment shows the profile's values in a data-bound layout and collects changes through text
 * fields, choice dialogs, time pickers and image pickers. An ID proof image and extra gallery
 * images are uploaded as soon as they are picked, and the values the server returns are kept in
 * idProofImagePath and multiImageList; a new profile picture is only previewed and held as a local
 * path. Saving validates the fields and sends them through getData in one multipart update with
 * those stored values and the auth token, then broadcasts the returned profile. onCreateView must
 * run intiVariables before setData, because setData reads the dataBean that intiVariables loads.
 */
package com.norvotia.companion.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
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
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TimePicker;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norvotia.R;
import com.norvotia.activity.ViewImageActivity;
import com.norvotia.adapter.MultiImageAdapter;
import com.norvotia.client.ApiClient;
import com.norvotia.companion.interfaces.RecyclerItemClick;
import com.norvotia.databinding.FragmentEditProfileBinding;
import com.norvotia.interfaces.ApiInterface;
import com.norvotia.interfaces.MultiImageAddOrRemoveClick;
import com.norvotia.interfaces.WebServices;
import com.norvotia.permissions.MarshmallowPermissions;
import com.norvotia.requestbeans.SignUpRequest;
import com.norvotia.responsebeans.DataBean;
import com.norvotia.responsebeans.GetProfileResponse;
import com.norvotia.responsebeans.UpdateMultipleImageResponse;
import com.norvotia.responsebeans.UploadIdResponse;
import com.norvotia.utils.CommonUtils;
import com.norvotia.utils.PrefManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the click listener for every view wired in setListeners and as the callback target for
 * the gallery adapter, whose remove and open events report positions one higher than the list
 * index.
 */
public class EditProfileFragment extends Fragment implements View.OnClickListener, MultiImageAddOrRemoveClick, RecyclerItemClick {
    /**
     * Request codes for startActivityForResult; onActivityResult matches them to tell a camera
     * capture, a single gallery pick and a multi-image pick apart.
     */
    private static final int CAPTURE_IMAGE = 100;
    private static final int SELECT_FILE = 200;
    private static final int SELECT_MULTIPLE_IMAGE = 300;
    private FragmentEditProfileBinding editProfileBinding;
    private String[] genderArray;
    private Context context;
    private String[] categoryArray;
    /**
     * Index of the current choice in the gender or category resource array, or -1 when the profile
     * value matched no entry. Each index preselects its choice dialog and is updated when the user
     * picks.
     */
    private int selectedIndexGender = -1;
    private int selectedIndexCategory = -1;
    /**
     * Profile being edited, read once from the arguments. It supplies the initial view values and
     * the avatar opened when the picture is tapped, but edits are never written back into it.
     */
    private DataBean dataBean;
    private MarshmallowPermissions marshmallowPermissions;
    /**
     * Set just before the image source dialog opens. loadImage reads it to decide whether a picked
     * or captured image becomes the ID proof or the profile picture, so it must keep its value
     * until the picker result comes back.
     */
    private boolean isIdProofImage;
    /**
     * Local path of a newly chosen profile picture; while it is null, the save request carries no
     * avatar file part.
     */
    private String profileImagePath;
    private Calendar calendar;
    private PrefManager prefManager;
    private String authToken;
    /**
     * Value the server returned for the uploaded ID proof, sent as the ID info text part on save.
     * It starts empty and is replaced after each successful upload.
     */
    private String idProofImagePath;
    /**
     * Output location handed to the camera intent, read back when the capture result arrives.
     */
    private Uri fileUri;
    private String descripiton;
    /**
     * Comma-joined gallery names, built by getData and sent with the update.
     */
    private String multiImageString;
    /**
     * Gallery image names shown by the adapter. The list is loaded from the profile, extended by
     * each upload and trimmed by the remove callback, and its size is checked against a limit of
     * five before a new pick is uploaded.
     */
    private List<String> multiImageList;
    /**
     * Local file paths from the latest multi-image pick. The list is cleared before each result is
     * read and is used only to build the upload parts.
     */
    private List<String> multiImagePath;
    private MultiImageAdapter multiImageAdapter;
    private SimpleDateFormat simpleDateFormat;
    /**
     * Availability hours of the day taken from the time picker; -1 marks an unset hour, which
     * isValid rejects. Only the hour is kept.
     */
    private int startTime = -1;
    private int endTime = -1;
    /**
     * Tells the shared time listener which of the two hours the open picker sets; onClick assigns
     * it before showing the dialog.
     */
    private boolean isStartTime;
    private TimePickerDialog mTimePicker;
    /**
     * One listener serves both time pickers. Minutes are dropped: choosing 9:45 stores 9 and shows
     * "9:00".
     */
    TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
            if (isStartTime) {
                startTime = selectedHour;
                editProfileBinding.tvStartTime.setText(selectedHour + ":00");
            } else {
                endTime = selectedHour;
                editProfileBinding.tvEndTime.setText(selectedHour + ":00");
            }
        }
    };

    /**
     * Keeps the host context for the toast shown when the multi-image picker opens.
     */
    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation has to come first, because every later step writes to or listens on views of
        // this binding.
        editProfileBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_edit_profile, container, false);
        setToolbarTitle();
        intiVariables();
        setData();
        setListeners();
        setDescripitonListener();
        return editProfileBinding.getRoot();
    }

    /**
     * Loads the profile argument and prepares the state the other methods share. The arguments
     * must hold a parcelable under "user_data" whose gender, category and dob are present, because
     * they are read without checks.
     */
    private void intiVariables() {
        multiImageList = new ArrayList<>();
        dataBean = getArguments().getParcelable("user_data");
        marshmallowPermissions = new MarshmallowPermissions();
        calendar = Calendar.getInstance();
        idProofImagePath = "";
        multiImageString = "";
        multiImagePath = new ArrayList<>();
        genderArray = getActivity().getResources().getStringArray(R.array.gender);
        categoryArray = getActivity().getResources().getStringArray(R.array.companion_category);
        // Matches the stored gender to the resource list without regard to case, so a stored
        // "male" would select an entry "Male"; the first match wins.
        for (int i = 0; i < genderArray.length; i++) {
            if (dataBean.getGender().equalsIgnoreCase(genderArray[i])) {
                selectedIndexGender = i;
                break;
            }
        }
        for (int i = 0; i < categoryArray.length; i++) {
            if (dataBean.getCategory().equalsIgnoreCase(categoryArray[i])) {
                selectedIndexCategory = i;
                break;
            }
        }
        // The same pattern formats the birth date again in getData, so "07/04/1990" parses to 4
        // July 1990 and is sent back as "07/04/1990". If parsing fails, the stack trace is printed
        // and the calendar keeps the current date, which getData then sends.
        simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
        try {
            Date date = simpleDateFormat.parse(dataBean.getDob());
            calendar.setTime(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The auth token is read once here and passed to the profile update; the gallery upload
        // reads the preference again.
        prefManager = PrefManager.getInstance(getActivity());
        authToken = prefManager.getPreference("auth_token").toString();
    }

    private void setToolbarTitle() {
        editProfileBinding.toolbar.tvTitle.setText(R.string.edit_profile);
    }

    private void setListeners() {
        editProfileBinding.toolbar.ivBack.setOnClickListener(this);
        editProfileBinding.toolbar.tvSave.setOnClickListener(this);
        editProfileBinding.cvCategory.setOnClickListener(this);
        editProfileBinding.cvGender.setOnClickListener(this);
        editProfileBinding.editImage.setOnClickListener(this);
        editProfileBinding.tvChoosefile.setOnClickListener(this);
        editProfileBinding.tvStartTime.setOnClickListener(this);
        editProfileBinding.tvEndTime.setOnClickListener(this);
        editProfileBinding.btnAddPhotos.setOnClickListener(this);
        editProfileBinding.ivProfileImage.setOnClickListener(this);
    }

    /**
     * Lets the description box scroll its own text inside a scrolling parent. From the first touch
     * until the finger lifts, the parent is kept from taking the gesture.
     */
    private void setDescripitonListener() {
        editProfileBinding.etDescription.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Disallow the touch request for parent scroll on touch of child view
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        // Allow the touch request for parent scroll on touch of child view
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                // Returning false leaves the event unconsumed, so the EditText still handles it
                // for scrolling and cursor placement.
                return false;
            }
        });
    }

    /**
     * Fills the views from dataBean and seeds startTime and endTime from it, so a save with no
     * time changes resends the stored hours. Age is computed from the birth date by CommonUtils
     * rather than read from the profile.
     */
    private void setData() {
        startTime = dataBean.getAvailableStartTime();
        editProfileBinding.etFirstName.setText(dataBean.getFirstName());
        editProfileBinding.etLastName.setText(dataBean.getLastName());
        editProfileBinding.tvGender.setText(dataBean.getGender());
        editProfileBinding.tvEmail.setText(dataBean.getEmail());
        editProfileBinding.etMobileNumber.setText(dataBean.getMobileNumber());
        editProfileBinding.tvCategory.setText(dataBean.getCategory());
        editProfileBinding.tvUserName.setText(dataBean.getUserName());
        editProfileBinding.etAge.setText(CommonUtils.getAgeFromDate(dataBean.getDob()));
        startTime = dataBean.getAvailableStartTime();
        endTime = dataBean.getAvailableEndTime();
        // Shows the hours in the same "H:00" form that the time listener uses.
        editProfileBinding.tvStartTime.setText(dataBean.getAvailableStartTime()+":00");
        editProfileBinding.tvEndTime.setText(dataBean.getAvailableEndTime()+":00");
        // A missing price or "0" leaves the field blank, and isValid then blocks saving until a
        // price is typed.
        if (dataBean.getPrice() != null && !dataBean.getPrice().equalsIgnoreCase("0"))
            editProfileBinding.etPrice.setText(dataBean.getPrice());
        if (dataBean.getDescription() != null && dataBean.getDescription().length() > 0) {
            editProfileBinding.etDescription.setText(dataBean.getDescription());
            // Puts the cursor after the loaded text.
            editProfileBinding.etDescription.setSelection(dataBean.getDescription().length());
        }
        // Glide shows the placeholder while the avatar loads, and dontAnimate turns off its
        // transition.
        Glide.with(getActivity()).load(dataBean.getAvatar()).apply(new RequestOptions().placeholder(R.drawable.placeholder_profile).dontAnimate()).into(editProfileBinding.ivProfileImage);
        setImages();
    }

    /**
     * Only the first gallery entry is read, and it is split on commas into separate names. With no
     * gallery, the visibility of the button and the list is left as the layout sets it.
     */
    private void setImages() {
        if (dataBean.getGallery() != null && dataBean.getGallery().size() > 0) {
            // The pattern also strips spaces around commas: "a.jpg , b.jpg" yields ["a.jpg",
            // "b.jpg"]. The fixed-size result is copied into multiImageList, so the list can still
            // grow.
            List<String> items = Arrays.asList(dataBean.getGallery().get(0).split("\\s*,\\s*"));
            if (items != null && items.size() > 0) {
                multiImageList.addAll(items);
                setMultiImageAdpter();
                // Once names exist, the list takes the add button's place; further images are then
                // added through the adapter's add callback.
                editProfileBinding.btnAddPhotos.setVisibility(View.GONE);
                editProfileBinding.rvImageList.setVisibility(View.VISIBLE);
            } else {
                editProfileBinding.btnAddPhotos.setVisibility(View.VISIBLE);
                editProfileBinding.rvImageList.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Creates an adapter over the shared multiImageList, so later changes to that list only need
     * notifyDataSetChanged. This fragment is passed twice, once for each callback interface it
     * implements.
     */
    private void setMultiImageAdpter() {
        multiImageAdapter = new MultiImageAdapter(getActivity(), this, multiImageList, this);
        editProfileBinding.rvImageList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        editProfileBinding.rvImageList.setAdapter(multiImageAdapter);
    }

    /**
     * Dispatches taps on the views wired in setListeners. The time cases set isStartTime and the
     * image cases set isIdProofImage before opening a dialog, because the later callbacks read
     * those flags.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_start_time:
                isStartTime = true;
                showTimePickerDialog();
                break;
            case R.id.iv_profile_image:
                startOpenImageActivity(dataBean.getAvatar());
                break;
            case R.id.btn_add_photos:
                // With read access, the multi-image picker opens at once; otherwise only the
                // permission request is made here, and the picker is not opened.
                if (marshmallowPermissions.checkAccessReadstorePermission(getActivity()))
                    pickMultipleImageFromGallery();
                else {
                    marshmallowPermissions.requestReadStoragePermission(getActivity());
                }
                break;
            case R.id.tv_end_time:
                isStartTime = false;
                showTimePickerDialog();
                break;
            case R.id.tv_choosefile:
                isIdProofImage = true;
                showDialogToSelectImage();
                break;
            case R.id.edit_image:
                isIdProofImage = false;
                showDialogToSelectImage();
                break;
            case R.id.tv_save:
                if (isValid()) {
                    updateProfile();
                }
                break;
            case R.id.iv_back:
                getActivity().onBackPressed();
                break;
            case R.id.cv_category:
                showDialogForCategory();
                break;
            case R.id.cv_gender:
                showDialogForGender();
                break;
            case R.id.tv_age:
                showDatePickerForAge();
                break;
            default:
                break;
        }
    }

    /**
     * Single-choice gender list preselected at selectedIndexGender. Returning true accepts the
     * choice, which updates both the index and the shown text.
     */
    private void showDialogForGender() {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.select_gender)
                .items(R.array.gender)
                .itemsCallbackSingleChoice(selectedIndexGender, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        if (text != null) {
                            selectedIndexGender = which;
                            editProfileBinding.tvGender.setText(text.toString());
                            return true;
                        } else {
                            return false;
                        }

                    }
                })
                .positiveText(R.string.choose)
                .show();
    }

    /**
     * Builds a new 24-hour dialog on every call, starting at 00:00 rather than at the current
     * value; timeSetListener uses isStartTime to decide which hour to store.
     */
    private void showTimePickerDialog() {
        mTimePicker = new TimePickerDialog(getActivity(), timeSetListener, 00, 00, true);
        mTimePicker.setTitle("Select Time");
        mTimePicker.show();
    }

    /**
     * Follows the gender dialog's pattern, for the category list and selectedIndexCategory.
     */
    private void showDialogForCategory() {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.select_category)
                .items(R.array.companion_category)
                .itemsCallbackSingleChoice(selectedIndexCategory, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        if (text != null) {
                            selectedIndexCategory = which;
                            editProfileBinding.tvCategory.setText(text.toString());
                            return true;
                        } else {
                            return false;
                        }

                    }
                })
                .positiveText(R.string.choose)
                .show();
    }

    /**
     * Opens a date picker at today's date minus eighteen years and makes that the latest date
     * allowed.
     */
    private void showDatePickerForAge() {
        calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -18);
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {

            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        datePickerDialog.show();
    }

    /**
     * Offers the camera or the gallery as the source for the image that isIdProofImage currently
     * points at; the title reflects which image it is.
     */
    private void showDialogToSelectImage() {
        final CharSequence[] items = {getString(R.string.selct_from_camera),
                getString(R.string.select_from_gallery)
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        if (isIdProofImage)
            builder.setTitle(R.string.choose_id_proof);
        else
            builder.setTitle(R.string.choose_profile_pic);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // The camera needs write storage and then camera permission. Each missing
                // permission is requested from this fragment, and onRequestPermissionsResult
                // resumes the chain; for example, case 4 goes on to check the camera permission
                // once storage is granted.
                if (item == 0) {
                    if (marshmallowPermissions.checkAccessWritestorePermission(getActivity()))
                        if (marshmallowPermissions.checkCameraPermission(getActivity()))
                            pickImageFromCamera();
                        else
                            requestPermissions(new String[]{Manifest.permission.CAMERA}, MarshmallowPermissions.CAMERA_PERMISSION_REQUEST_CODE);
                    else
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                4);
                } else if (item == 1) {
                    // The gallery needs only read permission; once it is granted,
                    // onRequestPermissionsResult opens the gallery.
                    if (marshmallowPermissions.checkAccessReadstorePermission(getActivity()))
                        pickImageFromGallery();
                    else
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                MarshmallowPermissions.READ_STORAGE_PERMISSION_REQUEST_CODE);
                }
            }
        });
        // The cancel button only closes the dialog.
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.create().show();
    }

    /**
     * Starts the system camera and asks it to write the photo to fileUri. For this request, the
     * result intent's data is not used.
     */
    private void pickImageFromCamera() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // Stored in a field so that onActivityResult can find the file the camera wrote.
        fileUri = CommonUtils.getOutputMediaUri();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        startActivityForResult(intent, CAPTURE_IMAGE);
    }

    /**
     * Opens a chooser for a single image, whose content URI comes back under SELECT_FILE.
     */
    private void pickImageFromGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_FILE);
    }

    /**
     * Opens a chooser that allows several images, which come back either as ClipData or as one
     * data URI. The toast tells the user to long-press to select more.
     */
    private void pickMultipleImageFromGallery() {
        Toast.makeText(context, "Long press on images to select multiple images.", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent();
        intent.setType("image/*");
        // EXTRA_ALLOW_MULTIPLE exists from API 18, so older devices get a single-pick chooser.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_MULTIPLE_IMAGE);
    }

    /**
     * Routes picker results and ignores any result that is not RESULT_OK. A single pick or a
     * camera capture goes to loadImage, while a multi-image result is uploaded at once and added
     * to the gallery when the server answers.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELECT_FILE && resultCode == Activity.RESULT_OK) {
            try {
                // getImagePath turns the content URI into a file path; any exception in this step
                // is printed and the pick is dropped.
                loadImage(CommonUtils.getImagePath(data.getData(), getActivity()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == SELECT_MULTIPLE_IMAGE && resultCode == Activity.RESULT_OK) {
            // A multi-select result arrives as ClipData. A single pick arrives through getData.
            // Only this pick is uploaded; earlier picks are already in the gallery.
            multiImagePath.clear();
            if (data.getClipData() != null) {
                int count = data.getClipData().getItemCount();
                // The limit counts images already shown. With 3 in the list, picking 3 gives 6, so
                // the whole pick is rejected with a toast; picking 2 gives 5, so both are
                // uploaded.
                if (multiImageList.size() + count <= 5) {
                    for (int itemIndex = 0; itemIndex < count; itemIndex++) {
                        Uri imageuri = data.getClipData().getItemAt(itemIndex).getUri();
                        multiImagePath.add(CommonUtils.getImagePath(imageuri, getActivity()));
                        Log.e("uri", imageuri.getPath());
                    }
                    if (multiImagePath.size() > 0)
                        uploadMultipleImages(multiImagePath);
                } else {
                    Toast.makeText(getActivity(), "Can select maximum of 5 images.", Toast.LENGTH_SHORT).show();
                }
            } else if (data.getData() != null) {
                try {
                    // A single pick is uploaded only while fewer than five images are shown; at
                    // five it is dropped without a message.
                    if (multiImageList.size() + 1 <= 5) {
                        multiImagePath.add(CommonUtils.getImagePath(data.getData(), getActivity()));
                        uploadMultipleImages(multiImagePath);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == CAPTURE_IMAGE && resultCode == Activity.RESULT_OK && fileUri != null) {
            // The capture result is read through the URI saved before the camera was launched,
            // using its path part as the file path.
            loadImage(fileUri.getPath());
        }
    }

    /**
     * Ignores a null or empty path. An ID proof shows its path and is uploaded at once; a profile
     * picture is only kept and previewed, then sent with the next save.
     */
    private void loadImage(String filepath) {
        if (filepath != null && filepath.length() > 0) {
            if (isIdProofImage) {
                editProfileBinding.tvFileName.setText(filepath);
                uploadIdProof(filepath);
            } else {
                profileImagePath = filepath;
                Glide.with(getActivity()).load(filepath).apply(new RequestOptions().placeholder(R.drawable.placeholder_profile).dontAnimate()).into(editProfileBinding.ivProfileImage);
            }
        }
    }

    /**
     * Sends the file as the "idProof" multipart field, and only when a connection is available. On
     * status 200 with data, the returned string replaces idProofImagePath for the next save;
     * another status shows the server's message, and a failed call shows a retry message. Both
     * callbacks dismiss the progress dialog first.
     */
    private void uploadIdProof(String filePath) {
        if (CommonUtils.isInternetOn(getActivity())) {
            final MaterialDialog progressDialog = CommonUtils.getDialog(getActivity());
            if (progressDialog != null) {
                progressDialog.show();
            }
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            File file = new File(filePath);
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
                        // Only a successful HTTP response is examined; for any other response, the
                        // only effect is that the progress dialog closes.
                        if (response.isSuccessful()) {
                            UploadIdResponse data = response.body();
                            if (data.getStatus() == 200) {
                                if (data.getData() != null) {
                                    idProofImagePath = data.getData();
                                    CommonUtils.showSnackBar(editProfileBinding.tvGender, getString(R.string.id_proof_succes_message));
                                }
                            } else {
                                CommonUtils.showSnackBar(editProfileBinding.tvGender, data.getUserMessage());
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
                    CommonUtils.showSnackBar(editProfileBinding.tvGender, getString(R.string.msg_please_try_later));
                }
            });
        } else {
            CommonUtils.showSnackBar(editProfileBinding.tvGender, getString(R.string.no_internet_available_msg));
        }
    }

    /**
     * Resumes the action that needed a permission when the first result is granted; a denial does
     * nothing. In the first two cases, exceptions thrown while opening a picker are swallowed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MarshmallowPermissions.CAMERA_PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        pickImageFromCamera();
                    } catch (Exception ex) {

                    }
                }
                break;
            case MarshmallowPermissions.READ_STORAGE_PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        pickImageFromGallery();
                    } catch (Exception ex) {

                    }
                }

                break;
            // Write storage was granted for a camera capture. The camera permission is still
            // checked, and requested if missing, which leads to the camera case above.
            case 4:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (marshmallowPermissions.checkCameraPermission(getActivity())) {
                        pickImageFromCamera();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, MarshmallowPermissions.CAMERA_PERMISSION_REQUEST_CODE);
                    }

                }
                break;
            // A grant under this code reopens the multi-image picker.
            case 10:
                if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    pickMultipleImageFromGallery();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the multipart update: each value from getData becomes a plain-text part, as do the
     * stored ID proof value, the description and the joined gallery names. On status 200, the
     * returned profile is broadcast when present and the success dialog appears; any other status
     * shows the server's message.
     */
    private void updateProfile() {
        if (CommonUtils.isInternetOn(getActivity())) {
            final MaterialDialog progressDialog = CommonUtils.getDialog(getActivity());
            if (progressDialog != null) {
                progressDialog.show();
            }
            // getData has to run before the description and gallery parts are built, because it
            // fills descripiton and multiImageString.
            SignUpRequest signUpRequest = getData();
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            RequestBody rbFirstName = RequestBody.create(MediaType.parse("text/plain"), signUpRequest.getFirstName());
            RequestBody rbLastName = RequestBody.create(MediaType.parse("text/plain"), signUpRequest.getLastName());
            RequestBody rbUserName = RequestBody.create(MediaType.parse("text/plain"), signUpRequest.getUserName());
            RequestBody rbEmail = RequestBody.create(MediaType.parse("text/plain"), signUpRequest.getEmail());
            RequestBody rbAge = RequestBody.create(MediaType.parse("text/plain"), signUpRequest.getAge());
            RequestBody rbMobileNumber = RequestBody.create(MediaType.parse("text/plain"), signUpRequest.getMobileNumber());
            RequestBody rbGender = RequestBody.create(MediaType.parse("text/plain"), signUpRequest.getGender());
            RequestBody rbDob = RequestBody.create(MediaType.parse("text/plain"), signUpRequest.getDob());
            RequestBody rbType = RequestBody.create(MediaType.parse("text/plain"), signUpRequest.getType());
            RequestBody rbCategory = RequestBody.create(MediaType.parse("text/plain"), signUpRequest.getCategory());
            // Carries the value from the last ID proof upload, not a file.
            RequestBody rbIdInfo = RequestBody.create(MediaType.parse("text/plain"), idProofImagePath);
            RequestBody rbPrice = RequestBody.create(MediaType.parse("text/plain"), signUpRequest.getPrice());
            RequestBody rbAvailableHours = RequestBody.create(MediaType.parse("text/plain"), signUpRequest.getAvailableHours());
            RequestBody rbStartTime = RequestBody.create(MediaType.parse("text/plain"), signUpRequest.getAvailableStartTime());
            RequestBody rbEndTime = RequestBody.create(MediaType.parse("text/plain"), signUpRequest.getAvailableEndTime());
            RequestBody rbDescription = RequestBody.create(MediaType.parse("text/plain"), descripiton);
            RequestBody rbMultiImages = RequestBody.create(MediaType.parse("text/plain"), multiImageString);
            Call<GetProfileResponse> updateProfileCall;
            // The avatar file part is added only when a new picture was chosen; otherwise null is
            // passed in its place.
            if (profileImagePath != null && profileImagePath.length() > 0) {
                File file = new File(profileImagePath);
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                MultipartBody.Part body = MultipartBody.Part.createFormData("avatar", file.getName(), requestFile);
                updateProfileCall = apiInterface.updateEscortProfile(authToken, body, rbFirstName, rbLastName, rbUserName, rbGender, rbType, rbEmail, rbMobileNumber, rbDob, rbAge, rbIdInfo, rbCategory, rbPrice, rbDescription, rbMultiImages, rbAvailableHours, rbStartTime, rbEndTime);
            } else {
                updateProfileCall = apiInterface.updateEscortProfile(authToken, null, rbFirstName, rbLastName, rbUserName, rbGender, rbType, rbEmail, rbMobileNumber, rbDob, rbAge, rbIdInfo, rbCategory, rbPrice, rbDescription,rbMultiImages, rbAvailableHours, rbStartTime, rbEndTime);
            }
            updateProfileCall.enqueue(new Callback<GetProfileResponse>() {
                @Override
                public void onResponse(@NonNull Call<GetProfileResponse> call, @NonNull Response<GetProfileResponse> response) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    try {
                        if (response.isSuccessful()) {
                            GetProfileResponse data = response.body();
                            if (data.getStatus() == 200) {
                                if (data.getData() != null) {
                                    updateData(data.getData());
                                }
                                showUpdateSuccesDialog();
                            } else {
                                CommonUtils.showSnackBar(editProfileBinding.tvGender, data.getUserMessage());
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
                    CommonUtils.showSnackBar(editProfileBinding.tvGender, getString(R.string.msg_please_try_later));
                }
            });
        } else {
            CommonUtils.showSnackBar(editProfileBinding.tvGender, getString(R.string.no_internet_available_msg));
        }
    }

    /**
     * Uploads every path in the list in one request, authorised with the token from preferences.
     * On status 200, each returned name is inserted into multiImageList and the adapter is
     * refreshed, or created if none exists yet. Snackbars are shown only while the fragment's root
     * view exists.
     */
    private void uploadMultipleImages(List<String> multiImagePath) {
        final MaterialDialog pDialog = CommonUtils.getDialog(getActivity());
        if (pDialog != null) {
            pDialog.show();
        }
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // One part per path, all under the same "gallery" field name.
        MultipartBody.Part[] parts = new MultipartBody.Part[multiImagePath.size()];
        for (int index = 0; index < multiImagePath.size(); index++) {
            File file = new File(multiImagePath.get(index));
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            parts[index] = MultipartBody.Part.createFormData("gallery", file.getName(), requestFile);
        }
        Call<UpdateMultipleImageResponse> call = apiInterface.uploadMultiImages(prefManager.getPreference("auth_token").toString(),parts);
        call.enqueue(new Callback<UpdateMultipleImageResponse>() {
            @Override
            public void onResponse(Call<UpdateMultipleImageResponse> call, Response<UpdateMultipleImageResponse> response) {
                try {
                    if (pDialog != null) {
                        pDialog.dismiss();
                    }
                    if (response.isSuccessful()) {
                        UpdateMultipleImageResponse result = response.body();
                        if (result.getStatus() == 200) {
                            if (result.getData() != null && result.getData().size() > 0) {
                                for (int i = 0; i < result.getData().size(); i++) {
                                    editProfileBinding.btnAddPhotos.setVisibility(View.GONE);
                                    editProfileBinding.rvImageList.setVisibility(View.VISIBLE);
                                    // Inserting each name at index 0 reverses the returned order:
                                    // returned [x, y] in front of existing [a] gives [y, x, a].
                                    multiImageList.add(0, result.getData().get(i));
                                }
                                // The adapter is still null when the profile had no gallery, so
                                // the first successful upload creates it.
                                if (multiImageAdapter != null)
                                    multiImageAdapter.notifyDataSetChanged();
                                else setMultiImageAdpter();
                            }

                        } else {
                            if (getView() != null)
                                CommonUtils.showSnackBar(getView(), result.getUserMessage());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<UpdateMultipleImageResponse> call, Throwable t) {
                if (pDialog != null) {
                    pDialog.dismiss();
                }
                if (getView() != null)
                    CommonUtils.showSnackBar(getView(), getString(R.string.msg_please_try_later));
            }
        });
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, showing its message. Only
     * the first three checks also move focus to the failing field. Start and end each need shown
     * text and a set hour, and the price must not be blank.
     */
    private boolean isValid() {
        if (editProfileBinding.etFirstName.getText().toString().trim().isEmpty()) {
            clearFocus();
            CommonUtils.showSnackBar(editProfileBinding.tvGender, getString(R.string.validation_first_name));
            editProfileBinding.etFirstName.requestFocus();
            return false;
        } else if (editProfileBinding.etLastName.getText().toString().trim().isEmpty()) {
            clearFocus();
            CommonUtils.showSnackBar(editProfileBinding.tvGender, getString(R.string.validation_last_name));
            editProfileBinding.etLastName.requestFocus();
            return false;
        } else if (editProfileBinding.etMobileNumber.getText().toString().trim().isEmpty()) {
            clearFocus();
            CommonUtils.showSnackBar(editProfileBinding.tvGender, getString(R.string.validation_phone_number));
            editProfileBinding.etMobileNumber.requestFocus();
            return false;
        } else if (editProfileBinding.tvCategory.getText().toString().trim().isEmpty()) {
            clearFocus();
            CommonUtils.showSnackBar(editProfileBinding.tvGender, getString(R.string.validation_looking_for_escort));
            return false;
        } else if (editProfileBinding.tvStartTime.getText().toString().isEmpty() || startTime == -1) {
            CommonUtils.showSnackBar(editProfileBinding.tvGender, getString(R.string.select_start_time));
            return false;
        } else if (editProfileBinding.tvEndTime.getText().toString().isEmpty() || endTime == -1) {
            CommonUtils.showSnackBar(editProfileBinding.tvGender, getString(R.string.select_end_time));
            return false;
        } else if (editProfileBinding.etPrice.getText().toString().trim().isEmpty()) {
            CommonUtils.showSnackBar(editProfileBinding.tvGender, getString(R.string.enter_price));
            return false;
        }
        return true;

    }

    /**
     * Clears focus from the editable fields so that the requestFocus that follows lands on the
     * failing one.
     */
    private void clearFocus() {
        editProfileBinding.etFirstName.clearFocus();
        editProfileBinding.etLastName.clearFocus();
        editProfileBinding.etMobileNumber.clearFocus();
    }

    /**
     * Confirmation that back and outside taps cannot dismiss. Its OK button closes the dialog and
     * then navigates back through the activity.
     */
    private void showUpdateSuccesDialog() {
        MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .title(getActivity().getString(R.string.app_name))
                .content(getActivity().getString(R.string.profile_updated_successfully))
                .positiveText(android.R.string.ok)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        getActivity().onBackPressed();
                    }
                })
                .build();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Saves the returned price in preferences and sends the returned profile in a local broadcast
     * with action "update_profile_ui", under "user_data", the same key this fragment reads its
     * argument from.
     */
    private void updateData(DataBean data) {
        prefManager.savePreference("companionPrice",data.getPrice());
        Intent intent = new Intent("update_profile_ui");
        intent.putExtra("user_data", data);
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);

    }

    /**
     * Reads the current view values into a request, trimming most text fields; category and age
     * are taken as shown. Type is fixed to "escort", and the birth date is formatted from the
     * shared calendar as MM/dd/yyyy. As side effects it sets descripiton and, when the gallery has
     * names, multiImageString, both of which updateProfile reads.
     */
    private SignUpRequest getData() {
        if (multiImageList != null && multiImageList.size() > 0) {
            multiImageString = TextUtils.join(",", multiImageList);
        }
        descripiton = editProfileBinding.etDescription.getText().toString().trim();
        SignUpRequest signUpRequest = new SignUpRequest();
        signUpRequest.setFirstName(editProfileBinding.etFirstName.getText().toString().trim());
        signUpRequest.setLastName(editProfileBinding.etLastName.getText().toString().trim());
        signUpRequest.setUserName(editProfileBinding.tvUserName.getText().toString().trim());
        signUpRequest.setEmail(editProfileBinding.tvEmail.getText().toString().trim());
        signUpRequest.setGender(editProfileBinding.tvGender.getText().toString().trim());
        signUpRequest.setMobileNumber(editProfileBinding.etMobileNumber.getText().toString().trim());
        signUpRequest.setCategory(editProfileBinding.tvCategory.getText().toString());
        signUpRequest.setType("escort");
        signUpRequest.setAge(editProfileBinding.etAge.getText().toString());
        signUpRequest.setDob(simpleDateFormat.format(calendar.getTime()));
        signUpRequest.setAvailableStartTime(startTime + "");
        signUpRequest.setAvailableEndTime(endTime + "");
        // Hours are end minus start, so 9 to 17 sends "8".
        signUpRequest.setAvailableHours((endTime - startTime) + "");
        signUpRequest.setPrice(editProfileBinding.etPrice.getText().toString().trim());
        return signUpRequest;
    }

    /**
     * Positions are one higher than list indexes, so position 1 removes the first name. Removal
     * changes only the local list; the server receives it on the next save through the joined
     * names.
     */
    @Override
    public void onCloseClick(int position) {
        if (multiImageList.size() >= position) {
            multiImageList.remove(position - 1);
            if (multiImageAdapter != null)
                multiImageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Opens the multi-image picker when read permission is held; the five-image limit is checked
     * again when the result arrives.
     */
    @Override
    public void onAddClick(int position) {
        if (multiImageList.size() <= 5) {
            if (marshmallowPermissions.checkAccessReadstorePermission(getActivity())) {
                pickMultipleImageFromGallery();
            } else {
                marshmallowPermissions.requestReadStoragePermission(getActivity());
            }
        }
    }

    /**
     * Opens the tapped gallery image full screen, building its address from WebServices.imageHost
     * followed by the stored name; position 1 maps to index 0.
     */
    @Override
    public void onClick(int position) {
        if (multiImageList.size() > (position - 1)) {
            startOpenImageActivity(WebServices.imageHost("https://api.companion-host.example") + multiImageList.get(position - 1));
        }
    }

    /**
     * Passes the address to ViewImageActivity under "imageUrl"; both the avatar and gallery images
     * use this.
     */
    private void startOpenImageActivity(String imageUrl) {
        Intent intent = new Intent(getActivity(), ViewImageActivity.class);
        intent.putExtra("imageUrl", imageUrl);
        startActivity(intent);
    }
}
