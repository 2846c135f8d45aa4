/*
 * Exposes the views of the layout_cell_favourite layout: a CircleImageView for the profile
 * picture, a name text, and a location row with an icon and text. The constructor fills seven
 * slots in one mapBindings pass: the root LinearLayout (kept private) and six id-mapped views,
 * with mainLayout nested inside the root. No variables or observed objects exist, so invalidateAll
 * only sets the 0x1 bit and executeBindings only clears it. Callers obtain the binding through
 * inflate, or through bind on a view that carries this layout's marker tag.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvotia.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LayoutCellFavouriteBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Null because nothing is included.
        sIncludes = null;
        // Ids map to slots 1 to 6. The root takes slot 0 by position, which is why it has no entry
        // here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mainLayout, 1);
        sViewsWithIds.put(R.id.ivProfileImage, 2);
        sViewsWithIds.put(R.id.layoutLocation, 3);
        sViewsWithIds.put(R.id.tvName, 4);
        sViewsWithIds.put(R.id.ivLocation, 5);
        sViewsWithIds.put(R.id.tvLocation, 6);
    }

    /**
     * All bits are set until invalidateAll narrows the value to 0x1 at the end of the constructor.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final ImageView ivLocation;
    @NonNull
    public final CircleImageView ivProfileImage;
    @NonNull
    public final LinearLayout layoutLocation;
    @NonNull
    public final RelativeLayout mainLayout;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvLocation;
    @NonNull
    public final TextView tvName;

    public LayoutCellFavouriteBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root plus six id-mapped views. The assignments below follow field order
        // rather than slot order, so each index must be checked against the static table.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.ivLocation = (ImageView) bindings[5];
        // ivProfileImage is cast to the CircleImageView subclass, so the layout must declare that
        // exact widget at slot 2, or construction throws.
        this.ivProfileImage = (CircleImageView) bindings[2];
        this.layoutLocation = (LinearLayout) bindings[3];
        this.mainLayout = (RelativeLayout) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // bind() has already checked the marker tag, so it is cleared here before setRootTag links
        // this binding to the root.
        this.mboundView0.setTag(null);
        this.tvLocation = (TextView) bindings[6];
        this.tvName = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks the binding pending, and requestRebind schedules the pass that clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own flag counts, because there are no child bindings.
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
        // Nothing is observed, so this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and resets under the lock, so a concurrent invalidateAll either lands before
        // the reset or schedules another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static LayoutCellFavouriteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutCellFavouriteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates layout_cell_favourite, attaches it to root only if attachToRoot
        // is true, and builds this class for the inflated view.
        return (LayoutCellFavouriteBinding) DataBindingUtil.<LayoutCellFavouriteBinding>inflate(inflater, R.layout.layout_cell_favourite, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutCellFavouriteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutCellFavouriteBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and then validates the view through bind.
        return bind(inflater.inflate(R.layout.layout_cell_favourite, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutCellFavouriteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutCellFavouriteBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view whose tag exactly matches this layout's marker is accepted; anything else,
        // including an already bound view whose tag is now null, throws.
        if (!"layout/layout_cell_favourite_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutCellFavouriteBinding(bindingComponent, view);
    }
}
