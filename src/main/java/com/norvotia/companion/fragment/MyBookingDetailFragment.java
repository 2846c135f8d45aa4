/*
 * Shows one booking passed in the fragment arguments and lets the user act on it. onCreateView
 * inflates the binding and reads the booking. setData uses the stored is_client preference to fill
 * the header from the other party's profile, and setJobSTatus picks the action cards and button
 * label from the booking status and the booking hours compared with the clock. Taps go through
 * onClick, which opens mail or the dialer, or, by the status card's tag, calls
 * acceptOrRejectBooking, the cancel confirmation or the rating dialog. A successful server call
 * redraws the cards in place, stores the new status in dataBean and sends a local broadcast so a
 * booking list can refresh.
 */
package com.norvotia.companion.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.AppCompatRatingBar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.norvotia.databinding.FragmentMyBookingDetailBinding;
import com.norvotia.databinding.LayoutDialogSubmitReviewBinding;
import com.norvotia.interfaces.ApiInterface;
import com.norvotia.responsebeans.BlockOrFavoriteResponse;
import com.norvotia.responsebeans.BookingResponse;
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

public class MyBookingDetailFragment extends Fragment implements View.OnClickListener {
    private FragmentMyBookingDetailBinding binding;
    private Context context;
    /**
     * The booking being shown. It is read from the arguments, and its status is overwritten after
     * a successful status change so that later redraws see the new value.
     */
    private BookingResponse.DataBean dataBean;
    private PrefManager prefManager;
    /**
     * True when the stored is_client preference equals "client". It decides whose profile the
     * header shows and which actions setJobSTatus offers.
     */
    private boolean isClient;
    /**
     * startTime and endTime hold the booking date with its start and end hour. currentTime is
     * taken once in initVariables, so every comparison uses the moment the view was built, not the
     * moment of a tap.
     */
    private Calendar startTime, endTime, currentTime;
    /**
     * Parses bookingDate as a two-digit day, two-digit month and four-digit year separated by
     * slashes, in the default locale.
     */
    private SimpleDateFormat sdf;
    /**
     * Chooses the broadcast action in updateBookingList.
     */
    private boolean isFromDashboard;
    /**
     * Token cached at creation and used by submitRating. acceptOrRejectBooking reads the
     * preference again at call time instead.
     */
    private String authToken;
    private int totalPayment;


    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_booking_detail, container, false);
        // initVariables must run before getDataFromArguments, because setData uses prefManager,
        // sdf and the calendars. setLayout gives the status card its default tag before
        // setJobSTatus may replace it.
        initVariables();
        setLayout();
        getDataFromArguments();
        setToolbarTitle();
        // Listeners are attached after setData, so the mail and phone taps read the text setData
        // put in.
        setListeners();
        return binding.getRoot();
    }

    private void initVariables() {
        startTime = Calendar.getInstance();
        endTime = Calendar.getInstance();
        currentTime = Calendar.getInstance();
        sdf = new SimpleDateFormat("dd/MM/yyyy");
        prefManager = PrefManager.getInstance(getActivity());
        authToken = (String) prefManager.getPreference("auth_token");

    }

    private void getDataFromArguments() {
        // getArguments must be non-null here. A missing "user_data" booking leaves the screen
        // unfilled but still wires the listeners.
        dataBean = getArguments().getParcelable("user_data");
        isFromDashboard = getArguments().getBoolean("isFromDashboard", false);
        if (dataBean != null)
            setData(dataBean);
    }

    private void setLayout() {
        binding.topLayout.btnAddPhotos.setVisibility(View.GONE);
        // Tag "0" matches no branch in onClick, so the status card does nothing on tap until
        // setJobSTatus assigns an action tag.
        binding.cvJobStatus.setTag("0");
    }

    private void setToolbarTitle() {
        binding.toolbar.tvTitle.setText(R.string.my_bookings);
    }

    private void setListeners() {
        binding.toolbar.ivBack.setOnClickListener(this);
        binding.topLayout.tvMail.setOnClickListener(this);
        binding.topLayout.tvPhoneNumber.setOnClickListener(this);
        binding.cvAcceptBooking.setOnClickListener(this);
        binding.cvCancelBooking.setOnClickListener(this);
    }

    private void setData(BookingResponse.DataBean dataBean) {
        // Both checks are needed. Without the stored key the user is treated as the non-client
        // side.
        if (prefManager.isPreferenceExists("is_client") && prefManager.getPreference("is_client").equals("client")) {
            isClient = true;
            // In the client view, the header shows the getEscortId profile, and setJobSTatus may
            // offer cancel, complete or rate.
            setJobSTatus(true);
            binding.topLayout.tvName.setText(dataBean.getEscortId().getUserName());
            binding.topLayout.tvAge.setText("(" + CommonUtils.getAgeFromDate(dataBean.getEscortId().getDob()) + ")");
            Glide.with(getActivity())
                    .load(dataBean.getEscortId().getAvatar())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.placeholder_profile)
                            .dontAnimate())
                    .into(binding.topLayout.ivProfileImage);
            setDistance(dataBean.getEscortId().getLocation());
            if (dataBean.getEscortId().getDescription() != null && dataBean.getEscortId().getDescription().length() > 0) {
                setDecriptionLayout(dataBean.getEscortId().getDescription());
            }
            binding.topLayout.tvPhoneNumber.setText(dataBean.getEscortId().getMobileNumber());
            binding.topLayout.tvMail.setText(dataBean.getEscortId().getEmail());
            // Element 0 is passed as the latitude and element 1 as the longitude argument of
            // Geocoder.getFromLocation. The city appears in tvAddress later, when the background
            // lookup ends.
            new GetAddress().execute(Double.parseDouble(dataBean.getEscortId().getLocation().getCoordinates().get(0)), Double.parseDouble(dataBean.getEscortId().getLocation().getCoordinates().get(1)));

        } else {
            // The other side sees the getUserId profile and, for a pending booking, the separate
            // accept and cancel cards.
            setJobSTatus(false);
            isClient = false;
            binding.topLayout.tvName.setText(dataBean.getUserId().getUserName());
            binding.topLayout.tvAge.setText("(" + CommonUtils.getAgeFromDate(dataBean.getUserId().getDob()) + ")");
            Glide.with(getActivity())
                    .load(dataBean.getUserId().getAvatar())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.placeholder_profile)
                            .dontAnimate())
                    .into(binding.topLayout.ivProfileImage);
            setDistance(dataBean.getUserId().getLocation());
            if (dataBean.getUserId().getDescription() != null && dataBean.getUserId().getDescription().length() > 0) {
                setDecriptionLayout(dataBean.getUserId().getDescription());

            }
            binding.topLayout.tvPhoneNumber.setText(dataBean.getUserId().getMobileNumber());
            binding.topLayout.tvMail.setText(dataBean.getUserId().getEmail());
            new GetAddress().execute(Double.parseDouble(dataBean.getUserId().getLocation().getCoordinates().get(0)), Double.parseDouble(dataBean.getUserId().getLocation().getCoordinates().get(1)));

        }
        binding.tvDate.setText(dataBean.getBookingDate());
        // For example, a start hour of 9 and an end hour of 13 render as "9am-1pm".
        binding.tvTime.setText(getTimeInAmPm(dataBean.getBookingStartTime()) + "-" + getTimeInAmPm(dataBean.getBookingEndTime()));
    }

    private void setDecriptionLayout(String description) {
        if (description != null && description.length() > 0) {
            binding.topLayout.tvAbout.setText(description);
            // Underlines the toggle label, using tvAbout's current paint flags as the base.
            binding.topLayout.tvReadmore.setPaintFlags(binding.topLayout.tvAbout.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            // The text is collapsed to two lines first. The posted check runs after layout, when
            // getLineCount reflects the new text, and shows the toggle only if the text needs more
            // than two lines.
            binding.topLayout.tvAbout.setMaxLines(2);
            binding.topLayout.tvAbout.post(new Runnable() {
                @Override
                public void run() {
                    Log.e("line count", String.valueOf(binding.topLayout.tvAbout.getLineCount()));
                    if (binding.topLayout.tvAbout.getLineCount() > 2) {
                        binding.topLayout.tvReadmore.setVisibility(View.VISIBLE);
                        binding.topLayout.tvReadmore.setText(getResources().getText(R.string.read_more));
                        // Selected means collapsed, so the next tap in readMore expands the text.
                        binding.topLayout.tvReadmore.setSelected(true);

                    } else {
                        binding.topLayout.tvReadmore.setVisibility(View.GONE);

                    }
                }
            });

        } else {
            // Reached only for null or empty text. The callers in setData already skip that case.
            binding.topLayout.tvAbout.setText(getString(R.string.no_description_available));

        }
        binding.topLayout.tvReadmore.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                readMore(binding.topLayout.tvReadmore, binding.topLayout.tvAbout);
            }
        });

    }

    /**
     * Toggles on the selected flag. If selected, all lines are shown and the label becomes read
     * less. If not selected, the text goes back to two lines with an ending ellipsis.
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
     * Parses the booking date and hours, resets the three action cards, then configures them by
     * bookingStatus. Status 0 is pending, 1 is what the accept card sends, 2 is what a confirmed
     * cancel sends, and 3 is what the complete tag sends.
     */
    private void setJobSTatus(boolean isClient) {
        try {
            Date bookingDate = sdf.parse(dataBean.getBookingDate());
            startTime.setTime(bookingDate);
            endTime.setTime(bookingDate);
            // The parsed date sits at midnight with AM_PM set to AM, so the lenient calendar turns an
            // hour of 14 into 2pm on that date. Seconds and milliseconds stay zero from the parse.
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
        // Each call starts with accept and cancel hidden and the status card visible, so a redraw
        // after a status change keeps no stale cards.
        binding.cvAcceptBooking.setVisibility(View.GONE);
        binding.cvCancelBooking.setVisibility(View.GONE);
        binding.cvJobStatus.setVisibility(View.VISIBLE);
        // Pending: the client gets a cancel action on the status card with tag "200", while the
        // other side gets the accept and cancel cards instead.
        if (dataBean.getBookingStatus() == 0) {
            if (isClient) {
                binding.btnJobStatus.setText(getString(R.string.cancel_booking));
                binding.cvJobStatus.setTag("200");
                binding.cvJobStatus.setOnClickListener(this);
            } else {
                binding.cvAcceptBooking.setVisibility(View.VISIBLE);
                binding.cvCancelBooking.setVisibility(View.VISIBLE);
                binding.cvJobStatus.setVisibility(View.GONE);
            }
        }
        // Accepted: the label follows the clock. Example: start 14, end 16, built at 15 gives job
        // started. Built at 17, the client can mark the job complete with tag "100", and the other
        // side only sees completed. A time exactly equal to start or end matches no branch and
        // keeps the previous label.
        if (dataBean.getBookingStatus() == 1) {
            if (currentTime.before(startTime)) {
                binding.btnJobStatus.setText(getString(R.string.start_job));
            } else if (currentTime.after(startTime) && currentTime.before(endTime)) {
                binding.btnJobStatus.setText(getString(R.string.job_started));
            } else if (currentTime.after(endTime)) {
                if (isClient) {
                    binding.cvJobStatus.setTag("100");
                    binding.cvJobStatus.setOnClickListener(this);
                    binding.btnJobStatus.setText(R.string.complete_job);
                } else {
                    binding.btnJobStatus.setText(getString(R.string.job_completed));
                }
            }

        } else if (dataBean.getBookingStatus() == 2) {
            // Cancelled: the card is made inert and shows the cancelled label.
            binding.cvJobStatus.setClickable(false);
            binding.cvJobStatus.setFocusable(false);
            binding.btnJobStatus.setText(R.string.job_cancelled);
        } else if (dataBean.getBookingStatus() == 3) {
            if (currentTime.before(startTime)) {
                binding.btnJobStatus.setText(getString(R.string.start_job));
            } else if (currentTime.after(startTime) && currentTime.before(endTime)) {
                binding.btnJobStatus.setText(getString(R.string.job_started));
            } else if (currentTime.after(endTime)) {
                if (isClient) {
                    binding.cvJobStatus.setTag("300");
                    binding.cvJobStatus.setOnClickListener(this);
                    binding.btnJobStatus.setText(getString(R.string.rate_now));
                } else {
                    binding.btnJobStatus.setText(getString(R.string.job_completed));
                }
            }
        }
    }

    /**
     * Any failure, such as missing coordinates or an unparsable stored value, is caught and leaves
     * tvLocation as it was. The stored latitude and longitude default to "0" when absent.
     */
    private void setDistance(BookingResponse.DataBean.UserIdBean.LocationBean clientLocation) {
        try {
            double distance = CommonUtils.getDistance(Double.parseDouble(prefManager.getPreference("latitude", "0")), Double.parseDouble(prefManager.getPreference("longitude", "0")), Double.parseDouble(clientLocation.getCoordinates().get(0)), Double.parseDouble(clientLocation.getCoordinates().get(1)));
            // The cast truncates, so 3.8 shows as "3 miles away".
            binding.tvLocation.setText((int) distance + " miles away");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Produces the two labels of the time range built in setData.
     */
    private String getTimeInAmPm(int hour) {
        if (hour >= 12) {
            // Converts a 24-hour hour to a label. For example 13 gives "1pm", 12 gives "12pm", 9
            // gives "9am" and 0 gives "12am".
            return (hour == 12 ? 12 : hour - 12) + "pm";
        } else {
            return (hour == 0 ? 12 : hour) + "am";
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id. The status card is further dispatched by its tag.
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().onBackPressed();
                break;
            case R.id.tv_mail:
                CommonUtils.openMailApp(getActivity(), binding.topLayout.tvMail.getText().toString());
                break;
            case R.id.tv_phone_number:
                CommonUtils.startDialer(getActivity(), binding.topLayout.tvPhoneNumber.getText().toString());
                break;
            case R.id.cv_job_status:
                // tag: "200" cancel, "100" complete, "300" rate
                if (view.getTag().equals("200")) {
                    cancelBookingAlert(getActivity());
                } else if (view.getTag().equals("100")) {
                    acceptOrRejectBooking("3");
                } else if (view.getTag().equals("300")) {
                    // The rating goes to the getEscortId id. Tag "300" is reached only from the
                    // client side: setJobSTatus sets it for clients, and the complete tag that
                    // leads to it in acceptOrRejectBooking is client-only.
                    showDialogForRating(dataBean.getEscortId().get_id());
                }
                break;
            case R.id.cv_accept_booking:
                // Sends status "1". Only the non-client side of a pending booking is shown this
                // card.
                acceptOrRejectBooking("1");
                break;
            case R.id.cv_cancel_booking:
                cancelBookingAlert(getActivity());
                break;

        }
    }

    /**
     * Asks for confirmation first. Only the confirm button dismisses and sends status "2". Both
     * the client's tag "200" card and the other side's cancel card arrive here.
     */
    public void cancelBookingAlert(Activity activity) {
        SweetAlertDialog dialog = new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(activity.getString(R.string.are_you_sure))
                .setContentText(activity.getString(R.string.you_want_to_cancel_this_booking))
                .setConfirmText(activity.getString(android.R.string.ok))
                .setCancelText(activity.getString(android.R.string.cancel))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        acceptOrRejectBooking("2");
                    }
                });
        dialog.show();
    }

    /**
     * Sends bookingStatus as a separate argument with the stored token, and a JSON body carrying
     * only bookingId. Both callbacks dismiss the progress dialog. Without a connection, only a
     * snackbar is shown.
     */
    private void acceptOrRejectBooking(String bookingStatus) {
        if (CommonUtils.isInternetOn(getActivity())) {
            final MaterialDialog pDialog = CommonUtils.getDialog(getActivity());
            if (pDialog != null)
                pDialog.show();
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("bookingId", dataBean.get_id());
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            Call<BlockOrFavoriteResponse> call = apiInterface.acceptOrRejectBooking(prefManager.getPreference("auth_token").toString(), bookingStatus, jsonObject);
            call.enqueue(new Callback<BlockOrFavoriteResponse>() {
                @Override
                public void onResponse(Call<BlockOrFavoriteResponse> call, Response<BlockOrFavoriteResponse> response) {
                    try {
                        if (pDialog != null)
                            pDialog.dismiss();
                        // A non-2xx response dismisses the progress dialog and shows the generic
                        // error. A null body throws and is caught below.
                        if (response.isSuccessful()) {
                            BlockOrFavoriteResponse blockOrFavoriteResponse = response.body();
                            // On server status 200, accept and cancel are hidden, the status card
                            // is shown disabled, the list is notified and the new status is stored
                            // before relabeling.
                            if (blockOrFavoriteResponse.getStatus() == 200) {
                                binding.cvCancelBooking.setVisibility(View.GONE);
                                binding.cvAcceptBooking.setVisibility(View.GONE);
                                binding.cvJobStatus.setVisibility(View.VISIBLE);
                                binding.cvJobStatus.setClickable(false);
                                binding.cvJobStatus.setFocusable(false);
                                // Listeners receive only the new status code, not the booking id.
                                updateBookingList(bookingStatus);
                                if (dataBean != null) {
                                    // Updated before the setJobSTatus call below, so the redraw
                                    // uses the new status.
                                    dataBean.setBookingStatus(Integer.parseInt(bookingStatus));
                                }
                                if (bookingStatus.equalsIgnoreCase("1")) {
                                    // Redraws with status 1, then forces the start label whatever
                                    // the clock comparison picked.
                                    setJobSTatus(isClient);
                                    binding.btnJobStatus.setText(R.string.start_job);
                                } else if (bookingStatus.equalsIgnoreCase("2")) {
                                    binding.btnJobStatus.setText(R.string.job_cancelled);
                                } else {
                                    binding.cvJobStatus.setClickable(true);
                                    binding.cvJobStatus.setFocusable(true);
                                    binding.cvJobStatus.setTag("300");
                                    binding.btnJobStatus.setText(R.string.rate_now);
                                }
                            } else {
                                // getView is null once the fragment's view is gone, and then the
                                // snackbar is skipped.
                                if (getView() != null)
                                    CommonUtils.showSnackBar(getView(), blockOrFavoriteResponse.getUserMessage());
                            }
                        } else if (getView() != null) {
                            CommonUtils.showSnackBar(getView(), getString(R.string.msg_please_try_later));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<BlockOrFavoriteResponse> call, Throwable t) {
                    if (pDialog != null)
                        pDialog.dismiss();
                    if (getView() != null)
                        CommonUtils.showSnackBar(getView(), getString(R.string.msg_please_try_later));
                }
            });
        } else {
            if (getView() != null)

                CommonUtils.showSnackBar(getView(), getString(R.string.no_internet_available_msg));
        }
    }

    /**
     * Parses the status string, for example "2" to 2, and sends it under "bookingStatus" on an
     * action chosen by where the screen was opened from. A LocalBroadcastManager broadcast stays
     * inside the app's process.
     */
    private void updateBookingList(String status) {
        Intent intent;
        int bookingStatus = Integer.parseInt(status);
        if (isFromDashboard) {
            intent = new Intent("dashboardBookingStatus");
        } else {
            intent = new Intent("updateBookingStatus");
        }
        intent.putExtra("bookingStatus", bookingStatus);
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }

    /**
     * Builds a full-screen dialog with no title over a dark translucent background, holding a
     * rating bar and a message field.
     */
    private void showDialogForRating(final String escortId) {
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        View promptView = layoutInflater.inflate(R.layout.layout_dialog_submit_review, null);
        final LayoutDialogSubmitReviewBinding layoutDialogSubmitReview = DataBindingUtil.bind(promptView);
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        changeRatingBarColor(layoutDialogSubmitReview.ratingBar);
        dialog.setContentView(layoutDialogSubmitReview.getRoot());
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        layoutDialogSubmitReview.cvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A rating of 0 means no star was chosen. The snackbar is anchored to the
                // fragment's tvAddress, not to the dialog.
                if (layoutDialogSubmitReview.ratingBar.getRating() == 0) {
                    CommonUtils.showSnackBar(binding.tvAddress, getString(R.string.select_rating));
                } else {
                    // The cast drops a half star, so 3.5 is sent as 3. The dialog is passed on so
                    // that it closes only after a successful submit.
                    submitRating((int) layoutDialogSubmitReview.ratingBar.getRating(), layoutDialogSubmitReview.etMessage.getText().toString().trim(), escortId, dialog);
                }
            }
        });
        // The layout params are applied after setContentView and before show.
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#c2000000")));
        dialog.show();

    }

    /**
     * Layer 2 of a rating bar's progress drawable is the filled-star layer. SRC_ATOP tints only
     * its drawn pixels yellow.
     */
    private void changeRatingBarColor(AppCompatRatingBar ratingBar) {
        LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
        stars.getDrawable(2).setColorFilter(ContextCompat.getColor(getActivity(), R.color.yellow), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Posts rating, comment and escortId with the token cached at creation.
     */
    private void submitRating(int rating, String comment, String escortId, final Dialog dialog) {

        if (CommonUtils.isInternetOn(getContext())) {
            final MaterialDialog progressDialog = CommonUtils.getDialog(getActivity());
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
                            // On server status 200 the rating dialog closes and the server's
                            // message is shown. Otherwise the rating dialog stays open so the user
                            // can try again.
                            if (submitReviewResponse.getStatus() == 200) {
                                dialog.dismiss();
                                showUpdateSuccesDialog(submitReviewResponse.getUserMessage());
                            } else {
                                CommonUtils.showSnackBar(binding.tvAddress, submitReviewResponse.getUserMessage());
                            }
                        } else {
                            CommonUtils.showSnackBar(binding.tvAddress, getString(R.string.msg_please_try_later));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<SubmitReviewResponse> call, Throwable t) {
                    if (progressDialog != null)
                        progressDialog.dismiss();
                    if (getView() != null) {
                        CommonUtils.showSnackBar(binding.tvAddress, getString(R.string.msg_please_try_later));
                    }
                }
            });
        } else {
            if (binding != null) {
                CommonUtils.showSnackBar(binding.tvAddress, getString(R.string.no_internet_available_msg));
            }
        }
    }

    /**
     * The dialog is not cancelable, so only the OK button closes it.
     */
    public void showUpdateSuccesDialog(String message) {
        MaterialDialog materialDialog = new MaterialDialog.Builder(getActivity())
                .title(getActivity().getString(R.string.app_name))
                .content(message).positiveText(android.R.string.ok)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                }).build();
        materialDialog.setCancelable(false);
        materialDialog.show();
    }

    /**
     * Looks up the locality for a coordinate pair off the main thread and shows it in tvAddress.
     */
    public class GetAddress extends AsyncTask<Double, Void, String> {
        Geocoder geocoder;
        List<Address> addresses;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Created in onPreExecute, which runs on the main thread before the lookup starts.
            geocoder = new Geocoder(getActivity(), Locale.getDefault());
        }

        @Override
        protected String doInBackground(Double... doubles) {
            String city = null;
            try {
                Log.e("addres", doubles[0] + " " + doubles[1]);
                // Asks for at most one result. An empty list makes get(0) throw, which is caught,
                // so the task returns null.
                addresses = geocoder.getFromLocation(doubles[0], doubles[1], 1);
                String address = addresses.get(0).getAddressLine(0);
                // Only the locality is returned, and it can be null when the geocoder has none for
                // that place.
                city = addresses.get(0).getLocality();
                String state = addresses.get(0).getAdminArea();
                String country = addresses.get(0).getCountryName();
                String postalCode = addresses.get(0).getPostalCode();
                String knownName = addresses.get(0).getFeatureName();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return city;
        }

        @Override
        protected void onPostExecute(String city) {
            super.onPostExecute(city);
            // A null city, from a failed lookup or a place with no locality, leaves tvAddress
            // unchanged, and binding is checked before use.
            if (city != null && binding != null)
                binding.tvAddress.setText(city);

        }
    }

}
