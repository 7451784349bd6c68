/*
 * One bid as the API sends it: its id, the id of the lot it was placed on, and its amount.
 */
package com.fentazo.auctions.svc.node;

public class BidEntry {
  public String id;
  public String lot_id;
  public CurrencyValue amount;

  public String getId() {
    return id;
  }

  public String getLotId() {
    return lot_id;
  }

  public CurrencyValue getAmount() {
    return amount;
  }
}
