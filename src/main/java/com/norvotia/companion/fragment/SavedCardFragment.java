/*
 * Lists the user's saved payment cards by fetching them from Stripe on a background task and
 * showing them in a RecyclerView. When the view is created it registers a local broadcast receiver
 * and then starts a GetCards task for the customer id held in preferences. The receiver starts
 * another fetch whenever an "updateCardList" broadcast arrives, and onDestroyView unregisters it.
 * GetCards turns each Stripe source into a CardResponse through its JSON form and hands the list,
 * or null after a Stripe error, to setAdapter on the main thread. Tapping any row opens
 * PaymentActivity so the user can add a card.
 */
package com.norvotia.companion.fragment;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.norvotia.R;
import com.norvotia.activity.PaymentActivity;
import com.norvotia.adapter.SavedCardAdapter;
import com.norvotia.companion.interfaces.RecyclerItemClick;
import com.norvotia.databinding.FragmentSavedCardBinding;
import com.norvotia.responsebeans.CardResponse;
import com.norvotia.utils.CommonUtils;
import com.norvotia.utils.PrefManager;
import com.stripe.Stripe;
import com.stripe.exception.APIConnectionException;
import com.stripe.exception.APIException;
import com.stripe.exception.AuthenticationException;
import com.stripe.exception.CardException;
import com.stripe.exception.InvalidRequestException;
import com.stripe.model.Customer;
import com.stripe.model.ExternalAccountCollection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <p>SavedCardFragment class represents all saved card of user.</p>
 */
public class SavedCardFragment extends Fragment implements View.OnClickListener, RecyclerItemClick {
    private FragmentSavedCardBinding binding;
    /**
     * Set in onAttach and used later by setAdapter to build the layout manager, after the task
     * finishes.
     */
    private Context context;
    private PrefManager prefManager;

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_saved_card, container, false);
        initVariables();
        // The receiver is registered each time a view is created and unregistered in
        // onDestroyView, so a recreated view does not leave a second registration behind.
        registerReceiver();
        setToolbarTitle();
        setListeners();
        getCardsList();
        return binding.getRoot();
    }

    private void initVariables() {
        prefManager = PrefManager.getInstance(getContext());
    }

    private void setToolbarTitle() {
        binding.toolbar.tvTitle.setText(R.string.saved_card);
    }

    private void setListeners() {
        binding.toolbar.ivBack.setOnClickListener(this);
    }

    /**
     * registerReceiver will receive card added notification, while adding new card
     */
    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter("updateCardList");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * The same instance must be passed to both registerReceiver and unregisterReceiver, which is
     * why it is held in a field.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getCardsList();
        }
    };

    private void getCardsList() {
        // An empty default means no customer id is stored; in that case no task starts and the
        // RecyclerView never gets an adapter.
        String customerId = prefManager.getPreference("customerId", "");
        if (customerId != null && customerId.length() > 0)
            new GetCards().execute(customerId);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().onBackPressed();
                break;
        }
    }

    @Override
    public void onClick(int position) {
        // The position is not used, so every row opens the add-card screen.
        startAddCardACtivity();
    }

    private void setAdapter(List<CardResponse> cardList) {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        binding.rvPayment.setLayoutManager(layoutManager);
        // The adapter reports row taps back through this fragment's onClick(int).
        SavedCardAdapter paymentAdapter = new SavedCardAdapter(cardList, SavedCardFragment.this);
        binding.rvPayment.setAdapter(paymentAdapter);
    }

    /**
     * Runs one fetch per execute call: it sets up on the UI thread, makes the Stripe calls on a
     * worker thread, and shows the result back on the UI thread.
     */
    private class GetCards extends AsyncTask<String, Void, List<CardResponse>> {
        ProgressDialog progressDialog;
        private HashMap<String, Object> cardParams;
        List<CardResponse> cardList;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Please wait...");
            // The dialog cannot be dismissed by the user and stays up until onPostExecute closes
            // it.
            progressDialog.setCancelable(false);
            progressDialog.show();
            // Each execution gets a fresh list, so a second fetch started by the receiver never
            // adds to the first one's results.
            cardList = new ArrayList<>();
            cardParams = new HashMap<>();
            // Passed to the sources list call so that only card sources are returned.
            cardParams.put("object", "card");
        }

        @Override
        protected List<CardResponse> doInBackground(String... strings) {
            // The Stripe library reads this static key for the retrieve and list calls below, so
            // it must be set before them.
            Stripe.apiKey = "YOUR_STRIPE_SECRET_KEY";
            try {
                Gson gson = new Gson();
                // Two blocking network requests: one retrieves the customer and one lists that
                // customer's card sources.
                ExternalAccountCollection cardCollection = Customer.retrieve(strings[0]).getSources().list(cardParams);
                if (cardCollection != null && cardCollection.getData() != null && cardCollection.getData().size() > 0) {
                    for (int i = 0; i < cardCollection.getData().size(); i++) {
                        // Each Stripe object is turned into JSON and parsed back into a
                        // CardResponse, so its fields are filled by matching JSON names.
                        CardResponse cardResponse = gson.fromJson(cardCollection.getData().get(i).toJson(), CardResponse.class);
                        cardList.add(cardResponse);
                        if (cardResponse != null && cardResponse.getLast4() != null)
                            Log.e("get id", cardResponse.getLast4());
                        Log.e("json response", cardCollection.getData().get(i).toJson());
                    }
                }
                // With no cards this returns an empty list, which differs from the null returned
                // after an exception.
                return cardList;
            } catch (AuthenticationException e) {
                e.printStackTrace();
            } catch (InvalidRequestException e) {
                e.printStackTrace();
            } catch (APIConnectionException e) {
                e.printStackTrace();
            } catch (CardException e) {
                e.printStackTrace();
            } catch (APIException e) {
                e.printStackTrace();
            }
            // Reached only after one of the caught Stripe exceptions; onPostExecute treats null as
            // a failed fetch.
            return null;
        }

        @Override
        protected void onPostExecute(List<CardResponse> cardResponses) {
            super.onPostExecute(cardResponses);
            // The dialog is closed before any snackbar or list is shown.
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
            // null means the cards could not be fetched; the list then shows only the add row.
            if (cardResponses == null && getView() != null)
                CommonUtils.showSnackBar(getView(), getString(R.string.msg_please_try_later));
            setAdapter(cardResponses);
        }
    }

    /**
     * Start add card activity
     */
    private void startAddCardACtivity() {
        Intent i = new Intent(getActivity(), PaymentActivity.class);
        i.putExtra("isFromSaveCard", true);
        startActivity(i);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration made in onCreateView.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(broadcastReceiver);
    }
}
