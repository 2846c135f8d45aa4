/*
 * Binds the fragment_professional_detail layout to typed view fields and one child binding for the
 * included toolbar. The constructor walks the tree once to fill 25 slots, links the toolbar as a
 * contained binding, and invalidates both levels. A change notice from the toolbar arrives through
 * onFieldChange, sets bit 0x1 and asks for a rebind. executeBindings clears the flags and then
 * runs the toolbar's pending work, since this layout binds no expressions of its own. The
 * factories either inflate the layout or wrap a view whose tag matches it.
 */
package com.norvotia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvotia.R;

public class FragmentProfessionalDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final CardView cvBookNow;
    @NonNull
    public final CardView cvBookingDate;
    @NonNull
    public final CardView cvBookingTime;
    @NonNull
    public final CardView cvSatisfactionTime;
    @NonNull
    public final LinearLayout dateLayout;
    @NonNull
    public final FrameLayout detailContainer;
    @NonNull
    public final ImageView ivCalendar;
    @NonNull
    public final ImageView ivCalendar1;
    @NonNull
    public final ImageView ivCalendar2;
    @NonNull
    public final ImageView ivDownImage;
    @NonNull
    public final ImageView ivLocation;
    /**
     * Kept private because it only hosts the toolbar include; its binding tag is cleared in the
     * constructor.
     */
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    public final AppCompatRatingBar ratingBar;
    @NonNull
    public final TabLayout tabLayout;
    /**
     * Child binding for the included toolbar layout. It is registered with this binding and is
     * invalidated and executed along with it.
     */
    @Nullable
    public final LayoutToolbarBinding toolbar;
    @NonNull
    public final TextView tvAbout;
    @NonNull
    public final TextView tvAge;
    @NonNull
    public final TextView tvBookingDate;
    @NonNull
    public final TextView tvBookingTime;
    @NonNull
    public final TextView tvCustomerReview;
    @NonNull
    public final TextView tvLocation;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvSatisfactionTime;
    @NonNull
    public final TextView tvSaveCard;
    @NonNull
    public final ViewPager viewPager;
    /**
     * Bit 0x1 marks a toolbar change and 0x2 a full rebind. The value is -1 until the
     * constructor's invalidateAll sets 0x2.
     */
    private long mDirtyFlags = -1L;

    static {
        // 25 slots: 0 is the root, 1 is the LinearLayout hosting the toolbar include, 2 is the
        // toolbar binding, and 3 to 24 are the id-mapped views below.
        sIncludes = new ViewDataBinding.IncludedLayouts(25);
        // The include found inside slot 1 is stored at slot 2 as a LayoutToolbarBinding.
        sIncludes.setIncludes(1, new String[]{"layout_toolbar"}, new int[]{2}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        // Each slot number here must match the cast in the constructor. For instance,
        // R.id.view_pager maps to slot 3, which is read back as the ViewPager.
        sViewsWithIds.put(R.id.view_pager, 3);
        sViewsWithIds.put(R.id.iv_down_image, 4);
        sViewsWithIds.put(R.id.tab_layout, 5);
        sViewsWithIds.put(R.id.tv_customer_review, 6);
        sViewsWithIds.put(R.id.rating_bar, 7);
        sViewsWithIds.put(R.id.tvName, 8);
        sViewsWithIds.put(R.id.tvAge, 9);
        sViewsWithIds.put(R.id.ivLocation, 10);
        sViewsWithIds.put(R.id.tvLocation, 11);
        sViewsWithIds.put(R.id.tv_about, 12);
        sViewsWithIds.put(R.id.date_layout, 13);
        sViewsWithIds.put(R.id.cv_booking_date, 14);
        sViewsWithIds.put(R.id.tv_booking_date, 15);
        sViewsWithIds.put(R.id.iv_calendar, 16);
        sViewsWithIds.put(R.id.cv_booking_time, 17);
        sViewsWithIds.put(R.id.tv_booking_time, 18);
        sViewsWithIds.put(R.id.iv_calendar_1, 19);
        sViewsWithIds.put(R.id.cv_satisfaction_time, 20);
        sViewsWithIds.put(R.id.tv_satisfaction_time, 21);
        sViewsWithIds.put(R.id.iv_calendar_2, 22);
        sViewsWithIds.put(R.id.cv_book_now, 23);
        sViewsWithIds.put(R.id.tv_save_card, 24);
    }

    public FragmentProfessionalDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field, index 0: the toolbar binding that onFieldChange dispatches on.
        super(bindingComponent, root, 1);
        // If a view's id is missing from the inflated layout, its slot stays null, and so the
        // matching field below is null.
        final Object[] bindings = mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        this.cvBookNow = (CardView) bindings[23];
        this.cvBookingDate = (CardView) bindings[14];
        this.cvBookingTime = (CardView) bindings[17];
        this.cvSatisfactionTime = (CardView) bindings[20];
        this.dateLayout = (LinearLayout) bindings[13];
        this.detailContainer = (FrameLayout) bindings[0];
        // Slot 0 is the root. Its layout tag is dropped once the lookup is done, so the static
        // bind below would reject this root a second time.
        this.detailContainer.setTag(null);
        this.ivCalendar = (ImageView) bindings[16];
        this.ivCalendar1 = (ImageView) bindings[19];
        this.ivCalendar2 = (ImageView) bindings[22];
        this.ivDownImage = (ImageView) bindings[4];
        this.ivLocation = (ImageView) bindings[10];
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.ratingBar = (AppCompatRatingBar) bindings[7];
        this.tabLayout = (TabLayout) bindings[5];
        this.toolbar = (LayoutToolbarBinding) bindings[2];
        // Routes the toolbar's rebind requests through this binding.
        setContainedBinding(this.toolbar);
        this.tvAbout = (TextView) bindings[12];
        this.tvAge = (TextView) bindings[9];
        this.tvBookingDate = (TextView) bindings[15];
        this.tvBookingTime = (TextView) bindings[18];
        this.tvCustomerReview = (TextView) bindings[6];
        this.tvLocation = (TextView) bindings[11];
        this.tvName = (TextView) bindings[8];
        this.tvSatisfactionTime = (TextView) bindings[21];
        this.tvSaveCard = (TextView) bindings[24];
        this.viewPager = (ViewPager) bindings[3];
        // Stores this binding on the root, so DataBindingUtil can return it for that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigned rather than ORed, because a full rebind supersedes the toolbar bit 0x1.
                mDirtyFlags = 0x2L;
        }
        // Invalidating the child as well makes the first pass refresh the toolbar's views too.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this level has no flags set; pending work in the toolbar still counts
        // as pending here.
        if (toolbar.hasPendingBindings()) {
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
                // The cast holds because index 0 is the only observed field and it is the toolbar;
                // any other index falls through to false.
                return onChangeToolbar((LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(LayoutToolbarBinding Toolbar, int fieldId) {
        // field id 0 stands for a change of the whole included binding
        if (fieldId == 0) {
            synchronized(this) {
                    // ORs so that a pending full rebind stays set: flags of 0x2 become 0x3.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and the field zeroed under the lock. A change that arrives during
        // the pass therefore sets a new bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings as part of this pass.
        executeBindingsOn(toolbar);
    }
    @NonNull
    public static FragmentProfessionalDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentProfessionalDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class for this layout id and attaches the result to
        // root only when attachToRoot is true.
        return (FragmentProfessionalDetailBinding)DataBindingUtil.<FragmentProfessionalDetailBinding>inflate(inflater, R.layout.fragment_professional_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentProfessionalDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentProfessionalDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root's XML layout params are dropped, and then applies
        // the same tag check as bind.
        return bind(inflater.inflate(R.layout.fragment_professional_detail, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentProfessionalDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentProfessionalDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a view tagged layout/fragment_professional_detail_0. Any other tag, null
        // included, throws a RuntimeException naming the tag found.
        if (!"layout/fragment_professional_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentProfessionalDetailBinding(bindingComponent, view);
    }
}
