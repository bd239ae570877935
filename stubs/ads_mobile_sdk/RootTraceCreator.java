// Stands in for the ad SDK's root trace creator.
package ads_mobile_sdk;

import java.util.Map;

public class RootTraceCreator {
    /** Starts a trace with no active trace above it. */
    public static Trace createTrace(RootTraceCreator creator, CuiName name, Map attributes, TraceMetaSet metaSet) {
        return new Trace(name, TraceContext.current());
    }
}
