package com.fentazo.auctions.util;

import android.content.res.Resources;

import com.fentazo.auctions.R;

/**
 * Feature rules shared by every tenant. The rules in force are the tenant's, so getInstance
 * hands out TenantBuildRules; every value is read from the resources in values/tenant.xml.
 */
public class DefaultBuildRules {

    public static DefaultBuildRules getInstance() {
        return TenantBuildRules.getInstance();
    }

    protected DefaultBuildRules() {
    }

    public boolean hasUserRegistrationAgeConfirmation() {
        return getBoolean(R.bool.rule_user_registration_age_confirmation);
    }

    public boolean isBlankBackgroundForEmptyScreenEnabled() {
        return getBoolean(R.bool.rule_blank_background_for_empty_screen);
    }

    public boolean isArtistsEnabled() {
        return getBoolean(R.bool.rule_artists_enabled);
    }

    public boolean isCategoryFilterEnabled() {
        return getBoolean(R.bool.rule_category_filter_enabled);
    }

    protected Resources getResources() {
        return BaseApplication.getAppInstance().getResources();
    }

    protected boolean getBoolean(int id) {
        return getResources().getBoolean(id);
    }

    /**
     * An empty string resource reads as null.
     */
    protected String getString(int id) {
        String value = getResources().getString(id);
        return value.isEmpty() ? null : value;
    }

    /**
     * An empty array resource reads as null.
     */
    protected String[] getStringArray(int id) {
        String[] values = getResources().getStringArray(id);
        return values.length == 0 ? null : values;
    }
}
