// Stand-in for emoji2's anonymous load callback (obfuscated name; an anonymous class has no name to
// put back) that shuts the loading executor down when the load ends.
package androidx.emoji2.text;

import java.util.concurrent.ThreadPoolExecutor;

public class k_2 extends EmojiCompat.MetadataRepoLoaderCallback {
    private final EmojiCompat.MetadataRepoLoaderCallback callback;
    private final ThreadPoolExecutor executor;

    public k_2(EmojiCompat.MetadataRepoLoaderCallback callback, ThreadPoolExecutor executor) {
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
