/*
 * Shows one professional's profile from the "user_data" argument: name, age, image pager,
 * description, rating and distance. It also lets the user book a run of hourly slots and pay with
 * a saved card. onCreateView fills the screen and fetches today's slots. The booking-time card
 * opens a full-screen dialog where the date picker triggers getAvailableSlots, createSlotList
 * turns the response into "HH:00" strings, and slot taps build a contiguous range in
 * selectedSLots. Done copies that range's ends into startingSlot and endSlot. Book Now then loads
 * the stored customer's cards in GetCards, shows them in a bottom dialog, and checking one sends
 * requestBooking with that card's id.
 */
package com.norvotia.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.norvotia.R;
import com.norvotia.activity.HomeActivity;
import com.norvotia.activity.PaymentActivity;
import com.norvotia.activity.ViewImageActivity;
import com.norvotia.adapter.SlidingImageAdapter;
import com.norvotia.adapter.SlotListModifiedAdapter;
import com.norvotia.client.ApiClient;
import com.norvotia.companion.interfaces.RecyclerItemClick;
import com.norvotia.databinding.DialogSavedCardsBinding;
import com.norvotia.databinding.FragmentProfessionalDetailBinding;
import com.norvotia.databinding.LayoutCellSavedCardsBinding;
import com.norvotia.databinding.LayoutDialogBookingTimeBinding;
import com.norvotia.interfaces.ApiInterface;
import com.norvotia.interfaces.SlotsClick;
import com.norvotia.interfaces.WebServices;
import com.norvotia.responsebeans.GetSlotsResponse;
import com.norvotia.responsebeans.GetUsersResponse;
import com.norvotia.responsebeans.PostBookingResponse;
import com.norvotia.utils.CommonUtils;
import com.stripe.Stripe;
import com.stripe.android.model.Card;
import com.stripe.exception.APIConnectionException;
import com.stripe.exception.APIException;
import com.stripe.exception.AuthenticationException;
import com.stripe.exception.CardException;
import com.stripe.exception.InvalidRequestException;
import com.stripe.model.Customer;
import com.stripe.model.ExternalAccountCollection;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Gets three kinds of callbacks. onClick(View) handles screen views and the slot dialog's buttons.
 * onClick(int, boolean) handles slot taps through slotsList and the slot grid. onClick(int) opens
 * a gallery image.
 */
public class ProfessionalDetailFragment extends BaseFragment implements View.OnClickListener, SlotsClick,RecyclerItemClick {
    private FragmentProfessionalDetailBinding fragmentProfessionalDetailBinding;
    private List<String> endTimeSlots;
    /**
     * calendar is fixed at initVariables and gives today's date and the current time;
     * ca_SelectedDateAndTime follows the date picker and is printed in the booking summary.
     */
    private Calendar calendar, ca_SelectedDateAndTime;
    /**
     * dateFormat builds the "dd/MM/yyyy" strings sent to the server and compared in
     * createSlotList; timeFormat gives the "HH:mm" current time those slots are filtered against.
     */
    private SimpleDateFormat dateFormat, timeFormat;
    private Context context;
    /**
     * The "HH:00" strings shown in the slot grid. createSlotList fills it. initSlotVariables
     * replaces it with a new list, and a date change clears it.
     */
    private List<String> availableSlotsList;
    private LayoutDialogBookingTimeBinding bookingTimeBinding;
    /**
     * Date string sent to both the slot and booking requests; it starts at today and is rebuilt on
     * every picker change.
     */
    private String selectedDate;
    /**
     * Set only by the Done button from the first and last selected entries; initSlotVariables
     * resets both to null.
     */
    private String startingSlot;
    private String endSlot;
    private GetUsersResponse.DataBean dataBean;
    private Call<GetSlotsResponse> getSlotsResponseCall;
    /**
     * Slot labels from the slots_array resource; selected entries are copied out of this array by
     * grid position.
     */
    private String[] slotsList;
    /**
     * The contiguous range of slotsList entries the user has marked, handed to the grid adapter
     * for drawing.
     */
    private List<String> selectedSLots;
    private int selectedIndexForTime = -1;
    private Dialog dialog;
    private List<String> currentDaySlots;
    /**
     * Hour parts of the start and end slot, filled by getBookingTime just before a booking
     * request.
     */
    private String[] bookedSlot;
    private boolean isFromFavorite;
    private double[] location;
    private List<String> gallery;
    private Dialog dialogSavedCards;
    /**
     * One button per fetched card, kept so cardCheckedListener can uncheck all but the chosen one.
     */
    private RadioButton[] cardRadioButtons;
    /**
     * Lowest index in slotsList of the current selection range, or -1 when nothing is selected.
     */
    private int selectedPosition=-1;

