/*
 * Drives the booking screens of both roles through Robolectric and checks the shown texts, the
 * screens that get started and the backend's records. Each test seeds users and bookings with the
 * shared helpers, builds `HomeActivity`, `CompanionActivity` or `BookingNotificationActivity`,
 * clicks through it and polls with `waitFor` until the asynchronous answers are shown. `signIn`
 * sets who the next built screen and its calls act as, so a test that switches roles must sign in
 * again before that role's screen acts. The `page` and `rows` helpers are static so
 * `CompanionTest` reuses them.
 */
package com.norvotia.companion;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.google.gson.JsonObject;
import com.norvotia.R;
import com.norvotia.ScreenTest;
import com.norvotia.activity.BookingNotificationActivity;
import com.norvotia.activity.HomeActivity;
import com.norvotia.client.ApiClient;
import com.norvotia.companion.fragment.MyBookingFragment;
import com.norvotia.interfaces.ApiInterface;
import com.norvotia.stub.Backend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The bookings lists of both roles, the booking detail's actions, and the
 * notifications that open a booking.
 */
public class BookingsTest extends ScreenTest {

    @Test
    public void clientSeesBookingsWithStatusRefreshesAndOpensOne() throws Exception {
        Backend.User mia = companion("mia", "40");
        Backend.User cleo = signedInClient("cleo");
        // A pending booking one day ahead, from hour 10 to 12; the detail later shows it as day(1)
        // and "10am-12pm".
        booking(cleo, mia, 1, 10, 12, Backend.PENDING);
        booking(cleo, mia, 2, 14, 15, Backend.CANCELLED);
        FragmentActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(1).select();
        final RecyclerView list = page(home, R.id.viewPager, 1).getView().findViewById(R.id.rv_my_booking);
        // The adapter fills only after the list call answers, so poll until both rows are there.
        waitFor(() -> rows(list).size() == 2);
        waitForAnswers();
        // The status labels as the client's list shows them: PENDING reads "New" and CANCELLED
        // reads "Cancelled".
        assertEquals("[mia New, mia Cancelled]", rows(list).toString());

        // Added after the list loaded, so it appears only once `onRefresh` is called directly, as
        // a swipe would.
        booking(cleo, mia, 3, 9, 11, Backend.ACCEPTED);
        ((MyBookingFragment) page(home, R.id.viewPager, 1)).onRefresh();
        waitFor(() -> rows(list).size() == 3);
        // An accepted booking whose day is still ahead reads "Start Job".
        assertEquals("[mia New, mia Cancelled, mia Start Job]", rows(list).toString());
        // Child 0 is the first laid-out row, the pending booking.
        list.getChildAt(0).performClick();
        idle();
        // The detail opens as a fragment inside `booking_container` of the same activity.
        View detail = home.getSupportFragmentManager().findFragmentById(R.id.booking_container).getView();
        assertEquals("mia", text(detail, R.id.tv_name));
        assertEquals(day(1), text(detail, R.id.tv_date));
        assertEquals("10am-12pm", text(detail, R.id.tv_time));
        // A pending booking seen by its client offers only cancelling.
        assertEquals("Cancel Booking", text(detail, R.id.btn_job_status));
    }

