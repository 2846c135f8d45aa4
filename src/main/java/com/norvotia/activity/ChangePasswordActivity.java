/*
 * Lets a signed-in user change their password. A tap on submit first runs the local checks on the
 * three password fields. Only if they all pass and the device is online does it show a progress
 * dialog and post the current, new and confirm values, together with the stored auth token,
 * through Retrofit. The asynchronous callback dismisses the dialog and then shows either a success
 * dialog or a snackbar message. The back icon closes the screen.
 */
package com.norvotia.activity;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.norvotia.R;
import com.norvotia.client.ApiClient;
import com.norvotia.databinding.FragmentChangePasswordBinding;
import com.norvotia.interfaces.ApiInterface;
import com.norvotia.responsebeans.BlockOrFavoriteResponse;
import com.norvotia.utils.CommonUtils;
import com.norvotia.utils.PrefManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Typed access to the views of the fragment_change_password layout; assigned in onCreate and
     * read by every other method, so it must be set before any of them run.
     */
    private FragmentChangePasswordBinding changePasswordBinding;
    private Context context;

    /**
     * Source of the auth token sent with the request; initVariables must run before
     * requestChangePassword reads it.
     */
    private PrefManager prefManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setToolbarTitle, which reads views from the binding to set the title
        // and listeners.
        changePasswordBinding = DataBindingUtil.setContentView(this, R.layout.fragment_change_password);
        initVariables();
        setToolbarTitle();
    }

    private void initVariables(){
        prefManager = PrefManager.getInstance(this);
    }

    private void setToolbarTitle(){
        changePasswordBinding.toolbar.tvTitle.setText(R.string.change_password);
        changePasswordBinding.toolbar.ivBack.setOnClickListener(this);
        changePasswordBinding.tvSubmitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the back icon and submit button are registered with this listener in
        // setToolbarTitle; other ids fall through and do nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_submit_button:
                // The network call is made only after every local check passes, so invalid input
                // never reaches the server.
                if (isValidData()) {
                    requestChangePassword();
                }
                break;
        }
    }



    /**
     * Without a connection, only a snackbar is shown: no dialog and no request.
     */
    private void requestChangePassword() {
        if (CommonUtils.isInternetOn(this)) {
            // Every use of the dialog is null-checked, so the request still goes ahead if no
            // dialog is returned.
            final MaterialDialog pDialog = CommonUtils.getDialog(this);
            if (pDialog != null)
                pDialog.show();

            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            JsonObject jsonObject = new JsonObject();
            // Values are trimmed the same way isValidData checked them, so "  secret12 " is sent
            // as "secret12".
            jsonObject.addProperty("password", changePasswordBinding.etCurrentPassword.getText().toString().trim());
            jsonObject.addProperty("newPassword", changePasswordBinding.etNewPassword.getText().toString().trim());
            jsonObject.addProperty("confirmPassword", changePasswordBinding.etConfirmPassword.getText().toString().trim());
            // The token stored under the preference key auth_token goes as the first argument,
            // with the JSON body as the second.
            Call<BlockOrFavoriteResponse> call = apiInterface.changePassword(prefManager.getPreference("auth_token").toString(),jsonObject);
            // enqueue returns at once; Retrofit on Android delivers the callbacks on the main
            // thread, so they can update views directly.
            call.enqueue(new Callback<BlockOrFavoriteResponse>() {
                @Override
                public void onResponse(Call<BlockOrFavoriteResponse> call, Response<BlockOrFavoriteResponse> response) {
                    try {
                        if (pDialog != null)
                            pDialog.dismiss();
                        BlockOrFavoriteResponse blockOrFavoriteResponse = response.body();
                        // Success is decided by the status field inside the body, not by the HTTP
                        // code; only 200 counts.
                        if (blockOrFavoriteResponse.getStatus() == 200) {
                            CommonUtils.showUpdateSuccesDialog(ChangePasswordActivity.this, getString(R.string.password_updated_successfully));
                        } else {
                            // Shows the server's own userMessage for any other status.
                            if (changePasswordBinding.getRoot() != null)
                                CommonUtils.showSnackBar(changePasswordBinding.getRoot(), blockOrFavoriteResponse.getUserMessage());
                        }
                    } catch (Exception e) {
                        // An HTTP error has no body to read: the user gets the generic try-later
                        // message, as on a failed call.
                        e.printStackTrace();
                        if (changePasswordBinding.getRoot() != null)
                            CommonUtils.showSnackBar(changePasswordBinding.getRoot(), getString(R.string.msg_please_try_later));
                    }
                }

                @Override
                public void onFailure(Call<BlockOrFavoriteResponse> call, Throwable t) {
                    // A network or parsing failure dismisses the dialog before showing the generic
                    // message, as in onResponse.
                    if (pDialog != null)
                        pDialog.dismiss();
                    if (changePasswordBinding.getRoot() != null)
                        CommonUtils.showSnackBar(changePasswordBinding.getRoot(), getString(R.string.msg_please_try_later));
                }
            });
        } else {
            if (changePasswordBinding.getRoot() != null)
                CommonUtils.showSnackBar(changePasswordBinding.getRoot(), getString(R.string.no_internet_available_msg));
        }
    }

    private boolean isValidData(){
        boolean isValid = false;

        // Checks run in order and stop at the first failure. That failure clears focus, shows its
        // snackbar, focuses the field at fault and leaves isValid false.
        if (changePasswordBinding.etCurrentPassword.getText().toString().trim().isEmpty()) {
            clearFocus();
            CommonUtils.showSnackBar(changePasswordBinding.getRoot(), getString(R.string.validation_empty_password));
            changePasswordBinding.etCurrentPassword.requestFocus();
        } else if (changePasswordBinding.etNewPassword.getText().toString().trim().isEmpty()) {
            clearFocus();
            CommonUtils.showSnackBar(changePasswordBinding.getRoot(), getString(R.string.validation_empty_password));
            changePasswordBinding.etNewPassword.requestFocus();
        } else if (changePasswordBinding.etNewPassword.getText().toString().trim().length() < 8) {
            clearFocus();
            CommonUtils.showSnackBar(changePasswordBinding.getRoot(), getString(R.string.validation_invalid_password));
            changePasswordBinding.etNewPassword.requestFocus();
        } else if (!changePasswordBinding.etNewPassword.getText().toString().trim().equals(changePasswordBinding.etConfirmPassword.getText().toString().trim())) {
            clearFocus();
            CommonUtils.showSnackBar(changePasswordBinding.getRoot(), getString(R.string.validation_password_not_match));
            changePasswordBinding.etConfirmPassword.requestFocus();
        }else {
            isValid = true;
        }


        return isValid;
    }

    /**
     * Clearing all three fields first means only the field at fault ends up focused after
     * requestFocus.
     */
    private void clearFocus() {
        changePasswordBinding.etCurrentPassword.clearFocus();
        changePasswordBinding.etNewPassword.clearFocus();
        changePasswordBinding.etConfirmPassword.clearFocus();
    }
}
