/*
 * Binds the fragment_home layout to typed fields: static tables give eleven view ids and one
 * include a slot each in the array that mapBindings fills, and the constructor casts each slot
 * into a field. The included header_home gets its own binding, watched as local field 0, so its
 * changes and pending work flow up through onFieldChange, hasPendingBindings and executeBindings.
 * invalidateAll sets the dirty bits, cascades to the include and schedules a rebind. The static
 * inflate and bind methods are the entry points, and bind checks the root's tag before it calls
 * the constructor.
 */
package com.norvotia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorentzos.flingswipe.SwipeFlingAdapterView;
import com.norvotia.R;

/**
 * Holds the views of fragment_home and the included header_home binding. It declares no variables,
 * so a binding pass only forwards to the include.
 */
public class FragmentHomeBinding extends ViewDataBinding {

    /**
     * Records that slot 1 holds one include, header_home, whose binding object goes into slot 2.
     */
    private static final IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array; a view that is neither listed here nor
     * tagged gets no slot.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        // 14 slots: 0 is the root, 1 the tagged view holding an include, 2 toolbar, 3 to 13 the id
        // views.
        sIncludes = new IncludedLayouts(14);
        sIncludes.setIncludes(1, new String[]{"header_home"}, new int[]{2}, new int[]{R.layout.header_home});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.homeContainer, 3);
        sViewsWithIds.put(R.id.swipe_refresh, 4);
        sViewsWithIds.put(R.id.frame, 5);
        sViewsWithIds.put(R.id.tv_professional_name, 6);
        sViewsWithIds.put(R.id.tv_professional_age, 7);
        sViewsWithIds.put(R.id.tv_price, 8);
        sViewsWithIds.put(R.id.bottom_layout, 9);
        sViewsWithIds.put(R.id.iv_dislike, 10);
        sViewsWithIds.put(R.id.iv_menu, 11);
        sViewsWithIds.put(R.id.iv_like, 12);
        sViewsWithIds.put(R.id.iv_no_data_available, 13);
    }

    /**
     * Starts at -1, every bit set, so the binding counts as dirty until the constructor's
     * invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final SwipeFlingAdapterView frame;
    @NonNull
    public final FrameLayout homeContainer;
    @NonNull
    public final FrameLayout homeMainConatiner;
    @NonNull
    public final ImageView ivDislike;
    @NonNull
    public final ImageView ivLike;
    @NonNull
    public final ImageView ivMenu;
    @NonNull
    public final ImageView ivNoDataAvailable;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @Nullable
    public final HeaderHomeBinding toolbar;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvProfessionalAge;
    @NonNull
    public final TextView tvProfessionalName;

    public FragmentHomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable local field, id 0, which onFieldChange uses for the
        // toolbar include.
        super(bindingComponent, root, 1);
        // Walks the root's hierarchy once and fills a 14-element array whose indices match the
        // static tables, so R.id.iv_like, mapped to 12, comes back as bindings[12] and becomes
        // ivLike.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.bottomLayout = (LinearLayout) bindings[9];
        this.frame = (SwipeFlingAdapterView) bindings[5];
        this.homeContainer = (FrameLayout) bindings[3];
        this.homeMainConatiner = (FrameLayout) bindings[0];
        // The marker tag is cleared once the views are found, so bind() on this view again throws.
        this.homeMainConatiner.setTag(null);
        this.ivDislike = (ImageView) bindings[10];
        this.ivLike = (ImageView) bindings[12];
        this.ivMenu = (ImageView) bindings[11];
        this.ivNoDataAvailable = (ImageView) bindings[13];
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.swipeRefresh = (SwipeRefreshLayout) bindings[4];
        // Slot 2 holds the HeaderHomeBinding that mapBindings built for the include, not a plain
        // view.
        this.toolbar = (HeaderHomeBinding) bindings[2];
        // Makes this binding the include's parent, so the include's rebinds run from this
        // binding's executeBindings.
        setContainedBinding(this.toolbar);
        this.tvPrice = (TextView) bindings[8];
        this.tvProfessionalAge = (TextView) bindings[7];
        this.tvProfessionalName = (TextView) bindings[6];
        setRootTag(root);
        // Must run after every field is assigned, because invalidateAll calls
        // toolbar.invalidateAll.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 requests a full rebind; 0x1 toolbar marks changes.
            mDirtyFlags = 0x2L;
        }
        // Cascades the invalidation so the header also rebinds on the next pass.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks its own flags under the lock first, then asks the include outside the lock;
        // pending work in either one reports true.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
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
        // Only local field 0 exists, so any other id returns false and schedules no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeToolbar((HeaderHomeBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbar(HeaderHomeBinding Toolbar, int fieldId) {
        // field id 0 stands for a change of the whole included binding
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class that this change needs a rebind.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the same lock means a change flagged during this pass sets
        // the bits again rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the header's pending bindings in the same pass as this binding.
        executeBindingsOn(toolbar);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds because DataBindingUtil creates the binding class registered for
        // R.layout.fragment_home.
        return (FragmentHomeBinding) DataBindingUtil.<FragmentHomeBinding>inflate(inflater, R.layout.fragment_home, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent, the root's layout_ attributes from XML are ignored.
        return bind(inflater.inflate(R.layout.fragment_home, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of fragment_home carries this tag. Any other view, or null, throws.
        if (!"layout/fragment_home_0".equals(view.getTag())) {
            // The message holds the actual tag, so a view from another layout is easy to tell
            // apart.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHomeBinding(bindingComponent, view);
    }
}
