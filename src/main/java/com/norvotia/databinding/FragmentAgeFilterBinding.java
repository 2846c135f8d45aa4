/*
 * Wraps an inflated fragment_age_filter tree, exposing a CrystalRangeSeekbar and three text views
 * as public fields. Binding takes one of two paths: inflation through DataBindingUtil, or a tag
 * check in bind on a tree that is already inflated. Both paths end in the constructor, which fills
 * the fields from one mapBindings walk and marks the binding dirty. With no variables to apply, a
 * binding pass only clears the dirty bit under the object's lock.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.norvotia.R;

/**
 * Holds the views of fragment_age_filter. It declares no variables, so a binding pass only clears
 * its dirty flag.
 */
public class FragmentAgeFilterBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // 5 slots: 0 is the root, 1 to 4 the id views.
        sIncludes = null;
        // Maps each view id to an array slot that the constructor casts by. For example,
        // R.id.crystal_range_seek_bar maps to 2, and bindings[2] becomes crystalRangeSeekBar. Slot
        // numbers must stay within the size of 5 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_top_text, 1);
        sViewsWithIds.put(R.id.crystal_range_seek_bar, 2);
        sViewsWithIds.put(R.id.min_age, 3);
        sViewsWithIds.put(R.id.max_age, 4);
    }

    /**
     * All bits start set, and the constructor's invalidateAll then narrows them to bit 0x1.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final CrystalRangeSeekbar crystalRangeSeekBar;
    @NonNull
    public final TextView maxAge;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView minAge;
    @NonNull
    public final TextView tvTopText;

    public FragmentAgeFilterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // A single walk over the tree fills slot 0 with the root and slots 1 to 4 from the ids
        // listed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.crystalRangeSeekBar = (CrystalRangeSeekbar) bindings[2];
        this.maxAge = (TextView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The marker tag is cleared once the views are found, so bind() on this view again throws.
        this.mboundView0.setTag(null);
        this.minAge = (TextView) bindings[3];
        this.tvTopText = (TextView) bindings[1];
        // Records this binding on the root view, so DataBindingUtil.getBinding(root) can find it.
        setRootTag(root);
        // Comes last so that every field is assigned before the binding reports pending work.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough: no variables or observed fields can dirty this binding.
            mDirtyFlags = 0x1L;
        }
        // Queues a pass for the next frame, so repeated calls before then lead to one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction or invalidateAll until executeBindings zeroes the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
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
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing happen together under the lock, so a later invalidateAll is never
        // lost between the two steps.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentAgeFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAgeFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil chooses this class from the layout id and may attach the new tree to
        // root when attachToRoot is true.
        return (FragmentAgeFilterBinding) DataBindingUtil.<FragmentAgeFilterBinding>inflate(inflater, R.layout.fragment_age_filter, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentAgeFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAgeFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with a null parent means the root gets no LayoutParams from a parent.
        return bind(inflater.inflate(R.layout.fragment_age_filter, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentAgeFilterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAgeFilterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of fragment_age_filter carries this tag. Any other view, or null, throws.
        if (!"layout/fragment_age_filter_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAgeFilterBinding(bindingComponent, view);
    }
}
