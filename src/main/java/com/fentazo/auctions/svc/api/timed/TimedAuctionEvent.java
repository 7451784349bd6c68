/*
 * Wraps each realtime node type in its own subclass of one abstract base, so a bus subscriber
 * picks a message kind by the event class it subscribes to. TimedAuctionSocket builds one of these
 * for each message it understands and posts it after storing the node in TimedResponseCache.
 */
package com.fentazo.auctions.svc.api.timed;

import com.fentazo.auctions.svc.node.RTAuctionEnd;
import com.fentazo.auctions.svc.node.RTAuctionLotEnd;
import com.fentazo.auctions.svc.node.RTAuctionLotGroupExtendedEndTime;
import com.fentazo.auctions.svc.node.RTOutbid;
import com.fentazo.auctions.svc.node.RTTimedBid;

/**
 * The timed-auction messages of the realtime server, as posted on the timed-auction bus.
 */
public abstract class TimedAuctionEvent {

  /**
   * Posted for a socket message of type bid.
   */
  public static class Bid extends TimedAuctionEvent {
    private final RTTimedBid mRtTimedBid;

    public Bid(RTTimedBid rtTimedBid) {
      mRtTimedBid = rtTimedBid;
    }

    public RTTimedBid getRtTimedBid() {
      return mRtTimedBid;
    }
  }

  /**
   * Posted for a socket message of type outbid.
   */
  public static class Outbid extends TimedAuctionEvent {
    private final RTOutbid mRtOutbid;

    public Outbid(RTOutbid rtOutbid) {
      mRtOutbid = rtOutbid;
    }

    public RTOutbid getRtOutbid() {
      return mRtOutbid;
    }
  }

  /**
   * Posted for a socket message of type auction_lot_end.
   */
  public static class AuctionLotEnd extends TimedAuctionEvent {
    private final RTAuctionLotEnd mRtAuctionLotEnd;

    public AuctionLotEnd(RTAuctionLotEnd rtAuctionLotEnd) {
      mRtAuctionLotEnd = rtAuctionLotEnd;
    }

    public RTAuctionLotEnd getRtAuctionLotEnd() {
      return mRtAuctionLotEnd;
    }
  }

  /**
   * Posted for a socket message of type auction_lot_group_extended_end_time.
   */
  public static class AuctionLotGroupExtendedEndTime extends TimedAuctionEvent {
    private final RTAuctionLotGroupExtendedEndTime mRtAuctionLotGroupExtendedEndTime;

    public AuctionLotGroupExtendedEndTime(RTAuctionLotGroupExtendedEndTime rtAuctionLotGroupExtendedEndTime) {
      mRtAuctionLotGroupExtendedEndTime = rtAuctionLotGroupExtendedEndTime;
    }

    public RTAuctionLotGroupExtendedEndTime getRtAuctionLotGroupExtendedEndTime() {
      return mRtAuctionLotGroupExtendedEndTime;
    }
  }

  /**
   * Posted for a socket message of type auction_end.
   */
  public static class AuctionEnd extends TimedAuctionEvent {
    private final RTAuctionEnd mRtAuctionEnd;

    public AuctionEnd(RTAuctionEnd rtAuctionEnd) {
      mRtAuctionEnd = rtAuctionEnd;
    }

    public RTAuctionEnd getRtAuctionEnd() {
      return mRtAuctionEnd;
    }
  }
}
