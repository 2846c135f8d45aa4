/*
 * Builds a screen that lists the reviews of the user whose id comes in the "user_id" argument.
 * onCreateView sets up the toolbar and list, then starts one request that sends the saved auth
 * token with that id. When the device is online, a progress dialog is shown until the reply
 * arrives. A body status of 200 fills the list with a ReviewListAdapter, 401 opens the re-login
 * alert, and any other status or a network failure shows a snackbar. The toolbar's back arrow is
 * routed through onClick to the activity's back handling.
 */
package com.norvotia.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norvotia.R;
import com.norvotia.adapter.ReviewListAdapter;
import com.norvotia.client.ApiClient;
import com.norvotia.companion.interfaces.RecyclerItemClick;
import com.norvotia.databinding.FragmentReviewListBinding;
import com.norvotia.interfaces.ApiInterface;
import com.norvotia.responsebeans.GetReviewResponse;
import com.norvotia.utils.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The reviews left for the companion whose id comes as the "user_id" argument.
 */
public class ReviewFragment extends BaseFragment implements View.OnClickListener, RecyclerItemClick {

    private FragmentReviewListBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the container only supplies layout params and the fragment
        // manager adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_review_list, container, false);
        binding.toolbar.tvTitle.setText(R.string.reviews);
        binding.toolbar.ivBack.setOnClickListener(this);
        // Without a layout manager the RecyclerView lays out no rows, so it is set here once and
        // the adapter is attached later in the callback.
        binding.rvReviews.setLayoutManager(new LinearLayoutManager(getActivity()));
        // This runs on every view creation, so coming back to this fragment from the back stack
        // fetches the reviews again.
        getReviews(getArguments().getString("user_id"));
        return binding.getRoot();
    }

    private void getReviews(String userId) {
        if (CommonUtils.isInternetOn(getActivity())) {
            // getDialog may return null, which is why every show and dismiss checks for it.
            final MaterialDialog pDialog = CommonUtils.getDialog(getActivity());
            if (pDialog != null)
                pDialog.show();
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            // prefManager is set in onAttach, which runs before onCreateView, so it is ready here.
            Call<GetReviewResponse> call = apiInterface.getReviews(prefManager.getPreference("auth_token").toString(), userId);
            call.enqueue(new Callback<GetReviewResponse>() {
                @Override
                public void onResponse(@NonNull Call<GetReviewResponse> call, @NonNull Response<GetReviewResponse> response) {
                    try {
                        // The dialog is closed before any branch, so it is gone even if reading
                        // the body throws below.
                        if (pDialog != null && pDialog.isShowing())
                            pDialog.dismiss();
                        // Only a 2xx HTTP reply is read, and then the status inside the body picks
                        // the branch: an HTTP 200 whose body says 401 still opens the re-login
                        // alert.
                        if (response.isSuccessful()) {
                            GetReviewResponse reviewResponse = response.body();
                            if (reviewResponse.getStatus() == 200) {
                                // If data or its review list is null, no adapter is set and the
                                // list stays empty.
                                if (reviewResponse.getData() != null && reviewResponse.getData().getReviews() != null) {
                                    binding.rvReviews.setAdapter(new ReviewListAdapter(getActivity(),
                                            reviewResponse.getData().getReviews(), ReviewFragment.this));
                                }
                            } else if (reviewResponse.getStatus() == 401) {
                                CommonUtils.reLoginAlert(getActivity());
                            } else if (getView() != null) {
                                CommonUtils.showSnackBar(getView(), reviewResponse.getUserMessage());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<GetReviewResponse> call, @NonNull Throwable t) {
                    if (pDialog != null && pDialog.isShowing())
                        pDialog.dismiss();
                    if (getView() != null)
                        CommonUtils.showSnackBar(getView(), getString(R.string.msg_please_try_later));
                }
            });
        } else if (getView() != null) {
            // When offline, no dialog is shown and no request is sent.
            CommonUtils.showSnackBar(getView(), getString(R.string.no_internet_available_msg));
        }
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
     * A review row has nothing further to open.
     */
    @Override
    public void onClick(int position) {
    }
}
