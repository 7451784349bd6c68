/*
 * Binds the live sale screen layout to one optional ColorManager and holds typed references to its
 * views. The constructor maps the inflated view tree into a 28-slot array, stores each view in a
 * field, and calls invalidateAll. From then on, setColorManager or invalidateAll set bits in
 * mDirtyFlags and request a rebind. executeBindings later reads and clears those bits under the
 * instance lock and pushes the manager's colors into the buttons, labels and backgrounds. The
 * static inflate and bind methods build an instance, either by inflating the layout or by wrapping
 * a view already inflated from it.
 */
package com.fentazo.auctions.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.fentazo.auctions.R;

public class ActivityLiveSaleBinding extends ViewDataBinding {
    /**
     * No included layouts are mapped, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array the constructor receives. Only slots 12
     * to 27 are listed here; slots 0 to 11 are the views that mapBindings finds through their
     * layout tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.imgSpectatorStatus, 12);
        sViewsWithIds.put(R.id.containerRoomInfo, 13);
        sViewsWithIds.put(R.id.lblLotNumber, 14);
        sViewsWithIds.put(R.id.viewPager, 15);
        sViewsWithIds.put(R.id.viewPagerLots, 16);
        sViewsWithIds.put(R.id.messagePopupView, 17);
        sViewsWithIds.put(R.id.auctionInfoFooterView, 18);
        sViewsWithIds.put(R.id.containerSlider, 19);
        sViewsWithIds.put(R.id.btnHalfIncrement, 20);
        sViewsWithIds.put(R.id.slideActionView, 21);
        sViewsWithIds.put(R.id.containerReconnect, 22);
        sViewsWithIds.put(R.id.progressBarReconnecting, 23);
        sViewsWithIds.put(R.id.scrollItemReview, 24);
        sViewsWithIds.put(R.id.containerLiveSaleItemReview, 25);
        sViewsWithIds.put(R.id.containerLiveSaleItemReviewPremium, 26);
        sViewsWithIds.put(R.id.containerProgress, 27);
    }
    // views
    @NonNull
    public final com.fentazo.auctions.ui.widget.AuctionLotInfoFooterView auctionInfoFooterView;
    @NonNull
    public final android.widget.Button btnHalfIncrement;
    @NonNull
    public final android.widget.Button btnLoginToBid;
    @NonNull
    public final android.widget.Button btnReconnect;
    @NonNull
    public final android.widget.Button btnRegisterToBid;
    @NonNull
    public final android.widget.FrameLayout containerLiveSaleItemReview;
    @NonNull
    public final android.widget.FrameLayout containerLiveSaleItemReviewPremium;
    @NonNull
    public final android.widget.FrameLayout containerProgress;
    @NonNull
    public final android.widget.LinearLayout containerReconnect;
    @NonNull
    public final android.widget.LinearLayout containerRoomInfo;
    @NonNull
    public final android.widget.LinearLayout containerSlider;
    @NonNull
    public final android.widget.LinearLayout containerTimelinePaddle;
    @NonNull
    public final android.widget.ImageView imgSpectatorStatus;
    @NonNull
    public final android.widget.TextView lblCurrentBid;
    @NonNull
    public final android.widget.TextView lblInfo;
    @NonNull
    public final android.widget.TextView lblLotNumber;
    @NonNull
    public final android.widget.TextView lblPaddle;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * A private view at slot 7, held only so that executeBindings can set its background to the
     * theme color drawable.
     */
    @NonNull
    private final android.view.View mboundView7;
    @NonNull
    public final com.fentazo.auctions.ui.widget.AuctionMessagePopupView messagePopupView;
    @NonNull
    public final android.widget.LinearLayout messagePopupViewLayout;
    @NonNull
    public final com.fentazo.auctions.ui.widget.BrandedProgressBar progressBarReconnecting;
    @NonNull
    public final android.widget.ScrollView scrollItemReview;
    @NonNull
    public final com.fentazo.auctions.ui.widget.SlideActionView slideActionView;
    @NonNull
    public final com.fentazo.auctions.ui.widget.FixedSlidingTabLayout slidingTabs;
    @NonNull
    public final android.view.View underlinePaddle;
    @NonNull
    public final android.support.v4.view.ViewPager viewPager;
    @NonNull
    public final android.support.v4.view.ViewPager viewPagerLots;
    // variables
    @Nullable
    private com.fentazo.auctions.automation.ColorManager mColorManager;

