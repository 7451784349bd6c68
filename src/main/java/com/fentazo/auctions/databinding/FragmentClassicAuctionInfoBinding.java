/*
 * Binds the views of the fragment_classic_auction_info layout to typed fields and passes one
 * ColorManager variable on to the included live-now badge binding. The constructor finds every
 * view once through mapBindings. Views with an id are found through sViewsWithIds, and the nested
 * badge is found through sIncludes. The constructor then marks the whole binding as changed.
 * Setting the colour manager, or a change reported by the badge, sets bits in mDirtyFlags and asks
 * for a rebind. executeBindings later takes and clears those bits under the lock, pushes the
 * manager to the badge when needed, and runs the badge's own pending bindings.
 */
package com.fentazo.auctions.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class FragmentClassicAuctionInfoBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twenty slots cover every tagged or id-carrying view in the layout. Slot 1
        // (contentRelativeLayout) holds the single include, view_live_now, whose binding is stored
        // in slot 5.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(1, 
            new String[] {"view_live_now"},
            new int[] {5},
            new int[] {com.fentazo.auctions.R.layout.view_live_now});
        // Maps each layout id to its slot in the array that mapBindings returns. The constructor's
        // casts read the same slots, so a slot number changed here must also change there.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fentazo.auctions.R.id.timed_auction_badge, 3);
        sViewsWithIds.put(com.fentazo.auctions.R.id.pendingRegistrationView, 4);
        sViewsWithIds.put(com.fentazo.auctions.R.id.imgFeature, 6);
        sViewsWithIds.put(com.fentazo.auctions.R.id.lblTitle, 7);
        sViewsWithIds.put(com.fentazo.auctions.R.id.lblEventDate, 8);
        sViewsWithIds.put(com.fentazo.auctions.R.id.prebiddingDateContainer, 9);
        sViewsWithIds.put(com.fentazo.auctions.R.id.lblPreBiddingDate, 10);
        sViewsWithIds.put(com.fentazo.auctions.R.id.lblLiveAuctionDate, 11);
        sViewsWithIds.put(com.fentazo.auctions.R.id.btnAddToCalendar, 12);
        sViewsWithIds.put(com.fentazo.auctions.R.id.btnRegisterToBid, 13);
        sViewsWithIds.put(com.fentazo.auctions.R.id.layoutExpandableAuctionInfo, 14);
        sViewsWithIds.put(com.fentazo.auctions.R.id.lblExpandableTextViewHeader, 15);
        sViewsWithIds.put(com.fentazo.auctions.R.id.lblDescriptionHeader, 16);
        sViewsWithIds.put(com.fentazo.auctions.R.id.lblDescription, 17);
        sViewsWithIds.put(com.fentazo.auctions.R.id.lblViewingInfoHeader, 18);
        sViewsWithIds.put(com.fentazo.auctions.R.id.lblViewingInfo, 19);
    }
    // views
    @NonNull
    public final android.widget.Button btnAddToCalendar;
    @NonNull
    public final android.widget.Button btnRegisterToBid;
    @NonNull
    public final com.fentazo.auctions.ui.widget.NetworkImageView imgFeature;
    @NonNull
    public final android.widget.LinearLayout layoutExpandableAuctionInfo;
    @NonNull
    public final android.widget.TextView lblDescription;
    @NonNull
    public final android.widget.TextView lblDescriptionHeader;
    @NonNull
    public final android.widget.TextView lblEventDate;
    @NonNull
    public final android.widget.TextView lblExpandableTextViewHeader;
    @NonNull
    public final android.widget.TextView lblLiveAuctionDate;
    @NonNull
    public final android.widget.TextView lblPreBiddingDate;
    @NonNull
    public final android.widget.TextView lblTitle;
    @NonNull
    public final android.widget.TextView lblViewingInfo;
    @NonNull
    public final android.widget.TextView lblViewingInfoHeader;
    @Nullable
    public final com.fentazo.auctions.databinding.ViewLiveNowBinding liveNowBadge;
    @NonNull
    private final android.widget.ScrollView scrollRootView;
    @NonNull
    private final android.widget.RelativeLayout contentRelativeLayout;
    @NonNull
    private final android.widget.LinearLayout contentLinearLayout;
    @Nullable
    public final android.view.View pendingRegistrationView;
    @NonNull
    public final android.widget.LinearLayout prebiddingDateContainer;
    @Nullable
    public final android.view.View timedAuctionBadge;
    // variables
    @Nullable
    private com.fentazo.auctions.automation.ColorManager mColorManager;

    public FragmentClassicAuctionInfoBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument is the number of observed local fields. Only the badge is observed, as
        // local field 0, which is the one case onFieldChange handles.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.btnAddToCalendar = (android.widget.Button) bindings[12];
        this.btnRegisterToBid = (android.widget.Button) bindings[13];
        this.imgFeature = (com.fentazo.auctions.ui.widget.NetworkImageView) bindings[6];
        this.layoutExpandableAuctionInfo = (android.widget.LinearLayout) bindings[14];
        this.lblDescription = (android.widget.TextView) bindings[17];
        this.lblDescriptionHeader = (android.widget.TextView) bindings[16];
        this.lblEventDate = (android.widget.TextView) bindings[8];
        this.lblExpandableTextViewHeader = (android.widget.TextView) bindings[15];
        this.lblLiveAuctionDate = (android.widget.TextView) bindings[11];
        this.lblPreBiddingDate = (android.widget.TextView) bindings[10];
        this.lblTitle = (android.widget.TextView) bindings[7];
        this.lblViewingInfo = (android.widget.TextView) bindings[19];
        this.lblViewingInfoHeader = (android.widget.TextView) bindings[18];
        this.liveNowBadge = (com.fentazo.auctions.databinding.ViewLiveNowBinding) bindings[5];
        // Links the badge binding to this one so that this binding drives the badge's rebinds
        // through executeBindingsOn.
        setContainedBinding(this.liveNowBadge);
        this.scrollRootView = (android.widget.ScrollView) bindings[0];
        // The three container views carry binding tags only so mapBindings can find them, and
        // those tags are cleared here. The root then receives the binding itself as its tag
        // through setRootTag.
        this.scrollRootView.setTag(null);
        this.contentRelativeLayout = (android.widget.RelativeLayout) bindings[1];
        this.contentRelativeLayout.setTag(null);
        this.contentLinearLayout = (android.widget.LinearLayout) bindings[2];
        this.contentLinearLayout.setTag(null);
        this.pendingRegistrationView = (android.view.View) bindings[4];
        this.prebiddingDateContainer = (android.widget.LinearLayout) bindings[9];
        this.timedAuctionBadge = (android.view.View) bindings[3];
        setRootTag(root);
        // Sets the initial 0x4 flag and schedules the first pass, so the views get filled in once
        // construction ends.
        invalidateAll();
    }

    /**
     * Replaces all flags with 0x4, the flag tied to no variable, so the next executeBindings
     * treats every binding as changed. The badge is invalidated separately because its flags are
     * its own.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        liveNowBadge.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (liveNowBadge.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7 is the binding id of colorManager
        if (7 == variableId) {
            setColorManager((com.fentazo.auctions.automation.ColorManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Accepts null, which is later passed to the badge unchanged. Flag 0x2 lies inside the 0x6
     * mask in executeBindings, so the badge receives the new manager on the next pass.
     */
    public void setColorManager(@Nullable com.fentazo.auctions.automation.ColorManager ColorManager) {
        this.mColorManager = ColorManager;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Nullable
    public com.fentazo.auctions.automation.ColorManager getColorManager() {
        return mColorManager;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        liveNowBadge.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLiveNowBadge((com.fentazo.auctions.databinding.ViewLiveNowBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only property id 0 of the badge sets flag 0x1. Other ids return false, so they cause no
     * rebind.
     */
    private boolean onChangeLiveNowBadge(com.fentazo.auctions.databinding.ViewLiveNowBinding LiveNowBadge, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a setter that runs during this pass
        // sets fresh bits and schedules another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fentazo.auctions.automation.ColorManager colorManager = mColorManager;

        // Mask 0x6 covers colorManager (0x2) and full invalidation (0x4). For example, a change
        // reported by the badge alone leaves 0x1, and 0x1 & 0x6 is 0, so the manager is not pushed
        // again and only the badge rebinds itself.
        if ((dirtyFlags & 0x6L) != 0) {
            this.liveNowBadge.setColorManager(colorManager);
        }
        // Runs the badge's own pending bindings within this pass, whichever flags were set.
        executeBindingsOn(liveNowBadge);
    }

    @NonNull
    public static FragmentClassicAuctionInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component. All four inflate overloads end in a binding for the
        // same layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentClassicAuctionInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, attaching it when attachToRoot is true,
        // and returns the binding created for it.
        return DataBindingUtil.<FragmentClassicAuctionInfoBinding>inflate(inflater, com.fentazo.auctions.R.layout.fragment_classic_auction_info, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentClassicAuctionInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentClassicAuctionInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no parent layout params apply, and hands the view to bind,
        // which checks its root tag.
        return bind(inflater.inflate(com.fentazo.auctions.R.layout.fragment_classic_auction_info, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentClassicAuctionInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentClassicAuctionInfoBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root tag must name this layout's first variant. Any other view, including one with
        // no tag, makes this throw a RuntimeException.
        if (!"layout/fragment_classic_auction_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentClassicAuctionInfoBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): liveNowBadge
        flag 1 (0x2L): colorManager
        flag 2 (0x4L): null
    flag mapping end*/
}
