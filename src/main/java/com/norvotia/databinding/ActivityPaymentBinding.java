/*
 * Binds the views of the payment screen: a Stripe CardMultilineWidget for card entry, a save-card
 * card and its label, and an included toolbar. The constructor maps the inflated tree into five
 * slots, and the include and id tables say where each view goes. mDirtyFlags tracks pending work.
 * invalidateAll sets the full-refresh bit, a toolbar field change sets bit 1, and executeBindings
 * clears both and runs the toolbar's bindings. Instances come from the static inflate and bind
 * methods, and bind throws unless the view's tag names this layout.
 */
package com.norvotia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.norvotia.R;
import com.stripe.android.view.CardMultilineWidget;

public class ActivityPaymentBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    public final CardMultilineWidget cardInputWidget;
    @NonNull
    public final CardView cvSaveCard;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    public final LayoutToolbarBinding toolbar;
    @NonNull
    public final AppCompatTextView tvSaveCard;

    static {
        // Five slots: 0 root, 1 toolbar include, then 2 card input widget, 3 save-card card and 4
        // save-card text.
        sIncludes = new IncludedLayouts(5);
        // The include under slot 0 is built from layout_toolbar and its binding is stored in slot
        // 1.
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1},
                new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        // Slot 2 is cast to CardMultilineWidget, so the view with id card_input_widget must be
        // that Stripe class.
        sViewsWithIds.put(R.id.card_input_widget, 2);
        sViewsWithIds.put(R.id.cv_save_card, 3);
        sViewsWithIds.put(R.id.tv_save_card, 4);
    }

    public ActivityPaymentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves one observed local field, id 0, for the toolbar.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // All bits stay set only until invalidateAll at the end of the constructor assigns 2.
        this.mDirtyFlags = -1;
        // Each index matches a slot in the id table, for example 3 for cv_save_card; if they
        // differ, the cast fails or picks up the wrong view.
        this.cardInputWidget = (CardMultilineWidget) bindings[2];
        this.cvSaveCard = (CardView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the layout tag that bind matched, now that mapping is done.
        this.mboundView0.setTag((Object) null);
        this.toolbar = (LayoutToolbarBinding) bindings[1];
        // Registers the toolbar as a child, which routes its changes to onFieldChange with local
        // id 0.
        setContainedBinding(this.toolbar);
        this.tvSaveCard = (AppCompatTextView) bindings[4];
        // Stores this binding on the root view so the root can later be resolved back to it.
        setRootTag(root);
        invalidateAll();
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
        // Field id 0 marks bit 1 and reports the change handled; other ids return false.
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
            // The full-refresh bit replaces any pending toolbar bit rather than being ORed in.
            this.mDirtyFlags = 2;
        }
        // The toolbar holds its own flags, so it must be invalidated separately.
        this.toolbar.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding has no dirty bits; the result then mirrors the toolbar.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Accepts every variable id without storing anything.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Captured and reset in one locked step, so a change during the pass is kept for the
            // next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Only the toolbar's pending bindings run; the card widget and save-card views are not
        // updated here.
        executeBindingsOn(this.toolbar);
    }

    @NonNull
    public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                 boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                 boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityPaymentBinding) DataBindingUtil
                .inflate(inflater, R.layout.activity_payment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable DataBindingComponent bindingComponent) {
        // No parent and no attachment; the tag check in bind decides whether this returns or
        // throws.
        return bind(inflater.inflate(R.layout.activity_payment, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityPaymentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPaymentBinding bind(@NonNull View view,
                                              @Nullable DataBindingComponent bindingComponent) {
        // A missing tag or a tag from another layout fails here, and the exception message shows
        // the tag that was found.
        if ("layout/activity_payment_0".equals(view.getTag())) {
            return new ActivityPaymentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
