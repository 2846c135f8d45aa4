package com.norvotia.fragment;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lorentzos.flingswipe.SwipeFlingAdapterView;
import com.norvotia.R;
import com.norvotia.ScreenTest;
import com.norvotia.activity.HomeActivity;
import com.norvotia.utils.FilterValues;

import org.junit.Before;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.HashSet;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests of the client's home: its explore deck and its pages.
 */
public abstract class HomeScreenTest extends ScreenTest {

    protected HomeActivity home;

    /**
     * The filters are process-wide; the rating page publishes its choice only when tapped.
     */
    @Before
    public void noRatingFilterLeft() {
        FilterValues.setSelectedRating(new HashSet<String>());
    }

    /**
     * Opens the client's home and waits for the deck to show that companion on top.
     */
    protected void openHome(final String first) throws Exception {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> first.equals(text(R.id.tv_professional_name)));
    }

    protected Fragment page(int pager, int position) {
        return home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager + ":" + position);
    }

    protected View explore() {
        return page(R.id.viewPager, 0).getView();
    }

    protected String text(int id) {
        return ((TextView) explore().findViewById(id)).getText().toString();
    }

    /**
     * Drags the top card, where it shows in the window, sideways by that many card widths (-1
     * left, 1 right) and lets it fly out; 0 is a tap.
     */
    protected void touchCard(int widths) {
        View card = ((SwipeFlingAdapterView) explore().findViewById(R.id.frame)).getSelectedView();
        int[] at = new int[2];
        card.getLocationInWindow(at);
        float x = at[0] + card.getWidth() / 2f, y = at[1] + card.getHeight() / 2f, to = x + widths * card.getWidth();
        View window = home.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, to, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, to, y, 0));
        settle();
    }

    /**
     * Lets a second go by, so that animations end.
     */
    protected static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
