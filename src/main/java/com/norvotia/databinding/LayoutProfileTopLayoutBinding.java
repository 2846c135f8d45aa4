/*
 * Wraps the layout_profile_top_layout view tree in final fields typed to each widget: name, age,
 * profile image, add-photos button, review and about text, a read-more link, an image
 * RecyclerView, and call and mail rows. The constructor runs mapBindings once over 13 slots, then
 * assigns each field by slot index. The root LinearLayout is held privately and its layout tag is
 * removed, which ties the view to this one binding. The remaining methods only keep a
 * pending-rebind flag under the instance lock; no data is written into the views.
 */
package com.norvotia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvotia.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LayoutProfileTopLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.tv_age, 2);
        sViewsWithIds.put(R.id.iv_profile_image, 3);
        sViewsWithIds.put(R.id.btn_add_photos, 4);
        sViewsWithIds.put(R.id.tv_customer_review, 5);
        sViewsWithIds.put(R.id.tv_about, 6);
        sViewsWithIds.put(R.id.tv_readmore, 7);
        sViewsWithIds.put(R.id.rv_image_list, 8);
        sViewsWithIds.put(R.id.iv_call, 9);
        sViewsWithIds.put(R.id.tv_phone_number, 10);
        sViewsWithIds.put(R.id.iv_mail, 11);
        sViewsWithIds.put(R.id.tv_mail, 12);
    }

    @NonNull
    public final AppCompatButton btnAddPhotos;
    @NonNull
    public final ImageView ivCall;
    @NonNull
    public final ImageView ivMail;
    @NonNull
    public final CircleImageView ivProfileImage;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView rvImageList;
    @NonNull
    public final TextView tvAbout;
    @NonNull
    public final TextView tvAge;
    @NonNull
    public final TextView tvCustomerReview;
    @NonNull
    public final TextView tvMail;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvPhoneNumber;
    @NonNull
    public final TextView tvReadmore;
    /**
     * Begins with every bit set, so the binding counts as pending before any call.
     */
    private long mDirtyFlags = -1L;

    public LayoutProfileTopLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array is indexed by the numbers in sViewsWithIds, so bindings[8] must be the
        // RecyclerView and bindings[4] the AppCompatButton for the casts below to succeed.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.btnAddPhotos = (AppCompatButton) bindings[4];
        this.ivCall = (ImageView) bindings[9];
        this.ivMail = (ImageView) bindings[11];
        this.ivProfileImage = (CircleImageView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removing the root's tag is what makes a repeated bind on this view fail the tag check in
        // bind.
        this.mboundView0.setTag(null);
        this.rvImageList = (RecyclerView) bindings[8];
        this.tvAbout = (TextView) bindings[6];
        this.tvAge = (TextView) bindings[2];
        this.tvCustomerReview = (TextView) bindings[5];
        this.tvMail = (TextView) bindings[12];
        this.tvName = (TextView) bindings[1];
        this.tvPhoneNumber = (TextView) bindings[10];
        this.tvReadmore = (TextView) bindings[7];
        // Ties this binding to the root view, which DataBindingUtil.getBinding relies on.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // One bit is enough, because the class tracks no separate variables or fields that
                // need their own bits.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Depends only on the local mask, since this binding owns no nested bindings whose
            // state would also count.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variable fields to assign, so the value is ignored and true is returned
        // whatever the id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields were registered, the super constructor having been given 0, so false
        // is the only result.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // After this reset, hasPendingBindings reports false; the snapshot is taken under the
            // same lock that invalidateAll uses.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static LayoutProfileTopLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component and forwards the parent and attach choice
        // unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutProfileTopLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false and a non-null root, the view is sized with root's layout params
        // but not added to it.
        return (LayoutProfileTopLayoutBinding)DataBindingUtil.<LayoutProfileTopLayoutBinding>inflate(inflater, R.layout.layout_profile_top_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutProfileTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutProfileTopLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the root's layout_ attributes go unused until the caller adds the
        // view somewhere.
        return bind(inflater.inflate(R.layout.layout_profile_top_layout, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutProfileTopLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutProfileTopLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root still tagged for this layout passes. A view inflated from another layout
        // fails, and so does one already bound, since its tag is now null; both throw a
        // RuntimeException showing the tag that was found.
        if (!"layout/layout_profile_top_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutProfileTopLayoutBinding(bindingComponent, view);
    }
}
