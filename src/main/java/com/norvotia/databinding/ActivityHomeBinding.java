/*
 * Finds the home screen's views once and keeps two included bindings in step with this one: main
 * from app_bar_home and navHeader from nav_header_home. mapBindings walks the inflated tree using
 * the static slot tables. The constructor casts each slot into a field and registers both includes
 * as contained bindings. invalidateAll, hasPendingBindings and executeBindings each act on this
 * binding first and then on main and navHeader, in that order. Change reports from the includes
 * come back through onFieldChange as local fields 0 and 1. Instances come from bind or inflate,
 * which check the drawer root's layout tag.
 */
package com.norvotia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.norvotia.R;
import com.norvotia.companion.utils.CustomViewPager;

/**
 * Holds the views of activity_home and the included app_bar_home and nav_header_home bindings. It
 * declares no variables, so a binding pass only forwards to the includes.
 */
public class ActivityHomeBinding extends ViewDataBinding {

    /**
     * Slot tables shared by all instances, filled once in the static block.
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // 6 slots: 0 is the root, 1 the tagged view holding an include, 2 main, 3 navHeader, 4 to 5
        // the id views.
        sIncludes = new IncludedLayouts(6);
        // The first argument is the slot of the parent view. Root slot 0 holds app_bar_home, bound
        // into slot 2. The tagged LinearLayout in slot 1 holds nav_header_home, bound into slot 3.
        sIncludes.setIncludes(0, new String[]{"app_bar_home"}, new int[]{2}, new int[]{R.layout.app_bar_home});
        sIncludes.setIncludes(1, new String[]{"nav_header_home"}, new int[]{3}, new int[]{R.layout.nav_header_home});
        sViewsWithIds = new SparseIntArray();
        // The tab layout and view pager get slots 4 and 5. The constructor's casts depend on these
        // numbers.
        sViewsWithIds.put(R.id.nav_tab_layout, 4);
        sViewsWithIds.put(R.id.nav_view_pager, 5);
    }

    /**
     * Starts at -1, all bits set, so the binding reads as dirty until invalidateAll replaces it
     * with 0x4.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final DrawerLayout drawerLayout;
    @Nullable
    public final AppBarHomeBinding main;
    @NonNull
    private final LinearLayout mboundView1;
    @Nullable
    public final NavHeaderHomeBinding navHeader;
    @NonNull
    public final TabLayout navTabLayout;
    @NonNull
    public final CustomViewPager navViewPager;

    public ActivityHomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of watched local fields: 0 for main, 1 for navHeader, matching the
        // cases in onFieldChange.
        super(bindingComponent, root, 2);
        // The array length, 6, must be one more than the highest slot in the tables (5).
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.drawerLayout = (DrawerLayout) bindings[0];
        // The marker tag is cleared once the views are found, so bind() on this view again throws.
        this.drawerLayout.setTag(null);
        this.main = (AppBarHomeBinding) bindings[2];
        // Links main to this binding as its container, so its change reports reach onFieldChange
        // under local field 0.
        setContainedBinding(this.main);
        this.mboundView1 = (LinearLayout) bindings[1];
        // This LinearLayout's marker tag is cleared too. It is found only because it holds the
        // header include.
        this.mboundView1.setTag(null);
        this.navHeader = (NavHeaderHomeBinding) bindings[3];
        // Links navHeader the same way, under local field 1.
        setContainedBinding(this.navHeader);
        this.navTabLayout = (TabLayout) bindings[4];
        this.navViewPager = (CustomViewPager) bindings[5];
        setRootTag(root);
        // Must come after main and navHeader are set, because invalidateAll calls invalidateAll on
        // both.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 requests a full rebind; 0x1 main, 0x2 navHeader mark changes.
            mDirtyFlags = 0x4L;
        }
        // Dirties both includes, so a full rebind here redoes them as well.
        main.invalidateAll();
        navHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports work pending if either include still has a pass to run, even when this binding's
        // own flags are 0.
        if (main.hasPendingBindings()) {
            return true;
        }
        if (navHeader.hasPendingBindings()) {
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
        // Local field 0 routes to main and 1 to navHeader. Any other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeMain((AppBarHomeBinding) object, fieldId);
            case 1:
                return onChangeNavHeader((NavHeaderHomeBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Returns true only for field id 0, after setting bit 0x1; other field ids are ignored.
     */
    private boolean onChangeMain(AppBarHomeBinding Main, int fieldId) {
        // field id 0 stands for a change of the whole included binding
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same as onChangeMain, but sets bit 0x2 for the header.
     */
    private boolean onChangeNavHeader(NavHeaderHomeBinding NavHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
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
        // Both includes are bound on every pass, whichever bits were set, main before navHeader.
        executeBindingsOn(main);
        executeBindingsOn(navHeader);
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_home with the given parent and builds this binding
        // from the root's tag.
        return (ActivityHomeBinding) DataBindingUtil.<ActivityHomeBinding>inflate(inflater, R.layout.activity_home, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then passes the root to bind, which runs the tag check.
        return bind(inflater.inflate(R.layout.activity_home, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHomeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of activity_home carries this tag. Any other view, or null, throws.
        if (!"layout/activity_home_0".equals(view.getTag())) {
            // The message shows the tag that was found, and reads "null" when the view has none.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityHomeBinding(bindingComponent, view);
    }
}
