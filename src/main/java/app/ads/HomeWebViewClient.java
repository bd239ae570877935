/*
 * Steers the home WebView. When a page finishes, it closes the first-load dialog, counts the
 * launch, and hands any waiting push notification to the page through a JavaScript call; an HTTP
 * error also closes that dialog. URL loads are routed by what the URL contains: intent: links go
 * to native apps with fallbacks, PDF and map links open outside the app, a marker string is passed
 * back to page script, store links go to the store app, and everything else loads in the same
 * WebView. Push data comes from "firebase_*" preferences, and "firebase_idx" is reset to
 * "defaultAndroid" on each finished page so a push is delivered once.
 */
package app.ads;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.net.URISyntaxException;

import app.ui.ActivityHomeBinding;
import app.util.Checks;

import kr.velvivan.webview.HomeActivity;
import kr.velvivan.webview.PrefManager;
import kr.velvivan.webview.R;

import kotlin.text.StringsKt;

public final class HomeWebViewClient extends WebViewClient {
    public final HomeActivity activity;

    public HomeWebViewClient(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        HomeActivity homeActivity = this.activity;
        // Any failure here, including a missing preference manager, is only printed so page
        // loading goes on.
        try {
            // Only the first finished load finds the dialog showing, so the launch count rises
            // once for each loading dialog.
            Dialog dialog = homeActivity.loadingDialog;
            if (dialog != null && dialog.isShowing()) {
                Dialog dialog2 = homeActivity.loadingDialog;
                Checks.checkNotNull(dialog2);
                dialog2.dismiss();
                PrefManager prefManager = homeActivity.prefManager;
                Checks.checkNotNull(prefManager);
                prefManager.incrementLaunchCount();
                // Clearing the dialog means later page loads skip this block.
                homeActivity.loadingDialog = null;
            }
            PrefManager prefManager2 = homeActivity.prefManager;
            Checks.checkNotNull(prefManager2);
            String pushIdx = PrefManager.getString("firebase_idx");

            // An empty index or "defaultAndroid" means no push is waiting.
            if (!pushIdx.equals("") && !pushIdx.equals("defaultAndroid")) {
                PrefManager prefManager3 = homeActivity.prefManager;
                Checks.checkNotNull(prefManager3);
                String pushUrl = PrefManager.getString("firebase_weburl");
                PrefManager prefManager4 = homeActivity.prefManager;
                Checks.checkNotNull(prefManager4);
                String pushTitle = PrefManager.getString("firebase_title");
                PrefManager prefManager5 = homeActivity.prefManager;
                Checks.checkNotNull(prefManager5);
                // The index is reset before the script runs so a later page finish does not
                // deliver the same push again.
                PrefManager.putString("firebase_idx", "defaultAndroid");

                ActivityHomeBinding binding = homeActivity.binding;
                if (binding == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                // Arguments are passed as quoted JS string literals.
                binding.content.webView.evaluateJavascript("callPushpage(" + JSONObject.quote(pushIdx) + "," + JSONObject.quote(pushTitle) + "," + JSONObject.quote(pushUrl) + ")", new ScriptResultCallback(0));
                return;
            }
            // With no push waiting the index is still reset, which turns an empty value into
            // "defaultAndroid".
            PrefManager prefManager6 = homeActivity.prefManager;
            Checks.checkNotNull(prefManager6);
            PrefManager.putString("firebase_idx", "defaultAndroid");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        HomeActivity homeActivity = this.activity;
        Dialog dialog = homeActivity.loadingDialog;

        // An HTTP error closes the loading dialog if it is still showing.
        if (dialog != null && dialog.isShowing()) {
            Dialog dialog2 = homeActivity.loadingDialog;
            if (dialog2 != null) {
                dialog2.dismiss();
            }
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        try {
            Log.d("---", "startWebView ::  HOME");
            HomeActivity homeActivity = this.activity;

            // Only intent: URLs that contain "#Intent;" are parsed as intents, and other intent:
            // URLs are loaded in the WebView as they are.
            if (url != null && StringsKt.startsWith(url, "intent:", false)) {
                int indexOf = StringsKt.indexOf(url, "#Intent;", 0, false);
                if (indexOf >= 0) {
                    try {
                        // URI_INTENT_SCHEME reads the intent: syntax.
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        // The component and selector are cleared and the BROWSABLE category is
                        // added, so the parsed intent is resolved only against activities that
                        // accept browsable intents rather than a component named in the URL.
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        // resolveActivity returns null when no installed activity matches, and
                        // then the browser_fallback_url extra, if present, is loaded in the
                        // WebView instead.
                        if (intent.resolveActivity(homeActivity.getPackageManager()) != null) {
                            homeActivity.startActivity(intent);
                            Log.d("---", "ACTIVITY: " + intent.getPackage());
                            return true;
                        }
                        String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                        if (fallbackUrl != null) {
                            if (webView != null) {
                                webView.loadUrl(fallbackUrl);
                            }
                            Log.d("---", "FALLBACK: ".concat(fallbackUrl));
                            return true;
                        }
                        Log.e("---", "Could not parse anythings");
                        // Returning false lets the WebView try the intent: URL itself.
                        return false;
                    } catch (URISyntaxException | NumberFormatException malformed) {
                        // A malformed intent URI is handled like one that nothing can open.
                        Log.e("---", "Could not parse anythings");
                        return false;
                    } catch (ActivityNotFoundException unused) {
                        String substring = url.substring(7, indexOf);
                        Checks.checkNotNullExpressionValue(substring, "substring(...)");
                        try {
                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(substring));
                            // No animation, matched by the zero transition below.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            homeActivity.startActivity(intent);
                            homeActivity.overridePendingTransition(0, 0);
                        } catch (ActivityNotFoundException unused2) {
                            // Adding 8 skips the length of "#Intent;". In the example above i is
                            // 22 and the text up to ";end;" is "package=x", which is appended to
                            // the market URL as it is; without ";end;" the rest of the URL is
                            // taken.
                            int i = indexOf + 8;
                            int endIndex = StringsKt.indexOf(url, ";end;", 0, false);
                            if (endIndex < 0) {
                                endIndex = url.length();
                            }
                            String substring2 = url.substring(i, endIndex);
                            Checks.checkNotNullExpressionValue(substring2, "substring(...)");
                            Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=".concat(substring2)));
                            intent2.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            homeActivity.startActivity(intent2);
                            homeActivity.overridePendingTransition(0, 0);
                        }
                        return true;
                    }
                } else {
                    if (webView != null) {
                        webView.loadUrl(url);
                    }
                    return true;
                }
            }
            // Matching is by substring anywhere in the URL, and this test runs before the others,
            // so any URL containing "pdf" in its host, path or query opens outside the app.
            if (url != null && StringsKt.indexOf(url, "pdf", 0, false) != -1) {
                Intent intent3 = new Intent("android.intent.action.VIEW", Uri.parse(url));
                intent3.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                homeActivity.startActivity(intent3);
                homeActivity.overridePendingTransition(0, 0);
                return true;
            } else if (url != null && StringsKt.indexOf(url, "mothparcall", 0, false) != -1) {
                ActivityHomeBinding binding = homeActivity.binding;
                if (binding == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                // URLs containing "mothparcall" are not loaded; the whole URL goes to the page's
                // callUrlpar function, and ScriptResultCallback kind 1 logs the result.
                binding.content.webView.evaluateJavascript("callUrlpar(" + JSONObject.quote(url) + ")", new ScriptResultCallback(1));
                return true;
            } else if (url != null && StringsKt.indexOf(url, "map.yahoo.co.jp", 0, false) != -1) {
                Intent intent4 = new Intent("android.intent.action.VIEW", Uri.parse(url));
                intent4.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                homeActivity.startActivity(intent4);
                homeActivity.overridePendingTransition(0, 0);
                return true;
            } else {
                // Any store details link is replaced by this app's own store page with
                // launch=true, and the intent is limited to the store app package.
                if (url != null && StringsKt.indexOf(url, "/store/apps/details", 0, false) != -1) {
                    Uri.Builder buildUpon = Uri.parse("https://play.google.com/store/apps/details").buildUpon();
                    buildUpon.appendQueryParameter("id", homeActivity.getResources().getString(R.string.app_package)).appendQueryParameter("launch", "true");
                    Intent intent5 = new Intent("android.intent.action.VIEW");
                    intent5.setData(buildUpon.build());
                    intent5.setPackage("com.android.vending");
                    intent5.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    homeActivity.startActivity(intent5);
                    homeActivity.overridePendingTransition(0, 0);
                    return true;
                }
                // Both outcomes of the domain check load the URL in the WebView, so every
                // remaining URL stays inside the app.
                String string = homeActivity.getResources().getString(R.string.mothapp_domain);
                Checks.checkNotNullExpressionValue(string, "getString(...)");
                if (StringsKt.indexOf(url, string, 0, false) != -1) {
                    if (webView != null) {
                        webView.loadUrl(url);
                    }
                } else if (webView != null) {
                    webView.loadUrl(url);
                }
                return true;
            }
        } catch (Throwable th) {
            // Anything thrown above, whether checked or not, reaches the WebView caller unchanged.
            throw rethrow(th);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
