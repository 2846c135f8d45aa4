/*
 * Drives a companion's detail screen from the explore deck through to a booking. openDetail taps
 * the top card and keeps the detail fragment in a field that openSlots then reads, so openDetail
 * must run first. The slot dialog's grid is laid out at a fixed size and read cell by cell; a cell
 * counts as free when its background is the available-slot colour, and the free list is compared
 * with hour strings built by hours. One test books two adjacent hours through the saved-cards
 * dialog, first with no card and then after a card is placed on the client's payment customer.
 * Another checks which hours each date offers, and a third lists the reviews left for one
 * companion.
 */
package com.norvotia.fragment;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.RatingBar;

import com.google.gson.JsonObject;
import com.norvotia.R;
import com.norvotia.activity.PaymentActivity;
import com.norvotia.activity.ViewImageActivity;
import com.norvotia.stub.Backend;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A companion's detail opened from the explore deck, the hour slots, booking
 * with a saved card, and the companion's reviews, against the stand-in backend.
 */
public class BookingTest extends HomeScreenTest {

    /**
     * Detail fragment found by openDetail. openSlots reads its view, so it stays null until
     * openDetail has run.
     */
    private Fragment detail;

    /**
     * Taps the top card of the deck and gives the detail's view.
     */
    private View openDetail(String name) throws Exception {
        openHome(name);
        // A shift of zero card widths is a tap, which opens the top card's detail instead of
        // swiping the card away.
        touchCard(0);
        detail = home.getSupportFragmentManager().findFragmentById(R.id.homeContainer);
        return detail.getView();
    }

