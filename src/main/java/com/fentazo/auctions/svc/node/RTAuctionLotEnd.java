package com.fentazo.auctions.svc.node;

/**
 * Realtime message: a timed lot closed. row_id is the lot's id.
 */
public class RTAuctionLotEnd {
  public String row_id;
  public String status;
  public CurrencyValue sold_price;
  public String winning_bid_id;
  public BidEntry winning_bid;

  public String getRowId() {
    return row_id;
  }

  public String getStatus() {
    return status;
  }

  public CurrencyValue getSoldPrice() {
    return sold_price;
  }

  public String getWinningBidId() {
    return winning_bid_id;
  }

  public BidEntry getWinningBid() {
    return winning_bid;
  }
}
