/*
 * Shows one booking, fetched by the id in the launching intent. It displays the other party's
 * profile, their distance and locality, the booking date and hour range, and a status button whose
 * label and tag depend on the booking status, the viewer's role and the time the screen opened.
 * onCreate wires the views before the fetch. The response stores dataBean, which setJobSTatus,
 * onClick and acceptOrRejectBooking read later. Taps on the status card are routed by its string
 * tag, and accept, cancel and complete post a status code ("1", "2", "3") and then update the
 * buttons locally. Leaving the screen opens HomeActivity for clients and CompanionActivity
 * otherwise.
 */
package com.norvotia.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatRatingBar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonObject;
import com.norvotia.R;
import com.norvotia.client.ApiClient;
import com.norvotia.companion.CompanionActivity;
import com.norvotia.databinding.ActivityBookingNotificationBinding;
import com.norvotia.databinding.LayoutDialogSubmitReviewBinding;
import com.norvotia.interfaces.ApiInterface;
import com.norvotia.responsebeans.BlockOrFavoriteResponse;
import com.norvotia.responsebeans.NotificationBookingResponse;
import com.norvotia.responsebeans.SubmitReviewResponse;
import com.norvotia.utils.CommonUtils;
import com.norvotia.utils.PrefManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles clicks for the back icon, mail, phone, accept, cancel and status-card views through one
 * onClick.
 */
