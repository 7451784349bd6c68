package com.fentazo.auctions.svc.node;

/**
 * Realtime message: a bid was placed on a timed lot; the lot comes with its new state.
 */
public class RTTimedBid {
  public AuctionLotSummaryEntry auction_lot;
  public BidEntry bid;

  public AuctionLotSummaryEntry getAuctionLot() {
    return auction_lot;
  }

  public BidEntry getBid() {
    return bid;
  }
}
