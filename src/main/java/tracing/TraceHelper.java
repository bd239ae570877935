package tracing;

import android.os.Trace;

/** Opens platform trace sections; callers close them with Trace.endSection(). */
public final class TraceHelper {
    private TraceHelper() {
    }

    /** Always opens a section; names over the platform's 127-character limit are cut. */
    public static void beginSection(String name) {
        // Example: a 200-character name becomes its first 127 characters.
        Trace.beginSection(name.length() > 127 ? name.substring(0, 127) : name);
    }
}
