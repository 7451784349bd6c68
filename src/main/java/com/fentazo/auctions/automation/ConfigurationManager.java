package com.fentazo.auctions.automation;

import android.content.Context;

/**
 * The tenant's own words from automated branding; null where it names none, so callers keep
 * their resource text.
 */
public class ConfigurationManager extends Manager {

    private final BrandingResponse.Configuration mConfiguration;

    ConfigurationManager(Context context, BrandingResponse brandingResponse) {
        super(context, brandingResponse);
        mConfiguration = brandingResponse != null ? brandingResponse.getConfiguration() : null;
    }

    public BrandedString getTitleForArtist() {
        return mConfiguration != null ? mConfiguration.artistTitle : null;
    }

    public BrandedString getTitleForCategories() {
        return mConfiguration != null ? mConfiguration.categoriesTitle : null;
    }
}
