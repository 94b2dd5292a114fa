/*
 * Builds analytics events and hands them to Listeners.log, and passes errors to every registered
 * AnalyticsListener unless they are network-related. track is the general path: it turns loose
 * arguments into a string map, and most event helpers here call it. The signup, activity and
 * view-item events build their maps directly instead. The remaining methods are other names that
 * forward to track, trackActivity, reportError or the start helpers. reportError relies on
 * isNetworkError to screen both the throwable and its direct cause.
 */
package app.cast;

import android.os.Build;
import android.os.DeadSystemException;

import app.analytics.AnalyticsListener;
import app.analytics.Listeners;

import java.io.FileNotFoundException;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import javax.net.ssl.SSLException;

public final class Analytics {
    public static void track(String eventName, Object... params) {
        HashMap<String, String> params1 = new HashMap<>();

        // Arguments are read as key, value pairs, and each odd index takes the element before it
        // as its key. For example, ("feature", "play_live") gives {feature=play_live}, while ("a",
        // "b", "c") gives {a=b} and drops the unpaired "c". A null becomes "", and a repeated key
        // keeps its last value.
        for (int i = 0; i < params.length; i++) {
            if (i % 2 == 1) {
                Object key = params[i - 1];
                String keyStr = key == null ? "" : key.toString();
                Object value = params[i];
                String valueStr = value == null ? "" : value.toString();

                params1.put(keyStr, valueStr);
            }
        }
        Listeners.log(eventName, params1);
    }

    public static void reportError(Throwable th) {

        // th must not be null, but a null cause is fine, since isNetworkError(null) returns false.
        if (!isNetworkError(th) && !isNetworkError(th.getCause())) {

            // When Listeners.enabled is false, nothing is reported.
            if (Listeners.enabled) {
                Iterator<AnalyticsListener> it = Listeners.all.iterator();

                while (it.hasNext()) {
                    AnalyticsListener listener = it.next();

                    listener.onError();
                }
            }
        }
    }

    public static boolean isNetworkError(Throwable th) {

        // OutOfMemoryError is grouped with the network failures, so it is never reported either.
        boolean bl = th instanceof SocketTimeoutException
            || th instanceof SocketException
            || th instanceof UnknownHostException
            || th instanceof MalformedURLException
            || th instanceof SSLException
            || th instanceof FileNotFoundException
            || th instanceof OutOfMemoryError;

        // If no type matched and the device runs API 24 or newer, the result is whether th is a
        // DeadSystemException. Otherwise the result is the match itself, so on older devices a
        // non-match gives false.
        return !bl && Build.VERSION.SDK_INT >= 24
            ? th instanceof DeadSystemException
            : bl;
    }

    public static void trackLiveStart() {
        track("video_start_live");
        track("use_core_feature", "feature", "play_live");
    }

    public static void trackArchiveStart() {
        track("video_start_archive");
        track("use_core_feature", "feature", "play_archive");
    }


    public static void trackAction(String action) {
        track("studio_action", "action", action);
        track("use_core_feature", "feature", "play_live");
    }

    public static void trackSignup(String method, boolean success) {
        HashMap<String, String> map = new HashMap<>();

        map.put("method", method);
        // The boolean is sent as "1" or "0", because the map holds strings only.
        map.put("success", success ? "1" : "0");
        Listeners.log("signup", map);
    }

    public static void trackActivity(String key, String value) {
        Listeners.log("activity", Collections.singletonMap(key, value));
    }

    public static void trackViewItem(String type, String content) {
        HashMap<String, String> map = new HashMap<>();

        map.put("item", null);
        map.put("type", type);
        map.put("content", content);
        Listeners.log("view_item", map);
    }

    /** track under the name most callers use: an event with key, value pairs. */
    public static void logEvent(String eventName, Object... params) {
        track(eventName, params);
    }

    /** One key and value of the user's activity (trackActivity under its callers' names). */
    /** An event with one named parameter. */
    public static void logParam(String eventName, String name, String value) {
        track(eventName, name, value);
    }

    /**
     * logValue, trackEvent and logAction all log one "activity" event holding a single key and
     * value.
     */
    public static void logValue(String key, String value) {
        trackActivity(key, value);
    }

    public static void trackEvent(String key, String value) {
        trackActivity(key, value);
    }

    public static void logAction(String key, String value) {
        trackActivity(key, value);
    }

    /** reportError for callers that hold an Exception. */
    public static void report(Exception e) {
        reportError(e);
    }

    /**
     * Called before a replacement channel is tracked. Events carry no state between calls here,
     * so there is nothing to clear.
     */
    public static void reset() {
    }

    /** A live channel was started from the studio screen. */
    public static void trackLive() {
        trackLiveStart();
    }

    /** A programme of the guide (archive) was started from the studio screen. */
    public static void trackEpg() {
        trackArchiveStart();
    }
}
