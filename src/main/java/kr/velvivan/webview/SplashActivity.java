/*
 * Launch screen that prepares the app and then routes the user to HomeActivity. onCreate creates
 * the notification channel, fills default push settings and the device id in preferences, and
 * starts the TikTok SDK. It launches two GlobalScope coroutines, one fetching the messaging token
 * and one posting a device registration form to the weburl resource. It also records push or link
 * data from the launching intent, subscribes to a messaging topic and asks for consent
 * information. loadInterstitialAd either opens home directly or starts an interstitial load with a
 * 7-second timer, choosing the ad key from hasDeepLink. The methods null-check prefManager, so
 * they expect onCreate to have run first.
 */
package kr.velvivan.webview;

import interstitial.InterstitialAd;

import tasks.ConsentSuccessListener;

import color.appearance.TaskRunnable;

import app.util.Checks;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Ref;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentRequestParameters;
import com.google.firebase.messaging.FirebaseMessaging;
import com.tiktok.TikTokBusinessSdk;

import appcompat.CompatActivity;

import kotlin.text.StringsKt;

import java.util.Locale;
import java.util.concurrent.Semaphore;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

import app.ads.SplashLoadContinuation;
import app.ads.ConsentManager;
import app.ads.AdNoOp;
import app.ads.SplashAdCallback;
import app.ads.SplashRunnable;
import app.ads.TikTokInitCallback;
import app.ads.FcmTokenFetcher;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import consent.ConsentCallback;

import messaging.TopicCompleteListener;

import adapi.AdRequestBuilder;

public final class SplashActivity extends CompatActivity {
    public boolean adLoaded;
    public InterstitialAd interstitialAd;
    /**
     * True when the launch came from a notification carrying both weburl and idx extras, or from a
     * VIEW intent; loadInterstitialAd then uses ad_pushfull_key instead of ad_full_key.
     */
    public boolean hasDeepLink;
    public boolean isAdShown;
    public PrefManager prefManager;
    /**
     * When true, initTikTokSdk returns without doing anything.
     */
    public boolean sdkInitialized;

    public SplashActivity() {
        new Semaphore(0);
    }

    /**
     * Waits 2000 ms on the main looper, then runs SplashRunnable with this activity.
     */
    public final void continueAfterPermissions() {
        new Handler(Looper.getMainLooper()).postDelayed(new SplashRunnable(this, 0), 2000L);
    }

    /**
     * Does nothing before onCreate has set prefManager or once sdkInitialized is true. Both stored
     * values are trimmed first, so an id saved as " 123 " is used as 123, and one made only of
     * spaces counts as empty.
     */
    public final void initTikTokSdk() {
        if (this.sdkInitialized || this.prefManager == null) {
            return;
        }
        String appId = StringsKt.trim((CharSequence) PrefManager.getString("tikb_appid")).toString();
        String key = StringsKt.trim((CharSequence) PrefManager.getString("tikb_key")).toString();
        // Both values must be non-empty. If either is missing the SDK stays uninitialized and a
        // later call will try again.
        if (appId.length() <= 0 || key.length() <= 0) {
            // the key is a secret, so only its presence is logged
            Log.e("TikTokSDK", "APP_ID : " + appId + " , KEY : " + (key.length() > 0 ? "<set>" : "<empty>"));
            return;
        }
        // The package name goes in as the app id and the stored value as the TikTok app id;
        // tracking starts right after the init call, without waiting for TikTokInitCallback.
        TikTokBusinessSdk.initializeSdk(new TikTokBusinessSdk.TTConfig(getApplicationContext(), key).setAppId(getPackageName()).setTTAppId(appId), new TikTokInitCallback(this));
        TikTokBusinessSdk.startTrack();
    }

