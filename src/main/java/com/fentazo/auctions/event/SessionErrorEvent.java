package com.fentazo.auctions.event;

/**
 * The API refused the user's session; the error's message is shown on the sign-in screen.
 */
public class SessionErrorEvent {
  private final Throwable mError;

  public SessionErrorEvent(Throwable error) {
    mError = error;
  }

  public Throwable getError() {
    return mError;
  }
}
