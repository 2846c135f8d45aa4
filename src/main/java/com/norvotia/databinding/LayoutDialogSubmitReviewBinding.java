/*
 * Binds the views of the layout_dialog_submit_review layout: a rate-now label, a rating bar, a
 * message field and a submit card with its label. Construction maps six views into an array, and
 * the root RelativeLayout stays private. A dirty mask shared under the instance lock records
 * whether invalidateAll has requested a rebind that executeBindings has not yet cleared. Reading
 * the rating or the typed message is left to callers, who use the public fields.
 */
package com.norvotia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvotia.R;

public class LayoutDialogSubmitReviewBinding extends ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_rate_now, 1);
        sViewsWithIds.put(R.id.rating_bar, 2);
        sViewsWithIds.put(R.id.et_message, 3);
        sViewsWithIds.put(R.id.cv_submit, 4);
        sViewsWithIds.put(R.id.tv_submit, 5);
    }

    @NonNull
    public final CardView cvSubmit;
    @NonNull
    public final EditText etMessage;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final AppCompatRatingBar ratingBar;
    @NonNull
    public final TextView tvRateNow;
    @NonNull
    public final TextView tvSubmit;
    /**
     * All bits are set at first, so a pending state exists from the moment the field is
     * initialised.
     */
    private long mDirtyFlags = -1L;

    public LayoutDialogSubmitReviewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.cvSubmit = (CardView) bindings[4];
        this.etMessage = (EditText) bindings[3];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // With the root's tag cleared, a later bind on this same view would throw because the tag
        // no longer matches.
        this.mboundView0.setTag(null);
        this.ratingBar = (AppCompatRatingBar) bindings[2];
        this.tvRateNow = (TextView) bindings[1];
        this.tvSubmit = (TextView) bindings[5];
        // Records this binding on the root so it can be looked up from the view through
        // DataBindingUtil.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        // Sets the flag before requesting the rebind, so the scheduled executeBindings finds work
        // pending.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A nonzero mask means a rebind is outstanding; after executeBindings runs, it is 0
            // and this returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, because the class declares no variable fields; true comes back for
        // every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Observing zero fields, as passed to the super constructor, leaves nothing to react to
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot and the reset happen inside one lock, so an invalidateAll on another
            // thread either lands before the reset and is absorbed, or after it and stays pending.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static LayoutDialogSubmitReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutDialogSubmitReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutDialogSubmitReviewBinding)DataBindingUtil.<LayoutDialogSubmitReviewBinding>inflate(inflater, R.layout.layout_dialog_submit_review, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutDialogSubmitReviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutDialogSubmitReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then relies on bind to confirm that the root tag
        // belongs to this layout.
        return bind(inflater.inflate(R.layout.layout_dialog_submit_review, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutDialogSubmitReviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutDialogSubmitReviewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // For example, binding a view taken from layout_cell_review would compare
        // "layout/layout_cell_review_0" against the expected tag and throw.
        if (!"layout/layout_dialog_submit_review_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutDialogSubmitReviewBinding(bindingComponent, view);
    }
}
