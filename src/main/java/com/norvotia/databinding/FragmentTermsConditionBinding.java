/*
 * Wraps an inflated fragment_terms_condition tree, holding its terms text view and the binding of
 * an included layout_toolbar that the constructor registers as contained. The two bindings are
 * tied together. invalidateAll and hasPendingBindings forward to the toolbar. onChangeToolbar sets
 * bit 0x1 when the toolbar reports a change. executeBindings runs the toolbar's pending work.
 * mDirtyFlags is the only mutable state, and each access to it holds the instance lock. Instances
 * come from bind(), which demands the root tag, or from DataBindingUtil in the four-argument
 * inflate.
 */
package com.norvotia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.norvotia.R;

/**
 * Holds the views of fragment_terms_condition and the included layout_toolbar binding. It declares
 * no variables, so a binding pass only forwards to the include.
 */
public class FragmentTermsConditionBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // 3 slots: 0 is the root, 1 toolbar, 2 the id view.
        sIncludes = new IncludedLayouts(3);
        // Declares the include on slot 0, the root: the toolbar binding fills slot 1 and is
        // created from R.layout.layout_toolbar.
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        // tv_terms takes slot 2, after the include's slot, and the constructor reads the same
        // index.
        sViewsWithIds.put(R.id.tv_terms, 2);
    }

    /**
     * Starts as -1 with all bits set, so the binding counts as pending until invalidateAll narrows
     * it to 0x2.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * The methods below call this field directly, so they rely on mapBindings having filled slot
     * 1.
     */
    @Nullable
    public final LayoutToolbarBinding toolbar;
    @NonNull
    public final AppCompatTextView tvTerms;

    public FragmentTermsConditionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed local field. Index 0 is the toolbar, which is what the
        // switch in onFieldChange expects.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The marker tag is cleared once the views are found, so bind() on this view again throws.
        this.mboundView0.setTag(null);
        this.toolbar = (LayoutToolbarBinding) bindings[1];
        // Makes this binding the container of the toolbar binding, so the toolbar's rebind
        // requests go through this root.
        setContainedBinding(this.toolbar);
        this.tvTerms = (AppCompatTextView) bindings[2];
        setRootTag(root);
        // Runs last because it calls toolbar.invalidateAll(), which needs the field assigned
        // above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 requests a full rebind; 0x1 toolbar marks changes.
            mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full rebind refreshes the toolbar's views as well as
        // this root's.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent can still be pending because of its child. For example, flags of 0 with a
        // dirty toolbar return true.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so any id is accepted and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar, is known here. Any other id falls through and returns
        // false.
        switch (localFieldId) {
            case 0:
                return onChangeToolbar((LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbar(LayoutToolbarBinding Toolbar, int fieldId) {
        // field id 0 stands for a change of the whole included binding
        if (fieldId == 0) {
            synchronized (this) {
                // OR keeps any pending 0x2 from invalidateAll, so flags of 0x2 become 0x3.
                mDirtyFlags |= 0x1L;
            }
            // Returning true tells the caller that this change dirtied the binding.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing happen together under the lock, so a flag set during the pass is
        // kept for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs outside the lock and makes the toolbar execute its own pending bindings within this
        // pass.
        executeBindingsOn(toolbar);
    }

    @NonNull
    public static FragmentTermsConditionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTermsConditionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentTermsConditionBinding) DataBindingUtil.<FragmentTermsConditionBinding>inflate(inflater, R.layout.fragment_terms_condition, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentTermsConditionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTermsConditionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent, so bind() receives the bare root and checks its tag.
        return bind(inflater.inflate(R.layout.fragment_terms_condition, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentTermsConditionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTermsConditionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of fragment_terms_condition carries this tag. Any other view, or null, throws.
        if (!"layout/fragment_terms_condition_0".equals(view.getTag())) {
            // The message carries the tag actually found, which may be null.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTermsConditionBinding(bindingComponent, view);
    }
}
