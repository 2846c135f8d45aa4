/*
 * Binds the fragment_my_profile layout to typed view fields plus two child bindings, one for the
 * included toolbar and one for the top layout. The constructor maps the tree once, registers both
 * children as contained bindings, and then invalidates itself, which also invalidates both
 * children. A later change notice from a child arrives through onFieldChange, sets one dirty bit
 * and asks for a rebind. executeBindings clears the bits and runs each child's pending work. The
 * factories either inflate the layout or wrap a view whose tag matches it.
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
import android.widget.TextView;

import com.norvotia.R;

public class FragmentMyProfileBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView ivIdProof;
    /**
     * Private because it is needed only as the host of the toolbar include; its tag is cleared in
     * the constructor.
     */
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    public final FrameLayout myProfileContainer;
    @Nullable
    public final LayoutToolbarWithRightBtnBinding toolbar;
    @Nullable
    public final LayoutProfileTopLayoutBinding topLayout;
    @NonNull
    public final TextView tvCategory;
    @NonNull
    public final TextView tvCategoryText;
    @NonNull
    public final TextView tvIdProof;
    /**
     * Bit 0x1 marks a top-layout change, 0x2 a toolbar change and 0x4 a full rebind. The value is
     * -1 until the constructor's invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;

    static {
        // Nine slots: 0 is the root, 1 and 2 are the LinearLayouts that host the includes, 3 and 4
        // are the included bindings, and 5 to 8 are the id-mapped views below.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The include found inside the view at slot 1 becomes the child binding stored at slot 3;
        // likewise, slot 2 hosts the include stored at slot 4.
        sIncludes.setIncludes(1, new String[]{"layout_toolbar_with_right_btn"}, new int[]{3}, new int[]{R.layout.layout_toolbar_with_right_btn});
        sIncludes.setIncludes(2, new String[]{"layout_profile_top_layout"}, new int[]{4}, new int[]{R.layout.layout_profile_top_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_id_proof, 5);
        sViewsWithIds.put(R.id.iv_id_proof, 6);
        sViewsWithIds.put(R.id.tv_category_text, 7);
        sViewsWithIds.put(R.id.tv_category, 8);
    }

    public FragmentMyProfileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observed local fields: index 0 is topLayout and index 1 is toolbar, matching the
        // switch in onFieldChange.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.ivIdProof = (ImageView) bindings[6];
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.myProfileContainer = (FrameLayout) bindings[0];
        this.myProfileContainer.setTag(null);
        this.toolbar = (LayoutToolbarWithRightBtnBinding) bindings[3];
        // Links the child to this binding, so a rebind the child requests is routed through this
        // one.
        setContainedBinding(this.toolbar);
        this.topLayout = (LayoutProfileTopLayoutBinding) bindings[4];
        setContainedBinding(this.topLayout);
        this.tvCategory = (TextView) bindings[8];
        this.tvCategoryText = (TextView) bindings[7];
        this.tvIdProof = (TextView) bindings[5];
        // Stores this binding on the root, so DataBindingUtil can return it for that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x4L;
        }
        // The children are invalidated too, so the first pass refreshes the whole tree and not
        // only this level.
        toolbar.invalidateAll();
        topLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This level's own flags are checked first; a child is asked only when this level has
        // nothing pending.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (topLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Each cast relies on index 0 being topLayout and index 1 being toolbar. A
                // mismatched index would throw ClassCastException.
                return onChangeTopLayout((LayoutProfileTopLayoutBinding) object, fieldId);
            case 1 :
                return onChangeToolbar((LayoutToolbarWithRightBtnBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopLayout(LayoutProfileTopLayoutBinding TopLayout, int fieldId) {
        // field id 0 stands for a change of the whole included binding
        if (fieldId == 0) {
            synchronized(this) {
                    // ORs so that an earlier pending bit survives. For example, flags of 0x2
                    // become 0x3 when the top layout changes too.
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class that a rebind is needed.
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(LayoutToolbarWithRightBtnBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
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
        // Runs each child's pending bindings after this level's flags are cleared, toolbar first
        // and then the top layout.
        executeBindingsOn(toolbar);
        executeBindingsOn(topLayout);
    }
    @NonNull
    public static FragmentMyProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMyProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentMyProfileBinding)DataBindingUtil.<FragmentMyProfileBinding>inflate(inflater, R.layout.fragment_my_profile, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMyProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root's XML layout params are dropped, and then applies
        // the same tag check as bind.
        return bind(inflater.inflate(R.layout.fragment_my_profile, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentMyProfileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMyProfileBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view not tagged layout/fragment_my_profile_0, including one with a null tag,
        // with a RuntimeException naming the tag found.
        if (!"layout/fragment_my_profile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMyProfileBinding(bindingComponent, view);
    }
}
