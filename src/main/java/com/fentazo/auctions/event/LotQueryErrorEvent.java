package com.fentazo.auctions.event;

public class LotQueryErrorEvent {
  private final String mUrl;
  private final Throwable mError;

  /**
   * Pairs the lot query URL that was requested with its error, so a subscriber can match the
   * failure.
   */
  public LotQueryErrorEvent(String url, Throwable error) {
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
