/*
 * Carries the failure of an auction registration request, exposed unchanged through getError.
 */
package com.fentazo.auctions.event;

public class AuctionRegistrationErrorEvent {
  private final Throwable mError;

  public AuctionRegistrationErrorEvent(Throwable error) {
    mError = error;
  }

  public Throwable getError() {
    return mError;
  }
}
