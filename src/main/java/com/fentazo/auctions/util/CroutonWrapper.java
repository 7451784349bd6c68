/*
 * Static helpers over the Crouton library: each call shows a message on the given activity in a
 * fixed style, alert or info.
 */
package com.fentazo.auctions.util;

import android.app.Activity;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

/**
 * In-screen messages shown at the top of an activity.
 */
public class CroutonWrapper {

    public static void showAlert(Activity activity, String message) {
        Crouton.makeText(activity, message, Style.ALERT).show();
    }

    public static void showText(Activity activity, String message) {
        Crouton.makeText(activity, message, Style.INFO).show();
    }

    /**
     * Clears both the shown and the queued messages, but only for this activity.
     */
    public static void cleanup(Activity activity) {
        Crouton.clearCroutonsForActivity(activity);
    }
}
