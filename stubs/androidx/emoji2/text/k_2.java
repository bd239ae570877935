// Stand-in for emoji2's obfuscated load callback that shuts the loading executor down when the load ends.
package androidx.emoji2.text;

import java.util.concurrent.ThreadPoolExecutor;

import loading.LoadCallback;

public class k_2 extends LoadCallback {
    private final LoadCallback callback;
    private final ThreadPoolExecutor executor;

    public k_2(LoadCallback callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public void onFailed(Throwable throwable) {
        try {
            callback.onFailed(throwable);
        } finally {
            executor.shutdown();
        }
    }
}
