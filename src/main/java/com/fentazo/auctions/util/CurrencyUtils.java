package com.fentazo.auctions.util;

import com.fentazo.auctions.svc.node.CurrencyValue;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

public class CurrencyUtils {

    /**
     * The currency's symbol, or its code where it has none, then the amount with grouping:
     * "$1,200", "CHF 1,200.50". Whole amounts show no decimals.
     */
    public static String getSimpleCurrencyString(CurrencyValue value) {
        String code = value.getCurrencyCode();
        String symbol = code == null ? "" : Currency.getInstance(code).getSymbol(Locale.US);
        double amount = value.getAmount();
        NumberFormat format = NumberFormat.getNumberInstance(Locale.US);
        int decimals = amount == Math.rint(amount) ? 0 : 2;
        format.setMinimumFractionDigits(decimals);
        format.setMaximumFractionDigits(decimals);
        return symbol + (symbol.length() > 1 ? " " : "") + format.format(amount);
    }
}
