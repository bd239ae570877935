/*
 * Drives SplashActivity and MyFirebaseMessagingService in Robolectric against a BackendServer on
 * port 18080. It checks what ends up in PrefManager, in the forms the backend received, in
 * notifications and in the activities started. Each test resets PrefManager's static store first.
 * Most then call launch(), which marks registration pending, builds the splash, waits for the
 * registration answer, grants the notification permission and lets 10 s of looper time pass.
 * waitFor mixes real sleeps with looper idling, because answers arrive on network threads but are
 * handled on the main looper.
 */
package kr.velvivan.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adapi.AdRequestBuilder;
import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import app.ads.SplashAdCallback;
import androidx.startup.InitializationProvider;
import backend.BackendServer;
import callbacks.TaskCallback;
import color.appearance.TaskRunnable;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import interstitial.InterstitialAd;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.function.BooleanSupplier;
import kotlin.jvm.internal.Ref;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The launch flow: SplashActivity against the backend stand-in, and the push service. */
@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {
    /**
     * Robolectric's application for the current test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Answer settings for the backend, loaded in setUp and edited by tests before they launch.
     */
    private final Properties config = new Properties();
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // PrefManager keeps its store in a static field, which outlives each test's application.
        Field pref = PrefManager.class.getDeclaredField("pref");
        pref.setAccessible(true);
        // Cleared before new PrefManager(app), so the store is not the one left by an earlier
        // test.
        pref.set(null, null);
        new PrefManager(app);
        // "device-1" is what registration later sends as Didx and stores as Did.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        config.putAll(BackendServer.readSettings(BackendServer.SETTINGS));
    }

    @After
    public void tearDown() {
        if (backend != null) {
            backend.stop();
        }
    }

    /** Launches the splash with intent, answers the permission dialog and lets 10 s pass. */
    private SplashActivity launch(Intent intent) throws Exception {
        // The server starts on the first launch of a test; a second launch in the same test reuses
        // it.
        if (backend == null) {
            backend = BackendServer.start(18080, config);
        }
        // The marker waitFor watches: the registration answer replaces "pending".
        PrefManager.putString("api_gcm_status", "pending");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        waitFor(() -> !PrefManager.getString("api_gcm_status").equals("pending"));
        // The splash asks for the notification permission with request code 1004; it is answered
        // as granted (0).
        assertEquals(1004, shadowOf(splash).getLastRequestedPermission().requestCode);
        splash.onRequestPermissionsResult(1004, new String[] {Manifest.permission.POST_NOTIFICATIONS}, new int[] {0});
        // Runs the main-looper tasks that fall due within the next 10 s of fake time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        return splash;
    }

    /**
     * Polls for up to 500 × 10 ms = 5 s of real time, idling the main looper each round so posted
     * results are handled. The final idle and assert fail the test if the condition still does not
     * hold.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    /**
     * Drains the activities the splash has started since the last call, as short class names such
     * as ".HomeActivity". A second call returns only newer starts.
     */
    private static List<String> started(SplashActivity splash) {
        List<String> names = new ArrayList<>();
        for (Intent i; (i = shadowOf(splash).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null) { // not the permission dialog
                names.add(i.getComponent().getShortClassName());
            }
        }
        return names;
    }

    @Test
    public void launchRegistersStoresConfigAndOpensHome() throws Exception {
        SplashActivity splash = launch(new Intent(app, SplashActivity.class));
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        assertNotNull(nm.getNotificationChannel(app.getString(R.string.notichannel)));
        // On a fresh store, push sound and vibration start as "true".
        assertEquals("true", PrefManager.getString("userset_push_sound"));
        assertEquals("true", PrefManager.getString("userset_push_vib"));
        assertEquals("device-1", PrefManager.getString("Did"));
        // The first form the backend received is this launch's registration.
        Map<String, String> form = backend.forms.get(0);
        assertEquals("device-1", form.get("Didx"));
        assertEquals("kr.velvivan.webview", form.get("package"));
        assertEquals("default", form.get("cat"));
        assertEquals("android", form.get("os"));
        assertTrue(form.containsKey("locale") && form.containsKey("Regidx"));
        for (String key : new String[] {"ad_full_key", "ad_banner_key", "ad_native_key", "ad_pushfull_key",
                "ad_openad_key", "ad_openad_splash", "tikb_appid", "tikb_key", "tikb_storeid"}) {
            // Each ad and SDK key in the answer is stored under its own name, equal to the
            // configured value.
            assertEquals(key, config.getProperty(key), PrefManager.getString(key));
        }
        assertEquals("registered", PrefManager.getString("api_gcm_status"));
        assertEquals("defaultAndroid", PrefManager.getString("firebase_idx"));
        // Registration also subscribes to the default_push topic.
        assertTrue(FirebaseMessaging.getInstance().topics.contains("default_push"));
        // First launch: no interstitial, straight to Home; the splash finishes.
        assertEquals(List.of(".HomeActivity"), started(splash));
        assertFalse(splash.isAdShown);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void pushTokenIsStoredAndSentWithTheNextRegistration() throws Exception {
        launch(new Intent(app, SplashActivity.class));
        // The token handed out by FirebaseMessaging is saved after the first launch.
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        assertEquals(token, PrefManager.getString("Firebase_regidx"));
        launch(new Intent(app, SplashActivity.class));
        // forms.get(1) is the second launch's registration, which carries the saved token.
        assertEquals(token, backend.forms.get(1).get("Regidx"));
    }

    @Test
    public void setPreferencesAreKeptAndTikTokStartsWithKeys() throws Exception {
        // Values present before launch are not overwritten by the defaults.
        PrefManager.putString("userset_push_sound", "false");
        PrefManager.putString("Did", "old-id");
        config.setProperty("tikb_appid", "tt-app");
        config.setProperty("tikb_key", "tt-key");
        SplashActivity splash = launch(new Intent(app, SplashActivity.class));
        assertEquals("false", PrefManager.getString("userset_push_sound"));
        assertEquals("old-id", PrefManager.getString("Did"));
        // With both SDK keys present in the answer, the splash initializes that SDK.
        assertTrue(splash.sdkInitialized);
    }

    @Test
    public void laterLaunchShowsInterstitialUnlessItsKeyIsEmpty() throws Exception {
        PrefManager.putBoolean("isFirstRun", false);
        // An empty push unit key does not stop the normal interstitial; it only affects the
        // deep-link launch below.
        config.setProperty("ad_pushfull_key", "");
        SplashActivity splash = launch(new Intent(app, SplashActivity.class));
        assertTrue(splash.isAdShown);
        assertEquals("1", PrefManager.getString("homeopen"));
        // Closing the ad clears the flag that holds back the app-open ad.
        assertEquals("0", PrefManager.getString("isading"));
        assertEquals(List.of(".HomeActivity"), started(splash));

        // A deep link uses the push unit key, empty here: no ad.
        splash = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("velvivan://open?idx=42")));
        // The idx query parameter of the deep link is stored as firebase_idx.
        assertEquals("42", PrefManager.getString("firebase_idx"));
        assertFalse(splash.isAdShown);
        assertEquals(List.of(".HomeActivity"), started(splash));
    }

    @Test
    public void splashAppOpenAdSkipsTheInterstitial() throws Exception {
        PrefManager.putBoolean("isFirstRun", false);
        config.setProperty("ad_openad_splash", "Y");
        // Process start-up, so the app-open ad loads when the splash comes to the foreground.
        Robolectric.setupContentProvider(InitializationProvider.class, "kr.velvivan.webview.androidx-startup");
        SplashActivity splash = launch(new Intent(app, SplashActivity.class));
        assertFalse(splash.isAdShown);
        assertEquals("0", PrefManager.getString("homeopen")); // Home shows the app-open ad
        assertEquals(List.of(".HomeActivity"), started(splash));
    }

    @Test
    public void failedLoadAndTimeoutOpenHome() {
        // No launch() and no server: the ad-failure and timeout paths are driven directly.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // holder.element is the string flag shared by the ad callback and the timeout task.
        Ref.ObjectRef holder = new Ref.ObjectRef();
        holder.element = "yes";
        // An empty ad unit id makes the load fail; the callback sets the flag to "false", leaves
        // interstitialAd null and opens Home.
        InterstitialAd.load(new AdRequestBuilder("").build(), new SplashAdCallback(splash, holder));
        assertEquals("false", holder.element);
        assertNull(splash.interstitialAd);
        assertEquals(List.of(".HomeActivity"), started(splash));
        // With the flag at "false" the timeout task starts nothing, so Home is not opened twice;
        // set back to "yes", it opens Home.
        new TaskRunnable(26, holder, splash).run();
        assertEquals(List.of(), started(splash));
        holder.element = "yes";
        new TaskRunnable(26, holder, splash).run();
        assertEquals(List.of(".HomeActivity"), started(splash));
    }

    @Test
    public void answerWithoutKeysStoresEmptyValues() throws Exception {
        PrefManager.putString("ad_banner_key", "old");
        // With these keys missing from the answer, the stored key becomes "" and the registration
        // status becomes "" rather than "registered".
        config.remove("ad_banner_key");
        config.remove("web_msg");
        SplashActivity splash = launch(new Intent(app, SplashActivity.class));
        assertEquals("", PrefManager.getString("ad_banner_key"));
        assertEquals("", PrefManager.getString("api_gcm_status"));
        PrefManager.putString("api_gcm_status", "pending");
        // The push service's token registration handles the same answer the same way.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onNewToken("token-3");
        waitFor(() -> PrefManager.getString("api_gcm_status").isEmpty());

        // An answer with an empty body counts as one without keys.
        PrefManager.putString("ad_full_key", "old");
        PrefManager.putString("api_gcm_status", "pending");
        // A 200 answer with an empty body goes straight to the splash's callback and then to the
        // service's; each clears the stored key or status.
        new TaskCallback(splash, 14).onResponse(null, emptyAnswer());
        assertEquals("", PrefManager.getString("ad_full_key"));
        assertEquals("", PrefManager.getString("api_gcm_status"));
        PrefManager.putString("api_gcm_status", "pending");
        new TaskCallback(service, 13).onResponse(null, emptyAnswer());
        assertEquals("", PrefManager.getString("api_gcm_status"));
    }

    /**
     * A 200 OK with an empty body and no media type.
     */
    private static Response emptyAnswer() {
        return new Response.Builder().request(new Request.Builder().url("http://localhost/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK").body(ResponseBody.create("", null)).build();
    }

    @Test
    public void pushServiceRegistersTokenAndNotifies() throws Exception {
        // No launch() in this test, so the server is started directly.
        backend = BackendServer.start(18080, config);
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onNewToken("token-2");
        waitFor(() -> PrefManager.getString("api_gcm_status").equals("registered"));
        assertEquals("token-2", backend.forms.get(0).get("Regidx"));

        // Sound off and vibration on, so each notification below is expected to use
        // DEFAULT_VIBRATE.
        PrefManager.putString("userset_push_sound", "false");
        PrefManager.putString("userset_push_vib", "true");
        Bundle rates = new Bundle();
        rates.putString("weburl", "http://localhost:18080/rates");
        rates.putString("idx", "32");
        rates.putString("title", "Rates hold");
        service.onMessageReceived(new RemoteMessage(rates));
        // Lets the first push's main-thread work finish before the second push arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Bundle noLink = new Bundle();
        noLink.putString("title", "No link push");
        service.onMessageReceived(new RemoteMessage(noLink));
        // Each notification opens its own push.
        Map<String, Intent> opens = new HashMap<>();
        for (Notification n : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            assertEquals(app.getString(R.string.notichannel), n.getChannelId());
            assertEquals(Notification.DEFAULT_VIBRATE, n.defaults);
            Intent i = shadowOf(n.contentIntent).getSavedIntent();
            opens.put(i.getStringExtra("title"), i);
        }
        // Two notifications, keyed by the title in their content intents.
        assertEquals(2, opens.size());
        // A push without data fields carries no idx.
        assertNull(opens.get("No link push").getStringExtra("idx"));
        Intent open = opens.get("Rates hold");
        // A data push also runs MyFirebaseWorker in the background.
        waitFor(() -> !ShadowLog.getLogsForTag("MyWorker").isEmpty());

        // Opening it records the push target and treats it as a deep link.
        SplashActivity splash = launch(open);
        // Opening the saved intent copies its weburl, idx and title into PrefManager.
        assertTrue(splash.hasDeepLink);
        assertEquals("http://localhost:18080/rates", PrefManager.getString("firebase_weburl"));
        assertEquals("32", PrefManager.getString("firebase_idx"));
        assertEquals("Rates hold", PrefManager.getString("firebase_title"));
    }
}
