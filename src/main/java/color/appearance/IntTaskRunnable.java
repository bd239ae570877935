/*
 * Defers one call that takes an int: the constructor stores a kind, a target and an int, and run
 * later casts the target to the type its kind selects and passes the int to it. Kinds 0 to 5 each
 * pick one receiver, and any other kind takes the default branch. A target of the wrong type for
 * its kind fails with ClassCastException only when run executes.
 */
package color.appearance;

import app.cronet.StatusListener;

import ads_mobile_sdk.o93;

import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer;
import com.tiktok.appevents.TTAppEventLogger;

// Runs one of several deferred actions, chosen by kind, on a target with an int value.
public final class IntTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final int value;

    /**
     * The int value is the first argument, ahead of kind and target.
     */
    public IntTaskRunnable(int value, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        Object target = this.target;
        int value = this.value;
        switch (this.kind) {
            case 0:
                ((ColorAdaptation) target).applyStyle(value);
                return;
            case 1:
                ((StatusListener) target).onStatus(value);
                return;
            case 2:
                ((o93) target).a(value);
                return;
            case 3:
                com.applovin.impl.adview.a_2.q((com.applovin.impl.adview.a_2) target, value);
                return;
            case 4:
                com.applovin.impl.sdk.j_2.b((com.applovin.impl.sdk.j_2.a_2) target, value);
                return;
            case 5:
                MaxAdPlacer.a((MaxAdPlacer) target, value);
                return;
            default:
                TTAppEventLogger.d((TTAppEventLogger) target, value);
                return;
        }
    }
}
