package com.fentazo.auctions.event;

import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;

/**
 * Carries the AuctionLotSummaryEntry that answers a lot details request, together with that
 * request's URL, so a subscriber can tell which lot request it answers.
 */
public class LotDetailsResponseEvent {
  private final String mUrl;
  private final AuctionLotSummaryEntry mLot;

  public LotDetailsResponseEvent(String url, AuctionLotSummaryEntry lot) {
    mUrl = url;
    mLot = lot;
  }

  public String getUrl() {
    return mUrl;
  }

  public AuctionLotSummaryEntry getLot() {
    return mLot;
  }
}
