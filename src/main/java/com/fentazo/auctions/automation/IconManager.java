package com.fentazo.auctions.automation;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.fentazo.auctions.util.Utils;

public class IconManager extends Manager {

    IconManager(Context context, BrandingResponse brandingResponse) {
        super(context, brandingResponse);
    }

    /**
     * The icon tinted with the brand colour, leaving the shared drawable untouched.
     */
    public Drawable getBrandedIcon(Drawable icon, int color) {
        return Utils.changeDrawableTint(icon, color);
    }
}
