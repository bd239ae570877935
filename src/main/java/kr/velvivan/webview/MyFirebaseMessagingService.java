package kr.velvivan.webview;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import app.ads.MessagingSetupCoroutine;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Locale;
import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Push service: a new token registers the device again with the server, and each push message
 * becomes a notification that opens the splash screen on its page.
 */
public final class MyFirebaseMessagingService extends FirebaseMessagingService {
    private String token;

    /**
     * Null until onNewToken has run on this instance.
     */
    public static String getToken(MyFirebaseMessagingService service) {
        return service.token;
    }

    @Override
    public final void onNewToken(String token) {
        this.token = token;
        // Stored before the request, so the token is kept even if registration fails.
        PrefManager.putString("Firebase_regidx", token);
        // The same registration form as the splash screen sends, with the new token.
        String androidId = Settings.Secure.getString(getContentResolver(), "android_id");
        FormBody form = new FormBody.Builder()
                .add("Didx", androidId)
                .add("package", getString(R.string.ResLib))
                .add("Regidx", token)
                .add("cat", getString(R.string.pushcatal))
                .add("os", "android")
                .add("locale", Locale.getDefault().getCountry())
                .build();
        // OkHttp sends the form body URL-encoded.
        Request request = new Request.Builder().url(getString(R.string.weburl)).method("POST", form).build();
        // The answer's web_msg is stored as api_gcm_status (TaskRunnable 24).
        BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new MessagingSetupCoroutine(new OkHttpClient(), request, this, null));
    }

    @Override
    public final void onMessageReceived(RemoteMessage message) {
        // A missing key gives a null extra, and a null title or text.
        Map<String, String> data = message.getData();
        Intent intent = new Intent(this, SplashActivity.class);
        // NEW_TASK is needed to start an activity from a service. CLEAR_TOP clears activities
        // above an existing splash screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("weburl", data.get("weburl"));
        intent.putExtra("idx", data.get("idx"));
        intent.putExtra("title", data.get("title"));
        // One id for the notification and its PendingIntent, so that each push keeps its own extras.
        int id = (int) System.currentTimeMillis();
        // UPDATE_CURRENT replaces the extras of a matching pending intent. IMMUTABLE keeps
        // receivers from changing them.
        PendingIntent open = PendingIntent.getActivity(this, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The user's push settings choose sound and vibration ("true"/"false").
        int defaults = 0;
        // Only the exact text "true" switches sound on. The same holds for vibration below.
        if (PrefManager.getString("userset_push_sound").equals("true")) {
            defaults |= Notification.DEFAULT_SOUND;
        }
        if (PrefManager.getString("userset_push_vib").equals("true")) {
            defaults |= Notification.DEFAULT_VIBRATE;
        }
        // Android 8 and later need a channel; older versions take none.
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(this, getString(R.string.notichannel)) : new Notification.Builder(this);
        Notification notification = builder
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(data.get("title"))
                .setContentText(data.get("msg"))
                .setDefaults(defaults)
                .setAutoCancel(true)
                .setContentIntent(open)
                .build();
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, notification);
        // A push with data also schedules the background job.
        if (!data.isEmpty()) {
            // The work is enqueued without input, so none of the push data reaches it.
            WorkManager.getInstance(this).enqueue(new OneTimeWorkRequest.Builder(MyFirebaseWorker.class).build());
        }
    }
}
