package com.fentazo.auctions.svc.node;

import java.util.List;

/**
 * The signed-in user's registration to bid in one auction, with the user's bids there.
 */
public class RegistrationEntry {
  public enum PendingRegistrationState {
    NONE,
    PENDING,
    DECLINED,
    APPROVED
  }

  public String auction_id;
  public String paddle;
  public String state;
  public List<BidEntry> bids;

  public String getAuctionId() {
    return auction_id;
  }

  public String getPaddle() {
    return paddle;
  }

  public List<BidEntry> getBids() {
    return bids;
  }

  /**
   * The lowercased name is the state the API sends. A missing state reads as NONE.
   */
  public PendingRegistrationState getPendingRegistrationState() {
    return state == null ? PendingRegistrationState.NONE : PendingRegistrationState.valueOf(state.toUpperCase());
  }
}
