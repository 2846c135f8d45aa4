/*
 * Drives the client's explore deck and its filter drawer through touch events. touchCard drags the
 * top card, drag moves seek-bar thumbs, and slideDrawer draws the window so the drawer finishes
 * opening or closing. Tests read the top card's name and price and the deck adapter's count, then
 * check the backend user records that swipes change: a like or right swipe adds a favourite, and a
 * left swipe blocks. Filters chosen on the drawer pages act only after applyFilters, and each test
 * waits for the deck to reload before asserting.
 */
package com.norvotia.fragment;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.lorentzos.flingswipe.SwipeFlingAdapterView;
import com.norvotia.R;
import com.norvotia.account.AccountTest;
import com.norvotia.stub.Backend;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The client's explore deck (HomeActivity page 0) and the filter drawer, against
 * the stand-in backend.
 */
public class ExploreTest extends HomeScreenTest {

    private String cardPrice() {
        // getSelectedView is the card on top of the swipe stack, which is the card the price label
        // belongs to.
        View card = ((SwipeFlingAdapterView) explore().findViewById(R.id.frame)).getSelectedView();
        return text(card, R.id.tv_price);
    }

    private int deckSize() {
        // Counts the cards the deck's adapter still holds, including the one on top.
        return ((HomeFragment) page(R.id.viewPager, 0)).swipeAdapter.getCount();
    }

