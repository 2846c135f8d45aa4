/*
 * Binds the dashboard booking fragment's layout to typed view fields, with no layout variables to
 * bind. The static tables tell mapBindings which array slot each tagged view, the included toolbar
 * layout and each id-bearing view lands in, and the constructor casts those slots into final
 * fields. A long of dirty bits, guarded by synchronizing on this, records pending work:
 * invalidateAll and toolbar changes set bits, and executeBindings clears them and passes the
 * rebind on to the toolbar binding. The static inflate and bind methods are the ways an instance
 * gets built.
 */
package com.norvotia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norvotia.R;

public class FragmentDashboardBookingBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final FrameLayout dashboardBookingContainer;
    @NonNull
    public final ImageView ivNoDataAvailable;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    public final RecyclerView rvMyBooking;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @Nullable
    public final LayoutToolbarBinding toolbar;
    /**
     * Pending-rebind bits: value 1 is set when the included toolbar reports a change, value 2 by
     * invalidateAll, and zero means nothing is pending.
     */
    private long mDirtyFlags;

    public FragmentDashboardBookingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 declares one observed local field, the toolbar binding, which reaches
        // onFieldChange as localFieldId 0.
        super(bindingComponent, root, 1);
        // Starts with all bits set; the invalidateAll call at the end of the constructor then
        // replaces this with 2.
        this.mDirtyFlags = -1L;
        // Fills a 6-slot array: slot 0 is the root, slot 1 the tagged LinearLayout, slot 2 the
        // toolbar binding included under it, and slots 3 to 5 the views listed by id in
        // sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.dashboardBookingContainer = (FrameLayout) bindings[0];
        // Clears the binding tag the layout put on this view now that it has been mapped.
        this.dashboardBookingContainer.setTag(null);
        this.ivNoDataAvailable = (ImageView) bindings[3];
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.rvMyBooking = (RecyclerView) bindings[5];
        this.swipeRefresh = (SwipeRefreshLayout) bindings[4];
        this.toolbar = (LayoutToolbarBinding) bindings[2];
        // Registers the toolbar binding as a child so it is treated as part of this binding.
        this.setContainedBinding(this.toolbar);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Sets the flags to 2 before cascading to the toolbar and scheduling executeBindings, so the
     * scheduled pass sees the new bits.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        this.toolbar.invalidateAll();
        this.requestRebind();
    }

    /**
     * True when this binding's own flags are nonzero or the toolbar still has pending work; the
     * lock covers only the read of mDirtyFlags.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.toolbar.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeToolbar((LayoutToolbarBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Example: after invalidateAll the flags are 2; a toolbar change with fieldId 0 ORs in 1,
     * giving 3, and returns true; any other fieldId leaves the flags alone and returns false.
     */
    private boolean onChangeToolbar(LayoutToolbarBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Reads and zeroes the flags under one lock, so changes that arrive during the pass set fresh
     * bits for the next one; the only work done is rebinding the toolbar.
     */
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        executeBindingsOn(this.toolbar);
    }

    @NonNull
    public static FragmentDashboardBookingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentDashboardBookingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentDashboardBookingBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_dashboard_booking, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentDashboardBookingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentDashboardBookingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent, the layout is inflated unattached and handed straight to bind.
        return bind(inflater.inflate(R.layout.fragment_dashboard_booking, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static FragmentDashboardBookingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentDashboardBookingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the layout's root view carries this tag; any other view, or an untagged one, throws
        // before a binding is built.
        if (!"layout/fragment_dashboard_booking_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentDashboardBookingBinding(bindingComponent, view);
        }
    }

    static {
        // Six slots, matching the count passed to mapBindings; the include is declared inside slot
        // 1 and fills slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, new String[]{"layout_toolbar"}, new int[]{2}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_no_data_available, 3);
        sViewsWithIds.put(R.id.swipe_refresh, 4);
        sViewsWithIds.put(R.id.rv_my_booking, 5);
    }
}
