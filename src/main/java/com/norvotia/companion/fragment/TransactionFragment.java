/*
 * Shows the companion's transactions fetched from the earnings endpoint. onCreateView wires the
 * toolbar and the "go to explorer" link, then getEarningList checks connectivity and, if online,
 * enqueues a request with the stored auth token. The response decides what is shown: the list with
 * its title row when transactions come back, an empty-state layout when the list is null or empty,
 * a re-login prompt on a 401 status in the body, or a snackbar in any other case.
 */
package com.norvotia.companion.fragment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norvotia.R;
import com.norvotia.client.ApiClient;
import com.norvotia.companion.adapter.MyEarningAdapter;
import com.norvotia.databinding.FragmentTransactionBinding;
import com.norvotia.interfaces.ApiInterface;
import com.norvotia.responsebeans.MyEarningResponse;
import com.norvotia.utils.CommonUtils;
import com.norvotia.utils.PrefManager;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * <p>TransactionFragment class represents all transactions of companion.</p>
 */
public class TransactionFragment extends Fragment implements View.OnClickListener {
    private PrefManager prefManager;
    private FragmentTransactionBinding binding;
    private Context context;


    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_transaction, container, false);
        initVariables();
        setToolbarTitle();
        setListeners();
        getEarningList();
        return binding.getRoot();
    }

    private void initVariables() {
        prefManager = PrefManager.getInstance(getActivity());
    }

    private void setToolbarTitle() {
        binding.toolbar.tvTitle.setText(R.string.transactions);
    }

    private void setListeners() {
        binding.toolbar.ivBack.setOnClickListener(this);
        binding.tvGoToExplorer.setOnClickListener(this);
    }

    /**
     * getEarningList will fetch data from server side api and will show in Earning screen.
     */
    private void getEarningList() {
        // When offline, no request is made and only the snackbar in the else branch appears.
        if (CommonUtils.isInternetOn(getContext())) {
            final MaterialDialog pDialog = CommonUtils.getDialog(getActivity());
            if (pDialog != null)
                pDialog.show();

            ApiInterface apiService =
                    ApiClient.getClient().create(ApiInterface.class);

            Call<MyEarningResponse> call = apiService.getEarning(prefManager.getPreference("auth_token").toString());
            call.enqueue(new Callback<MyEarningResponse>() {
                @Override
                public void onResponse(@NonNull Call<MyEarningResponse> call, @NonNull Response<MyEarningResponse> response) {
                    try {
                        // The dialog is closed first, whichever branch the response takes.
                        if (pDialog != null && pDialog.isShowing())
                            pDialog.dismiss();
                        // Two checks apply: first the HTTP result and a non-null body, then the
                        // status field inside the body.
                        if (response.isSuccessful() && response.body() != null) {
                            MyEarningResponse myEarningResponse = response.body();
                            // The body's own status code is checked separately from the HTTP code;
                            // 200 here means the data can be shown.
                            if (myEarningResponse.getStatus() == 200) {
                                // The list is shown only when data and its transaction list are
                                // present and non-empty; for example, a 200 body with an empty
                                // transaction list shows the no-transaction layout instead.
                                if (myEarningResponse.getData() != null && myEarningResponse.getData().getTransaction() != null && myEarningResponse.getData().getTransaction().size() > 0) {
                                    binding.noTransactionLayout.setVisibility(View.GONE);
                                    binding.rvTitleLayout.setVisibility(View.VISIBLE);
                                    setAdapter(myEarningResponse.getData().getTransaction());
                                } else {
                                    binding.noTransactionLayout.setVisibility(View.VISIBLE);
                                    binding.rvTitleLayout.setVisibility(View.GONE);
                                }

                            } else if (myEarningResponse.getStatus() == 401) {
                                // Session expire
                                CommonUtils.reLoginAlert(getActivity());
                            } else {
                                // For any other body status, the server's own user message is
                                // shown.
                                if (getView() != null)
                                    CommonUtils.showSnackBar(getView(), myEarningResponse.getUserMessage());
                            }
                        } else if (getView() != null) {
                            // Covers an HTTP error or an empty body, shown with a generic retry
                            // message.
                            CommonUtils.showSnackBar(getView(), getString(R.string.msg_please_try_later));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<MyEarningResponse> call, Throwable t) {
                    if (pDialog != null && pDialog.isShowing())
                        pDialog.dismiss();
                    if (getView() != null)
                        CommonUtils.showSnackBar(getView(), getString(R.string.msg_please_try_later));
                }
            });
        } else {
            // Called from onCreateView, before getView() is set.
            CommonUtils.showSnackBar(getActivity().findViewById(android.R.id.content), getString(R.string.no_internet_available_msg));
        }
    }

    private void setAdapter(List<MyEarningResponse.DataBean.TransactionBean> dataBeanList) {
        binding.rvTransaction.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The stored "is_client" preference is passed to the adapter as a string, together with
        // the transactions.
        MyEarningAdapter myEarningAdapter = new MyEarningAdapter(getActivity(), dataBeanList, prefManager.getPreference("is_client").toString());
        binding.rvTransaction.setAdapter(myEarningAdapter);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                getActivity().onBackPressed();
                break;
            // The empty-state link does the same as the back button and returns to the previous
            // screen.
            case R.id.tv_go_to_explorer:
                getActivity().onBackPressed();
                break;
        }
    }
}
