/*
 * Drives the app's GCM message handling under Robolectric. deliver() finds whichever service the
 * manifest declares for the GCM RECEIVE action, starts it with the message bundle and drains the
 * main looper. A receiver registered in setUp records any push broadcast and whether it was
 * ordered, and the shadow notification manager records posted notifications. Together the tests
 * pin the routing: a broadcast-type message becomes an ordered in-package broadcast that one front
 * screen shows as a dialog. Other types become a notification that opens WatchedLotsActivity, and
 * a message with no type or text produces neither.
 */
package com.fentazo.auctions.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;

import com.fentazo.auctions.svc.node.PushNotification;
import com.fentazo.auctions.ui.AuthActivity;
import com.fentazo.auctions.ui.WatchedLotsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class GcmServiceTest {
    /**
     * The action the handler's broadcast must carry for the receiver in setUp to catch it.
     */
    private static final String ACTION_PUSH_NOTIFICATION = "com.fentazo.auctions.spink.PushNotification";
    private Application mApp;
    private ShadowNotificationManager mNotifications;
    private Intent mBroadcast;
    /**
     * Stays false, and mBroadcast stays null, when no broadcast arrives; the negative tests rely
     * on this.
     */
    private boolean mOrdered;

    @Before
    public void setUp() {
        mApp = RuntimeEnvironment.getApplication();
        mNotifications = shadowOf((NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE));
        // RECEIVER_NOT_EXPORTED limits this receiver to broadcasts from within the app, which fits
        // the package check on the broadcast below.
        mApp.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                mBroadcast = intent;
                mOrdered = isOrderedBroadcast();
            }
        }, new IntentFilter(ACTION_PUSH_NOTIFICATION), Context.RECEIVER_NOT_EXPORTED);
    }

    /** Delivers a message as GCM does: to the service that the manifest names for its RECEIVE intent. */
    @SuppressWarnings("unchecked")
    private void deliver(Bundle data) throws Exception {
        Intent receive = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(mApp.getPackageName()).putExtras(data);
        // The service is resolved from the manifest rather than named, so the test uses the same
        // routing a real delivery would. If no service declares the action, resolveService returns
        // null and this line throws.
        String service = mApp.getPackageManager().resolveService(receive, 0).serviceInfo.name;
        // The class name is only known as a string, which is why the cast is unchecked.
        // startCommand runs onStartCommand with flags 0 and start id 1.
        Robolectric.buildService((Class<? extends Service>) Class.forName(service), receive).create().startCommand(0, 1);
        // Idling the main looper runs work the service posted there, such as broadcast delivery
        // and dialog display, before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Bundle message(String type, String text) {
        Bundle data = new Bundle();
        // Every message carries a from field. The type picks the route, and title and message give
        // the text that is shown.
        data.putString("from", "spink-auctions");
        data.putString("type", type);
        data.putString("title", "Spink");
        data.putString("message", text);
        return data;
    }

    @Test
    public void aBroadcastMessageGoesOutAsAnOrderedBroadcastWithThePushNotification() throws Exception {
        deliver(message("broadcast", "Lot 12 is open for bidding"));

        assertTrue(mOrdered);
        assertEquals(mApp.getPackageName(), mBroadcast.getPackage());
        // Writing the intent to a Parcel and reading it back checks that the PushNotification
        // extra survives parcelling. The class loader must be set before getParcelableExtra, or
        // the extra's class cannot be resolved.
        Parcel parcel = Parcel.obtain();
        mBroadcast.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        received.setExtrasClassLoader(PushNotification.class.getClassLoader());
        PushNotification notification = received.getParcelableExtra(PushNotification.ARG_NOTIFICATION);
        assertTrue(notification.isBroadcastMessage());
        assertEquals("Lot 12 is open for bidding", notification.getMessage());
        // A broadcast message posts no system notification.
        assertEquals(0, mNotifications.size());
    }

    @Test
    public void aBroadcastMessageIsShownOnceByAScreenInFront() throws Exception {
        // Two screens are started, yet exactly one dialog must appear, so the broadcast is shown
        // once and not once per screen.
        Robolectric.buildActivity(AuthActivity.class).setup();
        Robolectric.buildActivity(AuthActivity.class).setup();

        deliver(message("broadcast", "Lot 12 is open for bidding"));

        assertEquals(1, ShadowDialog.getShownDialogs().size());
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Spink", dialog.getTitle().toString());
        assertEquals("Lot 12 is open for bidding", dialog.getMessage().toString());
    }

    @Test
    public void anyOtherMessageIsShownAsANotificationThatOpensTheApp() throws Exception {
        deliver(message("outbid", "You have been outbid on lot 12"));

        Notification notification = mNotifications.getAllNotifications().get(0);
        assertEquals("Spink", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("You have been outbid on lot 12", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The notification's content intent must target WatchedLotsActivity.
        assertEquals(WatchedLotsActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // A non-broadcast type sends no broadcast, so mBroadcast stays null.
        assertNull(mBroadcast);
    }

    @Test
    public void anEmptyMessageGivesNeitherBroadcastNorNotification() throws Exception {
        // Only from is set, so type, title and message are all absent.
        Bundle data = new Bundle();
        data.putString("from", "spink-auctions");
        deliver(data);

        assertNull(mBroadcast);
        assertEquals(0, mNotifications.size());
    }
}
