package com.fentazo.auctions.event;

import com.fentazo.auctions.svc.node.CustomerDetailRecord;

/**
 * Wraps the CustomerDetailRecord of a refreshed user profile, such as the one getUserProfile
 * parses, for subscribers.
 */
public class UserProfileRefreshedEvent {
  private final CustomerDetailRecord mUserDetails;

  public UserProfileRefreshedEvent(CustomerDetailRecord userDetails) {
    mUserDetails = userDetails;
  }

  public CustomerDetailRecord getUserDetails() {
    return mUserDetails;
  }
}
