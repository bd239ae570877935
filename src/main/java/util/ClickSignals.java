/*
 * Holds click-protection settings: a click string, a report URL, two switches and a list of
 * allowed header names, each set once at construction.
 */
package util;

import java.util.ArrayList;
import java.util.List;

public class ClickSignals {
    public final String clickString;
    public final String reportUrl;
    public final boolean nonMaliciousReportingEnabled;
    public final boolean protectionEnabled;
    /**
     * Stored as given, without a copy; the no-argument constructor supplies a new, empty, mutable
     * list.
     */
    public final List<String> allowedHeaders;

    /** Empty strings, both switches off, no headers allowed. */
    public ClickSignals() {
        this("", "", false, false, new ArrayList<>());
    }

    public ClickSignals(String clickString, String reportUrl, boolean nonMaliciousReportingEnabled, boolean protectionEnabled, List<String> allowedHeaders) {
        this.clickString = clickString;
        this.reportUrl = reportUrl;
        this.nonMaliciousReportingEnabled = nonMaliciousReportingEnabled;
        this.protectionEnabled = protectionEnabled;
        this.allowedHeaders = allowedHeaders;
    }
}
