/*
 * Binds the edit-profile fragment's layout to 21 typed view fields plus an included
 * toolbar-with-button binding, without binding any layout variables. The static sIncludes and
 * sViewsWithIds tables decide which slot of a 22-entry array each view takes, and the constructor
 * casts every slot into its field in one pass. A long of dirty bits, read and written under a lock
 * on this, tracks pending rebinds: invalidateAll and toolbar changes set bits, and executeBindings
 * clears them and forwards the rebind to the toolbar. Instances come only from the static inflate
 * and bind methods, which check that the view really is this layout's root.
 */
package com.norvotia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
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

public class FragmentEditProfileBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final AppCompatButton btnAddPhotos;
    @NonNull
    public final CardView cvCategory;
    @NonNull
    public final CardView cvGender;
    @NonNull
    public final ImageView editImage;
    @NonNull
    public final EditText etAge;
    @NonNull
    public final EditText etDescription;
    @NonNull
    public final EditText etFirstName;
    @NonNull
    public final EditText etLastName;
    @NonNull
    public final EditText etMobileNumber;
    @NonNull
    public final EditText etPrice;
    @NonNull
    public final CircleImageView ivProfileImage;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView rvImageList;
    @Nullable
    public final LayoutToolbarWithRightBtnBinding toolbar;
    @NonNull
    public final TextView tvCategory;
    @NonNull
    public final TextView tvChoosefile;
    @NonNull
    public final TextView tvEmail;
    @NonNull
    public final TextView tvEndTime;
    @NonNull
    public final TextView tvFileName;
    @NonNull
    public final TextView tvGender;
    @NonNull
    public final TextView tvStartTime;
    @NonNull
    public final TextView tvUserName;
    /**
     * Bit value 2 means a full invalidation and bit value 1 a toolbar change; zero means no rebind
     * is pending.
     */
    private long mDirtyFlags;

    public FragmentEditProfileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field: the toolbar binding, reported to onFieldChange as localFieldId
        // 0.
        super(bindingComponent, root, 1);
        // All bits set until invalidateAll at the end of the constructor resets them to 2.
        this.mDirtyFlags = -1L;
        // Slot 0 is the root LinearLayout, slot 1 the toolbar included directly under it, and
        // slots 2 to 21 come from sViewsWithIds; for example R.id.et_description maps to 21, which
        // becomes etDescription below.
        Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        // Each cast must match the view type at its slot; if a layout view changes type without
        // its cast changing, construction fails with a ClassCastException.
        this.btnAddPhotos = (AppCompatButton) bindings[4];
        this.cvCategory = (CardView) bindings[16];
        this.cvGender = (CardView) bindings[11];
        this.editImage = (ImageView) bindings[3];
        this.etAge = (EditText) bindings[10];
        this.etDescription = (EditText) bindings[21];
        this.etFirstName = (EditText) bindings[6];
        this.etLastName = (EditText) bindings[7];
        this.etMobileNumber = (EditText) bindings[15];
        this.etPrice = (EditText) bindings[20];
        this.ivProfileImage = (CircleImageView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root carries a binding tag here, so it is the only view whose tag gets cleared
        // after mapping.
        this.mboundView0.setTag(null);
        this.rvImageList = (RecyclerView) bindings[5];
        this.toolbar = (LayoutToolbarWithRightBtnBinding) bindings[1];
        // Makes the toolbar binding a child of this one so it is handled as part of it.
        this.setContainedBinding(this.toolbar);
        this.tvCategory = (TextView) bindings[17];
        this.tvChoosefile = (TextView) bindings[13];
        this.tvEmail = (TextView) bindings[8];
        this.tvEndTime = (TextView) bindings[19];
        this.tvFileName = (TextView) bindings[14];
        this.tvGender = (TextView) bindings[12];
        this.tvStartTime = (TextView) bindings[18];
        this.tvUserName = (TextView) bindings[9];
        this.setRootTag(root);
        // Runs after every field is assigned, because invalidateAll dereferences toolbar.
        this.invalidateAll();
    }

    /**
     * Writes the flags under the lock first, then invalidates the toolbar and asks for a rebind,
     * which later runs executeBindings.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        this.toolbar.invalidateAll();
        this.requestRebind();
    }

    /**
     * Reports pending work from either this binding's flags or the toolbar's own state; the
     * toolbar check happens outside the lock.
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
     * The layout declares no variables, so the id and value are ignored.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * localFieldId 0 is the toolbar, the single field declared in the constructor; any other id
     * returns false without touching the flags.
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
     * Only fieldId 0 sets bit 1 and returns true; starting from 2, the flags become 3 and stay set
     * until executeBindings zeroes them.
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
     * Swapping the flags to zero inside the lock means a toolbar change during this pass is kept
     * for the next one instead of being lost.
     */
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // The toolbar rebind is the only work here, since this layout binds no expressions of its
        // own.
        executeBindingsOn(this.toolbar);
    }

    @NonNull
    public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Passing a parent lets the inflater use its layout params, and attachToRoot decides
        // whether the view is added to it.
        return (FragmentEditProfileBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_edit_profile, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then applies bind's root-tag check.
        return bind(inflater.inflate(R.layout.fragment_edit_profile, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static FragmentEditProfileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentEditProfileBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of fragment_edit_profile carries this tag; passing any other view throws, with
        // the tag it found in the message.
        if (!"layout/fragment_edit_profile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentEditProfileBinding(bindingComponent, view);
        }
    }

    static {
        // 22 slots, equal to the count given to mapBindings, with the toolbar include declared on
        // slot 0 and filling slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(0, new String[]{"layout_toolbar_with_right_btn"}, new int[]{1}, new int[]{R.layout.layout_toolbar_with_right_btn});
        // Ids map to slots 2 to 21 with no gaps or repeats; a new id view needs the next free
        // slot, a larger count here and in the constructor, and a cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_profile_image, 2);
        sViewsWithIds.put(R.id.edit_image, 3);
        sViewsWithIds.put(R.id.btn_add_photos, 4);
        sViewsWithIds.put(R.id.rv_image_list, 5);
        sViewsWithIds.put(R.id.et_first_name, 6);
        sViewsWithIds.put(R.id.et_last_name, 7);
        sViewsWithIds.put(R.id.tv_email, 8);
        sViewsWithIds.put(R.id.tv_user_name, 9);
        sViewsWithIds.put(R.id.et_age, 10);
        sViewsWithIds.put(R.id.cv_gender, 11);
        sViewsWithIds.put(R.id.tv_gender, 12);
        sViewsWithIds.put(R.id.tv_choosefile, 13);
        sViewsWithIds.put(R.id.tv_file_name, 14);
        sViewsWithIds.put(R.id.et_mobile_number, 15);
        sViewsWithIds.put(R.id.cv_category, 16);
        sViewsWithIds.put(R.id.tv_category, 17);
        sViewsWithIds.put(R.id.tv_start_time, 18);
        sViewsWithIds.put(R.id.tv_end_time, 19);
        sViewsWithIds.put(R.id.et_price, 20);
        sViewsWithIds.put(R.id.et_description, 21);
    }
}
