/*
 * Exposes one tenant's feature switches and settings through a single shared instance. Most
 * getters read a bool, integer, string or string-array resource through helpers inherited from
 * DefaultBuildRules. The lot-query fieldsets are turned from resource names into Fieldset values.
 * The default country and the help screen class are fixed in code rather than read from resources.
 */
package com.fentazo.auctions.util;

import com.fentazo.auctions.R;
import com.fentazo.auctions.svc.node.Fieldset;
import com.fentazo.auctions.ui.HelpActivity;

import java.util.Locale;

/**
 * This tenant's rules, read from values/tenant.xml.
 */
public class TenantBuildRules extends DefaultBuildRules {

    /**
     * Created eagerly when the class loads, and the private constructor keeps getInstance as the
     * only way to reach it.
     */
    private static final TenantBuildRules sInstance = new TenantBuildRules();

    public static TenantBuildRules getInstance() {
        return sInstance;
    }

    private TenantBuildRules() {
    }

    public boolean hasPremiumLayout() {
        return getBoolean(R.bool.rule_premium_layout);
    }

    public boolean useHybridText() {
        return getBoolean(R.bool.rule_hybrid_text);
    }

    public boolean isLiveSalesEnabled() {
        return getBoolean(R.bool.rule_live_sales_enabled);
    }

    public boolean isJoinLiveAuctionNowBadgeEnabled() {
        return getBoolean(R.bool.rule_join_live_auction_now_badge);
    }

    public boolean isRegisterToBidEnabled() {
        return getBoolean(R.bool.rule_register_to_bid);
    }

    public boolean useUnifiedRegistration() {
        return getBoolean(R.bool.rule_unified_registration);
    }

    public boolean isSavedSearchesEnabled() {
        return getBoolean(R.bool.rule_saved_searches);
    }

    public boolean isLotItemReviewEnabled() {
        return getBoolean(R.bool.rule_lot_item_review);
    }

    public boolean isLotListWatchIndicatorClickable() {
        return getBoolean(R.bool.rule_lot_list_watch_indicator_clickable);
    }

    public boolean shouldDisplayStartingPrice() {
        return getBoolean(R.bool.rule_display_starting_price);
    }

    public boolean showFilterMenuForTimedAuctions() {
        return getBoolean(R.bool.rule_filter_menu_for_timed_auctions);
    }

    public boolean isSortByEstimateEnabled() {
        return getBoolean(R.bool.rule_sort_by_estimate);
    }

    public boolean isSortByVintageEnabled() {
        return getBoolean(R.bool.rule_sort_by_vintage);
    }

    public boolean isSortByMostRecentlyListedEnabled() {
        return getBoolean(R.bool.rule_sort_by_most_recently_listed);
    }

    public boolean isSortByBidsEnabled() {
        return getBoolean(R.bool.rule_sort_by_bids);
    }

    /**
     * Reads the integer directly from getResources(), unlike the other getters, which use the
     * inherited typed helpers.
     */
    public int getClusterNumber() {
        return getResources().getInteger(R.integer.rule_cluster_number);
    }

    public String getContactPhoneNumber() {
        return getString(R.string.rule_contact_phone_number);
    }

    public String getContactEmailAddress() {
        return getString(R.string.rule_contact_email_address);
    }

    /**
     * The country an address starts from, as AddressView compares it: a display name.
     */
    public String getDefaultCountry() {
        // getDisplayCountry renders the name in the device's default locale, so the text changes
        // with the language, e.g. "United States" in English. A comparison against it must use a
        // name produced the same way.
        return Locale.US.getDisplayCountry();
    }

    public String[] getExcludedStates() {
        return getStringArray(R.array.rule_excluded_states);
    }

    /**
     * The fieldsets every lot query asks for, or null for the API's default.
     */
    public Fieldset[] getLotQueryFieldsets() {
        // A null array means the tenant set no list and the API default applies; an empty array
        // gives an empty Fieldset array, not null.
        String[] names = getStringArray(R.array.rule_lot_query_fieldsets);
        if (names == null) {
            return null;
        }
        Fieldset[] fieldsets = new Fieldset[names.length];
        for (int i = 0; i < names.length; i++) {
            // Names are converted in resource order, so the result has the same length and order
            // as the resource array.
            fieldsets[i] = Fieldset.valueOf(names[i]);
        }
        return fieldsets;
    }

    /**
     * Returns the class rather than an instance, so a caller can build an Intent for it.
     */
    public Class<?> getHelpActivityClass() {
        return HelpActivity.class;
    }
}
