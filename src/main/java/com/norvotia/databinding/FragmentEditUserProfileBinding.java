/*
 * Binds the edit-user-profile fragment's layout to 16 typed view fields plus an included
 * toolbar-with-button binding; there are no variables to bind. Slot numbers from the static
 * include and id tables place each view in a 17-entry array, and the constructor casts those
 * entries into final fields. Pending rebinds are tracked in a long of dirty bits under a lock on
 * this: invalidateAll sets bit value 2, a toolbar change sets bit value 1, and executeBindings
 * zeroes them and rebinds the toolbar. Callers obtain instances through the static inflate and
 * bind methods.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvotia.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FragmentEditUserProfileBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final CardView cvCategory;
    @NonNull
    public final CardView cvGender;
    @NonNull
    public final ImageView editImage;
    @NonNull
    public final EditText etDescription;
    @NonNull
    public final EditText etFirstName;
    @NonNull
    public final EditText etLastName;
    @NonNull
    public final EditText etMobileNumber;
    @NonNull
    public final CircleImageView ivProfileImage;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    public final LayoutToolbarWithRightBtnBinding toolbar;
    @NonNull
    public final EditText tvAge;
    @NonNull
    public final TextView tvCategory;
    @NonNull
    public final TextView tvChoosefile;
    @NonNull
    public final TextView tvEmail;
    @NonNull
    public final TextView tvFileName;
    @NonNull
    public final TextView tvGender;
    @NonNull
    public final TextView tvUserName;
    /**
     * 2 marks a full invalidation and 1 a toolbar change, so after both the value is 3; zero means
     * nothing is pending.
     */
    private long mDirtyFlags;

    public FragmentEditUserProfileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The single observed local field is the toolbar binding, later seen in onFieldChange as
        // localFieldId 0.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        // 17 slots: 0 is the root LinearLayout, 1 the included toolbar, and 2 to 16 the id-bearing
        // views from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.cvCategory = (CardView) bindings[14];
        this.cvGender = (CardView) bindings[9];
        this.editImage = (ImageView) bindings[3];
        this.etDescription = (EditText) bindings[16];
        this.etFirstName = (EditText) bindings[4];
        this.etLastName = (EditText) bindings[5];
        this.etMobileNumber = (EditText) bindings[11];
        this.ivProfileImage = (CircleImageView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's binding tag after mapping; no other view here is tagged.
        this.mboundView0.setTag(null);
        this.toolbar = (LayoutToolbarWithRightBtnBinding) bindings[1];
        // Registers the included toolbar binding as a child of this one.
        this.setContainedBinding(this.toolbar);
        // tvAge is typed as an EditText, matching the view found at slot 8 through R.id.tv_age.
        this.tvAge = (EditText) bindings[8];
        this.tvCategory = (TextView) bindings[15];
        this.tvChoosefile = (TextView) bindings[12];
        this.tvEmail = (TextView) bindings[6];
        this.tvFileName = (TextView) bindings[13];
        this.tvGender = (TextView) bindings[10];
        this.tvUserName = (TextView) bindings[7];
        this.setRootTag(root);
        // Must come last, since it calls into toolbar, which is only assigned above.
        this.invalidateAll();
    }

    /**
     * Sets the flags to 2 under the lock, cascades the invalidation to the toolbar, then schedules
     * a rebind that runs executeBindings.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        this.toolbar.invalidateAll();
        this.requestRebind();
    }

    /**
     * Returns true if either this binding's flags are nonzero or the toolbar reports pending
     * bindings, checking its own flags first.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.toolbar.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Nothing is stored because the layout has no variables.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Sends only localFieldId 0, the toolbar, on to onChangeToolbar; every other id reports no
     * change.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeToolbar((LayoutToolbarWithRightBtnBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * fieldId 0 ORs bit 1 into the flags and returns true, so a rebind is wanted; other field ids
     * return false and leave the flags as they were.
     */
    private boolean onChangeToolbar(LayoutToolbarWithRightBtnBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Copies and clears the flags in one locked step, so a change raised during the pass survives
     * for the next one; then it rebinds the included toolbar.
     */
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        executeBindingsOn(this.toolbar);
    }

    @NonNull
    public static FragmentEditUserProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentEditUserProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Delegates to DataBindingUtil with this layout's resource id and casts the result to this
        // type.
        return (FragmentEditUserProfileBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_edit_user_profile, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentEditUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentEditUserProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent or attachment and then runs the same tag check as bind.
        return bind(inflater.inflate(R.layout.fragment_edit_user_profile, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static FragmentEditUserProfileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentEditUserProfileBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a view tagged as this layout's root; anything else throws a
        // RuntimeException that names the tag it found.
        if (!"layout/fragment_edit_user_profile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentEditUserProfileBinding(bindingComponent, view);
        }
    }

    static {
        // The include sits on root slot 0 and fills slot 1; the 17 here must equal the count
        // passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, new String[]{"layout_toolbar_with_right_btn"}, new int[]{1}, new int[]{R.layout.layout_toolbar_with_right_btn});
        // Slots 2 to 16 are used in order; if an id is added without growing both counts,
        // mapBindings has no slot for it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_profile_image, 2);
        sViewsWithIds.put(R.id.edit_image, 3);
        sViewsWithIds.put(R.id.et_first_name, 4);
        sViewsWithIds.put(R.id.et_last_name, 5);
        sViewsWithIds.put(R.id.tv_email, 6);
        sViewsWithIds.put(R.id.tv_user_name, 7);
        sViewsWithIds.put(R.id.tv_age, 8);
        sViewsWithIds.put(R.id.cv_gender, 9);
        sViewsWithIds.put(R.id.tv_gender, 10);
        sViewsWithIds.put(R.id.et_mobile_number, 11);
        sViewsWithIds.put(R.id.tv_choosefile, 12);
        sViewsWithIds.put(R.id.tv_file_name, 13);
        sViewsWithIds.put(R.id.cv_category, 14);
        sViewsWithIds.put(R.id.tv_category, 15);
        sViewsWithIds.put(R.id.et_description, 16);
    }
}
