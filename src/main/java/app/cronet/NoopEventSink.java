/*
 * Overrides the four EventSink hooks; the three event hooks have empty bodies and getDelay always
 * reports zero.
 */
package app.cronet;

/** Event sink that ignores every event. */
public final class NoopEventSink extends EventSink {
  @Override
  public final void onHeaders(ResponseHeaders responseHeaders) {}
  @Override
  public final void onData(long timestamp, DataBuffer buffer, DataFlags dataFlags) {}
  @Override
  public final void onError(long timestamp, ErrorInfo errorInfo) {}
  @Override
  public final long getDelay() { return 0; }
}
