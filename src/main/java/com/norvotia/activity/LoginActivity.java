/*
 * Signs a user in: tapping login checks that both fields are non-blank, then posts the credentials
 * with the platform, push token and device id through Retrofit. A body status of 200 with data
 * stores the session in PrefManager and replaces the task with the home screen chosen by the
 * user's type. Any other status shows the server's message in a snackbar. The progress dialog is
 * dismissed first on both the response path and the failure path.
 */
package com.norvotia.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.norvotia.R;
import com.norvotia.client.ApiClient;
import com.norvotia.companion.CompanionActivity;
import com.norvotia.databinding.ActivityLoginBinding;
import com.norvotia.interfaces.ApiInterface;
import com.norvotia.responsebeans.SignUpOrLoginResponse;
import com.norvotia.utils.CommonUtils;
import com.norvotia.utils.PrefManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Login screen for clients and escorts. It saves the session the same way sign up does and opens
 * the home screen of the user's type.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    private ActivityLoginBinding loginBinding;
    private PrefManager prefManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginBinding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        // saveSession reads this field, so it must be set before any login response can arrive.
        prefManager = PrefManager.getInstance(this);
        setListeners();
    }

    private void setListeners() {
        loginBinding.tvLogin.setOnClickListener(this);
        loginBinding.tvForgotPassword.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                if (isValid()) {
                    requestLogin();
                }
                break;
            case R.id.tv_forgot_password:
                startActivity(new Intent(this, ForgotPasswordActivity.class));
                break;
        }
    }

    /**
     * Checks the username before the password, so only the first empty field gets focus and a
     * message. Both are trimmed, so a field of only spaces counts as empty.
     */
    private boolean isValid() {
        boolean valid = false;
        if (loginBinding.etUserName.getText().toString().trim().isEmpty()) {
            loginBinding.etUserName.requestFocus();
            CommonUtils.showSnackBar(loginBinding.tvLogin, getString(R.string.validation_empty_username));
        } else if (loginBinding.etPassword.getText().toString().trim().isEmpty()) {
            loginBinding.etPassword.requestFocus();
            CommonUtils.showSnackBar(loginBinding.tvLogin, getString(R.string.validation_empty_password));
        } else {
            valid = true;
        }
        return valid;
    }

    private void requestLogin() {
        // Without a connection no request is made and only a snackbar shows.
        if (CommonUtils.isInternetOn(this)) {
            final MaterialDialog progressDialog = CommonUtils.getDialog(this);
            // getDialog may return null, so every show and dismiss below is guarded.
            if (progressDialog != null) {
                progressDialog.show();
            }
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("userName", loginBinding.etUserName.getText().toString().trim());
            // The password is trimmed before it is sent, as in the check, so spaces the user typed
            // at either end are dropped.
            jsonObject.addProperty("password", loginBinding.etPassword.getText().toString().trim());
            jsonObject.addProperty("platform", "android");
            jsonObject.addProperty("pushToken", CommonUtils.getFcmToken());
            jsonObject.addProperty("deviceId", CommonUtils.getDeviceId(this));

            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            Call<SignUpOrLoginResponse> call = apiInterface.login(jsonObject);
            // enqueue runs the call off the main thread, and Retrofit on Android delivers both
            // callbacks on the main thread, so the views can be touched directly.
            call.enqueue(new Callback<SignUpOrLoginResponse>() {
                @Override
                public void onResponse(@NonNull Call<SignUpOrLoginResponse> call, @NonNull Response<SignUpOrLoginResponse> response) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    try {
                        // A non-2xx HTTP response does nothing beyond dismissing the dialog; only
                        // the status inside the body decides success.
                        if (response.isSuccessful()) {
                            SignUpOrLoginResponse loginResponse = response.body();
                            // A null body throws here and is swallowed by the catch, leaving the
                            // screen unchanged.
                            if (loginResponse.getStatus() == 200) {
                                // A 200 without data leaves the user on this screen with no
                                // message.
                                if (loginResponse.getData() != null) {
                                    saveSession(loginResponse.getData());
                                    startMainActivity(loginResponse.getData().getType());
                                }
                            } else {
                                CommonUtils.showSnackBar(loginBinding.tvLogin, loginResponse.getUserMessage());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<SignUpOrLoginResponse> call, @NonNull Throwable t) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    CommonUtils.showSnackBar(loginBinding.tvLogin, getString(R.string.msg_please_try_later));
                }
            });
        } else {
            CommonUtils.showSnackBar(loginBinding.tvLogin, getString(R.string.no_internet_available_msg));
        }
    }

    /**
     * Saves the session under the keys sign up uses. An empty customerId never overwrites a
     * stored one.
     */
    private void saveSession(SignUpOrLoginResponse.DataBean data) {
        prefManager.savePreference("auth_token", data.getAuthToken());
        // The raw type string is stored under is_client; for a client this is the text "client",
        // not a boolean.
        prefManager.savePreference("is_client", data.getType());
        prefManager.savePreference("user_id", data.getUserId());
        if (data.getCustomerId() != null && !data.getCustomerId().isEmpty()) {
            prefManager.savePreference("customerId", data.getCustomerId());
        }
    }

    /**
     * Clients go to HomeActivity and escorts to CompanionActivity, as a new task.
     */
    private void startMainActivity(String type) {
        // Any type other than exactly "client", including null, goes to CompanionActivity; for
        // example "escort" opens CompanionActivity.
        Class<?> home = "client".equals(type) ? HomeActivity.class : CompanionActivity.class;
        Intent intent = new Intent(this, home);
        // CLEAR_TASK together with NEW_TASK removes the earlier screens of the task, so back from
        // the home screen cannot return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
