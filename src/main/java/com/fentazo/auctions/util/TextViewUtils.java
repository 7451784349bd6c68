/*
 * Renders HTML into a TextView and sends each link tap to a caller's listener by replacing every
 * URLSpan with a ClickableSpan over the same range and flags.
 */
package com.fentazo.auctions.util;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

public class TextViewUtils {

    public interface LinkClickListener {
        /**
         * The return type is Void, so an implementation must end with return null; the result is
         * ignored here.
         */
        Void onLinkClick(String url);
    }

    /**
     * Shows the HTML as styled text. Each link stays clickable, and its URL goes to the listener
     * instead of the default browser handling.
     */
    public static void setTextViewHTMLLinks(TextView textView, String html, final LinkClickListener listener) {
        SpannableStringBuilder text = new SpannableStringBuilder(Html.fromHtml(html));
        // getSpans returns an array, so removing and adding spans inside the loop doesn't disturb
        // the iteration.
        for (final URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            // Start, end and flags are read before removeSpan, because a removed span no longer
            // has a position in the text.
            int flags = text.getSpanFlags(span);
            text.removeSpan(span);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    listener.onLinkClick(span.getURL());
                }
            }, start, end, flags);
        }
        textView.setText(text);
        // Without LinkMovementMethod, the ClickableSpans receive no taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
