/*
 * Binds the home app-bar layout: a root LinearLayout in slot 0 and an AppBarLayout in slot 1 that
 * includes a toolbar layout, whose binding lands in slot 2. Four more views are found by id in
 * slots 3 to 6. The constructor fills the fields, attaches the toolbar binding as contained and
 * calls invalidateAll, which marks this binding and the toolbar dirty and requests a rebind.
 * hasPendingBindings and executeBindings also consult and forward to the toolbar, so a rebind here
 * drives the included toolbar too.
 */
package com.norvotia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norvotia.R;
import com.norvotia.companion.utils.CustomViewPager;

public class AppBarHomeBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit value 1 is set when the toolbar reports a change, and bit value 2 is set by
     * invalidateAll; it is guarded by synchronized (this).
     */
    private long mDirtyFlags;
    @NonNull
    public final RelativeLayout activitySplash;
    @NonNull
    public final FrameLayout flContainer;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final AppBarLayout mboundView1;
    @NonNull
    public final TabLayout tabLayout;
    /**
     * Binding of the included toolbar layout in slot 2; the invalidate, pending and execute paths
     * all reach it.
     */
    @Nullable
    public final ToolbarBinding tool;
    @NonNull
    public final CustomViewPager viewPager;

    static {
        // Seven slots in total; the view in slot 1 includes the "toolbar" layout, and its binding
        // goes into slot 2.
        sIncludes = new IncludedLayouts(7);
        sIncludes.setIncludes(1, new String[]{"toolbar"}, new int[]{2}, new int[]{R.layout.toolbar});
        // Slots 3 to 6 are read by the constructor at the same indices, so this table and the
        // casts must change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.activity_splash, 3);
        sViewsWithIds.put(R.id.flContainer, 4);
        sViewsWithIds.put(R.id.viewPager, 5);
        sViewsWithIds.put(R.id.tab_layout, 6);
    }

    public AppBarHomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field, local id 0, which is the toolbar handled in onFieldChange.
        super(bindingComponent, root, 1);
        // -1 marks every bit dirty until invalidateAll replaces it with 2.
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.activitySplash = (RelativeLayout) bindings[3];
        this.flContainer = (FrameLayout) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (AppBarLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tabLayout = (TabLayout) bindings[6];
        this.tool = (ToolbarBinding) bindings[2];
        setContainedBinding(this.tool);
        // Slot 5 must hold a CustomViewPager, or this cast throws ClassCastException.
        this.viewPager = (CustomViewPager) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 replaces any pending toolbar bit (1) with the invalidate bit.
            this.mDirtyFlags = 2;
        }
        // Cascades the invalidation so the included toolbar rebinds as well.
        this.tool.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Bindings are still pending when only the toolbar is dirty.
        if (this.tool.hasPendingBindings()) {
            return true;
        }
        else
        {
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        switch (localFieldId) {
            case 0:
                changed = onChangeTool((ToolbarBinding) object, fieldId);
                break;
            default:
                changed = false;
                break;
        }
        return changed;
    }

    private boolean onChangeTool(ToolbarBinding Tool, int fieldId) {
        // Only field id 0 sets bit 1 and returns true; any other id reports no change.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes a snapshot and clears it under the lock, so changes marked during the rebind
            // set fresh bits.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings within this rebind.
        executeBindingsOn(this.tool);
    }

    @NonNull
    public static AppBarHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AppBarHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (AppBarHomeBinding) DataBindingUtil.inflate(inflater, R.layout.app_bar_home, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AppBarHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AppBarHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then bind checks the root tag.
        return bind(inflater.inflate(R.layout.app_bar_home, null, false), bindingComponent);
    }

    @NonNull
    public static AppBarHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AppBarHomeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag, or a tag from any other layout, fails this check and ends in the
        // RuntimeException below.
        if ("layout/app_bar_home_0".equals(view.getTag())) {
            return new AppBarHomeBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
