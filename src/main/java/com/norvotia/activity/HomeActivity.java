/*
 * Runs the home screen: a bottom tab bar over four pages (explore, bookings, favourites, account)
 * and an end-side drawer whose six tabs page through filter screens. onCreate builds both pagers
 * and their custom tab views before it attaches the selection listeners, so the first tab of each
 * bar is styled as selected by hand. Selecting a main tab empties the fragment back stack, asks
 * the favourites or bookings page to reload, recolours the tab strip and jumps the pager. Pressing
 * Apply in the drawer asks the explore page to refilter. Pages are found through their pager tag
 * rather than kept in fields, and a last known location, when one exists, is saved to preferences
 * and makes explore refresh.
 */
package com.norvotia.activity;

import android.Manifest;
import android.content.Context;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.OnSuccessListener;
import com.norvotia.R;
import com.norvotia.adapter.ViewPagerAdapter;
import com.norvotia.companion.fragment.MyAccountFragment;
import com.norvotia.companion.fragment.MyBookingFragment;
import com.norvotia.companion.utils.CustomViewPager;
import com.norvotia.databinding.ActivityHomeBinding;
import com.norvotia.databinding.LayoutTabCompanionBinding;
import com.norvotia.databinding.LayoutTabNavDrawerBinding;
import com.norvotia.filterfragments.AgeFragment;
import com.norvotia.filterfragments.CategoryFragment;
import com.norvotia.filterfragments.LoginActivityFragment;
import com.norvotia.filterfragments.Milesfragment;
import com.norvotia.filterfragments.PriceFragment;
import com.norvotia.filterfragments.RatingFragment;
import com.norvotia.fragment.FavouriteFragment;
import com.norvotia.fragment.HomeFragment;
import com.norvotia.utils.PrefManager;

