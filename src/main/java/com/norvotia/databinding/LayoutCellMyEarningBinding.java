/*
 * Wraps an inflated layout_cell_my_earning tree so callers reach its card root and four text views
 * through typed final fields instead of repeated lookups. The static inflate overloads build the
 * views and lead into bind or DataBindingUtil, and both paths end in the constructor. The
 * constructor copies each view out of a five-slot array filled by mapBindings, then marks the
 * binding dirty. With no variables or observed fields, the only changing state is mDirtyFlags,
 * which is guarded by the instance lock and cleared by executeBindings.
 */
package com.norvotia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvotia.R;

/**
 * Holds the views of layout_cell_my_earning. It declares no variables, so a binding pass only
 * clears its dirty flag.
 */
public class LayoutCellMyEarningBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // 5 slots: 0 is the root, 1 to 4 the id views.
        sIncludes = null;
        // Keys are view ids and values are the array slots that mapBindings fills; a view whose id
        // is not listed here gets no slot and no field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_transaction_id, 1);
        sViewsWithIds.put(R.id.tv_client_name, 2);
        sViewsWithIds.put(R.id.tv_booking_date, 3);
        sViewsWithIds.put(R.id.tv_booking_price, 4);
    }

    /**
     * Starts at -1 with every bit set, so the binding counts as pending even before the
     * constructor's invalidateAll narrows it to one bit.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final CardView cvMainLayout;
    @NonNull
    public final TextView tvBookingDate;
    @NonNull
    public final TextView tvBookingPrice;
    @NonNull
    public final TextView tvClientName;
    @NonNull
    public final TextView tvTransactionId;

    public LayoutCellMyEarningBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the number of observed local fields, which matches onFieldChange never
        // reporting a change.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.cvMainLayout = (CardView) bindings[0];
        // The marker tag is cleared once the views are found, so bind() on this view again throws.
        this.cvMainLayout.setTag(null);
        // Slots come from sViewsWithIds, e.g. tv_booking_date was put at 3, so bindings[3] is cast
        // to TextView; if the layout gave that id another view type, this cast would throw
        // ClassCastException.
        this.tvBookingDate = (TextView) bindings[3];
        this.tvBookingPrice = (TextView) bindings[4];
        this.tvClientName = (TextView) bindings[2];
        this.tvTransactionId = (TextView) bindings[1];
        setRootTag(root);
        // Leaves exactly one dirty bit and schedules a pass, so hasPendingBindings returns true
        // until executeBindings first runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough: no variables or observed fields can dirty this binding.
            mDirtyFlags = 0x1L;
        }
        // Runs outside the lock and after the bit is set, so the scheduled pass already sees the
        // new flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so any id is accepted and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The read and reset share the lock with invalidateAll, so a concurrent invalidation
        // either lands before the reset and is consumed, or lands after it and stays pending.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static LayoutCellMyEarningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutCellMyEarningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutCellMyEarningBinding) DataBindingUtil.<LayoutCellMyEarningBinding>inflate(inflater, R.layout.layout_cell_my_earning, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutCellMyEarningBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutCellMyEarningBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, so the root's layout_ attributes get no parent layout params;
        // the overload taking a ViewGroup supplies one.
        return bind(inflater.inflate(R.layout.layout_cell_my_earning, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutCellMyEarningBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutCellMyEarningBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of layout_cell_my_earning carries this tag. Any other view, or null, throws.
        if (!"layout/layout_cell_my_earning_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutCellMyEarningBinding(bindingComponent, view);
    }
}
