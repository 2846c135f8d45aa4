/*
 * Shows a user profile from a DataBean. The profile comes first from the fragment arguments under
 * "user_data", and is replaced whenever a local broadcast with action "update_profile_ui" carries
 * a new one. onCreateView inflates the binding, then sets up the toolbar, listeners, layout and
 * data in that order, and registers the receiver last; onDestroy unregisters it. The click
 * handlers read the current DataBean, kept in dataBean, to open the edit screen, the reviews list,
 * the mail app, the dialer or a full-size image. Gallery paths fill a horizontal list whose item
 * clicks come back through onClick(int).
 */
package com.norvotia.companion.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norvotia.R;
import com.norvotia.activity.ViewImageActivity;
import com.norvotia.adapter.ViewMultiImageAdapter;
import com.norvotia.companion.interfaces.RecyclerItemClick;
import com.norvotia.databinding.FragmentMyProfileBinding;
import com.norvotia.fragment.EditUserProfileFragment;
import com.norvotia.fragment.ReviewFragment;
import com.norvotia.interfaces.WebServices;
import com.norvotia.responsebeans.DataBean;
import com.norvotia.utils.CommonUtils;
import com.norvotia.utils.PrefManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyProfileFragment extends Fragment implements View.OnClickListener , RecyclerItemClick {

    private Context context;
    private FragmentMyProfileBinding binding;
    private PrefManager prefManager;
    /**
     * Latest profile on screen; set from the arguments, overwritten by each broadcast, and read by
     * the click handlers.
     */
    private DataBean dataBean;
    /**
     * Image paths that onClick(int) appends to the image host; rebuilt by setImages and indexed by
     * adapter position.
     */
    private List<String> multiImageList;

    /**
     * Stores the broadcast profile in dataBean before redrawing, so later clicks such as edit,
     * mail or dialer use the new values rather than the ones from the arguments.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            DataBean newDataBean = intent.getParcelableExtra("user_data");
            dataBean = newDataBean;
            setData(newDataBean);
        }
    };

    @Override
    public void onAttach(Context context) {
        this.context = context;
        prefManager = PrefManager.getInstance(context);
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_profile, container, false);
        initVariables();
        setToolbarTitle();
        setListeners();
        setLayout();
        // Without a "user_data" argument the views stay empty until a broadcast arrives.
        getProfileData();
        registerReceiver();
        return binding.getRoot();
    }

    /**
     * Uses the activity's LocalBroadcastManager, so only broadcasts sent inside this process with
     * action "update_profile_ui" reach the receiver.
     */
    private void registerReceiver(){
        IntentFilter intentFilter = new IntentFilter("update_profile_ui");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(broadcastReceiver , intentFilter);
    }

    private void setLayout(){
        // Hides the add-photos button of the shared top layout; images on this screen are only
        // viewed.
        binding.topLayout.btnAddPhotos.setVisibility(View.GONE);
    }

    private void setToolbarTitle(){
        binding.toolbar.tvTitle.setText(R.string.my_profile);
        // The toolbar's save text view serves as the Edit button; onClick routes its id to
        // openFragment.
        binding.toolbar.tvSave.setText(R.string.edit);
    }

    private void initVariables(){
        multiImageList = new ArrayList<>();
    }

    private void setListeners() {
        binding.toolbar.ivBack.setOnClickListener(this);
        binding.toolbar.tvSave.setOnClickListener(this);
        binding.topLayout.tvCustomerReview.setOnClickListener(this);
        binding.topLayout.ivProfileImage.setOnClickListener(this);
        binding.topLayout.tvMail.setOnClickListener(this);
        binding.topLayout.tvPhoneNumber.setOnClickListener(this);
        binding.ivIdProof.setOnClickListener(this);
    }

    private void getProfileData() {

        // A fragment created without setArguments has null arguments, so the null check must come
        // before containsKey.
        if(getArguments() != null && getArguments().containsKey("user_data")){
            dataBean = getArguments().getParcelable("user_data");
            setData(dataBean);
        }

    }

    /**
     * Redraws the profile views from data; it runs on first load and again for each broadcast.
     */
    private void setData(DataBean data){
        binding.topLayout.tvName.setText(data.getFirstName() + " " + data.getLastName());
        // Age comes from CommonUtils.getAgeFromDate on the date of birth and is wrapped in
        // parentheses, e.g. "(27)".
        binding.topLayout.tvAge.setText("(" + CommonUtils.getAgeFromDate(data.getDob()) + ")");
        // Glide shows the placeholder while loading; dontAnimate drops the fade so the loaded
        // image replaces it directly.
        Glide.with(getActivity()).load(data.getAvatar()).apply(new RequestOptions()
                .placeholder(R.drawable.placeholder_profile)
                .dontAnimate()).into(binding.topLayout.ivProfileImage);

        binding.topLayout.tvPhoneNumber.setText(data.getMobileNumber());
        binding.topLayout.tvMail.setText(data.getEmail());

        Glide.with(getActivity()).load(data.getIdProof()).apply(new RequestOptions()
                .placeholder(R.drawable.id_proof)
                .dontAnimate()).into(binding.ivIdProof);

        binding.tvCategory.setText(data.getCategory());
        setDecriptionLayout(data.getDescription());

        // Type "client", in any case, gets the "looking for" wording; every other type gets "You
        // are:".
        if(data.getType().equalsIgnoreCase("client")){
            binding.tvCategoryText.setText("You are looking for:");
        }else{
            binding.tvCategoryText.setText("You are:");
        }

        setImages(data);

        // Only type "escort", compared ignoring case, makes the customer review link visible.
        if(data.getType().equalsIgnoreCase("escort")){
            binding.topLayout.tvCustomerReview.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Starts a new list so a broadcast replaces the old images instead of adding to them.
     */
    private void setImages(DataBean data){
        multiImageList = new ArrayList<>();
        if (data.getGallery() != null && data.getGallery().size() > 0) {
            // the first gallery entry holds all image paths, comma separated
            List<String> items = Arrays.asList(data.getGallery().get(0).split("\\s*,\\s*"));
            // For example "a.jpg , b.jpg" splits into a.jpg and b.jpg, since the regex also drops
            // the spaces around each comma.
            if(items != null && items.size() > 0){
                multiImageList.addAll(items);
                setMultiImageAdpter();
                binding.topLayout.rvImageList.setVisibility(View.VISIBLE);
            }else {
                binding.topLayout.rvImageList.setVisibility(View.GONE);
            }
        } else {
            binding.topLayout.rvImageList.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new adapter and horizontal LinearLayoutManager on each call; passing this routes
     * item clicks to onClick(int).
     */
    private void setMultiImageAdpter(){
        ViewMultiImageAdapter multiImageAdapter = new ViewMultiImageAdapter(getActivity(), multiImageList , this);
        binding.topLayout.rvImageList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        binding.topLayout.rvImageList.setAdapter(multiImageAdapter);
    }

    /**
     * Shows the description clipped to two lines and decides after layout whether the Read more
     * link is needed.
     */
    private void setDecriptionLayout(final String description) {
        if (description != null && description.length() > 0) {

            binding.topLayout.tvAbout.setText(description);

            // Adds UNDERLINE_TEXT_FLAG to the paint flags read from tvAbout and applies the result
            // to the Read more link.
            binding.topLayout.tvReadmore.setPaintFlags(binding.topLayout.tvAbout.getPaintFlags()
                    | Paint.UNDERLINE_TEXT_FLAG);

            binding.topLayout.tvAbout.setMaxLines(2);
            // The line count is only known after layout, so the check is posted to run once the
            // text view has been measured; more than 2 lines shows the link.
            binding.topLayout.tvAbout.post(new Runnable() {
                @Override
                public void run() {
                    Log.e("line count" , String.valueOf(binding.topLayout.tvAbout.getLineCount()));
                    if(binding.topLayout.tvAbout.getLineCount() > 2) {
                        binding.topLayout.tvReadmore.setVisibility(View.VISIBLE);
                        binding.topLayout.tvReadmore.setText(getResources().getText(R.string.read_more));
                        // Selected marks the collapsed state; readMore expands when it finds the
                        // link selected.
                        binding.topLayout.tvReadmore.setSelected(true);
                    }else{
                        binding.topLayout.tvReadmore.setVisibility(View.GONE);
                    }

                }
            });


        } else {
            // A null or empty description shows a fixed message and hides the link.
            binding.topLayout.tvAbout.setText("No description available.");
            binding.topLayout.tvReadmore.setVisibility(View.GONE);
        }


        // Set again on every setData call, replacing the listener from the previous call.
        binding.topLayout.tvReadmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readMore(binding.topLayout.tvReadmore, binding.topLayout.tvAbout);
            }
        });

    }

    /**
     * Toggles on the link's selected state: selected lifts the limit to Integer.MAX_VALUE lines
     * and shows Read less, unselected clips back to 2 lines with an end ellipsis and shows Read
     * more.
     */
    private void readMore(TextView mReadMore, TextView mDescription) {
        if (mReadMore.isSelected()) {
            mReadMore.setText(getString(R.string.read_less));
            mDescription.setMaxLines(Integer.MAX_VALUE);
            mReadMore.setSelected(false);
        } else {
            mReadMore.setText(getString(R.string.read_more));
            mDescription.setMaxLines(2);
            mDescription.setEllipsize(TextUtils.TruncateAt.END);
            mReadMore.setSelected(true);
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id; the review, image, mail, phone and ID proof cases read dataBean,
        // so they rely on profile data having been set.
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().onBackPressed();
                break;
            case R.id.tv_save:
                openFragment();
                break;
            case R.id.tv_customer_review:
                openReviewFrag(dataBean.get_id());
                break;
            case R.id.iv_profile_image:
                startOpenImageActivity(dataBean.getAvatar());
                break;
            case R.id.tv_mail:
                // The mail app and the dialer open only for a non-empty value.
                if(dataBean.getEmail() != null && dataBean.getEmail().length() > 0)
                    CommonUtils.openMailApp(getActivity() , dataBean.getEmail());
                break;
            case R.id.tv_phone_number:
                if(dataBean.getMobileNumber() != null && dataBean.getMobileNumber().length() > 0)
                    CommonUtils.startDialer(getActivity() , dataBean.getMobileNumber());
                break;
            case R.id.iv_id_proof:
                startOpenImageActivity(dataBean.getIdProof());
                break;
            default:
                break;
        }
    }

    /**
     * ViewImageActivity receives the URL under the extra "imageUrl".
     */
    private void startOpenImageActivity(String imageUrl) {
        Intent intent = new Intent(getActivity() , ViewImageActivity.class);
        intent.putExtra("imageUrl" , imageUrl);
        startActivity(intent);
    }


    /**
     * Shows ReviewFragment in my_profile_container through CommonUtils.setFragment, passing the
     * profile id under "user_id".
     */
    private void openReviewFrag(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("user_id" , id);
        ReviewFragment reviewFragment = new ReviewFragment();
        reviewFragment.setArguments(bundle);
        CommonUtils.setFragment(reviewFragment , false , getActivity() , R.id.my_profile_container);
    }

    /**
     * Type "client" opens EditUserProfileFragment and any other type opens EditProfileFragment;
     * both get the current dataBean under "user_data", the key the receiver also reads.
     */
    private void openFragment(){
        Bundle bundle = new Bundle();
        bundle.putParcelable("user_data" , dataBean);
        if(dataBean.getType().equalsIgnoreCase("client")){
            EditUserProfileFragment editUserProfileFragment = new EditUserProfileFragment();
            editUserProfileFragment.setArguments(bundle);
            CommonUtils.setFragment(editUserProfileFragment ,false, getActivity() , R.id.my_profile_container);
        }else{
            EditProfileFragment editProfileFragment = new EditProfileFragment();
            editProfileFragment.setArguments(bundle);
            CommonUtils.setFragment(editProfileFragment ,false, getActivity() , R.id.my_profile_container);

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check skips unregistering when the fragment no longer has an activity.
        if(getActivity() != null)
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(broadcastReceiver);
        Log.e("receiver" , "unregistered");
    }

    @Override
    public void onClick(int position) {

        // Positions past the end of the list are ignored; the stored path is appended to the image
        // host before the viewer opens.
        if(multiImageList != null && multiImageList.size() > position){
            startOpenImageActivity(WebServices.imageHost("https://api.dating-app.example") + multiImageList.get(position));
        }
    }
}
