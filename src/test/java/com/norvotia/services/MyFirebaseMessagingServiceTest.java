/*
 * Checks under Robolectric that the messaging service logs a received message's data under the tag
 * "data": it builds a RemoteMessage from a Bundle, passes it to onMessageReceived and reads the
 * first entry of the shadow log.
 */
package com.norvotia.services;

import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;

/**
 * A push message that arrives has its data logged.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @Test
    public void logsTheDataOfAReceivedMessage() {
        Bundle message = new Bundle();
        // The "from" key names the sender and stays out of the data payload, so the logged map
        // holds only type.
        message.putString("from", "sender");
        message.putString("type", "new_booking");
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(message));
        assertEquals("{type=new_booking}", ShadowLog.getLogsForTag("data").get(0).msg);
    }
}
