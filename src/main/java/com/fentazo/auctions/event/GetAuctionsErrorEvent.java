package com.fentazo.auctions.event;

public class GetAuctionsErrorEvent {
  public final Throwable error;
  public final String url;

  /**
   * Pairs an auctions request's error with its URL; the constructor takes the error first.
   */
  public GetAuctionsErrorEvent(Throwable error, String url) {
    this.error = error;
    this.url = url;
  }
}
