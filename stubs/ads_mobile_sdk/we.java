// Stand-in for the ads SDK's load job (obfuscated ads_mobile_sdk name; the SDK is not served): a
// load task and the callback that gets its result.
package ads_mobile_sdk;

import app.adload.AdLoadCallback;

public final class we {
    public final gd2 task;
    public final AdLoadCallback callback;

    public we(gd2 task, AdLoadCallback callback, Object extra) {
        this.task = task;
        this.callback = callback;
    }
}
