/*
 * Shows the signed-in user's bookings in a list fetched from the booking API with the stored auth
 * token, when the view is created, on swipe-to-refresh, or when refreshBookingList is called. A
 * non-empty successful response replaces data and builds a new adapter; an empty or error response
 * shows the no-data image instead. Tapping a row records its index in selectedPosition and opens a
 * detail fragment with that booking. A local "updateBookingStatus" broadcast then writes the new
 * status into the row at that index and redraws the list. The receiver is registered in
 * onCreateView and unregistered in onDestroy.
 */
package com.norvotia.companion.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvotia.R;
import com.norvotia.client.ApiClient;
import com.norvotia.companion.adapter.MyBookingAdapter;
import com.norvotia.companion.interfaces.RecyclerItemClick;
import com.norvotia.databinding.FragmentMyBookingBinding;
import com.norvotia.interfaces.ApiInterface;
import com.norvotia.responsebeans.BookingResponse;
import com.norvotia.utils.CommonUtils;
import com.norvotia.utils.PrefManager;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyBookingFragment extends Fragment implements View.OnClickListener,
        RecyclerItemClick, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Activity context kept from onAttach; used to build the list's layout manager.
     */
    private Context context;
    private FragmentMyBookingBinding fragmentMyBookingBinding;
    private MyBookingAdapter myBookingAdapter;
    private List<BookingResponse.DataBean> data;
    /**
     * Index of the last opened booking, or -1 before any tap; the receiver changes nothing while
     * it is out of range.
     */
    private int selectedPosition = -1;
    private PrefManager prefManager;
    /**
     * Passed to the adapter so rows can differ by role.
     */
    private boolean isEscort;

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        fragmentMyBookingBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_booking,
                container, false);
        // initVariables must run before getBookingList, because the request reads the auth token
        // through prefManager.
        initVariables();
        setToolbarTitle();
        setListeners();
        getBookingList(false);
        registerReceiver();
        return fragmentMyBookingBinding.getRoot();
    }

    private void initVariables() {
        prefManager = PrefManager.getInstance(getActivity());
        // With no "is_client" preference, or with any value other than "client", the user is
        // treated as an escort.
        if (prefManager.isPreferenceExists("is_client") &&
                (prefManager.getPreference("is_client").equals("client"))) {
            isEscort = false;
        } else {
            isEscort = true;
        }
    }

    private void setToolbarTitle() {
        fragmentMyBookingBinding.toolbar.tvTitle.setText(R.string.my_bookings);
        fragmentMyBookingBinding.toolbar.ivBack.setVisibility(View.GONE);
    }

    private void registerReceiver() {
        // Only local broadcasts with this exact action reach broadcastReceiver.
        IntentFilter intentFilter = new IntentFilter("updateBookingStatus");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(broadcastReceiver,
                intentFilter);
    }

    private void setListeners() {
        fragmentMyBookingBinding.toolbar.ivBack.setOnClickListener(this);
        fragmentMyBookingBinding.swipeRefresh.setOnRefreshListener(this);
    }

    /**
     * isRefreshing only matters on failure: a failed refresh leaves the no-data image alone, so a
     * list already on screen stays visible.
     */
    private void getBookingList(final boolean isRefreshing) {
        if (CommonUtils.isInternetOn(getContext())) {
            CommonUtils.getDialog(getActivity());
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            Call<BookingResponse> call = apiInterface.getBookingList(prefManager.getPreference(
                    "auth_token").toString(), null, null);
            call.enqueue(new Callback<BookingResponse>() {
                @Override
                public void onResponse(@NonNull Call<BookingResponse> call,
                                       @NonNull Response<BookingResponse> response) {
                    try {
                        // The swipe spinner is stopped before the body is checked, so it stops
                        // even when the response is unusable.
                        fragmentMyBookingBinding.swipeRefresh.setRefreshing(false);
                        if (response.isSuccessful()) {
                            BookingResponse bookingResponse = response.body();
                            if (bookingResponse.getStatus() == 200) {
                                // A null or empty list counts as no data; the previous data and
                                // adapter are kept in that case.
                                if (bookingResponse.getData() != null &&
                                        bookingResponse.getData().size() > 0) {
                                    fragmentMyBookingBinding.ivNoDataAvailable.setVisibility(
                                            View.GONE);
                                    data = bookingResponse.getData();
                                    setAdapter(data);
                                } else {
                                    fragmentMyBookingBinding.ivNoDataAvailable.setVisibility(
                                            View.VISIBLE);
                                }
                            } else if (fragmentMyBookingBinding.getRoot() != null) {
                                CommonUtils.showSnackBar(fragmentMyBookingBinding.getRoot(),
                                        bookingResponse.getUserMessage());
                                fragmentMyBookingBinding.ivNoDataAvailable.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<BookingResponse> call, Throwable t) {
                    fragmentMyBookingBinding.swipeRefresh.setRefreshing(false);
                    if (!isRefreshing) {
                        fragmentMyBookingBinding.ivNoDataAvailable.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            // Offline, no request is sent; the snackbar needs an attached view.
            fragmentMyBookingBinding.swipeRefresh.setRefreshing(false);
            if (getView() != null) {
                CommonUtils.showSnackBar(getView(),
                        getString(R.string.no_internet_available_msg));
            }
        }
    }

    private void setAdapter(List<BookingResponse.DataBean> data) {
        // A fresh layout manager and adapter are built on every non-empty load, so
        // myBookingAdapter always matches the list on screen.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        fragmentMyBookingBinding.rvMyBooking.setLayoutManager(layoutManager);
        myBookingAdapter = new MyBookingAdapter(getActivity(), this, data, isEscort);
        fragmentMyBookingBinding.rvMyBooking.setAdapter(myBookingAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().onBackPressed();
                break;
        }
    }

    @Override
    public void onClick(int position) {
        // Taps past the end of the loaded list are ignored.
        if (data.size() > position) {
            selectedPosition = position;
            Bundle bundle = new Bundle();
            // The detail fragment reads the booking under the key "user_data".
            bundle.putParcelable("user_data", data.get(position));
            MyBookingDetailFragment myBookingDetailFragment = new MyBookingDetailFragment();
            myBookingDetailFragment.setArguments(bundle);
            CommonUtils.setFragment(myBookingDetailFragment, false,
                    getActivity(), R.id.booking_container);
        }
    }

    @Override
    public void onRefresh() {
        // The spinner is set explicitly because this method is also reachable without a swipe; the
        // request callbacks turn it off.
        fragmentMyBookingBinding.swipeRefresh.setRefreshing(true);
        getBookingList(true);
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without "bookingStatus" writes status 0.
            int status = intent.getIntExtra("bookingStatus", 0);
            if (selectedPosition >= 0 && data.size() > selectedPosition) {
                data.get(selectedPosition).setBookingStatus(status);
                myBookingAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removed only when the fragment is destroyed, so the receiver stays active while the view
        // alone is torn down.
        if (getActivity() != null && broadcastReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity())
                    .unregisterReceiver(broadcastReceiver);
        }
    }

    /**
     * Reloads like a pull-to-refresh, but without setting the spinner.
     */
    public void refreshBookingList() {
        getBookingList(true);
    }
}
