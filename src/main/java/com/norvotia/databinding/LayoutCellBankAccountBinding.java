/*
 * Gives direct references to the eight text views of the layout_cell_bank_account card, all
 * resolved in one mapBindings pass when the binding is built. There are no included layouts and no
 * observed objects, so dirty tracking reduces to a single bit: invalidateAll sets 0x1 and
 * executeBindings clears it. Nothing is ever written to the views here, so callers fill the text
 * views themselves through the public fields. Instances come from the inflate overloads, or from
 * bind on a view that carries this layout's marker tag.
 */
package com.norvotia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvotia.R;

public class LayoutCellBankAccountBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Null because this layout includes no other layouts.
        sIncludes = null;
        // Slots 1 to 8 come in pairs, each view followed by its matching Value view (1 and 2, 3
        // and 4, and so on). Slot 0 is the root card, which mapBindings places by position and not
        // by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvAccountHolderName, 1);
        sViewsWithIds.put(R.id.tvAccountHolderNameValue, 2);
        sViewsWithIds.put(R.id.tvBranchName, 3);
        sViewsWithIds.put(R.id.tvBranchNameValue, 4);
        sViewsWithIds.put(R.id.tvAccountNumber, 5);
        sViewsWithIds.put(R.id.tvAccountNumberValue, 6);
        sViewsWithIds.put(R.id.tvRouting, 7);
        sViewsWithIds.put(R.id.tvRoutingValue, 8);
    }

    /**
     * All bits are set until the constructor's invalidateAll narrows the value to 0x1.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final CardView mboundView0;
    @NonNull
    public final TextView tvAccountHolderName;
    @NonNull
    public final TextView tvAccountHolderNameValue;
    @NonNull
    public final TextView tvAccountNumber;
    @NonNull
    public final TextView tvAccountNumberValue;
    @NonNull
    public final TextView tvBranchName;
    @NonNull
    public final TextView tvBranchNameValue;
    @NonNull
    public final TextView tvRouting;
    @NonNull
    public final TextView tvRoutingValue;

    public LayoutCellBankAccountBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed-object slots means onFieldChange never has a field to report. The 9 passed
        // to mapBindings is the root plus the eight id-mapped views.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        // Each cast must match the view type at that slot in the layout, or construction fails
        // with ClassCastException.
        this.mboundView0 = (CardView) bindings[0];
        // The marker tag is cleared after bind() has checked it, so a second bind() on the same
        // view fails that check.
        this.mboundView0.setTag(null);
        this.tvAccountHolderName = (TextView) bindings[1];
        this.tvAccountHolderNameValue = (TextView) bindings[2];
        this.tvAccountNumber = (TextView) bindings[5];
        this.tvAccountNumberValue = (TextView) bindings[6];
        this.tvBranchName = (TextView) bindings[3];
        this.tvBranchNameValue = (TextView) bindings[4];
        this.tvRouting = (TextView) bindings[7];
        this.tvRoutingValue = (TextView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single dirty bit, and requestRebind schedules a pass that will clear it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // With no child bindings, only this binding's own flag decides whether anything is
        // pending.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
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
        // No objects are observed, so no field change ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and resets under the lock, matching the other bindings. No binding expressions
        // read the snapshot, so the pass only clears the pending state.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static LayoutCellBankAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutCellBankAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates layout_cell_bank_account, attaches it to root only if
        // attachToRoot is true, and builds this class for the inflated view.
        return (LayoutCellBankAccountBinding) DataBindingUtil.<LayoutCellBankAccountBinding>inflate(inflater, R.layout.layout_cell_bank_account, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutCellBankAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutCellBankAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the card is never attached here, and then runs bind's tag
        // check.
        return bind(inflater.inflate(R.layout.layout_cell_bank_account, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutCellBankAccountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutCellBankAccountBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any tag other than this layout's exact marker, including the null left after an earlier
        // bind, throws a RuntimeException that names the tag found.
        if (!"layout/layout_cell_bank_account_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutCellBankAccountBinding(bindingComponent, view);
    }
}
