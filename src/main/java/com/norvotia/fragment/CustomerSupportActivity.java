/*
 * Shows a customer support screen and handles taps on it: the back icon closes the screen, the
 * email view opens a mail app and the phone view opens the dialer, each using the text the view
 * currently displays.
 */
package com.norvotia.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.norvotia.R;
import com.norvotia.databinding.FragmentCustomerSupportBinding;
import com.norvotia.utils.CommonUtils;

public class CustomerSupportActivity extends AppCompatActivity implements View.OnClickListener {
    private FragmentCustomerSupportBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be assigned here, before the two setup calls below, since both read
        // views through it.
        binding = DataBindingUtil.setContentView(this, R.layout.fragment_customer_support);
        setToolBarTitle();
        setListeners();
    }

    private void setToolBarTitle() {
        binding.toolbar.tvTitle.setText(R.string.customer_support);
        binding.toolbar.tvTitle.setTextColor(getResources().getColor(R.color.colorWhite));
    }

    private void setListeners() {
        binding.toolbar.ivBack.setOnClickListener(this);
        binding.tvMail.setOnClickListener(this);
        binding.tvPhoneNumber.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // One listener serves all three views, so the view id picks the action; any other id does
        // nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_mail:
                // The address comes from the view's current text.
                CommonUtils.openMailApp(CustomerSupportActivity.this, binding.tvMail.getText().toString());
                break;

            case R.id.tv_phone_number:
                CommonUtils.startDialer(CustomerSupportActivity.this, binding.tvPhoneNumber.getText().toString());
                break;
        }

    }
}
