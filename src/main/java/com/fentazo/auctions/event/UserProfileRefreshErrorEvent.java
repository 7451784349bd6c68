package com.fentazo.auctions.event;

public class UserProfileRefreshErrorEvent {
  private final Throwable mError;

  /**
   * Carries the failure of a profile refresh request, exposed unchanged through getError.
   */
  public UserProfileRefreshErrorEvent(Throwable error) {
    mError = error;
  }

  public Throwable getError() {
    return mError;
  }
}
