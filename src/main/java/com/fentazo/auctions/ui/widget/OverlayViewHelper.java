package com.fentazo.auctions.ui.widget;

import android.widget.ImageView;

import com.fentazo.auctions.R;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;

public class OverlayViewHelper {

    /** The state of every lot in a list of the user's lost lots. */
    public static final int STATE_LOST = 1;

    private static final OverlayViewHelper sInstance = new OverlayViewHelper();

    public static OverlayViewHelper getInstance() {
        return sInstance;
    }

    /**
     * Marks a thumbnail with the lot's state (live, sold or passed), or with the given list state
     * when it is not -1, and dims the thumbnail of a closed lot.
     */
    public void stateBasedOverlay(AuctionLotSummaryEntry lot, OverlayView overlay, ImageView thumbnail, int state) {
        if (state == STATE_LOST) {
            overlay.setState(R.string.overlay_lost, R.color.overlay_closed);
        } else if (lot.isLive()) {
            overlay.setState(R.string.overlay_live, R.color.overlay_live);
        } else if (AuctionLotSummaryEntry.STATUS_SOLD.equals(lot.getStatus())) {
            overlay.setState(R.string.overlay_sold, R.color.overlay_sold);
        } else if (AuctionLotSummaryEntry.STATUS_UNSOLD.equals(lot.getStatus())) {
            overlay.setState(R.string.overlay_passed, R.color.overlay_closed);
        } else {
            overlay.clearState();
        }
        thumbnail.setAlpha(state != STATE_LOST && lot.isBiddingAvailable() ? 1f : 0.5f);
    }
}
