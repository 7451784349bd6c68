/*
 * Binds the view_auction_live_now badge, a text label whose colour and leading dot icon come from
 * two variables, a ColorManager and an IconManager. Each setter marks its own bit in mDirtyFlags
 * and requests a rebind. executeBindings reads both variables, derives the colour first and then
 * builds the icon from it, so the icon matches the colour set on the text in the same pass. The
 * progress bar and inner badge layout are only found, never bound.
 */
package com.fentazo.auctions.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentazo.auctions.R;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.automation.IconManager;
import com.fentazo.auctions.ui.widget.BrandedProgressBar;

public class ViewAuctionLiveNowBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 2 and 3 are found by id. Slot 0 is the root and slot 1 the badge text, both tagged,
     * which gives the four slots mapBindings is asked for.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.progressBarLiveNowBadge, 2);
        sViewsWithIds.put(R.id.layoutLiveNowBadge, 3);
    }
    // views
    @NonNull
    public final LinearLayout layoutLiveNowBadge;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView badgeText;
    @NonNull
    public final BrandedProgressBar progressBarLiveNowBadge;
    // variables
    @Nullable
    private IconManager mIconManager;
    @Nullable
    private ColorManager mColorManager;
    // bit 0: iconManager, bit 1: colorManager, bit 2: everything invalidated
    private long mDirtyFlags = -1L;

    public ViewAuctionLiveNowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.layoutLiveNowBadge = (LinearLayout) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.badgeText = (TextView) bindings[1];
        this.badgeText.setTag(null);
        this.progressBarLiveNowBadge = (BrandedProgressBar) bindings[2];
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 falls inside both masks that executeBindings tests, 0x7 and 0x6, so a full
            // invalidation redoes both the icon and the text colour.
            mDirtyFlags = 0x4L;
        }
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
        // Ids 12 and 7 route to the two setters. Any other id returns false and changes nothing.
        boolean variableSet = true;
        // 12 is the iconManager variable id, 7 the colorManager one
        if (12 == variableId) {
            setIconManager((IconManager) variable);
        } else if (7 == variableId) {
            setColorManager((ColorManager) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Marks only bit 0, so the next pass rebuilds the icon but skips the text colour.
     */
    public void setIconManager(@Nullable IconManager iconManager) {
        this.mIconManager = iconManager;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Nullable
    public IconManager getIconManager() {
        return mIconManager;
    }

    /**
     * Marks bit 1, which is in both masks. The text colour is reapplied, and the icon is rebuilt
     * too, since getBrandedIcon takes the colour as an argument.
     */
    public void setColorManager(@Nullable ColorManager colorManager) {
        this.mColorManager = colorManager;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Nullable
    public ColorManager getColorManager() {
        return mColorManager;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and clears the flags under the lock, then reads each variable once. A missing
     * ColorManager leaves the colour at 0. A missing IconManager leaves brandedIcon null, which
     * removes the start and left drawables. For example, flags 0x1 pass the 0x7 test, so the icon
     * is rebuilt with the current colour; but 0x1 & 0x6 is 0, so setTextColor is skipped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int joinAuctionColor = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IconManager iconManager = mIconManager;
        ColorManager colorManager = mColorManager;
        Drawable brandedIcon = null;
        if ((dirtyFlags & 0x7L) != 0) {
            if (colorManager != null) {
                joinAuctionColor = colorManager.getJoinAuctionColor();
            }
            if (iconManager != null) {
                // The colour must already be read here, because it is passed with the dot drawable
                // to getBrandedIcon. The drawable is fetched from resources again on every
                // rebuild.
                brandedIcon = iconManager.getBrandedIcon(getDrawableFromResource(this.badgeText, R.drawable.icon_dot), joinAuctionColor);
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The same drawable goes to both the start and the left slot, and null clears both.
            TextViewBindingAdapter.setDrawableStart(this.badgeText, brandedIcon);
            TextViewBindingAdapter.setDrawableLeft(this.badgeText, brandedIcon);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.badgeText.setTextColor(joinAuctionColor);
        }
    }

    @NonNull
    public static ViewAuctionLiveNowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewAuctionLiveNowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ViewAuctionLiveNowBinding) DataBindingUtil.<ViewAuctionLiveNowBinding>inflate(inflater, R.layout.view_auction_live_now, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewAuctionLiveNowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewAuctionLiveNowBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.view_auction_live_now, null, false), bindingComponent);
    }

    @NonNull
    public static ViewAuctionLiveNowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewAuctionLiveNowBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws RuntimeException unless the tag is layout/view_auction_live_now_0.
        if (!"layout/view_auction_live_now_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewAuctionLiveNowBinding(bindingComponent, view);
    }
}
