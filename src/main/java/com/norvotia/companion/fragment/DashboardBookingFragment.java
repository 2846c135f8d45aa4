/*
 * Lists the bookings passed in the bookingData argument, shown by MyBookingAdapter in escort or
 * client mode. Tapping a row remembers its position and opens MyBookingDetailFragment for that
 * booking. A later local broadcast with the dashboardBookingStatus action writes the new status
 * into the remembered booking and redraws the list. The receiver is registered in onCreateView and
 * unregistered in onDestroy.
 */
package com.norvotia.companion.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvotia.R;
import com.norvotia.companion.adapter.MyBookingAdapter;
import com.norvotia.companion.interfaces.RecyclerItemClick;
import com.norvotia.databinding.FragmentDashboardBookingBinding;
import com.norvotia.responsebeans.BookingResponse;
import com.norvotia.utils.CommonUtils;
import com.norvotia.utils.PrefManager;

import java.util.List;

public class DashboardBookingFragment extends Fragment implements View.OnClickListener, RecyclerItemClick {

    private FragmentDashboardBookingBinding fragmentDashboardBookingBinding;
    private Context context;
    private PrefManager prefManager;
    private List<BookingResponse.DataBean> data;
    private boolean isEscort;
    /**
     * Index of the last row opened; it stays -1 until a row is tapped, and while it is -1 the
     * receiver ignores broadcasts.
     */
    private int selectedPosition = -1;
    private MyBookingAdapter myBookingAdapter;
    private boolean isFromDashboard;

    public DashboardBookingFragment() {
    }

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragmentDashboardBookingBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_dashboard_booking, container, false);
        // Must run before getDataFromArguments, since setAdapter hands isEscort to the adapter.
        initVariables();
        getDataFromArguments();
        setToolbarTitle();
        setListeners();
        registerReceiver();
        return fragmentDashboardBookingBinding.getRoot();
    }

    private void initVariables() {
        prefManager = PrefManager.getInstance(getActivity());
        // isEscort is false only when is_client exists and equals client; a missing preference or
        // any other value means escort.
        if (prefManager.isPreferenceExists("is_client")) {
            if (prefManager.getPreference("is_client").equals("client")) {
                isEscort = false;
            } else {
                isEscort = true;
            }
        } else {
            isEscort = true;
        }
    }

    private void getDataFromArguments() {
        if (getArguments() != null && getArguments().containsKey("bookingData")) {
            data = getArguments().getParcelableArrayList("bookingData");
            setAdapter(data);
        }
    }

    private void setToolbarTitle() {
        fragmentDashboardBookingBinding.toolbar.tvTitle.setText(R.string.my_bookings);
        fragmentDashboardBookingBinding.toolbar.ivBack.setVisibility(View.VISIBLE);
    }


    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without bookingStatus sets the status to 0.
            int status = intent.getIntExtra("bookingStatus", 0);
            // The size check skips a remembered position that lies beyond the list.
            if (selectedPosition >= 0 && data.size() > selectedPosition) {
                data.get(selectedPosition).setBookingStatus(status);
                myBookingAdapter.notifyDataSetChanged();
            }
        }
    };

    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter("dashboardBookingStatus");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(broadcastReceiver, intentFilter);
    }

    private void setListeners() {
        fragmentDashboardBookingBinding.toolbar.ivBack.setOnClickListener(this);
        // Pull-to-refresh is turned off; the list comes only from the arguments and is never
        // reloaded here.
        fragmentDashboardBookingBinding.swipeRefresh.setEnabled(false);
    }

    private void setAdapter(List<BookingResponse.DataBean> data) {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        fragmentDashboardBookingBinding.rvMyBooking.setLayoutManager(layoutManager);

        myBookingAdapter = new MyBookingAdapter(getActivity(), this, data, isEscort);
        fragmentDashboardBookingBinding.rvMyBooking.setAdapter(myBookingAdapter);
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
        if (data.size() > position) {
            // Recorded so that a later status broadcast updates this booking.
            selectedPosition = position;
            Bundle bundle = new Bundle();
            bundle.putParcelable("user_data", data.get(position));
            // isFromDashboard tells the detail screen it was opened from this list; the detail
            // screen is placed in this fragment's own container.
            bundle.putBoolean("isFromDashboard", true);
            MyBookingDetailFragment myBookingDetailFragment = new MyBookingDetailFragment();
            myBookingDetailFragment.setArguments(bundle);
            CommonUtils.setFragment(myBookingDetailFragment, false, getActivity(), R.id.dashboard_booking_container);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver stays registered from view creation until the fragment is destroyed, which
        // covers the time a detail screen is open.
        if (getActivity() != null && broadcastReceiver != null)
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(broadcastReceiver);
    }
}
