/*
 * Shows a swipeable tutorial whose pages depend on an is_client flag from the launching intent,
 * then leaves for the next screen when the skip button is tapped. onCreate reads the intent first,
 * because addList uses isUser to pick the customer image set (nine pages) or the escort image set
 * (eight pages). Each chosen drawable is wrapped in a TutorialLists item and handed to
 * TutorialPagerAdapter, and the tab layout is tied to the view pager. Skipping sends clients home
 * and everyone else to AddAccountActivity, passing along the optional user data.
 */
package com.norvotia.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.norvotia.R;
import com.norvotia.adapter.TutorialPagerAdapter;
import com.norvotia.databinding.ActivityModifiedTutorialBinding;
import com.norvotia.model.TutorialLists;
import com.norvotia.responsebeans.DataBean;

import java.util.ArrayList;
import java.util.List;

public class TutorialActivity extends AppCompatActivity implements View.OnClickListener {

    private ActivityModifiedTutorialBinding activityTutorialBinding;
    private Context context;
    private TutorialPagerAdapter tutorialPagerAdapter;
    private List<TutorialLists> tutorialList;

    /**
     * Drawables shown to clients, in display order; the page count follows the array length.
     */
    int[] userTutorialImages = {
            R.drawable.customer_tutorial_1,
            R.drawable.customer_tutorial_2,
            R.drawable.customer_tutorial_3,
            R.drawable.customer_tutorial_4,
            R.drawable.customer_tutorial_5,
            R.drawable.customer_tutorial_6,
            R.drawable.customer_tutorial_7,
            R.drawable.customer_tutorial_8,
            R.drawable.customer_tutorial_9
    };

    /**
     * Pages shown when is_client is false or absent.
     */
    int[] escortTutorialImages = {
            R.drawable.escort_tutorial_1,
            R.drawable.escort_tutorial_2,
            R.drawable.escort_tutorial_3,
            R.drawable.escort_tutorial_4,
            R.drawable.escort_tutorial_5,
            R.drawable.escort_tutorial_6,
            R.drawable.escort_tutorial_7,
            R.drawable.escort_tutorial_8
    };
    private boolean isUser;
    private DataBean dataBean;
    private Intent intent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityTutorialBinding = DataBindingUtil.setContentView(this, R.layout.activity_modified_tutorial);
        getDataFromIntent();
        // Set before setTutorialPagerAdapter(), which passes this context to the adapter.
        context = this;
        tutorialList = new ArrayList<>();
        addList();
        setTutorialPagerAdapter();
        setClickListener();
    }

    private void getDataFromIntent() {
        // A missing is_client extra defaults to false, so the escort pages and the
        // AddAccountActivity route are used.
        isUser = getIntent().getBooleanExtra("is_client", false);
        if (getIntent() != null && getIntent().getExtras() != null) {
            // user_data is optional; when it is absent, dataBean stays null and nothing is
            // forwarded on skip.
            if (getIntent().getExtras().containsKey("user_data"))
                dataBean = getIntent().getParcelableExtra("user_data");
        }

    }

    private void setClickListener() {
        activityTutorialBinding.btnSkip.setOnClickListener(this);
    }

    /**
     * Appends one TutorialLists item per image of the chosen array, so tutorialList must already
     * exist and isUser must already be read when this runs.
     */
    private void addList() {
        if (isUser) {
            for (int i = 0; i < userTutorialImages.length; i++) {
                TutorialLists tutorialLists = new TutorialLists();
                tutorialLists.setTutorial_image(userTutorialImages[i]);
                tutorialList.add(tutorialLists);
            }
        } else {
            for (int i = 0; i < escortTutorialImages.length; i++) {
                TutorialLists tutorialLists = new TutorialLists();
                tutorialLists.setTutorial_image(escortTutorialImages[i]);
                tutorialList.add(tutorialLists);
            }
        }

    }

    private void setTutorialPagerAdapter() {
        tutorialPagerAdapter = new TutorialPagerAdapter(context, getSupportFragmentManager(), tutorialList);
        activityTutorialBinding.viewPager.setAdapter(tutorialPagerAdapter);
        // The tabs are linked after the adapter is set, so one tab is made for each page.
        activityTutorialBinding.tabLayout.setupWithViewPager(activityTutorialBinding.viewPager);
        tutorialPagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_skip:
                startMainActivity();
                break;
        }
    }

    /**
     * Clients go to HomeActivity with no extras, and everyone else goes to AddAccountActivity with
     * the user data if it was received. finish() removes the tutorial so Back does not return to
     * it.
     */
    private void startMainActivity() {
        Intent intent;
        if (isUser) {
            intent = new Intent(this, HomeActivity.class);
        } else {
            intent = new Intent(this, AddAccountActivity.class);
            if (dataBean != null) {
                intent.putExtra("user_data", dataBean);
            }
        }
        startActivity(intent);
        finish();
    }
}
