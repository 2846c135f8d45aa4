/*
 * Finds the launcher activity from the manifest instead of naming it, runs it, and checks that it
 * asks for fine location and that its two links start LoginActivity and SignUpActivity. It uses
 * the plain RobolectricTestRunner with no shared test base.
 */
package com.norvotia.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.norvotia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher asks for the location permission and opens login or sign up.
 */
@RunWith(RobolectricTestRunner.class)
public class EnteranceActivityTest {

    @Test
    public void launcherAsksForLocationAndOpensLoginAndSignUp() throws Exception {
        // The MAIN and LAUNCHER intent is limited to this package, so resolveActivity returns the
        // app's declared entry activity.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        Class<? extends Activity> launcher = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        // Only membership is checked: fine location must be among the permissions of the last
        // request, whatever else was asked for.
        assertTrue(Arrays.asList(shadow.getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.ACCESS_FINE_LOCATION));

        activity.findViewById(R.id.tv_login).performClick();
        // Each click queues one intent, and getNextStartedActivity returns them in click order.
        assertEquals(LoginActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.tv_sign_up_now).performClick();
        assertEquals(SignUpActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }
}
