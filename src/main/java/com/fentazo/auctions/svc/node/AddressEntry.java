/*
 * A postal address whose public field names match the API's JSON keys, with accessors for most of
 * them. It is parceled as a single JSON string, and the CREATOR that reads it back comes from
 * JsonParser for this class.
 */
package com.fentazo.auctions.svc.node;

import android.os.Parcel;
import android.os.Parcelable;

import com.fentazo.auctions.util.JsonParser;

public class AddressEntry implements Parcelable {
  /**
   * Has a setter but no getter.
   */
  public String type;
  public String address_line_1;
  public String address_line_2;
  public String locality;
  public String state;
  public String postal_code;
  public String country;
  public String country_code;

  public void setType(String type) {
    this.type = type;
  }

  public String getAddressLine1() {
    return address_line_1;
  }

  public void setAddressLine1(String addressLine1) {
    address_line_1 = addressLine1;
  }

  public String getAddressLine2() {
    return address_line_2;
  }

  public void setAddressLine2(String addressLine2) {
    address_line_2 = addressLine2;
  }

  public String getLocality() {
    return locality;
  }

  public void setLocality(String locality) {
    this.locality = locality;
  }

  public String getState() {
    return state;
  }

  public void setState(String state) {
    this.state = state;
  }

  public String getPostalCode() {
    return postal_code;
  }

  public void setPostalCode(String postalCode) {
    postal_code = postalCode;
  }

  public String getCountry() {
    return country;
  }

  public void setCountry(String country) {
    this.country = country;
  }

  public String getCountryCode() {
    return country_code;
  }

  public void setCountryCode(String countryCode) {
    country_code = countryCode;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The whole object goes in as one JSON string, so a new field is parceled without changing
    // this method.
    dest.writeString(JsonParser.getInstance().toJson(this));
  }

  /**
   * Built by JsonParser for AddressEntry; what it reads has to match the single string written
   * above.
   */
  public static final Parcelable.Creator<AddressEntry> CREATOR =
      JsonParser.getInstance().parcelCreator(AddressEntry.class);
}
