/*
 * Holds typed references to the views of the add-account layout and keeps its included toolbar
 * binding in step with it. The constructor walks the inflated tree once through mapBindings, and
 * the static include and id tables decide which of three slots each view lands in: root, toolbar
 * include and web view. The only state is mDirtyFlags. invalidateAll and toolbar changes set its
 * bits and ask for a rebind, and executeBindings clears them and passes the work on to the
 * toolbar. The static inflate and bind methods create instances, and bind rejects any view whose
 * tag does not name this layout.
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
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.norvotia.R;

public class ActivityAddAccountBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    public final LayoutToolbarWithRightBtnBinding toolbar;
    @NonNull
    public final WebView webView;

    static {
        // Three slots in all: 0 is the root layout, 1 the included toolbar binding and 2 the web
        // view. The same count is passed to mapBindings in the constructor.
        sIncludes = new IncludedLayouts(3);
        // Declares that the view in slot 0 holds one include, layout_toolbar_with_right_btn, whose
        // binding is stored in slot 1.
        sIncludes.setIncludes(0, new String[]{"layout_toolbar_with_right_btn"}, new int[]{1}, new int[]{R.layout.layout_toolbar_with_right_btn});
        sViewsWithIds = new SparseIntArray();
        // Views found by id rather than by include; the web view lands in slot 2, which the
        // constructor casts to WebView.
        sViewsWithIds.put(R.id.webView, 2);
    }

    public ActivityAddAccountBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed local field, id 0, which is the toolbar include dispatched
        // in onFieldChange.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // Every bit is set until invalidateAll, at the end of the constructor, replaces them with
        // the full-refresh bit.
        this.mDirtyFlags = -1;
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag on the root, which bind matched before calling this constructor.
        this.mboundView0.setTag((Object) null);
        this.toolbar = (LayoutToolbarWithRightBtnBinding) bindings[1];
        // Registers the toolbar as a child binding so that its changes reach onFieldChange with
        // local id 0.
        setContainedBinding(this.toolbar);
        this.webView = (WebView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeToolbar((LayoutToolbarWithRightBtnBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeToolbar(LayoutToolbarWithRightBtnBinding Toolbar, int fieldId) {
        // Only field id 0 sets bit 1 and reports the change as handled; any other toolbar field id
        // is ignored and returns false.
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
            // Bit 2 is the full-refresh flag. Plain assignment replaces any pending toolbar bit
            // instead of adding to it.
            this.mDirtyFlags = 2;
        }
        // Invalidates the child as well, so both layouts are rebound on the next pass.
        this.toolbar.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // With no dirty bits here, the answer depends only on the toolbar's own pending state.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Stores nothing and reports every variable id as accepted.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Reading and resetting under the lock means a change that arrives during the pass
            // sets fresh bits for the next one.
            this.mDirtyFlags = 0;
        }
        // The pass only runs the toolbar's pending bindings; no view in this layout is updated
        // here.
        executeBindingsOn(this.toolbar);
    }

    @NonNull
    public static ActivityAddAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityAddAccountBinding) DataBindingUtil.inflate(inflater, R.layout.activity_add_account, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityAddAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and checks the tag through bind, while the overloads that take a
        // root go through DataBindingUtil.inflate.
        return bind(inflater.inflate(R.layout.activity_add_account, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityAddAccountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddAccountBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag or one naming another layout fails this equals check, and the method throws.
        if ("layout/activity_add_account_0".equals(view.getTag())) {
            return new ActivityAddAccountBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
