/*
 * Holds the fields of a user registration and passes them between Android components as a
 * Parcelable. writeToParcel writes three nested Parcelables, then nine strings, one byte for the
 * opt-in flag and the custom fields as JSON text. The Parcel constructor, called by CREATOR, reads
 * them back in exactly that order. The card field is not written, so it is null after a round
 * trip.
 */
package com.fentazo.auctions.svc.node;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.stripe.android.model.Card;

public class UserRegistrationRequest implements Parcelable {
  public AddressEntry shipping_address;
  public AddressEntry billing_address;
  public TokenizedCreditCard credit_card;


  // Not written to the parcel
  public Card card;



  public String title;
  public String password;
  public String email_address;
  public String username_alias;
  public String preferred_payment_method;
  public String phone_number;
  public String company_name;
  public String given_name;
  public String family_name;
  public Boolean opt_in_marketing;
  public JsonObject custom_fields;


  public UserRegistrationRequest() {

  }

  /**
   * Read order must match writeToParcel field for field; a field added to one method must go in
   * the same position in the other.
   */
  public UserRegistrationRequest(Parcel in) {
    shipping_address =
      in.readParcelable(AddressEntry.class.getClassLoader());

    billing_address =
      in.readParcelable(AddressEntry.class.getClassLoader());

    credit_card =
      in.readParcelable(TokenizedCreditCard.class.getClassLoader());

    title                     = in.readString();
    password                  = in.readString();
    email_address             = in.readString();
    username_alias            = in.readString();
    preferred_payment_method  = in.readString();
    phone_number              = in.readString();
    company_name              = in.readString();
    given_name                = in.readString();
    family_name               = in.readString();
    // An opt-in that was null or false comes back as false, never null.
    opt_in_marketing          = in.readByte()!=0;
    // A null custom_fields was written as a null string, which Gson turns back into null;
    // otherwise the JSON text is parsed into an object again.
    custom_fields             = new Gson().fromJson(
        in.readString(),
        JsonObject.class);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(shipping_address, flags);
    dest.writeParcelable(billing_address, flags);
    dest.writeParcelable(credit_card, flags);


    dest.writeString(title);
    dest.writeString(password);
    dest.writeString(email_address);
    dest.writeString(username_alias);
    dest.writeString(preferred_payment_method);
    dest.writeString(phone_number);
    dest.writeString(company_name);
    dest.writeString(given_name);
    dest.writeString(family_name);
    // An unset opt-in is written as false
    dest.writeByte((byte) (Boolean.TRUE.equals(opt_in_marketing) ? 1 : 0));
    // JsonObject is not Parcelable, so it is stored as its JSON text, and null stays null.
    dest.writeString(custom_fields ==
      null ? null : custom_fields.toString());

  }


  public static final Parcelable.Creator<UserRegistrationRequest> CREATOR
      = new Parcelable.Creator<UserRegistrationRequest>() {
    @Override
    public UserRegistrationRequest createFromParcel(Parcel in) {
      return new UserRegistrationRequest(in);
    }

    @Override
    public UserRegistrationRequest[] newArray(int size) {
      // Returns an array whose slots start as null, for the Parcel framework to fill.
      return new UserRegistrationRequest[size];
    }
  };

}
