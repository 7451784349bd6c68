/*
 * Binds the row_lot_item layout. It finds fifteen views once and keeps each in a final field, then
 * recolours the time-left and commodity-type labels from a ColorManager. Callers get an instance
 * through inflate or bind. setColorManager or invalidateAll sets bits in mDirtyFlags and asks for
 * a rebind. executeBindings later takes and clears those bits and pushes one colour onto both
 * labels. The dirty word is the state shared between the setters and the binding pass, and those
 * touch it only inside synchronized (this).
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentazo.auctions.R;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.ui.widget.NetworkImageView;
import com.fentazo.auctions.ui.widget.OverlayView;

public class RowLotItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id with no binding expression to its slot in the array from mapBindings.
     * Slots 0 to 2 hold the root and the two labels found by their binding tags, so the ids here
     * take slots 3 to 14, below the 15 passed to mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.lotRow, 3);
        sViewsWithIds.put(R.id.content, 4);
        sViewsWithIds.put(R.id.title_container, 5);
        sViewsWithIds.put(R.id.imgWatchIndicator, 6);
        sViewsWithIds.put(R.id.lblTitle, 7);
        sViewsWithIds.put(R.id.imgThumbnail, 8);
        sViewsWithIds.put(R.id.overlayThumbnail, 9);
        sViewsWithIds.put(R.id.lblLotNumber, 10);
        sViewsWithIds.put(R.id.lblArtist, 11);
        sViewsWithIds.put(R.id.lblEstimate, 12);
        sViewsWithIds.put(R.id.lblBid, 13);
        sViewsWithIds.put(R.id.fakeRow, 14);
    }
    // views
    @NonNull
    public final RelativeLayout content;
    @NonNull
    public final RelativeLayout fakeRow;
    @NonNull
    public final NetworkImageView imgThumbnail;
    @NonNull
    public final ImageView imgWatchIndicator;
    @NonNull
    public final TextView lblArtist;
    @NonNull
    public final TextView lblBid;
    @NonNull
    public final TextView lblCommodityType;
    @NonNull
    public final TextView lblEstimate;
    @NonNull
    public final TextView lblLotNumber;
    @NonNull
    public final TextView lblTimeLeft;
    @NonNull
    public final TextView lblTitle;
    @NonNull
    public final LinearLayout lotRow;
    @NonNull
    private final FrameLayout rootFrame;
    @NonNull
    public final OverlayView overlayThumbnail;
    @NonNull
    public final RelativeLayout titleContainer;
    // variables
    @Nullable
    private ColorManager mColorManager;
    // bit 0: colorManager changed, bit 1: everything invalidated
    private long mDirtyFlags = -1L;

    public RowLotItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The casts below depend on this slot numbering; a cast to the wrong slot fails with
        // ClassCastException when the binding is built.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.content = (RelativeLayout) bindings[4];
        this.fakeRow = (RelativeLayout) bindings[14];
        this.imgThumbnail = (NetworkImageView) bindings[8];
        this.imgWatchIndicator = (ImageView) bindings[6];
        this.lblArtist = (TextView) bindings[11];
        this.lblBid = (TextView) bindings[13];
        this.lblCommodityType = (TextView) bindings[2];
        // Clears the tag that mapBindings used to find this view, so later getTag calls on it see
        // null. lblTimeLeft and rootFrame get the same treatment.
        this.lblCommodityType.setTag(null);
        this.lblEstimate = (TextView) bindings[12];
        this.lblLotNumber = (TextView) bindings[10];
        this.lblTimeLeft = (TextView) bindings[1];
        this.lblTimeLeft.setTag(null);
        this.lblTitle = (TextView) bindings[7];
        this.lotRow = (LinearLayout) bindings[3];
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.overlayThumbnail = (OverlayView) bindings[9];
        this.titleContainer = (RelativeLayout) bindings[5];
        setRootTag(root);
        // Runs only after every field is assigned. It replaces the initial -1 with bit 0x2 and
        // schedules the first pass, so the labels get a colour even if setColorManager is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 1 alone already passes the 0x3 test in executeBindings,
            // so a pending bit 0 adds nothing.
            mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // 7 is the colorManager variable id
        if (7 == variableId) {
            setColorManager((com.fentazo.auctions.automation.ColorManager) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the reference, sets bit 0 under the lock, notifies property 7 and requests a rebind.
     * For example, if the first pass has not yet run, the flags go from 0x2 to 0x3, and one pass
     * serves both bits.
     */
    public void setColorManager(@Nullable ColorManager colorManager) {
        this.mColorManager = colorManager;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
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
        // Always false: the constructor tells the superclass there are 0 observable fields, so no
        // field change can reach this binding.
        return false;
    }

    /**
     * Copies and zeroes the flags inside the lock, so a setter running during the pass sets a
     * fresh bit and requests its own rebind. Flags 0x1, 0x2 or 0x3 all pass the 0x3 mask, and both
     * labels get getJoinAuctionColor(). With a null ColorManager they get 0, which Android reads
     * as fully transparent. With flags 0 no label is touched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int joinAuctionColor = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ColorManager colorManager = mColorManager;
        if ((dirtyFlags & 0x3L) != 0) {
            if (colorManager != null) {
                joinAuctionColor = colorManager.getJoinAuctionColor();
            }
            this.lblCommodityType.setTextColor(joinAuctionColor);
            this.lblTimeLeft.setTextColor(joinAuctionColor);
        }
    }

    @NonNull
    public static RowLotItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowLotItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (RowLotItemBinding) DataBindingUtil.<RowLotItemBinding>inflate(inflater, R.layout.row_lot_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RowLotItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowLotItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.row_lot_item, null, false), bindingComponent);
    }

    @NonNull
    public static RowLotItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowLotItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a view tagged layout/row_lot_item_0. Any other tag, null included, throws
        // RuntimeException before a binding is built.
        if (!"layout/row_lot_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowLotItemBinding(bindingComponent, view);
    }
}
