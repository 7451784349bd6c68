/*
 * Builds a calendar insert request from a start date and a duration, then hands it to whichever
 * activity handles calendar inserts, so nothing is written to the calendar here.
 */
package com.fentazo.auctions.util;

import android.content.Context;
import android.content.Intent;
import android.provider.CalendarContract;

import java.util.Date;

public class CalendarUtils {

    /**
     * Hands the event over to the calendar app, which lets the user confirm and save it.
     */
    public static void launchCalendarEvent(Context context, Date start, long durationMillis, String title, String description) {
        // The end is start plus duration in epoch milliseconds, so a two-hour event starting at
        // 1,000,000 ends at 7,200,000 + 1,000,000 = 8,200,000.
        Intent intent = new Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, start.getTime())
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, start.getTime() + durationMillis)
                .putExtra(CalendarContract.Events.TITLE, title)
                .putExtra(CalendarContract.Events.DESCRIPTION, description);
        context.startActivity(intent);
    }
}
