/*
 * Collects a free-text feedback message and posts it to the server. The submit button first checks
 * that the text is not blank. If online, it then sends the message with the stored auth_token
 * while a progress dialog shows. A 200 status shows a success dialog and a 401 asks for a new
 * login. Any other status, a network failure or no connection shows a snackbar.
 */
package com.norvotia.companion.fragment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.norvotia.R;
import com.norvotia.client.ApiClient;
import com.norvotia.databinding.FragmentFeedbackBinding;
import com.norvotia.interfaces.ApiInterface;
import com.norvotia.responsebeans.BlockOrFavoriteResponse;
import com.norvotia.utils.CommonUtils;
import com.norvotia.utils.PrefManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedbackFragment extends Fragment implements View.OnClickListener {

    private FragmentFeedbackBinding binding;
    private Context context;
    private PrefManager prefManager;

    public FeedbackFragment() {
    }

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_feedback, container, false);
        initVariable();
        setToolbarTitle();
        setListeners();
        return binding.getRoot();
    }

    private void initVariable() {
        // Supplies the auth_token that is read when feedback is sent.
        prefManager = PrefManager.getInstance(getActivity());
    }

    private void setToolbarTitle() {
        binding.toolbar.tvTitle.setText(R.string.feedback);
    }

    private void setListeners() {
        binding.toolbar.ivBack.setOnClickListener(this);
        binding.cvSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cv_submit:
                // Nothing is sent when the check fails; isValid has already shown the reason.
                if (isValid()) {
                    submitFeedback();
                }
                break;
            case R.id.iv_back:
                getActivity().onBackPressed();
                break;
        }
    }

    private void submitFeedback() {
        if (CommonUtils.isInternetOn(getActivity())) {
            final MaterialDialog pDialog = CommonUtils.getDialog(getActivity());
            if (pDialog != null) {
                pDialog.show();
            }
            JsonObject jsonObject = new JsonObject();
            // The text is sent as typed; only isValid trims it, so surrounding spaces are kept in
            // the request.
            jsonObject.addProperty("message", binding.etFeedback.getText().toString());

            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            // The response type is reused here; only its status and user message are read.
            Call<BlockOrFavoriteResponse> call = apiInterface.submitFeedback(prefManager.getPreference("auth_token").toString(), jsonObject);
            call.enqueue(new Callback<BlockOrFavoriteResponse>() {
                @Override
                public void onResponse(@NonNull Call<BlockOrFavoriteResponse> call, @NonNull Response<BlockOrFavoriteResponse> response) {
                    try {
                        // The dialog is closed before the body is read, so it goes away even when
                        // handling the response throws.
                        if (pDialog != null) {
                            pDialog.dismiss();
                        }
                        if (response.isSuccessful()) {
                            BlockOrFavoriteResponse feedbackResponse = response.body();
                            // The status in the body, not the HTTP code, picks the outcome; an
                            // unsuccessful HTTP response shows nothing.
                            if (feedbackResponse.getStatus() == 200) {
                                CommonUtils.showUpdateSuccesDialog(getActivity(), getString(R.string.feedback_submitted_msg));
                            } else if (feedbackResponse.getStatus() == 401) {
                                CommonUtils.reLoginAlert(getActivity());
                            } else {
                                if (getView() != null)
                                    CommonUtils.showSnackBar(getView(), feedbackResponse.getUserMessage());
                            }
                        }
                    } catch (Exception e) {
                        // A null body throws here, and the exception is only logged.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<BlockOrFavoriteResponse> call, @NonNull Throwable t) {
                    if (pDialog != null) {
                        pDialog.dismiss();
                    }
                    // getView is checked because the fragment's view may be gone when the callback
                    // arrives.
                    if (getView() != null)
                        CommonUtils.showSnackBar(getView(), getString(R.string.msg_please_try_later));
                }
            });
        } else {
            // Without a connection no dialog is shown and no request is made.
            if (getView() != null)
                CommonUtils.showSnackBar(getView(), getString(R.string.no_internet_available_msg));
        }
    }

    private boolean isValid() {
        // Whitespace-only text counts as empty; the snackbar is anchored on the submit label.
        if (binding.etFeedback.getText().toString().trim().isEmpty()) {
            CommonUtils.showSnackBar(binding.tvSubmit, getString(R.string.enter_some_message));
            return false;
        } else {
            return true;
        }
    }
}
