package com.fentazo.auctions.gcm;

import android.content.Intent;
import android.os.Bundle;

import com.fentazo.auctions.svc.node.PushNotification;
import com.fentazo.auctions.util.LogUtil;
import com.fentazo.auctions.util.NotificationUtil;
import com.google.android.gms.gcm.GcmListenerService;

public class GcmService extends GcmListenerService {

    private static final String TAG = "GcmService";

    public static final String ACTION_PUSH_NOTIFICATION = "com.fentazo.auctions.spink.PushNotification";

    @Override
    public void onMessageReceived(String from, Bundle data) {
        LogUtil.LOGD(TAG, "GCM Message = " + data);

        // An empty bundle produces neither a broadcast nor a notification.
        if(!data.isEmpty()) {
            PushNotification pushNotification = new PushNotification(data);

            // Broadcast messages go out as an ordered broadcast to this app alone, so its receivers
            // run one at a time. Every other message is shown as a notification instead.
            if(pushNotification != null && pushNotification.isBroadcastMessage()) {

                Intent intent = new Intent();
                intent.setAction(ACTION_PUSH_NOTIFICATION);
                intent.setPackage(getPackageName());
                intent.putExtra(PushNotification.ARG_NOTIFICATION, pushNotification);

                sendOrderedBroadcast(intent, null);
            } else {
                // Create Notification
                NotificationUtil.sendNotification(getApplicationContext(), pushNotification);
            }
        }
    }

    @Override
    public void onDeletedMessages() {
    }

    @Override
    public void onMessageSent(String msgId) {
    }

    @Override
    public void onSendError(String msgId, String error) {
    }
}
