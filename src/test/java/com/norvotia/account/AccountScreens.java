package com.norvotia.account;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.norvotia.R;
import com.norvotia.ScreenTest;
import com.norvotia.stub.Backend;

import org.robolectric.shadows.ShadowDialog;

/**
 * The steps of the account tests: the account tab of either home activity and the screens it
 * opens in its containers.
 */
abstract class AccountScreens extends ScreenTest {

    /**
     * Fills in the rest of the profile as sign up does.
     */
    static Backend.User profile(Backend.User user, String firstName, String lastName) {
        user.firstName = firstName;
        user.lastName = lastName;
        user.gender = "Female";
        user.dob = user.dob != null ? user.dob : "03/07/1990";
        user.mobileNumber = "5550100";
        user.category = user.category != null ? user.category : "Dinner companion";
        return user;
    }

    /**
     * Selects the last tab, My account, of HomeActivity or CompanionActivity.
     */
    static void openAccount(FragmentActivity home) {
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(3).select();
        idle();
    }

    /**
     * The view of the screen shown last in the container, or null.
     */
    static View shown(FragmentActivity activity, int container) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(container);
        return fragment != null ? fragment.getView() : null;
    }

    /**
     * The list laid out, so that its rows exist.
     */
    static RecyclerView laidOut(View list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return (RecyclerView) list;
    }

    /**
     * Whether the dialog shown last is a message dialog with that text.
     */
    static boolean showing(String message) {
        return ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing()
                && message.equals(((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
    }

    /**
     * Presses OK on the message dialog shown last.
     */
    static void ok() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idle();
    }

    /**
     * Opens My profile from the account tab once the profile has come.
     */
    static View openProfile(final FragmentActivity home) throws Exception {
        openAccount(home);
        home.findViewById(R.id.layoutMyProfile).performClick();
        waitFor(() -> shown(home, R.id.acount_container) != null);
        return shown(home, R.id.acount_container);
    }
}
