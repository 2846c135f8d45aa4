/*
 * Captures the views of the sign-up layout into public final fields, so screen code can reach them
 * without looking up ids. The static table gives each of 37 view ids a slot from 1 to 37, and slot
 * 0 is the root ScrollView, found by its tag. The constructor asks mapBindings for 38 slots, casts
 * each slot to its field's type and requests a first rebind. The layout has no variables, no
 * includes and no observed fields, so the dirty-flag methods only track whether a rebind was
 * requested, and executeBindings just clears that state.
 */
package com.norvotia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.norvotia.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivitySignUpBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Only bit value 1 is ever set, by invalidateAll; before that the constructor stores -1.
     */
    private long mDirtyFlags;
    @NonNull
    public final AppCompatCheckBox checkbox;
    @NonNull
    public final RelativeLayout endLayout;
    @NonNull
    public final EditText etConfirmPassword;
    @NonNull
    public final EditText etEmail;
    @NonNull
    public final EditText etFirstName;
    @NonNull
    public final EditText etLastName;
    @NonNull
    public final EditText etPassword;
    @NonNull
    public final EditText etPhoneNumber;
    @NonNull
    public final EditText etUserName;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ImageView ivCountry;
    @NonNull
    public final ImageView ivDown;
    @NonNull
    public final ImageView ivDownI;
    @NonNull
    public final ImageView ivDownImage;
    @NonNull
    public final ImageView ivExists;
    @NonNull
    public final ImageView ivGender;
    @NonNull
    public final ImageView ivGender1;
    /**
     * Slot 4 must hold a CircleImageView; any other widget type at that id makes the constructor's
     * cast throw ClassCastException.
     */
    @NonNull
    public final CircleImageView ivProfileImage;
    @NonNull
    public final ImageView ivUsername;
    /**
     * Typed as a plain View, so the cast from slot 33 accepts any widget type.
     */
    @NonNull
    public final View lineLookingFor;
    @NonNull
    public final LinearLayout lvAge;
    @NonNull
    public final LinearLayout lvIdProof;
    /**
     * The root ScrollView in slot 0; it is kept private because no id maps to it.
     */
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RelativeLayout rlCountry;
    @NonNull
    public final RelativeLayout rlGender;
    @NonNull
    public final RelativeLayout rlLookingFor;
    @NonNull
    public final TextView tvAge;
    @NonNull
    public final TextView tvClient;
    @NonNull
    public final TextView tvCountry;
    @NonNull
    public final TextView tvEscort;
    @NonNull
    public final TextView tvGender;
    @NonNull
    public final TextView tvIdProof;
    @NonNull
    public final TextView tvLoginButton;
    @NonNull
    public final TextView tvLookingFor;
    @NonNull
    public final TextView tvSignUpButton;
    @NonNull
    public final TextView tvTermsConditions;
    @NonNull
    public final TextView tvUploadPic;

    static {
        // No other bound layouts are included, so mapBindings gets no include table and there are
        // no contained bindings to forward to.
        sIncludes = null;
        // Each slot number here is the index the constructor reads. Changing one side alone puts a
        // view in the wrong field or throws ClassCastException.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 1);
        sViewsWithIds.put(R.id.tv_client, 2);
        sViewsWithIds.put(R.id.tv_escort, 3);
        sViewsWithIds.put(R.id.iv_profile_image, 4);
        sViewsWithIds.put(R.id.tv_upload_pic, 5);
        sViewsWithIds.put(R.id.et_first_name, 6);
        sViewsWithIds.put(R.id.et_last_name, 7);
        sViewsWithIds.put(R.id.iv_username, 8);
        sViewsWithIds.put(R.id.et_user_name, 9);
        sViewsWithIds.put(R.id.end_layout, 10);
        sViewsWithIds.put(R.id.iv_exists, 11);
        sViewsWithIds.put(R.id.progressBar, 12);
        sViewsWithIds.put(R.id.et_email, 13);
        sViewsWithIds.put(R.id.rl_gender, 14);
        sViewsWithIds.put(R.id.iv_gender, 15);
        sViewsWithIds.put(R.id.tv_gender, 16);
        sViewsWithIds.put(R.id.iv_down_i, 17);
        sViewsWithIds.put(R.id.lv_age, 18);
        sViewsWithIds.put(R.id.tv_age, 19);
        sViewsWithIds.put(R.id.et_phone_number, 20);
        sViewsWithIds.put(R.id.lv_id_proof, 21);
        sViewsWithIds.put(R.id.tv_id_proof, 22);
        sViewsWithIds.put(R.id.et_password, 23);
        sViewsWithIds.put(R.id.et_confirm_password, 24);
        sViewsWithIds.put(R.id.rl_country, 25);
        sViewsWithIds.put(R.id.iv_country, 26);
        sViewsWithIds.put(R.id.tv_country, 27);
        sViewsWithIds.put(R.id.iv_down_image, 28);
        sViewsWithIds.put(R.id.rl_looking_for, 29);
        // Field names do not always match the ids: iv_gender_1 fills ivGender1 through slot 30,
        // and iv_down_ fills ivDown through slot 32.
        sViewsWithIds.put(R.id.iv_gender_1, 30);
        sViewsWithIds.put(R.id.tv_looking_for, 31);
        sViewsWithIds.put(R.id.iv_down_, 32);
        sViewsWithIds.put(R.id.line_looking_for, 33);
        sViewsWithIds.put(R.id.checkbox, 34);
        sViewsWithIds.put(R.id.tv_terms_conditions, 35);
        sViewsWithIds.put(R.id.tv_sign_up_button, 36);
        sViewsWithIds.put(R.id.tv_login_button, 37);
    }

    public ActivitySignUpBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the number of observed local fields, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // 38 slots are slot 0 for the root plus 37 id-mapped slots.
        Object[] bindings = mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds);
        // Each cast must match the widget in the layout; for example, slot 34, id checkbox, must
        // be an AppCompatCheckBox.
        this.checkbox = (AppCompatCheckBox) bindings[34];
        this.endLayout = (RelativeLayout) bindings[10];
        this.etConfirmPassword = (EditText) bindings[24];
        this.etEmail = (EditText) bindings[13];
        this.etFirstName = (EditText) bindings[6];
        this.etLastName = (EditText) bindings[7];
        this.etPassword = (EditText) bindings[23];
        this.etPhoneNumber = (EditText) bindings[20];
        this.etUserName = (EditText) bindings[9];
        this.imageView = (ImageView) bindings[1];
        this.ivCountry = (ImageView) bindings[26];
        this.ivDown = (ImageView) bindings[32];
        this.ivDownI = (ImageView) bindings[17];
        this.ivDownImage = (ImageView) bindings[28];
        this.ivExists = (ImageView) bindings[11];
        this.ivGender = (ImageView) bindings[15];
        this.ivGender1 = (ImageView) bindings[30];
        this.ivProfileImage = (CircleImageView) bindings[4];
        this.ivUsername = (ImageView) bindings[8];
        this.lineLookingFor = (View) bindings[33];
        this.lvAge = (LinearLayout) bindings[18];
        this.lvIdProof = (LinearLayout) bindings[21];
        this.mboundView0 = (ScrollView) bindings[0];
        // Clears the tag that mapBindings used to find the root once it has been captured.
        this.mboundView0.setTag(null);
        this.progressBar = (ProgressBar) bindings[12];
        this.rlCountry = (RelativeLayout) bindings[25];
        this.rlGender = (RelativeLayout) bindings[14];
        this.rlLookingFor = (RelativeLayout) bindings[29];
        this.tvAge = (TextView) bindings[19];
        this.tvClient = (TextView) bindings[2];
        this.tvCountry = (TextView) bindings[27];
        this.tvEscort = (TextView) bindings[3];
        this.tvGender = (TextView) bindings[16];
        this.tvIdProof = (TextView) bindings[22];
        this.tvLoginButton = (TextView) bindings[37];
        this.tvLookingFor = (TextView) bindings[31];
        this.tvSignUpButton = (TextView) bindings[36];
        this.tvTermsConditions = (TextView) bindings[35];
        this.tvUploadPic = (TextView) bindings[5];
        // Stores this binding on the root view so DataBindingUtil can return it for that view
        // later.
        setRootTag(root);
        // Sets the single dirty bit and requests a rebind right after construction.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only dirty bit this class uses.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        // Only this object's flags count; there are no contained bindings to ask.
        boolean pending = false;
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                pending = true;
            }
        }
        return pending;
    }

    /**
     * There are no layout variables, so every id is ignored and true is still returned.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * No observables are registered, so no field change can mark this binding dirty.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing the flags under the lock is all a rebind does; no view values are set here.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and, when attachToRoot is true, adds it to root.
        return (ActivitySignUpBinding) DataBindingUtil.inflate(inflater, R.layout.activity_sign_up, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then bind checks the root tag.
        return bind(inflater.inflate(R.layout.activity_sign_up, null, false), bindingComponent);
    }

    @NonNull
    public static ActivitySignUpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySignUpBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag, or a tag from any other layout, fails this check and ends in the
        // RuntimeException below.
        if ("layout/activity_sign_up_0".equals(view.getTag())) {
            return new ActivitySignUpBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
