package com.fentazo.auctions.event;

public class LotDetailsErrorEvent {
  private final String mUrl;
  private final Throwable mError;

  /**
   * Pairs the lot details URL that was requested with its error, so a subscriber can match the
   * failure to its request.
   */
  public LotDetailsErrorEvent(String url, Throwable error) {
    mUrl = url;
    mError = error;
  }

  public String getUrl() {
    return mUrl;
  }

  public Throwable getError() {
    return mError;
  }
}