public class HomeActivity extends AppCompatActivity implements View.OnClickListener, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * Root binding: main holds the toolbar, the bottom tabLayout and viewPager, while
     * drawerLayout, navTabLayout, navViewPager and navHeader belong to the filter drawer.
     */
    private ActivityHomeBinding activityHomeBinding;
    private Context context;
    private ActionBarDrawerToggle toggle;
    /**
     * Both pager setups assign this field. The drawer's adapter is stored first and the main
     * pager's replaces it, so after onCreate it refers to the four-page adapter.
     */
    private ViewPagerAdapter viewPagerAdapter;
    /**
     * Custom views for the bottom tabs, one for each position from 0 to 3; the background of
     * lvBottomTab marks the selected one.
     */
    private LayoutTabCompanionBinding bindingTab1, bindingTab2, bindingTab3, bindingTab4;
    /**
     * Custom views for the six drawer tabs in position order 0 to 5; the icon and text colour mark
     * selection.
     */
    private LayoutTabNavDrawerBinding bindingNavTab1, bindingNavTab2, bindingNavTab3, bindingNavTab4, bindingNavTab5,
            bindingNavTab6;
    private Fragment fragment;
    private PrefManager prefManager;


    /**
     * Replaced with a new client on every getLocation call.
     */
    private FusedLocationProviderClient mFusedLocationClient;
    /**
     * Built at most once, by checkLocation; once it is non-null, later checkLocation calls return
     * without doing anything.
     */
    private GoogleApiClient googleApiClient;
    private LocationRequest locationRequest;
    private LocationManager mLocationManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityHomeBinding = DataBindingUtil.setContentView(this, R.layout.activity_home);
        context = this;
        // Must run before getLocation, whose success callback writes through prefManager.
        initVariables();
        // The drawer pager is set up before the main one, so the main setup's adapter is the one
        // left in viewPagerAdapter.
        drawerLayoutSettings();
        setListener();
        setUpViewPager(activityHomeBinding.main.viewPager);
        // setUpTabs relies on the tabs that setupWithViewPager created in the previous call;
        // getTabAt would return null before that.
        setUpTabs();
        setPaddingToZero();
        // Attached only after the tabs exist, so the initial selection of tab 0 never reaches this
        // listener; setUpTabs paints that highlight directly.
        setTabLayoutListener();
        // Without a location permission this reads nothing, and no permission request is made.
        getLocation();
    }

    private void initVariables() {
        prefManager = PrefManager.getInstance(this);
    }

    private void setListener() {
        activityHomeBinding.main.tool.header.ivMenuIcon.setOnClickListener(this);
        activityHomeBinding.main.tool.header.ivNotification.setOnClickListener(this);
    }

    /**
     * Adds the four main pages in tab order. These positions must match the indices used by
     * setUpTabs, changeBackGroundForSelectedTab and the tag lookups in updateData, getLocation and
     * filterList.
     */
    private void setUpViewPager(CustomViewPager viewPager) {
        viewPager.setPagingEnabled(false);
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPagerAdapter.addFragment(new HomeFragment(), getString(R.string.explore));
        viewPagerAdapter.addFragment(new MyBookingFragment(), getString(R.string.my_booking));
        viewPagerAdapter.addFragment(new FavouriteFragment(), getString(R.string.favorites));
        viewPagerAdapter.addFragment(new MyAccountFragment(), getString(R.string.my_account));
        viewPager.setAdapter(viewPagerAdapter);
        // A limit of 3 with four pages keeps every page alive once it is created, so the tag
        // lookups can still find pages the user has left.
        viewPager.setOffscreenPageLimit(3);
        // Creates one tab per adapter page from the titles passed above; setUpTabs then covers
        // each tab with a custom view.
        activityHomeBinding.main.tabLayout.setupWithViewPager(viewPager);
    }

    private void setUpTabs() {
        // Each tab gets its own inflation of the same layout, because a view can have only one
        // parent.
        View view1 = LayoutInflater.from(this).inflate(R.layout.layout_tab_companion, null);
        View view2 = LayoutInflater.from(this).inflate(R.layout.layout_tab_companion, null);
        View view3 = LayoutInflater.from(this).inflate(R.layout.layout_tab_companion, null);
        View view4 = LayoutInflater.from(this).inflate(R.layout.layout_tab_companion, null);
        bindingTab1 = DataBindingUtil.bind(view1);
        bindingTab2 = DataBindingUtil.bind(view2);
        bindingTab3 = DataBindingUtil.bind(view3);
        bindingTab4 = DataBindingUtil.bind(view4);
        bindingTab1.ivTab.setImageResource(R.drawable.explore);
        bindingTab1.ivText.setText(R.string.explore);
        // Tab 0 is highlighted here because the selection listener is added later and does not see
        // the first selection.
        bindingTab1.lvBottomTab.setBackgroundColor(ContextCompat.getColor(this,
                R.color.tab_comp_selected_color));
        activityHomeBinding.main.tabLayout.getTabAt(0).setCustomView(bindingTab1.getRoot());
        bindingTab2.ivTab.setImageResource(R.drawable.my_booking);
        bindingTab2.ivText.setText(R.string.my_booking);
        activityHomeBinding.main.tabLayout.getTabAt(1).setCustomView(bindingTab2.getRoot());
        bindingTab3.ivTab.setImageResource(R.drawable.favorite);
        bindingTab3.ivText.setText(R.string.favorites);
        activityHomeBinding.main.tabLayout.getTabAt(2).setCustomView(bindingTab3.getRoot());
        bindingTab4.ivTab.setImageResource(R.drawable.my_account);
        bindingTab4.ivText.setText(R.string.my_account);
        activityHomeBinding.main.tabLayout.getTabAt(3).setCustomView(bindingTab4.getRoot());
    }

    private void setPaddingToZero() {
        // The TabLayout's first child is the strip that holds one view per tab. Zeroing each
        // view's padding lets the custom tab layouts fill their cells.
        ViewGroup tabStrip = (ViewGroup) activityHomeBinding.main.tabLayout.getChildAt(0);
        int tabLen = tabStrip.getChildCount();

        for (int i = 0; i < tabLen; ++i) {
            tabStrip.getChildAt(i).setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Clears all four highlights before setting one, so exactly one stays lit. A position outside
     * 0 to 3 leaves all four unselected.
     */
    private void changeBackGroundForSelectedTab(int position) {
        resetTabsBackground();
        switch (position) {
            case 0:
                bindingTab1.lvBottomTab.setBackgroundColor(ContextCompat.getColor(this,
                        R.color.tab_comp_selected_color));
                break;
            case 1:
                bindingTab2.lvBottomTab.setBackgroundColor(ContextCompat.getColor(this,
                        R.color.tab_comp_selected_color));
                break;
            case 2:
                bindingTab3.lvBottomTab.setBackgroundColor(ContextCompat.getColor(this,
                        R.color.tab_comp_selected_color));
                break;
            case 3:
                bindingTab4.lvBottomTab.setBackgroundColor(ContextCompat.getColor(this,
                        R.color.tab_comp_selected_color));
                break;
        }
    }

    private void resetTabsBackground() {
        bindingTab1.lvBottomTab.setBackgroundColor(ContextCompat.getColor(this, R.color.tab_comp_unselected_color));
        bindingTab2.lvBottomTab.setBackgroundColor(ContextCompat.getColor(this, R.color.tab_comp_unselected_color));
        bindingTab3.lvBottomTab.setBackgroundColor(ContextCompat.getColor(this, R.color.tab_comp_unselected_color));
        bindingTab4.lvBottomTab.setBackgroundColor(ContextCompat.getColor(this, R.color.tab_comp_unselected_color));
    }

    private void setTabLayoutListener() {

        activityHomeBinding.main.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Clears pushed fragments first, so the refresh and the page switch act on the
                // pager pages themselves and not on a screen stacked above them.
                removeFragment();
                updateData(tab.getPosition());
                changeBackGroundForSelectedTab(tab.getPosition());
                // Passing false switches pages without smooth scrolling, so the pages in between
                // are not shown.
                activityHomeBinding.main.viewPager.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Shows the toolbar only for position 0 and hides it for positions 1 to 3; any other value
     * leaves its visibility unchanged.
     */
    private void changeToolbarVisibility(int position) {
        switch (position) {
            case 0:
                activityHomeBinding.main.tool.toolbar.setVisibility(View.VISIBLE);
                break;
            case 1:
                activityHomeBinding.main.tool.toolbar.setVisibility(View.GONE);
                break;
            case 2:
                activityHomeBinding.main.tool.toolbar.setVisibility(View.GONE);
                break;
            case 3:
                activityHomeBinding.main.tool.toolbar.setVisibility(View.GONE);
                break;
        }
    }

    private void drawerLayoutSettings() {
        // The toggle is tied to the main toolbar and is registered below as the drawer listener.
        toggle = new ActionBarDrawerToggle(this, activityHomeBinding.drawerLayout, activityHomeBinding.main.tool.toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        activityHomeBinding.drawerLayout.addDrawerListener(toggle);
        // Locked closed, the drawer cannot be swiped open. The openDrawer calls still open it,
        // because the lock only blocks user gestures.
        activityHomeBinding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        setUpNavViewPager(activityHomeBinding.navViewPager);
        setUpNavigationTabs();
        setNavTabListener();
        // Apply sits in the drawer header and is handled by onClick, which closes the drawer and
        // runs the filter.
        activityHomeBinding.navHeader.tvApply.setOnClickListener(this);
    }

    private void setUpNavViewPager(CustomViewPager viewPager) {
        viewPager.setPagingEnabled(false);
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPagerAdapter.addFragment(new CategoryFragment(), getString(R.string.categories));
        viewPagerAdapter.addFragment(new PriceFragment(), getString(R.string.price));
        viewPagerAdapter.addFragment(new AgeFragment(), getString(R.string.age));
        viewPagerAdapter.addFragment(new RatingFragment(), getString(R.string.rating));
        viewPagerAdapter.addFragment(new Milesfragment(), getString(R.string.miles));
        viewPagerAdapter.addFragment(new LoginActivityFragment(), getString(R.string.login_activity));
        viewPager.setAdapter(viewPagerAdapter);
        // A limit of 5 with six pages keeps every filter page alive once it is created, instead of
        // destroying pages far from the current one.
        viewPager.setOffscreenPageLimit(5);
        activityHomeBinding.navTabLayout.setupWithViewPager(viewPager);
    }

    private void setUpNavigationTabs() {
        // Six separate inflations of one layout, for the same single-parent reason as setUpTabs.
        View view1 = LayoutInflater.from(this).inflate(R.layout.layout_tab_nav_drawer, null);
        View view2 = LayoutInflater.from(this).inflate(R.layout.layout_tab_nav_drawer, null);
        View view3 = LayoutInflater.from(this).inflate(R.layout.layout_tab_nav_drawer, null);
        View view4 = LayoutInflater.from(this).inflate(R.layout.layout_tab_nav_drawer, null);
        View view5 = LayoutInflater.from(this).inflate(R.layout.layout_tab_nav_drawer, null);
        View view6 = LayoutInflater.from(this).inflate(R.layout.layout_tab_nav_drawer, null);
        bindingNavTab1 = DataBindingUtil.bind(view1);
        bindingNavTab2 = DataBindingUtil.bind(view2);
        bindingNavTab3 = DataBindingUtil.bind(view3);
        bindingNavTab4 = DataBindingUtil.bind(view4);
        bindingNavTab5 = DataBindingUtil.bind(view5);
        bindingNavTab6 = DataBindingUtil.bind(view6);
        bindingNavTab1.ivTab.setImageResource(R.drawable.categories);
        bindingNavTab1.ivText.setText(R.string.categories);
        // Categories starts in the selected style to match the drawer pager's initial page 0; the
        // nav listener, attached afterwards, is not told about that first selection.
        bindingNavTab1.ivText.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        activityHomeBinding.navTabLayout.getTabAt(0).setCustomView(bindingNavTab1.getRoot());
        bindingNavTab2.ivTab.setImageResource(R.drawable.price);
        bindingNavTab2.ivText.setText(R.string.price);
        activityHomeBinding.navTabLayout.getTabAt(1).setCustomView(bindingNavTab2.getRoot());
        bindingNavTab3.ivTab.setImageResource(R.drawable.age);
        bindingNavTab3.ivText.setText(R.string.age);
        activityHomeBinding.navTabLayout.getTabAt(2).setCustomView(bindingNavTab3.getRoot());
        bindingNavTab4.ivTab.setImageResource(R.drawable.ratings);
        bindingNavTab4.ivText.setText(R.string.rating);
        activityHomeBinding.navTabLayout.getTabAt(3).setCustomView(bindingNavTab4.getRoot());
        bindingNavTab5.ivTab.setImageResource(R.drawable.miles);
        bindingNavTab5.ivText.setText(R.string.miles);
        activityHomeBinding.navTabLayout.getTabAt(4).setCustomView(bindingNavTab5.getRoot());
        bindingNavTab6.ivTab.setImageResource(R.drawable.log_in_activity_grey);
        bindingNavTab6.ivText.setText(R.string.login_activity);
        activityHomeBinding.navTabLayout.getTabAt(5).setCustomView(bindingNavTab6.getRoot());
    }

    private void setNavTabListener() {
        activityHomeBinding.navTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Resetting before selecting leaves only the tapped tab in the primary colour.
                resetNavTabs();
                setSelectedNavTab(tab.getPosition());
                activityHomeBinding.navViewPager.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Returns every drawer tab to the unselected look. Most tabs swap drawables, but
     * setSelectedNavTab tints ratings with a colour filter, so that filter is cleared here or the
     * tint would stay after another tab is picked.
     */
    private void resetNavTabs() {
        bindingNavTab1.ivTab.setImageResource(R.drawable.categories_grey);
        bindingNavTab1.ivText.setTextColor(ContextCompat.getColor(this, R.color.colorGrey));
        bindingNavTab2.ivTab.setImageResource(R.drawable.price);
        bindingNavTab2.ivText.setTextColor(ContextCompat.getColor(this, R.color.colorGrey));
        bindingNavTab3.ivTab.setImageResource(R.drawable.age);
        bindingNavTab3.ivText.setTextColor(ContextCompat.getColor(this, R.color.colorGrey));
        bindingNavTab4.ivTab.setColorFilter(null);
        bindingNavTab4.ivTab.setImageResource(R.drawable.ratings);
        bindingNavTab4.ivText.setTextColor(ContextCompat.getColor(this, R.color.colorGrey));
        bindingNavTab5.ivTab.setImageResource(R.drawable.miles);
        bindingNavTab5.ivText.setTextColor(ContextCompat.getColor(this, R.color.colorGrey));
        bindingNavTab6.ivTab.setImageResource(R.drawable.log_in_activity_grey);
        bindingNavTab6.ivText.setTextColor(ContextCompat.getColor(this, R.color.colorGrey));
    }

    /**
     * A position past 5 matches no case, so every tab keeps the look that resetNavTabs gave it.
     */
    private void setSelectedNavTab(int position) {
        switch (position) {
            case 0:
                bindingNavTab1.ivTab.setImageResource(R.drawable.categories);
                bindingNavTab1.ivText.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                break;
            case 1:
                bindingNavTab2.ivTab.setImageResource(R.drawable.price_red);
                bindingNavTab2.ivText.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                break;
            case 2:
                bindingNavTab3.ivTab.setImageResource(R.drawable.age_red);
                bindingNavTab3.ivText.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                break;
            case 3:
                // Ratings has no separate selected drawable in this code; it is tinted with the
                // primary colour instead.
                bindingNavTab4.ivTab.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary));
                bindingNavTab4.ivText.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                break;
            case 4:
                bindingNavTab5.ivTab.setImageResource(R.drawable.miles_red);
                bindingNavTab5.ivText.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                break;
            case 5:
                bindingNavTab6.ivTab.setImageResource(R.drawable.log_in_act);
                bindingNavTab6.ivText.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }
    }

    @Override
    public void onClick(View v) {
        // Only the menu icon and Apply are handled. The notification icon also sends its clicks
        // here but matches no case.
        switch (v.getId()) {
            case R.id.iv_menu_icon:
                activityHomeBinding.drawerLayout.openDrawer(Gravity.END);
                break;
            case R.id.tv_apply:
                // Closes the drawer first, then filters; filterList does nothing when the explore
                // page does not exist.
                activityHomeBinding.drawerLayout.closeDrawer(Gravity.END);
                filterList();
                break;
        }
    }


    /**
     * Empties the back stack synchronously on every main tab change. Any exception is printed and
     * the tab switch goes on with whatever entries remain.
     */
    private void removeFragment() {
        try {
            FragmentManager fm = getSupportFragmentManager();
            if (fm.getBackStackEntryCount() > 0) {
                // Popping shrinks the back stack, so take the count once up front
                int count = fm.getBackStackEntryCount();
                for (int i = 0; i < count; i++) {
                    fm.popBackStackImmediate();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves only the last known location and never requests a new one, then reloads explore.
     * Without either location permission it does nothing, and it asks for none here.
     */
    public void getLocation() {

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        // Check permissions before trying to get last location.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {

            // Reads only the cached last fix. When none is cached the callback receives null and
            // nothing is saved.
            mFusedLocationClient.getLastLocation()
                    .addOnSuccessListener(this, new OnSuccessListener<Location>() {
                        @Override
                        public void onSuccess(Location location) {
                            // GPS location can be null if GPS is switched off
                            if (location != null) {

                                // Stored as decimal strings, for example a latitude of 12.5
                                // becomes "12.5"; code that reads them must parse them back.
                                prefManager.savePreference("latitude", String.valueOf(location.getLatitude()));
                                prefManager.savePreference("longitude", String.valueOf(location.getLongitude()));

                                Log.e("Fused value", String.valueOf(location.getLatitude()) + " " + location.getLongitude());
                                // Explore, if it has been created, reloads near the saved fix.
                                Fragment page = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + 0);
                                if (page instanceof HomeFragment)
                                    ((HomeFragment) page).onRefresh();
                            }
                        }
                    });

        }
    }


    private void filterList() {

        try {
            // Looks up the explore page (position 0) of the main pager by its tag. A null result
            // or any other fragment type fails the instanceof test, so the call is skipped.
            Fragment page = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + 0);
            if (page instanceof HomeFragment) {
                ((HomeFragment) page).getFileteredValue();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the client, connects it and checks whether the device's location settings meet a
     * high-accuracy request. SUCCESS reads the last location and RESOLUTION_REQUIRED prompts the
     * user. Nothing happens when the client already exists, so only the first call performs the
     * check.
     */
    private void checkLocation() {
        if (googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(this)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this).build();
            googleApiClient.connect();

            locationRequest = LocationRequest.create();
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            // Preferred interval 30 * 1000 = 30000 ms, fastest 5 * 1000 = 5000 ms. In this code
            // the request only feeds the settings check and is never used to fetch updates.
            locationRequest.setInterval(30 * 1000);
            locationRequest.setFastestInterval(5 * 1000);
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);

            // Asks for the settings prompt to be shown whenever a change is needed.
            builder.setAlwaysShow(true);

            PendingResult<LocationSettingsResult> result =
                    LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
            result.setResultCallback(new ResultCallback<LocationSettingsResult>() {

                @Override
                public void onResult(LocationSettingsResult result) {
                    final Status status = result.getStatus();
                    final LocationSettingsStates state = result.getLocationSettingsStates();
                    // Only SUCCESS and RESOLUTION_REQUIRED are acted on; every other status code
                    // is ignored.
                    switch (status.getStatusCode()) {
                        case LocationSettingsStatusCodes.SUCCESS:
                            // The settings already meet the request, so the cached location is
                            // read straight away.
                            getLocation();
                            break;
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            try {
                                // Opens the system prompt to change the location settings. Its
                                // outcome comes back to this activity under request code 1000, and
                                // if the prompt cannot be launched the error is ignored.
                                status.startResolutionForResult(HomeActivity.this, 1000);
                            } catch (IntentSender.SendIntentException e) {
                            }
                            break;
                    }
                }
            });
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On any touch while some view has focus, hides the soft keyboard and then dispatches
        // normally. If anything throws, the trace is printed and false is returned, which reports
        // the event as not consumed.
        try {
            if (getCurrentFocus() != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);

            }
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Public way to open the same end-side drawer that the menu icon opens; it works despite the
     * closed lock.
     */
    public void openDrawer() {
        activityHomeBinding.drawerLayout.openDrawer(Gravity.END);
    }


    /**
     * The connection callbacks registered in checkLocation do nothing; the settings outcome is
     * handled by the pending result callback instead.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Runs on every main tab selection. The favourites page reloads its list and the bookings page
     * refreshes; explore and account get no call.
     */
    private void updateData(int pos) {

        try {
            // Looks up the page at pos by the main pager's tag. A page that has not been created
            // yet gives null, and nothing is refreshed.
            Fragment page = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + pos);
            if (page != null && page instanceof FavouriteFragment) {
                ((FavouriteFragment) page).getFavouriteList();
            } else if (page != null && page instanceof MyBookingFragment) {
                ((MyBookingFragment) page).refreshBookingList();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
