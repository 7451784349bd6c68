package com.fentazo.auctions.event;

public class DocumentUrlErrorEvent {
  private final String mUrl;
  private final Throwable mError;

  /**
   * Pairs the document URL that was requested with its error, so a subscriber can match the
   * failure to its own request.
   */
  public DocumentUrlErrorEvent(String url, Throwable error) {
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
