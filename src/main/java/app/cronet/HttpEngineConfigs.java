/*
 * Wraps setters of four android.net.http builders (HttpEngine, ConnectionMigrationOptions,
 * QuicOptions and UrlRequest) and adds factories for the option builders. The options that
 * setConnectionMigrationOptions and setDnsOptions take come from building what those factories
 * return. No method adds validation or keeps state; each passes its arguments to the platform
 * method of the same purpose.
 */
package app.cronet;

import android.net.Network;
import android.net.http.ConnectionMigrationOptions;
import android.net.http.DnsOptions;
import android.net.http.HttpEngine;
import android.net.http.QuicOptions;
import android.net.http.UrlRequest;

import java.time.Duration;
import java.util.concurrent.Executor;

// Static helpers that forward to the android.net.http builder setters.
public abstract class HttpEngineConfigs {
  // HttpEngine.Builder setters
  public static void setEnableQuic(HttpEngine.Builder b, boolean v) {
    b.setEnableQuic(v);
  }

  public static void setEnableHttp2(HttpEngine.Builder b, boolean v) {
    b.setEnableHttp2(v);
  }

  public static void setPublicKeyPinningBypass(HttpEngine.Builder b, boolean v) {
    // The wrapper has a shorter name than the platform setter it calls,
    // setEnablePublicKeyPinningBypassForLocalTrustAnchors.
    b.setEnablePublicKeyPinningBypassForLocalTrustAnchors(v);
  }

  public static void setUserAgent(HttpEngine.Builder b, String v) {
    b.setUserAgent(v);
  }

  public static void setConnectionMigrationOptions(HttpEngine.Builder b, ConnectionMigrationOptions v) {
    b.setConnectionMigrationOptions(v);
  }

  public static void setDnsOptions(HttpEngine.Builder b, DnsOptions v) {
    b.setDnsOptions(v);
  }

  // ConnectionMigrationOptions.Builder setters
  public static void setDefaultNetworkMigration(ConnectionMigrationOptions.Builder b, int v) {
    // No range check is made here; the int reaches the platform builder exactly as given, and this
    // holds for all three migration setters.
    b.setDefaultNetworkMigration(v);
  }

  public static void setPathDegradationMigration(ConnectionMigrationOptions.Builder b, int v) {
    b.setPathDegradationMigration(v);
  }

  public static void setAllowNonDefaultNetworkUsage(ConnectionMigrationOptions.Builder b, int v) {
    b.setAllowNonDefaultNetworkUsage(v);
  }

  // QuicOptions.Builder setters
  public static void setHandshakeUserAgent(QuicOptions.Builder b, String v) {
    b.setHandshakeUserAgent(v);
  }

  /**
   * The Duration is passed through as is, so any limits on it are enforced only by the platform
   * builder.
   */
  public static void setIdleConnectionTimeout(QuicOptions.Builder b, Duration v) {
    b.setIdleConnectionTimeout(v);
  }

  // UrlRequest.Builder setters
  public static void setHttpMethod(UrlRequest.Builder b, String v) {
    b.setHttpMethod(v);
  }

  public static void addHeader(UrlRequest.Builder b, String name, String value) {
    b.addHeader(name, value);
  }

  public static void setPriority(UrlRequest.Builder b, int v) {
    b.setPriority(v);
  }

  public static void setCacheDisabled(UrlRequest.Builder b, boolean v) {
    b.setCacheDisabled(v);
  }

  public static void bindToNetwork(UrlRequest.Builder b, Network v) {
    b.bindToNetwork(v);
  }

  public static void setUploadDataProvider(
      UrlRequest.Builder b, UploadDataAdapter v, Executor executor) {
    // UploadDataAdapter is passed where the platform expects an upload data provider, so it must
    // be a subtype of that type. The executor is handed over in the same call.
    b.setUploadDataProvider(v, executor);
  }

  public static void setDirectExecutorAllowed(UrlRequest.Builder b, boolean v) {
    b.setDirectExecutorAllowed(v);
  }

  public static void setTrafficStatsTag(UrlRequest.Builder b, int v) {
    b.setTrafficStatsTag(v);
  }

  // Builder factories
  public static ConnectionMigrationOptions.Builder newConnectionMigrationOptionsBuilder() {
    // Each factory returns a new, unconfigured builder, so nothing is shared between calls.
    return new ConnectionMigrationOptions.Builder();
  }

  public static DnsOptions.Builder newDnsOptionsBuilder() {
    return new DnsOptions.Builder();
  }

  public static DnsOptions.StaleDnsOptions.Builder newStaleDnsOptionsBuilder() {
    // Stale DNS options have their own nested builder, which is separate from the DnsOptions
    // builder above.
    return new DnsOptions.StaleDnsOptions.Builder();
  }

  public static QuicOptions.Builder newQuicOptionsBuilder() {
    return new QuicOptions.Builder();
  }
}
