package com.fentazo.auctions.event;

import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;

/**
 * The lot is watched or unwatched as its entry now says. The position is the list position the
 * caller passed, -1 when none.
 */
public class WatchItemSuccessEvent {
  private final String mWatchUrl;
  private final AuctionLotSummaryEntry mEntry;
  private final int mOriginalPosition;

  public WatchItemSuccessEvent(String watchUrl, AuctionLotSummaryEntry entry, int originalPosition) {
    mWatchUrl = watchUrl;
    mEntry = entry;
    mOriginalPosition = originalPosition;
  }

  public String getWatchUrl() {
    return mWatchUrl;
  }

  public AuctionLotSummaryEntry getAuctionLotSummaryEntry() {
    return mEntry;
  }

  public int getOriginalPosition() {
    return mOriginalPosition;
  }
}
