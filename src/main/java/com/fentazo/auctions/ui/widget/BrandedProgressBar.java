/*
 * Sets its tint once, in the constructor used for inflation from XML.
 */
package com.fentazo.auctions.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.fentazo.auctions.R;

/**
 * Progress spinner drawn in the brand's theme colour.
 */
public class BrandedProgressBar extends ProgressBar {

    public BrandedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Tints only the indeterminate drawable, so determinate progress keeps its default
        // colours.
        setIndeterminateTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.theme_color)));
    }
}
