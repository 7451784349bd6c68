/*
 * Adds nothing to LinearLayout; the two-argument constructor lets layout XML inflate it.
 */
package com.fentazo.auctions.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SlideActionView extends LinearLayout {

    public SlideActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
