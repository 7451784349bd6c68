package com.fentazo.auctions.svc.node;

/**
 * Groups of lot fields a lot query asks for; the lot's id, number, title, auction, status and
 * times always come.
 */
public enum Fieldset {
  DESCRIPTION,
  IMAGES,
  PRICES,
  BIDDING;

  @Override
  public String toString() {
    return name().toLowerCase();
  }
}
