package com.fentazo.auctions.event;

import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.svc.node.QueryInfo;

import java.util.List;

/**
 * Carries the auction summaries answering one auctions request, with its QueryInfo and the URL it
 * was sent to, so a subscriber can tell which request it answers.
 */
public class GetAuctionsResponseEvent {
  public final List<AuctionSummaryEntry> auctions;
  public final QueryInfo queryInfo;
  public final String url;

  public GetAuctionsResponseEvent(List<AuctionSummaryEntry> auctions, QueryInfo queryInfo, String url) {
    this.auctions = auctions;
    this.queryInfo = queryInfo;
    this.url = url;
  }
}
