package com.norvotia.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebViewClient;

import com.norvotia.R;
import com.norvotia.companion.CompanionActivity;
import com.norvotia.databinding.ActivityAddAccountBinding;
import com.norvotia.interfaces.WebServices;
import com.norvotia.responsebeans.DataBean;
import com.norvotia.utils.PrefManager;

/**
 * Web page where a companion adds the payout account that bookings are paid into. After sign up
 * or login the toolbar button goes on to the companion's home; otherwise it returns to the list.
 */
public class AddAccountActivity extends AppCompatActivity implements View.OnClickListener {

    private ActivityAddAccountBinding binding;
    /**
     * The new companion's profile, passed on to CompanionActivity; null when not given.
     */
    private DataBean dataBean;
    private boolean isFromSignUporLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_account);
        dataBean = getIntent().getParcelableExtra("user_data");
        isFromSignUporLogin = getIntent().getBooleanExtra("isFromSignUporLogin", true);
        setToolbar();
        loadPayoutAccountPage();
    }

    private void setToolbar() {
        binding.toolbar.tvTitle.setText(R.string.payout_account);
        binding.toolbar.tvSave.setText(R.string.done);
        binding.toolbar.ivBack.setOnClickListener(this);
        binding.toolbar.tvSave.setOnClickListener(this);
    }

    private void loadPayoutAccountPage() {
        binding.webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this screen rather than in a browser.
        binding.webView.setWebViewClient(new WebViewClient());
        String userId = PrefManager.getInstance(this).getPreference("user_id", "");
        binding.webView.loadUrl(WebServices.PAYOUT_ACCOUNT_URL + "?user_id=" + userId);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save:
                if (isFromSignUporLogin) {
                    Intent intent = new Intent(this, CompanionActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (dataBean != null) {
                        intent.putExtra("user_data", dataBean);
                    }
                    startActivity(intent);
                }
                finish();
                break;
        }
    }
}
