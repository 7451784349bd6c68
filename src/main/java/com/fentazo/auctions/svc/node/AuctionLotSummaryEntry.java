/*
 * A lot as the API lists it, mapped field by field from JSON. Its status string decides whether
 * the lot is live and whether bidding is open, and its end times give the countdowns. The watched
 * flag and the user's bid are set from outside, and the entry is parceled as its JSON. The fake
 * flag marks the paging adapter's placeholder rows.
 */
package com.fentazo.auctions.svc.node;

import android.os.Parcel;
import android.os.Parcelable;

import com.fentazo.auctions.svc.api.auctions.AuctionsApiURLs;
import com.fentazo.auctions.util.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.Date;

/**
 * A lot as the API lists it. The timed-auction messages update the status, bid and end time of a
 * loaded entry in place.
 */
public class AuctionLotSummaryEntry implements Parcelable {
  /**
   * A lot with either of the first two statuses counts as closed to bidding.
   */
  public static final String STATUS_SOLD = "sold";
  public static final String STATUS_UNSOLD = "unsold";
  public static final String STATUS_LIVE = "live";

  public String id;
  public AuctionSummaryEntry auction;
  public String lot_number;
  public String title;
  public String production_date;
  public String artist_name;
  public String commodity_type;
  public String thumbnail_url;
  public String truncated_description;
  public CurrencyValue starting_price;
  public CurrencyValue low_estimate;
  public CurrencyValue high_estimate;
  public String status;
  /**
   * Read as a Date by JsonParser; getTimeLeftInMillis counts down to it.
   */
  public Date end_time;
  /**
   * Kept as the raw string and parsed only when getExtendedEndTime asks for it.
   */
  public String extended_end_time;
  public BidEntry timed_auction_bid;
  public CurrencyValue sold_price;
  public String winning_bid_id;
  public int live_bid_timed_count;
  public boolean is_watched;
  public BidEntry bid_entry;
  /** A placeholder row of the paging adapter, never sent by the API. */
  public transient boolean fake;

  public AuctionLotSummaryEntry() {
  }

  /**
   * Builds the paging adapter's placeholder rows, which have no API data.
   */
  public AuctionLotSummaryEntry(boolean fake) {
    this.fake = fake;
  }

  public String getId() {
    return id;
  }

  public AuctionSummaryEntry getAuction() {
    return auction;
  }

  public String getLotIdentity() {
    return lot_number;
  }

  public String getTitle() {
    return title;
  }

  public String getProductionDateString() {
    return production_date;
  }

  public String getArtistName() {
    return artist_name;
  }

  public String getCommodityType() {
    return commodity_type;
  }

  public String getThumbnailUrl() {
    return thumbnail_url;
  }

  public String getTruncatedDescription() {
    return truncated_description;
  }

  public CurrencyValue getStartingPrice() {
    return starting_price;
  }

  public CurrencyValue getLowEstimate() {
    return low_estimate;
  }

  public CurrencyValue getHighEstimate() {
    return high_estimate;
  }

  /**
   * Built from the id rather than read from the API, so it stays null-safe only as far as
   * getLotURL is.
   */
  public String getDetailUrl() {
    return AuctionsApiURLs.getLotURL(id);
  }

  public boolean isFake() {
    return fake;
  }

  public String getStatus() {
    return status;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public boolean isLive() {
    return STATUS_LIVE.equals(status);
  }

  /**
   * Open while the lot is neither sold nor passed.
   */
  public boolean isBiddingAvailable() {
    // Anything other than those two statuses counts as open, including "live" and a null status.
    return !STATUS_SOLD.equals(status) && !STATUS_UNSOLD.equals(status);
  }

  public long getTimeLeftInMillis() {
    // Clamped at 0: an end time 5000 ms in the past gives -5000, which becomes 0. A missing end
    // time also gives 0.
    return end_time == null ? 0 : Math.max(0, end_time.getTime() - System.currentTimeMillis());
  }

  public boolean hasExtendedTime() {
    return extended_end_time != null;
  }

  public String getExtendedEndTimeString() {
    return extended_end_time;
  }

  public void setExtendedEndTime(String extendedEndTime) {
    extended_end_time = extendedEndTime;
  }

  /**
   * Milliseconds left until the extended end time, 0 once it has passed or when there is none.
   */
  public long getExtendedEndTime() {
    if (extended_end_time == null) {
      return 0;
    }
    // The string goes through the same Date parsing as the JSON's own date fields.
    Date end = JsonParser.getInstance().fromJson(new JsonPrimitive(extended_end_time), Date.class);
    // Clamped the same way as getTimeLeftInMillis, so a passed extension gives 0.
    return Math.max(0, end.getTime() - System.currentTimeMillis());
  }

  public BidEntry getTimedAuctionBid() {
    return timed_auction_bid;
  }

  public void setTimedAuctionBid(BidEntry bid) {
    timed_auction_bid = bid;
  }

  public CurrencyValue getSoldPriceValue() {
    return sold_price;
  }

  public void setSoldPrice(CurrencyValue soldPrice) {
    sold_price = soldPrice;
  }

  public String getWinningBidId() {
    return winning_bid_id;
  }

  public void setWinning_bid_id(String winningBidId) {
    winning_bid_id = winningBidId;
  }

  public int getLiveBidTimedCount() {
    return live_bid_timed_count;
  }

  public void setLiveBidTimedCount(int count) {
    live_bid_timed_count = count;
  }

  public boolean isWatched() {
    return is_watched;
  }

  /**
   * WatchItemJob sets this on its copy once the API call has succeeded.
   */
  public void setItemIsWatched(boolean watched) {
    is_watched = watched;
  }

  /**
   * The signed-in user's latest bid on this lot, copied from the profile.
   */
  public BidEntry getBidEntry() {
    return bid_entry;
  }

  public void setBidEntry(BidEntry bidEntry) {
    bid_entry = bidEntry;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The JSON of the runtime object goes in as one string.
    dest.writeString(JsonParser.getInstance().toJson(this));
  }

  public static final Parcelable.Creator<AuctionLotSummaryEntry> CREATOR =
      JsonParser.getInstance().parcelCreator(AuctionLotSummaryEntry.class);
}
