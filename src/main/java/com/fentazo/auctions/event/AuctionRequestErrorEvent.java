package com.fentazo.auctions.event;

public class AuctionRequestErrorEvent {
  public final String auctionId;
  public final Throwable error;

  /**
   * Pairs the id of the auction whose request failed with its error.
   */
  public AuctionRequestErrorEvent(String auctionId, Throwable error) {
    this.auctionId = auctionId;
    this.error = error;
  }
}
