package com.fentazo.auctions.event;

public class SignInErrorEvent {
  private final Throwable mError;

  /**
   * Carries the failure of a sign-in attempt, exposed through getError.
   */
  public SignInErrorEvent(Throwable error) {
    mError = error;
  }

  public Throwable getError() {
    return mError;
  }
}