    /**
     * Lets the drawer slide: it moves as the window is drawn.
     */
    private void slideDrawer() {
        // Three rounds of idling the looper and drawing the decor view onto an off-screen bitmap
        // let the drawer's slide run to its end.
        for (int i = 0; i < 3; i++) {
            settle();
            home.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888)));
        }
    }

    /**
     * Shows that page of the filter drawer and gives its view.
     */
    private View filter(int position) {
        ((TabLayout) home.findViewById(R.id.nav_tab_layout)).getTabAt(position).select();
        // Idling lets the drawer's pager create the selected page's fragment before its view is
        // looked up.
        idle();
        return page(R.id.nav_view_pager, position).getView();
    }

    /**
     * Drags a seek bar's thumb from one place to another, each given as a fraction of the bar.
     */
    private static void drag(View bar, float from, float to) {
        // The thumb is taken to reach 10dp in from each padded edge. The usable track therefore
        // starts at left and spans length pixels, and a fraction f lands at left + f * length.
        float thumb = 10 * bar.getResources().getDisplayMetrics().density, left = bar.getPaddingLeft() + thumb;
        float length = bar.getWidth() - bar.getPaddingRight() - thumb - left;
        // Down, move and up share one down time and step by 10 ms, so the bar reads them as a
        // single drag. A y of 5 stays inside the bar.
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, left + from * length, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, left + to * length, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, left + to * length, 5, 0));
    }

    private static void checkRow(View listPage, int row) {
        RecyclerView list = listPage.findViewById(R.id.rv_filter_list);
        // The row must already be laid out, or findViewHolderForAdapterPosition gives null.
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.checkbox).performClick();
    }

    private void applyFilters() {
        // Tapping Apply closes the drawer, which is checked once the drawer has slid.
        home.findViewById(R.id.tv_apply).performClick();
        slideDrawer();
        assertFalse(((DrawerLayout) home.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.END));
    }

    private void openFilters() {
        // The menu icon on explore opens the drawer from the end side.
        explore().findViewById(R.id.iv_menu_icon).performClick();
        slideDrawer();
        assertTrue(((DrawerLayout) home.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.END));
    }

    @Test
    public void likeFavouritesDislikeBlocksSortRefreshAndTapOpensDetail() throws Exception {
        Backend.User client = signedInClient("cleo");
        Backend.User alice = companion("alice", "40"), bea = companion("bea", "60");
        companion("cara", "80");
        companion("dana", "100");
        Backend.User eve = companion("eve", "120");
        openHome("alice");
        assertEquals("$40/hr", cardPrice());
        assertEquals(alice.age, text(R.id.tv_professional_age));
        explore().findViewById(R.id.iv_like).performClick();
        settle();
        // The like is saved through the backend asynchronously, so the test polls the client's
        // favourites.
        waitFor(() -> client.favorites.contains(alice._id));
        assertEquals("bea", text(R.id.tv_professional_name));
        assertEquals(bea.age, text(R.id.tv_professional_age));

        // Option 1 of the sort menu reloads all five companions with eve, the highest price, on
        // top.
        choose(home, R.id.iv_menu, 1);
        waitFor(() -> "eve".equals(text(R.id.tv_professional_name)) && deckSize() == 5);
        assertEquals("$120/hr", cardPrice());
        // A left swipe blocks eve. The favourites still hold only alice, so a dislike leaves them
        // unchanged.
        touchCard(-1);
        waitFor(() -> client.blocked.contains(eve._id));
        assertEquals("dana", text(R.id.tv_professional_name));
        assertEquals(Collections.singleton(alice._id), client.favorites);

        companion("fay", "140").location = new Backend.Point(41.0, -74.0);
        // Moving the saved latitude to fay's latitude and refreshing leaves fay as the only card,
        // so a refresh queries around the saved location.
        prefs.savePreference("latitude", "41.0");
        ((HomeFragment) page(R.id.viewPager, 0)).onRefresh();
        waitFor(() -> "fay".equals(text(R.id.tv_professional_name)) && deckSize() == 1);
        // A tap opens the detail over the deck.
        touchCard(0);
        Fragment detail = home.getSupportFragmentManager().findFragmentById(R.id.homeContainer);
        assertTrue(detail instanceof ProfessionalDetailFragment);
        assertEquals("fay", text(detail.getView(), R.id.tvName));
    }

    /**
     * On the first session the device's fix is saved after explore has asked near 0,0.
     */
    @Test
    @Config(shadows = AccountTest.LastFix.class)
    public void exploreReloadsNearTheDevicesFix() throws Exception {
        // Location permission is granted together with the shadowed last position. The only check
        // is that openHome sees alice on top.
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        signIn(backend.addUser("cleo", "secret123", "client"));
        companion("alice", "40").location = new Backend.Point(40.5, -74.5);
        openHome("alice");
    }

    @Test
    public void applyWithAPriceRangeShowsOnlyCompanionsInsideIt() throws Exception {
        signedInClient("cleo");
        companion("alice", "40");
        companion("bea", "60");
        companion("cara", "80");
        companion("dana", "120");
        openHome("alice");
        openFilters();
        View price = filter(1);
        // The fractions put the thumbs where the labels read $50 and $100. The minimum thumb
        // starts at 0 and the maximum thumb at 1.
        drag(price.findViewById(R.id.crystal_range_seek_bar), 0, 49 / 499f);
        drag(price.findViewById(R.id.crystal_range_seek_bar), 1, 99 / 499f);
        assertEquals("$50", text(price, R.id.min_age));
        assertEquals("$100", text(price, R.id.max_age));
        applyFilters();
        // Only bea at 60 and cara at 80 lie inside the range of 50 to 100.
        waitFor(() -> "bea".equals(text(R.id.tv_professional_name)) && deckSize() == 2);
        touchCard(1);
        ((HomeFragment) page(R.id.viewPager, 0)).onRefresh();
        // Refreshing keeps the applied range, and the deck comes back to bea and cara, including
        // bea who was just liked.
        waitFor(() -> "bea".equals(text(R.id.tv_professional_name)) && deckSize() == 2);
        touchCard(1);
        waitFor(() -> "cara".equals(text(R.id.tv_professional_name)));
    }

    /**
     * Each companion but "match" and "far" fails one filter of the drawer; "far" is beyond the 15
     * miles explore shows without filters, but within the 50 chosen.
     */
    @Test
    public void theOtherFiltersOfTheDrawerAreSentAndApplied() throws Exception {
        signedInClient("cleo");
        int year = Calendar.getInstance().get(Calendar.YEAR);
        companion("match", "50");
        companion("far", "55").location = new Backend.Point(40.4, -74.0);
        companion("travel", "60").category = "Travel companion";
        // older, born fifty years ago, is past the upper age limit of 40 set below.
        companion("older", "65").dob = "01/15/" + (year - 50);
        // A last login three days ago is all that sets idle apart from match.
        companion("idle", "70").lastLogin = System.currentTimeMillis() - 3 * DateUtils.DAY_IN_MILLIS;
        companion("low", "75");
        for (Backend.User user : backend.users) {
            // Every companion rates 4.2 except low at 2, so the four-star choice drops only low.
            user.averageRating = "low".equals(user.userName) ? "2" : "4.2";
        }
        openHome("match");
        // Five show before filtering, because far lies beyond the distance explore uses when no
        // filter is set.
        assertEquals(5, deckSize());
        openFilters();
        checkRow(filter(0), 0);
        // The fraction sets the upper age limit to 40.
        drag(filter(2).findViewById(R.id.crystal_range_seek_bar), 1, 22 / 42f);
        assertEquals("40", text(filter(2), R.id.max_age));
        filter(3).findViewById(R.id.lv_rating_four).performClick();
        // The miles thumb moves from 0.15 to 0.5 of the track, raising the limit to 50 so that far
        // comes within range.
        drag(filter(4).findViewById(R.id.miles_seek_bar), 0.15f, 0.5f);
        assertEquals("50", text(filter(4), R.id.tv_miles_value));
        checkRow(filter(5), 0);
        applyFilters();
        // Of the six companions, only match and far pass every filter.
        waitFor(() -> "match".equals(text(R.id.tv_professional_name)) && deckSize() == 2);
        touchCard(1);
        waitFor(() -> "far".equals(text(R.id.tv_professional_name)));
    }

    /**
     * The deck asks for the next page when three cards are left; every card keeps its own price
     * after the pages join, the cards left when a next page comes back empty can still be swiped,
     * and a new sort starts again from the first page.
     */
    @Test
    public void nextPageKeepsPricesWithNamesAndASortStartsAgain() throws Exception {
        Backend.User client = signedInClient("cleo");
        // Twenty-three companions priced 10 to 32, each named after its price, so a card's name
        // tells its expected price.
        for (int price = 10; price < 33; price++) {
            companion("c" + price, "" + price);
        }
        openHome("c10");
        for (int price = 10; price < 33; price++) {
            final String name = "c" + price;
            waitFor(() -> name.equals(text(R.id.tv_professional_name)));
            assertEquals("$" + price + "/hr", cardPrice());
            // Each card is swiped right. The deck must fetch further pages along the way for all
            // 23 to appear in price order.
            touchCard(1);
        }
        // With all 23 liked the deck is empty. A new sort then shows a fresh first page of ten
        // with c32 on top, rather than adding to the old deck.
        waitFor(() -> client.favorites.size() == 23);
        assertEquals(0, deckSize());
        choose(home, R.id.iv_menu, 1);
        waitFor(() -> "c32".equals(text(R.id.tv_professional_name)) && deckSize() == 10);
    }

    /**
     * Cheaper companions join while the next page is on its way (the stand-in answers once the
     * test lets go of it), so that page repeats cards and leaves the deck short: it still asks for
     * the page after. The buttons stay while cards are left after an empty page, and go with the
     * last card.
     */
    @Test
    public void aShortDeckAsksForMoreAndKeepsItsButtonsWhileCardsAreLeft() throws Exception {
        signedInClient("cleo");
        for (int price = 10; price < 30; price++) {
            companion("c" + price, "" + price);
        }
        openHome("c10");
        // Holding the server's lock stops it from answering the next-page request until the
        // cheaper companions exist.
        synchronized (server) {
            for (int i = 0; i < 9; i++) {
                touchCard(1);
            }
            // Nine companions priced 1 to 9 sort ahead of the rest, shifting the rows that the
            // pending request will return.
            for (int price = 1; price < 10; price++) {
                companion("n" + price, "" + price);
            }
        }
        // Eleven cards: the one left after nine swipes plus the page that arrives once the lock is
        // released, part of which repeats cards already seen.
        waitFor(() -> deckSize() == 11);
        for (int i = 0; i < 8; i++) {
            touchCard(1);
        }
        // Lets the request for the following page come back. It adds nothing, so three cards stay
        // and the bottom buttons remain.
        waitForAnswers();
        assertEquals(3, deckSize());
        assertEquals(View.VISIBLE, explore().findViewById(R.id.bottom_layout).getVisibility());
        assertEquals(View.GONE, explore().findViewById(R.id.iv_no_data_available).getVisibility());
        // Liking the last three cards empties the deck, which hides the buttons and shows the
        // no-data image.
        for (int i = 0; i < 3; i++) {
            explore().findViewById(R.id.iv_like).performClick();
            settle();
        }
        assertEquals(0, deckSize());
        assertEquals(View.GONE, explore().findViewById(R.id.bottom_layout).getVisibility());
        assertEquals(View.VISIBLE, explore().findViewById(R.id.iv_no_data_available).getVisibility());
    }
}
