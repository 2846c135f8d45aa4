/*
 * Binds the booking-detail layout, exposing its location, date, time and address views and three
 * card-wrapped action buttons as fields. It also coordinates two embedded bindings: a toolbar and
 * a profile header. The constructor fills a 19-slot array, links both embedded bindings and marks
 * everything dirty. Each embedded binding owns one dirty bit and full invalidation sets a third;
 * executeBindings clears all of them and runs the toolbar's bindings, then the header's.
 */
package com.norvotia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvotia.R;

public class FragmentMyBookingDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final AppCompatButton btnAcceptBooking;
    @NonNull
    public final AppCompatButton btnCancelBooking;
    @NonNull
    public final AppCompatButton btnJobStatus;
    @NonNull
    public final CardView cvAcceptBooking;
    @NonNull
    public final CardView cvCancelBooking;
    @NonNull
    public final CardView cvJobStatus;
    /**
     * Slot 1, the layout that holds the profile header include; it is private and only has its tag
     * cleared.
     */
    @NonNull
    private final LinearLayout contentLayout;
    @NonNull
    public final ImageView ivCalendar;
    @NonNull
    public final ImageView ivLocation;
    @NonNull
    public final ImageView ivTime;
    @NonNull
    public final LinearLayout lvBookingDate;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Included toolbar binding from slot 2, watched as local field 1.
     */
    @Nullable
    public final LayoutToolbarBinding toolbar;
    /**
     * Included profile header binding from slot 3, watched as local field 0.
     */
    @Nullable
    public final LayoutProfileTopLayoutBinding topLayout;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvBookingDate;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvLocation;
    @NonNull
    public final TextView tvTime;
    /**
     * Pending-work bits guarded by this: 1 for a header change, 2 for a toolbar change and 4 for
     * full invalidation; -1 sets every bit until invalidateAll runs.
     */
    private long mDirtyFlags = -1;

    static {
        // 19 slots: root at 0, content layout at 1, toolbar at 2, header at 3, and the id-mapped
        // views at 4 to 18.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        // The header include sits inside slot 1, the content layout, and its binding lands in slot
        // 3.
        sIncludes.setIncludes(1, new String[]{"layout_profile_top_layout"}, new int[]{3}, new int[]{R.layout.layout_profile_top_layout});
        // The toolbar include sits directly in the root, slot 0, and its binding lands in slot 2.
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{2}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_location, 4);
        sViewsWithIds.put(R.id.tv_location, 5);
        sViewsWithIds.put(R.id.lv_booking_date, 6);
        sViewsWithIds.put(R.id.tv_booking_date, 7);
        sViewsWithIds.put(R.id.iv_calendar, 8);
        sViewsWithIds.put(R.id.tv_date, 9);
        sViewsWithIds.put(R.id.iv_time, 10);
        sViewsWithIds.put(R.id.tv_time, 11);
        sViewsWithIds.put(R.id.tv_address, 12);
        sViewsWithIds.put(R.id.cv_cancel_booking, 13);
        sViewsWithIds.put(R.id.btn_cancel_booking, 14);
        sViewsWithIds.put(R.id.cv_job_status, 15);
        sViewsWithIds.put(R.id.btn_job_status, 16);
        sViewsWithIds.put(R.id.cv_accept_booking, 17);
        sViewsWithIds.put(R.id.btn_accept_booking, 18);
    }

    public FragmentMyBookingDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observed local fields: 0 for the header and 1 for the toolbar, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 2);
        // For example, R.id.btn_accept_booking maps to 18 in the table, so bindings[18] becomes
        // btnAcceptBooking below.
        Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.btnAcceptBooking = (AppCompatButton) bindings[18];
        this.btnCancelBooking = (AppCompatButton) bindings[14];
        this.btnJobStatus = (AppCompatButton) bindings[16];
        this.cvAcceptBooking = (CardView) bindings[17];
        this.cvCancelBooking = (CardView) bindings[13];
        this.cvJobStatus = (CardView) bindings[15];
        this.ivCalendar = (ImageView) bindings[8];
        this.ivLocation = (ImageView) bindings[4];
        this.ivTime = (ImageView) bindings[10];
        this.lvBookingDate = (LinearLayout) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag is cleared after mapping, and so is the content layout's below.
        this.mboundView0.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.toolbar = (LayoutToolbarBinding) bindings[2];
        setContainedBinding(this.toolbar);
        this.topLayout = (LayoutProfileTopLayoutBinding) bindings[3];
        // Both embedded bindings are linked as children, so their rebinds run as part of this
        // binding's rebinds.
        setContainedBinding(this.topLayout);
        this.tvAddress = (TextView) bindings[12];
        this.tvBookingDate = (TextView) bindings[7];
        this.tvDate = (TextView) bindings[9];
        this.tvLocation = (TextView) bindings[5];
        this.tvTime = (TextView) bindings[11];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 4 sets only the invalidation bit; if both children then report changes, the flags
            // become 4 | 1 | 2 = 7.
            this.mDirtyFlags = 4;
        }
        this.toolbar.invalidateAll();
        // Both embedded bindings are reset before this binding schedules its own rebind.
        this.topLayout.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either embedded binding makes this binding pending, even when its own
        // flags are 0.
        if (this.toolbar.hasPendingBindings() || this.topLayout.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are kept; every id and value is ignored and reported as handled.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch ties each local field id to one embedded binding; any other id reports no
        // change.
        switch (localFieldId) {
            case 0:
                return onChangeTopLayout((LayoutProfileTopLayoutBinding) object, fieldId);
            case 1:
                return onChangeToolbar((LayoutToolbarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeTopLayout(LayoutProfileTopLayoutBinding TopLayout, int fieldId) {
        // Only field id 0 counts; any other field id leaves the flags alone and returns false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // The header owns bit value 1.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeToolbar(LayoutToolbarBinding Toolbar, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // The toolbar owns bit value 2, so a change from each embedded binding stays separate
            // from the other's.
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Read and reset under the lock so changes that arrive during the bind mark the
            // binding dirty again.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The toolbar's pending bindings run before the header's.
        executeBindingsOn(this.toolbar);
        executeBindingsOn(this.topLayout);
    }

    @NonNull
    public static FragmentMyBookingDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMyBookingDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Relies on DataBindingUtil returning this class for the fragment_my_booking_detail layout
        // id.
        return (FragmentMyBookingDetailBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_my_booking_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentMyBookingDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMyBookingDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds directly, so the tag check in bind applies.
        return bind(inflater.inflate(R.layout.fragment_my_booking_detail, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentMyBookingDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMyBookingDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's tag is bound; any other tag, including null,
        // throws with the found tag in the message.
        if ("layout/fragment_my_booking_detail_0".equals(view.getTag())) {
            return new FragmentMyBookingDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
