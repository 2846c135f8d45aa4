/*
 * Finds the tutorial screen's views once: a ViewPager, a TabLayout and a skip Button under a
 * RelativeLayout root. The constructor gets these views from mapBindings, which walks the inflated
 * tree using the id table, and keeps them in final fields. It then runs invalidateAll, which sets
 * a single dirty bit and schedules a pass. executeBindings only clears that bit, since the layout
 * has no expressions. Instances come from bind or inflate, which check the root's layout tag
 * first.
 */
package com.norvotia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.norvotia.R;

/**
 * Holds the views of activity_modified_tutorial. It declares no variables, so a binding pass only
 * clears its dirty flag.
 */
public class ActivityModifiedTutorialBinding extends ViewDataBinding {

    /**
     * Slot tables shared by all instances, filled once in the static block. There are no includes
     * here, so sIncludes stays null.
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // 4 slots: 0 is the root, 1 to 3 the id views.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The pager, tabs and skip button take slots 1, 2 and 3. The constructor's casts read
        // these same slots.
        sViewsWithIds.put(R.id.view_pager, 1);
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.btn_skip, 3);
    }

    /**
     * Starts at -1, all bits set, so the binding reads as dirty until invalidateAll sets it to
     * 0x1.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final Button btnSkip;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager viewPager;

    public ActivityModifiedTutorialBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means no local fields are watched, so onFieldChange is never given a field to
        // handle.
        super(bindingComponent, root, 0);
        // The array length, 4, must be one more than the highest slot in the id table (3).
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // The fields are assigned in name order, not slot order, so btnSkip reads slot 3 first.
        this.btnSkip = (Button) bindings[3];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The marker tag is cleared once the views are found, so bind() on this view again throws.
        this.mboundView0.setTag(null);
        this.tabLayout = (TabLayout) bindings[2];
        // The field is typed as a plain ViewPager, so the cast needs only that type at slot 1.
        this.viewPager = (ViewPager) bindings[1];
        setRootTag(root);
        // Must come last, after every final field is set, so the first pass sees a complete
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough: no variables or observed fields can dirty this binding.
            mDirtyFlags = 0x1L;
        }
        // Schedules the pass that clears the flag, rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // After the first pass clears the flag, this stays false until invalidateAll runs
            // again.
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
        // There are no observed fields, so no change report is ever handled here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and cleared under the lock. No expression uses them, so a pass
        // changes no views.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityModifiedTutorialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityModifiedTutorialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_modified_tutorial with the given parent and builds
        // this binding from the root's tag.
        return (ActivityModifiedTutorialBinding) DataBindingUtil.<ActivityModifiedTutorialBinding>inflate(inflater, R.layout.activity_modified_tutorial, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityModifiedTutorialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityModifiedTutorialBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then passes the root to bind, which runs the tag check.
        return bind(inflater.inflate(R.layout.activity_modified_tutorial, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityModifiedTutorialBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityModifiedTutorialBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of activity_modified_tutorial carries this tag. Any other view, or null, throws.
        if (!"layout/activity_modified_tutorial_0".equals(view.getTag())) {
            // The message shows the tag that was found, and reads "null" when the view has none.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityModifiedTutorialBinding(bindingComponent, view);
    }
}
