/*
 * Tests the static helpers gathered in ApkSignatureVerifier for the ad SDK: JSON parsers for
 * prices, ad responses, click signals and named info, signal configuration lookups, initialization
 * status, URL and request building, thread pool sizing, view backgrounds and the background-state
 * check. Each test feeds small lenient JSON or built objects and compares several fields at once
 * as lists. The parsers are checked on well-formed input and on the defaults they return for
 * missing, unknown or wrongly typed values. One test switches the static
 * EnvironmentProvider.environment and restores PRODUCTION in finally.
 */
package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ads_mobile_sdk.AdPrice;
import ads_mobile_sdk.Environment;
import ads_mobile_sdk.EnvironmentProvider;
import ads_mobile_sdk.FirebaseAnalyticsIds;
import ads_mobile_sdk.Flags;
import ads_mobile_sdk.InitializationStatus;
import ads_mobile_sdk.PriceType;
import ads_mobile_sdk.SignalId;
import ads_mobile_sdk.TimeoutLevel;
import android.app.Application;
import android.content.Context;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.PowerManager;
import android.view.View;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import http.HttpBody;
import http.HttpHeaders;
import http.HttpRequest;
import http.HttpUrl;
import initialization.InitializationState;
import java.net.URL;
import java.util.Arrays;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import pricing.PricePrecision;
import time.TimeSpan;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdSdkHelpersTest {
    /**
     * JsonParser.parseString is lenient, so the test JSON can use single quotes and unquoted keys.
     */
    private static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    /**
     * Comparing lists shows every mismatched field in one failure message rather than stopping at
     * the first.
     */
    private static void assertPrice(AdPrice price, PriceType type, long value, PricePrecision precision, String currency) {
        assertEquals(Arrays.asList(type, value, precision, currency), Arrays.asList(price.type, price.value, price.precision, price.currency));
    }

    @Test
    public void parsesPriceResponseAndClickSignals() {
        // The value 2500 is expected back as 2.
        assertPrice(ApkSignatureVerifier.parsePrice(json("{type:'ONE_PIXEL',value:2500,precision:'PRECISE',currency:'USD'}")),
                PriceType.ONE_PIXEL, 2, PricePrecision.PRECISE, "USD");
        // adMid comes from the first entry of ads, and hasSlotAdMid is true because a slot ad also
        // carries an ad_mid.
        AdResponse response = ApkSignatureVerifier.parseAdResponse(json(
                "{ad_html:'<b>',ad_base_url:'https://b.test/',ad_json:{ads:[{ad_mid:'m1'}],slots:[{ads:[{ad_mid:'s1'}]}]}}"));
        assertEquals(Arrays.asList("<b>", "https://b.test/", "m1", true), Arrays.asList(response.adHtml, response.baseUrl, response.adMid, response.hasSlotAdMid));
        // protectionEnabled is absent from the input and reads false.
        ClickSignals click = ApkSignatureVerifier.parseClickSignals(json(
                "{click_string:'c',report_url:'r',non_malicious_reporting_enabled:true,allowed_headers:['X-A','X-B']}"));
        assertEquals(Arrays.asList("c", "r", true, false, Arrays.asList("X-A", "X-B")),
                Arrays.asList(click.clickString, click.reportUrl, click.nonMaliciousReportingEnabled, click.protectionEnabled, click.allowedHeaders));
    }

    @Test
    public void parsingFallsBackOnMissingOrBadValues() {
        // An unknown type or precision becomes UNKNOWN, a missing value 0 and a missing currency
        // empty; a known precision such as PUBLISHER_PROVIDED is kept.
        assertPrice(ApkSignatureVerifier.parsePrice(json("{type:'CPX',precision:'EXACT'}")), PriceType.UNKNOWN, 0, PricePrecision.UNKNOWN, "");
        assertPrice(ApkSignatureVerifier.parsePrice(json("{type:'CPC',value:7,precision:'PUBLISHER_PROVIDED'}")), PriceType.CPC, 7, PricePrecision.PUBLISHER_PROVIDED, "");
        // parseNumericPrice maps numeric codes to the enums, but unlike parsePrice it returns null
        // as a whole when currency is missing.
        assertPrice(ApkSignatureVerifier.parseNumericPrice(json("{type_num:2,value:5,precision_num:1,currency:'EUR'}")), PriceType.CPM, 5, PricePrecision.ESTIMATED, "EUR");
        assertNull(ApkSignatureVerifier.parseNumericPrice(json("{type_num:2,value:5,precision_num:1}")));
        // Null and empty differ: ads present without an ad_mid gives an empty adMid, while no ads
        // at all gives null; a blank slot ad_mid does not set hasSlotAdMid.
        AdResponse response = ApkSignatureVerifier.parseAdResponse(json("{ad_json:{ads:[{}],slots:[{ads:[{ad_mid:' '}]}]}}"));
        assertEquals(Arrays.asList(null, null, "", false), Arrays.asList(response.adHtml, response.baseUrl, response.adMid, response.hasSlotAdMid));
        assertNull(ApkSignatureVerifier.parseAdResponse(json("{}")).adMid);
        // One header entry that is not a string makes the whole result fall back: even the present
        // click_string reads empty and the header list is empty.
        ClickSignals click = ApkSignatureVerifier.parseClickSignals(json("{click_string:'c',allowed_headers:[{}]}"));
        assertEquals(Arrays.asList("", 0), Arrays.asList(click.clickString, click.allowedHeaders.size()));
        // info is kept as a JSON object; without a name the parser returns null.
        NamedInfo named = ApkSignatureVerifier.parseNamedInfo(json("{name:'n',info:{k:1}}"));
        assertEquals(Arrays.asList("n", 1), Arrays.asList(named.name, named.info.get("k").getAsInt()));
        assertNull(ApkSignatureVerifier.parseNamedInfo(json("{info:{}}")));
    }

    @Test
    public void signalConfigLooksUpOverridesThenDefaults() {
        // NETWORK reads false in production; under INTEGRATION_TEST the same lookup throws with a
        // message naming the signal.
        JsonObject overrides = json("{'1':true,'2':{}}");
        JsonObject defaults = json("{'2':true}");
        assertTrue(ApkSignatureVerifier.getBooleanSignal(overrides, defaults, SignalId.DEVICE_INFO));
        assertTrue(ApkSignatureVerifier.getBooleanSignal(overrides, defaults, SignalId.APP_INFO));
        assertFalse(ApkSignatureVerifier.getBooleanSignal(overrides, defaults, SignalId.NETWORK));
        Flags flags = new Flags();
        // DEVICE_INFO gets the 250 from the flag, while APP_INFO falls back to MEDIUM's timeout.
        flags.values.put("gads:signal_source_timeouts_ms", json("{'1':250}"));
        assertEquals(250, ApkSignatureVerifier.getSignalSourceTimeoutMs(flags, SignalId.DEVICE_INFO));
        assertEquals(TimeoutLevel.MEDIUM.timeout, ApkSignatureVerifier.getSignalSourceTimeoutMs(flags, SignalId.APP_INFO));
        JsonObject written = new JsonObject();
        // putSignalValue stores a TimeoutLevel under the signal's key, and getTimeoutMsFromConfig
        // finds it in its second argument when the first is empty, returning that level's timeout.
        ApkSignatureVerifier.putSignalValue(written, SignalId.WEBVIEW, TimeoutLevel.MEDIUM);
        assertEquals(TimeoutLevel.MEDIUM.timeout, ApkSignatureVerifier.getTimeoutMsFromConfig(new JsonObject(), written, SignalId.WEBVIEW, 0));
        EnvironmentProvider.environment = Environment.INTEGRATION_TEST;
        try {
            Exception e = assertThrows(Exception.class, () -> ApkSignatureVerifier.getBooleanSignal(overrides, defaults, SignalId.NETWORK));
            assertEquals("No default value for signal: NETWORK", e.getMessage());
            assertThrows(Exception.class, () -> ApkSignatureVerifier.getTimeoutMsFromConfig(overrides, defaults, SignalId.NETWORK, 0));
        } finally {
            EnvironmentProvider.environment = Environment.PRODUCTION;
        }
    }

    @Test
    public void statusUrlRequestAndThreadPoolHelpers() throws Exception {
        // Given READY, a description and a latency, the helper returns a NOT_STARTED status with
        // an empty description and zero latency.
        InitializationStatus status = ApkSignatureVerifier.createInitializationStatusOrDefault(InitializationState.READY, "ready", 3);
        assertEquals(Arrays.asList(InitializationState.NOT_STARTED, "", 0), Arrays.asList(status.state, status.description, status.latency));
        FirebaseAnalyticsIds ids = new FirebaseAnalyticsIds("e1", "g1", "i1");
        // The encoded gw_fbsaeid placeholder in an existing parameter becomes the first id and
        // gmp_app_id, fbs_aiid and fbs_aeid are appended; when fbs_aeid is already present it is
        // kept and not added again, and null flags are accepted.
        assertEquals("https://a.test/p?x=e1&gmp_app_id=g1&fbs_aiid=i1&fbs_aeid=e1",
                ApkSignatureVerifier.appendFirebaseIds(new URL("https://a.test/p?x=%5Bgw_fbsaeid%5D"), ids, null).toString());
        assertEquals("https://a.test/?fbs_aeid=z&gmp_app_id=g1&fbs_aiid=i1",
                ApkSignatureVerifier.appendFirebaseIds(new URL("https://a.test/?fbs_aeid=z"), ids, new Flags()).toString());
        HttpRequest request = new HttpRequest(new HttpUrl("https://a.test/"), "POST", new HttpHeaders().add("A", "1"), new HttpBody("hi"));
        // The request becomes a firstline object with uri and verb, a headers array of name and
        // value pairs and the body as Base64 text ending in a newline; with no headers and no body
        // both keys are left out.
        assertEquals("{\"firstline\":{\"uri\":\"https://a.test/\",\"verb\":\"POST\"},\"headers\":[{\"name\":\"A\",\"value\":\"1\"}],\"body\":\"aGk=\\n\"}",
                ApkSignatureVerifier.toJsonRequest(request).toString());
        assertEquals("{\"firstline\":{\"uri\":\"u\",\"verb\":\"GET\"}}",
                ApkSignatureVerifier.toJsonRequest(new HttpRequest(new HttpUrl("u"), "GET", new HttpHeaders(), null)).toString());
        ThreadPoolExecutor pool = new ThreadPoolExecutor(2, 2, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        // Core and maximum both follow the given count, with keep-alive at 10000 ms without the
        // flag and 500 ms from a TimeSpan of 500; growing from 2 to 4 then shrinking to 1 needs
        // the setters in opposite orders, since ThreadPoolExecutor rejects a maximum below the
        // core size.
        ApkSignatureVerifier.configureThreadPool(pool, 4, new Flags());
        assertEquals(Arrays.asList(4, 4, 10000L), Arrays.asList(pool.getCorePoolSize(), pool.getMaximumPoolSize(), pool.getKeepAliveTime(TimeUnit.MILLISECONDS)));
        Flags flags = new Flags();
        flags.values.put("gad:thread_keep_alive_time", new TimeSpan(500));
        ApkSignatureVerifier.configureThreadPool(pool, 1, flags);
        assertEquals(Arrays.asList(1, 1, 500L), Arrays.asList(pool.getCorePoolSize(), pool.getMaximumPoolSize(), pool.getKeepAliveTime(TimeUnit.MILLISECONDS)));
        pool.shutdown();
    }

    @Test
    public void backgroundImageAndBackgroundCheck() {
        Context context = RuntimeEnvironment.getApplication();
        View view = new View(context);
        // A one-character string yields no image, so the view gets no background and stays
        // unclickable and unfocusable.
        ApkSignatureVerifier.setBase64Background(context, view, "A");
        assertEquals(Arrays.asList(false, false, null), Arrays.asList(view.isClickable(), view.isFocusable(), view.getBackground()));
        // A decodable image becomes a BitmapDrawable tiled with REPEAT on both axes.
        ApkSignatureVerifier.setBase64Background(context, view,
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
        BitmapDrawable background = (BitmapDrawable) view.getBackground();
        assertEquals(Arrays.asList(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT), Arrays.asList(background.getTileModeX(), background.getTileModeY()));
        // The app counts as in the background once PowerManager reports the screen as not
        // interactive.
        assertFalse(ApkSignatureVerifier.isAppInBackground(context));
        shadowOf(context.getSystemService(PowerManager.class)).setIsInteractive(false);
        assertTrue(ApkSignatureVerifier.isAppInBackground(context));
    }
}
