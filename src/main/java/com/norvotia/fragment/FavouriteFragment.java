/*
 * Shows the user's favourite users as a paged list that loads more as it scrolls and reloads on a
 * swipe. onCreateView asks for page 1. Each reply to getFavoriteUserList merges new entries into
 * dataBean, skips ids already kept in idList, and hands the list to setAdapter. The network
 * callback, the scroll listener and onRefresh all share pageNo and isLoading. pageNo names the
 * next page to request and is set back to 1 for a reload, while isLoading stops the scroll
 * listener from starting a second request before a reply arrives. Tapping a row opens a detail
 * screen for that entry.
 */
package com.norvotia.fragment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvotia.R;
import com.norvotia.adapter.FavouriteAdapter;
import com.norvotia.client.ApiClient;
import com.norvotia.companion.interfaces.RecyclerItemClick;
import com.norvotia.databinding.FragmentFavouriteBinding;
import com.norvotia.interfaces.ApiInterface;
import com.norvotia.responsebeans.GetUsersResponse;
import com.norvotia.utils.CommonUtils;
import com.norvotia.utils.EndlessRecyclerOnScrollListener;
import com.norvotia.utils.PrefManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FavouriteFragment extends Fragment implements RecyclerItemClick, SwipeRefreshLayout.OnRefreshListener {
    private FragmentFavouriteBinding binding;
    /**
     * Rows in display order; onClick positions index into this list, and it is the list handed to
     * each adapter.
     */
    private List<GetUsersResponse.DataBean> dataBean;
    /**
     * Ids of the rows in dataBean, so an entry that shows up again on a later page is added only
     * once.
     */
    private Set<String> idList;
    private boolean isLoading;
    /**
     * Next page to request, starting at 1. It goes up by one only when a page returns data, so
     * after an empty page later scrolls ask for that same page again.
     */
    private int pageNo;
    private FavouriteAdapter favouriteAdapter;
    private PrefManager prefManager;
    /**
     * Saved in onAttach and used to build the layout manager.
     */
    private Context context;

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_favourite, container, false);
        initVariables();
        setToolbarTitle();
        // Passing false marks this as the first load, so a failed request shows the empty-state
        // image.
        getFavoriteUserList(false);
        setListeners();
        return binding.getRoot();
    }

    private void initVariables() {
        idList = new HashSet<>();
        dataBean = new ArrayList<>();
        pageNo = 1;
        isLoading = false;
        prefManager = PrefManager.getInstance(getActivity());
    }

    private void setListeners() {
        binding.swipeRefresh.setOnRefreshListener(this);
    }

    private void setToolbarTitle() {
        binding.toolbar.tvTitle.setText(R.string.favorites);
        binding.toolbar.ivBack.setVisibility(View.GONE);
    }

    //API to get favourite User list
    private void getFavoriteUserList(boolean isRefreshing) {
        if (CommonUtils.isInternetOn(getActivity())) {
            CommonUtils.getDialog(getActivity());
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            // The page number is sent as a string; for example, pageNo 2 sends "2".
            Call<GetUsersResponse> call = apiInterface.getFavoriteList(prefManager.getPreference("auth_token").toString(), "" + pageNo);

            call.enqueue(new Callback<GetUsersResponse>() {
                @Override
                public void onResponse(Call<GetUsersResponse> call, Response<GetUsersResponse> response) {
                    try {

                        binding.swipeRefresh.setRefreshing(false);
                        // Any reply lets the next scroll ask for a page again.
                        isLoading = false;
                        if (response.isSuccessful()) {
                            GetUsersResponse getUsersResponse = response.body();
                            // A reply counts as data only when the body's status is 200, not just
                            // the HTTP reply; other codes show the server's message and the
                            // empty-state image.
                            if (getUsersResponse.getStatus() == 200) {
                                // A reload asks for page 1 again and starts the list afresh,
                                // from its top.
                                if (pageNo == 1) {
                                    idList.clear();
                                    dataBean.clear();
                                    binding.rvFavorite.scrollToPosition(0);
                                }
                                if (getUsersResponse.getData() != null && getUsersResponse.getData().size() > 0) {
                                    // Example: a first page of 10 entries moves pageNo from 1 to
                                    // 2, so the next scroll asks for page 2.
                                    pageNo++;
                                    binding.ivNoDataAvailable.setVisibility(View.GONE);
                                    for (int i = 0; i < getUsersResponse.getData().size(); i++) {
                                        if (!idList.contains(getUsersResponse.getData().get(i).get_id())) {
                                            idList.add(getUsersResponse.getData().get(i).get_id());
                                            dataBean.add(getUsersResponse.getData().get(i));
                                        }
                                    }
                                    setAdapter(dataBean);
                                } else
                                    if (pageNo == 1) {
                                    setAdapter(dataBean);
                                    binding.ivNoDataAvailable.setVisibility(View.VISIBLE);
                                }

                            } else {
                                if (binding.getRoot() != null)
                                    CommonUtils.showSnackBar(binding.getRoot(), getUsersResponse.getUserMessage());
                                binding.ivNoDataAvailable.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception e) {
                        // Any error while handling the reply, including a saved location that
                        // fails to parse in setAdapter, is only printed.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<GetUsersResponse> call, Throwable t) {
                    isLoading = false;
                    if(binding.swipeRefresh != null)
                    binding.swipeRefresh.setRefreshing(false);
                    // On failure, only the first load shows the empty-state image; a failed scroll
                    // or reload keeps the rows already shown.
                    if (!isRefreshing)
                        binding.ivNoDataAvailable.setVisibility(View.VISIBLE);
                }
            });
        } else {
            // Offline, the flags are reset so the spinner stops and a later scroll or swipe can
            // try again.
            isLoading = false;
            binding.swipeRefresh.setRefreshing(false);
            if (getView() != null) {
                CommonUtils.showSnackBar(getView(), getString(R.string.no_internet_available_msg));
            }
        }
    }


    private void setAdapter(List<GetUsersResponse.DataBean> data) {
        // Saved coordinates are stored as text and parsed here; a missing value falls back to "0".
        double latitude = Double.parseDouble(prefManager.getPreference("latitude", "0"));
        double longitude = Double.parseDouble(prefManager.getPreference("longitude", "0"));
        double[] location = {latitude, longitude};

        // The layout manager and the scroll listener are set once; later pages and reloads swap in
        // an adapter with the current location, and the list keeps its place.
        if (binding.rvFavorite.getAdapter() != null) {
            favouriteAdapter = new FavouriteAdapter(getActivity(), data, location, this);
            binding.rvFavorite.swapAdapter(favouriteAdapter, false);
            return;
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        binding.rvFavorite.setLayoutManager(layoutManager);
        favouriteAdapter = new FavouriteAdapter(getActivity(), data, location, this);
        binding.rvFavorite.setAdapter(favouriteAdapter);
        binding.rvFavorite.addOnScrollListener(new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // isLoading is set before the request and cleared by every reply, failure or
                // offline check, so only one page request runs at a time. Passing true tells a
                // failure not to show the empty-state image.
                if (!isLoading && pageNo != 0) {
                    isLoading = true;
                    getFavoriteUserList(true);
                }
            }
        });
    }

    @Override
    public void onClick(int position) {
        openProfessionalDetailFrag(position);
    }

    //open professional detail  fragment
    private void openProfessionalDetailFrag(int position) {
        Fragment fragment = new ProfessionalDetailFragment();
        Bundle bundle = new Bundle();
        // position comes from the adapter built over dataBean, so it indexes the same list.
        bundle.putParcelable("user_data", dataBean.get(position));
        bundle.putBoolean("is_from_favorite", true);
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.favourite_container, fragment);
        // Added to the back stack so Back returns to this list.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onRefresh() {
        binding.swipeRefresh.setRefreshing(true);
        // Resetting to page 1 makes the reply clear the list and its ids before adding entries.
        pageNo = 1;
        getFavoriteUserList(true);
    }

    /**
     * Public entry point for other code to start the same reload as a swipe.
     */
    public void getFavouriteList() {
        onRefresh();
    }
}
