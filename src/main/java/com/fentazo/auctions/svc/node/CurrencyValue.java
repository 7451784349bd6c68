package com.fentazo.auctions.svc.node;

/**
 * An amount in a currency, as in {"amount": 1200.0, "currency_code": "USD"}.
 */
public class CurrencyValue {
  public double amount;
  public String currency_code;

  public double getAmount() {
    return amount;
  }

  public String getCurrencyCode() {
    return currency_code;
  }
}
