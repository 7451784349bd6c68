/*
 * Keeps one process-wide set of five lists, one for each kind of timed-auction realtime message.
 * Callers read and append to the lists directly through the getters. Because the lists are
 * CopyOnWriteArrayList, one thread can add while another iterates, and each iteration sees a
 * snapshot. This class itself never removes entries.
 */
package com.fentazo.auctions.util;

import com.fentazo.auctions.svc.node.RTAuctionEnd;
import com.fentazo.auctions.svc.node.RTAuctionLotEnd;
import com.fentazo.auctions.svc.node.RTAuctionLotGroupExtendedEndTime;
import com.fentazo.auctions.svc.node.RTOutbid;
import com.fentazo.auctions.svc.node.RTTimedBid;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The timed-auction messages received so far, kept for the lists that were away when they came.
 */
public class TimedResponseCache {
  /**
   * Created eagerly when the class loads, so every caller of getInstance shares the same five
   * lists.
   */
  private static final TimedResponseCache sInstance = new TimedResponseCache();

  /**
   * Every add copies the whole backing array, so reads are cheap but each append costs time in
   * proportion to the list's length.
   */
  private final List<RTTimedBid> mRTTimedBidList = new CopyOnWriteArrayList<>();
  private final List<RTOutbid> mRTOutbidList = new CopyOnWriteArrayList<>();
  private final List<RTAuctionLotGroupExtendedEndTime> mRTAuctionLotGroupExtendedEndTimeList = new CopyOnWriteArrayList<>();
  private final List<RTAuctionLotEnd> mRTAuctionLotEndList = new CopyOnWriteArrayList<>();
  private final List<RTAuctionEnd> mRTAuctionEndList = new CopyOnWriteArrayList<>();

  public static TimedResponseCache getInstance() {
    return sInstance;
  }

  /**
   * Returns the live list, not a copy, so a caller's addition is seen by every other caller.
   */
  public List<RTTimedBid> getRTTimedBidList() {
    return mRTTimedBidList;
  }

  public List<RTOutbid> getRTOutbidList() {
    return mRTOutbidList;
  }

  public List<RTAuctionLotGroupExtendedEndTime> getRTAuctionLotGroupExtendedEndTimeList() {
    return mRTAuctionLotGroupExtendedEndTimeList;
  }

  public List<RTAuctionLotEnd> getRTAuctionLotEndList() {
    return mRTAuctionLotEndList;
  }

  public List<RTAuctionEnd> getRTAuctionEndList() {
    return mRTAuctionEndList;
  }
}