    @Test
    public void companionAcceptsClientCompletesAndRates() throws Exception {
        Backend.User mia = companion("mia", "40");
        Backend.User cleo = signedInClient("cleo");
        // Kept so its status can be read after the screens change it.
        Backend.Booking booking = booking(cleo, mia, 1, 10, 12, Backend.PENDING);
        signIn(mia);
        FragmentActivity companionHome = Robolectric.buildActivity(CompanionActivity.class).setup().get();
        ((TabLayout) companionHome.findViewById(R.id.tab_layout)).getTabAt(2).select();
        final RecyclerView escortList = page(companionHome, R.id.view_pager, 2).getView().findViewById(R.id.rv_my_booking);
        waitFor(() -> rows(escortList).size() == 1);
        assertEquals("[cleo New]", rows(escortList).toString());
        escortList.getChildAt(0).performClick();
        idle();
        // Accepting from the detail also updates the companion's list to "Start Job" with no
        // manual refresh.
        companionHome.findViewById(R.id.cv_accept_booking).performClick();
        waitFor(() -> "[cleo Start Job]".equals(rows(escortList).toString()));
        assertEquals(Backend.ACCEPTED, booking.bookingStatus);

        // From here on, screens and calls act as the client.
        signIn(cleo);
        FragmentActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(1).select();
        final RecyclerView list = page(home, R.id.viewPager, 1).getView().findViewById(R.id.rv_my_booking);
        waitFor(() -> rows(list).size() == 1);
        waitForAnswers();
        assertEquals("[mia Start Job]", rows(list).toString());

        booking.bookingDate = day(-1); // the booking's day passes
        ((MyBookingFragment) page(home, R.id.viewPager, 1)).onRefresh();
        // An accepted booking whose day has passed reads "Completed" in the list while its status
        // is still ACCEPTED.
        waitFor(() -> rows(list).equals(Collections.singletonList("mia Completed")));
        list.getChildAt(0).performClick();
        idle();
        assertEquals("Complete Job", text(home.findViewById(R.id.content_layout), R.id.btn_job_status));
        // Completing sets COMPLETED, turns the same button into "Rate Now" and the row into "Job
        // Completed".
        home.findViewById(R.id.cv_job_status).performClick();
        waitFor(() -> "Rate Now".equals(text(home.findViewById(R.id.content_layout), R.id.btn_job_status)));
        assertEquals(Backend.COMPLETED, booking.bookingStatus);
        assertEquals("[mia Job Completed]", rows(list).toString());
        // Two hours at the companion's 40 make 80, charged as 8000 in Stripe's smallest unit,
        // cents.
        assertEquals(8000, server.stripe.charges.get(0).get("amount").getAsInt());

        // The second click on the same button now opens the rating dialog.
        home.findViewById(R.id.cv_job_status).performClick();
        final Dialog rating = ShadowDialog.getLatestDialog();
        ((RatingBar) rating.findViewById(R.id.rating_bar)).setRating(4);
        ((EditText) rating.findViewById(R.id.et_message)).setText("Lovely dinner");
        rating.findViewById(R.id.cv_submit).performClick();
        waitFor(() -> !rating.isShowing());
        // With a single 4-star review the average is "4".
        assertEquals("4", mia.averageRating);
        assertEquals("Lovely dinner", backend.reviews.get(0).comment);
    }

    @Test
    public void midnightBookingListsAt12amAndAReviewFailingAfterLeavingIsQuiet() throws Exception {
        Backend.User mia = companion("mia", "40");
        Backend.User cleo = signedInClient("cleo");
        // A completed booking yesterday from hour 0 to 2.
        booking(cleo, mia, -1, 0, 2, Backend.COMPLETED);
        FragmentActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(1).select();
        final RecyclerView list = page(home, R.id.viewPager, 1).getView().findViewById(R.id.rv_my_booking);
        waitFor(() -> rows(list).size() == 1);
        // Hour 0 is written as "12 am" in the row.
        assertEquals("12 am", text(list.getChildAt(0), R.id.tv_time));
        list.getChildAt(0).performClick();
        idle();
        // On a completed booking the job status button is "Rate Now", so this opens the rating
        // dialog.
        home.findViewById(R.id.cv_job_status).performClick();
        Dialog rating = ShadowDialog.getLatestDialog();
        ((RatingBar) rating.findViewById(R.id.rating_bar)).setRating(4);
        synchronized (server) { // the stand-in answers nothing until the network fails
            // Submitting, leaving the screen and cancelling every call on the shared OkHttp client
            // all happen before an answer can come, so the review call fails after the screen is
            // gone.
            rating.findViewById(R.id.cv_submit).performClick();
            home.onBackPressed();
            ApiClient.okHttpClient.dispatcher().cancelAll();
        }
        // The latest dialog is now the progress dialog that submit opened; its closing shows the
        // failure was handled.
        final Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
        // The failure shows no snackbar on the screen already left.
        assertEquals(null, snackbarText(home));
    }

