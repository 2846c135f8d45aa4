/*
 * Gives callers typed references to the views of the layout_cell_notification layout, so they need
 * no findViewById lookups. Every inflate and bind path ends in the constructor. The constructor
 * maps the view tree into an array once and copies each slot into a final field. A dirty mask,
 * guarded by the instance lock, is shared by invalidateAll (sets it and requests a rebind),
 * executeBindings (clears it) and hasPendingBindings (reads it). No values are pushed into the
 * views, so the fields serve only as access to the widgets.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.norvotia.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LayoutCellNotificationBinding extends ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.swipe_layout, 1);
        sViewsWithIds.put(R.id.delete_layout, 2);
        sViewsWithIds.put(R.id.ivProfileImage, 3);
        sViewsWithIds.put(R.id.lv_message, 4);
        sViewsWithIds.put(R.id.tv_name, 5);
        sViewsWithIds.put(R.id.tv_message, 6);
        sViewsWithIds.put(R.id.tv_time, 7);
        sViewsWithIds.put(R.id.cvCancelBooking, 8);
        sViewsWithIds.put(R.id.btnCancelBooking, 9);
    }

    @NonNull
    public final AppCompatButton btnCancelBooking;
    @NonNull
    public final CardView cvCancelBooking;
    @NonNull
    public final FrameLayout deleteLayout;
    @NonNull
    public final CircleImageView ivProfileImage;
    @NonNull
    public final LinearLayout lvMessage;
    @NonNull
    public final LinearLayout mainLayout;
    @NonNull
    public final SwipeRevealLayout swipeLayout;
    @NonNull
    public final TextView tvMessage;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvTime;
    /**
     * Starts with every bit set, so a new binding reports pending work until its first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public LayoutCellNotificationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each index below must match the slot given in sViewsWithIds; a wrong index casts a
        // different view and throws ClassCastException here.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.btnCancelBooking = (AppCompatButton) bindings[9];
        this.cvCancelBooking = (CardView) bindings[8];
        this.deleteLayout = (FrameLayout) bindings[2];
        this.ivProfileImage = (CircleImageView) bindings[3];
        this.lvMessage = (LinearLayout) bindings[4];
        this.mainLayout = (LinearLayout) bindings[0];
        // Clears the root's layout tag once it has been mapped, so a second bind on the same view
        // fails the tag check instead of creating another binding.
        this.mainLayout.setTag(null);
        this.swipeLayout = (SwipeRevealLayout) bindings[1];
        this.tvMessage = (TextView) bindings[6];
        this.tvName = (TextView) bindings[5];
        this.tvTime = (TextView) bindings[7];
        // Attaches this binding to the root view so DataBindingUtil.getBinding can find it from
        // the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Any nonzero value means work is pending; 0x1 is the only bit this class uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // There are no child bindings to ask, so the answer comes from this mask alone: 0x1
            // after construction gives true, and 0 after executeBindings gives false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The class has no variable fields, so the argument is dropped and true is returned for
        // any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor was given zero observed fields, so returning false means a field
        // change never schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing under the lock used by invalidateAll makes the two steps
            // atomic; an invalidate that arrives after the clear keeps its bit set for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static LayoutCellNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutCellNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and adds it to root only when attachToRoot is true;
        // otherwise root only supplies layout params.
        return (LayoutCellNotificationBinding)DataBindingUtil.<LayoutCellNotificationBinding>inflate(inflater, R.layout.layout_cell_notification, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutCellNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutCellNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root element's layout_ attributes are not resolved, and
        // then passes through bind for the tag check.
        return bind(inflater.inflate(R.layout.layout_cell_notification, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutCellNotificationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutCellNotificationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must still carry this layout's tag. A view from layout_cell_review carries
        // "layout/layout_cell_review_0" and throws here, and so does a view that is already bound,
        // because its tag was cleared to null.
        if (!"layout/layout_cell_notification_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutCellNotificationBinding(bindingComponent, view);
    }
}
