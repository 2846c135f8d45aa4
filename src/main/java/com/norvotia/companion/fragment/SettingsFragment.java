/*
 * Shows the settings screen: a push-notification switch, plus rows that open customer support,
 * about, feedback and change-password, and a back button. The switch starts from the "pushStatus"
 * preference, which is true when unset, and the same value is cached in the pushStatus field. A
 * change made by the user is sent to the server with the stored auth token, and only a successful
 * response writes the new value to both the preference and the field. After a network failure the
 * switch is reset from the field, and the listener ignores that change because the two values then
 * match.
 */
package com.norvotia.companion.fragment;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.norvotia.R;
import com.norvotia.activity.ChangePasswordActivity;
import com.norvotia.client.ApiClient;
import com.norvotia.databinding.FragmentSettingsBinding;
import com.norvotia.fragment.CustomerSupportActivity;
import com.norvotia.interfaces.ApiInterface;
import com.norvotia.responsebeans.BlockOrFavoriteResponse;
import com.norvotia.utils.CommonUtils;
import com.norvotia.utils.PrefManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * <p>SettingsFragment class will be use to update password and send feedback for app.</p>
 */
public class SettingsFragment extends Fragment implements View.OnClickListener {
    private PrefManager prefManager;
    private FragmentSettingsBinding fragmentSettingsBinding;
    private Context context;
    /**
     * Holds the last value read from preferences or confirmed by the server; the switch listener
     * compares against it to decide whether a request is needed.
     */
    private boolean pushStatus;

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragmentSettingsBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings, container, false);
        initVariable();
        // The switch is set from the stored value here, before setListeners attaches its listener,
        // so the initial value does not send a request.
        setToolbarTitle();
        setListeners();
        return fragmentSettingsBinding.getRoot();
    }

    private void initVariable() {
        prefManager = PrefManager.getInstance(getActivity());
        pushStatus = prefManager.getPreference("pushStatus", Boolean.valueOf(true)).booleanValue();
    }

    private void setToolbarTitle() {
        fragmentSettingsBinding.toolbar.tvTitle.setText(R.string.settings);
        fragmentSettingsBinding.swNotification.setChecked(pushStatus);
    }

    private void setListeners() {
        fragmentSettingsBinding.toolbar.ivBack.setOnClickListener(this);
        fragmentSettingsBinding.layoutCustomerSupport.setOnClickListener(this);
        fragmentSettingsBinding.layoutAboutCompanion.setOnClickListener(this);
        fragmentSettingsBinding.layoutFeedback.setOnClickListener(this);
        fragmentSettingsBinding.layoutResetPassword.setOnClickListener(this);
        fragmentSettingsBinding.swNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Setting the switch back to the stored value after a failure sends nothing.
                if (isChecked != pushStatus)
                    updateStatusOfNotification(isChecked);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_customer_support:
                Intent intent = new Intent(getActivity(), CustomerSupportActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_about_companion:
                // The about and feedback screens are placed into the host activity's
                // acount_container view.
                CommonUtils.setFragment(new AboutCompanionFragment(), false, getActivity(), R.id.acount_container);
                break;
            case R.id.layout_feedback:
                CommonUtils.setFragment(new FeedbackFragment(), false, getActivity(), R.id.acount_container);
                break;
            case R.id.layout_reset_password:
                Intent i = new Intent(getActivity(), ChangePasswordActivity.class);
                startActivity(i);
                break;
            case R.id.iv_back:
                getActivity().onBackPressed();
                break;
        }
    }


    /**
     * updateStatusOfNotification will update notification service from api
     */
    private void updateStatusOfNotification(boolean pushStatus) {
        // The dialog may be null, so every use below checks it first.
        MaterialDialog pDialog = CommonUtils.getDialog(getActivity());
        if (pDialog != null)
            pDialog.show();


        JsonObject params = new JsonObject();
        // The boolean is sent as an integer; see returnPushStatus for the mapping.
        params.addProperty("pushStatus", returnPushStatus(pushStatus));

        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        // Uses the auth token stored in preferences as the request's credential.
        Call<BlockOrFavoriteResponse> call = apiService.updateNotificationStatus(prefManager.getPreference("auth_token").toString(), params);
        // The parameter hides the field of the same name, so the callback uses this copy for the
        // requested value and SettingsFragment.this.pushStatus for the field.
        final boolean finalPushStatus = pushStatus;
        call.enqueue(new Callback<BlockOrFavoriteResponse>() {
            @Override
            public void onResponse(Call<BlockOrFavoriteResponse> call, Response<BlockOrFavoriteResponse> response) {
                try {
                    if (pDialog != null)
                        pDialog.dismiss();
                    if (response.isSuccessful()) {
                        // The preference and the field change only after a successful HTTP
                        // response, so both keep holding the value the server accepted.
                        prefManager.savePreference("pushStatus", finalPushStatus);
                        SettingsFragment.this.pushStatus = finalPushStatus;
                        BlockOrFavoriteResponse notificationResponse = response.body();
                        if (getView() != null)
                            CommonUtils.showSnackBar(getView(), notificationResponse.getUserMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<BlockOrFavoriteResponse> call, Throwable t) {
                if (pDialog != null)
                    pDialog.dismiss();
                // The switch goes back to the value that the server and the preference still hold.
                fragmentSettingsBinding.swNotification.setChecked(SettingsFragment.this.pushStatus);
                if (getView() != null)
                    CommonUtils.showSnackBar(getView(), getString(R.string.msg_please_try_later));
            }
        });
    }

    /**
     * returnPushStatus will be use to send push status to off or on
     */
    private int returnPushStatus(boolean pushStatus) {
        // Switching on (true) sends 0 and switching off (false) sends 1; for example, turning the
        // switch on sends {"pushStatus":0}.
        return pushStatus ? 0 : 1;
    }
}
