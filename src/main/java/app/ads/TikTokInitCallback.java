/*
 * Receives the TikTok SDK's init result for a splash activity: success sets its sdkInitialized
 * flag, while failure only logs the message and code and leaves the flag as it was.
 */
package app.ads;

import android.util.Log;

import com.tiktok.TikTokBusinessSdk;

import kr.velvivan.webview.SplashActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TikTokInitCallback implements TikTokBusinessSdk.TTInitCallback {

    public final SplashActivity activity;

    public TikTokInitCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void fail(int code, String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        Log.e("TikTokSDK", "초기화 실패: " + msg + " (code: " + code + ")");
    }

    @Override
    public final void success() {
        this.activity.sdkInitialized = true;
        Log.d("TikTokSDK", "초기화 성공");
    }
}
