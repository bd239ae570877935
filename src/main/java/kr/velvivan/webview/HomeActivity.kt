/*
 * Hosts one full-screen WebView that loads the configured URL, surrounded by app-open, banner and
 * interstitial ads whose unit keys and consent flag are read from PrefManager. onCreate logs
 * Firebase start events and shows a loading dialog. It may show an app-open ad, then builds an
 * exit dialog with its own banner. Only when a network is active does it load the home banner,
 * request an interstitial and set up the WebView. Helper objects are all constructed with this
 * activity, and its @JvmField members are plain public fields they can reach. A delayed runnable
 * is posted when the user leaves and is removed on resume or destroy.
 */
package kr.velvivan.webview

import banner.BannerRequestBuilder
import banner.BannerSize
import banner.BannerView

import interstitial.InterstitialAd
import interstitial.InterstitialAd as InterstitialLoader

import adapi.AdRequestBuilder

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Menu
import android.view.View
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import listeners.AdLoadListener

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase

import app.ui.ActivityHomeBinding as HomeBinding

import appcompat.CompatActivity as BaseActivity

import app.ads.HomeActionRunnable
import app.ads.HomeAdCallback
import home.HomeChromeClient
import app.ads.HomeDialogClickListener
import home.HomeDownloadListener
import app.ads.HomeWebViewClient
import app.ads.WebAppBridge

class HomeActivity : BaseActivity() {
    /**
     * Shown early in onCreate and dismissed here only in the offline branch; the connected path in
     * this class never dismisses it.
     */
    @JvmField var loadingDialog: ProgressDialog? = null
    @JvmField var prefManager: PrefManager? = null
    /**
     * Only declared in this class; loadInterstitialAd hands its request to HomeAdCallback and
     * stores nothing here itself.
     */
    @JvmField var interstitialAd: InterstitialAd? = null
    /**
     * Not assigned in this class; onActivityResult answers whatever callback is pending exactly
     * once and then clears it.
     */
    @JvmField var filePathCallback : ValueCallback<Array<Uri>>? = null
    @JvmField var exitDialog: AlertDialog? = null
    lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * Set by the first exit press; a second press while it is still true runs action 5 instead of
     * showing the toast again.
     */
    @JvmField var backPressPending = false
    lateinit var binding: HomeBinding
    /**
     * Whoever launches the file chooser must use this same code, or onActivityResult passes the
     * result only to super.
     */
    val FILE_CHOOSER_REQUEST_CODE = 190

    /**
     * Cache of the "ad_native_key" preference; an empty string means not read yet, and
     * loadInterstitialAd uses it as the interstitial unit id.
     */
    var nativeAdUnitId : String = ""
    /**
     * Read from the "homeopen" preference in onCreate; the app-open ad is considered only while it
     * equals "0".
     */
    @JvmField var homeOpenFlag : String = "0"

