/*
 * Stands in for Google Play services' instance ID, which no registry here serves: it gives this
 * app installation a push token of its own, kept until deleteInstanceID.
 */
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class InstanceID {
    private static final String PREFS = "instance_id";

    private final SharedPreferences mPreferences;

    private InstanceID(Context context) {
        mPreferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static InstanceID getInstance(Context context) {
        return new InstanceID(context.getApplicationContext());
    }

    /**
     * The token for a sender and scope, created on first request.
     */
    public synchronized String getToken(String authorizedEntity, String scope) {
        String key = authorizedEntity + "/" + scope;
        String token = mPreferences.getString(key, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            mPreferences.edit().putString(key, token).apply();
        }
        return token;
    }

    public void deleteInstanceID() {
        mPreferences.edit().clear().apply();
    }
}
