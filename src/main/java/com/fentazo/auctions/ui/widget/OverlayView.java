package com.fentazo.auctions.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Label laid over a lot's thumbnail that names the lot's state on a colour of its own.
 */
public class OverlayView extends TextView {

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTypeface(Typeface.DEFAULT_BOLD);
    }

    public void setState(int textResId, int colorResId) {
        setText(textResId);
        setBackgroundColor(ContextCompat.getColor(getContext(), colorResId));
        setVisibility(VISIBLE);
    }

    public void clearState() {
        setText(null);
        setVisibility(GONE);
    }
}
