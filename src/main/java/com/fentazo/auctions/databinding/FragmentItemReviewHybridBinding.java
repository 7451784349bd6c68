/*
 * Binds the inflated fragment_item_review_hybrid layout to a single ColorManager and exposes its
 * views as public fields. The constructor maps the view tree into 11 slots, casts each slot to a
 * field and schedules a full pass. setColorManager sets bit 0x1, and invalidateAll sets bit 0x2.
 * executeBindings clears both bits under the lock and, when either was set, applies the theme
 * color to the offer button. With no included layout, pending work is only this binding's own
 * flags.
 */
package com.fentazo.auctions.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentazo.auctions.R;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.ui.widget.AbsenteeBidView;

public class FragmentItemReviewHybridBinding extends ViewDataBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @NonNull
    public final AbsenteeBidView absenteeBidView;
    @NonNull
    public final Button btnOffer;
    @Nullable
    public final View layoutFeedback;
    @NonNull
    public final TextView lblLotNumber;
    @NonNull
    public final TextView lblTimeLeft;
    @NonNull
    public final TextView lblTitle;
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final FrameLayout youtubePlayerContainer;
    /**
     * Pending-change bits, guarded by synchronized(this): 0x1 means the color manager changed and
     * 0x2 a full refresh; 0 means nothing is pending.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final LinearLayout mboundView4;
    @Nullable
    private ColorManager mColorManager;

    public FragmentItemReviewHybridBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // Starts with every bit set; the invalidateAll call at the end of the constructor replaces
        // this with bit 0x2.
        this.mDirtyFlags = -1L;
        // Fills 11 slots: slot 0 is the root, ids in sViewsWithIds give slots 5–10, and the tagged
        // views give slots 1–4.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, FragmentItemReviewHybridBinding.sIncludes, FragmentItemReviewHybridBinding.sViewsWithIds);
        this.absenteeBidView = (AbsenteeBidView) bindings[9];
        this.btnOffer = (Button) bindings[3];
        // Clears the tag mapBindings used to find this view, leaving it free after mapping.
        this.btnOffer.setTag((Object) null);
        this.layoutFeedback = (View) bindings[5];
        this.lblLotNumber = (TextView) bindings[6];
        this.lblTimeLeft = (TextView) bindings[7];
        this.lblTitle = (TextView) bindings[8];
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag((Object) null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag((Object) null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag((Object) null);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag((Object) null);
        this.youtubePlayerContainer = (FrameLayout) bindings[10];
        // Stores this binding on the root view so it can be looked up from the view later.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 falls inside the 0x3 mask in executeBindings, so the next pass reapplies the
            // button color.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's flags matter, since no included binding exists.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        final boolean variableSet = true;
        // Only id 7, the id also passed to notifyPropertyChanged, is handled; any other id returns
        // false.
        if (7 == variableId) {
            this.setColorManager((ColorManager) variable);
            return variableSet;
        } else {
            return false;
        }
    }

    public void setColorManager(@Nullable final ColorManager ColorManager) {
        this.mColorManager = ColorManager;
        synchronized (this) {
            // Set after the field is stored, so a pass triggered by this bit reads the new
            // manager.
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Nullable
    public ColorManager getColorManager() {
        return this.mColorManager;
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        // Copying and clearing under the lock lets a setter running during this pass set fresh
        // bits for another pass.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final ColorManager colorManager = this.mColorManager;
        // Flags 0x1 or 0x2 both give a nonzero result with mask 0x3, so a color change and a full
        // refresh take the same path.
        final long dirtyFlagsForColorManager = mDirtyFlags & 0x3L;
        int tColorInt = 0;
        // When the color manager is null, the color stays 0 and that value is still applied below.
        if (dirtyFlagsForColorManager != 0L && colorManager != null) {
            tColorInt = colorManager.getThemeColor();
        }
        if (dirtyFlagsForColorManager != 0L) {
            this.btnOffer.setTextColor(tColorInt);
        }
    }

    @NonNull
    public static FragmentItemReviewHybridBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentItemReviewHybridBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates by resource id and returns the binding, attaching only when
        // attachToRoot is true.
        return (FragmentItemReviewHybridBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_item_review_hybrid, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentItemReviewHybridBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentItemReviewHybridBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with no parent; bind then checks the root tag.
        return bind(inflater.inflate(R.layout.fragment_item_review_hybrid, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static FragmentItemReviewHybridBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentItemReviewHybridBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // A root without this layout's tag, including a null tag, throws a RuntimeException naming
        // the tag found.
        if ("layout/fragment_item_review_hybrid_0".equals(view.getTag())) {
            return new FragmentItemReviewHybridBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    static {
        // This layout has no included layouts, so only view ids are mapped, to slots 5–10.
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.layoutFeedback, 5);
        FragmentItemReviewHybridBinding.sViewsWithIds.put(R.id.lblLotNumber, 6);
        FragmentItemReviewHybridBinding.sViewsWithIds.put(R.id.lblTimeLeft, 7);
        FragmentItemReviewHybridBinding.sViewsWithIds.put(R.id.lblTitle, 8);
        FragmentItemReviewHybridBinding.sViewsWithIds.put(R.id.absenteeBidView, 9);
        FragmentItemReviewHybridBinding.sViewsWithIds.put(R.id.youtubePlayerContainer, 10);
    }
}