    /**
     * Built during construction on the main thread, so it uses the main looper. Posting and
     * removing idleRunnable must go through this same instance for removeCallbacks to match.
     */
    val handler = Handler()
    val idleRunnable = HomeActionRunnable(this,2)

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
            // With no chooser pending, the result is ignored.
            if (null == filePathCallback) return
            if (null == intent || resultCode != RESULT_OK) {
                // A cancelled pick still answers the page (null), as WebView requires before it
                // opens the chooser again.
                filePathCallback!!.onReceiveValue(null)
                filePathCallback = null
                return
            }
            // The picker result is delivered only once and the callback is cleared afterwards, so
            // a later result with this request code does nothing.
            filePathCallback!!.onReceiveValue(arrayOf(Uri.parse(intent.dataString)))
            filePathCallback = null
            return
        }
    }

    /**
     * Steps run in a fixed order: prefManager is created before any preference read, and
     * setContentView runs before findViewById and binding.content are used further down.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Firebase_open
        firebaseAnalytics = Firebase.analytics
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.APP_OPEN) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, "START APP MAIN")
            param(FirebaseAnalytics.Param.SCREEN_CLASS, "HomeActivity")
        }

        Log.d("---", "this app version : 20.1.1")

        // app start event (Firebase)
        var mothappValue = ""

        // Sends a second, custom event carrying the app name; for an app name "X" the value is "X
        // -- start".
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        //Firebase Analytics app name
        val bundle: Bundle = Bundle()
        bundle.putString("mothapp_name", resources.getString(R.string.app_name))
        mothappValue = resources.getString(R.string.app_name)+" -- start"
        bundle.putString("mothapp_value", mothappValue)
        firebaseAnalytics.logEvent("app_start_mothapp", bundle)

        val url: String = resources.getString(R.string.mothapp_url)

        binding = HomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        prefManager = PrefManager(baseContext)

        // Shown before any ad or network work, so it covers the whole startup.
        loadingDialog = ProgressDialog(this@HomeActivity, ProgressDialog.THEME_DEVICE_DEFAULT_DARK)
        loadingDialog?.setMessage("Loading")
        loadingDialog?.show()
        homeOpenFlag = prefManager!!.getString("homeopen")
        var openad_key = prefManager!!.getString("ad_openad_key")
        var open_ad = prefManager!!.getString("ad_openad_splash")

        // The app-open ad shows only if every condition holds: flag "0", a non-empty key, splash
        // flag "Y", an application of type MyApplication and an ad already loaded. Otherwise
        // nothing is shown and no load is started here.
        if(homeOpenFlag=="0") {
            // ad display checking
            if (openad_key != "" && open_ad == "Y") {
                // 앱 시작시 광고 가능함(기획)
                val application = application

                // Cast the result to MyApplication. Handle potential null or type mismatch.
                val castedApplication: MyApplication? = (application as? MyApplication).also {
                    if (it == null) {
                        // Log the failed cast.
                        Log.d("---","Failed to cast application to MyApplication.")
                    }
                }

                // Check for null (due to failed cast).
                if (castedApplication != null) {
                    val appOpenAdManager = castedApplication.appOpenAdManager
                    if (appOpenAdManager.appOpenAd != null) { // Show only when an ad is loaded
                        appOpenAdManager.showAd(this@HomeActivity, HomeAdCallback(this@HomeActivity))
                    }
                }
            }
        }

        // Banner dialog
        val inflater = layoutInflater
        var dialogView = inflater.inflate(R.layout.dialog_bottom, null)
        val appName = resources.getString(R.string.app_name)

        // The default layout is always inflated first and is replaced only for this one app name.
        if (appName == "nutrientapp") {
            dialogView = inflater.inflate(R.layout.dialog_bottom2, null)
        }
        val context = dialogView.context!!
        val adView = BannerView(context)
        val linearLayout = dialogView.findViewById<RelativeLayout>(R.id.linearlayoutAd)
        // The same size is set on the view, applied, and also passed to the controller when one
        // exists.
        var viewAdMOB = BannerSize.DIALOG_BANNER
        adView.adSize = viewAdMOB
        adView.applyAdSize()
        val sizeController = adView.controller
        sizeController?.setAdSize(viewAdMOB)

        val adUnitId = prefManager!!.getString("ad_banner_key")
        linearLayout.addView(adView)
        Log.d("---", "dialogView")

        // Consent handling: when "UMPC" is false, the request carries npa=1. The same block
        // appears for the home banner and the interstitial, so all three must be changed together.
        val isUMPC = prefManager!!.getBoolean("UMPC")
        val builder = BannerRequestBuilder(adUnitId, viewAdMOB)
        if(!isUMPC) { // UMP 동의를 거부하는 경우
            val extras = Bundle()
            extras.putString("npa", "1") // Non-personalized ads
            builder.addNetworkExtras(extras)
        }
        var adRequest = builder.build()
        // Read only for the log line below.
        val isAding = prefManager!!.getString("isading")
        Log.d("---", "isading :L:::"+isAding)
        // This dialog banner is requested before the connectivity check, so it is attempted even
        // offline.
        adView.loadAd(adRequest, AdLoadListener(23))

        val builder2 = AlertDialog.Builder(this)
        builder2.setView(dialogView)

        val notice = dialogView.findViewById<TextView>(R.id.tv_notice)
        val contact = dialogView.findViewById<TextView>(R.id.tv_contact)
        val close = dialogView.findViewById<TextView>(R.id.tv_close)

        // Created here but not shown. The three text views share one listener type and are told
        // apart only by the index 0, 1 or 2.
        exitDialog = builder2.create()

        notice.setOnClickListener(HomeDialogClickListener(this,0))
        contact.setOnClickListener(HomeDialogClickListener(this,1))
        close.setOnClickListener(HomeDialogClickListener(this,2))
        // A null active network counts as not connected, and a connection still being set up
        // counts as connected.
        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
        val isConnected: Boolean = activeNetwork?.isConnectedOrConnecting == true
        if (isConnected) {
            nativeAdUnitId = prefManager!!.getString("ad_native_key")

            // These locals shadow the dialog's linearLayout, adView and builder; they belong to
            // the main-screen banner.
            val linearLayout = findViewById<RelativeLayout>(R.id.linearlayoutAdMain)
            val adView = BannerView(this)
            viewAdMOB = BannerSize.HOME_BANNER
            val bannerUnitId = prefManager!!.getString("ad_banner_key")
            adView.adSize = viewAdMOB
            adView.applyAdSize()
            val sizeController = adView.controller
            sizeController?.setAdSize(viewAdMOB)
            val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            params.addRule(RelativeLayout.CENTER_HORIZONTAL)
            adView.setLayoutParams(params)
            linearLayout.addView(adView)

            val isUMPC = prefManager!!.getBoolean("UMPC")
            val builder = BannerRequestBuilder(bannerUnitId, viewAdMOB)
            if(!isUMPC) { // UMP 동의를 거부하는 경우
                val extras = Bundle()
                extras.putString("npa", "1") // Non-personalized ads
                builder.addNetworkExtras(extras)
            }
            var adRequest = builder.build()
            Log.d("---", "loadBannerAds() :: adVIEW")
            // The container is hidden both before and after loadAd, so the home banner stays GONE
            // unless something else makes it visible.
            binding.content.linearlayoutAdMain.setVisibility(View.GONE)
            adView.loadAd(adRequest, AdLoadListener(21))
            binding.content.linearlayoutAdMain.setVisibility(View.GONE)
            // The interstitial and the WebView are both skipped offline, so no page is loaded when
            // there is no network.
            loadInterstitialAd()
            setupWebView(url)
        } else {
            if(loadingDialog?.isShowing == true){
                loadingDialog?.dismiss()
            }
            Log.d("---", "progressDialog dismiss")
        }

        // Back-press handling is registered in both branches, including offline.
        val callback = HomeBackPressedCallback(this)
        BackPressHelper.register(this, callback)
    }

    override fun onResume() {
        super.onResume()
        // Returning before the delay runs cancels the pending idle action.
        handler.removeCallbacks(idleRunnable)
    }

    override fun onUserLeaveHint() {
        // run the idle action after 30 minutes away
        handler.postDelayed(idleRunnable, 1800000L)
        super.onUserLeaveHint()
        Log.d("--- ", "onUserLeaveHint")
    }

    override fun onDestroy() {
        // A destroyed screen no longer restarts the app; a later instance schedules its own.
        handler.removeCallbacks(idleRunnable)
        super.onDestroy()
    }
    //inter Ad load
    fun loadInterstitialAd() {
        Log.d("---", "loadInterAds() :: HOME")
        var adUnitId = nativeAdUnitId
        if(adUnitId=="") {
            adUnitId = prefManager!!.getString("ad_native_key")
            nativeAdUnitId = adUnitId
        }
        if (adUnitId != "" && adUnitId != "aaa") {
            Log.d("---", "loadInterAds() :: HOME :: depth2")
            val isUMPC = prefManager!!.getBoolean("UMPC")
            val builder = AdRequestBuilder(adUnitId)
            if (!isUMPC) { // UMP 동의를 거부하는 경우
                val extras = Bundle()
                extras.putString("npa", "1") // Non-personalized ads
                builder.addNetworkExtras(extras)
            }
            val adRequest = builder.build()

            InterstitialLoader.load(
                adRequest,
                HomeAdCallback(this@HomeActivity)
            )
        }
    }

    /**
     * Two-press exit: a first press at time 0 sets the flag, shows a toast and posts action 6 for
     * 2000 ms later. A second press arriving before anything clears the flag runs action 5.
     */
    fun handleExitPress() {
        if (backPressPending) {
            runOnUiThread(HomeActionRunnable(this,5))
        } else {
            backPressPending = true
            Toast.makeText(this, resources.getString(R.string.message_press_again_to_back_press), Toast.LENGTH_SHORT).show()
            Handler().postDelayed(HomeActionRunnable(this,6), 2000)
        }
    }

    /**
     * The clients, cookie and settings are all applied before loadUrl, so the first request
     * already carries the cookie and custom user agent.
     */
    fun setupWebView(url: String) {
        binding.content.webView.setWebViewClient(HomeWebViewClient(this))
        binding.content.webView.setWebChromeClient(HomeChromeClient(this))

        //쿠키로 광고ID 넘기기
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        var mothapp_domain = resources.getString(R.string.mothapp_domain)
        // Passes the stored "Did" value to the page's domain as an "adid" cookie.
        cookieManager.setCookie(mothapp_domain, "adid="+prefManager!!.getString("Did"))

        binding.content.webView.settings.setJavaScriptEnabled(true)
        binding.content.webView.settings.setDomStorageEnabled(true)
        // With JavaScript enabled, page scripts can call WebAppBridge through the global name
        // "android".
        binding.content.webView.addJavascriptInterface(WebAppBridge(this), "android")
        binding.content.webView.settings.setLoadWithOverviewMode(true)
        binding.content.webView.settings.setUseWideViewPort(true)
        binding.content.webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY)
        binding.content.webView.setScrollbarFadingEnabled(false)
        binding.content.webView.settings.setBuiltInZoomControls(false)
        binding.content.webView.settings.setAllowContentAccess(true)

        // user agent 정의
        val userAgent = binding.content.webView.settings.getUserAgentString()
        // Example result: "<default agent> ;mothwebapp:<package>:<app name>:20.1.1".
        val newUserAgent = userAgent + " ;mothwebapp:"+resources.getString(R.string.app_package)+":"+resources.getString(R.string.app_name)+":20.1.1"
        binding.content.webView.settings.setUserAgentString(newUserAgent)

        // file download 리스너 연결
        binding.content.webView.setDownloadListener(HomeDownloadListener(this))

        binding.content.webView.loadUrl(url)
    }

    /**
     * Returns true without adding any items, so the menu stays empty.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }
}
