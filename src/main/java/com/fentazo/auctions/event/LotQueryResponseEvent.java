/*
 * Carries the lots and the QueryInfo that answer one lot query, together with its request URL;
 * every field is final, and the getters hand back the stored references without copying, so the
 * list a subscriber reads is the one the poster built.
 */
package com.fentazo.auctions.event;

import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.svc.node.QueryInfo;

import java.util.List;

/**
 * A page of lots for the request URL exactly as the caller passed it.
 */
public class LotQueryResponseEvent {
  private final String mRequestUrl;
  private final List<AuctionLotSummaryEntry> mLots;
  private final QueryInfo mQueryInfo;

  public LotQueryResponseEvent(String requestUrl, List<AuctionLotSummaryEntry> lots, QueryInfo queryInfo) {
    mRequestUrl = requestUrl;
    mLots = lots;
    mQueryInfo = queryInfo;
  }

  public String getRequestUrl() {
    return mRequestUrl;
  }

  public List<AuctionLotSummaryEntry> getLots() {
    return mLots;
  }

  public QueryInfo getQueryInfo() {
    return mQueryInfo;
  }
}
