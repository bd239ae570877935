/*
 * Boots the app in Robolectric against a BackendServer on port 18080 and prints results instead of
 * asserting. It opens the launcher activity, then for 100 steps advances the main looper by 100
 * ms, grants each new permission request and opens every activity the open ones started. At the
 * end it prints each activity's state and any WebView's last URL, the dialogs shown, the latest
 * toast, notifications and the forms the backend received.
 */
package kr.velvivan.webview;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.startup.InitializationProvider;
import backend.BackendServer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as Android would, with the backend stand-in running, and prints what a user
 * would see. Its name matches no surefire pattern, so only {@code mvn -q -B test -Dtest=AppStart}
 * runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        BackendServer backend = BackendServer.start(18080, BackendServer.readSettings(BackendServer.SETTINGS));
        // The Application from the manifest exists already; then a device id, the provider.
        Application app = RuntimeEnvironment.getApplication();
        // Sets a fixed ANDROID_ID before any app component reads it.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        // Runs the androidx startup initializers, as process start would.
        Robolectric.setupContentProvider(InitializationProvider.class, "kr.velvivan.webview.androidx-startup");
        List<Activity> activities = new ArrayList<>();
        activities.add(open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
        // A request stays the last requested one until another replaces it, so without this set
        // the same request would be answered on every step.
        Set<Object> answered = new HashSet<>();
        // About 10 s of app time; the network answers in real time.
        for (int step = 0; step < 100; step++) {
            // The real sleep gives network threads time to deliver before idleFor advances app
            // time by 100 ms; 100 steps then give about 2 s of real time.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Iterates over a copy, because activities opened below are added to the list.
            for (Activity activity : new ArrayList<>(activities)) {
                ShadowActivity shadow = shadowOf(activity);
                ShadowActivity.PermissionsRequest ask = shadow.getLastRequestedPermission();
                if (ask != null && answered.add(ask)) {
                    System.out.println("dialog: allow " + String.join(", ", ask.requestedPermissions)
                            + "? (request " + ask.requestCode + ") -> Allow");
                    shadowOf(app).grantPermissions(ask.requestedPermissions);
                    // new int[n] is all zeros, which is PERMISSION_GRANTED, matching the grant
                    // just made.
                    activity.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions,
                            new int[ask.requestedPermissions.length]);
                }
                // Drains every start recorded since the previous step.
                for (Intent next; (next = shadow.getNextStartedActivity()) != null; ) {
                    if (next.getComponent() != null) { // else the permission dialog
                        activities.add(open(next));
                    }
                }
            }
        }
        for (Activity activity : activities) {
            WebView web = find(activity.getWindow().getDecorView());
            System.out.println("activity: " + activity.getClass().getSimpleName()
                    + (activity.isFinishing() ? " (finished)" : " (on screen)")
                    + (web != null ? ", web page " + shadowOf(web).getLastLoadedUrl() : ""));
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            System.out.println("dialog: " + dialog.getClass().getSimpleName() + (dialog.isShowing() ? " (showing)" : " (closed)"));
        }
        if (ShadowToast.shownToastCount() > 0) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        for (Notification n : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            System.out.println("notification: " + n.extras.getCharSequence(Notification.EXTRA_TITLE));
        }
        System.out.println("backend received: " + backend.forms);
        backend.stop();
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws ClassNotFoundException {
        // The intent must name a component; its class is loaded by name.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("start: " + type.getSimpleName());
        // setup() takes the activity through its start-up lifecycle until it is visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Depth-first search: children are searched first and the first WebView found is returned,
     * otherwise the view itself if it is one. A view that is not a ViewGroup skips the loop.
     */
    private static WebView find(View view) {
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView web = find(((ViewGroup) view).getChildAt(i));
            if (web != null) {
                return web;
            }
        }
        return view instanceof WebView ? (WebView) view : null;
    }
}
