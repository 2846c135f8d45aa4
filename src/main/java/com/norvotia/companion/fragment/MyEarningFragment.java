/*
 * Shows the user's total earning, commission and transaction list. On view creation and on swipe
 * it requests all earnings; once both date fields hold text, each accepted date pick sends a
 * filtered request with the range formatted as day/month/year. onClick and onDateSetListener share
 * startDate, endDate and isStartDate: onClick records which date is being edited and opens a
 * picker, and the listener validates the pick, updates the text and may reload. Error and
 * empty-result messages appear only for filtered requests, so unfiltered loads fail without a
 * message.
 */
package com.norvotia.companion.fragment;

import android.app.DatePickerDialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.norvotia.R;
import com.norvotia.client.ApiClient;
import com.norvotia.companion.adapter.MyEarningAdapter;
import com.norvotia.databinding.FragmentMyEarningBinding;
import com.norvotia.interfaces.ApiInterface;
import com.norvotia.responsebeans.MyEarningResponse;
import com.norvotia.utils.CommonUtils;
import com.norvotia.utils.PrefManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyEarningFragment extends Fragment implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener {
    private Context context;
    private FragmentMyEarningBinding binding;
    /**
     * Both start at the moment initVariables runs; only their day, month and year reach the
     * request or the screen.
     */
    private Calendar startDate, endDate;
    /**
     * The picker last opened, shown again when its pick is rejected.
     */
    private DatePickerDialog datePickerDialog;
    private SimpleDateFormat dateFormat;
    /**
     * Set in onClick before a picker opens, so the one shared listener knows which calendar to
     * change.
     */
    private boolean isStartDate;
    private PrefManager prefManager;
    /**
     * Points at the list from the latest non-empty response and is handed to a new adapter each
     * time.
     */
    private List<MyEarningResponse.DataBean.TransactionBean> transactionBeans;
    private MyEarningAdapter myEarningAdapter;

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_earning, container, false);
        initVariables();
        setToolbarTitle();
        setListeners();
        getEarningList(false);
        return binding.getRoot();
    }

    private void initVariables() {
        prefManager = PrefManager.getInstance(getActivity());
        startDate = Calendar.getInstance();
        endDate = Calendar.getInstance();
        // One format serves both the request fields and the date text, with two-digit day and
        // month and a four-digit year.
        dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
    }

    private void setToolbarTitle() {
        binding.tvTitle.setText(R.string.my_earning);
    }

    private void setListeners() {
        binding.ivNotification.setOnClickListener(this);
        binding.cvStartDate.setOnClickListener(this);
        binding.cvEndDate.setOnClickListener(this);
        binding.swipeRefresh.setOnRefreshListener(this);
    }

    private void getEarningList(final boolean isFiltered) {
        // Always fetched so both callbacks can dismiss it, but shown only for filtered requests;
        // unfiltered loads show only the swipe spinner, if any.
        final MaterialDialog pDialog = CommonUtils.getDialog(getActivity());
        if (pDialog != null && isFiltered) {
            pDialog.show();
        }
        // Built on every call, though only the filtered request sends it.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("startDate", dateFormat.format(startDate.getTime()));
        jsonObject.addProperty("endDate", dateFormat.format(endDate.getTime()));
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<MyEarningResponse> call;
        if (isFiltered) {
            call = apiInterface.getFilteredEarning(
                    prefManager.getPreference("auth_token").toString(), jsonObject);
        } else {
            // The unfiltered call sends only the auth token, so any dates already chosen are
            // ignored.
            call = apiInterface.getEarning(prefManager.getPreference("auth_token").toString());
        }
        call.enqueue(new Callback<MyEarningResponse>() {
            @Override
            public void onResponse(@NonNull Call<MyEarningResponse> call,
                    @NonNull Response<MyEarningResponse> response) {
                try {
                    binding.swipeRefresh.setRefreshing(false);
                    // Dismissed before the body is checked, so it closes on every response that
                    // reaches this callback.
                    if (pDialog != null && pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                    if (response.isSuccessful()) {
                        MyEarningResponse myEarningResponse = response.body();
                        if (myEarningResponse.getStatus() == 200) {
                            if (myEarningResponse.getData() != null &&
                                    myEarningResponse.getData().getTransaction() != null &&
                                    myEarningResponse.getData().getTransaction().size() > 0) {
                                // The previous list is emptied and the old adapter notified before
                                // the field is pointed at the new response list.
                                if (transactionBeans != null && myEarningAdapter != null) {
                                    transactionBeans.clear();
                                    myEarningAdapter.notifyDataSetChanged();
                                }
                                transactionBeans =
                                        myEarningResponse.getData().getTransaction();
                                binding.mainLayout.setVisibility(View.VISIBLE);
                                binding.ivNoDataAvailable.setVisibility(View.GONE);
                                binding.ivListNoDataAvailable.setVisibility(View.GONE);
                                // Amounts are shown as received with a "$" prefix and no number
                                // formatting.
                                binding.tvTotalEarningValue.setText(
                                        "$" + myEarningResponse.getData().getTotalEarning());
                                binding.tvCompanionCommissionValue.setText(
                                        "$" + myEarningResponse.getData().getCommission());
                                setAdapter();
                                // The total is also stored through CommonUtils for use elsewhere.
                                CommonUtils.setTotalEarning(
                                        "$" + myEarningResponse.getData().getTotalEarning());
                            } else if (isFiltered) {
                                CommonUtils.showSnackBar(binding.tvBookingDate,
                                        "No transaction available in between these dates!");
                            }
                        } else {
                            if (getView() != null && isFiltered) {
                                CommonUtils.showSnackBar(getView(),
                                        myEarningResponse.getUserMessage());
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception while handling the body is printed and ignored; the dialog and
                    // spinner were already closed above.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<MyEarningResponse> call, Throwable t) {
                binding.swipeRefresh.setRefreshing(false);
                if (pDialog != null && pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                // An unfiltered load that fails stays silent apart from stopping the spinner.
                if (getView() != null && isFiltered) {
                    CommonUtils.showSnackBar(getView(),
                            getString(R.string.msg_please_try_later));
                }
            }
        });
    }

    private void setAdapter() {
        binding.rvMyEarningList.setLayoutManager(new LinearLayoutManager(getActivity()));
        myEarningAdapter = new MyEarningAdapter(getActivity(),
                transactionBeans, prefManager.getPreference("is_client").toString());
        binding.rvMyEarningList.setAdapter(myEarningAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_notification:
                CommonUtils.setFragment(new NotificationFragment(), false, getActivity(),
                        R.id.my_earning_container);
                break;
            case R.id.cv_start_date:
                isStartDate = true;
                // The picker opens on the date this calendar holds now, which is the current day
                // until a pick is accepted.
                datePickerDialog = new DatePickerDialog(getActivity(), onDateSetListener,
                        startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH),
                        startDate.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
                break;
            case R.id.cv_end_date:
                isStartDate = false;
                datePickerDialog = new DatePickerDialog(getActivity(), onDateSetListener,
                        endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH),
                        endDate.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
                break;
        }
    }

    DatePickerDialog.OnDateSetListener onDateSetListener =
            new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    // The Calendar is changed before the range check; a rejected date is put back
                    // from previousDate.
                    long previousDate = (isStartDate ? startDate : endDate).getTimeInMillis();
                    if (isStartDate) {
                        startDate.set(year, monthOfYear, dayOfMonth);
                    } else {
                        endDate.set(year, monthOfYear, dayOfMonth);
                    }
                    // The range is checked once the other date has been shown. On a rejected pick
                    // the date and its text keep their previous values, the last picker is opened
                    // again and no request is sent.
                    if (!isStartDate && !binding.tvStartDate.getText().toString().isEmpty() &&
                            endDate.getTime().before(startDate.getTime())) {
                        endDate.setTimeInMillis(previousDate);
                        if (datePickerDialog != null) {
                            // The same dialog instance is shown again, so the user can pick once
                            // more without tapping the card.
                            datePickerDialog.show();
                        }
                        Toast.makeText(context, "This date should not be earlier than " +
                                "start date!", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (isStartDate && !binding.tvEndDate.getText().toString().isEmpty() &&
                            startDate.getTime().after(endDate.getTime())) {
                        startDate.setTimeInMillis(previousDate);
                        if (datePickerDialog != null) {
                            datePickerDialog.show();
                        }
                        Toast.makeText(context, "This date should not be after end date!",
                                Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        // Only the field being edited is rewritten; the other keeps its text.
                        if (isStartDate) {
                            binding.tvStartDate.setText(dateFormat.format(startDate.getTime()));
                        } else {
                            binding.tvEndDate.setText(dateFormat.format(endDate.getTime()));
                        }
                    }
                    // A filtered request is sent once both date fields hold text. The request uses
                    // the Calendar values, which match the displayed text.
                    if (binding.tvStartDate.getText().toString().length() > 0 &&
                            binding.tvEndDate.getText().toString().length() > 0) {
                        // Each accepted pick after both fields hold text sends a new filtered
                        // request; this is the only place isFiltered is true.
                        getEarningList(true);
                    }
                }
            };

    @Override
    public void onRefresh() {
        // Set explicitly, although a swipe already shows it; both callbacks clear it.
        binding.swipeRefresh.setRefreshing(true);
        // A swipe reloads every earning, not the chosen range, while the date text stays as it
        // was.
        getEarningList(false);
    }
}
