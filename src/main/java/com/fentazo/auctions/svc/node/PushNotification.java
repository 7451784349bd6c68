/*
 * Holds a push message's type, title and text, each copied from the data bundle's string entry of
 * the same key, so a missing key leaves that field null. isBroadcastMessage tells broadcasts apart
 * by their type. ARG_NOTIFICATION is a key name for passing a notification along. Across a Parcel
 * the object travels as one JSON string written by JsonParser, and CREATOR comes from the same
 * helper for this class.
 */
package com.fentazo.auctions.svc.node;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.fentazo.auctions.util.JsonParser;

/**
 * A push message, read from the data bundle GCM hands over ("type", "title", "message").
 */
public class PushNotification implements Parcelable {
  public static final String ARG_NOTIFICATION = "PushNotification.notification";
  private static final String TYPE_BROADCAST = "broadcast";

  public String type;
  public String title;
  public String message;

  public PushNotification(Bundle data) {
    type = data.getString("type");
    title = data.getString("title");
    message = data.getString("message");
  }

  public boolean isBroadcastMessage() {
    // The constant is the receiver of equals, so a null type simply reads as not a broadcast.
    return TYPE_BROADCAST.equals(type);
  }

  public String getTitle() {
    return title;
  }

  public String getMessage() {
    return message;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The whole object goes into the Parcel as a single JSON string; CREATOR below is built by the
    // same JsonParser for this class.
    dest.writeString(JsonParser.getInstance().toJson(this));
  }

  public static final Parcelable.Creator<PushNotification> CREATOR =
      JsonParser.getInstance().parcelCreator(PushNotification.class);
}
