package com.fentazo.auctions;

import com.fentazo.auctions.util.AuthController;
import com.fentazo.auctions.util.BaseApplication;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;

/**
 * The application the tests run (robolectric.properties): BaseApplication, started after clearing
 * what an earlier test of this JVM left in the process-wide singletons: the default EventBus, with
 * that test's subscribers and a main-thread delivery that its looper dropped (after which the bus
 * would deliver no more), and AuthController.
 */
public class TestApplication extends BaseApplication {

    @Override
    public void onCreate() {
        clear(EventBus.class, "defaultInstance");
        clear(AuthController.class, "instance");
        super.onCreate();
    }

    private static void clear(Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
