package com.fentazo.auctions.svc.node;

/**
 * Realtime message: a timed auction ended. row_id is the auction's id.
 */
public class RTAuctionEnd {
  public String row_id;

  public String getRowId() {
    return row_id;
  }
}
