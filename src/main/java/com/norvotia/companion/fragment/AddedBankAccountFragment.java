/*
 * Shows the bank account screen. It inflates the saved-card layout, sets the toolbar title, wires
 * the back arrow and fills the rvPayment list with a BankAccountAdapter that reports row taps back
 * to this fragment. A tap on any row opens AddAccountActivity, whichever position was tapped.
 */
package com.norvotia.companion.fragment;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvotia.R;
import com.norvotia.activity.AddAccountActivity;
import com.norvotia.companion.adapter.BankAccountAdapter;
import com.norvotia.companion.interfaces.RecyclerItemClick;
import com.norvotia.databinding.FragmentSavedCardBinding;
import com.norvotia.utils.PrefManager;

public class AddedBankAccountFragment extends Fragment implements View.OnClickListener, RecyclerItemClick {

    private FragmentSavedCardBinding binding;
    private Context context;
    private PrefManager prefManager;

    public AddedBankAccountFragment() {
    }

    @Override
    public void onAttach(Context context) {
        // Kept for setAdapter, which builds the layout manager from it; onAttach runs before
        // onCreateView, so it is set by then.
        this.context = context;
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated first, since every setup step below reads views from the binding.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_saved_card, container, false);
        initVariables();
        setToolbarTitle();
        setListeners();
        setAdapter();
        return binding.getRoot();
    }

    private void initVariables() {
        prefManager = PrefManager.getInstance(getContext());
    }

    private void setToolbarTitle() {
        binding.toolbar.tvTitle.setText(R.string.bank_account);
    }

    private void setListeners() {
        binding.toolbar.ivBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().onBackPressed();
                break;
        }
    }

    private void setAdapter() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        binding.rvPayment.setLayoutManager(layoutManager);

        // Passes this fragment as the RecyclerItemClick, so row taps arrive in onClick(int).
        BankAccountAdapter paymentAdapter = new BankAccountAdapter(getActivity(), this);
        binding.rvPayment.setAdapter(paymentAdapter);
    }

    @Override
    public void onClick(int position) {
        // The tapped position is not read, so every row opens the same add-account screen, flagged
        // as not coming from sign-up or login.
        Intent intent = new Intent(getActivity(), AddAccountActivity.class);
        intent.putExtra("isFromSignUporLogin", false);
        startActivity(intent);
    }
}
