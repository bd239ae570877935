// Stand-in for the TikTok Business SDK entry point (not served): initialization answers success
// when both app ids are given, else failure.
package com.tiktok;

import android.content.Context;

public final class TikTokBusinessSdk {
    private TikTokBusinessSdk() {
    }

    public static void initializeSdk(TTConfig config, TTInitCallback callback) {
        if (config.appId == null || config.appId.isEmpty() || config.ttAppId == null || config.ttAppId.isEmpty()) {
            callback.fail(1, "app id missing");
        } else {
            callback.success();
        }
    }

    /** Event tracking has nowhere to report to here. */
    public static void startTrack() {
    }

    public static final class TTConfig {
        final Context context;
        final String accessToken;
        String appId;
        String ttAppId;

        public TTConfig(Context context, String accessToken) {
            this.context = context;
            this.accessToken = accessToken;
        }

        public TTConfig setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public TTConfig setTTAppId(String ttAppId) {
            this.ttAppId = ttAppId;
            return this;
        }
    }

    public interface TTInitCallback {
        void success();

        void fail(int code, String msg);
    }
}
