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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvotia.R;

/**
 * Holds the views of layout_tab_nav_drawer. It declares no variables, so a binding pass only clears
 * its dirty flag.
 */
public class LayoutTabNavDrawerBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // 3 slots: 0 is the root, 1 to 2 the id views.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_tab, 1);
        sViewsWithIds.put(R.id.iv_text, 2);
    }

    private long mDirtyFlags = -1;
    @NonNull
    public final ImageView ivTab;
    @NonNull
    public final TextView ivText;
    @NonNull
    private final LinearLayout mboundView0;

    public LayoutTabNavDrawerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.ivTab = (ImageView) bindings[1];
        this.ivText = (TextView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The marker tag is cleared once the views are found, so bind() on this view again throws.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough: no variables or observed fields can dirty this binding.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static LayoutTabNavDrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutTabNavDrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutTabNavDrawerBinding) DataBindingUtil.<LayoutTabNavDrawerBinding>inflate(inflater, R.layout.layout_tab_nav_drawer, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutTabNavDrawerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutTabNavDrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent, the root's layout_ attributes from XML are ignored.
        return bind(inflater.inflate(R.layout.layout_tab_nav_drawer, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutTabNavDrawerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutTabNavDrawerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of layout_tab_nav_drawer carries this tag. Any other view, or null, throws.
        if (!"layout/layout_tab_nav_drawer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutTabNavDrawerBinding(bindingComponent, view);
    }
}
