package com.fentazo.auctions.event;

import com.fentazo.auctions.svc.node.AuctionSummaryEntry;

/**
 * An auction arrived; with isDetails it is an AuctionDetailEntry.
 */
public class AuctionResponseEvent {
  public final AuctionSummaryEntry auction;
  public final boolean isDetails;

  public AuctionResponseEvent(AuctionSummaryEntry auction, boolean isDetails) {
    this.auction = auction;
    this.isDetails = isDetails;
  }
}