    @Override
    public void onAttach(Context context) {
        // Stored before super.onAttach; onCreateView later overwrites it with the host activity.
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is inflated first because initSlotVariables, called next, writes to
        // tvBookingTime.
        fragmentProfessionalDetailBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_professional_detail, container, false);
        context = (HomeActivity) getActivity();
        setToolbar();
        // Must run before setData, setDistance and the slot fetch, which read dataBean, the date
        // formats and calendar set there.
        initVariables();
        setVisibilityForButtons();
        setData();
        setDistance();
        // The slot dialog binding is still null here, so the response only fills
        // availableSlotsList and draws nothing.
        getAvailableSlots(dateFormat.format(calendar.getTime()));
        setListner();
        setBackPressListener();
        return fragmentProfessionalDetailBinding.getRoot();
    }

    private void setToolbar() {
        fragmentProfessionalDetailBinding.toolbar.tvTitle.setText(getString(R.string.profile));
    }

    private void initVariables() {
        // Runs while selectedSLots is still null, which is why initSlotVariables checks it before
        // clearing.
        initSlotVariables();
        gallery = new ArrayList<>();
        selectedSLots = new ArrayList<>();
        slotsList = getResources().getStringArray(R.array.slots_array);
        location = new double[2];
        // The profile comes from the "user_data" parcelable; this fragment needs those arguments
        // set before it is shown.
        dataBean = getArguments().getParcelable("user_data");
        ca_SelectedDateAndTime = Calendar.getInstance();
        calendar = Calendar.getInstance();
        dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        isFromFavorite = getArguments().getBoolean("is_from_favorite");
        // Starts in the same "dd/MM/yyyy" form the date picker builds, so createSlotList's
        // equality check against today matches until a different date is picked.
        selectedDate = dateFormat.format(calendar.getTime());
    }

    private void initSlotVariables() {
        // New lists are created rather than cleared, so a grid adapter built earlier keeps its old
        // list until setUpRecyclerView makes a fresh adapter.
        endTimeSlots = new ArrayList<>();
        availableSlotsList = new ArrayList<>();
        if (selectedSLots != null)
            selectedSLots.clear();
        // Emptying the summary makes isValidBooking reject Book Now until Done succeeds again.
        fragmentProfessionalDetailBinding.tvBookingTime.setText("");
        selectedPosition=-1;
        startingSlot=null;
        endSlot=null;
    }

    private void setVisibilityForButtons() {
        // From favourites, the toolbar and its back arrow stay and the down image is hidden;
        // otherwise the toolbar is hidden and the down image remains. Both views go back.
        if (isFromFavorite) {
            fragmentProfessionalDetailBinding.ivDownImage.setVisibility(View.GONE);
        } else {
            fragmentProfessionalDetailBinding.toolbar.mainToolbar.setVisibility(View.GONE);
        }
    }

    private void setListner() {
        fragmentProfessionalDetailBinding.ivDownImage.setOnClickListener(this);
        fragmentProfessionalDetailBinding.cvSatisfactionTime.setOnClickListener(this);
        fragmentProfessionalDetailBinding.cvBookingDate.setOnClickListener(this);
        fragmentProfessionalDetailBinding.cvBookingTime.setOnClickListener(this);
        fragmentProfessionalDetailBinding.cvBookNow.setOnClickListener(this);
        fragmentProfessionalDetailBinding.toolbar.ivBack.setOnClickListener(this);
        fragmentProfessionalDetailBinding.tvCustomerReview.setOnClickListener(this);
    }

    private void setData() {
        fragmentProfessionalDetailBinding.tvName.setText(dataBean.getUserName());
        fragmentProfessionalDetailBinding.tvAge.setText("(" + (CommonUtils.getAgeFromDate(dataBean.getDob())) + ")");
        if (dataBean.getGallery() != null && dataBean.getGallery().size() > 0) {
            // The first gallery entry holds comma-separated image paths; the pattern also eats the
            // spaces around each comma, so "a.jpg , b.jpg" becomes ["a.jpg", "b.jpg"].
            List<String> items = Arrays.asList(dataBean.getGallery().get(0).split("\\s*,\\s*"));
            if (items.size() > 0) {
                gallery.addAll(items);
                setSlidingImageAdapter(items);
            }
        }else if (dataBean.getAvatar() != null && dataBean.getAvatar().contains(WebServices.imageHost("https://api.booking-service.example"))) {
            String url=dataBean.getAvatar().replace(WebServices.imageHost("https://api.booking-service.example"),"");
            gallery.add(url);
            setSlidingImageAdapter(gallery);
        }
        if (dataBean.getDescription() != null && dataBean.getDescription().length() > 0) {
            fragmentProfessionalDetailBinding.tvAbout.setText(dataBean.getDescription());
        }
        // The rating arrives as a string; a value that is not a number is caught and the bar keeps
        // its default.
        try {
            if (dataBean.getAverageRating() != null && dataBean.getAverageRating().length() > 0) {
                fragmentProfessionalDetailBinding.ratingBar.setRating(Float.parseFloat(dataBean.getAverageRating()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        changeRatingBarColor(fragmentProfessionalDetailBinding.ratingBar);
    }

    private void changeRatingBarColor(AppCompatRatingBar ratingBar) {
        // Layer 2 of a rating bar's layered drawable is the filled progress layer, after
        // background and secondary progress. Tinting it yellow recolours only the earned stars.
        LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
        stars.getDrawable(2).setColorFilter(ContextCompat.getColor(getActivity(), R.color.yellow), PorterDuff.Mode.SRC_ATOP);
    }

    private void setSlidingImageAdapter(List<String> gallery) {
        int[] imageResIds = {
                R.drawable.tutorial_screen,
                R.drawable.tutorial_screen,
                R.drawable.tutorial_screen};
        // The adapter gets this fragment as its item-click listener, so tapping a page reaches
        // onClick(int) with that page's position.
        SlidingImageAdapter slidingImageAdapter = new SlidingImageAdapter(getActivity(), gallery,this);
        fragmentProfessionalDetailBinding.viewPager.setAdapter(slidingImageAdapter);
        // now bind the view pager to the tab layout
        fragmentProfessionalDetailBinding.tabLayout.setupWithViewPager(fragmentProfessionalDetailBinding.viewPager);
    }

    private void setDistance() {
        try {
            // The user's position comes from preferences, with "0" used when it was never stored.
            double latitude = Double.parseDouble(prefManager.getPreference("latitude", "0"));
            double longitude = Double.parseDouble(prefManager.getPreference("longitude", "0"));
            double location[] = new double[2];
            location[0] = latitude;
            location[1] = longitude;
            Object companionLocation = dataBean.getLocation();
            // The location is read as a JSON object whose "coordinates" array holds latitude at
            // index 0 and longitude at index 1. A null location or bad JSON is caught, and the
            // label keeps its layout text.
            JSONArray jsonArray = new JSONObject(companionLocation.toString()).getJSONArray("coordinates");
            double companionLat = jsonArray.getDouble(0);
            double companionLong = jsonArray.getDouble(1);
            double distance = CommonUtils.getDistance(location[0], location[1], companionLat, companionLong);
            // The int cast drops the fraction, so 3.8 becomes "3 miles away".
            fragmentProfessionalDetailBinding.tvLocation.setText((int) distance + " miles away");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // One handler covers the screen's views and the slot dialog's Cancel and Done, because
        // showDialogForSlots registers this fragment on those two as well.
        switch (v.getId()) {
            case R.id.iv_back:
                getActivity().onBackPressed();
                break;
            case R.id.tv_customer_review:
                openReviewFrag();
                break;
            case R.id.cv_booking_time:
                showDialogForSlots();
                break;
            case R.id.iv_down_image:
                getActivity().onBackPressed();
                break;
            case R.id.tv_cancel:
                // Cancel throws away the partial selection and summary so the next opening of the
                // dialog starts empty.
                initSlotVariables();
                dialog.dismiss();
                break;
            case R.id.tv_done:
                // Done needs at least two entries. The shown hours are entries minus one, because
                // entries are boundaries: "10:00", "11:00", "12:00" reads "for 2 hours".
                if (isValidSlot()) {
                    startingSlot = selectedSLots.get(0);
                    endSlot = selectedSLots.get(selectedSLots.size() - 1);
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
                    fragmentProfessionalDetailBinding.tvBookingTime.setText("On " + simpleDateFormat.format(ca_SelectedDateAndTime.getTime()) + " for " + String.valueOf(selectedSLots.size() - 1) + " hours");
                    dialog.dismiss();
                }
                break;
            case R.id.cv_book_now:
                // A non-empty summary proves Done succeeded. With a stored customer id the cards
                // are fetched in the background; without one the card dialog opens empty, offering
                // only Cancel and Add.
                if (isValidBooking()) {
                    String customerId=prefManager.getPreference("customerId","");
                    if (customerId != null && customerId.length()>0)
                    {
                        new GetCards().execute(customerId);
                    }
                    else showDialogForSavedCards(null);

                }
                break;

        }
    }

    private boolean isValidSlot() {
        boolean isValidSlot = true;
        // Fewer than two entries cannot give both a start and an end time.
        if (selectedSLots != null && selectedSLots.size() < 2) {
            Toast.makeText(context, "Select atleast 2 slots!", Toast.LENGTH_SHORT).show();
            isValidSlot = false;
        }
        return isValidSlot;

    }

    private void getAvailableSlots(String date) {
        CommonUtils.getDialog(getActivity());
        // An in-flight request for an earlier date is cancelled first, so its late response cannot
        // add that day's slots to the list for the newly picked date.
        if (getSlotsResponseCall != null)
            getSlotsResponseCall.cancel();

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        getSlotsResponseCall = apiInterface.getSlots(prefManager.getPreference("auth_token").toString(),
                dataBean.get_id(), date);
        getSlotsResponseCall.enqueue(new Callback<GetSlotsResponse>() {
            @Override
            public void onResponse(Call<GetSlotsResponse> call, Response<GetSlotsResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        GetSlotsResponse slotsResponse = response.body();
                        // Only status 200 with a non-empty slot array adds slots; any other answer
                        // leaves the list as it was, and exceptions such as a null body are
                        // swallowed.
                        if (slotsResponse.getStatus() == 200) {
                            if (slotsResponse.getData() != null && slotsResponse.getData().getA_SLOTS().size() > 0)
                                createSlotList(slotsResponse.getData().getA_SLOTS());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GetSlotsResponse> call, Throwable t) {
                // A call cancelled for a newer date is no failure.
                if (!call.isCanceled() && isAdded())
                    Toast.makeText(context, getString(R.string.msg_please_try_later), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Each entry is an hour pair [start, end]. The loop runs one step past the end: ordinary steps
     * add each start hour, and the extra step adds the last pair's end hour as the closing
     * boundary. [[14,15],[15,16]] gives "14:00", "15:00", "16:00". A negative start is moved
     * forward a day, so -2 becomes 22.
     */
    private void createSlotList(List<List<Integer>> data) {
        // For today only, each slot is compared as a string with the current "HH:mm", so at 14:20
        // "14:00" is dropped and "15:00" kept; other dates keep every slot.
        if ((selectedDate).equalsIgnoreCase((dateFormat.format(calendar.getTime())))) {
            String currentTime = timeFormat.format(calendar.getTime());
            for (int i = 0; i <= data.size(); i++) {
                if (i < data.size()) {
                    if (data.get(i).get(0) < 0) {
                        String value = CommonUtils.addZero(data.get(i).get(0) + 24) + ":00";
                        if (value.compareTo(currentTime) > 0) {
                            availableSlotsList.add(value);
                        }
                    } else {
                        String value = CommonUtils.addZero(data.get(i).get(0)) + ":00";
                        if (value.compareTo(currentTime) > 0) {
                            availableSlotsList.add(value);
                        }
                    }
                } else {
                    String value = CommonUtils.addZero(data.get(data.size() - 1).get(1)) + ":00";
                    if (value.compareTo(currentTime) > 0) {
                        availableSlotsList.add(value);
                    }
                }
            }
        } else {
            for (int i = 0; i <= data.size(); i++) {
                if (i < data.size()) {
                    if (data.get(i).get(0) < 0) {
                        String value = CommonUtils.addZero(data.get(i).get(0) + 24) + ":00";
                        availableSlotsList.add(value);
                    } else {
                        String value = CommonUtils.addZero(data.get(i).get(0)) + ":00";
                        availableSlotsList.add(value);

                    }
                } else {
                    String value = CommonUtils.addZero(data.get(data.size() - 1).get(1)) + ":00";
                    availableSlotsList.add(value);
                }
            }
        }
        // The grid is redrawn only once the dialog binding exists; a response that lands before
        // the dialog opens just fills the list.
        if (bookingTimeBinding != null && bookingTimeBinding.rvSlotsList != null)
            setUpRecyclerView(bookingTimeBinding.rvSlotsList, selectedSLots);

    }

    private void showDialogForSlots() {
        // Reset and refetch use selectedDate, which still holds the date last picked, so reopening
        // the dialog shows that day's slots.
        initSlotVariables();
        getAvailableSlots(selectedDate);
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dialog_booking_time, null);
        bookingTimeBinding = DataBindingUtil.bind(dialogView);
        dialog = new Dialog(getActivity(), R.style.full_screen_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(bookingTimeBinding.getRoot());
        // Days before now cannot be picked.
        bookingTimeBinding.datePicker.setMinDate(System.currentTimeMillis());
        // The picker opens on ca_SelectedDateAndTime, the date picked last time, which stays in
        // step with selectedDate.
        bookingTimeBinding.datePicker.init(ca_SelectedDateAndTime.get(Calendar.YEAR), ca_SelectedDateAndTime.get(Calendar.MONTH), ca_SelectedDateAndTime.get(Calendar.DAY_OF_MONTH),
                new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker datePicker, int year, int month, int dayOfMonth) {
                        // The grid is emptied at once so the previous day's slots are not shown
                        // while the new request runs.
                        availableSlotsList.clear();
                        setUpRecyclerView(bookingTimeBinding.rvSlotsList, selectedSLots);
                        ca_SelectedDateAndTime.set(year, month, dayOfMonth);
                        // The picker's month is zero-based, hence the +1; the string matches
                        // dateFormat's "dd/MM/yyyy" order so createSlotList can recognise today.
                        selectedDate = CommonUtils.addZero(dayOfMonth) + "/" + CommonUtils.addZero(month + 1) + "/" + year;
                        getAvailableSlots(selectedDate);
                        Log.d("Date", "Year=" + year + " Month=" + (month + 1) + " day=" + dayOfMonth);
                    }
                });
        bookingTimeBinding.tvCancel.setOnClickListener(this);
        bookingTimeBinding.tvDone.setOnClickListener(this);
        setUpRecyclerView(bookingTimeBinding.rvSlotsList, selectedSLots);
        dialog.show();
        // The size is applied after show so the dialog window fills the screen.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);
    }

    private void setUpRecyclerView(RecyclerView rvSlotsList, List<String> selectedSlots) {
        // Builds a new four-column adapter over the current list and selection each time; every
        // data arrival and every slot tap is redrawn through this call.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        rvSlotsList.setLayoutManager(gridLayoutManager);
        SlotListModifiedAdapter slotListAdapter = new SlotListModifiedAdapter(getActivity(), this, availableSlotsList, selectedSlots);
        rvSlotsList.setAdapter(slotListAdapter);
    }


    /**
     * Runs when a saved card is checked, with that card's id; it relies on startingSlot and
     * endSlot set by Done.
     */
    private void requestBooking(String cardId) {
        if (CommonUtils.isInternetOn(getActivity())) {
            bookedSlot = getBookingTime(startingSlot, endSlot);
            final MaterialDialog pDialog = CommonUtils.getDialog(getActivity());
            if (pDialog != null) pDialog.show();
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("escortId", dataBean.get_id());
            jsonObject.addProperty("userId", prefManager.getPreference("user_id").toString());
            jsonObject.addProperty("bookingDate", selectedDate);
            jsonObject.addProperty("bookingStartTime", bookedSlot[0]);
            jsonObject.addProperty("bookingEndTime", bookedSlot[1]);
            jsonObject.addProperty("cardId",cardId );
            // Hours are end hour minus start hour, so "10" and "13" send "3".
            jsonObject.addProperty("hours", ""+(Integer.valueOf(bookedSlot[1]) - Integer.valueOf(bookedSlot[0])));
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            Call<PostBookingResponse> call =
                    apiInterface.requestBooking(prefManager.getPreference("auth_token").toString(), jsonObject);
            call.enqueue(new Callback<PostBookingResponse>() {
                @Override
                public void onResponse(@NonNull Call<PostBookingResponse> call, @NonNull Response<PostBookingResponse> response) {
                    try {
                        // The progress dialog is closed before the body is read, so it closes even
                        // if parsing throws.
                        if (pDialog != null) pDialog.dismiss();
                        if (response.isSuccessful()) {
                            PostBookingResponse postBookingResponse = response.body();
                            if (postBookingResponse.getStatus() == 200) {
                                // Clearing tvBookingTime after a successful booking makes
                                // isValidBooking block a repeat until a new range is chosen.
                                fragmentProfessionalDetailBinding.tvBookingDate.setText(null);
                                fragmentProfessionalDetailBinding.tvBookingTime.setText(null);
                                CommonUtils.showSnackBar(getView(), "Booked successfully.");
                            } else {
                                if (getView() != null)
                                    CommonUtils.showSnackBar(getView(), postBookingResponse.getUserMessage());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<PostBookingResponse> call, Throwable t) {
                    if (pDialog != null) pDialog.dismiss();
                    if (getView() != null)
                        CommonUtils.showSnackBar(getView(), getString(R.string.msg_please_try_later));
                }
            });
        } else {
            if (getView() != null)
                CommonUtils.showSnackBar(getView(), getString(R.string.no_internet_available_msg));
        }
    }

    private boolean isValidBooking() {
        boolean isValid = true;
        // The summary text is the only sign the slot dialog finished: Done sets it and
        // initSlotVariables clears it.
        if (fragmentProfessionalDetailBinding.tvBookingTime.getText().toString().isEmpty()) {
            CommonUtils.showSnackBar(getView(), getString(R.string.select_booking_time));
            isValid = false;
        }
        return isValid;
    }

    private void openReviewFrag() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_from_favorite", isFromFavorite);
        bundle.putString("user_id", dataBean.get_id());
        ReviewFragment reviewFragment = new ReviewFragment();
        reviewFragment.setArguments(bundle);
        // The review screen goes into the favourites container or the home container, matching
        // where this screen was opened from.
        if (isFromFavorite) {
            CommonUtils.setFragment(reviewFragment, false, getActivity(), R.id.favourite_container);
        } else
            CommonUtils.setFragment(reviewFragment, false, getActivity(), R.id.home_main_conatiner);
    }

    private void setBackPressListener() {
        if (fragmentProfessionalDetailBinding.getRoot() != null) {
            // The root view must be focusable and focused to receive key events; the hardware back
            // key is then passed to the activity and consumed.
            fragmentProfessionalDetailBinding.getRoot().setFocusableInTouchMode(true);
            fragmentProfessionalDetailBinding.getRoot().requestFocus();
            fragmentProfessionalDetailBinding.getRoot().setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        getActivity().onBackPressed();
                        return true;
                    }
                    return false;
                }
            });
        }
    }


    @Override
    public void onClick(int position,boolean isSelected) {
        Log.e("selected:"+selectedPosition," position:"+position);
        Log.e("isSelected:", String.valueOf(isSelected));
        // The first tap on an empty selection makes that position the anchor and selects just that
        // entry.
        if (selectedPosition == -1)
        {
            selectedPosition = position;
            selectedSLots.add(slotsList[position]);
        }
        else {
            // Tapping a selected slot other than the anchor trims the range to end there; tapping
            // the anchor clears everything and resets it to -1. Tapping an unselected slot extends
            // the range. With anchor 3: tap 6 gives 3..6, tap 5 gives 3..5, tap 3 empties it.
            if (isSelected) {
                selectedSLots.clear();
                if (position == selectedPosition)
                    selectedPosition = -1;
                else
                    addToList(position);
            } else
                addToList(position);
        }

        // The adapter is rebuilt so the grid shows the new range.
        setUpRecyclerView(bookingTimeBinding.rvSlotsList, selectedSLots);
    }

    private void addToList(int position)
    {
        selectedSLots.clear();

        // The range is inclusive between anchor and tap. A tap below the anchor moves the anchor
        // down to it, so the anchor stays the lowest index: anchor 5, tap 2 selects 2..5 with
        // anchor 2.
        if (position < selectedPosition) {
            for (int i = position; i <= selectedPosition; i++) {
                selectedSLots.add(slotsList[i]);
            }
            selectedPosition = position;
        } else {
            for (int i = selectedPosition; i <= position; i++) {
                selectedSLots.add(slotsList[i]);
            }
        }
    }

    private void setLayout(boolean isEndLayout) {
        // Highlights one of the From/To labels with a primary-colour background and white text,
        // and gives the other primary-colour text with no background.
        if (isEndLayout) {
            bookingTimeBinding.tvTo.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
            bookingTimeBinding.tvTo.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.white));
            bookingTimeBinding.tvFrom.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
            bookingTimeBinding.tvFrom.setBackground(null);
        } else {
            bookingTimeBinding.tvFrom.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
            bookingTimeBinding.tvFrom.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.white));
            bookingTimeBinding.tvTo.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
            bookingTimeBinding.tvTo.setBackground(null);
        }
    }

    private String[] getBookingTime(String startTime, String endTime) {
        String[] slotTime = new String[2];
        // Keeps only the hour before the colon, so "10:00" and "13:00" give ["10", "13"].
        String[] strtTimeArray = startTime.split(":");
        String[] endTimeArray = endTime.split(":");
        slotTime[0] = strtTimeArray[0];
        slotTime[1] = endTimeArray[0];
        return slotTime;
    }

    private void showDialogForSavedCards(List<Card> cardList) {

        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_saved_cards, null);
        DialogSavedCardsBinding savedCardsBinding = DataBindingUtil.bind(dialogView);
        dialogSavedCards = new Dialog(getActivity(), R.style.customDialog);
        dialogSavedCards.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogSavedCards.setContentView(savedCardsBinding.getRoot());
        savedCardsBinding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSavedCards.dismiss();
            }
        });
        savedCardsBinding.tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSavedCards.dismiss();
                startAddCardACtivity();
            }
        });
        // A null or empty list hides the card area, leaving only Cancel and Add.
        if (cardList !=null && cardList.size()>0) {
            cardRadioButtons=new RadioButton[cardList.size()];
            savedCardsBinding.rvSavedCards.setVisibility(View.VISIBLE);
            for (int i=0;i<cardList.size();i++)
            {
                View cellView = LayoutInflater.from(getContext()).inflate(R.layout.layout_cell_saved_cards, null);
                LayoutCellSavedCardsBinding cellSavedCardsBinding = DataBindingUtil.bind(cellView);
                // Each button's id is its index and its tag is the card id; cardCheckedListener
                // reads the tag back to book with that card.
                cellSavedCardsBinding.rdButton.setId(i);
                cellSavedCardsBinding.rdButton.setTag(cardList.get(i).getId());
                cellSavedCardsBinding.rdButton.setOnCheckedChangeListener(cardCheckedListener);
                // Label is the card brand followed by a masked number ending in the last four
                // digits.
                cellSavedCardsBinding.rdButton.setText(cardList.get(i).getBrand()+" xxxxxxxxxxxx"+cardList.get(i).getLast4());
                cardRadioButtons[i]=cellSavedCardsBinding.rdButton;
                savedCardsBinding.rvSavedCards.addView(cellSavedCardsBinding.getRoot());

            }
        } else {
            savedCardsBinding.rvSavedCards.setVisibility(View.GONE);
        }
        // Full-width, content-height, transparent-backed dialog anchored to the bottom with a
        // _20sdp offset.
        if (dialogSavedCards.getWindow() != null) {
            WindowManager.LayoutParams wmlp = dialogSavedCards.getWindow().getAttributes();
            wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogSavedCards.getWindow().setAttributes(wmlp);
            dialogSavedCards.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            wmlp.gravity = Gravity.BOTTOM | Gravity.CENTER;
            wmlp.y = (int) getContext().getResources().getDimension(R.dimen._20sdp);
        }
        dialogSavedCards.show();
    }

    CompoundButton.OnCheckedChangeListener cardCheckedListener=new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            // Only checks are acted on. The loop unchecks every other button, which enforces a
            // single choice. Those unchecks come back here with false and are ignored. The checked
            // card closes the dialog and starts the booking with its tag.
            if (isChecked)
            {
                for(RadioButton b : cardRadioButtons){
                    b.setChecked(b == compoundButton);
                    if (b.isChecked()) {
                        if (dialogSavedCards != null)
                        {
                            dialogSavedCards.dismiss();

                        }
                        requestBooking(b.getTag().toString());
                        Log.e("selectedText",b.getText().toString());
                        Log.e("selectedTag",b.getTag().toString());
                    }
                }

            }

        }
    };

    private void startAddCardACtivity() {
        // Opens the payment screen with isFromSaveCard set to false so a card can be added.
        Intent intent = new Intent(getActivity(), PaymentActivity.class);
        intent.putExtra("isFromSaveCard", false);
        startActivity(intent);
    }

    @Override
    public void onClick(int position)
    {
        // Guards against positions beyond the gallery; entries are relative paths, so the image
        // host is prefixed before opening.
        if (gallery.size()> position)
            startOpenImageActivity(WebServices.imageHost("https://api.booking-service.example")+gallery.get(position));
    }

    private void startOpenImageActivity(String imageUrl)
    {
        Intent intent=new Intent(getActivity(), ViewImageActivity.class);
        intent.putExtra("imageUrl",imageUrl);
        startActivity(intent);
    }

    /**
     * Loads the customer's cards off the main thread. onPreExecute shows a non-cancellable
     * progress dialog, doInBackground returns the list or null on a Stripe error, and
     * onPostExecute closes the progress dialog and shows the card dialog or an error.
     */
    private class GetCards extends AsyncTask<String, Void, List<Card>> {
        ProgressDialog progressDialog;
        List<Card> cardList;
        private HashMap<String, Object> cardParams;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            cardList = new ArrayList<>();
            cardParams = new HashMap<>();
            // The "object" = "card" parameter limits the customer's source list to cards.
            cardParams.put("object", "card");
        }

        @Override
        protected List<Card> doInBackground(String... strings) {
            // Stripe.apiKey is a static setting read by Customer.retrieve, so it is set before the
            // request.
            Stripe.apiKey = "YOUR_STRIPE_SECRET_KEY";

            try {
                Gson gson = new Gson();
                ExternalAccountCollection externalAccountlist = Customer.retrieve(strings[0]).getSources().list(cardParams);
                if (externalAccountlist != null && externalAccountlist.getData() != null && externalAccountlist.getData().size() > 0) {
                    for (int i = 0; i < externalAccountlist.getData().size(); i++) {
                        // Each server-side source is turned into the client Card model through its
                        // JSON, giving the dialog the id, brand and last four digits it shows.
                        Card card = gson.fromJson(externalAccountlist.getData().get(i).toJson(), Card.class);
                        cardList.add(card);
                        if (card != null && card.getLast4() != null) {
                            Log.e("get id", card.getLast4());
                        }
                        Log.e("json response", externalAccountlist.getData().get(i).toJson());
                    }
                }
                // Returns an empty list when the customer has no cards, which onPostExecute tells
                // apart from null.
                return cardList;
            } catch (AuthenticationException e) {
                e.printStackTrace();
            } catch (InvalidRequestException e) {
                e.printStackTrace();
            } catch (APIConnectionException e) {
                e.printStackTrace();
            } catch (CardException e) {
                e.printStackTrace();
            } catch (APIException e) {
                e.printStackTrace();
            }
            // Reached only when one of the caught Stripe exceptions was thrown.
            return null;
        }

        @Override
        protected void onPostExecute(List<Card> cardList) {
            super.onPostExecute(cardList);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // null when the cards could not be had, an empty list when there are none.
            if (cardList == null) {
                if (getView() != null)
                    CommonUtils.showSnackBar(getView(), getString(R.string.msg_please_try_later));
            } else
                showDialogForSavedCards(cardList);
        }
    }
}
