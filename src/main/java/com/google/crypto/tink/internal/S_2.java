// The app's obfuscated multi-role class, under the tink package it names: as Tink's enum converter
// (kind 0, built by h), as the home screen's content binding (b = bottom banner container, c = the
// WebView) and, kind 23, as the splash interstitial's load callback.
package com.google.crypto.tink.internal;

import adapi.AdError;
import android.app.Activity;
import app.ads.AdLoadRunnable;
import app.adload.AdLoadCallback;
import java.security.GeneralSecurityException;
import java.util.Map;
import kotlin.jvm.internal.Ref;
import kr.velvivan.webview.SplashActivity;

public final class S_2 implements AdLoadCallback<Object> {
    public final int a;
    public final Object b;
    public final Object c;
    public final boolean d;

    public S_2(int kind, Object b, Object c, boolean d) {
        this.a = kind;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    public static h f() {
        return new h();
    }

    /** Converter role: the app value recorded for a proto value. */
    public Object toApp(Object protoEnum) throws GeneralSecurityException {
        return lookup((Map<?, ?>) b, protoEnum);
    }

    /** Converter role: the proto value recorded for an app value. */
    public Object toProto(Object appEnum) throws GeneralSecurityException {
        return lookup((Map<?, ?>) c, appEnum);
    }

    private static Object lookup(Map<?, ?> map, Object key) throws GeneralSecurityException {
        Object value = map.get(key);
        if (value == null) {
            throw new GeneralSecurityException("Unable to convert object enum: " + key);
        }
        return value;
    }

    @Override
    public void onAdLoaded(Object ad) {
        Activity activity = (Activity) b;
        activity.runOnUiThread(new AdLoadRunnable(activity, ad, c, 0));
    }

    @Override
    public void onAdFailedToLoad(AdError error) {
        Activity activity = (Activity) b;
        activity.runOnUiThread(new AdLoadRunnable((SplashActivity) activity, (Ref.ObjectRef) c, error));
    }
}
