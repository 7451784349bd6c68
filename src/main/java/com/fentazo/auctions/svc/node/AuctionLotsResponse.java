/*
 * One page of lots plus its query info, on top of the generic response fields.
 */
package com.fentazo.auctions.svc.node;

import java.util.List;

public class AuctionLotsResponse extends GenericServerResponse {
  /**
   * May be null; GetAuctionLotsJob replaces it with an empty list.
   */
  public List<AuctionLotSummaryEntry> result_page;
  public QueryInfo query_info;
}