    @Test
    public void companionOpensBookingRequestFromNotificationsAndAcceptsIt() throws Exception {
        Backend.User mia = companion("mia", "40");
        Backend.User cleo = signedInClient("cleo");
        requestBooking(mia, 1, 10, 12);
        signIn(mia);
        RecyclerView list = companionNotifications();
        // The request's notification names the client and the booking day.
        assertEquals("cleo sent you a booking request for " + day(1) + ".", text(list.getChildAt(0), R.id.tv_message));
        list.getChildAt(0).performClick();
        // A notification row starts `BookingNotificationActivity` rather than opening a fragment;
        // Robolectric records the intent.
        Intent open = shadowOf(application).getNextStartedActivity();
        assertEquals(BookingNotificationActivity.class.getName(), open.getComponent().getClassName());
        // The only booking in the backend, made by `requestBooking`.
        Backend.Booking booking = backend.bookings.get(0);
        assertEquals(booking._id, open.getStringExtra("bookingId"));

        // Built from the recorded intent, so it loads the same `bookingId`.
        final BookingNotificationActivity detail = Robolectric.buildActivity(BookingNotificationActivity.class, open).setup().get();
        waitFor(() -> "cleo".equals(text(detail.getWindow().getDecorView(), R.id.tv_name)));
        // While pending, the companion gets accept and cancel instead of the job status button.
        assertEquals(View.GONE, detail.findViewById(R.id.cv_job_status).getVisibility());
        detail.findViewById(R.id.cv_accept_booking).performClick();
        waitFor(() -> detail.findViewById(R.id.cv_accept_booking).getVisibility() == View.GONE);
        assertEquals(Backend.ACCEPTED, booking.bookingStatus);
        assertEquals("Start Job", text(detail.getWindow().getDecorView(), R.id.btn_job_status));
        // Index 1 is the notification that follows the request's: the confirmation sent to the
        // client.
        assertEquals("confirm_booking", backend.notifications.get(1).data.type);
        assertEquals(cleo, backend.notifications.get(1).to);
        // Back starts the companion's home and finishes this screen.
        detail.findViewById(R.id.iv_back).performClick();
        assertEquals(CompanionActivity.class.getName(), latestStarted());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void eachRoleSeesTheActionsOfEachStatus() throws Exception {
        Backend.User mia = companion("mia", "40");
        Backend.User cleo = signedInClient("cleo");
        // Pairs of status and days from today; -1 puts an accepted booking in the past.
        int[][] statusAndDay = {{Backend.PENDING, 1}, {Backend.ACCEPTED, 1}, {Backend.ACCEPTED, -1},
                {Backend.CANCELLED, 1}, {Backend.COMPLETED, -1}};
        List<String> seen = new ArrayList<>();
        // The client views first, then the companion; each pair gets a fresh booking opened by the
        // viewer signed in at that moment.
        for (Backend.User viewer : new Backend.User[]{cleo, mia}) {
            signIn(viewer);
            for (int[] c : statusAndDay) {
                seen.add(actions(open(booking(cleo, mia, c[1], 10, 12, c[0]))));
            }
        }
        // The first five labels are the client's, the last five the companion's, both in
        // `statusAndDay` order; an accepted past booking reads "Complete Job" for the client but
        // "Job Completed" for the companion.
        assertEquals("[Cancel Booking, Start Job, Complete Job, Job Cancelled, Rate Now, "
                + "Accept or cancel, Start Job, Job Completed, Job Cancelled, Job Completed]", seen.toString());
    }

    @Test
    public void refusedAndUnfinishedActionsChangeNothing() throws Exception {
        Backend.User mia = companion("mia", "40");
        Backend.User cleo = signedInClient("cleo");
        Backend.Booking pending = booking(cleo, mia, 1, 10, 12, Backend.PENDING);
        signIn(mia);
        // Both screens load the booking while it is still pending, one as each user.
        BookingNotificationActivity escortView = open(pending);
        signIn(cleo);
        BookingNotificationActivity clientView = open(pending);
        clientView.findViewById(R.id.cv_job_status).performClick();
        // Cancelling asks for confirmation in a SweetAlert dialog first.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        waitFor(() -> "Job Cancelled".equals(actions(clientView)));
        assertEquals(Backend.CANCELLED, pending.bookingStatus);
        assertEquals("cancel_booking", backend.notifications.get(0).data.type);
        // The companion must be signed in again before its screen acts.
        signIn(mia);
        // The companion's screen still offers accept from before the cancel; the backend refuses
        // it.
        escortView.findViewById(R.id.cv_accept_booking).performClick();
        waitFor(() -> "This booking can't be changed that way now.".equals(snackbarText(escortView)));
        assertEquals(Backend.CANCELLED, pending.bookingStatus);
        // After the refusal the screen keeps offering accept and cancel.
        assertEquals("Accept or cancel", actions(escortView));

        // The companion's one listed notification, created after the cancel; clicking it starts no
        // screen.
        RecyclerView list = companionNotifications();
        list.getChildAt(0).performClick();
        assertEquals(null, shadowOf(application).getNextStartedActivity());

        signIn(cleo);
        BookingNotificationActivity done = open(booking(cleo, mia, -2, 10, 12, Backend.COMPLETED));
        done.findViewById(R.id.cv_job_status).performClick();
        final Dialog rating = ShadowDialog.getLatestDialog();
        // Submitting with no stars is refused before any call.
        rating.findViewById(R.id.cv_submit).performClick();
        idle();
        assertEquals("Please select a rating", snackbarText(done));
        ((RatingBar) rating.findViewById(R.id.rating_bar)).setRating(5);
        rating.findViewById(R.id.cv_submit).performClick();
        waitFor(() -> !rating.isShowing());
        // A second rating of the same completed booking is refused by the backend: the dialog
        // stays open, one review is kept and the average stays "5".
        done.findViewById(R.id.cv_job_status).performClick();
        final Dialog again = ShadowDialog.getLatestDialog();
        ((RatingBar) again.findViewById(R.id.rating_bar)).setRating(1);
        again.findViewById(R.id.cv_submit).performClick();
        waitFor(() -> "You can rate a companion once for each completed booking.".equals(snackbarText(done)));
        assertTrue(again.isShowing());
        assertEquals(1, backend.reviews.size());
        assertEquals("5", mia.averageRating);
    }

    /**
     * The booking as the signed in user opens it from a notification.
     */
    private BookingNotificationActivity open(Backend.Booking booking) throws Exception {
        // The bookingId extra is the one a notification row puts in its intent.
        Intent intent = new Intent(application, BookingNotificationActivity.class).putExtra("bookingId", booking._id);
        final BookingNotificationActivity detail = Robolectric.buildActivity(BookingNotificationActivity.class, intent).setup().get();
        // The date is filled only once the booking's call answers, so it marks the screen as
        // loaded.
        waitFor(() -> !text(detail.getWindow().getDecorView(), R.id.tv_date).isEmpty());
        return detail;
    }

    /**
     * The actions a booking's screen offers: accept and cancel, or the job status button.
     */
    private static String actions(BookingNotificationActivity detail) {
        // Accept and cancel must show together, and the job status button exactly when they don't.
        boolean accept = detail.findViewById(R.id.cv_accept_booking).getVisibility() == View.VISIBLE;
        assertEquals(accept, detail.findViewById(R.id.cv_cancel_booking).getVisibility() == View.VISIBLE);
        assertEquals(!accept, detail.findViewById(R.id.cv_job_status).getVisibility() == View.VISIBLE);
        // Yields "Accept or cancel" or the job status button's label, as
        // `eachRoleSeesTheActionsOfEachStatus` compares them.
        return accept ? "Accept or cancel" : text(detail.getWindow().getDecorView(), R.id.btn_job_status);
    }

    /**
     * The signed in client asks for a booking with the companion through the app's call, paying
     * with a saved card: the stand-in notifies the companion.
     */
    private void requestBooking(Backend.User escort, int days, int start, int end) throws Exception {
        // The card is added to the signed-in client's Stripe customer, looked up by its saved
        // customerId, so the request can pay with `card_1`.
        JsonObject card = new JsonObject();
        card.addProperty("id", "card_1");
        server.stripe.customers.get(prefs.getPreference("customerId")).add(card);
        JsonObject body = new JsonObject();
        body.addProperty("escortId", escort._id);
        body.addProperty("bookingDate", day(days));
        body.addProperty("bookingStartTime", start);
        body.addProperty("bookingEndTime", end);
        body.addProperty("cardId", "card_1");
        // `execute()` runs the call on this thread, and the status inside the answer body must be
        // 200.
        assertEquals(200, ApiClient.getClient().create(ApiInterface.class)
                .requestBooking(prefs.getPreference("auth_token").toString(), body).execute().body().getStatus());
    }

    /**
     * The companion's notifications, opened from My account, once the one notification is listed.
     */
    private static RecyclerView companionNotifications() throws Exception {
        FragmentActivity companionHome = Robolectric.buildActivity(CompanionActivity.class).setup().get();
        ((TabLayout) companionHome.findViewById(R.id.tab_layout)).getTabAt(3).select();
        idle();
        companionHome.findViewById(R.id.layout_notification).performClick();
        idle();
        final RecyclerView list = companionHome.getSupportFragmentManager().findFragmentById(R.id.acount_container)
                .getView().findViewById(R.id.rv_my_booking);
        // Polls until exactly one notification row is laid out.
        waitFor(() -> list.getChildCount() == 1);
        return list;
    }

    /**
     * Finds a pager's page by the tag `FragmentPagerAdapter` gives it, "android:switcher:" + pager
     * id + ":" + position; null until that page exists.
     */
    protected static Fragment page(FragmentActivity activity, int pagerId, int position) {
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pagerId + ":" + position);
    }

    /**
     * Each row of a bookings list as "name status".
     */
    protected static List<String> rows(RecyclerView list) {
        // Runs pending main-thread work first so the adapter holds the latest answer.
        idle();
        List<String> rows = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        // Binds every item into a fresh holder instead of reading laid-out children, so rows off
        // screen count too; a missing adapter gives an empty list.
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            rows.add(text(row.itemView, R.id.tv_name) + " " + text(row.itemView, R.id.tv_booking_status));
        }
        return rows;
    }
}
