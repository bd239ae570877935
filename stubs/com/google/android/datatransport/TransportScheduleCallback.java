// Stand-in for datatransport's TransportScheduleCallback (not served): told null once an event is
// stored, or the error that stopped it.
package com.google.android.datatransport;

public interface TransportScheduleCallback {
    void onSchedule(Exception error);
}
