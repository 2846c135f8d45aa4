/*
 * Hosts four pages (dashboard, earnings, bookings and account) in a pager that is switched by a
 * TabLayout with custom tab views. onCreate must build the pager before the tabs, because the tabs
 * exist only after setupWithViewPager; the custom views are then attached to tabs 0 to 3 by index.
 * On each tab selection the activity clears the fragment back stack, moves the highlight bar to
 * the chosen tab, jumps the pager there without animation and asks the dashboard or bookings page
 * to reload its bookings. The four tab bindings are the state shared by setup, highlighting and
 * resets.
 */
package com.norvotia.companion;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvotia.R;
import com.norvotia.adapter.ViewPagerAdapter;
import com.norvotia.companion.fragment.DashBoardFragment;
import com.norvotia.companion.fragment.MyAccountFragment;
import com.norvotia.companion.fragment.MyBookingFragment;
import com.norvotia.companion.fragment.MyEarningFragment;
import com.norvotia.companion.utils.CustomViewPager;
import com.norvotia.databinding.ActivityCompanionBinding;
import com.norvotia.databinding.LayoutTabCompanionBinding;
import com.norvotia.utils.PrefManager;

public class CompanionActivity extends AppCompatActivity {

    private ActivityCompanionBinding activityCompanionBinding;
    private LayoutTabCompanionBinding bindingTab1, bindingTab2, bindingTab3, bindingTab4;
    private ViewPagerAdapter viewPagerAdapter;
    private PrefManager prefManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before any setup step below, since each step reaches its views
        // through it.
        activityCompanionBinding = DataBindingUtil.setContentView(this, R.layout.activity_companion);
        initVariables();
        setUpViewPager(activityCompanionBinding.viewPager);
        setUpTabs();
        setPaddingToZero();
        setTabLayoutListener();

    }

    private void initVariables() {
        prefManager = PrefManager.getInstance(this);
    }


    private void setUpViewPager(CustomViewPager viewPager) {
        // Paging is turned off on the custom pager before the adapter is set. The tab listener
        // moves between pages with setCurrentItem.
        viewPager.setPagingEnabled(false);
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPagerAdapter.addFragment(new DashBoardFragment(), getString(R.string.dashboard));
        viewPagerAdapter.addFragment(new MyEarningFragment(), getString(R.string.my_earning));
        viewPagerAdapter.addFragment(new MyBookingFragment(), getString(R.string.my_booking));
        viewPagerAdapter.addFragment(new MyAccountFragment(), getString(R.string.my_account));
        viewPager.setAdapter(viewPagerAdapter);
        // With four pages, a limit of 3 keeps every page in range of any selected one (from page
        // 0, pages 1 to 3 are all within 3). So all four fragments stay created while the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(3);
        // setupWithViewPager creates one tab per adapter page, using the titles added above.
        // setUpTabs depends on these four tabs existing.
        activityCompanionBinding.tabLayout.setupWithViewPager(viewPager);

    }

    private void setUpTabs() {
        // Each tab inflates its own copy of the same layout with no parent, because one view can
        // be attached to only one tab.
        View v1 = LayoutInflater.from(this).inflate(R.layout.layout_tab_companion, null);
        View v2 = LayoutInflater.from(this).inflate(R.layout.layout_tab_companion, null);
        View v3 = LayoutInflater.from(this).inflate(R.layout.layout_tab_companion, null);
        View v4 = LayoutInflater.from(this).inflate(R.layout.layout_tab_companion, null);

        // init view with binding
        bindingTab1 = DataBindingUtil.bind(v1);
        bindingTab2 = DataBindingUtil.bind(v2);
        bindingTab3 = DataBindingUtil.bind(v3);
        bindingTab4 = DataBindingUtil.bind(v4);


        // set tab & text data

        // for first tab
        bindingTab1.ivTab.setImageResource(R.drawable.dashboard_tab);
        bindingTab1.ivText.setText(R.string.dashboard);
        // Only the first tab is highlighted here. Tab 0 is selected from the start, and the
        // listener is added later in onCreate, so onTabSelected does not run for it.
        bindingTab1.lvBottomTab.setBackgroundColor(ContextCompat.getColor(this, R.color.tab_comp_selected_color));
        activityCompanionBinding.tabLayout.getTabAt(0).setCustomView(bindingTab1.getRoot());
        // for second tab
        bindingTab2.ivTab.setImageResource(R.drawable.my_earning);
        bindingTab2.ivText.setText(R.string.my_earning);
        activityCompanionBinding.tabLayout.getTabAt(1).setCustomView(bindingTab2.getRoot());
        // for third tab
        bindingTab3.ivTab.setImageResource(R.drawable.my_booking_first);
        bindingTab3.ivText.setText(R.string.my_booking);
        activityCompanionBinding.tabLayout.getTabAt(2).setCustomView(bindingTab3.getRoot());
        // for fourth tab
        bindingTab4.ivTab.setImageResource(R.drawable.my_account);
        bindingTab4.ivText.setText(R.string.my_account);
        activityCompanionBinding.tabLayout.getTabAt(3).setCustomView(bindingTab4.getRoot());

    }


    private void setPaddingToZero() {
        // Takes the TabLayout's first child as the strip that holds the tab views, and clears the
        // padding on each of them so the custom views span the whole tab.
        ViewGroup tabStrip = (ViewGroup) activityCompanionBinding.tabLayout.getChildAt(0);
        int tabLen = tabStrip.getChildCount();
        for (int i = 0; i < tabLen; i++) {
            tabStrip.getChildAt(i).setPadding(0, 0, 0, 0);
        }
    }

    private void changeBackGroundForSelectedTab(int pos) {
        // All four bars are reset first, so at most one stays highlighted. A position outside 0 to
        // 3 leaves none highlighted.
        resetTabsBackground();
        switch (pos) {
            case 0:
                bindingTab1.lvBottomTab.setBackgroundColor(ContextCompat.getColor(this, R.color.tab_comp_selected_color));
                break;
            case 1:
                bindingTab2.lvBottomTab.setBackgroundColor(ContextCompat.getColor(this, R.color.tab_comp_selected_color));
                break;
            case 2:
                bindingTab3.lvBottomTab.setBackgroundColor(ContextCompat.getColor(this, R.color.tab_comp_selected_color));
                break;
            case 3:
                bindingTab4.lvBottomTab.setBackgroundColor(ContextCompat.getColor(this, R.color.tab_comp_selected_color));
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
        activityCompanionBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The back stack is emptied before the page changes, so no entry pushed while on
                // the previous tab is left on the stack.
                removeFragment();
                changeBackGroundForSelectedTab(tab.getPosition());
                // Passing false skips the smooth scroll and jumps straight to the page.
                activityCompanionBinding.viewPager.setCurrentItem(tab.getPosition(), false);
                updateData(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

    }

    // refresh the booking list of the page shown for the selected tab
    private void updateData(int position) {
        try {
            // Finds the page by a tag built from the pager id and the position, e.g.
            // android:switcher:<view_pager id>:2 for the bookings tab. If no fragment has that
            // tag, or it is the earnings or account page, nothing is refreshed.
            Fragment page = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position);
            if (page != null && page instanceof DashBoardFragment) {
                ((DashBoardFragment) page).refreshBookingList();
            } else if (page != null && page instanceof MyBookingFragment) {
                ((MyBookingFragment) page).refreshBookingList();
            }
        } catch (Exception e) {
            // Any failure during the refresh is printed and ignored, so tab selection still
            // completes.
            e.printStackTrace();
        }
    }


    private void removeFragment() {
        try {
            FragmentManager fm = getSupportFragmentManager();
            if (fm.getBackStackEntryCount() > 0) {
                // The count is read once, and each popBackStackImmediate call removes one entry.
                // So three entries take three synchronous pops, and the stack is empty before the
                // page switch.
                int count = fm.getBackStackEntryCount();
                for (int i = 0; i < count; i++) {
                    fm.popBackStackImmediate();
                }
            }
        } catch (Exception ex) {
            // Errors while popping are printed and ignored, and tab selection goes on.
            ex.printStackTrace();
        }
    }

}
