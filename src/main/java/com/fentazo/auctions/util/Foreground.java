/*
 * Counts the started activities across the whole application through lifecycle callbacks and turns
 * that count into background and foreground events for registered listeners. get registers one
 * shared instance per application. The count rises in onActivityStarted and falls in
 * onActivityStopped. Background fires when the count reaches zero outside a configuration change,
 * and foreground fires on the next first start after that.
 */
package com.fentazo.auctions.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its listeners when the app leaves the foreground (no activity started any more) and when
 * it returns to it.
 */
public class Foreground implements Application.ActivityLifecycleCallbacks {

    public interface Listener {
        void onBecameForeground();

        void onBecameBackground();
    }

    private static Foreground sInstance;

    private final Application mApplication;
    /**
     * A copy-on-write list lets a listener add or remove listeners while a notification loop is
     * walking the list.
     */
    private final List<Listener> mListeners = new CopyOnWriteArrayList<>();
    private int mStartedActivities;
    private boolean mInBackground;

    public static Foreground get(Application application) {
        // A new instance is made and registered only when none exists or the existing one belongs
        // to another application, so repeated calls don't register twice.
        if (sInstance == null || sInstance.mApplication != application) {
            sInstance = new Foreground(application);
            application.registerActivityLifecycleCallbacks(sInstance);
        }
        return sInstance;
    }

    private Foreground(Application application) {
        mApplication = application;
    }

    public void addListener(Listener listener) {
        mListeners.add(listener);
    }

    public void removeListener(Listener listener) {
        mListeners.remove(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        mStartedActivities++;
        // Because mInBackground starts false, the app's very first activity start fires no
        // foreground event.
        if (mStartedActivities == 1 && mInBackground) {
            mInBackground = false;
            for (Listener listener : mListeners) {
                listener.onBecameForeground();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Clamped at zero, so a stop without a counted start can't drive the count negative.
        mStartedActivities = Math.max(0, mStartedActivities - 1);
        // A stop during rotation or another configuration change fires nothing; the recreated
        // activity then starts with mInBackground still false, so no foreground event follows
        // either.
        if (mStartedActivities == 0 && !activity.isChangingConfigurations()) {
            mInBackground = true;
            for (Listener listener : mListeners) {
                listener.onBecameBackground();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
