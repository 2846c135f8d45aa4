/*
 * Entry screen shown before signing in. On creation it asks for fine-location permission if it is
 * not yet granted, then sends taps on the login and sign-up views to LoginActivity or
 * SignUpActivity.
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
import com.norvotia.databinding.ActivityEnteranceBinding;
import com.norvotia.permissions.MarshmallowPermissions;

public class EnteranceActivity extends AppCompatActivity implements View.OnClickListener {

    private ActivityEnteranceBinding activityEnteranceBinding;
    private Intent intent;
    private Context context;
    private MarshmallowPermissions marshmellowPermissions;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityEnteranceBinding = DataBindingUtil.setContentView(this, R.layout.activity_enterance);
        context = this;
        // The permission prompt is started before the listeners are set, so it can appear as soon
        // as the screen opens.
        reuestForLocationPermission();
        setListener();
    }

    /***
     * This funtion is used for get the persmission for location
     */
    private void reuestForLocationPermission(){
        marshmellowPermissions = new MarshmallowPermissions();
        // The request is made only when the check reports the permission missing, so no prompt
        // appears once it is granted.
        if (!marshmellowPermissions.checkAccessFineLocationPermission(this))
            marshmellowPermissions.requestAccessFineLocationPermission(this);
    }


    private void setListener(){
        activityEnteranceBinding.tvLogin.setOnClickListener(this);
        activityEnteranceBinding.tvSignUpNow.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Neither branch calls finish, so pressing back from login or sign-up returns to this
        // screen.
        switch (v.getId()){
            case R.id.tv_login:
                // context is assigned in onCreate before any click can arrive.
                intent = new Intent(context,LoginActivity.class);
                startActivity(intent);
                break;

            case R.id.tv_sign_up_now:
                intent = new Intent(context,SignUpActivity.class);
                startActivity(intent);
                break;
        }
    }


}
