package com.fentazo.auctions.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Dates and times as the screens show them, in the device's locale and time zone. A null date
 * gives an empty text.
 */
public class DateUtils {

    /**
     * "Mar 5, 2025".
     */
    public static String convertDateToString(Date date) {
        return format("MMM d, yyyy", date);
    }

    /**
     * "7:30 PM".
     */
    public static String convertDateToTimeString(Date date) {
        return format("h:mm a", date);
    }

    /**
     * "Wednesday, March 5, 2025".
     */
    public static String convertDateToFullDateString(Date date) {
        return format("EEEE, MMMM d, yyyy", date);
    }

    /**
     * "Wednesday, March 5, 2025 7:30 PM".
     */
    public static String convertDateAndTimeToFullString(Date date) {
        return format("EEEE, MMMM d, yyyy h:mm a", date);
    }

    /**
     * "2d 5h", "5h 12m" or "12m 30s"; a time that has run out gives "0m 0s".
     */
    public static String convertDateToTimeLeftString(long millisLeft) {
        long seconds = TimeUnit.MILLISECONDS.toSeconds(Math.max(0, millisLeft));
        long days = seconds / 86400;
        long hours = seconds % 86400 / 3600;
        long minutes = seconds % 3600 / 60;
        if (days > 0) {
            return String.format(Locale.US, "%dd %dh", days, hours);
        } else if (hours > 0) {
            return String.format(Locale.US, "%dh %dm", hours, minutes);
        }
        return String.format(Locale.US, "%dm %ds", minutes, seconds % 60);
    }

    private static String format(String pattern, Date date) {
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
