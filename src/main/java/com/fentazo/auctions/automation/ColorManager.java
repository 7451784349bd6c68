/*
 * Turns each brand colour into an ARGB int through one rule in color: an automated string is
 * parsed, otherwise a resource colour is read through the context. Each getter only picks its
 * string field and its fallback resource. The toolbar pair chooses that fallback from the
 * inherited white-theme flag, and the navigation-bar text simply reuses the toolbar text colour.
 */
package com.fentazo.auctions.automation;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;

import com.fentazo.auctions.R;

/**
 * The brand's colours: from the BrandingResponse when branding is automated, else from the
 * resources, where the toolbar follows the white or dark theme.
 */
public class ColorManager extends Manager {

    private final Context mContext;
    private final BrandingResponse.Colors mColors;

    ColorManager(Context context, BrandingResponse brandingResponse) {
        super(context, brandingResponse);
        mContext = context;
        // An empty Colors has every string null, so a brand that is not automated always resolves
        // to resources.
        mColors = isBrandAutomated() ? brandingResponse.getColors() : new BrandingResponse.Colors();
    }

    public int getThemeColor() {
        return color(mColors.themeColor, R.color.theme_color);
    }

    public int getStatusBarColor() {
        return color(mColors.statusBarColor, R.color.brand_status_bar_color);
    }

    public int getToolbarColor() {
        return color(mColors.toolbarColor, isUsingWhiteTheme() ? R.color.white : R.color.theme_color);
    }

    public int getToolbarTextColor() {
        return color(mColors.toolbarTextColor, isUsingWhiteTheme() ? R.color.black : R.color.white);
    }

    /**
     * Texts and icons on the toolbar.
     */
    public int getNavigationBarTextColor() {
        return getToolbarTextColor();
    }

    public int getBtnTextColor() {
        return color(mColors.btnTextColor, R.color.white);
    }

    public int getWatchStarColor() {
        return color(mColors.watchStarColor, R.color.theme_color);
    }

    public int getPaddleColor() {
        return color(mColors.paddleColor, R.color.theme_color);
    }

    public int getJoinAuctionColor() {
        return color(mColors.joinAuctionColor, R.color.brand_join_auction_color);
    }

    /**
     * Example: "#FF0000" parses to 0xFFFF0000, with alpha filled in as opaque; null reads
     * colorResId instead.
     */
    private int color(String automatedColor, int colorResId) {
        return automatedColor != null ? Color.parseColor(automatedColor) : ContextCompat.getColor(mContext, colorResId);
    }
}
