/*
 * Walks the escort path from sign up through the tutorial and the payout account to the companion
 * home, and also covers login and forgot password. Each next screen is built from the intent the
 * previous screen queued. Steps that call the server are awaited with waitFor, while local
 * refusals need only idle. Assertions read the backend's users, sessions and reset mails, and the
 * saved auth_token, is_client and user_id preferences.
 */
package com.norvotia.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.norvotia.R;
import com.norvotia.ScreenTest;
import com.norvotia.companion.CompanionActivity;
import com.norvotia.fragment.TermsAndConditionFragment;
import com.norvotia.responsebeans.DataBean;
import com.norvotia.stub.Backend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Escort sign up, login, forgot password, tutorial and payout account, through the
 * screens as the app joins them, against the stand-in.
 */
public class OnboardingTest extends ScreenTest {

    /**
     * The terms link opens the terms; an escort's sign up is refused while a field is empty,
     * then goes through the verification dialog to the escort tutorial with the new profile.
     */
    @Test
    public void escortSignsUpAfterAnEmptyFieldIsRefused() throws Exception {
        final SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        // tv_escort switches the form to escort before the fields are filled.
        signUp.findViewById(R.id.tv_escort).performClick();
        fillSignUp(signUp, "Esme", "Rook", "esme");
        Spanned terms = (Spanned) ((TextView) signUp.findViewById(R.id.tv_terms_conditions)).getText();
        // The terms text carries a ClickableSpan over "Terms & Conditions", and its onClick is
        // called on the span itself.
        ClickableSpan link = terms.getSpans(0, terms.length(), ClickableSpan.class)[0];
        assertEquals("Terms & Conditions", terms.subSequence(terms.getSpanStart(link), terms.getSpanEnd(link)).toString());
        link.onClick(signUp.findViewById(R.id.tv_terms_conditions));
        idle();
        // The terms fragment is added under an empty tag.
        assertTrue(signUp.getSupportFragmentManager().findFragmentByTag("") instanceof TermsAndConditionFragment);
        ((CheckBox) signUp.findViewById(R.id.checkbox)).setChecked(true);
        signUp.findViewById(R.id.tv_sign_up_button).performClick();
        idle();
        // Only the phone number is missing, and no user is created while it is.
        assertEquals(signUp.getString(R.string.validation_phone_number), snackbarText(signUp));
        assertNull(backend.findUser("esme"));

        type(signUp, R.id.et_phone_number, "5550199");
        signUp.findViewById(R.id.tv_sign_up_button).performClick();
        // The verification MaterialDialog appears only after the server has created the account.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ((MaterialDialog) ShadowDialog.getLatestDialog())
                .getContentView().getText().toString().equals(signUp.getString(R.string.account_verification_message)));
        Backend.User esme = backend.findUser("esme");
        assertEquals("escort", esme.type);
        // Without an explicit choice, the escort's category is the first entry of
        // companion_category.
        assertEquals(signUp.getResources().getStringArray(R.array.companion_category)[0], esme.category);
        // The saved auth_token maps to esme's session, and is_client holds "escort".
        assertEquals(esme, backend.sessions.get(prefs.getPreference("auth_token").toString()));
        assertEquals("escort", prefs.getPreference("is_client"));
        // Nothing starts until the dialog is confirmed.
        assertNull(latestStarted());

        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Intent tutorial = shadowOf(application).getNextStartedActivity();
        assertEquals(TutorialActivity.class.getName(), tutorial.getComponent().getClassName());
        // The tutorial gets is_client false and the new profile as a DataBean.
        assertFalse(tutorial.getBooleanExtra("is_client", true));
        assertEquals("esme", ((DataBean) tutorial.getParcelableExtra("user_data")).getUserName());
        assertTrue(signUp.isFinishing());
    }

    /**
     * The tutorial has nine client pages or eight escort pages; Skip goes to home, or to the payout account
     * with the escort's profile.
     */
    @Test
    public void tutorialShowsTheRolesPagesAndSkipGoesOn() {
        TutorialActivity client = Robolectric.buildActivity(TutorialActivity.class,
                new Intent(application, TutorialActivity.class).putExtra("is_client", true)).setup().get();
        // The client tutorial has nine pages, and the tab strip shows one tab per page.
        assertEquals(9, ((ViewPager) client.findViewById(R.id.view_pager)).getAdapter().getCount());
        assertEquals(9, ((TabLayout) client.findViewById(R.id.tab_layout)).getTabCount());
        client.findViewById(R.id.btn_skip).performClick();
        // Skip on the client tutorial goes straight to home and finishes the tutorial.
        assertEquals(HomeActivity.class.getName(), latestStarted());
        assertTrue(client.isFinishing());

        DataBean profile = new DataBean();
        profile.setUserName("esme");
        TutorialActivity escort = Robolectric.buildActivity(TutorialActivity.class, new Intent(application, TutorialActivity.class)
                .putExtra("is_client", false).putExtra("user_data", profile)).setup().get();
        // The escort tutorial has eight pages, and Skip goes to the payout account, passing the
        // profile on.
        assertEquals(8, ((ViewPager) escort.findViewById(R.id.view_pager)).getAdapter().getCount());
        escort.findViewById(R.id.btn_skip).performClick();
        Intent next = shadowOf(application).getNextStartedActivity();
        assertEquals(AddAccountActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("esme", ((DataBean) next.getParcelableExtra("user_data")).getUserName());
    }

    /**
     * After sign up the payout page of the stand-in adds the companion's account and Done
     * goes on to the companion's home with the profile; opened from the bank account list, Done
     * only goes back.
     */
    @Test
    public void payoutAccountPageThenCompanionHomeOrBack() throws Exception {
        Backend.User esme = companion("esme", "40");
        signIn(esme);
        DataBean profile = new DataBean();
        profile.setUserName("esme");
        AddAccountActivity addAccount = Robolectric.buildActivity(AddAccountActivity.class,
                new Intent(application, AddAccountActivity.class).putExtra("user_data", profile)).setup().get();
        String page = shadowOf((WebView) addAccount.findViewById(R.id.webView)).getLastLoadedUrl();
        // The WebView loads the server's connect/account page for this user id.
        assertEquals(server.url() + "connect/account?user_id=" + esme._id, page);
        OkHttpClient http = new OkHttpClient();
        assertTrue(http.newCall(new Request.Builder().url(page).build()).execute().body().string().contains("Add payout account"));
        // The form is posted as the page would post it; the server keeps the holder name and only
        // the last four digits of the account.
        http.newCall(new Request.Builder().url(server.url() + "connect/account").post(new FormBody.Builder()
                .add("user_id", esme._id).add("holder", "Esme Rook").add("account_number", "000123456789").build()).build()).execute();
        assertEquals("[Esme Rook ****6789]", esme.payoutAccounts.toString());

        addAccount.findViewById(R.id.tv_save).performClick();
        // Done after sign up opens CompanionActivity with the profile and finishes the payout
        // screen.
        Intent home = shadowOf(application).getNextStartedActivity();
        assertEquals(CompanionActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("esme", ((DataBean) home.getParcelableExtra("user_data")).getUserName());
        assertTrue(addAccount.isFinishing());

        CompanionActivity companion = Robolectric.buildActivity(CompanionActivity.class, home).setup().get();
        ((TabLayout) companion.findViewById(R.id.tab_layout)).getTabAt(3).select();
        idle();
        companion.findViewById(R.id.layoutSaveCard).performClick();
        idle();
        RecyclerView accounts = companion.findViewById(R.id.rv_payment);
        // The list is given a fixed size and laid out so that its rows exist before row 0 is
        // clicked.
        accounts.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        accounts.layout(0, 0, 480, 800);
        accounts.getChildAt(0).findViewById(R.id.cv_save_card).performClick();
        Intent fromList = shadowOf(application).getNextStartedActivity();
        addAccount = Robolectric.buildActivity(AddAccountActivity.class, fromList).setup().get();
        // Opened from the bank account list, Done finishes the screen without starting anything.
        addAccount.findViewById(R.id.tv_save).performClick();
        assertTrue(addAccount.isFinishing());
        assertNull(latestStarted());
    }

    /**
     * An empty password is refused; an escort's login opens the companion's home.
     */
    @Test
    public void escortLogsInToCompanionHome() throws Exception {
        Backend.User esme = companion("esme", "40");
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_user_name, "esme");
        login.findViewById(R.id.tv_login).performClick();
        idle();
        // An empty password is refused locally, and no session is created.
        assertEquals(login.getString(R.string.validation_empty_password), snackbarText(login));
        assertTrue(backend.sessions.isEmpty());

        type(login, R.id.et_password, "secret123");
        login.findViewById(R.id.tv_login).performClick();
        // Login goes through the server, so the test waits until CompanionActivity is started.
        waitFor(() -> CompanionActivity.class.getName().equals(latestStarted()));
        assertEquals(esme, backend.sessions.get(prefs.getPreference("auth_token").toString()));
        assertEquals("escort", prefs.getPreference("is_client"));
        assertEquals(esme._id, prefs.getPreference("user_id"));
        // An escort's login stores no customerId, unlike a client's.
        assertNull(prefs.getPreference("customerId"));
    }

    /**
     * Forgot password, opened from the login screen's link: empty and malformed addresses are refused, an unknown one
     * gets the server's message, a registered one gets the reset link and the dialog.
     */
    @Test
    public void forgotPasswordSendsTheResetLink() throws Exception {
        backend.addUser("nora", "secret123", "client");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_forgot_password).performClick();
        final ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        forgot.findViewById(R.id.tv_submit_button).performClick();
        idle();
        // An empty address gets enter_your_registered_email_id, a malformed one gets
        // validation_email, and an unknown one gets the server's literal message with no mail
        // recorded.
        assertEquals(forgot.getString(R.string.enter_your_registered_email_id), snackbarText(forgot));
        type(forgot, R.id.et_email, "nora@example");
        forgot.findViewById(R.id.tv_submit_button).performClick();
        idle();
        assertEquals(forgot.getString(R.string.validation_email), snackbarText(forgot));
        type(forgot, R.id.et_email, "nobody@example.com");
        forgot.findViewById(R.id.tv_submit_button).performClick();
        waitFor(() -> "No account is registered with this email.".equals(snackbarText(forgot)));
        assertTrue(backend.resetMails.isEmpty());

        type(forgot, R.id.et_email, "nora@example.com");
        forgot.findViewById(R.id.tv_submit_button).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString().startsWith("An email has been sent"));
        // Exactly one reset mail went to the registered address, and confirming the dialog
        // finishes the screen.
        assertEquals("[nora@example.com]", backend.resetMails.toString());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(forgot.isFinishing());
    }
}
