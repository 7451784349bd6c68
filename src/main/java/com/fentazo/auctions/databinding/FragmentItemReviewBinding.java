/*
 * Binds the inflated fragment_item_review layout to a ConfigurationManager and a ColorManager and
 * exposes its views as public fields. The constructor maps the view tree into 20 slots once, casts
 * each slot to a field and schedules a full pass. Setters OR a bit into mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the lock and pushes only the
 * changed values: colors go to two views, and the configuration manager goes to the included
 * artist binding. That included binding also receives invalidation, the lifecycle owner and its
 * own rebind through this one.
 */
package com.fentazo.auctions.databinding;

import android.arch.lifecycle.LifecycleOwner;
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
import com.fentazo.auctions.automation.ConfigurationManager;
import com.fentazo.auctions.ui.widget.AbsenteeBidView;
import com.fentazo.auctions.ui.widget.DocumentView;

public class FragmentItemReviewBinding extends ViewDataBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @NonNull
    public final AbsenteeBidView absenteeBidView;
    @NonNull
    public final Button btnAction;
    @NonNull
    public final Button btnOffer;
    @NonNull
    public final DocumentView documentView;
    @Nullable
    public final View layoutFeedback;
    @NonNull
    public final TextView lblCommodityType;
    @NonNull
    public final TextView lblDisclaimer;
    @NonNull
    public final TextView lblLiveAuctionDate;
    @NonNull
    public final TextView lblLotNumber;
    @NonNull
    public final TextView lblPreBiddingDate;
    @NonNull
    public final TextView lblTimeLeft;
    @NonNull
    public final TextView lblTitle;
    @NonNull
    public final LinearLayout prebiddingDateContainer;
    @NonNull
    public final AbsenteeBidView proxyBidView;
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final FrameLayout youtubePlayerContainer;
    /**
     * Pending-change bits, read and written only under synchronized(this): 0x1 means the
     * configuration manager changed, 0x2 the color manager, and 0x4 a full refresh; 0 means the
     * views already match the variables.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final LinearLayout mboundView4;
    /**
     * Binding for the included view_item_artist layout found at slot 7; invalidateAll,
     * hasPendingBindings, setLifecycleOwner and executeBindings all forward to it.
     */
    @Nullable
    private final ViewItemArtistBinding mboundView41;
    @Nullable
    private ConfigurationManager mConfigurationManager;
    @Nullable
    private ColorManager mColorManager;

    public FragmentItemReviewBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // Starts with every bit set; the invalidateAll call at the end of the constructor replaces
        // this with the full-refresh bit 4.
        this.mDirtyFlags = -1L;
        // Fills 20 slots from the view tree: slot 0 is the root, ids listed in sViewsWithIds give
        // slots 6 and 8–19, sIncludes gives slot 7, and the remaining views are found by their
        // layout tags.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, FragmentItemReviewBinding.sIncludes, FragmentItemReviewBinding.sViewsWithIds);
        this.absenteeBidView = (AbsenteeBidView) bindings[15];
        this.btnAction = (Button) bindings[17];
        this.btnOffer = (Button) bindings[5];
        // Clears the tag mapBindings used to locate this view, leaving the tag free once mapping
        // is done.
        this.btnOffer.setTag((Object) null);
        this.documentView = (DocumentView) bindings[19];
        this.layoutFeedback = (View) bindings[6];
        this.lblCommodityType = (TextView) bindings[3];
        this.lblCommodityType.setTag((Object) null);
        this.lblDisclaimer = (TextView) bindings[8];
        this.lblLiveAuctionDate = (TextView) bindings[14];
        this.lblLotNumber = (TextView) bindings[9];
        this.lblPreBiddingDate = (TextView) bindings[13];
        this.lblTimeLeft = (TextView) bindings[10];
        this.lblTitle = (TextView) bindings[11];
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag((Object) null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag((Object) null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag((Object) null);
        this.mboundView41 = (ViewItemArtistBinding) bindings[7];
        // Registers the included binding as a child, so a rebind it requests is routed through
        // this binding.
        this.setContainedBinding((ViewDataBinding) this.mboundView41);
        this.prebiddingDateContainer = (LinearLayout) bindings[12];
        this.proxyBidView = (AbsenteeBidView) bindings[16];
        this.root = (LinearLayout) bindings[0];
        this.root.setTag((Object) null);
        this.youtubePlayerContainer = (FrameLayout) bindings[18];
        // Stores this binding on the root view so it can be looked up from the view later.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 matches both masks in executeBindings (0x5 and 0x6), so the next pass
            // reapplies the colors and the configuration manager.
            this.mDirtyFlags = 4L;
        }
        this.mboundView41.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Work pending in the included artist binding counts as pending here, because
        // executeBindings runs it.
        if (this.mboundView41.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Id 8 selects the configuration manager and id 7 the color manager, the same ids passed
        // to notifyPropertyChanged; any other id returns false to signal that this layout has no
        // such variable.
        if (8 == variableId) {
            this.setConfigurationManager((ConfigurationManager) variable);
        } else if (7 == variableId) {
            this.setColorManager((ColorManager) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setConfigurationManager(@Nullable final ConfigurationManager ConfigurationManager) {
        // The field is stored before the dirty bit is set, so a pass triggered by that bit reads
        // the new value.
        this.mConfigurationManager = ConfigurationManager;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(8);
        // The rebind is scheduled rather than run, so several setter calls in a row collapse into
        // one executeBindings pass.
        super.requestRebind();
    }

    @Nullable
    public ConfigurationManager getConfigurationManager() {
        return this.mConfigurationManager;
    }

    public void setColorManager(@Nullable final ColorManager ColorManager) {
        this.mColorManager = ColorManager;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Nullable
    public ColorManager getColorManager() {
        return this.mColorManager;
    }

    @Override
    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included artist binding observes the same lifecycle as this one.
        this.mboundView41.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        // Copying and clearing under the lock means a setter running during this pass sets fresh
        // bits and causes another pass instead of being lost.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final ConfigurationManager configurationManager = this.mConfigurationManager;
        final ColorManager colorManager = this.mColorManager;
        int jColorInt = 0;
        // Each mask is the variable's own bit plus the full-refresh bit: with flags 0x2, 0x5 & 0x2
        // is 0 and 0x6 & 0x2 is 2, so only the colors are reapplied.
        final long dirtyFlagsForConfigurationManager = mDirtyFlags & 0x5L;
        final long dirtyFlagsForColorManager = mDirtyFlags & 0x6L;
        int tColorInt = 0;
        // When the color manager is null, both colors stay 0, and the views below still receive
        // that value.
        if (dirtyFlagsForColorManager != 0L && colorManager != null) {
            jColorInt = colorManager.getJoinAuctionColor();
            tColorInt = colorManager.getThemeColor();
        }
        if (dirtyFlagsForColorManager != 0L) {
            this.btnOffer.setTextColor(tColorInt);
            this.lblCommodityType.setTextColor(jColorInt);
        }
        // A null configuration manager is passed on as null to the artist binding.
        if (dirtyFlagsForConfigurationManager != 0L) {
            this.mboundView41.setConfigurationManager(configurationManager);
        }
        // Runs the included binding's own pending work in the same pass, after this binding's
        // values are pushed.
        this.executeBindingsOn((ViewDataBinding) this.mboundView41);
    }

    @NonNull
    public static FragmentItemReviewBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentItemReviewBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return (FragmentItemReviewBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_item_review, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentItemReviewBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentItemReviewBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with no parent, then relies on bind to check the root tag.
        return bind(inflater.inflate(R.layout.fragment_item_review, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static FragmentItemReviewBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentItemReviewBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other view, including one with a
        // null tag, throws a RuntimeException that names the tag found.
        if ("layout/fragment_item_review_0".equals(view.getTag())) {
            return new FragmentItemReviewBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    static {
        (sIncludes = new ViewDataBinding.IncludedLayouts(20)).setIncludes(4, new String[]{"view_item_artist"}, new int[]{7}, new int[]{R.layout.view_item_artist});
        // Maps view ids without binding expressions to their slots; the statement above places
        // view_item_artist at slot 7 inside the container at slot 4.
        sViewsWithIds = new SparseIntArray();
        FragmentItemReviewBinding.sViewsWithIds.put(R.id.layoutFeedback, 6);
        FragmentItemReviewBinding.sViewsWithIds.put(R.id.lblDisclaimer, 8);
        FragmentItemReviewBinding.sViewsWithIds.put(R.id.lblLotNumber, 9);
        FragmentItemReviewBinding.sViewsWithIds.put(R.id.lblTimeLeft, 10);
        FragmentItemReviewBinding.sViewsWithIds.put(R.id.lblTitle, 11);
        FragmentItemReviewBinding.sViewsWithIds.put(R.id.prebiddingDateContainer, 12);
        FragmentItemReviewBinding.sViewsWithIds.put(R.id.lblPreBiddingDate, 13);
        FragmentItemReviewBinding.sViewsWithIds.put(R.id.lblLiveAuctionDate, 14);
        FragmentItemReviewBinding.sViewsWithIds.put(R.id.absenteeBidView, 15);
        FragmentItemReviewBinding.sViewsWithIds.put(R.id.proxyBidView, 16);
        FragmentItemReviewBinding.sViewsWithIds.put(R.id.btnAction, 17);
        FragmentItemReviewBinding.sViewsWithIds.put(R.id.youtubePlayerContainer, 18);
        FragmentItemReviewBinding.sViewsWithIds.put(R.id.documentView, 19);
    }
}
