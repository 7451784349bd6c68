package com.fentazo.auctions.svc;

/**
 * Sort directions whose toString gives the lowercase asc and desc used in order_by.
 */
public enum OrderValue {
  ASC,
  DESC;

  @Override
  public String toString() {
    return name().toLowerCase();
  }
}
