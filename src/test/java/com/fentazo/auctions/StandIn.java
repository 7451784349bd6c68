package com.fentazo.auctions;

import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.fentazo.auctions.standin.AuctionsStandIn;
import com.fentazo.auctions.standin.StandInState;
import com.fentazo.auctions.util.AuthController;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.BindException;
import java.net.URI;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import okhttp3.Credentials;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.robolectric.RuntimeEnvironment;

/**
 * Test support: the API stand-in, started once per JVM on the port that R.string.api_base_url
 * names, its sign-in, and a recorder of the default bus's events that waits for them by idling
 * the main looper while the jobs run on the JobManager's threads.
 */
public final class StandIn {
    public static final String EMAIL = "collector@example.com";
    public static final String PASSWORD = "Bid4Spink!";
    private static boolean sStarted;

    public static synchronized void start() throws IOException {
        if (!sStarted) {
            try {
                new AuctionsStandIn(StandInState.fromSeed()).start(URI.create(apiUrl("")).getPort());
            } catch (BindException runningInThisJvm) {
                // Started by a test class of another sandbox.
            }
            sStarted = true;
        }
        AuthController.getInstance().clearTokens();
    }

    public static String apiUrl(String path) {
        return RuntimeEnvironment.getApplication().getString(R.string.api_base_url) + path;
    }

    /** Signs the seed's account in, as the app keeps it. */
    public static void signIn() throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("email", EMAIL);
        body.addProperty("password", PASSWORD);
        useToken(post("auth/token", body));
    }

    /** Creates a new account and signs it in, for a test that needs the account's state fresh. */
    public static void signInNewAccount() throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("email_address", UUID.randomUUID() + "@example.com");
        body.addProperty("password", "password-1");
        useToken(post("users", body));
    }

    private static void useToken(JsonObject answer) {
        AuthController.getInstance().setAuthToken(answer.get("access_token").getAsString(), answer.get("version").getAsString());
    }

    private static JsonObject post(String path, JsonObject body) throws IOException {
        Request request = new Request.Builder().url(apiUrl(path))
                .header("Authorization", Credentials.basic("YOUR_API_KEY", "YOUR_API_SECRET"))
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build();
        return JsonParser.parseString(new OkHttpClient().newCall(request).execute().body().string()).getAsJsonObject();
    }

    /** Records every event posted on the default bus while registered. */
    public static class Events {
        private static final long TIMEOUT_MS = 15000;
        private final List<Object> mEvents = new CopyOnWriteArrayList<>();

        public Events() {
            EventBus.getDefault().register(this);
            restartMainThreadDelivery();
        }

        /**
         * Robolectric drops the main looper's messages between tests. When a former test's job
         * had just handed an event to the bus's main-thread poster, the poster waits for that
         * lost message and delivers nothing more in this sandbox; an empty message restarts it.
         */
        private static void restartMainThreadDelivery() {
            try {
                Field poster = EventBus.class.getDeclaredField("mainThreadPoster");
                poster.setAccessible(true);
                ((Handler) poster.get(EventBus.getDefault())).sendEmptyMessage(0);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }

        public void onEventMainThread(Object event) {
            mEvents.add(event);
        }

        public void close() {
            EventBus.getDefault().unregister(this);
        }

        public <T> T await(Class<T> type) {
            return await(type, event -> true);
        }

        /** The last recorded event of the type that matches, once one has come. */
        public <T> T await(Class<T> type, Predicate<T> match) {
            return awaitCount(type, match, 1);
        }

        public <T> T awaitCount(Class<T> type, Predicate<T> match, int count) {
            long end = System.currentTimeMillis() + TIMEOUT_MS;
            while (count(type, match) < count) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("No " + type.getSimpleName() + " came; got " + mEvents);
                }
                shadowOf(Looper.getMainLooper()).idle();
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
            T last = null;
            for (Object event : mEvents) {
                last = type.isInstance(event) && match.test(type.cast(event)) ? type.cast(event) : last;
            }
            return last;
        }

        public <T> int count(Class<T> type, Predicate<T> match) {
            int count = 0;
            for (Object event : mEvents) {
                count += type.isInstance(event) && match.test(type.cast(event)) ? 1 : 0;
            }
            return count;
        }
    }
}
