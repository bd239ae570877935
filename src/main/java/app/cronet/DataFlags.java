package app.cronet;

/** Event value passed to an EventSink. */
public final class DataFlags {
}
