/*
 * Answers the UI's theme questions. When a branding response carries colors, the white theme and
 * white menu flags come from it. Otherwise each flag is the inverse of a boolean resource. The
 * themed splash flag is always read from resources.
 */
package com.fentazo.auctions.automation;

import android.content.Context;

import com.fentazo.auctions.R;

public abstract class Manager {

    private final Context mContext;
    private final BrandingResponse mBrandingResponse;
    private final boolean mIsBrandAutomated;

    Manager(Context context, BrandingResponse brandingResponse) {
        mContext = context;
        mBrandingResponse = brandingResponse;
        // Decided once here. A null response or null colors selects the resource fallback, so the
        // getters never read missing colors.
        mIsBrandAutomated = brandingResponse != null && brandingResponse.getColors() != null;
    }

    public boolean isBrandAutomated() {
        return mIsBrandAutomated;
    }

    public boolean isUsingWhiteTheme() {
        return mIsBrandAutomated
                ? mBrandingResponse.getColors().isUsesWhiteTheme()
                : !mContext.getResources().getBoolean(R.bool.dark_theme_enabled);
    }

    public boolean isUsingWhiteMenu() {
        return mIsBrandAutomated
                ? mBrandingResponse.getColors().isUsesWhiteMenu()
                : !mContext.getResources().getBoolean(R.bool.dark_menu_enabled);
    }

    public boolean isUsingThemedSplash() {
        return mContext.getResources().getBoolean(R.bool.themed_splash_enabled);
    }
}
