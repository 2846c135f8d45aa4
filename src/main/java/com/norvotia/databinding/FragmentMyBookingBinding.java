/*
 * Binds the my-booking list layout, exposing its container, empty-state image, list and refresh
 * views as fields and handing all rebinding to an embedded toolbar binding. The constructor fills
 * a six-slot array through mapBindings using the static include and id tables, links the toolbar
 * as a contained binding and marks everything dirty. After that, a toolbar change sets a dirty
 * bit, and executeBindings clears the bits and runs the toolbar's bindings.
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

public class FragmentMyBookingBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final FrameLayout bookingContainer;
    @NonNull
    public final ImageView ivNoDataAvailable;
    @NonNull
    public final RecyclerView rvMyBooking;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    /**
     * Binding of the included toolbar, taken from slot 2; the invalidate, pending-check and
     * execute methods all call into it.
     */
    @Nullable
    public final LayoutToolbarBinding toolbar;
    @NonNull
    private final LinearLayout toolbarContainer;
    /**
     * Pending-work bits, guarded by this: value 1 for a toolbar change, value 2 for full
     * invalidation. -1 holds every bit until invalidateAll sets 2.
     */
    private long mDirtyFlags = -1;

    static {
        // Six slots: root at 0, toolbar container at 1, toolbar binding at 2 (from the include
        // inside slot 1), and three id-mapped views at 3 to 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, new String[]{"layout_toolbar"}, new int[]{2}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_no_data_available, 3);
        sViewsWithIds.put(R.id.swipe_refresh, 4);
        sViewsWithIds.put(R.id.rv_my_booking, 5);
    }

    public FragmentMyBookingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field, the toolbar, which onFieldChange handles as id 0.
        super(bindingComponent, root, 1);
        // For example, R.id.rv_my_booking is mapped to 5 in the table, so bindings[5] becomes
        // rvMyBooking below.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.bookingContainer = (FrameLayout) bindings[0];
        // Layout tags on the root and on the toolbar container are cleared once they have been
        // read.
        this.bookingContainer.setTag(null);
        this.ivNoDataAvailable = (ImageView) bindings[3];
        this.toolbarContainer = (LinearLayout) bindings[1];
        this.toolbarContainer.setTag(null);
        this.rvMyBooking = (RecyclerView) bindings[5];
        this.swipeRefresh = (SwipeRefreshLayout) bindings[4];
        this.toolbar = (LayoutToolbarBinding) bindings[2];
        // Makes the toolbar a child binding whose rebinds run with this one.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets only the invalidation bit (2), then resets the toolbar and schedules a rebind.
            this.mDirtyFlags = 2;
        }
        this.toolbar.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        boolean pending = true;
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // With clean flags of its own, this binding reports pending only if the toolbar still has
        // work.
        if (!this.toolbar.hasPendingBindings()) {
            pending = false;
        }
        return pending;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are kept; every id is accepted and ignored.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeToolbar((LayoutToolbarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeToolbar(LayoutToolbarBinding Toolbar, int fieldId) {
        // Only field id 0 marks a change; after invalidation the flags go from 2 to 3.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Read and reset under the lock so changes that arrive during the bind are not lost.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.toolbar);
    }

    @NonNull
    public static FragmentMyBookingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMyBookingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Relies on DataBindingUtil returning this class for the fragment_my_booking layout id.
        return (FragmentMyBookingBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_my_booking, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentMyBookingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMyBookingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_my_booking, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentMyBookingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMyBookingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, including null, throws instead of binding the wrong layout.
        if ("layout/fragment_my_booking_0".equals(view.getTag())) {
            return new FragmentMyBookingBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
