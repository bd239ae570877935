/*
 * Robolectric tests of HomeActivity, the screen that hosts the app's WebView. setUp rebinds
 * PrefManager to the test's application and seeds device and ad-unit preferences, then each test
 * builds the activity and drives it through the WebView's client, chrome client and JavaScript
 * bridge. The tests cover the page load, cookie, user agent and the handover of a pending push,
 * the routing of links out of or back into the WebView, the bridge calls, the back-press exit
 * flow, the idle restart scheduling and the file chooser. Timed steps are run by idling the main
 * looper for a set duration.
 */
package kr.velvivan.webview.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.ads.HomeActionRunnable;
import app.ads.WebAppBridge;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kr.velvivan.webview.HomeActivity;
import kr.velvivan.webview.PrefManager;
import kr.velvivan.webview.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;
    private WebView web;

    /** PrefManager keeps its store in a static; bind it to this test's application. */
    static void freshPrefs() throws Exception {
        // Robolectric builds a new application for each test, so the static store bound to an
        // earlier test's application is cleared before the constructor binds a new one;
        // AppOpenAdTest and OtherScreensTest call this too.
        Field pref = PrefManager.class.getDeclaredField("pref");
        pref.setAccessible(true);
        pref.set(null, null);
        new PrefManager(RuntimeEnvironment.getApplication());
    }

    @Before
    public void setUp() throws Exception {
        freshPrefs();
        // Did becomes the value of the adid cookie checked on the app's domain after start.
        PrefManager.putString("Did", "dev-1");
        PrefManager.putString("ad_native_key", "unit-i");
        PrefManager.putString("ad_banner_key", "unit-b");
    }

    /**
     * setup runs create, start and resume; the WebView is kept for tests that reach its clients
     * through its shadow.
     */
    private void start() {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        web = home.findViewById(R.id.webView);
    }

    /**
     * Advances the main looper's clock by d, running every post that falls due within it.
     */
    private static void idle(Duration d) {
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    @Test
    public void homeLoadsPageAndHandsPendingPushOnce() {
        // A pending push is seeded before the activity starts, so the first finished page can hand
        // it to the page script.
        PrefManager.putString("firebase_idx", "7");
        PrefManager.putString("firebase_title", "T");
        PrefManager.putString("firebase_weburl", "w");
        start();
        ShadowWebView sw = shadowOf(web);
        String url = home.getString(R.string.mothapp_url);
        assertEquals(url, sw.getLastLoadedUrl());
        WebSettings s = web.getSettings();
        assertTrue(s.getJavaScriptEnabled() && s.getDomStorageEnabled());
        assertTrue(s.getUserAgentString().endsWith(" ;mothwebapp:kr.velvivan.webview:webview:20.1.1"));
        assertEquals("adid=dev-1", CookieManager.getInstance().getCookie(home.getString(R.string.mothapp_domain)));
        assertTrue(sw.getJavascriptInterface("android") instanceof WebAppBridge);
        android.app.Dialog dialog = home.loadingDialog;
        assertTrue(dialog.isShowing());

        // After two finished-page callbacks the loading dialog is closed, XD reads 1, the last
        // script is the single callPushpage call with the seeded values, and firebase_idx is left
        // at defaultAndroid.
        sw.getWebViewClient().onPageFinished(web, url);
        sw.getWebViewClient().onPageFinished(web, url);
        assertFalse(dialog.isShowing());
        assertEquals(1, home.getSharedPreferences("WebView", 0).getInt("XD", 0));
        assertEquals("callPushpage(\"7\",\"T\",\"w\")", sw.getLastEvaluatedJavascript());
        assertEquals("defaultAndroid", PrefManager.getString("firebase_idx"));
    }

    @Test
    public void offlineStartClosesDialogAndLoadsNothing() {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network makes the ConnectivityManager report no connection; start then
        // closes the loading dialog and gives the WebView no URL.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        start();
        assertFalse(home.loadingDialog.isShowing());
        assertNull(shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void linksAreRouted() {
        start();
        WebViewClient c = shadowOf(web).getWebViewClient();
        ShadowActivity sa = shadowOf(home);
        // Registers an activity accepting VIEW with BROWSABLE and DEFAULT for scheme zz, so an
        // intent link with that scheme resolves to it; the launched intent carries the link
        // rebuilt in scheme zz.
        ComponentName app = new ComponentName("com.z", "com.z.A");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("zz");
        shadowOf(home.getPackageManager()).addActivityIfNotPresent(app);
        shadowOf(home.getPackageManager()).addIntentFilterForActivity(app, filter);
        assertTrue(c.shouldOverrideUrlLoading(web, "intent://x/#Intent;scheme=zz;package=com.z;end"));
        assertEquals("zz://x/", sa.getNextStartedActivity().getDataString());
        // No app handles scheme q, so the percent-encoded browser_fallback_url extra is decoded
        // and loaded in the WebView; without that extra the method returns false and leaves the
        // link to the WebView.
        assertTrue(c.shouldOverrideUrlLoading(web, "intent://y/#Intent;scheme=q;S.browser_fallback_url=http%3A%2F%2Ffb.test%2F;end"));
        assertEquals("http://fb.test/", shadowOf(web).getLastLoadedUrl());
        assertFalse(c.shouldOverrideUrlLoading(web, "intent://y/#Intent;scheme=q;end"));
        // Malformed intent links are not opened, and do not crash the app.
        for (String bad : new String[] {"intent://y/#Intent;scheme=q;x.n=1;end", "intent://y/#Intent;scheme=q;i.n=one;end"}) {
            // In Android's intent URI syntax S. marks a string extra and i. an int extra, so
            // i.n=one is no valid int and x. is no known type.
            assertFalse(c.shouldOverrideUrlLoading(web, bad));
        }
        // A link with no #Intent part is not treated as an intent and is loaded in the WebView as
        // written.
        assertTrue(c.shouldOverrideUrlLoading(web, "intent://plain"));
        assertEquals("intent://plain", shadowOf(web).getLastLoadedUrl());

        // PDF files and links to a map host leave the app: each goes to an outside activity with
        // the URL as its data.
        for (String ext : new String[] {"http://h.test/a.pdf", "https://map.yahoo.co.jp/x"}) {
            assertTrue(c.shouldOverrideUrlLoading(web, ext));
            assertEquals(ext, sa.getNextStartedActivity().getDataString());
        }
        // A store link for another app is rewritten to open the store package on this app's own
        // details with launch=true, and NO_ANIMATION is the only flag set.
        assertTrue(c.shouldOverrideUrlLoading(web, "https://play.google.com/store/apps/details?id=other"));
        Intent store = sa.getNextStartedActivity();
        assertEquals("com.android.vending", store.getPackage());
        assertEquals(Intent.FLAG_ACTIVITY_NO_ANIMATION, store.getFlags());
        assertEquals("https://play.google.com/store/apps/details?id=kr.velvivan.webview&launch=true", store.getDataString());
        // The custom mothparcall scheme is not loaded; the whole link is handed to the page's
        // callUrlpar function.
        assertTrue(c.shouldOverrideUrlLoading(web, "mothparcall:go"));
        assertEquals("callUrlpar(\"mothparcall:go\")", shadowOf(web).getLastEvaluatedJavascript());
        // Other http hosts, local ones included, stay in the WebView; the final null check shows
        // no case left an extra activity started.
        for (String in : new String[] {"http://localhost:18080/next", "http://other.test/"}) {
            assertTrue(c.shouldOverrideUrlLoading(web, in));
            assertEquals(in, shadowOf(web).getLastLoadedUrl());
        }
        assertNull(sa.getNextStartedActivity());
    }

    @Test
    public void bridgeMethods() {
        start();
        // The bridge is the object registered as the android JavaScript interface, so these calls
        // match what page script would make.
        WebAppBridge bridge = (WebAppBridge) shadowOf(web).getJavascriptInterface("android");
        View banner = home.findViewById(R.id.linearlayoutAdMain);
        bridge.openBottomAD();
        assertEquals(View.VISIBLE, banner.getVisibility());
        bridge.closeBottomAD();
        assertEquals(View.GONE, banner.getVisibility());

        // After a 100 ms idle, the next started activity opens the system notification settings
        // for channel webview_push.
        bridge.os_pushsound_android();
        idle(Duration.ofMillis(100));
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals("android.settings.CHANNEL_NOTIFICATION_SETTINGS", settings.getAction());
        assertEquals("webview_push", settings.getStringExtra("android.provider.extra.CHANNEL_ID"));

        // After FullAd and 500 ms of idle the activity holds a different interstitial object than
        // before.
        Object ad = home.interstitialAd;
        assertNotNull(ad);
        bridge.FullAd();
        idle(Duration.ofMillis(500));
        assertNotSame(ad, home.interstitialAd);

        // Finish does not close the activity here; it shows the press-back-again toast.
        bridge.Finish();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void doubleBackPressAndExitDialog() {
        start();
        // The first press only toasts; a second one opens the exit dialog and sets isading to 1,
        // which AppOpenAdTest shows blocks the app-open ad, and closing the dialog resets it to 0.
        home.onBackPressed();
        assertEquals(1, ShadowToast.shownToastCount());
        home.onBackPressed();
        assertTrue(home.exitDialog.isShowing());
        assertEquals("1", PrefManager.getString("isading"));
        home.exitDialog.findViewById(R.id.tv_close).performClick();
        assertFalse(home.exitDialog.isShowing());
        assertEquals("0", PrefManager.getString("isading"));

        // Two idle seconds let the double-press window lapse, so the next press toasts again
        // instead of opening the dialog.
        idle(Duration.ofSeconds(2));
        home.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(home.exitDialog.isShowing());
        home.onBackPressed();
        // tv_notice opens this app's store page and closes the dialog.
        home.exitDialog.findViewById(R.id.tv_notice).performClick();
        assertEquals("market://details?id=kr.velvivan.webview", shadowOf(home).getNextStartedActivity().getDataString());
        assertFalse(home.exitDialog.isShowing());

        idle(Duration.ofSeconds(2));
        home.onBackPressed();
        home.onBackPressed();
        // tv_contact resets isading to 0 and finishes the activity.
        home.exitDialog.findViewById(R.id.tv_contact).performClick();
        assertEquals("0", PrefManager.getString("isading"));
        assertTrue(home.isFinishing());
    }

    @Test
    public void restartIsScheduledWhenLeavingAndCancelledOnReturn() {
        start();
        // After pause and userLeaving, the idle runnable is still queued 29 minutes later, so its
        // delay is longer than that; it is a HomeActionRunnable of kind 2.
        controller.pause().userLeaving();
        idle(Duration.ofMinutes(29));
        assertTrue(home.getHandler().hasCallbacks(home.getIdleRunnable()));
        assertEquals(2, ((HomeActionRunnable) home.getIdleRunnable()).kind);
        // Returning to the activity removes the pending runnable.
        controller.resume();
        assertFalse(home.getHandler().hasCallbacks(home.getIdleRunnable()));
    }

    @Test
    public void fileChooserAnswersPickAndCancel() {
        start();
        List<Uri[]> answers = new ArrayList<>();
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        ShadowActivity sa = shadowOf(home);
        // Each chooser call starts one activity for result, and null parameters are accepted; OK
        // delivers the picked URI as a one-element array, cancel delivers null, and both reach the
        // callback.
        chrome.onShowFileChooser(web, answers::add, null);
        sa.receiveResult(sa.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://f/1")));
        chrome.onShowFileChooser(web, answers::add, null);
        sa.receiveResult(sa.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(2, answers.size());
        assertEquals("content://f/1", answers.get(0)[0].toString());
        assertNull(answers.get(1));
    }
}
