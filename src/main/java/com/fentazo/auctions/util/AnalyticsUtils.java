/*
 * Singleton that writes each tracked event, screen view and activity start or stop to the log
 * through LogUtil.LOGI under the Analytics tag.
 */
package com.fentazo.auctions.util;

import android.app.Activity;

/**
 * Stand-in for the analytics service, which is not rebuilt here: it logs what it is told.
 */
public class AnalyticsUtils {

    private static final String TAG = "Analytics";

    private static final AnalyticsUtils sInstance = new AnalyticsUtils();

    public static AnalyticsUtils getInstance() {
        return sInstance;
    }

    public void trackEvent(String category, String action, String label, Long value) {
        LogUtil.LOGI(TAG, "event %s/%s/%s/%s", category, action, label, value);
    }

    public void trackView(String screenName) {
        LogUtil.LOGI(TAG, "view %s", screenName);
    }

    public void trackAddToCalendarClickEvent(String auctionId) {
        // Logs category Auction and action AddToCalendar, with the auction id as label and no
        // value.
        trackEvent("Auction", "AddToCalendar", auctionId, null);
    }

    public void activityStarts(Activity activity) {
        LogUtil.LOGI(TAG, "start %s", activity.getClass().getSimpleName());
    }

    public void activityStops(Activity activity) {
        LogUtil.LOGI(TAG, "stop %s", activity.getClass().getSimpleName());
    }
}
