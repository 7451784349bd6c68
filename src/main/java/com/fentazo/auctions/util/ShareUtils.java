/*
 * Reports whether the package manager finds at least one activity for an intent, counting only
 * activities that accept the default category.
 */
package com.fentazo.auctions.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class ShareUtils {

    public static boolean isIntentAvailable(Context context, Intent intent) {
        return !context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }
}
