/*
 * Binds the fragment_dashboard view tree, a FrameLayout root with text, image and calendar views,
 * to typed final fields. The layout has no includes, so the constructor walks the tree once
 * through mapBindings using only the id table and casts each slot into its field. It declares no
 * variables and observes nothing. The dirty flag therefore only records that a pass is owed after
 * invalidateAll, and executeBindings just clears it. Views are reached through inflate or bind,
 * and bind accepts only a view tagged as this layout's root.
 */
package com.norvotia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvotia.R;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

/**
 * Holds the views of fragment_dashboard. It declares no variables, so a binding pass only clears
 * its dirty flag.
 */
public class FragmentDashboardBinding extends ViewDataBinding {

    /**
     * Null because the layout includes no other layouts, so mapBindings finds views only by tag
     * and id.
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // 6 slots: 0 is the root, 1 to 5 the id views.
        sIncludes = null;
        // Maps view ids to slots in the array that mapBindings returns; for example,
        // R.id.material_calendar_view lands in slot 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.iv_notification, 2);
        sViewsWithIds.put(R.id.material_calendar_view, 3);
        sViewsWithIds.put(R.id.tv_total_booking, 4);
        sViewsWithIds.put(R.id.tv_total_earning, 5);
    }

    /**
     * Starts at -1 with all bits set until the constructor's invalidateAll sets it to 0x1; every
     * later read or write holds the lock on this.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final FrameLayout dashboardContainer;
    @NonNull
    public final ImageView ivNotification;
    @NonNull
    public final MaterialCalendarView materialCalendarView;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvTotalBooking;
    @NonNull
    public final TextView tvTotalEarning;

    public FragmentDashboardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 reserves no observed local fields, which is why onFieldChange has nothing to
        // route.
        super(bindingComponent, root, 0);
        // Returns 6 slots: slot 0 is the root, and slots 1 to 5 come from sViewsWithIds, so these
        // casts must follow that table.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.dashboardContainer = (FrameLayout) bindings[0];
        // The marker tag is cleared once the views are found, so bind() on this view again throws.
        this.dashboardContainer.setTag(null);
        this.ivNotification = (ImageView) bindings[2];
        this.materialCalendarView = (MaterialCalendarView) bindings[3];
        // Fields are assigned in name order, not slot order; only the index in brackets decides
        // which view a field gets.
        this.tvTitle = (TextView) bindings[1];
        this.tvTotalBooking = (TextView) bindings[4];
        this.tvTotalEarning = (TextView) bindings[5];
        // Stores this binding on the root so it can be found from the view later.
        setRootTag(root);
        // Sets the single dirty bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough: no variables or observed fields can dirty this binding.
            mDirtyFlags = 0x1L;
        }
        // Schedules a pass for a later frame rather than running executeBindings now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True only between invalidateAll and the next pass, since nothing else sets the flag.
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
        // No field is observed, so no change can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flag is the whole pass, because there is no variable to push into the
        // views. Afterwards hasPendingBindings returns false until invalidateAll runs again.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component through DataBindingUtil, and that component may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is false, root only supplies layout params and the returned view stays
        // detached.
        return (FragmentDashboardBinding) DataBindingUtil.<FragmentDashboardBinding>inflate(inflater, R.layout.fragment_dashboard, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, so the FrameLayout root gets no container layout params before
        // bind checks its tag.
        return bind(inflater.inflate(R.layout.fragment_dashboard, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentDashboardBinding bind(@NonNull View view) {
        // Same tag check as the two-argument bind, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentDashboardBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of fragment_dashboard carries this tag. Any other view, or null, throws.
        if (!"layout/fragment_dashboard_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentDashboardBinding(bindingComponent, view);
    }
}
