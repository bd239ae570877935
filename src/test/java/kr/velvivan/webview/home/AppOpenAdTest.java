/*
 * Robolectric test of the app-open ad shown when the user returns to HomeActivity. It runs the
 * app's startup initializers, takes the AppOpenAdManager from MyApplication and drives the
 * activity through leave-and-return cycles. It reads the "---" log tag to tell whether the ad was
 * shown. The checks run in one sequence on shared state: a shown ad is replaced by a new one,
 * isading set to 1 blocks showing and keeps the ad, a splash activity never gets it, and an aged
 * ad is dropped, replaced and reported through homeopen.
 */
package kr.velvivan.webview.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.startup.InitializationProvider;

import app.ads.AppOpenAdManager;
import app.ads.HomeAdCallback;

import config.AdKeys;

import java.time.Duration;

import kr.velvivan.webview.HomeActivity;
import kr.velvivan.webview.MyApplication;
import kr.velvivan.webview.PrefManager;
import kr.velvivan.webview.SplashActivity;

import openad.AppOpenAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppOpenAdTest {
    private ActivityController<HomeActivity> controller;

    /** The user leaves the app and comes back; true when the app-open ad was shown meanwhile. */
    private boolean comeBack() {
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The log is cleared between leaving and returning so only a message logged by the return
        // counts; the one-second idle first runs whatever the main looper queued while the app was
        // away.
        ShadowLog.clear();
        controller.start().resume();
        return shown();
    }

    /**
     * Only the exact message under tag --- counts, so other ad log lines do not read as a shown
     * ad.
     */
    private static boolean shown() {
        return ShadowLog.getLogsForTag("---").stream().anyMatch(l -> l.msg.equals("Will show ad."));
    }

    @Test
    public void foregroundShowsLoadedAdUnlessBlocked() throws Exception {
        HomeScreenTest.freshPrefs();
        PrefManager.putString("ad_openad_key", "unit-o");
        PrefManager.putString("isading", "0");
        AdKeys.openAdKey = "";
        // Runs the androidx startup initializers declared under this authority, as app launch
        // would, before the manager is read from the application.
        Robolectric.setupContentProvider(InitializationProvider.class, "kr.velvivan.webview.androidx-startup");
        AppOpenAdManager manager = ((MyApplication) RuntimeEnvironment.getApplication()).appOpenAdManager;
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        AppOpenAd first = manager.appOpenAd;
        assertNotNull(first);

        assertTrue(comeBack());
        assertNotSame(first, manager.appOpenAd);

        PrefManager.putString("isading", "1");
        AppOpenAd second = manager.appOpenAd;
        assertFalse(comeBack());
        assertSame(second, manager.appOpenAd);

        PrefManager.putString("isading", "0");
        // No log clear is needed here: the blocked return above logged no show message, so shown()
        // can only find one from this call.
        manager.showAd(Robolectric.buildActivity(SplashActivity.class).get(), new HomeAdCallback(home));
        assertFalse(shown());

        // 14400000 ms is four hours; after the load time is moved back that far, showAd shows
        // nothing, sets homeopen to 1 and the manager holds a different ad.
        manager.loadTimeMillis -= 14400000;
        manager.showAd(home, new HomeAdCallback(home));
        assertFalse(shown());
        assertEquals("1", PrefManager.getString("homeopen"));
        assertNotSame(second, manager.appOpenAd);
    }
}
