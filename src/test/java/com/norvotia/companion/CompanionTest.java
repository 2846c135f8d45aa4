/*
 * Drives the companion's home, `CompanionActivity`, through Robolectric: its tabs, its dashboard
 * calendar and totals, its earnings with a date range, and the payout accounts page. Each test
 * seeds bookings of companion "mia" at rate "40" with client "cleo", signs in as mia, builds the
 * activity and polls with `waitFor` until the answers are shown. Expected sums follow from hours
 * times 40, for example 10 to 12 is $80. `page` and `rows` come from `BookingsTest`, and the
 * helpers here read tabs, calendar marks and earnings rows.
 */
package com.norvotia.companion;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.norvotia.R;
import com.norvotia.ScreenTest;
import com.norvotia.activity.AddAccountActivity;
import com.norvotia.companion.fragment.EditProfileFragment;
import com.norvotia.responsebeans.DataBean;
import com.norvotia.stub.Backend;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

import static com.norvotia.companion.BookingsTest.page;
import static com.norvotia.companion.BookingsTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The companion's home with its dashboard, earnings and payout accounts.
 */
public class CompanionTest extends ScreenTest {

    @Test
    public void tabsMarkTheSelectedTabAndRefreshItsPage() throws Exception {
        Backend.User mia = companion("mia", "40");
        // Added without signing in, so mia stays the signed-in user.
        Backend.User cleo = backend.addUser("cleo", "secret123", "client");
        signIn(mia);
        FragmentActivity home = Robolectric.buildActivity(CompanionActivity.class).setup().get();
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        // The star marks the tab whose bar has the selected color; the first tab starts selected.
        assertEquals("[Dashboard*, My Earning, My Booking, My Account]", tabs(tabs).toString());
        // Made after the home loaded; it appears once tab 2 is selected, so selecting a tab
        // reloads its page.
        booking(cleo, mia, 1, 10, 12, Backend.PENDING);
        tabs.getTabAt(2).select();
        assertEquals("[Dashboard, My Earning, My Booking*, My Account]", tabs(tabs).toString());
        assertEquals(2, ((ViewPager) home.findViewById(R.id.view_pager)).getCurrentItem());
        final RecyclerView list = page(home, R.id.view_pager, 2).getView().findViewById(R.id.rv_my_booking);
        waitFor(() -> rows(list).size() == 1);
        list.getChildAt(0).performClick();
        idle();
        // Opening a booking pushes its detail on the back stack.
        assertEquals(1, home.getSupportFragmentManager().getBackStackEntryCount());
        tabs.getTabAt(3).select();
        assertEquals("[Dashboard, My Earning, My Booking, My Account*]", tabs(tabs).toString());
        // Changing tab pops that detail again.
        assertEquals(0, home.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void dashboardMarksBookedDaysAndOpensADaysBookings() throws Exception {
        Backend.User mia = companion("mia", "40");
        Backend.User cleo = backend.addUser("cleo", "secret123", "client");
        Calendar today = Calendar.getInstance();
        int dom = today.get(Calendar.DAY_OF_MONTH), last = today.getActualMaximum(Calendar.DAY_OF_MONTH);
        // 15 - dom days from today is the 15th of this month; on the 15th itself it is 0, today.
        booking(cleo, mia, 15 - dom, 10, 12, Backend.PENDING);
        booking(cleo, mia, 15 - dom, 14, 15, Backend.CANCELLED);
        booking(cleo, mia, last - dom, 9, 10, Backend.PENDING); // the month's last day
        booking(cleo, mia, last - dom + 1, 9, 10, Backend.PENDING); // next month's first
        booking(cleo, mia, -dom, 10, 12, Backend.COMPLETED); // last month: only earned
        signIn(mia);
        FragmentActivity home = Robolectric.buildActivity(CompanionActivity.class).setup().get();
        final View dashboard = page(home, R.id.view_pager, 0).getView();
        // "3" counts this month's bookings: both on the 15th, the cancelled one too, and the one
        // on the last day; the next month's and last month's are left out.
        waitFor(() -> "3".equals(text(dashboard, R.id.tv_total_booking)));
        MaterialCalendarView calendar = dashboard.findViewById(R.id.material_calendar_view);
        // The 15th is marked once though it has two bookings; in dd/MM/yyyy order "15" sorts
        // before the last day's 28 to 31.
        assertEquals("[" + day(15 - dom) + ", " + day(last - dom) + "]", marked(calendar, null).toString());
        final View earnings = page(home, R.id.view_pager, 1).getView();
        // $80 is last month's completed booking alone: 2 hours at 40.
        waitFor(() -> "$80".equals(text(earnings, R.id.tv_total_earning_value)));
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        // Visiting earnings and coming back fills the dashboard's earning total.
        tabs.getTabAt(1).select();
        tabs.getTabAt(0).select();
        assertEquals("$80", text(dashboard, R.id.tv_total_earning));

        // Taps the 15th, which opens that day's bookings in `dashboard_container`.
        marked(calendar, day(15 - dom));
        idle();
        final RecyclerView list = home.getSupportFragmentManager().findFragmentById(R.id.dashboard_container)
                .getView().findViewById(R.id.rv_my_booking);
        // Both of that day's bookings are listed, the cancelled one included.
        assertEquals("[cleo New, cleo Cancelled]", rows(list).toString());
        home.onBackPressed();
        idle();
        calendar.goToNext();
        // Next month holds only the booking on its first day.
        waitFor(() -> "1".equals(text(dashboard, R.id.tv_total_booking)));
        calendar.goToNext(); // a month with no bookings
        waitFor(() -> "0".equals(text(dashboard, R.id.tv_total_booking)));

        mia.gender = "Female";
        // A Gson round trip turns mia into the `DataBean` the user_data extra carries.
        Intent intent = new Intent(application, CompanionActivity.class)
                .putExtra("user_data", new Gson().fromJson(new Gson().toJson(mia), DataBean.class));
        FragmentActivity firstTime = Robolectric.buildActivity(CompanionActivity.class, intent).setup().get();
        // Finds the shown dialog asking to complete the profile by its text and presses its
        // positive button.
        for (android.app.Dialog ask : ShadowDialog.getShownDialogs()) {
            TextView content = ((MaterialDialog) ask).getContentView();
            if (ask.isShowing() && content.getText().toString().equals(firstTime.getString(R.string.please_complete_your_profile))) {
                ((MaterialDialog) ask).getActionButton(DialogAction.POSITIVE).performClick();
            }
        }
        idle();
        // That button opens `EditProfileFragment` in the dashboard's container.
        assertTrue(firstTime.getSupportFragmentManager().findFragmentById(R.id.dashboard_container) instanceof EditProfileFragment);
    }

    @Test
    public void earningsShowCompletedBookingsAndADateRangeFiltersThem() throws Exception {
        Backend.User mia = companion("mia", "40");
        Backend.User cleo = backend.addUser("cleo", "secret123", "client");
        booking(cleo, mia, -10, 10, 12, Backend.COMPLETED);
        // A booking with a transaction id, which the earnings row shows.
        booking(cleo, mia, -3, 10, 11, Backend.COMPLETED).transactionId = "ch_1";
        booking(cleo, mia, -2, 10, 11, Backend.CANCELLED);
        booking(cleo, mia, -1, 10, 11, Backend.ACCEPTED);
        signIn(mia);
        FragmentActivity home = Robolectric.buildActivity(CompanionActivity.class).setup().get();
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(1).select();
        final View earnings = page(home, R.id.view_pager, 1).getView();
        // $120 = $80 + $40 from the two completed bookings; the cancelled and accepted ones earn
        // nothing.
        waitFor(() -> "$120".equals(text(earnings, R.id.tv_total_earning_value)));
        // The commission is a fifth of the total: $24 of $120, later $8 of $40.
        assertEquals("$24", text(earnings, R.id.tv_companion_commission_value));
        RecyclerView list = earnings.findViewById(R.id.rv_my_earning_list);
        // A booking without a transaction id shows "--".
        assertEquals("[-- " + day(-10) + " cleo $80, ch_1 " + day(-3) + " cleo $40]", transactions(list).toString());

        // The range from 5 days ago to today keeps only the booking 3 days ago.
        pickDate(home, R.id.cv_start_date, -5);
        pickDate(home, R.id.cv_end_date, 0);
        waitFor(() -> "$40".equals(text(earnings, R.id.tv_total_earning_value)));
        assertEquals("$8", text(earnings, R.id.tv_companion_commission_value));
        assertEquals("[ch_1 " + day(-3) + " cleo $40]", transactions(list).toString());
    }

    @Test
    public void earningsRangeTakesItsEndDaysAndRefusesAStartAfterTheEnd() throws Exception {
        Backend.User mia = companion("mia", "40");
        Backend.User cleo = backend.addUser("cleo", "secret123", "client");
        booking(cleo, mia, -6, 10, 12, Backend.COMPLETED);
        booking(cleo, mia, -3, 10, 11, Backend.COMPLETED);
        signIn(mia);
        FragmentActivity home = Robolectric.buildActivity(CompanionActivity.class).setup().get();
        final View earnings = page(home, R.id.view_pager, 1).getView();
        waitFor(() -> "$120".equals(text(earnings, R.id.tv_total_earning_value)));
        pickDate(home, R.id.cv_start_date, -6);
        pickDate(home, R.id.cv_end_date, -4);
        // Starting on -6 and ending on -4 keeps the -6 booking, so the start day counts.
        waitFor(() -> "$80".equals(text(earnings, R.id.tv_total_earning_value)));
        pickDate(home, R.id.cv_end_date, -3);
        // Moving the end to -3 brings back $120, so the end day counts too.
        waitFor(() -> "$120".equals(text(earnings, R.id.tv_total_earning_value)));

        pickDate(home, R.id.cv_start_date, -2);
        // A start of -2 after the end -3 is refused with a toast.
        assertEquals("This date should not be after end date!", ShadowToast.getTextOfLatestToast());
        assertEquals(day(-6), text(earnings, R.id.tvStartDate));
        pickDate(home, R.id.cv_end_date, -4); // the range kept its start
        waitFor(() -> "$80".equals(text(earnings, R.id.tv_total_earning_value)));
    }

    @Test
    public void payoutAccountsAddRowOpensThePayoutPage() throws Exception {
        Backend.User mia = companion("mia", "40");
        signIn(mia);
        FragmentActivity home = Robolectric.buildActivity(CompanionActivity.class).setup().get();
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(3).select();
        idle();
        // With no saved accounts, the page lists only the add row.
        home.findViewById(R.id.layoutSaveCard).performClick();
        idle();
        View accounts = home.getSupportFragmentManager().findFragmentById(R.id.acount_container).getView();
        assertEquals("Bank Account", text(accounts, R.id.tv_title));
        RecyclerView list = accounts.findViewById(R.id.rv_payment);
        assertEquals(1, list.getChildCount());
        assertEquals("Add bank account", text(list.getChildAt(0), R.id.tv_save_card));
        list.getChildAt(0).findViewById(R.id.cv_save_card).performClick();
        Intent add = shadowOf(application).getNextStartedActivity();
        assertEquals(AddAccountActivity.class.getName(), add.getComponent().getClassName());
        // getBooleanExtra defaults to true here, so the extra must be present and false.
        assertFalse(add.getBooleanExtra("isFromSignUporLogin", true));
        AddAccountActivity page = Robolectric.buildActivity(AddAccountActivity.class, add).setup().get();
        // The page loads the server's connect page for mia's id.
        assertEquals(server.url() + "connect/account?user_id=" + mia._id,
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /**
     * The tabs' texts, the marked one with a star.
     */
    private static List<String> tabs(TabLayout tabs) {
        List<String> texts = new ArrayList<>();
        // A tab counts as selected when its bar's background is a plain color equal to
        // `tab_comp_selected_color`.
        int marked = ContextCompat.getColor(tabs.getContext(), R.color.tab_comp_selected_color);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            View tab = tabs.getTabAt(i).getCustomView();
            View bar = tab.findViewById(R.id.lv_bottom_tab);
            boolean selected = bar.getBackground() instanceof ColorDrawable && ((ColorDrawable) bar.getBackground()).getColor() == marked;
            texts.add(text(tab, R.id.iv_text) + (selected ? "*" : ""));
        }
        return texts;
    }

    /**
     * The shown days of the calendar that carry a mark, as dd/MM/yyyy; taps the one given.
     */
    private static TreeSet<String> marked(View view, String tap) throws Exception {
        // Walks the calendar's view tree recursively, gathering every visible day view whose text
        // carries a `DotSpan`.
        TreeSet<String> days = new TreeSet<>();
        if (view instanceof CheckedTextView && view.getVisibility() == View.VISIBLE) {
            java.lang.reflect.Method getDate = view.getClass().getMethod("getDate");
            // Lets `invoke` work even if the day view's class is not public.
            getDate.setAccessible(true);
            String date = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(((CalendarDay) getDate.invoke(view)).getDate());
            CharSequence text = ((TextView) view).getText();
            if (text instanceof Spanned && ((Spanned) text).getSpans(0, text.length(), DotSpan.class).length > 0) {
                days.add(date);
            }
            // With `tap` null no day matches, so only the marks are read.
            if (date.equals(tap)) {
                view.performClick();
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            days.addAll(marked(((ViewGroup) view).getChildAt(i), tap));
        }
        return days;
    }

    private static List<String> transactions(RecyclerView list) {
        idle();
        List<String> rows = new ArrayList<>();
        // Each item is bound into a fresh holder of view type 0, giving "id date client price".
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(row, i);
            rows.add(text(row.itemView, R.id.tv_transaction_id) + " " + text(row.itemView, R.id.tv_booking_date) + " "
                    + text(row.itemView, R.id.tv_client_name) + " " + text(row.itemView, R.id.tv_booking_price));
        }
        return rows;
    }

    /**
     * Picks the date days from today in the date picker that the view opens.
     */
    private static void pickDate(FragmentActivity activity, int id, int days) {
        activity.findViewById(id).performClick();
        Calendar date = Calendar.getInstance();
        // Calendar months start at 0, as `updateDate` expects, so the fields pass straight
        // through.
        date.add(Calendar.DATE, days);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        // Confirms the picker, then runs the work it set off.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }
}
