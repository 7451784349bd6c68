package com.fentazo.auctions;

import com.fentazo.auctions.svc.api.timed.TimedAuctionSocket;
import com.fentazo.auctions.util.AuthController;
import com.fentazo.auctions.util.BaseApplication;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;
import de.keyboardsurfer.android.widget.crouton.Crouton;

import java.lang.reflect.Field;

import okhttp3.WebSocket;

/**
 * The application the tests run (robolectric.properties): BaseApplication, started after clearing
 * what an earlier test of this JVM left behind: the default EventBus, with that test's subscribers
 * and a main-thread delivery that its looper dropped (after which the bus would deliver no more),
 * AuthController, the earlier app's realtime connection, whose late messages would reach this
 * test's cache, the in-screen messages queued for the earlier screens, ahead of this test's, and
 * the image loader bound to the earlier app, with its context and its pending deliveries.
 */
public class TestApplication extends BaseApplication {

    @Override
    public void onCreate() {
        BaseApplication earlier = getAppInstance();
        Object client = earlier == null ? null : field(BaseApplication.class, "mTimedAuctionSocket", earlier, false);
        if (client != null) {
            synchronized (client) {
                WebSocket socket = (WebSocket) field(TimedAuctionSocket.class, "mSocket", client, true);
                if (socket != null) {
                    socket.cancel();
                }
            }
        }
        field(EventBus.class, "defaultInstance", null, true);
        field(AuthController.class, "instance", null, true);
        Crouton.cancelAllCroutons();
        field(Picasso.class, "singleton", null, true);
        super.onCreate();
    }

    /** The field's value, cleared when asked. */
    private static Object field(Class<?> type, String name, Object owner, boolean clear) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            Object value = field.get(owner);
            if (clear) {
                field.set(owner, null);
            }
            return value;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
