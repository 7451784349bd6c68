/*
 * Checks that the app registers this device's push token when a signed-in user's activity starts,
 * and that a logout caused by a session error unregisters it. setUp signs in and saves credentials
 * before any activity starts; resume launches the launcher intent and then waits with awaitJobs
 * until the job queue is empty, so the jobs the start queued have run before the checks.
 * standInRemoves deletes a token at the server and reports whether it was held, so a true answer
 * also removes it.
 */
package com.fentazo.auctions.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.fentazo.auctions.R;
import com.fentazo.auctions.StandIn;
import com.fentazo.auctions.event.SessionErrorEvent;
import com.fentazo.auctions.ui.AuthActivity;
import com.fentazo.auctions.ui.WatchedLotsActivity;
import com.fentazo.auctions.util.AuthController;
import com.fentazo.auctions.util.BaseApplication;
import com.google.android.gms.iid.InstanceID;
import com.google.gson.JsonParser;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.JobManager;
import com.path.android.jobqueue.Params;

import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GcmControllerTest {
    private Application mApp;
    private StandIn.Events mEvents;

    @Before
    public void setUp() throws Exception {
        mApp = RuntimeEnvironment.getApplication();
        StandIn.start();
        StandIn.signIn();
        AuthController.getInstance().saveCredentials(StandIn.EMAIL, StandIn.PASSWORD);
        mEvents = new StandIn.Events();
    }

    @After
    public void tearDown() {
        mEvents.close();
    }

    private WatchedLotsActivity resume() throws InterruptedException {
        WatchedLotsActivity activity = Robolectric.buildActivity(WatchedLotsActivity.class,
                mApp.getPackageManager().getLaunchIntentForPackage(mApp.getPackageName())).setup().get();
        awaitJobs();
        return activity;
    }

    /** Idles the main looper until every job queued so far has run. */
    private static void awaitJobs() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        JobManager jobs = BaseApplication.getAppInstance().getJobManager();
        AtomicBoolean queued = new AtomicBoolean();
        // A no-op marker job whose add callback sets queued. Until that has fired, count() may not
        // include the marker yet, so the loop keeps waiting; after it, count() reaches zero only
        // once the marker and the jobs counted with it have run.
        jobs.addJobInBackground(new Job(new Params(0)) {
            @Override
            public void onAdded() {
            }

            @Override
            public void onRun() {
            }

            @Override
            protected void onCancel() {
            }

            @Override
            protected boolean shouldReRunOnThrowable(Throwable throwable) {
                return false;
            }
        }, id -> queued.set(true));
        // Waits at most 15 seconds, then fails the test with an AssertionError.
        long end = System.currentTimeMillis() + 15000;
        while (!queued.get() || jobs.count() > 0) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("The jobs did not finish");
            }
            // Each pass idles the main looper so callbacks the jobs post there can run.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private String deviceToken() {
        return InstanceID.getInstance(mApp).getToken(mApp.getString(R.string.gcm_sender_id), "GCM");
    }

    /** Unregisters the token at the stand-in as the app does; the answer tells whether it held it. */
    private static boolean standInRemoves(String token) throws Exception {
        Request request = new Request.Builder().url(StandIn.apiUrl("push_tokens?token=" + token))
                .header("Authorization", Credentials.basic("YOUR_API_KEY", "YOUR_API_SECRET")).delete().build();
        String answer = new OkHttpClient().newCall(request).execute().body().string();
        // An answer with no "error" key means the token was held.
        return !JsonParser.parseString(answer).getAsJsonObject().has("error");
    }

    @Test
    public void aSignedInUsersResumeRegistersThisDevicesPushToken() throws Exception {
        resume();

        assertTrue(standInRemoves(deviceToken()));
    }

    @Test
    public void logoutOnASessionErrorUnregistersThePushToken() throws Exception {
        WatchedLotsActivity activity = resume();
        String registered = deviceToken();

        // An unknown auth token makes the profile refresh end in a SessionErrorEvent, which is
        // awaited before waiting for the jobs the logout queues.
        AuthController.getInstance().setAuthToken("expired-token", "1");
        BaseApplication.getAppInstance().getUserController().refreshUserProfile();
        mEvents.await(SessionErrorEvent.class);
        awaitJobs();

        // The session error leads to AuthActivity, the old token is no longer held, and the device
        // has been given a new token.
        assertEquals(AuthActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(standInRemoves(registered));
        assertNotEquals(registered, deviceToken());
    }
}