    /**
     * Chooses between skipping the ad and loading one. The first-run branch and an empty ad key
     * both show the splash layout and call openHome at once; otherwise an interstitial request is
     * built and loaded, and a timer is armed alongside it.
     */
    public final void loadInterstitialAd() {
        Log.d("---", "loadInterAds() :: Splash");
        PrefManager prefManager = this.prefManager;
        Checks.checkNotNull(prefManager);
        // On first run (the flag not yet written) the ad is skipped and the flag is cleared for
        // next time.
        if (prefManager.getBoolean("isFirstRun") || !PrefManager.contains("isFirstRun")) {
            Log.d("---", "First launch detected. Skipping interstitial ad.");
            PrefManager prefManager2 = this.prefManager;
            Checks.checkNotNull(prefManager2);
            prefManager2.putBoolean("isFirstRun", false);
            setContentView(R.layout.activity_splash);
            openHome();
            return;
        }
        Log.d("---", "Not first launch. Proceeding with ad load.");
        // The consent answer is written to UMPC and read straight back, so the value used below is
        // the one just written.
        boolean canRequestAds = ConsentManager.Companion.getInstance(this).consentInformation.canRequestAds();
        PrefManager prefManager3 = this.prefManager;
        Checks.checkNotNull(prefManager3);
        prefManager3.putBoolean("UMPC", canRequestAds);
        PrefManager prefManager4 = this.prefManager;
        Checks.checkNotNull(prefManager4);
        boolean isUMPC = prefManager4.getBoolean("UMPC");
        PrefManager prefManager5 = this.prefManager;
        Checks.checkNotNull(prefManager5);
        // With hasDeepLink set, the push-specific key is used. A missing key reads as an empty
        // string and leads to the no-ad path below.
        String adUnitId = this.hasDeepLink ? prefManager5.getString("ad_pushfull_key") : prefManager5.getString("ad_full_key");
        if (adUnitId.equals("")) {
            Log.d("---", "fullsizeAD :: NULL :: SPLASH");
            setContentView(R.layout.activity_splash);
            openHome();
            return;
        }
        // One mutable holder, starting at yes, is handed to both the load callback and the 7000 ms
        // timer, so a value written by one of them is seen by the other.
        Ref.ObjectRef loadState = new Ref.ObjectRef();
        loadState.element = "yes";
        AdRequestBuilder adRequestBuilder = new AdRequestBuilder(adUnitId);
        // When consent does not allow ad requests, the request carries an extra bundle with npa
        // set to 1.
        if (!isUMPC) {
            Bundle bundle = new Bundle();
            bundle.putString("npa", "1");
            adRequestBuilder.addNetworkExtras(bundle);
        }
        InterstitialAd.load(adRequestBuilder.build(), new SplashAdCallback(this, loadState));
        Log.d("---", "check 10second - before::  SPLASH" + ((String) loadState.element));
        // Runs 7000 ms later on the main looper whether or not the load has finished, and receives
        // loadState and this activity.
        new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(26, loadState, this), 7000L);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Resource strings are read up front; the ad_ump_id check only confirms the resource
        // resolves, and its value is not kept.
        String appPackage = getString(R.string.ResLib);
        Checks.checkExpressionNotNull(appPackage, "getString(...)");
        Checks.checkExpressionNotNull(getString(R.string.ad_ump_id), "getString(...)");
        Ref.ObjectRef regIdRef = new Ref.ObjectRef();
        // This initial value is replaced by the stored token before the registration form reads
        // it.
        regIdRef.element = "tttttttttttttttttttttttttttttttttttttttttttt";
        String pushCategory = getString(R.string.pushcatal);
        Checks.checkExpressionNotNull(pushCategory, "getString(...)");
        // Notification channels exist only from API 26 (O), so older devices skip this block; the
        // channel uses default importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = getString(R.string.notichannel);
            Checks.checkExpressionNotNull(channelId, "getString(...)");
            String channelName = getString(R.string.notichannel_name);
            Checks.checkExpressionNotNull(channelName, "getString(...)");
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                AdNoOp.init();
                notificationManager.createNotificationChannel(new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT));
            }
        }
        Context baseContext = getBaseContext();
        Checks.checkExpressionNotNull(baseContext, "getBaseContext(...)");
        this.prefManager = new PrefManager(baseContext);
        initTikTokSdk();
        // ANDROID_ID is read once and used both as the stored Did and as the Didx form field.
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        PrefManager prefManager = this.prefManager;
        Checks.checkNotNull(prefManager);
        // Defaults are written only while the key is empty, so a saved choice is kept. Sound
        // defaults to true, except for the two pushcatal values listed, which get false.
        if (prefManager.getString("userset_push_sound").equals("")) {
            PrefManager prefManager2 = this.prefManager;
            Checks.checkNotNull(prefManager2);
            prefManager2.putString("userset_push_sound", "true");
            if (Checks.areEqual(getResources().getString(R.string.pushcatal), "tstock9") || Checks.areEqual(getResources().getString(R.string.pushcatal), "tstock22")) {
                PrefManager prefManager3 = this.prefManager;
                Checks.checkNotNull(prefManager3);
                prefManager3.putString("userset_push_sound", "false");
            }
        }
        PrefManager prefManager4 = this.prefManager;
        Checks.checkNotNull(prefManager4);
        if (prefManager4.getString("userset_push_vib").equals("")) {
            PrefManager prefManager5 = this.prefManager;
            Checks.checkNotNull(prefManager5);
            prefManager5.putString("userset_push_vib", "true");
        }
        PrefManager prefManager6 = this.prefManager;
        Checks.checkNotNull(prefManager6);
        // Did is stored only the first time, so later runs keep the first id even if ANDROID_ID
        // changes.
        if (prefManager6.getString("Did").equals("")) {
            PrefManager prefManager7 = this.prefManager;
            Checks.checkNotNull(prefManager7);
            Checks.checkNotNull(androidId);
            prefManager7.putString("Did", androidId);
        }
        GlobalScope scope = GlobalScope.INSTANCE;
        // Runs on a GlobalScope coroutine, so it is not tied to this activity's lifetime and may
        // finish after the form below is built.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FcmTokenFetcher(this, regIdRef, null));
        PrefManager prefManager8 = this.prefManager;
        Checks.checkNotNull(prefManager8);
        // The form gets whatever token is saved in Firebase_regidx at this moment, which may come
        // from an earlier run or be empty if none was saved yet.
        regIdRef.element = prefManager8.getString("Firebase_regidx");
        try {
            MediaType.get("application/json; charset=utf-8");
        } catch (IllegalArgumentException unused) {
        }
        String registerUrl = getResources().getString(R.string.weburl);
        Checks.checkExpressionNotNull(registerUrl, "getString(...)");
        OkHttpClient httpClient = new OkHttpClient();
        // Country code from the default locale, such as KR for a Korea locale; it is empty when
        // the locale has no country.
        String country = Locale.getDefault().getCountry();
        // The form carries the device id, app package, token, push category, the fixed os value
        // android and the country.
        FormBody.Builder formBuilder = new FormBody.Builder();
        Checks.checkNotNull(androidId);
        formBuilder.add("Didx", androidId);
        formBuilder.add("package", appPackage);
        formBuilder.add("Regidx", (String) regIdRef.element);
        formBuilder.add("cat", pushCategory);
        formBuilder.add("os", "android");
        Checks.checkNotNull(country);
        formBuilder.add("locale", country);
        FormBody formPayload = formBuilder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(registerUrl);
        requestBuilder.method("POST", formPayload);
        Request request = requestBuilder.build();
        // The POST is sent inside a GlobalScope coroutine that receives the client, the request
        // and this activity.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SplashLoadContinuation(httpClient, request, this, null));
        PrefManager prefManager9 = this.prefManager;
        Checks.checkNotNull(prefManager9);
        // homeopen is reset to 0 on every splash start.
        prefManager9.putString("homeopen", "0");
        // All the preference and network work above runs before super.onCreate and before the
        // splash layout is set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Any exception while reading the extras is swallowed, and whatever was already stored
        // stays as it was.
        try {
            if (getIntent() != null) {
                BaseBundle extras = getIntent().getExtras();
                // A push launch is recognised only when both weburl and idx extras are present;
                // then weburl, idx and title are each copied into their firebase_ key if present.
                // In every other case firebase_idx is set to defaultAndroid.
                if ((extras != null ? extras.getString("weburl") : null) != null) {
                    BaseBundle extras1 = getIntent().getExtras();
                    if ((extras1 != null ? extras1.getString("idx") : null) != null) {
                        BaseBundle extras2 = getIntent().getExtras();
                        String pushIdx;
                        // The idx value, or the text idx when it is missing, is used only for the
                        // log line.
                        if (extras2 == null || (pushIdx = extras2.getString("idx")) == null) {
                            pushIdx = "idx";
                        }
                        Log.d("---", "SPLASH IIINTENT: ".concat(pushIdx));
                        BaseBundle extras3 = getIntent().getExtras();
                        if (extras3 != null) {
                            String weburl = extras3.getString("weburl");
                            if (weburl != null) {
                                PrefManager prefManager10 = this.prefManager;
                                Checks.checkNotNull(prefManager10);
                                prefManager10.putString("firebase_weburl", weburl);
                            }
                        }
                        BaseBundle extras4 = getIntent().getExtras();
                        if (extras4 != null) {
                            String idx = extras4.getString("idx");
                            if (idx != null) {
                                PrefManager prefManager11 = this.prefManager;
                                Checks.checkNotNull(prefManager11);
                                prefManager11.putString("firebase_idx", idx);
                            }
                        }
                        BaseBundle extras5 = getIntent().getExtras();
                        if (extras5 != null) {
                            String title = extras5.getString("title");
                            if (title != null) {
                                PrefManager prefManager12 = this.prefManager;
                                Checks.checkNotNull(prefManager12);
                                prefManager12.putString("firebase_title", title);
                            }
                        }
                        this.hasDeepLink = true;
                    } else {
                        PrefManager prefManager13 = this.prefManager;
                        Checks.checkNotNull(prefManager13);
                        prefManager13.putString("firebase_idx", "defaultAndroid");
                    }
                } else {
                    PrefManager prefManager13 = this.prefManager;
                    Checks.checkNotNull(prefManager13);
                    prefManager13.putString("firebase_idx", "defaultAndroid");
                }
            } else {
                PrefManager prefManager13 = this.prefManager;
                Checks.checkNotNull(prefManager13);
                prefManager13.putString("firebase_idx", "defaultAndroid");
            }
        } catch (Exception unused) {
        }
        // The subscription result goes to TopicCompleteListener, and the splash flow here does not
        // wait for it.
        FirebaseMessaging.getInstance().subscribeToTopic("default_push").addOnCompleteListener(new TopicCompleteListener(6));
        Intent intent = getIntent();
        String action = intent.getAction();
        Uri data = intent.getData();
        // A VIEW intent marks a deep link even without data. Its idx query parameter, when
        // present, replaces the firebase_idx set above; for example, a link ending in ?idx=42
        // stores 42.
        if (Intent.ACTION_VIEW.equals(action)) {
            if (data != null) {
                String queryParameter = data.getQueryParameter("idx");
                if (queryParameter != null) {
                    PrefManager prefManager14 = this.prefManager;
                    Checks.checkNotNull(prefManager14);
                    prefManager14.putString("firebase_idx", queryParameter);
                }
            }
            this.hasDeepLink = true;
        }
        // Consent info is requested with default debug settings and not tagged as under age.
        // Success goes to ConsentSuccessListener, and failure goes to a ConsentCallback that wraps
        // the same consentCallback the success path gets.
        ConsentManager consentManager = ConsentManager.Companion.getInstance(this);
        ConsentCallback consentCallback = new ConsentCallback(this, 14);
        ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(this).build();
        ConsentRequestParameters consentParameters = new ConsentRequestParameters.Builder().setConsentDebugSettings(debugSettings).setTagForUnderAgeOfConsent(false).build();
        ConsentSuccessListener successListener = new ConsentSuccessListener(consentManager, this, consentCallback, 13);
        ConsentCallback failureCallback = new ConsentCallback(consentCallback, 15);
        consentManager.consentInformation.requestConsentInfoUpdate(this, consentParameters, successListener, failureCallback);
    }

    @Override // android.app.Activity
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Checks.checkParameterNotNull(permissions, "permissions");
        Checks.checkParameterNotNull(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d("---", "onRequestPermissionsResult() :: Splash");
        // Only request code 1004 is handled. An empty result array, which Android returns when the
        // request is interrupted, is logged like a denial, and every outcome continues the splash
        // flow.
        if (requestCode == 1004) {
            if (grantResults.length == 0) {
                Log.d("---", "onRequestPermissionsResult()  111 :: Splash");
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.d("---", "onRequestPermissionsResult()  000 :: Splash");
            } else {
                Log.d("---", "onRequestPermissionsResult()  111 :: Splash");
            }
            continueAfterPermissions();
        }
    }

    /**
     * Starts HomeActivity and, 50 ms later on the main looper, runs SplashRunnable with this
     * activity.
     */
    public final void openHome() {
        Log.d("---", "start check");
        startActivity(new Intent(this, HomeActivity.class));
        Log.d("---", "start end");
        new Handler(Looper.getMainLooper()).postDelayed(new SplashRunnable(this, 2), 50L);
    }
}