public class BookingNotificationActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Inflated in onCreate. Network callbacks and the geocoding task write into its views after
     * the screen is shown.
     */
    private ActivityBookingNotificationBinding binding;
    /**
     * Set in setData, so it stays false until a booking arrives, and startDashBoardActivity then
     * opens CompanionActivity.
     */
    private boolean isClient;
    /**
     * startTime and endTime are rebuilt from the booking date and hours in setJobSTatus.
     * currentTime is captured once in initVariables and never refreshed, so labels reflect the
     * moment the screen opened.
     */
    private Calendar startTime, endTime, currentTime;
    /**
     * Parses booking dates as day/month/year and is used only in setJobSTatus.
     */
    private SimpleDateFormat sdf;
    private PrefManager prefManager;
    /**
     * The token is read once here for the fetch and the review. acceptOrRejectBooking reads the
     * preference again instead.
     */
    private String authToken, bookingId;
    /**
     * Null until the first successful fetch. Status changes are written back into it so
     * setJobSTatus and onClick see them.
     */
    private NotificationBookingResponse.DataBean dataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the other setup calls, since each of them touches views of the binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_booking_notification);
        initVariables();
        setLayout();
        setToolbarTitle();
        setListeners();
        // Runs last, so listeners and the initial "0" tag are in place before any response can
        // arrive.
        getBookingData();
    }

    private void initVariables() {
        startTime = Calendar.getInstance();
        endTime = Calendar.getInstance();
        currentTime = Calendar.getInstance();

        // No locale is passed, so the default locale applies.
        sdf = new SimpleDateFormat("dd/MM/yyyy");

        prefManager = PrefManager.getInstance(this);
        // The preference comes back as an Object and is cast to String.
        authToken = (String) prefManager.getPreference("auth_token");
        // Passed unchanged to the request, whatever the launcher supplied.
        bookingId = getIntent().getStringExtra("bookingId");
    }

    private void getBookingData() {
        // getDialog may return null, so each use here is null-checked.
        MaterialDialog materialDialog = CommonUtils.getDialog(this);
        if (materialDialog != null)
            materialDialog.show();
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // Retrofit on Android runs the enqueued callbacks on the main thread, which lets them
        // update views directly.
        Call<NotificationBookingResponse> call = apiInterface.getBookingDetail(authToken, bookingId);
        call.enqueue(new Callback<NotificationBookingResponse>() {
            @Override
            public void onResponse(@NonNull Call<NotificationBookingResponse> call, @NonNull Response<NotificationBookingResponse> response) {
                // The progress dialog is dismissed first, so it closes even if handling the body
                // throws. Such an exception (no body on an HTTP error, no booking) shows the
                // try-later message.
                try {
                    if (materialDialog != null)
                        materialDialog.dismiss();
                    NotificationBookingResponse bookingResponse = response.body();

                    // The status checked is the one in the body, not the HTTP code.
                    if (bookingResponse.getStatus() == 200) {
                        if (bookingResponse.getData() != null) {
                            // The field must be assigned before setData, because setData calls
                            // setJobSTatus, which reads this field and not its argument. Only the
                            // first booking in the list is used. An empty list throws into the
                            // catch below.
                            dataBean = bookingResponse.getData().get(0);
                            setData(bookingResponse.getData().get(0));
                        }
                    } else {
                        // A non-200 body status shows the server's own user message.
                        CommonUtils.showSnackBar(binding.tvAbout, bookingResponse.getUserMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    CommonUtils.showSnackBar(binding.tvAbout, getString(R.string.msg_please_try_later));
                }
            }

            @Override
            public void onFailure(@NonNull Call<NotificationBookingResponse> call, @NonNull Throwable t) {
                // Transport failures close the progress dialog and show the generic retry message.
                if (materialDialog != null)
                    materialDialog.dismiss();
                CommonUtils.showSnackBar(binding.tvAbout, getString(R.string.msg_please_try_later));
            }
        });
    }


    private void setLayout() {
        // Tag "0" matches no case in onClick, so the status card does nothing until setJobSTatus
        // or a status change sets "200", "100" or "300".
        binding.cvJobStatus.setTag("0");
    }


    private void setToolbarTitle() {
        binding.toolbar.tvTitle.setText(R.string.my_bookings);
    }

    /**
     * Every view here routes into onClick below. The read-more label gets its own listener in
     * setDecriptionLayout.
     */
    private void setListeners() {
        binding.toolbar.ivBack.setOnClickListener(this);
        binding.tvMail.setOnClickListener(this);
        binding.tvPhoneNumber.setOnClickListener(this);
        binding.cvAcceptBooking.setOnClickListener(this);
        binding.cvCancelBooking.setOnClickListener(this);
        binding.cvJobStatus.setOnClickListener(this);
    }

    /**
     * The role comes from the "is_client" preference equal to "client". A client sees the escort's
     * details (getEscortId), and anyone else sees the booking user's (getUserId). The status
     * button is configured first, through the dataBean field.
     */
    private void setData(NotificationBookingResponse.DataBean dataBean) {
        if (prefManager.isPreferenceExists("is_client") && prefManager.getPreference("is_client").equals("client")) {
            isClient = true;
            setJobSTatus(true);
            binding.tvName.setText(dataBean.getEscortId().getUserName());
            // Wraps the computed age in parentheses, for example "(27)".
            binding.tvAge.setText("(" + CommonUtils.getAgeFromDate(dataBean.getEscortId().getDob()) + ")");
            Glide.with(this)
                    .load(dataBean.getEscortId().getAvatar())
                    .apply(new RequestOptions().placeholder(R.drawable.placeholder_profile).dontAnimate())
                    .into(binding.ivProfileImage);
            // The overload is chosen by the location bean's type.
            setDistance(dataBean.getEscortId().getLocation());

            // An empty or null description skips the call, so tvAbout keeps its layout text and
            // the fallback branch in setDecriptionLayout is not reached from here.
            if (dataBean.getEscortId().getDescription() != null && dataBean.getEscortId().getDescription().length() > 0)
                setDecriptionLayout(dataBean.getEscortId().getDescription());

            binding.tvPhoneNumber.setText(dataBean.getEscortId().getMobileNumber());
            binding.tvMail.setText(dataBean.getEscortId().getEmail());

            // look up the locality for the user's coordinates
            new GetAddress().execute(dataBean.getEscortId().getLocation().getCoordinates().get(0),
                    dataBean.getEscortId().getLocation().getCoordinates().get(1));

        } else {
            setJobSTatus(false);
            isClient = false;
            binding.tvName.setText(dataBean.getUserId().getUserName());
            binding.tvAge.setText("(" + CommonUtils.getAgeFromDate(dataBean.getUserId().getDob()) + ")");
            Glide.with(this)
                    .load(dataBean.getUserId().getAvatar())
                    .apply(new RequestOptions().placeholder(R.drawable.placeholder_profile).dontAnimate())
                    .into(binding.ivProfileImage);
            setDistance(dataBean.getUserId().getLocation());

            if (dataBean.getUserId().getDescription() != null && dataBean.getUserId().getDescription().length() > 0)
                setDecriptionLayout(dataBean.getUserId().getDescription());

            binding.tvPhoneNumber.setText(dataBean.getUserId().getMobileNumber());
            binding.tvMail.setText(dataBean.getUserId().getEmail());

            // look up the locality for the user's coordinates
            new GetAddress().execute(dataBean.getUserId().getLocation().getCoordinates().get(0),
                    dataBean.getUserId().getLocation().getCoordinates().get(1));

        }

        // The date string is shown exactly as received.
        binding.tvDate.setText(dataBean.getBookingDate());
        // Start 9 and end 15 give "9am-3pm".
        binding.tvTime.setText(getTimeInAmPm(dataBean.getBookingStartTime()) + "-" + getTimeInAmPm(dataBean.getBookingEndTime()));
    }

    /**
     * Collapses the description to two lines and shows the read-more label only when the text
     * needs more room.
     */
    private void setDecriptionLayout(String description) {
        if (description != null && description.length() > 0) {
            binding.tvAbout.setText(description);
            // Takes tvAbout's paint flags, adds underline, and applies the result to the read-more
            // label.
            binding.tvReadmore.setPaintFlags(binding.tvAbout.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            binding.tvAbout.setMaxLines(2);

            // Posting defers the check until after layout, when getLineCount has a value.
            binding.tvAbout.post(new Runnable() {
                @Override
                public void run() {
                    Log.e("line count", String.valueOf(binding.tvAbout.getLineCount()));
                    if (binding.tvAbout.getLineCount() > 2) {
                        binding.tvReadmore.setVisibility(View.VISIBLE);
                        binding.tvReadmore.setText(getResources().getText(R.string.read_more));
                        // The selected state records "collapsed": the next tap expands.
                        binding.tvReadmore.setSelected(true);
                    } else
                        binding.tvReadmore.setVisibility(View.GONE);
                }

            });
        } else {
            binding.tvAbout.setText(getString(R.string.no_description_available));
        }

        // Attached in both branches, so the label always toggles when tapped.
        binding.tvReadmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readMore(binding.tvReadmore, binding.tvAbout);
            }
        });
    }

    /**
     * Selected means collapsed: a tap shows all lines and "read less" and clears the selection.
     * Otherwise it goes back to two lines with an end ellipsis and "read more" and marks it
     * selected.
     */
    private void readMore(TextView mReadMore, TextView mDescription) {
        if (mReadMore.isSelected()) {
            mReadMore.setText(getString(R.string.read_less));
            mDescription.setMaxLines(Integer.MAX_VALUE);
            mReadMore.setSelected(false);
        } else {
            mReadMore.setText(getString(R.string.read_more));
            mDescription.setMaxLines(2);
            mDescription.setEllipsize(TextUtils.TruncateAt.END);
            mReadMore.setSelected(true);
        }
    }


    /**
     * Reads the dataBean field, not an argument, so the field must already be set. The parameter
     * only picks between the client and companion branches.
     */
    private void setJobSTatus(boolean isClient) {

        try {
            // The parsed date is midnight, so AM_PM is AM and seconds and milliseconds are zero.
            // On a ParseException the calendars keep their earlier values.
            Date date = sdf.parse(dataBean.getBookingDate());
            startTime.setTime(date);
            endTime.setTime(date);
            // Calendar.HOUR is the 12-hour field, but the lenient calendar adds it to the AM half.
            // An hour of 15 becomes 15:00 on the booking day.
            startTime.set(Calendar.HOUR, dataBean.getBookingStartTime());
            startTime.set(Calendar.MINUTE, 0);
            endTime.set(Calendar.HOUR, dataBean.getBookingEndTime());
            endTime.set(Calendar.MINUTE, 0);
            Log.e("start time", startTime.getTime().toString());
            Log.e("end time", endTime.getTime().toString());
            Log.e("current time", currentTime.getTime().toString());

        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Resets the three buttons on every call, so calling again after a status change starts
        // from a known state.
        binding.cvAcceptBooking.setVisibility(View.GONE);
        binding.cvCancelBooking.setVisibility(View.GONE);
        binding.cvJobStatus.setVisibility(View.VISIBLE);


        // Status 0 is pending. A client gets a cancel action (tag "200"), and a companion gets the
        // accept and cancel pair instead of the status card.
        if (dataBean.getBookingStatus() == 0) { // terms if not accepted by companion
            if (isClient) { //Client
                binding.btnJobStatus.setText(getString(R.string.cancel_booking));
                binding.cvJobStatus.setTag("200");
            } else { //Companion
                binding.cvAcceptBooking.setVisibility(View.VISIBLE);
                binding.cvCancelBooking.setVisibility(View.VISIBLE);
                binding.cvJobStatus.setVisibility(View.GONE);
            }
        }

        // Status 1 is accepted. The label follows the position of currentTime relative to the
        // window. A time exactly equal to the start or end matches no branch and leaves the label
        // unchanged.
        if (dataBean.getBookingStatus() == 1) {
            //term accepted by companion
            if (currentTime.before(startTime)) {

                if (isClient) //Client
                    binding.btnJobStatus.setText(getString(R.string.start_job));
                else //Companion
                    binding.btnJobStatus.setText(getString(R.string.start_job));

            } else if (currentTime.after(startTime) && currentTime.before(endTime)) {

                if (isClient) //Client
                    binding.btnJobStatus.setText(getString(R.string.job_started));
                else //Companion
                    binding.btnJobStatus.setText(getString(R.string.job_started));

            } else if (currentTime.after(endTime)) {

                // Only a client past the end time gets tag "100", which makes onClick post status
                // "3".
                if (isClient) { //Client
                    binding.cvJobStatus.setTag("100");
                    binding.btnJobStatus.setText(R.string.complete_job);
                } else {//Companion
                    binding.btnJobStatus.setText(getString(R.string.job_completed));
                }

            }
        } else if (dataBean.getBookingStatus() == 2) {
            // Status 2 is cancelled. Only the label changes, and the tag keeps its previous value.
            binding.btnJobStatus.setText(R.string.job_cancelled);
        } else if (dataBean.getBookingStatus() == 3) {
            // Status 3 follows the same time windows as status 1, but after the end a client gets
            // tag "300", which opens the rating dialog.
            if (currentTime.before(startTime)) {

                if (isClient) //Client
                    binding.btnJobStatus.setText(getString(R.string.start_job));
                else //Companion
                    binding.btnJobStatus.setText(getString(R.string.start_job));

            } else if (currentTime.after(startTime) && currentTime.before(endTime)) {

                if (isClient) //Client
                    binding.btnJobStatus.setText(getString(R.string.job_started));
                else //Companion
                    binding.btnJobStatus.setText(getString(R.string.job_started));

            } else if (currentTime.after(endTime)) {

                if (isClient) { //Client
                    binding.cvJobStatus.setTag("300");
                    binding.btnJobStatus.setText(getString(R.string.rate_now));
                } else {
                    binding.btnJobStatus.setText(getString(R.string.job_completed));
                }
            }
        }
    }


    /**
     * Distance from the stored "latitude" and "longitude" preferences (default "0") to the
     * coordinates at index 0 and 1. Any exception is logged and the label is left as it was.
     */
    private void setDistance(NotificationBookingResponse.DataBean.UserIdBean.LocationBean clientLocation) {
        try {
            double distance = CommonUtils.getDistance(Double.parseDouble(prefManager.getPreference("latitude", "0")),
                    Double.parseDouble(prefManager.getPreference("longitude", "0")),
                    clientLocation.getCoordinates().get(0), clientLocation.getCoordinates().get(1));
            // The cast truncates: 12.9 shows as "12 miles away".
            binding.tvLocation.setText((int) distance + " miles away");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same computation for the escort's location type, which is a separate nested class and needs
     * its own overload.
     */
    private void setDistance(NotificationBookingResponse.DataBean.EscortIdBean.LocationBean escortLocation) {
        try {
            double distance = CommonUtils.getDistance(Double.parseDouble(prefManager.getPreference("latitude", "0")),
                    Double.parseDouble(prefManager.getPreference("longitude", "0")),
                    escortLocation.getCoordinates().get(0), escortLocation.getCoordinates().get(1));
            binding.tvLocation.setText((int) distance + " miles away");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns a whole 24-hour value into a 12-hour label with an am or pm suffix.
     */
    private String getTimeInAmPm(int time) {
        // Hours are whole 24-hour values: 0 gives "12am", 9 gives "9am", 12 gives "12pm", 15 gives "3pm".
        if (time >= 12)
            return (time == 12 ? 12 : time - 12) + "pm";
        return (time == 0 ? 12 : time) + "am";
    }


    @Override
    public void onClick(View view) {
        // Routes each registered view id to its action.
        switch (view.getId()) {
            case R.id.tv_mail:
                CommonUtils.openMailApp(this, binding.tvMail.getText().toString());
                break;
            case R.id.tv_phone_number:
                CommonUtils.startDialer(this, binding.tvPhoneNumber.getText().toString());
                break;
            case R.id.iv_back:
                startDashBoardActivity();
                break;
            case R.id.cv_accept_booking:
                // "1" is the accept code sent to the server.
                acceptOrRejectBooking("1");
                break;
            case R.id.cv_cancel_booking:
                // Cancel always goes through a confirmation dialog before posting "2".
                cancelBookingAlert(this);
                break;
            case R.id.cv_job_status:
                // The tag is always a String here because setLayout sets "0" before listeners are
                // attached. Any other tag does nothing.
                if (view.getTag().equals("200"))
                    cancelBookingAlert(this);
                else if (view.getTag().equals("100")) // it means user has completed the booking so now he can rate
                    acceptOrRejectBooking("3");
                else if (view.getTag().equals("300"))
                    showDialogForRating(dataBean.getEscortId().get_id());
                break;
        }

    }

    /**
     * Only the confirm button posts status "2". No cancel listener is set.
     */
    public void cancelBookingAlert(Activity activity) {
        SweetAlertDialog pDialog = new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(activity.getString(R.string.are_you_sure))
                .setContentText(activity.getString(R.string.you_want_to_cancel_this_booking))
                .setConfirmText(activity.getString(android.R.string.ok))
                .setCancelText(activity.getString(android.R.string.cancel));

        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                acceptOrRejectBooking("2");
            }
        });
        pDialog.show();
    }

    /**
     * finish removes this screen so back navigation does not return to it.
     */
    private void startDashBoardActivity() {
        Intent intent;
        if (isClient)
            intent = new Intent(this, HomeActivity.class);
        else
            intent = new Intent(this, CompanionActivity.class);
        startActivity(intent);
        finish();
    }


    /**
     * Posts a status code ("1" accept, "2" cancel, "3" complete) with a JSON body holding only the
     * booking's _id. On a 200 status it updates dataBean and the buttons without fetching again.
     */
    private void acceptOrRejectBooking(String bookingStatus) {

        if (CommonUtils.isInternetOn(BookingNotificationActivity.this)) {

            final MaterialDialog pDialog = CommonUtils.getDialog(BookingNotificationActivity.this);

            if (pDialog != null)
                pDialog.show();

            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("bookingId", dataBean.get_id());


            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            // The token is read from preferences again and converted with toString, not taken from
            // authToken.
            Call<BlockOrFavoriteResponse> call = apiInterface.acceptOrRejectBooking(prefManager.getPreference("auth_token").toString(), bookingStatus, jsonObject);
            call.enqueue(new Callback<BlockOrFavoriteResponse>() {
                @Override
                public void onResponse(Call<BlockOrFavoriteResponse> call, Response<BlockOrFavoriteResponse> response) {
                    try {
                        if (pDialog != null)
                            pDialog.dismiss();

                        // An unsuccessful HTTP response only closes the progress dialog, and the
                        // screen stays unchanged.
                        if (response.isSuccessful()) {
                            BlockOrFavoriteResponse blockOrFavoriteResponse = response.body();
                            if (blockOrFavoriteResponse.getStatus() == 200) {

                                binding.cvCancelBooking.setVisibility(View.GONE);
                                binding.cvAcceptBooking.setVisibility(View.GONE);
                                binding.cvJobStatus.setVisibility(View.VISIBLE);

                                // Keeps the local copy in step, so a later setJobSTatus or onClick
                                // sees the new status.
                                if (dataBean != null)
                                    dataBean.setBookingStatus(Integer.parseInt(bookingStatus));

                                // After accepting, setJobSTatus is rerun and then its tag and
                                // label are overridden with "0" and start-job, whatever the time.
                                if (bookingStatus.equalsIgnoreCase("1")) {
                                    setJobSTatus(isClient);
                                    binding.cvJobStatus.setTag("0");
                                    binding.btnJobStatus.setText(R.string.start_job);

                                } else if (bookingStatus.equalsIgnoreCase("2")) {
                                    // A cancelled booking gets tag "0", so the card takes no
                                    // further action.
                                    binding.cvJobStatus.setTag("0");
                                    binding.btnJobStatus.setText(R.string.job_cancelled);

                                } else {
                                    // Any other code, in practice "3", sets tag "300" so the next
                                    // tap opens the rating dialog.
                                    binding.cvJobStatus.setTag("300");
                                    binding.btnJobStatus.setText(R.string.rate_now);
                                }

                            } else {
                                if (binding.getRoot() != null)
                                    CommonUtils.showSnackBar(binding.getRoot(), blockOrFavoriteResponse.getUserMessage());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<BlockOrFavoriteResponse> call, Throwable t) {
                    if (pDialog != null)
                        pDialog.dismiss();

                    if (binding.getRoot() != null)
                        CommonUtils.showSnackBar(binding.getRoot(), getString(R.string.msg_please_try_later));
                }
            });
        } else {
            // Offline, no request is made and only a snackbar is shown.
            if (binding.getRoot() != null)
                CommonUtils.showSnackBar(binding.getRoot(), getString(R.string.no_internet_available_msg));
        }
    }


    /**
     * Builds a title-less review dialog that fills the window over a translucent background.
     * Submitting with zero stars is refused, and otherwise the rating, trimmed message and escort
     * id go to submitRating.
     */
    private void showDialogForRating(final String escortId) {
        final View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_dialog_submit_review, null);
        final LayoutDialogSubmitReviewBinding layoutDialogSubmitReview = DataBindingUtil.bind(dialogView);
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        changeRatingBarColor(layoutDialogSubmitReview.ratingBar);
        // The layout params are built here but applied only after setContentView, through
        // getWindow().setAttributes below.
        dialog.setContentView(layoutDialogSubmitReview.getRoot());
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        layoutDialogSubmitReview.cvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The float rating is truncated, so 3.5 stars is sent as 3.
                if (layoutDialogSubmitReview.ratingBar.getRating() == 0)
                    CommonUtils.showSnackBar(binding.tvAddress, getString(R.string.select_rating));
                else
                    submitRating((int) layoutDialogSubmitReview.ratingBar.getRating(), layoutDialogSubmitReview.etMessage.getText().toString().trim(), escortId, dialog);
            }
        });

        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#c2000000")));
        dialog.show();
    }


    private void changeRatingBarColor(AppCompatRatingBar ratingBar) {

        // Assumes the rating bar's progress drawable is a LayerDrawable. SRC_ATOP tints only the
        // star shapes.
        LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();

// Filled stars
        Drawable ratingDrawable = stars.getDrawable(2);
        ratingDrawable.setColorFilter(ContextCompat.getColor(this, R.color.yellow), PorterDuff.Mode.SRC_ATOP);
    }


    /**
     * Sends rating, comment and escortId as JSON with the stored token. The review dialog closes
     * only on a 200 status, so the user can try again otherwise.
     */
    private void submitRating(int rating, String comment, String escortId, Dialog dialog) {
        if (CommonUtils.isInternetOn(this)) {
            // Unlike the other calls, this dialog is shown without a null check.
            final MaterialDialog progressDialog = CommonUtils.getDialog(this);

            progressDialog.show();
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("rating", rating);
            jsonObject.addProperty("comment", comment);
            jsonObject.addProperty("escortId", escortId);

            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            Call<SubmitReviewResponse> call = apiInterface.submitReview(authToken, jsonObject);

            call.enqueue(new Callback<SubmitReviewResponse>() {
                @Override
                public void onResponse(Call<SubmitReviewResponse> call, Response<SubmitReviewResponse> response) {
                    try {
                        if (progressDialog != null)
                            progressDialog.dismiss();

                        if (response.isSuccessful()) {
                            SubmitReviewResponse submitReviewResponse = response.body();
                            if (submitReviewResponse.getStatus() == 200) {
                                // The review dialog is passed in so it can be closed only after
                                // the server accepts the review.
                                dialog.dismiss();
                                showUpdateSuccesDialog(submitReviewResponse.getUserMessage());
                            } else {
                                CommonUtils.showSnackBar(binding.tvAddress, submitReviewResponse.getUserMessage());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<SubmitReviewResponse> call, Throwable t) {
                    if (progressDialog != null)
                        progressDialog.dismiss();

                    if (binding != null)
                        CommonUtils.showSnackBar(binding.tvAddress, getString(R.string.msg_please_try_later));
                }
            });
        } else {
            if (binding != null)
                CommonUtils.showSnackBar(binding.tvAddress, getString(R.string.no_internet_available_msg));
        }

    }


    /**
     * A non-cancelable message dialog: only the OK button closes it.
     */
    public void showUpdateSuccesDialog(String message) {
        MaterialDialog sucessDialog = new MaterialDialog.Builder(this)
                .title(getString(R.string.app_name))
                .content(message)
                .positiveText(android.R.string.ok)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                }).build();
        sucessDialog.setCancelable(false);
        sucessDialog.show();

    }

    @Override
    public void onBackPressed() {
        // The superclass finishes this activity, and the dashboard is then started in its place.
        super.onBackPressed();
        startDashBoardActivity();
    }


    /**
     * Geocodes the shown party's coordinates off the main thread and puts the locality into
     * tvAddress.
     */
    private class GetAddress extends AsyncTask<Double, Void, String> {
        Geocoder geocoder;
        List<Address> addresses;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Created in onPreExecute, on the main thread, before doInBackground uses it.
            geocoder = new Geocoder(BookingNotificationActivity.this, Locale.getDefault());
        }

        @Override
        protected String doInBackground(Double... doubles) {
            String city = null;
            try {
                Log.e("addres", String.valueOf(doubles[0] + " " + doubles[1]));

                // Requests a single result. An empty or null list throws at get(0), which the
                // catch turns into a null city.
                addresses = geocoder.getFromLocation(doubles[0], doubles[1], 1);
                String address = addresses.get(0).getAddressLine(0);
                city = addresses.get(0).getLocality();
                String state = addresses.get(0).getAdminArea();
                String country = addresses.get(0).getCountryName();
                String postalCode = addresses.get(0).getPostalCode();
                String knownName = addresses.get(0).getFeatureName();

            } catch (Exception e) {
                e.printStackTrace();
                city = null;
            }

            // Only the locality is returned, and it may be null even when geocoding succeeds.
            return city;
        }

        @Override
        protected void onPostExecute(String city) {
            super.onPostExecute(city);
            // A null city leaves tvAddress untouched.
            if (city != null && binding != null)
                binding.tvAddress.setText(city);
        }
    }


}
