/*
 * Binds the fragment_my_earning layout to typed view fields, so callers reach each view without
 * looking it up by id. The static factories either inflate the layout or wrap an existing view
 * whose tag matches it, and both paths end in the constructor. The constructor has the base class
 * walk the view tree once, placing each view at a fixed slot taken from the id table, and then
 * copies the slots into the final fields. No variables or observed fields are declared, so the
 * dirty flag only records whether a first pass is still due, and executeBindings has no view
 * updates to run.
 */
package com.norvotia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvotia.R;

public class FragmentMyEarningBinding extends ViewDataBinding {
    /**
     * Null because this layout pulls in no included layouts, so mapBindings has no child bindings
     * to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view's resource id to its slot in the array that mapBindings returns. Slot 0 is
     * the root, so the ids take slots 1 to 25 and the array needs 26 entries.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final CardView cvEndDate;
    @NonNull
    public final CardView cvStartDate;
    @NonNull
    public final LinearLayout dateLayout;
    @NonNull
    public final ImageView ivCalendar;
    @NonNull
    public final ImageView ivCalendar1;
    @NonNull
    public final ImageView ivListNoDataAvailable;
    @NonNull
    public final ImageView ivNoDataAvailable;
    @NonNull
    public final ImageView ivNotification;
    @NonNull
    public final RelativeLayout mainLayout;
    @NonNull
    public final FrameLayout myEarningContainer;
    @NonNull
    public final RecyclerView rvMyEarningList;
    @NonNull
    public final CardView rvTitleLayout;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvBookingDate;
    @NonNull
    public final TextView tvBookingPrice;
    @NonNull
    public final TextView tvClientName;
    @NonNull
    public final TextView tvCompanionCommission;
    @NonNull
    public final TextView tvCompanionCommissionValue;
    @NonNull
    public final TextView tvEndDate;
    @NonNull
    public final TextView tvStartDate;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvTotalEarning;
    @NonNull
    public final TextView tvTotalEarningValue;
    @NonNull
    public final TextView tvTransactionId;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x1, the
     * single bit meaning a full rebind is pending. Zero means nothing is pending.
     */
    private long mDirtyFlags = -1L;

    static {
        // Each slot number must match the cast in the constructor. For example, R.id.toolbar goes
        // to slot 1, which is read back as the Toolbar field.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.iv_notification, 3);
        sViewsWithIds.put(R.id.swipe_refresh, 4);
        sViewsWithIds.put(R.id.iv_no_data_available, 5);
        sViewsWithIds.put(R.id.main_layout, 6);
        sViewsWithIds.put(R.id.date_layout, 7);
        sViewsWithIds.put(R.id.cv_start_date, 8);
        sViewsWithIds.put(R.id.tvStartDate, 9);
        sViewsWithIds.put(R.id.iv_calendar, 10);
        sViewsWithIds.put(R.id.cv_end_date, 11);
        sViewsWithIds.put(R.id.tv_end_date, 12);
        sViewsWithIds.put(R.id.iv_calendar_1, 13);
        sViewsWithIds.put(R.id.rv_title_layout, 14);
        sViewsWithIds.put(R.id.tv_transaction_id, 15);
        sViewsWithIds.put(R.id.tv_client_name, 16);
        sViewsWithIds.put(R.id.tv_booking_date, 17);
        sViewsWithIds.put(R.id.tv_booking_price, 18);
        sViewsWithIds.put(R.id.iv_list_no_data_available, 19);
        sViewsWithIds.put(R.id.rv_my_earning_list, 20);
        sViewsWithIds.put(R.id.bottom_layout, 21);
        sViewsWithIds.put(R.id.tv_total_earning, 22);
        sViewsWithIds.put(R.id.tv_total_earning_value, 23);
        sViewsWithIds.put(R.id.tv_companion_commission, 24);
        sViewsWithIds.put(R.id.tv_companion_commission_value, 25);
    }

    public FragmentMyEarningBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero is the count of observed local fields; this layout declares none, which fits
        // onFieldChange returning false.
        super(bindingComponent, root, 0);
        // One walk of the tree fills all 26 slots: the root goes to slot 0, and each view whose id
        // is in sViewsWithIds goes to its mapped slot. If an id is absent from the inflated
        // layout, its slot stays null and so does the matching field.
        final Object[] bindings = mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds);
        this.bottomLayout = (LinearLayout) bindings[21];
        this.cvEndDate = (CardView) bindings[11];
        this.cvStartDate = (CardView) bindings[8];
        this.dateLayout = (LinearLayout) bindings[7];
        this.ivCalendar = (ImageView) bindings[10];
        this.ivCalendar1 = (ImageView) bindings[13];
        this.ivListNoDataAvailable = (ImageView) bindings[19];
        this.ivNoDataAvailable = (ImageView) bindings[5];
        this.ivNotification = (ImageView) bindings[3];
        this.mainLayout = (RelativeLayout) bindings[6];
        this.myEarningContainer = (FrameLayout) bindings[0];
        // The root carries the layout tag that bind checks. Once it is cleared here, calling the
        // static bind again on the same root fails that check.
        this.myEarningContainer.setTag(null);
        this.rvMyEarningList = (RecyclerView) bindings[20];
        this.rvTitleLayout = (CardView) bindings[14];
        this.swipeRefresh = (SwipeRefreshLayout) bindings[4];
        this.toolbar = (Toolbar) bindings[1];
        this.tvBookingDate = (TextView) bindings[17];
        this.tvBookingPrice = (TextView) bindings[18];
        this.tvClientName = (TextView) bindings[16];
        this.tvCompanionCommission = (TextView) bindings[24];
        this.tvCompanionCommissionValue = (TextView) bindings[25];
        this.tvEndDate = (TextView) bindings[12];
        this.tvStartDate = (TextView) bindings[9];
        this.tvTitle = (TextView) bindings[2];
        this.tvTotalEarning = (TextView) bindings[22];
        this.tvTotalEarningValue = (TextView) bindings[23];
        this.tvTransactionId = (TextView) bindings[15];
        // Stores this binding on the root view, so DataBindingUtil can later find it from the
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs, since 0x1 is the only flag this binding uses.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; requestRebind schedules executeBindings for a later frame
        // instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock as the writers, so a flag set on another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pending flags are taken and cleared under the lock, so a later invalidateAll
        // schedules a fresh pass. With no bound expressions, there are no views to update
        // afterwards.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static FragmentMyEarningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent, which may be null if none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMyEarningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under root, attaching it only when attachToRoot is
        // true, and returns the binding class mapped to this layout id.
        return (FragmentMyEarningBinding)DataBindingUtil.<FragmentMyEarningBinding>inflate(inflater, R.layout.fragment_my_earning, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentMyEarningBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMyEarningBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the layout params on the XML root are not applied, and then
        // passes through the tag check in bind.
        return bind(inflater.inflate(R.layout.fragment_my_earning, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentMyEarningBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMyEarningBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout carries the tag layout/fragment_my_earning_0. Any other
        // view, including one with a null tag, is rejected with a RuntimeException that names the
        // tag it had.
        if (!"layout/fragment_my_earning_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMyEarningBinding(bindingComponent, view);
    }
}
