/*
 * Static pass-through to setColors, which also recolours any tabs already built.
 */
package com.fentazo.auctions.ui.widget;

public class FixedSlidingTabLayoutHelper {

    public static void setSlidingLayoutColors(FixedSlidingTabLayout layout, int textColor, int selectionColor) {
        layout.setColors(textColor, selectionColor);
    }
}
