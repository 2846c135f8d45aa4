/*
 * Shows the account menu and routes each row to its screen inside the activity's acount_container.
 * onCreateView reads the stored user type, uses it to shape the card row and the transaction rows,
 * wires the row clicks and sets the toolbar. The profile row first fetches profile data with the
 * saved auth token and user id, and only then opens the profile screen with that data. The log-out
 * row asks for confirmation, calls the server and runs the local logout. Every screen is swapped
 * through CommonUtils.setFragment except the profile screen, which uses its own back-stack
 * transaction.
 */
package com.norvotia.companion.fragment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.norvotia.R;
import com.norvotia.client.ApiClient;
import com.norvotia.databinding.FragmentMyAccountBinding;
import com.norvotia.interfaces.ApiInterface;
import com.norvotia.responsebeans.BlockOrFavoriteResponse;
import com.norvotia.responsebeans.DataBean;
import com.norvotia.responsebeans.GetProfileResponse;
import com.norvotia.utils.CommonUtils;
import com.norvotia.utils.PrefManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyAccountFragment extends Fragment implements View.OnClickListener {

    private FragmentMyAccountBinding fragmentMyAccountBinding;
    private Context context;
    private PrefManager prefManager;
    /**
     * Holds the stored "is_client" value, or null when that preference is absent; it decides which
     * screen the card row opens.
     */
    private String userType;


    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragmentMyAccountBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_account, container, false);
        initVariables();
        setVisibilityOfLayout();
        setListeners();
        setToolbarTitle();
        return fragmentMyAccountBinding.getRoot();
    }

    private void initVariables() {
        prefManager = PrefManager.getInstance(getActivity());
        if (prefManager.isPreferenceExists("is_client")) {
            // The cast requires the preference to hold a String; any other stored type throws
            // ClassCastException here.
            userType = (String) prefManager.getPreference("is_client");
        }
    }

    private void setToolbarTitle() {
        fragmentMyAccountBinding.toolbar.tvTitle.setText(R.string.my_account);
        fragmentMyAccountBinding.toolbar.ivBack.setVisibility(View.GONE);
    }

    private void setVisibilityOfLayout() {
        // The existence check comes first, so equals is called only on a stored value. Only
        // "escort" turns the saved-card row into the bank account row and hides the transaction
        // rows; any other value, or no value, shows saved cards and transactions.
        if (prefManager.isPreferenceExists("is_client") && prefManager.getPreference("is_client").equals("escort")) {
            // Both branches keep the card row and its divider visible; they differ only in the
            // row's label and in whether the transaction row and its view show.
            fragmentMyAccountBinding.layoutSaveCard.setVisibility(View.VISIBLE);
            fragmentMyAccountBinding.lineSaveCard.setVisibility(View.VISIBLE);
            fragmentMyAccountBinding.tvSaveCard.setText(getString(R.string.bank_account));
            fragmentMyAccountBinding.layoutTransactions.setVisibility(View.GONE);
            fragmentMyAccountBinding.viewTransactions.setVisibility(View.GONE);
        } else {
            fragmentMyAccountBinding.layoutSaveCard.setVisibility(View.VISIBLE);
            fragmentMyAccountBinding.lineSaveCard.setVisibility(View.VISIBLE);
            fragmentMyAccountBinding.tvSaveCard.setText(getString(R.string.saved_card));
            fragmentMyAccountBinding.layoutTransactions.setVisibility(View.VISIBLE);
            fragmentMyAccountBinding.viewTransactions.setVisibility(View.VISIBLE);
        }

    }

    private void setListeners() {
        // Binding fields are camel-cased from view ids, so layoutTransactions, layoutNotification,
        // layoutSettings and layoutLogOut are the views whose ids layout_transactions,
        // layout_notification, layout_settings and layout_log_out are matched in onClick.
        fragmentMyAccountBinding.layoutMyProfile.setOnClickListener(this);
        fragmentMyAccountBinding.layoutLocation.setOnClickListener(this);
        fragmentMyAccountBinding.layoutSaveCard.setOnClickListener(this);
        fragmentMyAccountBinding.layoutTransactions.setOnClickListener(this);
        fragmentMyAccountBinding.layoutNotification.setOnClickListener(this);
        fragmentMyAccountBinding.layoutSettings.setOnClickListener(this);
        fragmentMyAccountBinding.layoutLogOut.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layoutMyProfile:
                getProfileData();
                break;
            case R.id.layoutLocation:
                // A new target fragment is created on every tap.
                CommonUtils.setFragment(new LocationFragment(), false, getActivity(), R.id.acount_container);
                break;
            case R.id.layoutSaveCard:
                // Only a stored value equal to "client", ignoring case, opens saved cards; null,
                // "escort" or any other value opens the bank account list.
                if (userType != null && userType.equalsIgnoreCase("client"))
                    CommonUtils.setFragment(new SavedCardFragment(), false, getActivity(), R.id.acount_container);
                else
                    CommonUtils.setFragment(new AddedBankAccountFragment(), false, getActivity(), R.id.acount_container);
                break;
            case R.id.layout_transactions:
                CommonUtils.setFragment(new TransactionFragment(), false, getActivity(), R.id.acount_container);
                break;
            case R.id.layout_notification:
                CommonUtils.setFragment(new NotificationFragment(), false, getActivity(), R.id.acount_container);
                break;
            case R.id.layout_settings:
                CommonUtils.setFragment(new SettingsFragment(), false, getActivity(), R.id.acount_container);
                break;
            case R.id.layout_log_out:
                showLogoutAlertDialog();
                break;
        }
    }

    private void showLogoutAlertDialog() {
        // Only the confirm button leads to logoutUSer, and it dismisses the alert before the
        // request starts.
        new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getString(R.string.are_you_sure))
                .setContentText(getString(R.string.logout_alert_message))
                .setConfirmText(getString(android.R.string.ok))
                .setCancelText(getString(android.R.string.cancel))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        logoutUSer();

                    }
                })
                .show();
    }

    /**
     * The profile screen opens only after this fetch returns body status 200 with data, and it
     * receives that data under "user_data".
     */
    private void getProfileData() {
        if (!CommonUtils.isInternetOn(getActivity())) {
            // The binding root exists from onCreateView onward, so it serves as the snackbar
            // anchor here. The response handler uses getView instead, which is null once the view
            // has been destroyed.
            if (fragmentMyAccountBinding.getRoot() != null)
                CommonUtils.showSnackBar(fragmentMyAccountBinding.getRoot(), getString(R.string.no_internet_available_msg));
            return;
        }

        final MaterialDialog progressDialog = CommonUtils.getDialog(getActivity());
        if (progressDialog != null)
            progressDialog.show();
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<GetProfileResponse> call = apiInterface.getProfileData(prefManager.getPreference("auth_token").toString(), prefManager.getPreference("user_id").toString());
        call.enqueue(new Callback<GetProfileResponse>() {
            @Override
            public void onResponse(Call<GetProfileResponse> call, Response<GetProfileResponse> response) {
                try {
                    if (progressDialog != null)
                        progressDialog.dismiss();
                    GetProfileResponse profileResponse = response.body();
                    // An unsuccessful HTTP status has no body to read.
                    if (profileResponse == null) {
                        if (getView() != null)
                            CommonUtils.showSnackBar(getView(), getString(R.string.msg_please_try_later));
                        return;
                    }
                    // The outcome is chosen by the status in the body: 200 with data opens the
                    // profile, 200 without data does nothing further, 401 shows the re-login
                    // alert, and any other code shows the server's user message.
                    if (profileResponse.getStatus() == 200) {
                        if (profileResponse.getData() != null)
                            openProfileFrag(profileResponse.getData());
                    } else if (profileResponse.getStatus() == 401) {
                        CommonUtils.reLoginAlert(getActivity());
                    } else {
                        if (getView() != null)
                            CommonUtils.showSnackBar(getView(), profileResponse.getUserMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GetProfileResponse> call, Throwable t) {
                if (progressDialog != null)
                    progressDialog.dismiss();
                if (fragmentMyAccountBinding.getRoot() != null)
                    CommonUtils.showSnackBar(fragmentMyAccountBinding.getRoot(), getString(R.string.msg_please_try_later));
            }
        });

    }

    /**
     * Replaces the menu in acount_container and adds the transaction to the back stack, so back
     * returns to this menu. The DataBean goes in as a Parcelable under "user_data".
     */
    private void openProfileFrag(DataBean dataBean) {
        MyProfileFragment myProfileFragment = new MyProfileFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("user_data", dataBean);
        myProfileFragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.acount_container, myProfileFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }


    /**
     * Logs out on the server with the saved auth token, then runs CommonUtils.logoutUser. The
     * local logout runs on body status 200, on 401, on any other body status (which also shows its
     * message) and on transport failure. An unsuccessful HTTP status, or an exception while
     * reading the body, leaves the local logout unrun.
     */
    private void logoutUSer() {
        if (!CommonUtils.isInternetOn(getActivity())) {
            // Snackbars in this method anchor to tvLocation, a view inside this layout, rather
            // than to getView.
            CommonUtils.showSnackBar(fragmentMyAccountBinding.tvLocation, getString(R.string.no_internet_available_msg));
            return;
        }
        final MaterialDialog pDialog = CommonUtils.getDialog(getActivity());
        if (pDialog != null)
            pDialog.show();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("pushToken", "");
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<BlockOrFavoriteResponse> call = apiInterface.logoutUser(prefManager.getPreference("auth_token").toString());
        call.enqueue(new Callback<BlockOrFavoriteResponse>() {
            @Override
            public void onResponse(@NonNull Call<BlockOrFavoriteResponse> call, @NonNull Response<BlockOrFavoriteResponse> response) {
                try {
                    if (pDialog != null)
                        pDialog.dismiss();
                    if (response.isSuccessful()) {
                        BlockOrFavoriteResponse logoutResponse = response.body();
                        if (logoutResponse.getStatus() == 200) {
                            CommonUtils.logoutUser(getActivity());
                        } else if (logoutResponse.getStatus() == 401) {
                            CommonUtils.logoutUser(getActivity());

                        } else {
                            CommonUtils.logoutUser(getActivity());
                            CommonUtils.showSnackBar(fragmentMyAccountBinding.tvLocation, logoutResponse.getUserMessage());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<BlockOrFavoriteResponse> call, Throwable t) {
                if (pDialog != null)
                    pDialog.dismiss();
                CommonUtils.logoutUser(getActivity());

            }
        });
    }
}
