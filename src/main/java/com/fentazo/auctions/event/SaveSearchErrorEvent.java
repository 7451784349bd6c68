package com.fentazo.auctions.event;

public class SaveSearchErrorEvent {
  private final Throwable mError;

  /**
   * Carries the failure of a save-search request, exposed unchanged through getError.
   */
  public SaveSearchErrorEvent(Throwable error) {
    mError = error;
  }

  public Throwable getError() {
    return mError;
  }
}
