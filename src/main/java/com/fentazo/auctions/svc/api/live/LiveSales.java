package com.fentazo.auctions.svc.api.live;

import com.fentazo.auctions.svc.node.AuctionSummaryEntry;

/**
 * The live sales room: the answers to joining an auction's room.
 */
public final class LiveSales {

  private LiveSales() {
  }

  /**
   * The API admitted the user to the auction's live room at its realtime URL.
   */
  public static class JoinRoomResponseEvent {
    private final AuctionSummaryEntry mAuction;

    public JoinRoomResponseEvent(AuctionSummaryEntry auction) {
      mAuction = auction;
    }

    public AuctionSummaryEntry getAuction() {
      return mAuction;
    }
  }

  public static class JoinRoomErrorEvent {
    private final AuctionSummaryEntry mAuction;
    private final Throwable mError;

    public JoinRoomErrorEvent(AuctionSummaryEntry auction, Throwable error) {
      mAuction = auction;
      mError = error;
    }

    public AuctionSummaryEntry getAuction() {
      return mAuction;
    }

    public Throwable getError() {
      return mError;
    }
  }
}
