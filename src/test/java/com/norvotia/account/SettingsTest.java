/*
 * Drives a signed-in client through every settings entry, then checks each way the password change
 * can be refused. Each test starts from signedInClient, whose returned backend record is read
 * afterwards to see what the server stored. A screen that is started is not run by itself: the
 * test checks the started class, then builds that activity with Robolectric. Steps that go through
 * the server are awaited with waitFor, while idle comes before reading views that a purely local
 * click changes.
 */
package com.norvotia.account;

import android.content.Intent;
import android.widget.CompoundButton;

import com.norvotia.R;
import com.norvotia.activity.ChangePasswordActivity;
import com.norvotia.activity.HomeActivity;
import com.norvotia.fragment.CustomerSupportActivity;
import com.norvotia.stub.Backend;

import org.junit.Test;
import org.robolectric.Robolectric;

import fi.iki.elonen.NanoHTTPD;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings: push switch, customer support, about, feedback and change password; then the
 * rules of the password change.
 */
public class SettingsTest extends AccountScreens {

    @Test
    public void clientUsesEverySetting() throws Exception {
        // The returned record is the server's copy of cleo, so later asserts on pushStatus and
        // password show what the app actually sent.
        Backend.User cleo = signedInClient("cleo");
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        openAccount(home);
        // Settings replaces the account view, and idle lets it appear before its switch is looked
        // up.
        home.findViewById(R.id.layout_settings).performClick();
        idle();
        CompoundButton push = home.findViewById(R.id.sw_notification);
        // Push starts on, so one click turns it off.
        assertTrue(push.isChecked());
        push.performClick();
        // waitFor is needed because the snackbar only appears after the server answers; the
        // message is matched as a literal string, not a resource.
        waitFor(() -> "Notification settings updated.".equals(snackbarText(home)));
        // The server now holds pushStatus 1, while the local "pushStatus" preference reads false;
        // the default true means a missing key would fail the check.
        assertEquals(1, cleo.pushStatus);
        assertFalse(prefs.getPreference("pushStatus", true));

        home.findViewById(R.id.layout_customer_support).performClick();
        // latestStarted names the class of the last started activity, which is then built by hand.
        assertEquals(CustomerSupportActivity.class.getName(), latestStarted());
        CustomerSupportActivity support = Robolectric.buildActivity(CustomerSupportActivity.class).setup().get();
        support.findViewById(R.id.tv_mail).performClick();
        // getNextStartedActivity takes queued intents in order, so the mail intent comes first and
        // the phone intent second.
        Intent mail = shadowOf(support).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + support.getString(R.string.support_email), mail.getDataString());
        support.findViewById(R.id.tv_phone_number).performClick();
        assertEquals("tel:" + support.getString(R.string.support_phone), shadowOf(support).getNextStartedActivity().getData().toString());

        home.findViewById(R.id.layout_about_companion).performClick();
        idle();
        // The about text is shown inside acount_container, and the back press returns to settings
        // so that the feedback row can be found.
        assertEquals(home.getString(R.string.about_companion_text), text(shown(home, R.id.acount_container), R.id.tv_about));
        home.onBackPressed();
        idle();

        home.findViewById(R.id.layout_feedback).performClick();
        idle();
        // An empty submit is refused locally with enter_some_message, so idle is enough without
        // waiting for the server.
        home.findViewById(R.id.cv_submit).performClick();
        idle();
        assertEquals(home.getString(R.string.enter_some_message), snackbarText(home));
        type(home, R.id.et_feedback, "Great app");
        home.findViewById(R.id.cv_submit).performClick();
        waitFor(() -> showing(home.getString(R.string.feedback_submitted_msg)));
        // The backend keeps each feedback as "user: message", and only this one entry exists.
        assertEquals(Collections.singletonList("cleo: Great app"), backend.feedback);
        ok();

        home.findViewById(R.id.layout_reset_password).performClick();
        assertEquals(ChangePasswordActivity.class.getName(), latestStarted());
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        // secret123 is cleo's current password, as the second test's last check also shows.
        type(change, R.id.et_current_password, "secret123");
        type(change, R.id.et_new_password, "better45");
        type(change, R.id.et_confirm_password, "better45");
        change.findViewById(R.id.tv_submit_button).performClick();
        waitFor(() -> showing(change.getString(R.string.password_updated_successfully)));
        // A successful change replaces the password on the server's record.
        assertEquals("better45", cleo.password);
    }

    @Test
    public void passwordChangeKeepsItsRules() throws Exception {
        Backend.User cleo = signedInClient("cleo");
        final ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        // Each row holds the current, new and confirm values and the expected snackbar text: a
        // blank current password counts as empty, seven-character better4 is invalid while
        // better45 passes, mismatched confirmation is refused, and a wrong current password gets a
        // literal server message.
        String[][] refused = {
                {" ", "better45", "better45", change.getString(R.string.validation_empty_password)},
                {"secret123", "better4", "better4", change.getString(R.string.validation_invalid_password)},
                {"secret123", "better45", "better46", change.getString(R.string.validation_password_not_match)},
                {"secret124", "better45", "better45", "Your current password is incorrect."}};
        // All three fields are retyped on every round so a value from one case never leaks into
        // the next; waitFor covers the last case, which needs a server round trip.
        for (final String[] values : refused) {
            type(change, R.id.et_current_password, values[0]);
            type(change, R.id.et_new_password, values[1]);
            type(change, R.id.et_confirm_password, values[2]);
            change.findViewById(R.id.tv_submit_button).performClick();
            waitFor(() -> values[3].equals(snackbarText(change)));
        }
        // failNext makes the next request fail with status 500; only the current password is
        // retyped, because the new and confirm fields still hold better45 from the last row.
        server.failNext = NanoHTTPD.Response.Status.INTERNAL_ERROR;
        type(change, R.id.et_current_password, "secret123");
        change.findViewById(R.id.tv_submit_button).performClick();
        waitFor(() -> change.getString(R.string.msg_please_try_later).equals(snackbarText(change)));
        // After the failed request the stored password is unchanged.
        assertEquals("secret123", cleo.password);
    }
}
