package tasks;

import adapi.AdRequestConfig;
import adapi.ConfigOption;
import adapi.ContentRating;

import adconfig.AdConfig;

import adinit.InitConfig;

import android.content.Context;
import android.os.Bundle;

import app.ads.EmptyAdListener;

import java.util.ArrayList;
import java.util.Arrays;

import kr.velvivan.webview.R;

/**
 * Background task of the application; kind 25 starts the ads SDK with the application context,
 * as the splash screen does with its own.
 */
public final class TaskRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public TaskRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Every other kind does nothing.
        if (kind == 25) {
            // For kind 25 the target must be a Context, or the cast throws.
            Context context = (Context) target;
            String appId = context.getString(R.string.ad_ump_id);
            AdRequestConfig config = new AdRequestConfig(ContentRating.MAX_AD_CONTENT_RATING_UNSPECIFIED,
                    new ArrayList(Arrays.asList("YOUR_TEST_DEVICE_ID")), ConfigOption.DEFAULT);
            AdConfig.initialize(context, new InitConfig(appId, config, new Bundle()), new EmptyAdListener());
        }
    }
}
