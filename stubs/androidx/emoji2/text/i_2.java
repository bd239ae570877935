// Stand-in for emoji2's obfuscated EmojiCompat.MetadataRepoLoader.
package androidx.emoji2.text;

public abstract class i_2 {
    public abstract void a(k_2 callback);
}
