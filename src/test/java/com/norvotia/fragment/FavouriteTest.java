/*
 * Checks the favourites page, the third page of the client's home. A companion liked on the
 * explore deck appears there once the tab is selected, and its row opens the detail inside the
 * page's own container. Scrolling to the end loads further favourites after the first ten, and
 * reselecting the tab reloads from the first page. Helpers look up the page's RecyclerView afresh
 * on every call.
 */
package com.norvotia.fragment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvotia.R;
import com.norvotia.stub.Backend;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The client's favourites (HomeActivity page 2), against the stand-in backend.
 */
public class FavouriteTest extends HomeScreenTest {

    private RecyclerView list() {
        return page(R.id.viewPager, 2).getView().findViewById(R.id.rv_favorite);
    }

    private int count() {
        // Before the first load the list has no adapter, which counts as zero rows.
        return list().getAdapter() == null ? 0 : list().getAdapter().getItemCount();
    }

    private void selectTab(int position) {
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(position).select();
        // Idling lets the pager switch pages and lets the newly selected page start its load.
        idle();
    }

    private View row(int position) {
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aFavouriteLikedInExploreShowsWhenTheTabIsSelected() throws Exception {
        Backend.User client = signedInClient("cleo");
        final Backend.User alice = companion("alice", "40");
        companion("bea", "60");
        companion("cara", "80");
        companion("dana", "100");
        openHome("alice");
        final View empty = page(R.id.viewPager, 2).getView().findViewById(R.id.iv_no_data_available);
        // With no favourites yet, the page shows its empty image.
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        explore().findViewById(R.id.iv_like).performClick();
        settle();
        waitFor(() -> client.favorites.contains(alice._id));

        selectTab(2);
        waitFor(() -> count() == 1);
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals("alice", text(row(0), R.id.tvName));
        // A favourite with a location shows a distance. Compare g below, whose location is removed
        // and whose row shows no text.
        assertEquals("0 miles away", text(row(0), R.id.tvLocation));
        row(0).findViewById(R.id.mainLayout).performClick();
        idle();
        // The detail opens in favourite_container, and its down arrow is hidden there.
        Fragment detail = home.getSupportFragmentManager().findFragmentById(R.id.favourite_container);
        assertTrue(detail instanceof ProfessionalDetailFragment);
        assertEquals("alice", text(detail.getView(), R.id.tvName));
        assertEquals(View.GONE, detail.getView().findViewById(R.id.iv_down_image).getVisibility());
    }

    /**
     * Scrolling to the end loads the next page, also once a scroll while offline found no
     * network, and the list keeps its place; selecting the tab again reloads from the first page,
     * with the newest favourite on top and no row twice, and without the favourites gone since. A
     * favourite whose location is gone shows no distance.
     */
    @Test
    public void scrollingLoadsTheNextPageAndTheTabReloadsFromTheFirst() throws Exception {
        Backend.User client = signedInClient("cleo");
        for (int price = 10; price < 22; price++) {
            // Twelve favourites, f10 to f21, are added in that order, so f21 is the newest.
            client.favorites.add(companion("f" + price, "" + price)._id);
        }
        openHome("f10");
        selectTab(2);
        // The first page holds ten rows with the newest on top.
        waitFor(() -> count() == 10);
        assertEquals("f21", text(row(0), R.id.tvName));
        ConnectivityManager network = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network, the scroll to the end finds nothing to load.
        shadowOf(network).setActiveNetworkInfo(null);
        list().scrollBy(0, 10000);
        idle();
        shadowOf(network).setActiveNetworkInfo(online);
        // A small scroll back and forth, now online, reaches the end again and loads the remaining
        // two.
        list().scrollBy(0, -100);
        list().scrollBy(0, 100);
        waitFor(() -> count() == 12);
        // The list keeps its scroll position after the new rows arrive instead of jumping back to
        // the top.
        assertTrue(((LinearLayoutManager) list().getLayoutManager()).findFirstVisibleItemPosition() > 0);

        Backend.User g = companion("g", "99");
        // g has no location and is now the newest favourite.
        g.location = null;
        client.favorites.add(g._id);
        selectTab(0);
        // Leaving the page and selecting it again reloads from the first page of ten, with g on
        // top.
        selectTab(2);
        waitFor(() -> count() == 10 && "g".equals(text(row(0), R.id.tvName)));
        assertEquals("", text(row(0), R.id.tvLocation));
        list().scrollBy(0, 10000);
        // Thirteen favourites in all. A further scroll adds no duplicate, leaving f10, the oldest,
        // last at position 12.
        waitFor(() -> count() == 13);
        list().scrollBy(0, 10000);
        idle();
        assertEquals("f10", text(row(12), R.id.tvName));

        // With every favourite gone, reloading empties the list and shows the empty image again.
        client.favorites.clear();
        selectTab(0);
        selectTab(2);
        waitFor(() -> count() == 0 && list().getChildCount() == 0);
        assertEquals(View.VISIBLE, page(R.id.viewPager, 2).getView().findViewById(R.id.iv_no_data_available).getVisibility());
    }
}
