package com.fentazo.auctions.event;

import com.fentazo.auctions.svc.node.RegistrationEntry;

/**
 * Wraps a RegistrationEntry, such as the one registerToAuction parses, in a holder with a final
 * field for subscribers.
 */
public class AuctionRegistrationResponseEvent {
  private final RegistrationEntry mRegistration;

  public AuctionRegistrationResponseEvent(RegistrationEntry registration) {
    mRegistration = registration;
  }

  public RegistrationEntry getRegistration() {
    return mRegistration;
  }
}
