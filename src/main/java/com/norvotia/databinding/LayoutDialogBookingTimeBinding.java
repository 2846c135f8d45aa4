/*
 * Gives typed access to the layout_dialog_booking_time tree, which holds a date picker, from and
 * to text views, a slot list, and cancel and done text views under a linear root. The static
 * inflate overloads build the tree and reach the constructor through bind or DataBindingUtil. The
 * constructor copies each view out of a seven-slot array filled by mapBindings and schedules one
 * pass. executeBindings writes nothing to the views, so any listener, adapter or text beyond the
 * XML is set by code holding these fields; mDirtyFlags, under the instance lock, is the only
 * changing state.
 */
package com.norvotia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvotia.R;

/**
 * Holds the views of layout_dialog_booking_time. It declares no variables, so a binding pass only
 * clears its dirty flag.
 */
public class LayoutDialogBookingTimeBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // 7 slots: 0 is the root, 1 to 6 the id views.
        sIncludes = null;
        // The order of the puts does not matter, because mapBindings looks each id up and stores
        // its view at the mapped slot, e.g. rv_slots_list at 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.date_picker, 1);
        sViewsWithIds.put(R.id.tv_from, 2);
        sViewsWithIds.put(R.id.tv_to, 3);
        sViewsWithIds.put(R.id.rv_slots_list, 4);
        sViewsWithIds.put(R.id.tv_cancel, 5);
        sViewsWithIds.put(R.id.tv_done, 6);
    }

    /**
     * Every bit is set at first, so the binding reads as pending before the constructor's
     * invalidateAll leaves a single bit.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final DatePicker datePicker;
    /**
     * The root stays private; callers reach it through getRoot().
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView rvSlotsList;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvDone;
    @NonNull
    public final TextView tvFrom;
    @NonNull
    public final TextView tvTo;

    public LayoutDialogBookingTimeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size must exceed the largest slot in sViewsWithIds, and tv_done sits at 6, so 7 is
        // the smallest size that fits.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.datePicker = (DatePicker) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The marker tag is cleared once the views are found, so bind() on this view again throws.
        this.mboundView0.setTag(null);
        this.rvSlotsList = (RecyclerView) bindings[4];
        this.tvCancel = (TextView) bindings[5];
        this.tvDone = (TextView) bindings[6];
        this.tvFrom = (TextView) bindings[2];
        this.tvTo = (TextView) bindings[3];
        // Links the root view to this binding, so DataBindingUtil.getBinding(root) returns this
        // instance later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Shares its lock with executeBindings, so a reset and a new invalidation cannot
        // interleave halfway.
        synchronized (this) {
            // One bit is enough: no variables or observed fields can dirty this binding.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // Returns true from construction until the first executeBindings, since
                // invalidateAll sets the bit and nothing else changes it.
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing to 0 is what turns hasPendingBindings back to false.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static LayoutDialogBookingTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutDialogBookingTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class from the inflated root's tag, so this cast holds
        // only while that tag names this layout.
        return (LayoutDialogBookingTimeBinding) DataBindingUtil.<LayoutDialogBookingTimeBinding>inflate(inflater, R.layout.layout_dialog_booking_time, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutDialogBookingTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutDialogBookingTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_dialog_booking_time, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutDialogBookingTimeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutDialogBookingTimeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of layout_dialog_booking_time carries this tag. Any other view, or null, throws.
        if (!"layout/layout_dialog_booking_time_0".equals(view.getTag())) {
            // The message carries the actual tag, or null for an untagged view, which shows which
            // view was passed in.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutDialogBookingTimeBinding(bindingComponent, view);
    }
}
