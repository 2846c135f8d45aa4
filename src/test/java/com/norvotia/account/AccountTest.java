/*
 * Runs the account tab's rows for a companion and for a client. Each test signs a user in by
 * writing the session and preferences directly, builds the matching home activity, taps through
 * the rows, and then checks the test server's user and booking records as well as the preferences.
 * The location test swaps in the two nested shadow classes through @Config, so geocoding a typed
 * place and reading the device's last fix give fixed coordinates. The transactions test adds a
 * booking to the server's list between two visits, so the same row shows the empty card first and
 * the list afterwards.
 */
package com.norvotia.account;

import android.Manifest;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.norvotia.R;
import com.norvotia.activity.EnteranceActivity;
import com.norvotia.activity.HomeActivity;
import com.norvotia.companion.CompanionActivity;
import com.norvotia.stub.Backend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * My account and log out, location, and transactions.
 */
public class AccountTest extends AccountScreens {

    @Test
    public void companionAccountOpensProfileAndLogsOut() throws Exception {
        // companion() makes a user of type escort, which is why the companion home activity is
        // built next.
        signIn(profile(companion("nina", "40"), "Nina", "Ross"));
        final CompanionActivity home = Robolectric.buildActivity(CompanionActivity.class).setup().get();
        View profile = openProfile(home);
        assertEquals("Nina Ross", text(profile, R.id.tv_name));
        // Back pops My profile and returns to the account tab, whose rows are checked next.
        home.onBackPressed();
        idle();
        // For a companion the card row reads as a bank account, and the transactions row is
        // hidden.
        assertEquals(View.VISIBLE, home.findViewById(R.id.layoutSaveCard).getVisibility());
        assertEquals(home.getString(R.string.bank_account), text(home.findViewById(R.id.layoutSaveCard), R.id.tv_save_card));
        assertEquals(View.GONE, home.findViewById(R.id.layout_transactions).getVisibility());
        // The token is read before log out, because log out removes it.
        String token = prefs.getPreference("auth_token").toString();
        home.findViewById(R.id.layout_log_out).performClick();
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        waitFor(() -> EnteranceActivity.class.getName().equals(latestStarted()));
        assertNull(backend.sessions.get(token));
        // Log out clears user_id along with the token.
        assertNull(prefs.getPreference("user_id"));
    }

    @Test
    @Config(shadows = {AccountTest.Places.class, AccountTest.LastFix.class})
    public void clientPicksAPlaceOrDetectsTheLocation() throws Exception {
        Backend.User cleo = signedInClient("cleo");
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        openAccount(home);
        home.findViewById(R.id.layoutLocation).performClick();
        idle();
        // Fine location is not yet granted, so auto-detect ends in the try-later snackbar; the
        // permission is granted on the next step.
        home.findViewById(R.id.cv_auto_detect).performClick();
        idle();
        assertEquals(home.getString(R.string.msg_please_try_later), snackbarText(home));
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        EditText search = home.findViewById(R.id.place_autocomplete_search_input);
        search.setText("Hoboken");
        // The search action geocodes the text through Places, which gives Hoboken at (40.74,
        // -74.03).
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> showing(home.getString(R.string.location_updated_success)));
        // coordinates holds latitude first and longitude second, just as Point(40.0, -74.0) is
        // built; the latitude is also saved as the string 40.74.
        assertEquals(40.74, cleo.location.coordinates[0], 1e-9);
        assertEquals("40.74", prefs.getPreference("latitude"));
        ok();
        home.findViewById(R.id.layoutLocation).performClick();
        idle();
        // With the permission granted, auto-detect uses the fix from LastFix, (40.5, -74.5).
        home.findViewById(R.id.cv_auto_detect).performClick();
        waitFor(() -> showing(home.getString(R.string.location_updated_success)));
        assertEquals(40.5, cleo.location.coordinates[0], 1e-9);
        assertEquals(-74.5, cleo.location.coordinates[1], 1e-9);
        assertEquals("40.5", prefs.getPreference("latitude"));
    }

    @Test
    public void clientSeesTransactionsOrTheEmptyCard() throws Exception {
        Backend.User cleo = signedInClient("cleo");
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        openAccount(home);
        home.findViewById(R.id.layout_transactions).performClick();
        // With no bookings the empty card shows and the list title stays hidden.
        waitFor(() -> home.findViewById(R.id.no_transaction_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.findViewById(R.id.rv_title_layout).getVisibility());
        home.onBackPressed();
        idle();

        // Built by hand with a fixed date and a transaction id; the price 80 is 40 an hour over
        // the hours from 10 to 12.
        Backend.Booking booking = new Backend.Booking();
        booking._id = "b1";
        booking.bookingDate = "02/03/2024";
        booking.bookingStartTime = 10;
        booking.bookingEndTime = 12;
        booking.bookingPrice = "80";
        booking.bookingStatus = Backend.COMPLETED;
        booking.transactionId = "ch_1";
        booking.userId = cleo;
        booking.escortId = companion("nina", "40");
        backend.bookings.add(booking);
        home.findViewById(R.id.layout_transactions).performClick();
        waitFor(() -> home.findViewById(R.id.rv_title_layout).getVisibility() == View.VISIBLE);
        // laidOut gives the list a size so that its first row, the only booking, exists.
        View row = laidOut(shown(home, R.id.acount_container).findViewById(R.id.rv_transaction)).getChildAt(0);
        assertEquals("ch_1", text(row, R.id.tv_transaction_id));
        assertEquals("02/03/2024", text(row, R.id.tv_booking_date));
        // The row shows the companion's user name, nina, even though the view id names a client.
        assertEquals("nina", text(row, R.id.tv_client_name));
        assertEquals("$80", text(row, R.id.tv_booking_price));
        home.onBackPressed();
        // With no active network, tapping the transactions row shows the no-internet snackbar, and
        // idle() alone is enough for it to appear.
        shadowOf((ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        home.findViewById(R.id.layout_transactions).performClick();
        idle();
        assertEquals(home.getString(R.string.no_internet_available_msg), snackbarText(home));
    }

    /**
     * The device's last location fix, which Play services would give.
     */
    @Implements(FusedLocationProviderClient.class)
    public static class LastFix {
        /**
         * Tasks.forResult gives a task that is already complete, so the screen's listener gets the
         * fix at once.
         */
        @Implementation
        protected Task<Location> getLastLocation() {
            Location fix = new Location("fused");
            fix.setLatitude(40.5);
            fix.setLongitude(-74.5);
            return Tasks.forResult(fix);
        }
    }

    /**
     * The platform geocoder of the device knows one place.
     */
    @Implements(Geocoder.class)
    public static class Places {
        /**
         * The listener form of the geocoder lookup answers at once: any name but Hoboken gets an
         * empty list, and max is not used.
         */
        @Implementation
        protected void getFromLocationName(String name, int max, Geocoder.GeocodeListener listener) {
            Address hoboken = new Address(Locale.US);
            hoboken.setLatitude(40.74);
            hoboken.setLongitude(-74.03);
            listener.onGeocode("Hoboken".equals(name) ? Collections.singletonList(hoboken) : Collections.<Address>emptyList());
        }
    }
}
