/*
 * Gives typed access to the views of the booking-notification screen: name, age, profile image,
 * contact rows, booking date and time, address, and the cancel, job-status and accept buttons. It
 * also keeps the included toolbar binding in step. The constructor maps the inflated tree into 27
 * slots in one pass. The static tables fix which slot each view occupies, and the fields are cast
 * from those slots. mDirtyFlags is the only mutable state. invalidateAll and toolbar field changes
 * set it, executeBindings clears it and forwards the pass to the toolbar, and hasPendingBindings
 * reads it together with the toolbar's state. The static inflate and bind methods are the ways to
 * obtain an instance.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivityBookingNotificationBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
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
    @NonNull
    public final ImageView ivCalendar;
    @NonNull
    public final ImageView ivCall;
    @NonNull
    public final ImageView ivLocation;
    @NonNull
    public final ImageView ivMail;
    @NonNull
    public final CircleImageView ivProfileImage;
    @NonNull
    public final ImageView ivTime;
    @NonNull
    public final LinearLayout lvBookingDate;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    public final LayoutToolbarBinding toolbar;
    @NonNull
    public final TextView tvAbout;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvAge;
    @NonNull
    public final TextView tvBookingDate;
    @NonNull
    public final TextView tvCustomerReview;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvLocation;
    @NonNull
    public final TextView tvMail;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvPhoneNumber;
    @NonNull
    public final TextView tvReadmore;
    @NonNull
    public final TextView tvTime;

    static {
        // 27 slots: 0 is the root layout, 1 the toolbar include, and 2 through 26 the id-mapped
        // views below. The count must equal the one passed to mapBindings.
        sIncludes = new IncludedLayouts(27);
        // The include sits under the view in slot 0, and its binding, made from layout_toolbar, is
        // stored in slot 1.
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1},
                new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        // Each put pins a view id to a fixed slot. For example, tv_name goes to 2, and the
        // constructor reads bindings[2] into tvName. A slot changed here must change in the
        // constructor too.
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.tv_age, 3);
        sViewsWithIds.put(R.id.iv_profile_image, 4);
        sViewsWithIds.put(R.id.tv_customer_review, 5);
        sViewsWithIds.put(R.id.tv_about, 6);
        sViewsWithIds.put(R.id.tv_readmore, 7);
        sViewsWithIds.put(R.id.iv_call, 8);
        sViewsWithIds.put(R.id.tv_phone_number, 9);
        sViewsWithIds.put(R.id.iv_mail, 10);
        sViewsWithIds.put(R.id.tv_mail, 11);
        sViewsWithIds.put(R.id.iv_location, 12);
        sViewsWithIds.put(R.id.tv_location, 13);
        sViewsWithIds.put(R.id.lv_booking_date, 14);
        sViewsWithIds.put(R.id.tv_booking_date, 15);
        sViewsWithIds.put(R.id.iv_calendar, 16);
        sViewsWithIds.put(R.id.tv_date, 17);
        sViewsWithIds.put(R.id.iv_time, 18);
        sViewsWithIds.put(R.id.tv_time, 19);
        sViewsWithIds.put(R.id.tv_address, 20);
        // Each card comes one slot before its button: cancel 21 and 22, job status 23 and 24,
        // accept 25 and 26.
        sViewsWithIds.put(R.id.cv_cancel_booking, 21);
        sViewsWithIds.put(R.id.btn_cancel_booking, 22);
        sViewsWithIds.put(R.id.cv_job_status, 23);
        sViewsWithIds.put(R.id.btn_job_status, 24);
        sViewsWithIds.put(R.id.cv_accept_booking, 25);
        // Slot 26 is the last of the 27 slots, numbered 0 to 26; a view added here needs a new
        // slot and a larger count in both places.
        sViewsWithIds.put(R.id.btn_accept_booking, 26);
    }

    public ActivityBookingNotificationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field, id 0, is reserved for the toolbar include.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds);
        // Starts with every bit set; invalidateAll at the end of the constructor narrows this to
        // bit 2.
        this.mDirtyFlags = -1;
        // Fields are assigned in name order, not slot order. Each index must match the table, or
        // the cast throws ClassCastException, or a field silently holds a different view of the
        // same type.
        this.btnAcceptBooking = (AppCompatButton) bindings[26];
        this.btnCancelBooking = (AppCompatButton) bindings[22];
        this.btnJobStatus = (AppCompatButton) bindings[24];
        this.cvAcceptBooking = (CardView) bindings[25];
        this.cvCancelBooking = (CardView) bindings[21];
        this.cvJobStatus = (CardView) bindings[23];
        this.ivCalendar = (ImageView) bindings[16];
        this.ivCall = (ImageView) bindings[8];
        this.ivLocation = (ImageView) bindings[12];
        this.ivMail = (ImageView) bindings[10];
        // Slot 4 must hold a CircleImageView from the de.hdodenhof library, so the layout has to
        // use that class for iv_profile_image.
        this.ivProfileImage = (CircleImageView) bindings[4];
        this.ivTime = (ImageView) bindings[18];
        // A LinearLayout, not a TextView, although it is in the booking-date group; slot 14 holds
        // the row and slot 15 the text.
        this.lvBookingDate = (LinearLayout) bindings[14];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout tag that bind checked, now that the tree has been mapped.
        this.mboundView0.setTag((Object) null);
        this.toolbar = (LayoutToolbarBinding) bindings[1];
        // Makes the toolbar a child of this binding, so its field changes reach onFieldChange with
        // local id 0.
        setContainedBinding(this.toolbar);
        this.tvAbout = (TextView) bindings[6];
        this.tvAddress = (TextView) bindings[20];
        this.tvAge = (TextView) bindings[3];
        this.tvBookingDate = (TextView) bindings[15];
        this.tvCustomerReview = (TextView) bindings[5];
        this.tvDate = (TextView) bindings[17];
        this.tvLocation = (TextView) bindings[13];
        this.tvMail = (TextView) bindings[11];
        this.tvName = (TextView) bindings[2];
        this.tvPhoneNumber = (TextView) bindings[9];
        this.tvReadmore = (TextView) bindings[7];
        this.tvTime = (TextView) bindings[19];
        // Attaches this binding to the root view, so the root can later be looked up to find this
        // binding.
        setRootTag(root);
        // Sets the full-refresh bit on this binding and the toolbar and schedules the first pass.
        invalidateAll();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar, is observed; any other id returns false and marks
        // nothing dirty.
        switch (localFieldId) {
            case 0:
                return onChangeToolbar((LayoutToolbarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeToolbar(LayoutToolbarBinding Toolbar, int fieldId) {
        // Field id 0 sets bit 1 and returns true. Other field ids leave the flags unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 replaces bit 1 if it was pending, since a full refresh covers it.
            this.mDirtyFlags = 2;
        }
        // The toolbar is invalidated separately because its flags are kept in its own binding.
        this.toolbar.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checked under the same lock that writes the flags, then the toolbar is asked if
            // nothing is pending here.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.toolbar.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * No variable is stored; every id returns true.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are captured and zeroed together, so a change made during the pass is kept
            // for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Only the toolbar's bindings run; none of the 27 mapped views is updated here.
        executeBindingsOn(this.toolbar);
    }

    @NonNull
    public static ActivityBookingNotificationBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBookingNotificationBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup root, boolean attachToRoot,
                                                             @Nullable DataBindingComponent bindingComponent) {
        return (ActivityBookingNotificationBinding) DataBindingUtil
                .inflate(inflater, R.layout.activity_booking_notification, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityBookingNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBookingNotificationBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then goes through bind, so a layout whose root lacks
        // the expected tag throws.
        return bind(inflater.inflate(R.layout.activity_booking_notification, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityBookingNotificationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBookingNotificationBinding bind(@NonNull View view,
                                                          @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, including null, makes the method throw; the message includes the tag that
        // was found.
        if ("layout/activity_booking_notification_0".equals(view.getTag())) {
            return new ActivityBookingNotificationBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
