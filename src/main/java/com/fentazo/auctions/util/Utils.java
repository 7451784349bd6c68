package com.fentazo.auctions.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.widget.TextView;

import com.fentazo.auctions.R;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.svc.node.CurrencyValue;

import java.util.Locale;

public class Utils {

    /**
     * A link that keeps the text's look: no underline.
     */
    public abstract static class CustomClickableSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }

    public static boolean isTestBuild() {
        return BaseApplication.getAppInstance().getResources().getBoolean(R.bool.is_test_build);
    }

    /**
     * A tinted copy of the drawable; the drawable itself, shared through its constant state,
     * keeps its colours.
     */
    public static Drawable changeDrawableTint(Drawable drawable, int color) {
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }

    /**
     * "$1,000 - $2,000" from the lot's low and high estimates, one of them when the other is
     * missing, or null when the lot has neither.
     */
    public static String getEstimateValueText(AuctionLotSummaryEntry entry) {
        CurrencyValue low = entry.getLowEstimate();
        CurrencyValue high = entry.getHighEstimate();
        if (low == null && high == null) {
            return null;
        } else if (low == null || high == null) {
            return CurrencyUtils.getSimpleCurrencyString(low != null ? low : high);
        }
        return CurrencyUtils.getSimpleCurrencyString(low) + " - " + CurrencyUtils.getSimpleCurrencyString(high);
    }

    /**
     * Shows a commodity type code such as "FINE_WINE" as "Fine Wine".
     */
    public static void setCommodityTypeString(Context context, String commodityType, TextView textView) {
        Locale locale = context.getResources().getConfiguration().locale;
        StringBuilder text = new StringBuilder();
        for (String word : commodityType.trim().toLowerCase(locale).split("[_\\s]+")) {
            if (!word.isEmpty()) {
                text.append(text.length() > 0 ? " " : "")
                        .append(word.substring(0, 1).toUpperCase(locale)).append(word.substring(1));
            }
        }
        textView.setText(text);
    }

    public static int convertDpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                Resources.getSystem().getDisplayMetrics());
    }

    public static boolean equals(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
