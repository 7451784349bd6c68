/*
 * Adds nothing to LinearLayout; the two-argument constructor lets XML inflate it.
 */
package com.fentazo.auctions.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class DocumentView extends LinearLayout {

    public DocumentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
