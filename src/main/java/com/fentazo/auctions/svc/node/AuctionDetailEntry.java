/*
 * An auction with its description and images on top of the summary fields. Because the parent
 * parcels the JSON of the whole object, these fields go into the parcel as well.
 */
package com.fentazo.auctions.svc.node;

import android.os.Parcelable;

import com.fentazo.auctions.util.JsonParser;

import java.util.ArrayList;

public class AuctionDetailEntry extends AuctionSummaryEntry {
  public String description;
  public ArrayList<AuctionImageRecord> images;

  public String getDescription() {
    return description;
  }

  public ArrayList<AuctionImageRecord> getImages() {
    return images;
  }

  /**
   * Its own CREATOR makes an unparceled entry come back as AuctionDetailEntry rather than as the
   * parent type.
   */
  public static final Parcelable.Creator<AuctionDetailEntry> CREATOR =
      JsonParser.getInstance().parcelCreator(AuctionDetailEntry.class);
}
