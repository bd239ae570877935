/*
 * Callback that AppOpenAdManager.showAd invokes when no fresh app open ad is available.
 */
package app.ads;

public interface AdNotReadyCallback {
     void onAdNotReady();
}
