/*
 * Shows a month calendar of the user's bookings with a booking count. On creation it sets the
 * range from the first to the last day of the current month and loads the bookings for that range.
 * It marks each booking date on the calendar and records the dates as dd/MM/yyyy strings. A month
 * change resets the range and loads again. Tapping a marked day collects that day's bookings and
 * opens DashboardBookingFragment with them. When the activity intent carries user_data, a
 * non-cancellable dialog first asks the user to complete their profile.
 */
package com.norvotia.companion.fragment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.norvotia.R;
import com.norvotia.client.ApiClient;
import com.norvotia.companion.utils.EventDecorator;
import com.norvotia.databinding.FragmentDashboardBinding;
import com.norvotia.interfaces.ApiInterface;
import com.norvotia.responsebeans.BookingResponse;
import com.norvotia.responsebeans.DataBean;
import com.norvotia.utils.CommonUtils;
import com.norvotia.utils.PrefManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DashBoardFragment extends Fragment implements View.OnClickListener {

    private FragmentDashboardBinding binding;
    private Context context;
    /**
     * First and last day of the month on screen; onMonthChanged moves both, and refreshBookingList
     * reloads from them.
     */
    private Calendar startDate;
    private Calendar endDate;
    private SimpleDateFormat simpleDateFormat;
    /**
     * Booking dates of the loaded month as formatted strings, used to check a tapped day before
     * scanning mBookingList.
     */
    private List<String> mBookedDateList;
    private PrefManager prefManager;
    private List<BookingResponse.DataBean> mBookingList;
    private DataBean dataBean;

    public DashBoardFragment() {
    }

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dashboard, container, false);
        getDataFromIntent();
        initVariables();
        setToolbarTitle();
        setListeners();
        // Needs initVariables to have run, as it formats startDate and endDate with
        // simpleDateFormat; this first load shows the progress dialog.
        getBookingList(false, simpleDateFormat.format(startDate.getTime()), simpleDateFormat.format(endDate.getTime()));
        setMonthSelectedListener();
        return binding.getRoot();
    }

    /**
     * Reads the hosting activity's intent, not this fragment's arguments; the profile dialog
     * appears only when user_data is present, and it later forwards that object.
     */
    private void getDataFromIntent() {
        if (getActivity() != null && getActivity().getIntent() != null && getActivity().getIntent().getExtras() != null) {
            if (getActivity().getIntent().getExtras().containsKey("user_data")) {
                dataBean = getActivity().getIntent().getExtras().getParcelable("user_data");
                showDialogToCompleteProfile();
            }
        }
    }

    private void initVariables() {
        startDate = Calendar.getInstance();
        endDate = Calendar.getInstance();
        // Setting the day to 1 before adding a month stops the month step from being clamped. For
        // a day in a 31-day month, start becomes the 1st and end becomes the 1st; adding one month
        // gives the 1st of the next month, and subtracting one day gives the 31st.
        startDate.set(Calendar.DAY_OF_MONTH, 1);
        endDate.set(Calendar.DAY_OF_MONTH, 1);

        endDate.add(Calendar.MONTH, 1);
        endDate.add(Calendar.DATE, -1);

        // This pattern is shared by the request range, the calendar markers and the tap lookup, so
        // a booking date from the server is matched only when it uses the same pattern.
        simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        mBookedDateList = new ArrayList<>();
        prefManager = PrefManager.getInstance(getActivity());
    }

    private void setToolbarTitle() {
        binding.tvTitle.setText(R.string.dashboard);
    }

    private void setListeners() {
        binding.ivNotification.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_notification:
                CommonUtils.setFragment(new NotificationFragment(), false, getActivity(), R.id.dashboard_container);
                break;

        }
    }

    private void setDateSelectedListener() {
        binding.materialCalendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
                // Taps do nothing while the loaded booking list is empty. This listener is only
                // attached after a load.
                if (mBookedDateList.size() > 0 && mBookingList != null && mBookingList.size() > 0) {
                    // The tapped day is compared as a formatted string, so a booking matches only
                    // if its date string equals that text, ignoring case.
                    if (mBookedDateList.contains(simpleDateFormat.format(date.getDate()))) {
                        List<BookingResponse.DataBean> mFilteredList = new ArrayList<>();
                        for (int i = 0; i < mBookingList.size(); i++) {
                            if (mBookingList.get(i).getBookingDate().equalsIgnoreCase(simpleDateFormat.format(date.getDate())))
                                mFilteredList.add(mBookingList.get(i));
                        }

                        if (mFilteredList.size() > 0) {
                            Bundle bundle = new Bundle();
                            // The cast holds because mFilteredList is built as an ArrayList;
                            // DashboardBookingFragment reads it under the bookingData key.
                            bundle.putParcelableArrayList("bookingData", (ArrayList<? extends Parcelable>) mFilteredList);
                            DashboardBookingFragment bookingFragment = new DashboardBookingFragment();
                            bookingFragment.setArguments(bundle);
                            CommonUtils.setFragment(bookingFragment, false, getActivity(), R.id.dashboard_container);
                        }
                    }
                }
            }
        });
    }

    private void setMonthSelectedListener() {
        binding.materialCalendarView.setOnMonthChangedListener(new OnMonthChangedListener() {
            @Override
            public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {

                Log.e("date", simpleDateFormat.format(date.getDate()));
                // Stores the new range in the fields so a later refreshBookingList reloads the
                // month now shown; the end is one month after the given date minus one day, which
                // is that month's last day when the date is the 1st.
                startDate.setTime(date.getDate());
                endDate.setTime(date.getDate());
                endDate.add(Calendar.MONTH, 1);
                endDate.add(Calendar.DATE, -1);
                getBookingList(false, simpleDateFormat.format(date.getDate()), simpleDateFormat.format(endDate.getTime()));
            }
        });
    }

    /**
     * get booking list
     */
    private void getBookingList(final boolean isRefreshing, String startDate, String endDate) {
        // With no connection nothing is requested and no message is shown.
        if (CommonUtils.isInternetOn(getContext())) {
            final MaterialDialog pDialog = CommonUtils.getDialog(getActivity());
            // When isRefreshing is true, as it is from refreshBookingList, the list loads without
            // the progress dialog.
            if (pDialog != null && !isRefreshing) {
                pDialog.show();
            }
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            Call<BookingResponse> call = apiInterface.getBookingList(prefManager.getPreference("auth_token").toString(),
                    startDate, endDate);
            call.enqueue(new Callback<BookingResponse>() {
                @Override
                public void onResponse(@NonNull Call<BookingResponse> call, @NonNull Response<BookingResponse> response) {
                    try {
                        if (pDialog != null && pDialog.isShowing()) {
                            pDialog.dismiss();
                        }

                        // An unsuccessful HTTP response only dismisses the dialog; a 401 status in
                        // the body asks the user to log in again, and any other status shows the
                        // server's message.
                        if (response.isSuccessful()) {
                            BookingResponse bookingResponse = response.body();
                            if (bookingResponse.getStatus() == 200) {
                                // The month's list, empty too, replaces the booked dates, the
                                // booking list and the count. A null result leaves what is on
                                // screen untouched.
                                if (bookingResponse.getData() != null) {
                                    mBookedDateList.clear();
                                    mBookingList = bookingResponse.getData();
                                    addDataToList(bookingResponse.getData());
                                    // Attached after the data arrives, so a tap always sees the
                                    // loaded list. Each call replaces the previous listener.
                                    setDateSelectedListener();
                                }
                            } else if (bookingResponse.getStatus() == 401) {
                                CommonUtils.reLoginAlert(getActivity());
                            } else {
                                if (binding.getRoot() != null)
                                    CommonUtils.showSnackBar(binding.getRoot(), bookingResponse.getUserMessage());
                            }
                        }
                    } catch (Exception e) {
                        // Any exception here, including one from a null body, is only logged, and
                        // the screen keeps its previous data.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<BookingResponse> call, Throwable t) {
                    // A network failure only closes the dialog; no message is shown and the
                    // calendar keeps its previous data.
                    if (pDialog != null && pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                }
            });

        }
    }

    private void addDataToList(List<BookingResponse.DataBean> data) {

        // Asks the calendar to redraw its decorators before the markers for this month are added.
        binding.materialCalendarView.invalidateDecorators();
        for (int i = 0; i < data.size(); i++) {
            try {
                // A date that fails to parse gets no marker, but it is still added to
                // mBookedDateList below.
                Date date = simpleDateFormat.parse(data.get(i).getBookingDate());
                EventDecorator eventDecorator = new EventDecorator(date, ContextCompat.getColor(getActivity(), R.color.colorPrimary));
                binding.materialCalendarView.addDecorator(eventDecorator);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            mBookedDateList.add(data.get(i).getBookingDate());
        }
        // The count is the number of bookings, not of distinct days, so two bookings on one date
        // count twice.
        binding.tvTotalBooking.setText("" + data.size());
    }


    /**
     * The dialog cannot be cancelled, so OK is the only way out, and it always opens
     * EditProfileFragment with the user_data object from the intent.
     */
    private void showDialogToCompleteProfile() {
        MaterialDialog materialDialog = new MaterialDialog.Builder(getActivity())
                .title(getString(R.string.app_name))
                .content(getString(R.string.please_complete_your_profile))
                .positiveText(getString(android.R.string.ok))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        EditProfileFragment editProfileFragment = new EditProfileFragment();

                        Bundle bundle = new Bundle();
                        bundle.putParcelable("user_data", dataBean);
                        editProfileFragment.setArguments(bundle);
                        CommonUtils.setFragment(editProfileFragment, false, getActivity(), R.id.dashboard_container);
                    }
                }).build();

        materialDialog.setCancelable(false);
        materialDialog.show();
    }

    /**
     * Public entry point that updates the earnings text and reloads the current range without a
     * progress dialog; it keeps the visible month because it reuses the startDate and endDate
     * fields.
     */
    public void refreshBookingList() {
        binding.tvTotalEarning.setText(CommonUtils.getTotalEarning());
        getBookingList(true, simpleDateFormat.format(startDate.getTime()), simpleDateFormat.format(endDate.getTime()));
    }
}