    // bit 0: colorManager changed, bit 1: invalidate all
    private long mDirtyFlags = -1L;

    public ActivityLiveSaleBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Allocates 28 slots, indexes 0 to 27, and fills slots 12 to 27 by looking up the ids in
        // sViewsWithIds. Each field below is cast from the slot the layout assigns it, so a cast
        // fails if the view in that slot has another type.
        final Object[] bindings = mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds);
        this.auctionInfoFooterView = (com.fentazo.auctions.ui.widget.AuctionLotInfoFooterView) bindings[18];
        this.btnHalfIncrement = (android.widget.Button) bindings[20];
        this.btnLoginToBid = (android.widget.Button) bindings[11];
        // Each view taken from slots 0 to 11 is located by its binding tag, and that tag is
        // cleared to null once the view has been mapped.
        this.btnLoginToBid.setTag(null);
        this.btnReconnect = (android.widget.Button) bindings[9];
        this.btnReconnect.setTag(null);
        this.btnRegisterToBid = (android.widget.Button) bindings[10];
        this.btnRegisterToBid.setTag(null);
        this.containerLiveSaleItemReview = (android.widget.FrameLayout) bindings[25];
        this.containerLiveSaleItemReviewPremium = (android.widget.FrameLayout) bindings[26];
        this.containerProgress = (android.widget.FrameLayout) bindings[27];
        this.containerReconnect = (android.widget.LinearLayout) bindings[22];
        this.containerRoomInfo = (android.widget.LinearLayout) bindings[13];
        this.containerSlider = (android.widget.LinearLayout) bindings[19];
        this.containerTimelinePaddle = (android.widget.LinearLayout) bindings[2];
        this.containerTimelinePaddle.setTag(null);
        this.imgSpectatorStatus = (android.widget.ImageView) bindings[12];
        this.lblCurrentBid = (android.widget.TextView) bindings[5];
        this.lblCurrentBid.setTag(null);
        this.lblInfo = (android.widget.TextView) bindings[8];
        this.lblInfo.setTag(null);
        this.lblLotNumber = (android.widget.TextView) bindings[14];
        this.lblPaddle = (android.widget.TextView) bindings[3];
        this.lblPaddle.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (android.view.View) bindings[7];
        this.mboundView7.setTag(null);
        this.messagePopupView = (com.fentazo.auctions.ui.widget.AuctionMessagePopupView) bindings[17];
        this.messagePopupViewLayout = (android.widget.LinearLayout) bindings[6];
        this.messagePopupViewLayout.setTag(null);
        this.progressBarReconnecting = (com.fentazo.auctions.ui.widget.BrandedProgressBar) bindings[23];
        this.scrollItemReview = (android.widget.ScrollView) bindings[24];
        this.slideActionView = (com.fentazo.auctions.ui.widget.SlideActionView) bindings[21];
        this.slidingTabs = (com.fentazo.auctions.ui.widget.FixedSlidingTabLayout) bindings[1];
        this.slidingTabs.setTag(null);
        this.underlinePaddle = (android.view.View) bindings[4];
        this.underlinePaddle.setTag(null);
        this.viewPager = (android.support.v4.view.ViewPager) bindings[15];
        this.viewPagerLots = (android.support.v4.view.ViewPager) bindings[16];
        // setRootTag marks the root with this binding. invalidateAll then sets the dirty bits, so
        // the first rebind applies colors even before any ColorManager has been set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any pending bit 0 is dropped. Both bits lead to
                // the same rebind path, because executeBindings tests them together with the mask
                // 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Before the constructor's invalidateAll runs, mDirtyFlags is still -1. This therefore
            // reports pending bindings from construction onward until executeBindings sets the
            // flags to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 7 is handled, the same id passed to notifyPropertyChanged in
        // setColorManager. Any other id returns false and leaves the state unchanged.
        if (7 == variableId) {
            setColorManager((com.fentazo.auctions.automation.ColorManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setColorManager(@Nullable com.fentazo.auctions.automation.ColorManager ColorManager) {
        // The field is written outside the lock, and only the dirty bit is set under it. A rebind
        // scheduled by requestRebind later reads whichever manager is current at that time.
        this.mColorManager = ColorManager;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Nullable
    public com.fentazo.auctions.automation.ColorManager getColorManager() {
        return mColorManager;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor was given 0 observed fields, so there is never a field change to
        // react to and this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a setColorManager call racing with
            // this one sets a fresh bit and schedules another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorManagerPaddleColor = 0;
        int colorManagerThemeColor = 0;
        int colorManagerBtnTextColor = 0;
        int colorManagerToolbarColor = 0;
        int colorManagerToolbarTextColor = 0;
        android.graphics.drawable.Drawable drawableTargetApi11ColorManagerThemeColor = null;
        com.fentazo.auctions.automation.ColorManager colorManager = mColorManager;
        android.graphics.drawable.Drawable drawableTargetApi11ColorManagerToolbarColor = null;
        // Example: after setColorManager on a fresh binding, the flags are 0x2 | 0x1 = 0x3, and
        // 0x3 & 0x3 is nonzero. After setColorManager alone they are 0x1, which is still nonzero.
        // Only a value of 0 skips both blocks.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null manager every color stays 0, so the text colors become 0 and both
                // drawables are built from color 0.
                if (colorManager != null) {
                    // read colorManager.paddleColor
                    colorManagerPaddleColor = colorManager.getPaddleColor();
                    // read colorManager.themeColor
                    colorManagerThemeColor = colorManager.getThemeColor();
                    // read colorManager.btnTextColor
                    colorManagerBtnTextColor = colorManager.getBtnTextColor();
                    // read colorManager.toolbarColor
                    colorManagerToolbarColor = colorManager.getToolbarColor();
                    // read colorManager.toolbarTextColor
                    colorManagerToolbarTextColor = colorManager.getToolbarTextColor();
                }

                // Colors are turned into drawables here because setBackground takes a Drawable.
                // The theme drawable instance is shared by three views and the toolbar drawable by
                // two.
                drawableTargetApi11ColorManagerThemeColor = Converters.convertColorToDrawable(colorManagerThemeColor);

                drawableTargetApi11ColorManagerToolbarColor = Converters.convertColorToDrawable(colorManagerToolbarColor);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnLoginToBid.setTextColor(colorManagerBtnTextColor);
            // setThemedBackground receives the whole manager, which may be null, rather than a
            // single color.
            com.fentazo.auctions.automation.adapter.ColorBindingAdapter.setThemedBackground(this.btnLoginToBid, colorManager);
            this.btnReconnect.setTextColor(colorManagerBtnTextColor);
            com.fentazo.auctions.automation.adapter.ColorBindingAdapter.setThemedBackground(this.btnReconnect, colorManager);
            this.btnRegisterToBid.setTextColor(colorManagerBtnTextColor);
            com.fentazo.auctions.automation.adapter.ColorBindingAdapter.setThemedBackground(this.btnRegisterToBid, colorManager);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.lblCurrentBid, drawableTargetApi11ColorManagerThemeColor);
            this.lblInfo.setTextColor(colorManagerToolbarTextColor);
            this.lblPaddle.setTextColor(colorManagerPaddleColor);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView7, drawableTargetApi11ColorManagerThemeColor);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.messagePopupViewLayout, drawableTargetApi11ColorManagerToolbarColor);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.slidingTabs, drawableTargetApi11ColorManagerToolbarColor);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.underlinePaddle, drawableTargetApi11ColorManagerThemeColor);
        }
    }
    @NonNull
    public static ActivityLiveSaleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLiveSaleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Delegating to DataBindingUtil lets the optional root serve as the parent, and
        // attachToRoot decides whether the inflated layout is added to it.
        return android.databinding.DataBindingUtil.<ActivityLiveSaleBinding>inflate(inflater, com.fentazo.auctions.R.layout.activity_live_sale, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLiveSaleBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLiveSaleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind, so the tag check
        // there applies to this path too.
        return bind(inflater.inflate(com.fentazo.auctions.R.layout.activity_live_sale, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityLiveSaleBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLiveSaleBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view that is not the root of the activity_live_sale layout, as identified by
        // the tag it carries. A wrong or missing tag throws a RuntimeException with that tag in
        // the message.
        if (!"layout/activity_live_sale_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLiveSaleBinding(bindingComponent, view);
    }
}
