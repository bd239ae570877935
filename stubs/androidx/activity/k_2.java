// Stand-in for an obfuscated host class (not served): b says whether the default user agent is wanted.
package androidx.activity;

public class k_2 {
    public boolean b;
}
