/*
 * Provides the shared test harness for every test class. It starts the stub ad server once per JVM
 * as a child process and points the api at it. It runs the Robolectric main looper until a
 * condition holds, builds the module with fixed feature values, and records replies and listener
 * calls as strings that tests compare. Server output collects in serverLog through a daemon drain
 * thread, and serverSaw scans that log. call, loadFeed and clickAndWait all wait through await, so
 * they must run on the test thread that owns the main looper.
 */
package com.dorrobex.jhnads;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ads.sdk.api.FeedAd;
import com.ads.sdk.api.FeedData;
import com.ads.sdk.config.AdConfig;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Test host: the stub server in its own process, the module's features, and replies kept per call.
 */
public class TestHost {
    /**
     * Synchronized because the drain thread appends while serverSaw iterates under the list's own
     * lock; it holds every line the server prints after its first.
     */
    public static final List<String> serverLog = Collections.synchronizedList(new ArrayList<String>());
    private static Process server;

    /**
     * The null check under the class lock means every test class in the JVM shares one server. The
     * free port is found by binding port 0 and reading the port that was assigned; the socket is
     * then closed so the child can bind that port.
     */
    public static synchronized void startServer() throws Exception {
        if (server == null) {
            int port;
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
            // Launches the server source file with this JVM's own java binary, passing the port
            // and the data file. Stderr is merged into stdout so one reader sees all output.
            server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/server/StubServer.java",
                    String.valueOf(port), "stubs/server/data.json").redirectErrorStream(true).start();
            final BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
            // The first line counts as the ready signal and is not logged; null means the process
            // ended before printing anything.
            if (out.readLine() == null) fail("stub server did not start");
            // Keeps reading so the child never stalls on a full output pipe; when the stream
            // closes or fails, the loop simply ends.
            Thread drain = new Thread(() -> {
                try {
                    for (String line; (line = out.readLine()) != null; ) serverLog.add(line);
                } catch (Exception ignored) {
                }
            });
            drain.setDaemon(true);
            drain.start();
            // Destroys the child when the JVM exits, because nothing else stops it.
            Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
            System.setProperty("veltaro.api", "http://127.0.0.1:" + port);
        }
    }

    /** Whether one logged request holds all parts; waits a little for the log to catch up. */
    public static boolean serverSaw(String... parts) throws InterruptedException {
        // Up to 100 scans 20 ms apart, about 2 seconds. The sleep sits in the update clause, so
        // the first scan runs at once. The labelled continue drops a line as soon as one part is
        // missing. With no parts given, any logged line matches.
        for (int tries = 0; tries < 100; tries++, Thread.sleep(20)) {
            synchronized (serverLog) {
                outer:
                for (String line : serverLog) {
                    for (String part : parts) if (!line.contains(part)) continue outer;
                    return true;
                }
            }
        }
        return false;
    }

    /** Runs the main looper until done holds, as the app's main thread would. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // The 20-second ceiling fails the test instead of hanging. Each round idles the main
        // looper so posted callbacks run, then sleeps 10 ms so background threads can deliver.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** An app listener of any api kind that notes each call: name, name:code:message for errors. */
    @SuppressWarnings("unchecked")
    public static <T> T listener(Class<T> type, final List<String> events) {
        // Only onADError adds its first two arguments; for example, onADError(500, "x", ...)
        // records "onADError:500:x". The handler returns null for every method, so a listener
        // method with a primitive return type would throw on unboxing.
        InvocationHandler handler = (proxy, method, args) -> {
            events.add(method.getName() + (method.getName().equals("onADError") ? ":" + args[0] + ":" + args[1] : ""));
            return null;
        };
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, handler);
    }

    /** The placeholder ad view under view, or null. */
    public static View findAd(View view) {
        // Searches depth first and returns the first TextView whose text is exactly "Ad". That
        // text is the only thing that identifies the placeholder ad.
        if (view instanceof TextView && "Ad".contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findAd(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Calls jsmethod_&lt;method&gt; with the posId and runs the main looper until the reply untilEvent. */
    public static Replies call(JhnAds module, Activity activity, String method, String posId, String untilEvent) throws Exception {
        // posId is pasted into the JSON unescaped, so it must contain no quote or backslash.
        final Replies context = new Replies(activity, "{\"posId\":\"" + posId + "\"}");
        // Resolves the method by name, e.g. "showSplashAD" becomes jsmethod_showSplashAD; an
        // unknown name throws NoSuchMethodException.
        JhnAds.class.getMethod("jsmethod_" + method, UZModuleContext.class).invoke(module, context);
        // Matches against the comma-joined string, so untilEvent is a substring test: "onShow"
        // also matches a longer name that contains it.
        await(() -> context.events().contains(untilEvent));
        return context;
    }

    /** Clicks the shown placeholder ad, then lets its show time pass. */
    public static void clickAndWait(Activity activity) {
        // Throws NullPointerException if no placeholder is shown yet, which is why callers first
        // wait for onShow.
        findAd(activity.findViewById(android.R.id.content)).performClick();
        passShowTime();
    }

    /** Loads count feed ads of the space through the api and waits until each one rendered. */
    public static List<FeedData> loadFeed(Activity activity, String posId, int count, final List<String> events) throws InterruptedException {
        // Synchronized because render callbacks may arrive off the test thread. The wait ends only
        // when exactly count items have rendered; fewer makes await time out.
        final List<FeedData> rendered = Collections.synchronizedList(new ArrayList<FeedData>());
        FeedAd feedAd = new FeedAd();
        feedAd.setAdCount(count);
        feedAd.loadAd(activity, posId, new FeedAd.AdListener() {
            public void onADLoaded(List<FeedData> list) {
                // Only the load size and errors are recorded; close, click and exposure calls are
                // dropped, so tests using this listener see e.g. "[loaded:2]".
                events.add("loaded:" + list.size());
            }

            public void onRenderSuccess(FeedData feedData) {
                rendered.add(feedData);
            }

            public void onADError(int code, String message, String network) {
                events.add("onADError:" + code + ":" + message);
            }

            public void onADClose(FeedData feedData) {
            }

            public void onADClick() {
            }

            public void onADExposure() {
            }
        });
        await(() -> rendered.size() == count);
        return rendered;
    }

    public static void passShowTime() {
        // Advances the main looper's clock by 5 seconds and runs the delayed tasks that fall due
        // in that window, such as timers that close an ad after it is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    public static void forgetSdk() throws Exception {
        // Clears the static config field so the next use of the api finds no earlier setup.
        Field config = AdConfig.class.getDeclaredField("config");
        config.setAccessible(true);
        config.set(null, null);
    }

    /**
     * The values sit under the "jhnAds" feature key with debug set to "1", as the module reads
     * them from the web view's feature map.
     */
    public static JhnAds module(Activity activity) {
        Map<String, String> values = new HashMap<>();
        values.put("android_appId", "demo_app");
        values.put("app_key", "demo_key");
        values.put("debug", "1");
        Map<String, Map<String, String>> features = new HashMap<>();
        features.put("jhnAds", values);
        return new JhnAds(new UZWebView(activity, features));
    }

    /**
     * Stands in for the web view context: each success reply is kept in order instead of being
     * sent on, and the keep flag is ignored.
     */
    public static class Replies extends UZModuleContext {
        public final List<JSONObject> all = Collections.synchronizedList(new ArrayList<JSONObject>());

        public Replies(Activity activity, String params) throws Exception {
            super(activity, new JSONObject(params));
        }

        @Override
        public void success(JSONObject result, boolean keep) {
            all.add(result);
        }

        public String events() {
            StringBuilder events = new StringBuilder();
            // Joins eventType values with commas, e.g. two replies typed onStart and onShow give
            // "onStart,onShow"; a reply without eventType adds an empty entry.
            for (JSONObject reply : all) events.append(events.length() == 0 ? "" : ",").append(reply.optString("eventType"));
            return events.toString();
        }

        public JSONObject last() {
            // Throws IndexOutOfBoundsException before the first reply.
            return all.get(all.size() - 1);
        }
    }
}
