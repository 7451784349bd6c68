package com.fentazo.auctions;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fentazo.auctions.standin.AuctionsStandIn;
import com.fentazo.auctions.standin.RealtimeStandIn;
import com.fentazo.auctions.util.AuthController;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import de.greenrobot.event.EventBus;

import java.io.IOException;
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

import org.java_websocket.server.WebSocketServer;

import org.robolectric.RuntimeEnvironment;

/**
 * Test support: the API stand-in, started once per JVM on the ports that R.string.api_base_url
 * and R.string.realtime_base_url name, its sign-in, and a recorder of a bus's events that waits
 * for them by idling the main looper while the jobs run on the JobManager's threads.
 */
public final class StandIn {
    public static final String EMAIL = "collector@example.com";
    public static final String PASSWORD = "Bid4Spink!";
    private static boolean sStarted;
    private static AuctionsStandIn sStandIn;
    private static HttpServer sServer;
    private static RealtimeStandIn sRealtime;
    private static WebSocketServer sRealtimeServer;

    public static synchronized void start() throws IOException {
        if (!sStarted) {
            try {
                RealtimeStandIn state = RealtimeStandIn.fromSeed();
                sStandIn = new AuctionsStandIn(state);
                sServer = sStandIn.start(URI.create(apiUrl("")).getPort());
                sRealtimeServer = state.start(URI.create(RuntimeEnvironment.getApplication().getString(R.string.realtime_base_url)).getPort());
                sRealtime = state;
            } catch (BindException runningInThisJvm) {
                // Started by a test class of another sandbox.
            }
            sStarted = true;
        }
        if (sRealtime != null) {
            sRealtime.reset();
        }
        AuthController.getInstance().clearTokens();
    }

    /** Takes the stand-in off this machine's network, as a lost connection, or back on with its state. */
    public static void setOnline(boolean online) throws IOException {
        if (online) {
            sServer = sStandIn.start(URI.create(apiUrl("")).getPort());
        } else {
            sServer.stop(0);
        }
    }

    /** The realtime side, when this sandbox started the stand-in. */
    public static RealtimeStandIn realtime() {
        return sRealtime;
    }

    public static WebSocketServer realtimeServer() {
        return sRealtimeServer;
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
        private final EventBus mBus;

        public Events() {
            this(EventBus.getDefault());
        }

        /** Records another bus, such as the timed-auction bus. */
        public Events(EventBus bus) {
            mBus = bus;
            bus.register(this);
        }

        public void onEventMainThread(Object event) {
            mEvents.add(event);
        }

        public void close() {
            mBus.unregister(this);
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
