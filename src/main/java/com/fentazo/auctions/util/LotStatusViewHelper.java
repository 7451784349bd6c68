/*
 * Picks one status line for an auction lot, then shows or hides the row's views with it.
 * getStatusText runs its checks in a fixed order, and the first state that matches wins.
 * stateBasedStatusText then writes that text into both text views and gives them and the icon the
 * same visibility.
 */
package com.fentazo.auctions.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentazo.auctions.R;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.svc.node.BidEntry;

import java.util.Date;

/**
 * Writes a lot's bid state into its row: sold (with the price), passed, not yet open (a timed
 * auction before its start), the user's bid (winning or outbid once the highest timed bid is
 * known), or the current bid. A lot in none of these states shows nothing.
 */
public class LotStatusViewHelper {

    public static LotStatusViewHelper instantiate(AuctionSummaryEntry auction) {
        return new LotStatusViewHelper();
    }

    public void stateBasedStatusText(Context context, AuctionSummaryEntry auction, AuctionLotSummaryEntry lot,
                                     TextView lblStatusMessage, TextView lblBid, ImageView imgStatusMessage) {
        String text = getStatusText(context, auction, lot);
        // A null text hides the message, the bid label and the icon together, and any text shows
        // all three.
        int visibility = text == null ? View.GONE : View.VISIBLE;
        for (TextView view : new TextView[]{lblStatusMessage, lblBid}) {
            // Any of the three views may be null, so rows that lack one of them still work.
            if (view != null) {
                view.setText(text);
                view.setVisibility(visibility);
            }
        }
        if (imgStatusMessage != null) {
            imgStatusMessage.setVisibility(visibility);
        }
    }

    private String getStatusText(Context context, AuctionSummaryEntry auction, AuctionLotSummaryEntry lot) {
        if (AuctionLotSummaryEntry.STATUS_SOLD.equals(lot.getStatus())) {
            // A sold lot with no recorded price falls back to the plain sold text.
            return lot.getSoldPriceValue() == null ? context.getString(R.string.lot_status_sold)
                    : context.getString(R.string.lot_status_sold_price, CurrencyUtils.getSimpleCurrencyString(lot.getSoldPriceValue()));
        }
        if (AuctionLotSummaryEntry.STATUS_UNSOLD.equals(lot.getStatus())) {
            return context.getString(R.string.lot_status_passed);
        }
        // Only a timed auction whose known start is still in the future counts as not open; other
        // auctions skip this check.
        if (auction != null && auction.isTimedAuction() && auction.getStartTime() != null
                && auction.getStartTime().after(new Date())) {
            return context.getString(R.string.lot_status_not_open);
        }
        BidEntry mine = lot.getBidEntry();
        BidEntry highest = lot.getTimedAuctionBid();
        // The user's own bid takes precedence over the plain current bid. With no highest bid
        // known, the user's amount is shown. Otherwise matching ids mean winning and any other id
        // means outbid, and both show the highest bid's amount.
        if (mine != null && mine.getAmount() != null) {
            if (highest == null || highest.getAmount() == null) {
                return amountText(context, R.string.lot_status_your_bid, mine);
            }
            return amountText(context, Utils.equals(mine.getId(), highest.getId())
                    ? R.string.lot_status_winning : R.string.lot_status_outbid, highest);
        }
        if (highest != null && highest.getAmount() != null) {
            return amountText(context, R.string.lot_status_current_bid, highest);
        }
        // With no status, the caller hides the row's status views.
        return null;
    }

    private String amountText(Context context, int resId, BidEntry bid) {
        return context.getString(resId, CurrencyUtils.getSimpleCurrencyString(bid.getAmount()));
    }
}
