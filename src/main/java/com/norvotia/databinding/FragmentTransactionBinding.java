/*
 * Holds typed references to the views of the fragment_transaction layout and to the binding of its
 * included toolbar layout, so callers reach widgets without repeated view lookups. The static
 * inflate and bind factories create an instance, and the constructor resolves every view in one
 * mapBindings pass using the slot numbers from the static tables. Dirty state lives in
 * mDirtyFlags, guarded by the object's lock: bit 0x1 is set when the toolbar binding reports a
 * change, and invalidateAll sets 0x2. executeBindings clears the flags and forwards to the toolbar
 * binding, since this layout binds no variables of its own.
 */
package com.norvotia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvotia.R;

public class FragmentTransactionBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eleven slots, one per bound object: slot 0 (the root) includes layout_toolbar, and that
        // include's binding lands in slot 1.
        sIncludes = new IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
        // Maps each view id to a fixed slot in the bindings array. The constructor reads slots 2
        // to 10 by these same numbers, so a changed number needs the matching cast changed too.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.no_transaction_layout, 2);
        sViewsWithIds.put(R.id.tv_no_transactions, 3);
        sViewsWithIds.put(R.id.tv_go_to_explorer, 4);
        sViewsWithIds.put(R.id.rv_title_layout, 5);
        sViewsWithIds.put(R.id.tv_transaction_id, 6);
        sViewsWithIds.put(R.id.tv_client_name, 7);
        sViewsWithIds.put(R.id.tv_booking_date, 8);
        sViewsWithIds.put(R.id.tv_booking_price, 9);
        sViewsWithIds.put(R.id.rv_transaction, 10);
    }

    /**
     * All bits are set until the constructor's invalidateAll replaces the value with 0x2.
     */
    private long mDirtyFlags = -1;
    @Nullable
    public final LayoutToolbarBinding toolbar;
    @NonNull
    public final CardView noTransactionLayout;
    @NonNull
    public final CardView rvTitleLayout;
    @NonNull
    public final RecyclerView rvTransaction;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvBookingDate;
    @NonNull
    public final TextView tvBookingPrice;
    @NonNull
    public final TextView tvClientName;
    @NonNull
    public final TextView tvGoToExplorer;
    @NonNull
    public final TextView tvNoTransactions;
    @NonNull
    public final TextView tvTransactionId;

    /**
     * The 1 passed to super reserves one observed-object slot, which the toolbar binding uses as
     * local field id 0. mapBindings walks the root once and fills an 11-entry array: the root, the
     * include and nine id-mapped views.
     */
    public FragmentTransactionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // bind() has already checked the root's layout marker tag, so it is cleared here before
        // setRootTag attaches this binding to the view.
        this.mboundView0.setTag(null);
        this.noTransactionLayout = (CardView) bindings[2];
        this.rvTitleLayout = (CardView) bindings[5];
        this.rvTransaction = (RecyclerView) bindings[10];
        this.toolbar = (LayoutToolbarBinding) bindings[1];
        // Registers the toolbar binding as a child, so its changes reach onFieldChange as local
        // field 0 and its rebinds run inside this binding's pass.
        setContainedBinding(this.toolbar);
        this.tvBookingDate = (TextView) bindings[8];
        this.tvBookingPrice = (TextView) bindings[9];
        this.tvClientName = (TextView) bindings[7];
        this.tvGoToExplorer = (TextView) bindings[4];
        this.tvNoTransactions = (TextView) bindings[3];
        this.tvTransactionId = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any earlier toolbar bit is replaced. The call then
            // cascades to the toolbar so that both layouts rebind.
            mDirtyFlags = 0x2L;
        }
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
        // Reports pending work if either this binding or the included toolbar still has any,
        // giving callers the combined state.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        // Accepts every variableId and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar binding, is observed, so any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeToolbar((LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbar(LayoutToolbarBinding Toolbar, int fieldId) {
        // field id 0 signals that every field of the included binding changed
        if (fieldId == 0) {
            // Sets bit 0x1 and returns true, which tells the framework to schedule a rebind.
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and resets the flags under the lock. A change flagged while the pass runs then
        // lands in a fresh mDirtyFlags and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the toolbar binding's pending work synchronously within this pass.
        executeBindingsOn(toolbar);
    }

    @NonNull
    public static FragmentTransactionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTransactionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates fragment_transaction, attaches it to root only if attachToRoot
        // is true, and builds this class for the inflated view.
        return (FragmentTransactionBinding) DataBindingUtil.<FragmentTransactionBinding>inflate(inflater, R.layout.fragment_transaction, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentTransactionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTransactionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the XML root's layout params are not resolved against any
        // container. The view then goes through bind's tag check.
        return bind(inflater.inflate(R.layout.fragment_transaction, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentTransactionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTransactionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a view whose tag is exactly this layout's marker. A view from another
        // layout, or one already bound (its tag is cleared by the constructor), throws and reports
        // the tag it actually has.
        if (!"layout/fragment_transaction_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTransactionBinding(bindingComponent, view);
    }
}
