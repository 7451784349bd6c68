/*
 * Paging data of a list answer: the total count, where this page starts, its size, and the next
 * page's URL.
 */
package com.fentazo.auctions.svc.node;

public class QueryInfo {
  public int total_num_results;
  public int page_start_offset;
  public int page_size;
  public String next_page_url;

  /**
   * Null on the last page.
   */
  public String getNextPageURL() {
    return next_page_url;
  }
}
