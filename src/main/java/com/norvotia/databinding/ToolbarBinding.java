package com.norvotia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvotia.R;

/**
 * Holds the views of toolbar and the included header_home binding. It declares no variables, so a
 * binding pass only forwards to the include.
 */
public class ToolbarBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // 2 slots: 0 is the root, 1 header.
        sIncludes = new IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[]{"header_home"}, new int[]{1}, new int[]{R.layout.header_home});
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1;
    @Nullable
    public final HeaderHomeBinding header;
    @NonNull
    public final Toolbar toolbar;

    public ToolbarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.header = (HeaderHomeBinding) bindings[1];
        setContainedBinding(this.header);
        this.toolbar = (Toolbar) bindings[0];
        // The marker tag is cleared once the views are found, so bind() on this view again throws.
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 requests a full rebind; 0x1 header marks changes.
            mDirtyFlags = 0x2L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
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
        switch (localFieldId) {
            case 0:
                return onChangeHeader((HeaderHomeBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHeader(HeaderHomeBinding Header, int fieldId) {
        // field id 0 stands for a change of the whole included binding
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(header);
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ToolbarBinding) DataBindingUtil.<ToolbarBinding>inflate(inflater, R.layout.toolbar, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent, the root's layout_ attributes from XML are ignored.
        return bind(inflater.inflate(R.layout.toolbar, null, false), bindingComponent);
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of toolbar carries this tag. Any other view, or null, throws.
        if (!"layout/toolbar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ToolbarBinding(bindingComponent, view);
    }
}
