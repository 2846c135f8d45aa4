/*
 * Requests a password-reset email. A tap on submit checks the email field. If it is valid and the
 * device is online, it shows a progress dialog and posts the trimmed email through Retrofit
 * without an auth token. The asynchronous callback dismisses the dialog and shows a success
 * dialog, the server's message or a generic try-later snackbar. Any touch also hides the soft
 * keyboard while a view has focus.
 */
package com.norvotia.activity;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.norvotia.R;
import com.norvotia.client.ApiClient;
import com.norvotia.databinding.ActivityForgotPasswordBinding;
import com.norvotia.interfaces.ApiInterface;
import com.norvotia.responsebeans.BlockOrFavoriteResponse;
import com.norvotia.utils.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Assigned in onCreate before the listeners are set; every later method reads views through
     * it.
     */
    private ActivityForgotPasswordBinding forgotPasswordBinding;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        forgotPasswordBinding = DataBindingUtil.setContentView(this, R.layout.activity_forgot_password);
        setToolbarTitle();
        setListeners();
    }

    private void setToolbarTitle() {
        forgotPasswordBinding.toolbar.tvTitle.setText(getString(R.string.forgot_password_));
    }

    /**
     * Both views share this activity as their listener; onClick tells them apart by id.
     */
    private void setListeners() {
        forgotPasswordBinding.toolbar.ivBack.setOnClickListener(this);
        forgotPasswordBinding.tvSubmitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_submit_button:
                if (isValid()) {
                    requestNewPassword();
                }
                break;
        }
    }

    private void requestNewPassword() {
        if (CommonUtils.isInternetOn(this)) {

            // The dialog is null-checked at each use, so the request still goes ahead without one.
            final MaterialDialog pDialog = CommonUtils.getDialog(this);
            if (pDialog!=null)
                pDialog.show();

            JsonObject jsonObject = new JsonObject();
            // The same trimmed value that isValid checked is sent, so surrounding spaces never
            // reach the server.
            jsonObject.addProperty("email", forgotPasswordBinding.etEmail.getText().toString().trim());

            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            // Unlike the change-password request, this call takes only the JSON body.
            Call<BlockOrFavoriteResponse> call = apiInterface.resetPassword(jsonObject);
            call.enqueue(new Callback<BlockOrFavoriteResponse>() {
                @Override
                public void onResponse(Call<BlockOrFavoriteResponse> call, Response<BlockOrFavoriteResponse> response) {
                    try {
                        // The dialog is dismissed first, before the response is read, so it closes
                        // even if reading the body throws and lands in the catch.
                        if (pDialog!=null)
                            pDialog.dismiss();

                        // Non-2xx HTTP responses show the generic try-later message. For 2xx,
                        // the body's status field picks between the success dialog and the
                        // server's message.
                        if (response.isSuccessful()) {
                            BlockOrFavoriteResponse resetResponse = response.body();
                            if (resetResponse.getStatus() == 200) {
                                CommonUtils.showUpdateSuccesDialog(ForgotPasswordActivity.this, "An email has been sent to your registered email id with password reset link.");
                            } else {
                                // For any status other than 200, the server's userMessage is
                                // shown, anchored to the submit button.
                                CommonUtils.showSnackBar(forgotPasswordBinding.tvSubmitButton, resetResponse.getUserMessage());
                            }
                        } else {
                            CommonUtils.showSnackBar(forgotPasswordBinding.tvSubmitButton, getString(R.string.msg_please_try_later));
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<BlockOrFavoriteResponse> call, Throwable t) {
                    if (pDialog!=null)
                        pDialog.dismiss();
                    // Guards against the binding being null before the snackbar is shown.
                    if (forgotPasswordBinding!=null)
                        CommonUtils.showSnackBar(forgotPasswordBinding.tvSubmitButton, getString(R.string.msg_please_try_later));
                }
            });
        } else {
            // When offline, no dialog is shown and no request is sent.
            CommonUtils.showSnackBar(forgotPasswordBinding.tvSubmitButton, getString(R.string.no_internet_available_msg));
        }
    }

    private boolean isValid() {
        boolean valid = false;
        // This emptiness check uses the untrimmed text, so "   " gets past it. Its trimmed form,
        // "", is then passed to isValidEmail, which decides.
        if (forgotPasswordBinding.etEmail.getText().toString().isEmpty()) {
            forgotPasswordBinding.etEmail.requestFocus();
            CommonUtils.showSnackBar(forgotPasswordBinding.tvSubmitButton, getString(R.string.enter_your_registered_email_id));
        } else if (!CommonUtils.isValidEmail(forgotPasswordBinding.etEmail.getText().toString().trim())) {
            // Focus is moved to the email field before the snackbar, so the user lands on the
            // field to correct.
            forgotPasswordBinding.etEmail.requestFocus();
            CommonUtils.showSnackBar(forgotPasswordBinding.tvSubmitButton, getString(R.string.validation_email));

        } else {
            valid = true;
        }

        return valid;
    }

    // Hides the soft keyboard on any touch while a view has focus.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager)getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus()
                    .getWindowToken(), 0);
        }
        // The event is still passed on, so touches keep reaching views as usual after the keyboard
        // is hidden.
        return super.dispatchTouchEvent(ev);
    }
}
