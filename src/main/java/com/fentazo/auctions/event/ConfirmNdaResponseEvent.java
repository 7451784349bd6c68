package com.fentazo.auctions.event;

/**
 * The API recorded the user's agreement to the lot's NDA at this URL.
 */
public class ConfirmNdaResponseEvent {
  private final String mUrl;

  public ConfirmNdaResponseEvent(String url) {
    mUrl = url;
  }

  public String getUrl() {
    return mUrl;
  }
}
