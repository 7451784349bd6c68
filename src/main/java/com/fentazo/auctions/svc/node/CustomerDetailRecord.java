package com.fentazo.auctions.svc.node;

import java.util.Date;
import java.util.List;

/**
 * The signed-in user's profile.
 */
public class CustomerDetailRecord {
  public String id;
  public String email_address;
  public String given_name;
  public String family_name;
  public List<RegistrationEntry> registrations;

  /** When the app asked for this profile, set on arrival. */
  public Date _timestampOfRequest;

  public List<RegistrationEntry> getRegistrations() {
    return registrations;
  }
}
