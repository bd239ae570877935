// Stand-in for an obfuscated Tink-internal holder of associated data (not in the served tink).
package com.google.crypto.tink.internal;

public final class P_2 {
    private final byte[] associatedData;

    public P_2(byte[] associatedData) {
        this.associatedData = associatedData;
    }

    public byte[] a() {
        return associatedData;
    }
}
