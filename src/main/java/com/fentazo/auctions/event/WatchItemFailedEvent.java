package com.fentazo.auctions.event;

public class WatchItemFailedEvent {
  private final String mWatchUrl;
  private final Throwable mError;

  /**
   * Pairs the watch URL of a lot whose watch or unwatch request failed with its error.
   */
  public WatchItemFailedEvent(String watchUrl, Throwable error) {
    mWatchUrl = watchUrl;
    mError = error;
  }

  public String getWatchUrl() {
    return mWatchUrl;
  }

  public Throwable getError() {
    return mError;
  }
}
