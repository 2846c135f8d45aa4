/*
 * Shows a deck of user cards fetched page by page from the server and lets the user swipe left to
 * block or right to favorite the top one. It also opens the notification screen, the side drawer,
 * a price sort dialog and a profile detail screen. onCreateView wires the listeners and reads the
 * token and user id from preferences, then calls getUserList. The getUserList callback drops
 * duplicate ids, appends users to userDataBean and rebuilds the deck through setSwipeView. The
 * fling listener removes index 0 from both userDataBean and profileImageArray on each exit,
 * keeping them aligned with adapter positions, and asks for the next page when few cards remain.
 * Refresh, the sort dialog and getFileteredValue each reload from page 1 through getUserList.
 */
package com.norvotia.fragment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorentzos.flingswipe.SwipeFlingAdapterView;
import com.norvotia.R;
import com.norvotia.activity.HomeActivity;
import com.norvotia.client.ApiClient;
import com.norvotia.companion.fragment.NotificationFragment;
import com.norvotia.databinding.FragmentHomeBinding;
import com.norvotia.interfaces.ApiInterface;
import com.norvotia.model.Data;
import com.norvotia.responsebeans.BlockOrFavoriteResponse;
import com.norvotia.responsebeans.GetUsersResponse;
import com.norvotia.utils.CommonUtils;
import com.norvotia.utils.FilterValues;
import com.norvotia.utils.PrefManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click and pull-to-refresh listener, so setListner routes all buttons and the
 * refresh gesture to onClick and onRefresh.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private FragmentHomeBinding fragmentHomeBinding;
    /**
     * Users in the current deck, in display order; index 0 is always the top card, and
     * setSwipeView receives this same list, so removals there change it too.
     */
    private List<GetUsersResponse.DataBean> userDataBean;
    public SwipeAdapter swipeAdapter;
    /**
     * Adapter data built from userDataBean, one entry per user, holding only image and price; it
     * must shrink in step with userDataBean.
     */
    private ArrayList<Data> profileImageArray;
    private Context context;
    private String authToken, userId;
    private PrefManager prefManager;
    private double[] location;
    /**
     * isFirstTime decides whether the progress dialog appears; a 200 response clears it, and sort
     * or filter reloads set it again. isFiltering, once set, makes later loads send the stored
     * filter values.
     */
    private boolean isFirstTime = true, isFiltering;
    /**
     * Ids already in the deck, so a page that overlaps earlier results adds no duplicate cards;
     * cleared only by resetData on a fresh load.
     */
    private Set<String> userIds;
    /**
     * Last toast shown, kept so it can be cancelled before the next one and rapid swipes don't
     * queue messages.
     */
    private Toast toast = null;
    private int selectedIndexPrice = 0;
    /**
     * Sort value sent with every request: "price" for dialog index 0, "-price" for any other
     * index.
     */
    private String priceFilterValue = "price";
    public static RecyclerView.ViewHolder viewHolder;
    /**
     * Page sent with the next request; it starts at 1 and only onAdapterAboutToEmpty increments
     * it.
     */
    private int pageNo = 1;

    @Override
    public void onAttach(Context context) {
        // Stored before super so the context is set as soon as the fragment attaches; onCreateView
        // later replaces it with the host activity.
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentHomeBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
        // The cast means the host activity has to be a HomeActivity.
        context = (HomeActivity) getActivity();
        setListner();
        // initVariables must run before getUserList, which reads prefManager, authToken and the
        // location array set up here.
        initVariables();
        getUserList(false, false);
        return fragmentHomeBinding.getRoot();
    }


    private void initVariables() {
        userIds = new HashSet<>();
        prefManager = PrefManager.getInstance(getActivity());
        profileImageArray = new ArrayList<>();
        userDataBean = new ArrayList<>();
        authToken = prefManager.getPreference("auth_token").toString();
        userId = prefManager.getPreference("user_id").toString();
        // Two slots, latitude then longitude, refilled from preferences before each request.
        location = new double[2];
    }

    private void setListner() {
        fragmentHomeBinding.ivDislike.setOnClickListener(this);
        fragmentHomeBinding.ivLike.setOnClickListener(this);
        fragmentHomeBinding.toolbar.ivNotification.setOnClickListener(this);
        fragmentHomeBinding.toolbar.ivMenuIcon.setOnClickListener(this);
        fragmentHomeBinding.ivMenu.setOnClickListener(this);
        fragmentHomeBinding.swipeRefresh.setOnRefreshListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_dislike:
                // The buttons go through the card's own listener, so the same exit callbacks run
                // as for a manual swipe and the block or favorite request is sent there once.
                fragmentHomeBinding.frame.getTopCardListener().selectLeft();
                break;
            case R.id.iv_like:
                fragmentHomeBinding.frame.getTopCardListener().selectRight();
                break;
            case R.id.iv_notification:
                CommonUtils.setFragment(new NotificationFragment(), false, getActivity(), R.id.home_main_conatiner);
                break;
            case R.id.iv_menu_icon:
                openDrawer();
                break;
            case R.id.iv_menu:
                showDialogForPriceFilter();
                break;
        }
    }

    /**
     * isFiletering picks the filtered or default query, and loadMore picks append or replace. A
     * load that is not load-more restarts at page 1.
     */
    private void getUserList(final boolean isFiletering, final boolean loadMore) {
        if (!loadMore)
            pageNo = 1;
        if (CommonUtils.isInternetOn(getContext())) {
            final MaterialDialog pDialog = CommonUtils.getDialog(getActivity());
            // After the first successful load, refreshes and load-more requests run without the
            // blocking dialog.
            if (pDialog != null && isFirstTime) {
                pDialog.show();
            }
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            // The saved location is read for each request, so a new place or device fix is used.
            // A missing stored coordinate falls back to "0", which parses to 0.0.
            location[0] = Double.parseDouble(prefManager.getPreference("latitude", "0"));
            location[1] = Double.parseDouble(prefManager.getPreference("longitude", "0"));
            Log.e("location value", location[0] + String.valueOf(location[1]));

            Call<GetUsersResponse> call;

            if (isFiletering) {
                int filterValue = FilterValues.getMiles();
                int[] fliterAge = FilterValues.getAge();
                int[] filterPrice = FilterValues.getPrice();
                Set<String> selectedRatings = FilterValues.getSelectedRating();
                Set<String> selectedCategory = FilterValues.getSelectedCategory();
                Set<String> selectedActivity = FilterValues.getSelectedActivity();

                String allJoinedRatings = TextUtils.join(",", selectedRatings);
                String allJoinedCategory = TextUtils.join(",", selectedCategory);
                String allJoinedActivity = TextUtils.join(",", selectedActivity);

                // Ranges are sent as "min-max", so ages 18 and 30 become "18-30", and the selected
                // sets are joined with commas.
                call = apiInterface.getUsers(authToken, String.valueOf(location[0]), String.valueOf(location[1]), filterValue + "", priceFilterValue, allJoinedCategory, allJoinedActivity, allJoinedRatings, fliterAge[0] + "-" + fliterAge[1], filterPrice[0] + "-" + filterPrice[1], pageNo + "");
            } else {
                // Without filters, the radius is fixed at "15.0" and the filter arguments are
                // null; sort order and page still apply.
                call = apiInterface.getUsers(authToken, String.valueOf(location[0]), String.valueOf(location[1]), "15.0", priceFilterValue, null, null, null, null, null, pageNo + "");
            }

            call.enqueue(new Callback<GetUsersResponse>() {
                @Override
                public void onResponse(Call<GetUsersResponse> call, Response<GetUsersResponse> response) {
                    try {
                        // The spinner and dialog are cleared first, so they stop even if handling
                        // the body below throws.
                        fragmentHomeBinding.swipeRefresh.setRefreshing(false);
                        if (pDialog != null && pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                        if (response.isSuccessful()) {
                            GetUsersResponse getUsersResponse = response.body();
                            // Success is judged by the status field in the body, not only by the
                            // HTTP code.
                            if (getUsersResponse.getStatus() == 200) {
                                isFirstTime = false;
                                // A fresh load empties the deck and the seen ids before adding. A
                                // load-more appends to the cards still held.
                                if (!loadMore)
                                    resetData();

                                if (getUsersResponse.getData() != null && getUsersResponse.getData().size() > 0) {
                                    fragmentHomeBinding.bottomLayout.setVisibility(View.VISIBLE);
                                    fragmentHomeBinding.ivNoDataAvailable.setVisibility(View.GONE);
                                    List<GetUsersResponse.DataBean> dataBeans = getUsersResponse.getData();
                                    for (int i = 0; i < dataBeans.size(); i++) {
                                        // A user is kept only with a non-null price other than "0"
                                        // and an id not already held. If ids A and B arrive and B
                                        // is held, only A is added.
                                        if (dataBeans.get(i).getPrice() != null && !dataBeans.get(i).getPrice().equals("0") && !userIds.contains(dataBeans.get(i).get_id())) {
                                            userIds.add(dataBeans.get(i).get_id());
                                            userDataBean.add(dataBeans.get(i));
                                        }
                                    }
                                    // Even when nothing new survives, a load-more with cards left
                                    // rebuilds the deck from the whole list. The empty state shows
                                    // only when no card remains.
                                    if (userDataBean != null && userDataBean.size() > 0)
                                        setSwipeView(userDataBean);
                                    else
                                        removeLayout(loadMore);

                                    Log.e("get location", getUsersResponse.getData().get(0).getLocation().toString());


                                } else if (userDataBean.isEmpty()) {
                                    // Cards still held stay in play when a further page is empty.
                                    removeLayout(loadMore);
                                }

                            } else if (getUsersResponse.getStatus() == 401) {
                                // Status 401 sends the user to the re-login prompt instead of
                                // showing a message.
                                CommonUtils.reLoginAlert(getActivity());
                            } else {
                                // getView is checked because the response may arrive after the
                                // fragment's view is gone.
                                if (getView() != null)
                                    CommonUtils.showSnackBar(getView(), getUsersResponse.getUserMessage());
                            }
                        }
                    } catch (Exception e) {
                        // Any exception while handling the response is printed and otherwise
                        // ignored.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<GetUsersResponse> call, Throwable t) {
                    // A network failure still clears the dialog, and the refresh spinner stops
                    // only while the view exists.
                    if (pDialog != null && pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                    if (getView() != null) {
                        fragmentHomeBinding.swipeRefresh.setRefreshing(false);
                        CommonUtils.showSnackBar(getView(), getString(R.string.msg_please_try_later));
                    }
                }
            });
        } else {
            // With no connection, no request is made; only the spinner is stopped and a message
            // shown.
            if (getView() != null) {
                fragmentHomeBinding.swipeRefresh.setRefreshing(false);
                CommonUtils.showSnackBar(getView(), getString(R.string.no_internet_available_msg));
            }
        }
    }

    private void removeLayout(boolean loadMore) {
        // The like and dislike bar and the price label are hidden together with the deck.
        fragmentHomeBinding.bottomLayout.setVisibility(View.GONE);
        fragmentHomeBinding.tvPrice.setVisibility(View.GONE);
        // When the deck runs out after a load-more or a swipe, the "no user left" image is shown.
        // On a first load, the layout's own image stays.
        if (loadMore)
            fragmentHomeBinding.ivNoDataAvailable.setImageResource(R.drawable.no_user_left);

        fragmentHomeBinding.ivNoDataAvailable.setVisibility(View.VISIBLE);
    }

    private void resetData() {
        // Clearing the seen ids lets users from earlier pages appear again after a fresh load.
        if (userIds != null)
            userIds.clear();
        if (userDataBean != null)
            userDataBean.clear();

        if (profileImageArray != null)
            profileImageArray.clear();

        // Card views are removed directly, so old cards disappear even before a new adapter is
        // set.
        fragmentHomeBinding.frame.removeAllViewsInLayout();
        if (swipeAdapter != null)
            swipeAdapter.notifyDataSetChanged();


    }

    /**
     * Called with userDataBean itself, after every successful page. It builds a new adapter and a
     * new fling listener each time, so after a load-more the deck holds old and new users
     * together.
     */
    private void setSwipeView(final List<GetUsersResponse.DataBean> dataBean) {
        // The adapter list is rebuilt from the whole user list, which keeps both lists the same
        // length.
        profileImageArray.clear();
        for (int i = 0; i < dataBean.size(); i++) {
            Data data = new Data();
            data.setImage(dataBean.get(i).getAvatar());
            data.setPrice(dataBean.get(i).getPrice());
            profileImageArray.add(data);
        }
        swipeAdapter = new SwipeAdapter(profileImageArray, getActivity());
        fragmentHomeBinding.frame.setAdapter(swipeAdapter);
        swipeAdapter.notifyDataSetChanged();
        // set professional data for first object in the array list
        fragmentHomeBinding.tvProfessionalName.setText(dataBean.get(0).getUserName());
        // The first card's age comes from its date of birth; after a swipe, the next card's age is
        // read from getAge.
        fragmentHomeBinding.tvProfessionalAge.setText(CommonUtils.getAgeFromDate(dataBean.get(0).getDob()));
        fragmentHomeBinding.frame.setFlingListener(new SwipeFlingAdapterView.onFlingListener() {
            // Set once this deck has asked for the next page.
            private boolean pageRequested;

            @Override
            public void removeFirstObjectInAdapter() {

            }

            @Override
            public void onLeftCardExit(Object dataObject) {
                //do when left
                Log.e("exit ", "left card");
                // A left exit blocks the user at index 0, which is the card that just left because
                // both lists lose their head on every exit.
                requestAddToFavorite(false, dataBean.get(0).get_id());
                // Removing index 0 from both lists keeps adapter positions matching userDataBean,
                // which onItemClicked relies on.
                profileImageArray.remove(0);
                dataBean.remove(0);
                swipeAdapter.notifyDataSetChanged();
                if (dataBean.size() > 0) {
                    fragmentHomeBinding.tvProfessionalName.setText(dataBean.get(0).getUserName());
                    fragmentHomeBinding.tvProfessionalAge.setText(dataBean.get(0).getAge());
                } else
                    removeLayout(true);
            }

            @Override
            public void onRightCardExit(Object dataObject) {
                //do when right
                Log.e("exit ", "right card");
                // A right exit adds the top user to favorites, then advances the deck the same way
                // as a left exit.
                requestAddToFavorite(true, dataBean.get(0).get_id());
                profileImageArray.remove(0);
                dataBean.remove(0);
                swipeAdapter.notifyDataSetChanged();
                if (dataBean.size() > 0) {
                    fragmentHomeBinding.tvProfessionalName.setText(dataBean.get(0).getUserName());
                    fragmentHomeBinding.tvProfessionalAge.setText(dataBean.get(0).getAge());
                } else
                    removeLayout(true);
            }

            @Override
            public void onAdapterAboutToEmpty(int itemsInAdapter) {
                Log.e("items in adapter", String.valueOf(itemsInAdapter));
                // The next page is requested once for each deck, when 3 or fewer cards remain.
                // pageNo advances before the request, and a fresh load resets it to 1.
                if (itemsInAdapter <= 3 && !pageRequested) {
                    pageRequested = true;
                    pageNo++;
                    getUserList(isFiltering, true);
                }
            }

            @Override
            public void onScroll(float scrollProgressPercent) {

                View view = fragmentHomeBinding.frame.getSelectedView();
                // Only one indicator is visible at a time: at -0.4 the right indicator gets alpha
                // 0.4 and the left gets 0, and at 0.4 it is the reverse.
                view.findViewById(R.id.item_swipe_right_indicator).setAlpha(scrollProgressPercent < 0 ? -scrollProgressPercent : 0);
                view.findViewById(R.id.item_swipe_left_indicator).setAlpha(scrollProgressPercent > 0 ? scrollProgressPercent : 0);
            }

        });


        fragmentHomeBinding.frame.setOnItemClickListener(new SwipeFlingAdapterView.OnItemClickListener() {
            @Override
            public void onItemClicked(int itemPosition, Object dataObject) {
                Log.e("itemPosition", String.valueOf(itemPosition));
                Fragment fragment = new ProfessionalDetailFragment();
                Bundle bundle = new Bundle();
                // itemPosition indexes userDataBean directly, which holds only while both lists
                // shrink together.
                bundle.putParcelable("user_data", userDataBean.get(itemPosition));
                fragment.setArguments(bundle);
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.enter_from_top, R.anim.exit_from_bottom, R.anim.enter_from_bottom, R.anim.exit_to_top);
                transaction.replace(R.id.homeContainer, fragment);
                // Added to the back stack, so Back returns to this deck instead of leaving the
                // screen.
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });
    }

    /**
     * This method shows the dialog for filtering with price
     */
    private void showDialogForPriceFilter() {
        // Picking an entry reloads from page 1 at once; the positive button only closes the
        // dialog.
        new MaterialDialog.Builder(getActivity())
                .title(R.string.price)
                .items(R.array.array_price)
                .itemsCallbackSingleChoice(selectedIndexPrice, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // A null text returns false and leaves the choice, sort value and deck
                        // unchanged.
                        if (text != null) {
                            selectedIndexPrice = which;
                            if (which == 0)
                                priceFilterValue = "price";
                            else
                                priceFilterValue = "-price";

                            // Setting isFirstTime brings back the progress dialog for this reload,
                            // and isFiltering keeps any applied filters.
                            isFirstTime = true;
                            getUserList(isFiltering, false);
                            return true;
                        }
                        return false;
                    }
                })
                .positiveText(R.string.choose)
                .show();
    }

    /**
     * This method would be used to call when user apply filter
     */
    public void getFileteredValue() {
        // Nothing in this class clears isFiltering, so from here on refreshes, sort changes and
        // load-more all send the filter values.
        isFirstTime = true;
        isFiltering = true;
        getUserList(true, false);
    }

    /**
     * Holds profileImageArray by reference, so removals made in the exit callbacks show on the
     * next notifyDataSetChanged.
     */
    public class SwipeAdapter extends BaseAdapter {
        public List<Data> swipeListData;
        public Context context;

        private SwipeAdapter(List<Data> list, Context context) {
            this.swipeListData = list;
            this.context = context;
        }

        @Override
        public int getCount() {
            return swipeListData.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position instead of the Data entry; the fling callbacks read their data
            // from the fragment's lists.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the holder stored in the view's tag when a recycled view comes back, so
            // lookups run only once per inflated card.
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = getActivity().getLayoutInflater().inflate(R.layout.swipe_item, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.cardImage = convertView.findViewById(R.id.cardImage);
                viewHolder.price = convertView.findViewById(R.id.tv_price);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            Log.e("loading image", swipeListData.get(position).getImage());
            Glide.with(getActivity()).load(swipeListData.get(position).getImage()).apply(new RequestOptions().placeholder(R.drawable.image).dontAnimate()).into(viewHolder.cardImage);
            // A price of "25" shows as "$25/hr".
            viewHolder.price.setText("$" + swipeListData.get(position).getPrice() + "/hr");
            return convertView;
        }
    }

    /**
     * Adds the profile to favorites or blocks the user
     *
     * @param isFavourite true to add the profile to favorites,
     *                    false to block the user
     * @param userId      id of the user
     */
    private void requestAddToFavorite(final boolean isFavourite, String userId) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<BlockOrFavoriteResponse> call;

        if (isFavourite) {
            call = apiInterface.addToFavorite(authToken, userId);
        } else {
            call = apiInterface.blockUser(authToken, userId);
        }

        call.enqueue(new Callback<BlockOrFavoriteResponse>() {
            @Override
            public void onResponse(@NonNull Call<BlockOrFavoriteResponse> call, @NonNull Response<BlockOrFavoriteResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        BlockOrFavoriteResponse blockOrFavoriteResponse = response.body();
                        // Only a body status of 200 gives a toast; other statuses and
                        // non-successful HTTP responses pass silently.
                        if (blockOrFavoriteResponse.getStatus() == 200) {
                            if (isFavourite) {
                                // The previous toast is cancelled first, so quick swipes replace
                                // each other's message instead of stacking.
                                if (toast != null) {
                                    toast.cancel();
                                    toast = null;
                                }
                                toast = Toast.makeText(getActivity(), "Added to Favourite.", Toast.LENGTH_SHORT);
                                toast.show();
                            } else {
                                if (toast != null) {
                                    toast.cancel();
                                    toast = null;
                                }
                                toast = Toast.makeText(getActivity(), "Blocked successfully..", Toast.LENGTH_SHORT);
                                toast.show();
                            }

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<BlockOrFavoriteResponse> call, Throwable t) {
                // The view check keeps the message from being shown after the fragment's view is
                // destroyed.
                if (getView() != null)
                    CommonUtils.showSnackBar(getView(), getString(R.string.msg_please_try_later));
            }
        });
    }

    /**
     * View holder for a swipe card
     */
    public static class ViewHolder {
        public ImageView cardImage;
        public TextView price;
        public static FrameLayout background;
    }

    @Override
    public void onRefresh() {
        // A refresh always starts again from the first page, in the current sort order, with the
        // applied filters.
        pageNo = 1;
        // The pull spinner is hidden at once; after the first load isFirstTime is false, so the
        // reload shows no progress dialog either.
        fragmentHomeBinding.swipeRefresh.setRefreshing(false);
        getUserList(isFiltering, false);
    }

    /**
     * It will open the left menu drawer in the activity
     */
    private void openDrawer() {
        // Only a HomeActivity host has a drawer to open; any other host leaves the tap with no
        // effect.
        if (getActivity() instanceof HomeActivity) {
            HomeActivity homeActivity = (HomeActivity) getActivity();
            homeActivity.openDrawer();
        }
    }
}
