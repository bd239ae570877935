// Stand-in for an AppLovin SDK type (not served).
package com.applovin.impl.sdk.nativeAd;

public final class AppLovinNativeAdImpl {
}
