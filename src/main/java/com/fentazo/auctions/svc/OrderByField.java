package com.fentazo.auctions.svc;

/**
 * Fields a lot query can be ordered by; the lowercased name is the API's field.
 */
public enum OrderByField {
  AUCTION_DATE,
  LOT_NUMBER,
  ARTIST_NAME,
  LOW_ESTIMATE,
  HIGH_ESTIMATE,
  END_TIME,
  PRODUCTION_DATE,
  LISTED_DATE,
  BID_COUNT;

  @Override
  public String toString() {
    return name().toLowerCase();
  }
}
