package com.fentazo.auctions.svc.node;

import java.util.List;

/**
 * Realtime message: the end time of a group of lots was extended; the lots come with their new
 * state.
 */
public class RTAuctionLotGroupExtendedEndTime {
  public List<AuctionLotSummaryEntry> lots;

  public List<AuctionLotSummaryEntry> getLots() {
    return lots;
  }
}
