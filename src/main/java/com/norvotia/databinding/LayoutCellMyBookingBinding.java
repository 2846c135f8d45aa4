/*
 * Exposes the views of the layout_cell_my_booking layout: a profile image, a name, a location,
 * date and time rows with icons, a booking-status card, and message and call icons in an end
 * layout. Fifteen slots are resolved in one mapBindings pass. Unlike the other bindings here, the
 * root is public as mainLayout rather than held in a private field. With no variables or observed
 * objects, dirty tracking is a single 0x1 bit that invalidateAll sets and executeBindings clears.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvotia.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LayoutCellMyBookingBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Null because this layout includes no other layouts.
        sIncludes = null;
        // Ids map to slots 1 to 14. The root takes slot 0 by position, so mainLayout is absent
        // from this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_profile_image, 1);
        sViewsWithIds.put(R.id.layout_location, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.iv_location, 4);
        sViewsWithIds.put(R.id.tv_location, 5);
        sViewsWithIds.put(R.id.iv_calendar, 6);
        sViewsWithIds.put(R.id.tv_date, 7);
        sViewsWithIds.put(R.id.iv_time, 8);
        sViewsWithIds.put(R.id.tv_time, 9);
        sViewsWithIds.put(R.id.cv_booking_status, 10);
        sViewsWithIds.put(R.id.tv_booking_status, 11);
        sViewsWithIds.put(R.id.end_layout, 12);
        sViewsWithIds.put(R.id.iv_message, 13);
        sViewsWithIds.put(R.id.iv_call, 14);
    }

    /**
     * All bits are set until the constructor's invalidateAll narrows the value to 0x1.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final CardView cvBookingStatus;
    @NonNull
    public final LinearLayout endLayout;
    @NonNull
    public final ImageView ivCalendar;
    @NonNull
    public final ImageView ivCall;
    @NonNull
    public final ImageView ivLocation;
    @NonNull
    public final ImageView ivMessage;
    @NonNull
    public final CircleImageView ivProfileImage;
    @NonNull
    public final ImageView ivTime;
    @NonNull
    public final LinearLayout layoutLocation;
    @NonNull
    public final LinearLayout mainLayout;
    @NonNull
    public final TextView tvBookingStatus;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvLocation;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvTime;

    public LayoutCellMyBookingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fifteen slots: the root plus fourteen id-mapped views. Each cast below must match the
        // widget type declared at that slot, or construction throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.cvBookingStatus = (CardView) bindings[10];
        this.endLayout = (LinearLayout) bindings[12];
        this.ivCalendar = (ImageView) bindings[6];
        this.ivCall = (ImageView) bindings[14];
        this.ivLocation = (ImageView) bindings[4];
        this.ivMessage = (ImageView) bindings[13];
        this.ivProfileImage = (CircleImageView) bindings[1];
        this.ivTime = (ImageView) bindings[8];
        this.layoutLocation = (LinearLayout) bindings[2];
        // The root, slot 0, is exposed publicly, and its marker tag is cleared after bind() has
        // checked it, so a second bind() on the same view fails.
        this.mainLayout = (LinearLayout) bindings[0];
        this.mainLayout.setTag(null);
        this.tvBookingStatus = (TextView) bindings[11];
        this.tvDate = (TextView) bindings[7];
        this.tvLocation = (TextView) bindings[5];
        this.tvName = (TextView) bindings[3];
        this.tvTime = (TextView) bindings[9];
        // Links this binding to the root view, and invalidateAll then schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the only dirty bit, and requestRebind queues the pass that clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // No child bindings exist, so only the local flag is checked.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        // Accepts every variableId and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears under the lock. No binding expressions read the snapshot, so the
        // pass only drops the pending state.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static LayoutCellMyBookingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutCellMyBookingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates layout_cell_my_booking, attaches it to root only if
        // attachToRoot is true, and builds this class for the inflated view.
        return (LayoutCellMyBookingBinding) DataBindingUtil.<LayoutCellMyBookingBinding>inflate(inflater, R.layout.layout_cell_my_booking, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutCellMyBookingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutCellMyBookingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the row is never attached here, and then runs bind's tag
        // check.
        return bind(inflater.inflate(R.layout.layout_cell_my_booking, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutCellMyBookingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutCellMyBookingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A tag that is not exactly this layout's marker, such as the null left by an earlier
        // bind, throws a RuntimeException that names the tag found.
        if (!"layout/layout_cell_my_booking_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutCellMyBookingBinding(bindingComponent, view);
    }
}
