/*
 * Exposes the widgets of the layout_cell_review layout as final typed fields: a profile image,
 * name, price, rating bar, description, and date and time rows. Construction resolves all eleven
 * views in a single mapBindings pass, with the ids table deciding which slot each view fills.
 * After that, the class only tracks whether a rebind is pending. invalidateAll raises the flag,
 * executeBindings lowers it, and hasPendingBindings reports it, all under the instance lock.
 * Callers set view contents themselves through the public fields.
 */
package com.norvotia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatRatingBar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvotia.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LayoutCellReviewBinding extends ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_profile_image, 1);
        sViewsWithIds.put(R.id.layout_location, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.tv_price, 4);
        sViewsWithIds.put(R.id.rating_bar, 5);
        sViewsWithIds.put(R.id.tv_description, 6);
        sViewsWithIds.put(R.id.iv_calendar, 7);
        sViewsWithIds.put(R.id.tv_date, 8);
        sViewsWithIds.put(R.id.iv_time, 9);
        sViewsWithIds.put(R.id.tv_time, 10);
    }

    @NonNull
    public final ImageView ivCalendar;
    @NonNull
    public final CircleImageView ivProfileImage;
    @NonNull
    public final ImageView ivTime;
    @NonNull
    public final LinearLayout layoutLocation;
    @NonNull
    public final LinearLayout mainLayout;
    @NonNull
    public final AppCompatRatingBar ratingBar;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvDescription;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvTime;
    /**
     * -1L sets all bits, so hasPendingBindings is true even before the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public LayoutCellReviewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The root lands in slot 0 and each id from sViewsWithIds lands in its numbered slot; the
        // casts below rely on that numbering matching the view types in the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.ivCalendar = (ImageView) bindings[7];
        this.ivProfileImage = (CircleImageView) bindings[1];
        this.ivTime = (ImageView) bindings[9];
        this.layoutLocation = (LinearLayout) bindings[2];
        this.mainLayout = (LinearLayout) bindings[0];
        // Dropping the layout tag from the root means bind will reject this view from now on,
        // because the tag comparison then sees null.
        this.mainLayout.setTag(null);
        this.ratingBar = (AppCompatRatingBar) bindings[5];
        this.tvDate = (TextView) bindings[8];
        this.tvDescription = (TextView) bindings[6];
        this.tvName = (TextView) bindings[3];
        this.tvPrice = (TextView) bindings[4];
        this.tvTime = (TextView) bindings[10];
        // Stores the binding on the root so DataBindingUtil can return it for this view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Overwrites the mask with one bit rather than OR-ing it in; with a single bit in
                // use, the effect is the same.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The lock pairs with executeBindings, so a clear in progress is never half seen: the
            // result is either still pending or already 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable fields exist to store the value, so every id is reported as accepted and the
        // object is discarded.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observed fields were registered in the super constructor, so there is never a field
        // change to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the mask is the whole effect here; afterwards hasPendingBindings returns
            // false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static LayoutCellReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutCellReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout id ties this binding to R.layout.layout_cell_review; DataBindingUtil builds
        // the instance and the cast restores the concrete type.
        return (LayoutCellReviewBinding)DataBindingUtil.<LayoutCellReviewBinding>inflate(inflater, R.layout.layout_cell_review, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutCellReviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutCellReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent and false for attaching leave the new root detached; bind then runs the
        // same tag check as for any caller-supplied view.
        return bind(inflater.inflate(R.layout.layout_cell_review, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutCellReviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutCellReviewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Passing a view inflated without data binding, or from a different layout, makes the tag
        // mismatch and raises a RuntimeException that names the actual tag.
        if (!"layout/layout_cell_review_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutCellReviewBinding(bindingComponent, view);
    }
}
