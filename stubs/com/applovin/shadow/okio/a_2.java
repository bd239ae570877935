// Stand-in for an R8 API outline merged into AppLovin's shaded okio (not served): builds the
// platform notification channel.
package com.applovin.shadow.okio;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class a_2 {
    private a_2() {
    }

    public static NotificationChannel f(String id, String name) {
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
    }
}
