/*
 * One image of an auction, holding its detail and thumbnail URLs.
 */
package com.fentazo.auctions.svc.node;

public class AuctionImageRecord {
  public String detail_url;
  public String thumbnail_url;

  public String getDetailUrl() {
    return detail_url;
  }
}