    /**
     * Clicking the booking-time card opens the slot dialog, and the newest dialog Robolectric has
     * seen is taken to be that dialog.
     */
    private Dialog openSlots() {
        detail.getView().findViewById(R.id.cv_booking_time).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * The slot grid, laid out whole.
     */
    private static RecyclerView slots(Dialog dialog) {
        RecyclerView grid = dialog.findViewById(R.id.rv_slots_list);
        // findViewHolderForAdapterPosition gives null for rows that have not been laid out.
        // Measuring and laying out the grid at a fixed 1000 by 4000 size makes it bind holders,
        // and that height is taken to fit all 24 cells.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1000, 4000);
        return grid;
    }

    private static View slot(Dialog dialog, int hour) {
        // The adapter position equals the hour, so slot 10 is the 10:00 cell.
        return slots(dialog).findViewHolderForAdapterPosition(hour).itemView.findViewById(R.id.lv_slot);
    }

    /**
     * The slots the grid shows as free.
     */
    private List<String> freeSlots(Dialog dialog) {
        List<String> free = new ArrayList<>();
        // Scans all 24 hour positions and keeps the label of each cell painted with the available
        // colour. Cells with any other background are left out.
        for (int hour = 0; hour < 24; hour++) {
            View cell = slot(dialog, hour);
            // The cast assumes each cell's background is a plain ColorDrawable. Colour equality is
            // the only test of availability.
            if (((ColorDrawable) cell.getBackground()).getColor() == ContextCompat.getColor(application, R.color.bg_available_slots)) {
                free.add(text(cell, R.id.tv_slot_value));
            }
        }
        return free;
    }

    private static List<String> hours(int from, int to) {
        List<String> hours = new ArrayList<>();
        // The upper bound is exclusive and hours are zero-padded, so hours(9, 18) gives the nine
        // entries 09:00 to 17:00.
        for (int hour = from; hour < to; hour++) {
            hours.add(String.format(Locale.US, "%02d:00", hour));
        }
        return hours;
    }

    private static Calendar calendarDay(int fromToday) {
        Calendar day = Calendar.getInstance();
        // Adding days through Calendar rolls over month and year ends, so an offset of 1 on a
        // month's last day gives the first of the next month.
        day.add(Calendar.DAY_OF_MONTH, fromToday);
        return day;
    }

    /**
     * Calendar.MONTH is zero-based, as DatePicker.updateDate expects, so the fields pass straight
     * through. After a date change the tests wait for that date's slots to load.
     */
    private static void pickDate(Dialog dialog, Calendar day) {
        ((DatePicker) dialog.findViewById(R.id.date_picker)).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
    }

    private static String format(String pattern, Calendar day) {
        // The JVM's default locale is used, so month abbreviations in dd-MMM-yyyy follow whatever
        // locale the run has.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(day.getTime());
    }

    /**
     * The saved-cards dialog shown last, once it has come up.
     */
    private static Dialog cardsDialog() throws Exception {
        // The cards dialog may come up some time after the click. Polling continues until the
        // latest dialog both holds tv_add and is showing, so an earlier dialog is never returned.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_add) != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void twoAdjacentSlotsBookedWithASavedCardArePending() throws Exception {
        // The signed-in client is kept so the test can check the booking's user and reach the
        // client's payment customer.
        Backend.User client = signedInClient("cleo");
        Backend.User alice = companion("alice", "40");
        // A single gallery entry holding two comma-separated paths gives a photo pager of two
        // pages.
        alice.gallery.add("/uploads/a.png,/uploads/b.png");
        alice.averageRating = "4.5";
        alice.location = new Backend.Point(40.1, -74.0);
        View view = openDetail("alice");
        assertEquals("alice", text(view, R.id.tvName));
        assertEquals("(" + alice.age + ")", text(view, R.id.tvAge));
        assertEquals("About alice", text(view, R.id.tv_about));
        assertEquals("6 miles away", text(view, R.id.tvLocation));
        assertEquals(4.5f, ((RatingBar) view.findViewById(R.id.rating_bar)).getRating(), 0);
        ViewPager photos = view.findViewById(R.id.view_pager);
        assertEquals(2, photos.getAdapter().getCount());
        photos.getChildAt(0).findViewById(R.id.iv_image).performClick();
        assertEquals(ViewImageActivity.class.getName(), latestStarted());
        // The image URL is the server base followed by the gallery path without its leading slash.
        assertEquals(server.url() + "uploads/a.png", shadowOf(application).getNextStartedActivity().getStringExtra("imageUrl"));

        final Dialog slots = openSlots();
        Calendar tomorrow = calendarDay(1);
        pickDate(slots, tomorrow);
        // Slots load after the date changes, so the test polls until tomorrow's free cells are
        // exactly 09:00 through 17:00.
        waitFor(() -> freeSlots(slots).equals(hours(9, 18)));
        slot(slots, 10).performClick();
        // Choosing 10:00 and 11:00 yields a booking from 10 to 11. The card shows it as 1 hours,
        // which is the end minus the start.
        slot(slots, 11).performClick();
        slots.findViewById(R.id.tv_done).performClick();
        // With two slots chosen, Done closes the dialog. This differs from the single-slot case in
        // the next test.
        assertFalse(slots.isShowing());
        assertEquals("On " + format("dd-MMM-yyyy", tomorrow) + " for 1 hours", text(view, R.id.tv_booking_time));

        view.findViewById(R.id.cv_book_now).performClick();
        Dialog cards = cardsDialog();
        // With no saved card yet, the card list is hidden and only the add action is offered;
        // tapping it opens PaymentActivity.
        assertEquals(View.GONE, cards.findViewById(R.id.rv_saved_cards).getVisibility());
        cards.findViewById(R.id.tv_add).performClick();
        assertEquals(PaymentActivity.class.getName(), latestStarted());

        JsonObject card = new JsonObject();
        card.addProperty("id", "card_visa");
        card.addProperty("object", "card");
        card.addProperty("brand", "Visa");
        card.addProperty("last4", "4242");
        card.addProperty("exp_month", 12);
        // An expiry two years past tomorrow's year keeps the card valid for the whole test.
        card.addProperty("exp_year", tomorrow.get(Calendar.YEAR) + 2);
        // Placing the card on the client's customer id makes it appear as a saved card the next
        // time Book Now is pressed.
        server.stripe.customers.get(client.customerId).add(card);
        view.findViewById(R.id.cv_book_now).performClick();
        // The first saved card's radio button is found by id 0. Tapping it books at once, with no
        // separate confirm step.
        RadioButton visa = cardsDialog().findViewById(0);
        assertEquals("Visa xxxxxxxxxxxx4242", visa.getText().toString());
        visa.performClick();
        waitFor(() -> "Booked successfully.".equals(snackbarText(home)));
        assertEquals(1, backend.bookings.size());
        Backend.Booking booking = backend.bookings.get(0);
        // A new booking starts as pending, dated in dd/MM/yyyy form, with its start and end hours
        // taken from the two chosen slots.
        assertEquals(Backend.PENDING, booking.bookingStatus);
        assertEquals(format("dd/MM/yyyy", tomorrow), booking.bookingDate);
        assertEquals(Arrays.asList(10, 11), Arrays.asList(booking.bookingStartTime, booking.bookingEndTime));
        assertEquals(client, booking.userId);
        assertEquals(alice, booking.escortId);
    }

    /**
     * Today's past hours are left out, booked hours are blocked, and each date shows its own free
     * slots only, also when the dialog opens again; a single slot is refused.
     */
    @Test
    public void theSlotDialogShowsTheChosenDatesFreeSlots() throws Exception {
        signedInClient("cleo");
        Backend.User alice = companion("alice", "40");
        // Opening the whole day to booking means each hour's state depends only on the clock and
        // on the booking placed below.
        alice.availableStartTime = 0;
        alice.availableEndTime = 24;
        // Another client's pending booking from 12 to 14 on the next day is expected to block
        // 12:00 and 13:00 on that date only.
        booking(backend.addUser("dora", "secret123", "client"), alice, 1, 12, 14, Backend.PENDING);
        // Today's remaining hours are taken both before and after the dialog opens, because the
        // clock can cross an hour boundary in between; either list is accepted.
        final List<String> before = futureHours();
        View view = openDetail("alice");
        // Book Now with no time chosen only shows a snackbar asking for a booking time.
        view.findViewById(R.id.cv_book_now).performClick();
        idle();
        assertEquals(home.getString(R.string.select_booking_time), snackbarText(home));

        final Dialog slots = openSlots();
        final List<String> after = futureHours();
        waitFor(() -> freeSlots(slots).equals(before) || freeSlots(slots).equals(after));
        // Tomorrow offers 00:00 to 11:00 and 14:00 to 23:00, leaving out the booked 12:00 and
        // 13:00.
        final List<String> tomorrow = hours(0, 12);
        tomorrow.addAll(hours(14, 24));
        pickDate(slots, calendarDay(1));
        waitFor(() -> freeSlots(slots).equals(tomorrow));
        // Switching to the day after and then back checks that each date's slots replace the
        // previous ones rather than adding to them.
        pickDate(slots, calendarDay(2));
        waitFor(() -> freeSlots(slots).equals(hours(0, 24)));
        pickDate(slots, calendarDay(1));
        waitFor(() -> freeSlots(slots).equals(tomorrow));

        // 12:00 is booked on this date, so only 15:00 counts as chosen. Done then refuses with a
        // toast and keeps the dialog open.
        slot(slots, 12).performClick();
        slot(slots, 15).performClick();
        slots.findViewById(R.id.tv_done).performClick();
        assertEquals("Select atleast 2 slots!", ShadowToast.getTextOfLatestToast());
        assertTrue(slots.isShowing());
        // Cancel leaves the booking time empty. The reopened dialog still offers tomorrow's slots,
        // so the dialog keeps the last picked date.
        slots.findViewById(R.id.tv_cancel).performClick();
        assertEquals("", text(view, R.id.tv_booking_time));
        final Dialog again = openSlots();
        waitFor(() -> freeSlots(again).equals(tomorrow));
    }

    /**
     * The hours of today still to come, as the grid shows them.
     */
    private static List<String> futureHours() {
        // Zero-padded HH:mm strings sort in time order, so a string comparison is enough. At 14:30
        // the list starts at 15:00, and at exactly 14:00 that hour is also left out.
        String now = format("HH:mm", Calendar.getInstance());
        List<String> future = new ArrayList<>();
        for (String hour : hours(0, 24)) {
            if (hour.compareTo(now) > 0) {
                future.add(hour);
            }
        }
        return future;
    }

    @Test
    public void customerReviewsListTheReviewsLeftForTheCompanion() throws Exception {
        signedInClient("cleo");
        Backend.User alice = companion("alice", "40"), bea = companion("bea", "60");
        Backend.User dora = backend.addUser("dora", "secret123", "client");
        // Two of the three reviews are for alice, and the one for bea must not show. The later
        // alice review has no comment.
        review(alice, dora, 5, "Lovely evening", "2026-03-01");
        review(bea, dora, 2, "Late", "2026-03-02");
        review(alice, dora, 3, null, "2026-03-03");
        View view = openDetail("alice");
        view.findViewById(R.id.tv_customer_review).performClick();
        idle();
        // The reviews screen fills home_main_conatiner, not homeContainer where the detail sits.
        Fragment reviews = home.getSupportFragmentManager().findFragmentById(R.id.home_main_conatiner);
        assertTrue(reviews instanceof ReviewFragment);
        final RecyclerView list = reviews.getView().findViewById(R.id.rv_reviews);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
        // Laying out the list binds both rows, so their views can be read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        // Rows are newest first: position 0 is the review created last, whose null comment shows
        // the no-description text.
        View newest = list.findViewHolderForAdapterPosition(0).itemView, oldest = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(home.getString(R.string.no_description_available), text(newest, R.id.tv_description));
        assertEquals(3f, ((RatingBar) newest.findViewById(R.id.rating_bar)).getRating(), 0);
        assertEquals("Lovely evening", text(oldest, R.id.tv_description));
        assertEquals(5f, ((RatingBar) oldest.findViewById(R.id.rating_bar)).getRating(), 0);
        // Only the month and year of the date are checked, so the way the day is rendered does not
        // matter.
        assertTrue(text(oldest, R.id.tv_date).endsWith("Mar 2026"));
    }

    private void review(Backend.User escort, Backend.User by, int rating, String comment, String day) {
        Backend.Review review = new Backend.Review();
        review.escortId = escort;
        review.userId = by;
        review.rating = rating;
        review.comment = comment;
        // Noon UTC keeps the same calendar day in any time zone within twelve hours of UTC.
        review.createdAt = day + "T12:00:00.000Z";
        backend.reviews.add(review);
    }
}
