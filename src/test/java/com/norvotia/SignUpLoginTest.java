/*
 * Drives one user through three screens in a row, each built with Robolectric, and after each step
 * checks both the test server's records and the preferences the app wrote. Screens are chained by
 * waiting until latestStarted names the next activity, because the answers arrive on Retrofit's
 * background threads. The token saved at sign up is kept so that its removal on log out can be
 * checked.
 */
package com.norvotia;

import android.support.design.widget.TabLayout;
import android.widget.CheckBox;

import com.norvotia.activity.EnteranceActivity;
import com.norvotia.activity.HomeActivity;
import com.norvotia.activity.LoginActivity;
import com.norvotia.activity.SignUpActivity;
import com.norvotia.activity.TutorialActivity;
import com.norvotia.stub.Backend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Against the stand-in backend, a new client signs up through the sign up screen, logs
 * out from the account screen and logs in again; a wrong password is refused with the server's
 * message. It runs in the native graphics mode of the start command. No request or answer, with
 * its password and token, is written to the device log.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignUpLoginTest extends ScreenTest {

    @Test
    public void clientSignsUpLogsOutAndLogsInAgain() throws Exception {
        final SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        fillSignUp(signUp, "Nora", "Vale", "nora");
        // fillSignUp leaves out the phone number, so it is typed here, and the terms checkbox is
        // ticked before sign up is tapped.
        type(signUp, R.id.et_phone_number, "5550100");
        ((CheckBox) signUp.findViewById(R.id.checkbox)).setChecked(true);
        signUp.findViewById(R.id.tv_sign_up_button).performClick();
        // Sign up has succeeded once the tutorial screen is started.
        waitFor(() -> TutorialActivity.class.getName().equals(latestStarted()));

        Backend.User nora = server.backend.findUser("nora");
        assertEquals("client", nora.type);
        assertNotNull(nora.avatar);
        assertTrue(nora.idProof.startsWith(server.url() + "uploads/"));
        // getPreference(key) returns the stored object as it was saved, so the server's id and
        // customer id are compared with the saved strings.
        assertEquals(nora._id, prefs.getPreference("user_id"));
        assertEquals(nora.customerId, prefs.getPreference("customerId"));
        String firstToken = prefs.getPreference("auth_token").toString();
        assertEquals(nora, server.backend.sessions.get(firstToken));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(3).select();
        idle();
        home.findViewById(R.id.layout_log_out).performClick();
        // The confirm button of the SweetAlert dialog agrees to log out.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        waitFor(() -> EnteranceActivity.class.getName().equals(latestStarted()));
        // Log out removes the session on the server and the token from preferences; getPreference
        // gives null for a removed key.
        assertNull(server.backend.sessions.get(firstToken));
        assertNull(prefs.getPreference("auth_token"));

        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_user_name, "nora");
        // secret124 differs by one character from the password set at sign up, so the server
        // refuses it, the screen shows the server's message in a snackbar and no token is saved.
        type(login, R.id.et_password, "secret124");
        login.findViewById(R.id.tv_login).performClick();
        waitFor(() -> "The user name or password is incorrect.".equals(snackbarText(login)));
        assertNull(prefs.getPreference("auth_token"));

        type(login, R.id.et_password, "secret123");
        login.findViewById(R.id.tv_login).performClick();
        waitFor(() -> HomeActivity.class.getName().equals(latestStarted()));
        assertEquals(nora, server.backend.sessions.get(prefs.getPreference("auth_token").toString()));
        assertEquals("client", prefs.getPreference("is_client"));
        assertEquals(nora.customerId, prefs.getPreference("customerId"));
        // Every message that ShadowLog captured during the test is searched for the password.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains("secret123"));
        }
    }
}
