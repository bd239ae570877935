/*
 * Checks that the static forwarders pass each value to the matching setter on the platform HTTP
 * engine, connection migration, DNS, QUIC and bidirectional stream builders. The engine and stream
 * builders are anonymous subclasses whose overrides log a tag and the value into calls, so one
 * assertion checks both the call order and the values. The migration, DNS and QUIC builders are
 * real ones, checked through the getters of the options they build.
 */
package app.cronet;

import static org.junit.Assert.assertEquals;

import android.net.http.BidirectionalStream;
import android.net.http.ConnectionMigrationOptions;
import android.net.http.DnsOptions;
import android.net.http.HttpEngine;
import android.net.http.QuicOptions;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class EngineConfigsTest {
    private final List<Object> calls = new ArrayList<>();

    /**
     * Stores one immutable list per call. List.of throws on a null element, so every value
     * recorded here must be non-null. Callers ignore the null it returns.
     */
    private Object add(Object... call) {
        calls.add(List.of(call));
        return null;
    }

    @Test
    public void forwardersSetThePlatformBuilders() {
        // Passes a null platform builder to the constructor. Each overridden setter only records
        // its value and returns this, so the engine builder itself is never touched.
        HttpEngine.Builder engine = new HttpEngine.Builder((android.net.http.IHttpEngineBuilder) null) {
            @Override public HttpEngine.Builder setEnableQuic(boolean v) { add("quic", v); return this; }
            @Override public HttpEngine.Builder setEnableHttp2(boolean v) { add("h2", v); return this; }
            @Override public HttpEngine.Builder setEnablePublicKeyPinningBypassForLocalTrustAnchors(boolean v) { add("bypass", v); return this; }
            @Override public HttpEngine.Builder setUserAgent(String v) { add("ua", v); return this; }
            @Override public HttpEngine.Builder setConnectionMigrationOptions(ConnectionMigrationOptions v) { add("cm", v); return this; }
            @Override public HttpEngine.Builder setDnsOptions(DnsOptions v) { add("dns", v); return this; }
        };
        ConnectionMigrationOptions.Builder migration = HttpEngineConfigs.newConnectionMigrationOptionsBuilder();
        // The migration setters take plain ints; after build, the getters return the same 1, 2 and
        // 1, which the second assertion checks.
        HttpEngineConfigs.setDefaultNetworkMigration(migration, 1);
        HttpEngineConfigs.setPathDegradationMigration(migration, 2);
        HttpEngineConfigs.setAllowNonDefaultNetworkUsage(migration, 1);
        ConnectionMigrationOptions options = migration.build();
        DnsOptions dns = HttpEngineConfigs.newDnsOptionsBuilder().build();
        HttpEngineConfigs.setEnableQuic(engine, true);
        HttpEngineConfigs.setEnableHttp2(engine, false);
        HttpEngineConfigs.setPublicKeyPinningBypass(engine, true);
        HttpEngineConfigs.setUserAgent(engine, "agent");
        HttpEngineConfigs.setConnectionMigrationOptions(engine, options);
        HttpEngineConfigs.setDnsOptions(engine, dns);
        // The expected order matches the order of the forwarder calls above, since each forwarder
        // appends to calls exactly once.
        assertEquals(List.of(List.of("quic", true), List.of("h2", false), List.of("bypass", true), List.of("ua", "agent"),
                List.of("cm", options), List.of("dns", dns)), calls);
        assertEquals(List.of(1, 2, 1), List.of(options.getDefaultNetworkMigration(), options.getPathDegradationMigration(),
                options.getAllowNonDefaultNetworkUsage()));

        QuicOptions.Builder quic = HttpEngineConfigs.newQuicOptionsBuilder();
        HttpEngineConfigs.setHandshakeUserAgent(quic, "hs");
        HttpEngineConfigs.setIdleConnectionTimeout(quic, Duration.ofSeconds(7));
        QuicOptions quicOptions = quic.build();
        assertEquals("hs", quicOptions.getHandshakeUserAgent());
        assertEquals(Duration.ofSeconds(7), quicOptions.getIdleConnectionTimeout());

        // Cleared so that the stream assertion sees only the six stream-builder calls.
        calls.clear();
        BidirectionalStream.Builder stream = new BidirectionalStream.Builder() {
            @Override public BidirectionalStream.Builder setHttpMethod(String v) { add("method", v); return this; }
            // addHeader records the header name itself as the tag, which is why the second
            // expected entry is k, v rather than a tagged pair.
            @Override public BidirectionalStream.Builder addHeader(String n, String v) { add(n, v); return this; }
            @Override public BidirectionalStream.Builder setPriority(int v) { add("priority", v); return this; }
            @Override public BidirectionalStream.Builder setDelayRequestHeadersUntilFirstFlushEnabled(boolean v) { add("delay", v); return this; }
            @Override public BidirectionalStream.Builder setTrafficStatsTag(int v) { add("tag", v); return this; }
            @Override public BidirectionalStream.Builder setTrafficStatsUid(int v) { add("uid", v); return this; }
            // Returns null; the test never calls build.
            @Override public BidirectionalStream build() { return null; }
        };
        BidirectionalStreamConfigs.setHttpMethod(stream, "PUT");
        BidirectionalStreamConfigs.addHeader(stream, "k", "v");
        BidirectionalStreamConfigs.setPriority(stream, 3);
        BidirectionalStreamConfigs.setDelayRequestHeadersUntilFirstFlushEnabled(stream, true);
        BidirectionalStreamConfigs.setTrafficStatsTag(stream, 4);
        BidirectionalStreamConfigs.setTrafficStatsUid(stream, 5);
        assertEquals(List.of(List.of("method", "PUT"), List.of("k", "v"), List.of("priority", 3), List.of("delay", true),
                List.of("tag", 4), List.of("uid", 5)), calls);
    }
}
