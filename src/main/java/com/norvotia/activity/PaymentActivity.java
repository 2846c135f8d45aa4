/*
 * Takes the details from the card input widget and attaches them to a Stripe customer on a
 * background AsyncTask. Tapping save validates the card locally, and only a valid card starts
 * SaveCard with the stored customerId. The task shows a progress dialog, calls Stripe off the main
 * thread, then on the main thread either broadcasts the reload and closes, or shows the error
 * text.
 */
package com.norvotia.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norvotia.R;
import com.norvotia.databinding.ActivityPaymentBinding;
import com.norvotia.interfaces.WebServices;
import com.norvotia.utils.CommonUtils;
import com.norvotia.utils.PrefManager;
import com.stripe.Stripe;
import com.stripe.android.model.Card;
import com.stripe.model.Customer;

import java.util.HashMap;

/**
 * Card entry screen. The card is saved on the user's Stripe customer (the customerId preference);
 * then the saved card lists are told to reload ("updateCardList") and the screen closes. It opens
 * from the saved cards (isFromSaveCard true) and from the booking dialog (false) and works the
 * same for both.
 */
public class PaymentActivity extends AppCompatActivity implements View.OnClickListener {

    private ActivityPaymentBinding binding;
    private PrefManager prefManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_payment);
        prefManager = PrefManager.getInstance(this);
        setToolbarTitle();
        setListeners();
    }

    private void setToolbarTitle() {
        binding.toolbar.tvTitle.setText(R.string.add_card);
        binding.tvSaveCard.setText(R.string.save_card);
    }

    private void setListeners() {
        binding.toolbar.ivBack.setOnClickListener(this);
        binding.cvSaveCard.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.cv_save_card:
                saveCard();
                break;
        }
    }

    private void saveCard() {
        Card card = binding.cardInputWidget.getCard();
        // A null card, or one failing validateCard, never reaches the network.
        if (card == null || !card.validateCard()) {
            CommonUtils.showSnackBar(binding.cvSaveCard, getString(R.string.invalid_card_details));
        } else {
            new SaveCard(card).execute(prefManager.getPreference("customerId", ""));
        }
    }

    /**
     * Adds the card to the Stripe customer whose id it is given. The result is null on success,
     * or the error's message.
     */
    private class SaveCard extends AsyncTask<String, Void, String> {
        private MaterialDialog progressDialog;
        private HashMap<String, Object> params;

        SaveCard(Card card) {
            // The map is built on the main thread, so the background task reads only this map and
            // never the widget.
            HashMap<String, Object> source = new HashMap<>();
            source.put("object", "card");
            source.put("number", card.getNumber());
            source.put("exp_month", card.getExpMonth());
            source.put("exp_year", card.getExpYear());
            source.put("cvc", card.getCVC());
            params = new HashMap<>();
            params.put("source", source);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = CommonUtils.getDialog(PaymentActivity.this);
            if (progressDialog != null) {
                progressDialog.show();
            }
        }

        @Override
        protected String doInBackground(String... strings) {
            WebServices.applyServerSetting();
            Stripe.apiKey = "YOUR_STRIPE_SECRET_KEY";
            try {
                // retrieve fetches the customer and create adds the card to its sources; both are
                // blocking network calls, which is why they run in doInBackground.
                Customer.retrieve(strings[0]).getSources().create(params);
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                // Every exception becomes the returned text, and one without a message falls back
                // to the generic retry string, so null stays reserved for success.
                return e.getMessage() != null ? e.getMessage() : getString(R.string.msg_please_try_later);
            }
        }

        @Override
        protected void onPostExecute(String error) {
            super.onPostExecute(error);
            // The dialog may already be gone, so it is dismissed only while it is showing.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (error == null) {
                // A local broadcast reaches only receivers in this app that are registered for the
                // same action string.
                LocalBroadcastManager.getInstance(PaymentActivity.this).sendBroadcast(new Intent("updateCardList"));
                finish();
            } else {
                CommonUtils.showSnackBar(binding.cvSaveCard, error);
            }
        }
    }
}
