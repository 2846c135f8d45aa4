/*
 * Lists notifications fetched with the stored auth token, using the layout shared with the
 * bookings screen. getNotificationList runs on creation with a progress dialog and again on
 * swipe-to-refresh without one. A status-200 response with rows rebuilds the adapter, while an
 * empty one clears mDataSet and shows the no-data image. The adapter reports row clicks through
 * MultiImageAddOrRemoveClick: a close click removes the row locally and sends a delete request,
 * and an add click opens the booking screen for booking notifications.
 */
package com.norvotia.companion.fragment;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.norvotia.R;
import com.norvotia.activity.BookingNotificationActivity;
import com.norvotia.client.ApiClient;
import com.norvotia.companion.adapter.NotificationAdapter;
import com.norvotia.databinding.FragmentMyBookingBinding;
import com.norvotia.interfaces.ApiInterface;
import com.norvotia.interfaces.MultiImageAddOrRemoveClick;
import com.norvotia.responsebeans.BlockOrFavoriteResponse;
import com.norvotia.responsebeans.NotificationResponse;
import com.norvotia.utils.CommonUtils;
import com.norvotia.utils.PrefManager;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationFragment extends Fragment implements View.OnClickListener , MultiImageAddOrRemoveClick , SwipeRefreshLayout.OnRefreshListener {

    private Context context;
    /**
     * Binding of fragment_my_booking, here holding the notification list, swipe layout and no-data
     * image.
     */
    private FragmentMyBookingBinding fragmentMyBookingBinding;
    private PrefManager prefManager;
    private NotificationAdapter notificationAdapter;
    /**
     * Rows from the last non-empty response; null until one arrives, cleared by an empty response,
     * shrunk by onCloseClick.
     */
    private List<NotificationResponse.DataBeanX> mDataSet;

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragmentMyBookingBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_booking, container, false);
        initVariable();
        setToolbarTitle();
        setListeners();
        // false means a first load, so the progress dialog is shown.
        getNotificationList(false);
        return fragmentMyBookingBinding.getRoot();
    }

    private void initVariable() {
        // PrefManager supplies the "auth_token" preference sent with each request.
        prefManager = PrefManager.getInstance(getActivity());

    }

    private void setToolbarTitle() {
        fragmentMyBookingBinding.toolbar.tvTitle.setText(R.string.notifications);
    }

    private void setListeners() {
        fragmentMyBookingBinding.toolbar.ivBack.setOnClickListener(this);
        fragmentMyBookingBinding.swipeRefresh.setOnRefreshListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().onBackPressed();
                break;
        }
    }

    /**
     * isRefresh only decides whether the dialog is shown; during a swipe the spinner already shows
     * progress.
     */
    private void getNotificationList(boolean isRefresh) {
        if (CommonUtils.isInternetOn(getActivity())) {
            final MaterialDialog pDialog = CommonUtils.getDialog(getActivity());
            if (pDialog != null && !isRefresh) {
                pDialog.show();
            }

            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            Call<NotificationResponse> call = apiInterface.getNotificationList(prefManager.getPreference("auth_token").toString());
            // Retrofit runs the call off the main thread and delivers these callbacks on it.
            call.enqueue(new Callback<NotificationResponse>() {
                @Override
                public void onResponse(@NonNull Call<NotificationResponse> call, @NonNull Response<NotificationResponse> response) {
                    try {
                        // Clears both the spinner and the dialog first, so neither stays on screen
                        // whatever branch follows.
                        fragmentMyBookingBinding.swipeRefresh.setRefreshing(false);
                        if (pDialog != null && pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                        if (response.isSuccessful()) {
                            NotificationResponse notificationResponse = response.body();
                            if (notificationResponse.getStatus() == 200) {

                                // An empty or missing list empties mDataSet and the adapter and
                                // shows the no-data image.
                                if(notificationResponse.getData() != null && notificationResponse.getData().size() > 0){
                                    mDataSet = notificationResponse.getData();
                                    fragmentMyBookingBinding.ivNoDataAvailable.setVisibility(View.GONE);
                                    setAdapter(notificationResponse.getData());
                                }else {
                                    // mDataSet is only set next to setAdapter, so when it is
                                    // non-null notificationAdapter exists too.
                                    if (mDataSet != null) {
                                        mDataSet.clear();
                                        notificationAdapter.notifyDataSetChanged();
                                    }
                                    fragmentMyBookingBinding.ivNoDataAvailable.setVisibility(View.VISIBLE);
                                }

                            } else {
                                // A non-200 status shows the server's user message; the getView
                                // check skips the snackbar once the view is gone.
                                if (getView() != null) {
                                    CommonUtils.showSnackBar(getView(), notificationResponse.getUserMessage());
                                    fragmentMyBookingBinding.ivNoDataAvailable.setVisibility(View.VISIBLE);
                                }
                            }
                        } else if (getView() != null) {
                            CommonUtils.showSnackBar(getView(), getString(R.string.msg_please_try_later));
                        }
                    } catch (Exception e) {
                        // Exceptions while handling the response are only printed.
                        e.printStackTrace();

                    }
                }

                @Override
                public void onFailure(Call<NotificationResponse> call, Throwable t) {
                    // Failure dismisses the dialog, then shows the no-data image and a retry
                    // message while the view exists.
                    if (pDialog != null && pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                    if (getView() != null) {
                        fragmentMyBookingBinding.ivNoDataAvailable.setVisibility(View.VISIBLE);
                        CommonUtils.showSnackBar(getView(), getString(R.string.msg_please_try_later));
                        fragmentMyBookingBinding.swipeRefresh.setRefreshing(false);
                    }
                }
            });
        } else {
            // The first load runs in onCreateView, before getView() is set.
            fragmentMyBookingBinding.swipeRefresh.setRefreshing(false);
            // Uses the binding root because the snackbar needs a view before onCreateView has
            // returned.
            CommonUtils.showSnackBar(fragmentMyBookingBinding.getRoot(), getString(R.string.no_internet_available_msg));
        }
    }

    /**
     * Each successful load sets a new layout manager and adapter, so a refresh replaces the whole
     * list.
     */
    private void setAdapter(List<NotificationResponse.DataBeanX> data) {

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        fragmentMyBookingBinding.rvMyBooking.setLayoutManager(layoutManager);
        notificationAdapter = new NotificationAdapter(getActivity(), data , this);
        fragmentMyBookingBinding.rvMyBooking.setAdapter(notificationAdapter);
    }

    /**
     * Posts {"notificationId": id} with the auth token; onCloseClick has already removed the row
     * before this request completes.
     */
    private void deletNotification(String notificationId){
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("notificationId", notificationId);

        Call<BlockOrFavoriteResponse> call = apiInterface.deleteNotification(prefManager.getPreference("auth_token").toString(), jsonObject);
        call.enqueue(new Callback<BlockOrFavoriteResponse>() {
            @Override
            public void onResponse(Call<BlockOrFavoriteResponse> call, Response<BlockOrFavoriteResponse> response) {
                try {
                    if (response.isSuccessful()) {

                    } else {


                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void onFailure(Call<BlockOrFavoriteResponse> call, Throwable t) {

            }
        });
    }

    @Override
    public void onRefresh() {
        // Keeps the spinner showing while the request runs; passing true keeps the dialog hidden.
        fragmentMyBookingBinding.swipeRefresh.setRefreshing(true);
        getNotificationList(true);
    }

    @Override
    public void onCloseClick(int position) {
        // Reads the id before removing because remove shifts later rows down; removing the only
        // row leaves size 0 and shows the no-data image.
        if(mDataSet.size() > position){
            deletNotification(mDataSet.get(position).get_id());
            mDataSet.remove(position);
            notificationAdapter.notifyDataSetChanged();
            if(mDataSet.size() == 0){
                fragmentMyBookingBinding.ivNoDataAvailable.setVisibility(View.VISIBLE);
            }else{
                fragmentMyBookingBinding.ivNoDataAvailable.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onAddClick(int position) {
        if(mDataSet.size() > position){
            // Only types "confirm_booking" and "new_booking", compared ignoring case, open
            // BookingNotificationActivity with the booking id under "bookingId"; other types do
            // nothing.
            if(mDataSet.get(position).getData().getType().equalsIgnoreCase("confirm_booking") ||
                    mDataSet.get(position).getData().getType().equalsIgnoreCase("new_booking")){
                Intent intent = new Intent(getActivity() , BookingNotificationActivity.class);
                intent.putExtra("bookingId" , mDataSet.get(position).getData().getBookingId());
                startActivity(intent);
            }
        }
    }
}
