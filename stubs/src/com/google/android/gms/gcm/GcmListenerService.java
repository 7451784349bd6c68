/*
 * Stands in for Google Play services' GCM, which no registry here serves: the base of the service
 * that receives push messages. The app's GcmService overrides these callbacks; whoever delivers a
 * message calls onMessageReceived with its data bundle.
 */
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public abstract class GcmListenerService extends Service {

    public void onMessageReceived(String from, Bundle data) {
    }

    public void onDeletedMessages() {
    }

    public void onMessageSent(String msgId) {
    }

    public void onSendError(String msgId, String error) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
