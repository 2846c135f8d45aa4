/*
 * Maps the views of the fragment_settings layout into typed fields and wires the included
 * layout_toolbar as a child binding. The constructor asks mapBindings to place each view in a
 * fixed slot, casts four RelativeLayout rows, a SwitchCompat and the toolbar binding out of them,
 * then registers the toolbar as contained. invalidateAll, hasPendingBindings and executeBindings
 * each pass through to the toolbar, so the parent and the include are dirtied, checked and bound
 * together. The only change this class reacts to is a whole-binding change of the toolbar, tracked
 * in bit 0x1.
 */
package com.norvotia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norvotia.R;

/**
 * Holds the views of fragment_settings and the included layout_toolbar binding. It declares no
 * variables, so a binding pass only forwards to the include.
 */
public class FragmentSettingsBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // 7 slots: 0 is the root, 1 toolbar, 2 to 6 the id views.
        sIncludes = new IncludedLayouts(7);
        // The first argument is the slot of the view holding the include, the root here; the
        // include named layout_toolbar goes into slot 1 as a binding inflated from
        // R.layout.layout_toolbar rather than as a plain view.
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
        // Slot indices 2 to 6 must match the casts in the constructor, for example
        // layout_reset_password goes to slot 6 and is read back as a RelativeLayout; a mismatch
        // fails with ClassCastException at construction.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sw_notification, 2);
        sViewsWithIds.put(R.id.layout_customer_support, 3);
        sViewsWithIds.put(R.id.layout_about_companion, 4);
        sViewsWithIds.put(R.id.layout_feedback, 5);
        sViewsWithIds.put(R.id.layout_reset_password, 6);
    }

    private long mDirtyFlags = -1;
    @NonNull
    public final RelativeLayout layoutAboutCompanion;
    @NonNull
    public final RelativeLayout layoutCustomerSupport;
    @NonNull
    public final RelativeLayout layoutFeedback;
    @NonNull
    public final RelativeLayout layoutResetPassword;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final SwitchCompat swNotification;
    @Nullable
    public final LayoutToolbarBinding toolbar;

    public FragmentSettingsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One local observed field, slot 0, is reserved for the toolbar binding, matching the case
        // handled in onFieldChange.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.layoutAboutCompanion = (RelativeLayout) bindings[4];
        this.layoutCustomerSupport = (RelativeLayout) bindings[3];
        this.layoutFeedback = (RelativeLayout) bindings[5];
        this.layoutResetPassword = (RelativeLayout) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The marker tag is cleared once the views are found, so bind() on this view again throws.
        this.mboundView0.setTag(null);
        this.swNotification = (SwitchCompat) bindings[2];
        this.toolbar = (LayoutToolbarBinding) bindings[1];
        // Registers this binding as the toolbar's container, tying the include's rebinds to this
        // one.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 requests a full rebind; 0x1 toolbar marks changes.
            mDirtyFlags = 0x2L;
        }
        // The include is invalidated too, so a full rebind also rebinds the toolbar's own views.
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
        // Pending work in the toolbar counts even when this binding's own flags are clear.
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
        switch (localFieldId) {
            case 0:
                return onChangeToolbar((LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Returning true tells the caller a rebind is needed; any other field id leaves the flags
     * alone and returns false.
     */
    private boolean onChangeToolbar(LayoutToolbarBinding Toolbar, int fieldId) {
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
        // Runs the toolbar's pending bindings inside this pass, after the flags are cleared, so
        // the include is updated together with its parent.
        executeBindingsOn(toolbar);
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Resolves the root's layout_ attributes against the given parent; attachToRoot decides
        // whether the inflated tree is also added to it.
        return (FragmentSettingsBinding) DataBindingUtil.<FragmentSettingsBinding>inflate(inflater, R.layout.fragment_settings, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent, the root's layout_ attributes from XML are ignored.
        return bind(inflater.inflate(R.layout.fragment_settings, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentSettingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSettingsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of fragment_settings carries this tag. Any other view, or null, throws.
        if (!"layout/fragment_settings_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSettingsBinding(bindingComponent, view);
    }
}
