/*
 * Exposes the BidirectionalStream.Builder setters as static methods that take the builder as their
 * first argument. Each one calls the platform setter of the same name with the value unchanged and
 * adds no checks or defaults. The builder's returned reference is dropped, so validation and
 * builder state stay with the platform builder.
 */
package app.cronet;

import android.net.http.BidirectionalStream;

public abstract class BidirectionalStreamConfigs {
  public static void setHttpMethod(BidirectionalStream.Builder b, String v) {
    b.setHttpMethod(v);
  }

  public static void addHeader(BidirectionalStream.Builder b, String name, String value) {
    b.addHeader(name, value);
  }

  public static void setPriority(BidirectionalStream.Builder b, int v) {
    b.setPriority(v);
  }

  public static void setTrafficStatsTag(BidirectionalStream.Builder b, int v) {
    b.setTrafficStatsTag(v);
  }

  public static void setTrafficStatsUid(BidirectionalStream.Builder b, int v) {
    b.setTrafficStatsUid(v);
  }

  public static void setDelayRequestHeadersUntilFirstFlushEnabled(
      BidirectionalStream.Builder b, boolean v) {
    b.setDelayRequestHeadersUntilFirstFlushEnabled(v);
  }
}
