/*
 * Binds the my-account screen layout: it finds each view by slot, exposes the views as final
 * fields and hands all rebinding work to the embedded toolbar binding. A static include table and
 * id table tell mapBindings where each view goes in a 26-entry array. The constructor casts each
 * slot to its field, links the toolbar as a contained binding and marks everything dirty. After
 * that, a toolbar change sets a dirty bit, and executeBindings clears the bits and runs the
 * toolbar's bindings. The static inflate and bind methods build instances either from a
 * LayoutInflater or from a view that is already inflated.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvotia.R;

public class FragmentMyAccountBinding extends ViewDataBinding {
    /**
     * Describes the one include: the view in slot 1 (the toolbar container) holds a layout_toolbar
     * include whose binding is placed in slot 2.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource ids to slots 3 through 25 of the bindings array, which the constructor
     * then reads back by index.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final FrameLayout acountContainer;
    @NonNull
    public final ImageView ivLocation;
    @NonNull
    public final ImageView ivLogOut;
    @NonNull
    public final ImageView ivMyProfile;
    @NonNull
    public final ImageView ivNotification;
    @NonNull
    public final ImageView ivSaveCard;
    @NonNull
    public final ImageView ivSettings;
    @NonNull
    public final ImageView ivTransactions;
    @NonNull
    public final RelativeLayout layoutLocation;
    @NonNull
    public final RelativeLayout layoutLogOut;
    @NonNull
    public final RelativeLayout layoutMyProfile;
    @NonNull
    public final RelativeLayout layoutNotification;
    @NonNull
    public final RelativeLayout layoutSaveCard;
    @NonNull
    public final RelativeLayout layoutSettings;
    @NonNull
    public final RelativeLayout layoutTransactions;
    @NonNull
    public final View lineSaveCard;
    /**
     * Binding of the included toolbar, taken from slot 2; invalidateAll, hasPendingBindings and
     * executeBindings all call into it.
     */
    @Nullable
    public final LayoutToolbarBinding toolbar;
    @NonNull
    private final LinearLayout toolbarContainer;
    @NonNull
    public final TextView tvLocation;
    @NonNull
    public final TextView tvLogout;
    @NonNull
    public final TextView tvMyProfile;
    @NonNull
    public final TextView tvNotification;
    @NonNull
    public final TextView tvSaveCard;
    @NonNull
    public final TextView tvSettings;
    @NonNull
    public final TextView tvTransactions;
    @NonNull
    public final View viewTransactions;
    /**
     * Pending-work bits, guarded by synchronizing on this: value 1 marks a toolbar change and
     * value 2 a full invalidation. Starting at -1 sets every bit until the constructor's
     * invalidateAll replaces it with 2.
     */
    private long mDirtyFlags = -1;

    static {
        // 26 is the total slot count: root at 0, toolbar container at 1, toolbar binding at 2 and
        // the 23 id-mapped views at 3 to 25. It must match the count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(1, new String[]{"layout_toolbar"}, new int[]{2}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutMyProfile, 3);
        sViewsWithIds.put(R.id.ivMyProfile, 4);
        sViewsWithIds.put(R.id.tvMyProfile, 5);
        sViewsWithIds.put(R.id.layoutLocation, 6);
        sViewsWithIds.put(R.id.ivLocation, 7);
        sViewsWithIds.put(R.id.tvLocation, 8);
        sViewsWithIds.put(R.id.layoutSaveCard, 9);
        sViewsWithIds.put(R.id.iv_save_card, 10);
        sViewsWithIds.put(R.id.tv_save_card, 11);
        sViewsWithIds.put(R.id.line_save_card, 12);
        sViewsWithIds.put(R.id.layout_transactions, 13);
        sViewsWithIds.put(R.id.iv_transactions, 14);
        sViewsWithIds.put(R.id.tv_transactions, 15);
        sViewsWithIds.put(R.id.view_transactions, 16);
        sViewsWithIds.put(R.id.layout_notification, 17);
        sViewsWithIds.put(R.id.iv_notification, 18);
        sViewsWithIds.put(R.id.tv_notification, 19);
        sViewsWithIds.put(R.id.layout_settings, 20);
        sViewsWithIds.put(R.id.iv_settings, 21);
        sViewsWithIds.put(R.id.tv_settings, 22);
        sViewsWithIds.put(R.id.layout_log_out, 23);
        sViewsWithIds.put(R.id.iv_log_out, 24);
        sViewsWithIds.put(R.id.tv_logout, 25);
    }

    public FragmentMyAccountBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument is the number of observed local fields; the only one here is the
        // toolbar, handled as local field id 0 in onFieldChange.
        super(bindingComponent, root, 1);
        // Walks the view tree and fills one slot per mapped view and per include; for example
        // R.id.layoutMyProfile maps to 3 in the table, so bindings[3] becomes layoutMyProfile
        // below.
        Object[] bindings = mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds);
        this.acountContainer = (FrameLayout) bindings[0];
        // Clears the layout tag on the root once mapBindings has read it; the toolbar container's
        // tag is cleared the same way below.
        this.acountContainer.setTag(null);
        this.ivLocation = (ImageView) bindings[7];
        this.ivLogOut = (ImageView) bindings[24];
        this.ivMyProfile = (ImageView) bindings[4];
        this.ivNotification = (ImageView) bindings[18];
        this.ivSaveCard = (ImageView) bindings[10];
        this.ivSettings = (ImageView) bindings[21];
        this.ivTransactions = (ImageView) bindings[14];
        this.layoutLocation = (RelativeLayout) bindings[6];
        this.layoutLogOut = (RelativeLayout) bindings[23];
        this.layoutMyProfile = (RelativeLayout) bindings[3];
        this.layoutNotification = (RelativeLayout) bindings[17];
        this.layoutSaveCard = (RelativeLayout) bindings[9];
        this.layoutSettings = (RelativeLayout) bindings[20];
        this.layoutTransactions = (RelativeLayout) bindings[13];
        this.lineSaveCard = (View) bindings[12];
        this.toolbarContainer = (LinearLayout) bindings[1];
        this.toolbarContainer.setTag(null);
        this.toolbar = (LayoutToolbarBinding) bindings[2];
        // Registers the toolbar as a child of this binding so its rebinds run as part of this
        // binding's rebinds.
        setContainedBinding(this.toolbar);
        this.tvLocation = (TextView) bindings[8];
        this.tvLogout = (TextView) bindings[25];
        this.tvMyProfile = (TextView) bindings[5];
        this.tvNotification = (TextView) bindings[19];
        this.tvSaveCard = (TextView) bindings[11];
        this.tvSettings = (TextView) bindings[22];
        this.tvTransactions = (TextView) bindings[15];
        this.viewTransactions = (View) bindings[16];
        // Stores this binding on the root view so the view can later be mapped back to it.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Value 2 sets only the full-invalidation bit and drops any earlier toolbar bit,
            // because the whole layout will be rebound anyway.
            this.mDirtyFlags = 2;
        }
        // The toolbar's own flags are reset outside this binding's lock, and then a rebind of this
        // binding is scheduled.
        this.toolbar.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        // When this binding's own flags are 0, the answer comes from the toolbar alone: true if
        // the toolbar still has pending bindings, otherwise false.
        boolean pending = true;
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (!this.toolbar.hasPendingBindings()) {
            pending = false;
        }
        return pending;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are kept: every id and value is ignored and reported as handled.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar binding; any other id is not observed and reports no
        // change.
        switch (localFieldId) {
            case 0:
                return onChangeToolbar((LayoutToolbarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeToolbar(LayoutToolbarBinding Toolbar, int fieldId) {
        // Only field id 0 counts as a change; any other field id leaves the flags alone and
        // returns false, so no rebind follows.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Sets bit value 1, so after the constructor's 2 the flags become 3.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Flags are read and reset in one locked step, so a change that arrives during the
            // bind marks the binding dirty again instead of being lost.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings; this method sets no view of its own.
        executeBindingsOn(this.toolbar);
    }

    @NonNull
    public static FragmentMyAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMyAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent, inflation goes through DataBindingUtil, which returns the binding for
        // this layout id; the cast relies on that layout mapping to this class.
        return (FragmentMyAccountBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_my_account, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentMyAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMyAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds directly, so the root's tag is checked in bind.
        return bind(inflater.inflate(R.layout.fragment_my_account, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentMyAccountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMyAccountBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this exact layout tag. A null or different tag fails the equals
        // check and throws, and the message shows the tag that was found.
        if ("layout/fragment_my_account_0".equals(view.getTag())) {
            return new FragmentMyAccountBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
