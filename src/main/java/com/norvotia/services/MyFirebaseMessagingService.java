/*
 * Receives Firebase Cloud Messaging messages and only logs them: first the data map as text, then
 * the notification object, which prints "null" for data-only messages.
 */
package com.norvotia.services;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {


    public String TAG = "Service";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e("data", remoteMessage.getData().toString());


        Log.e(TAG, "From: " + remoteMessage.getNotification());
    }


}
