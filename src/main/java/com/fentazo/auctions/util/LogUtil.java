/*
 * Static wrappers that pass a tag and a message to android.util.Log at debug, info or error level.
 */
package com.fentazo.auctions.util;

import android.util.Log;

/**
 * Logging over android.util.Log. The message is a format string when arguments follow it.
 */
public class LogUtil {

    public static void LOGD(String tag, String message, Object... args) {
        Log.d(tag, format(message, args));
    }

    public static void LOGI(String tag, String message, Object... args) {
        Log.i(tag, format(message, args));
    }

    public static void LOGE(String tag, Throwable error, String message, Object... args) {
        Log.e(tag, format(message, args), error);
    }

    private static String format(String message, Object... args) {
        // With no arguments the message is used as it stands, so a literal % in it is not read as
        // a format code; a null message logs as "null".
        return args == null || args.length == 0 ? String.valueOf(message) : String.format(message, args);
    }
}
