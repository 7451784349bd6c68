package com.fentazo.auctions.svc;

/**
 * Values of a yes/no query filter such as watched.
 */
public enum BooleanQueryValue {
  ALWAYS_TRUE("true");

  private final String mValue;

  BooleanQueryValue(String value) {
    mValue = value;
  }

  @Override
  public String toString() {
    return mValue;
  }
}
