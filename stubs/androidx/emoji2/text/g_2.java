// Stand-in for emoji2's obfuscated EmojiCompat.Config; b is its metadata loader.
package androidx.emoji2.text;

public class g_2 {
    public final Object b;

    public g_2(i_2 metadataLoader) {
        this.b = metadataLoader;
    }
}
