// Stand-in for emoji2's EmojiCompat (androidx.emoji2 is not served): the config, metadata loader
// and loader callback types that the background loader uses.
package androidx.emoji2.text;

public class EmojiCompat {
    public abstract static class Config {
        public final MetadataRepoLoader mMetadataLoader;

        protected Config(MetadataRepoLoader metadataLoader) {
            this.mMetadataLoader = metadataLoader;
        }
    }

    public interface MetadataRepoLoader {
        void load(MetadataRepoLoaderCallback loaderCallback);
    }

    /** Hears how a background metadata load ended. */
    public abstract static class MetadataRepoLoaderCallback {
        public abstract void onFailed(Throwable throwable);
    }
}
