/*
 * Holds direct references to the views of the reset-password layout and runs the binding lifecycle
 * for it, including one nested toolbar layout. The static tables tell mapBindings where each view
 * goes: slots 0 and 1 hold the root ScrollView and its LinearLayout, slot 2 holds the included
 * toolbar binding, and slots 3 to 8 hold views found by id. The constructor fills the final fields
 * from that array, attaches the toolbar as a contained binding and calls invalidateAll, so a first
 * rebind is requested as soon as the object exists. The layout declares no variables, so a rebind
 * only clears the dirty state and forwards to the toolbar.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.norvotia.R;

public class ActivityResetPasswordBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit value 1 is set when the toolbar reports a change, and bit value 2 is set by
     * invalidateAll. It is read and written only inside synchronized (this).
     */
    private long mDirtyFlags;
    @NonNull
    public final EditText etAccessCode;
    @NonNull
    public final EditText etConfirmPassword;
    @NonNull
    public final EditText etNewPassword;
    @NonNull
    public final ImageView imageView1;
    @NonNull
    public final ImageView imageView2;
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    /**
     * Binding of the included toolbar layout, taken from slot 2; invalidateAll, hasPendingBindings
     * and executeBindings all forward to it.
     */
    @Nullable
    public final TransparentToolbarBinding toolbar;
    @NonNull
    public final TextView tvSubmitButton;

    static {
        // Nine slots in total; setIncludes says the view in slot 1 contains the
        // "transparent_toolbar" layout, and its binding goes into slot 2.
        sIncludes = new IncludedLayouts(9);
        sIncludes.setIncludes(1, new String[]{"transparent_toolbar"}, new int[]{2}, new int[]{R.layout.transparent_toolbar});
        // Maps each view id to its slot in the bindings array; the constructor reads the same
        // indices, so both sides must change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_access_code, 3);
        sViewsWithIds.put(R.id.imageView1, 4);
        sViewsWithIds.put(R.id.et_new_password, 5);
        sViewsWithIds.put(R.id.imageView2, 6);
        sViewsWithIds.put(R.id.et_confirm_password, 7);
        sViewsWithIds.put(R.id.tv_submit_button, 8);
    }

    public ActivityResetPasswordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observed local fields; onFieldChange handles only local field 0,
        // the toolbar.
        super(bindingComponent, root, 1);
        // -1 marks every bit dirty until invalidateAll replaces it with 2 a few lines below.
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.etAccessCode = (EditText) bindings[3];
        this.etConfirmPassword = (EditText) bindings[7];
        this.etNewPassword = (EditText) bindings[5];
        this.imageView1 = (ImageView) bindings[4];
        this.imageView2 = (ImageView) bindings[6];
        this.mboundView0 = (ScrollView) bindings[0];
        // Clears the tag that mapBindings used to find this view once it has been captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.toolbar = (TransparentToolbarBinding) bindings[2];
        // Links the toolbar binding to this one as a contained binding.
        setContainedBinding(this.toolbar);
        this.tvSubmitButton = (TextView) bindings[8];
        // Stores this binding on the root view so DataBindingUtil can return it for that view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending toolbar bit (1) is replaced by the invalidate
            // bit (2).
            this.mDirtyFlags = 2;
        }
        // Cascades the invalidation, so the toolbar rebinds along with this binding.
        this.toolbar.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Bindings are pending if either this object's flags or the toolbar's flags are non-zero.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * There are no layout variables, so every id is ignored and true is still returned.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        switch (localFieldId) {
            case 0:
                changed = onChangeToolbar((TransparentToolbarBinding) object, fieldId);
                break;
            default:
                changed = false;
                break;
        }
        return changed;
    }

    private boolean onChangeToolbar(TransparentToolbarBinding Toolbar, int fieldId) {
        // Only field id 0 counts as a change; it sets bit 1 and returns true, and any other id
        // returns false.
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
            // Takes a snapshot and clears it under the lock, so a change marked during the rebind
            // sets fresh bits for a later pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings as part of this rebind.
        executeBindingsOn(this.toolbar);
    }

    @NonNull
    public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityResetPasswordBinding) DataBindingUtil.inflate(inflater, R.layout.activity_reset_password, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then bind checks the root tag.
        return bind(inflater.inflate(R.layout.activity_reset_password, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityResetPasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityResetPasswordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag, or a tag from any other layout, fails this check and ends in the
        // RuntimeException below.
        if ("layout/activity_reset_password_0".equals(view.getTag())) {
            return new ActivityResetPasswordBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
