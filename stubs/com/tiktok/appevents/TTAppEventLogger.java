// Stand-in for a TikTok Business SDK class (not served): called members only; each call is kept in last (member name, then arguments).
package com.tiktok.appevents;

public final class TTAppEventLogger {
    /** The last call made. */
    public static Object[] last;

    public enum FlushReason {
        THRESHOLD,
        TIMER,
        FORCE_FLUSH
    }

    public static void d(TTAppEventLogger self, int value) {
        last = new Object[] {"d", self, value};
    }

    public static void b(com.tiktok.TikTokBusinessSdk.TTInitCallback callback, java.util.concurrent.atomic.AtomicBoolean flag) {
        last = new Object[] {"b", callback, flag};
    }

    public static void e(TTAppEventLogger self, java.util.List events) {
        last = new Object[] {"e", self, events};
    }

    public static void a(TTAppEventLogger self, FlushReason reason) {
        last = new Object[] {"a", self, reason};
    }

    public static void k(String event, org.json.JSONObject properties, org.json.JSONObject extra) {
        last = new Object[] {"k", event, properties, extra};
    }
}
