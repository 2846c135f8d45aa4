/*
 * Maps the views of the fragment_rating_filter layout into typed fields. The constructor asks
 * mapBindings to walk the inflated tree and place each id view in a fixed slot, then casts the
 * slots into five LinearLayout rows and five AppCompatRatingBar fields. The static inflate and
 * bind factories all end in that constructor, and bind runs it only after checking the root's
 * layout tag. With no variables or observed fields, invalidateAll sets a single dirty bit and
 * executeBindings only clears it again, under the same lock that hasPendingBindings reads.
 */
package com.norvotia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatRatingBar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.norvotia.R;

/**
 * Holds the views of fragment_rating_filter. It declares no variables, so a binding pass only
 * clears its dirty flag.
 */
public class FragmentRatingFilterBinding extends ViewDataBinding {

    /**
     * Null because the layout has no include tags, so mapBindings fills slots from sViewsWithIds
     * alone.
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // 11 slots: 0 is the root, 1 to 10 the id views.
        sIncludes = null;
        // Keys are view ids and values are slot indices in the bindings array; the highest index,
        // 10, must stay below the 11 passed to mapBindings, and each index must match its cast in
        // the constructor, e.g. rating_bar_two goes to slot 8 and is read back as an
        // AppCompatRatingBar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lv_rating_five, 1);
        sViewsWithIds.put(R.id.rating_bar_five, 2);
        sViewsWithIds.put(R.id.lv_rating_four, 3);
        sViewsWithIds.put(R.id.rating_bar_four, 4);
        sViewsWithIds.put(R.id.lv_rating_three, 5);
        sViewsWithIds.put(R.id.rating_bar_three, 6);
        sViewsWithIds.put(R.id.lv_rating_two, 7);
        sViewsWithIds.put(R.id.rating_bar_two, 8);
        sViewsWithIds.put(R.id.lv_rating_one, 9);
        sViewsWithIds.put(R.id.rating_bar_one, 10);
    }

    /**
     * Starts with all bits set, so hasPendingBindings reports true until the first executeBindings
     * pass; the constructor narrows it to 0x1 through invalidateAll.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final LinearLayout lvRatingFive;
    @NonNull
    public final LinearLayout lvRatingFour;
    @NonNull
    public final LinearLayout lvRatingOne;
    @NonNull
    public final LinearLayout lvRatingThree;
    @NonNull
    public final LinearLayout lvRatingTwo;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final AppCompatRatingBar ratingBarFive;
    @NonNull
    public final AppCompatRatingBar ratingBarFour;
    @NonNull
    public final AppCompatRatingBar ratingBarOne;
    @NonNull
    public final AppCompatRatingBar ratingBarThree;
    @NonNull
    public final AppCompatRatingBar ratingBarTwo;

    public FragmentRatingFilterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The third argument is the count of locally observed fields, zero here, which is why
        // onFieldChange never has a field to handle.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.lvRatingFive = (LinearLayout) bindings[1];
        this.lvRatingFour = (LinearLayout) bindings[3];
        this.lvRatingOne = (LinearLayout) bindings[9];
        this.lvRatingThree = (LinearLayout) bindings[5];
        this.lvRatingTwo = (LinearLayout) bindings[7];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The marker tag is cleared once the views are found, so bind() on this view again throws.
        this.mboundView0.setTag(null);
        this.ratingBarFive = (AppCompatRatingBar) bindings[2];
        this.ratingBarFour = (AppCompatRatingBar) bindings[4];
        this.ratingBarOne = (AppCompatRatingBar) bindings[10];
        this.ratingBarThree = (AppCompatRatingBar) bindings[6];
        this.ratingBarTwo = (AppCompatRatingBar) bindings[8];
        // Links the root view to this binding before invalidateAll schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough: no variables or observed fields can dirty this binding.
            mDirtyFlags = 0x1L;
        }
        // The flag is set before the rebind is requested so the scheduled executeBindings pass
        // sees it.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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

    /**
     * Reading and clearing the flags in one locked step means a concurrent invalidateAll either
     * lands before the swap and is consumed here, or after it and leaves a flag for its own
     * requested pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentRatingFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRatingFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentRatingFilterBinding) DataBindingUtil.<FragmentRatingFilterBinding>inflate(inflater, R.layout.fragment_rating_filter, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentRatingFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRatingFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent, the root's layout_ attributes from XML are ignored.
        return bind(inflater.inflate(R.layout.fragment_rating_filter, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentRatingFilterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRatingFilterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of fragment_rating_filter carries this tag. Any other view, or null, throws.
        if (!"layout/fragment_rating_filter_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRatingFilterBinding(bindingComponent, view);
    }
}
