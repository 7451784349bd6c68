package com.fentazo.auctions.svc.node;

import android.os.Parcel;
import android.os.Parcelable;

import com.fentazo.auctions.util.JsonParser;

/**
 * A card as the payment provider's token stands for it; the card number never reaches the API.
 */
public class TokenizedCreditCard implements Parcelable {
  public String token;
  public String brand;
  public String last4;

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(JsonParser.getInstance().toJson(this));
  }

  public static final Parcelable.Creator<TokenizedCreditCard> CREATOR =
      JsonParser.getInstance().parcelCreator(TokenizedCreditCard.class);
}
