/*
 * Static helpers that read ids from realtime timed-auction messages.
 */
package com.fentazo.auctions.util;

import com.fentazo.auctions.svc.api.timed.TimedAuctionEvent;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.svc.node.RTTimedBid;

/**
 * Reads the ids that the realtime messages refer to.
 */
public class AuctionMessagesUtils {

  public static String getAuctionLotId(RTTimedBid message) {
    return message.getAuctionLot().getId();
  }

  public static boolean isMessageForAuction(TimedAuctionEvent.AuctionEnd event, AuctionSummaryEntry auction) {
    // Returns false for a null auction; otherwise compares the end event's row id with the
    // auction's id.
    return auction != null && Utils.equals(event.getRtAuctionEnd().getRowId(), auction.getId());
  }
}
