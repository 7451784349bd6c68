/*
 * An auction as the API lists it, mapped from JSON, with helpers that sort it by type and by time.
 * The type string decides timed or timed-then-live. The times decide whether the auction is
 * upcoming, how long it runs and whether it starts and ends on one day. It is parceled as the JSON
 * of the runtime object, and JoinRoomJob uses the realtime URL.
 */
package com.fentazo.auctions.svc.node;

import android.os.Parcel;
import android.os.Parcelable;

import com.fentazo.auctions.svc.api.auctions.AuctionsApiURLs;
import com.fentazo.auctions.util.JsonParser;

import java.util.Calendar;
import java.util.Date;

/**
 * An auction as the API lists it. Parceled as its JSON, so subclasses keep their fields.
 */
public class AuctionSummaryEntry implements Parcelable {
  /**
   * Both types count as timed for isTimedAuction; only the second counts for
   * isTimedThenLiveAuction.
   */
  public static final String TYPE_TIMED = "timed";
  public static final String TYPE_TIMED_THEN_LIVE = "timed_then_live";

  public String id;
  public String title;
  public String auction_type;
  public int lot_count;
  public Date start_time;
  public Date end_time;
  public Date live_auction_start_time;
  public String truncated_description;
  public String viewing_information;
  public String location_name;
  /**
   * JoinRoomJob opens its WebSocket at this URL.
   */
  public String realtime_server_url;

  public String getId() {
    return id;
  }

  public String getTitle() {
    return title;
  }

  public int getLotCount() {
    return lot_count;
  }

  public Date getStartTime() {
    return start_time;
  }

  public Date getEndTime() {
    return end_time;
  }

  public Date getLiveAuctionStartTime() {
    return live_auction_start_time;
  }

  public String getTruncatedDescription() {
    return truncated_description;
  }

  public String getViewingInformation() {
    return viewing_information;
  }

  public String getLocationName() {
    return location_name;
  }

  /**
   * Null unless the auction is followed live over the realtime server.
   */
  public String getRealtimeServerUrl() {
    return realtime_server_url;
  }

  /**
   * Built from the id, so it is valid as soon as the id is set.
   */
  public String getLotUrl() {
    return AuctionsApiURLs.getAuctionLotsURL(id);
  }

  /**
   * A timed-then-live auction is timed too until its live part starts.
   */
  public boolean isTimedAuction() {
    // Any other type, or none, is not timed.
    return TYPE_TIMED.equals(auction_type) || TYPE_TIMED_THEN_LIVE.equals(auction_type);
  }

  public boolean isTimedThenLiveAuction() {
    return TYPE_TIMED_THEN_LIVE.equals(auction_type);
  }

  public boolean isUpcoming() {
    // A missing end time counts as upcoming, and an end time equal to now does not.
    return end_time == null || end_time.after(new Date());
  }

  public long getDurationInMillis() {
    // 0 when either time is missing; an end before the start gives a negative duration.
    return start_time == null || end_time == null ? 0 : end_time.getTime() - start_time.getTime();
  }

  public boolean isTheSameDay() {
    // Missing times are treated as one day, so callers show a single date.
    if (start_time == null || end_time == null) {
      return true;
    }
    Calendar start = Calendar.getInstance();
    start.setTime(start_time);
    Calendar end = Calendar.getInstance();
    end.setTime(end_time);
    // Compared in the device's default calendar and time zone; for example, 23:00 to 01:00 the
    // next day gives false.
    return start.get(Calendar.YEAR) == end.get(Calendar.YEAR)
        && start.get(Calendar.DAY_OF_YEAR) == end.get(Calendar.DAY_OF_YEAR);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The runtime object's JSON is written, so a subclass such as AuctionDetailEntry keeps its own
    // fields in the parcel.
    dest.writeString(JsonParser.getInstance().toJson(this));
  }

  /**
   * Reads back as AuctionSummaryEntry, so a subclass needs its own CREATOR to come back as itself.
   */
  public static final Parcelable.Creator<AuctionSummaryEntry> CREATOR =
      JsonParser.getInstance().parcelCreator(AuctionSummaryEntry.class);
}
