/*
 * One page of upcoming auctions with its paging info, or an error carried by the base.
 */
package com.fentazo.auctions.svc.node;

import java.util.List;

public class UpcomingAuctionsResponse extends GenericServerResponse {
  public List<AuctionSummaryEntry> result_page;
  public QueryInfo query_info;
}
