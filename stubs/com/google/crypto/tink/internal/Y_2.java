// Stand-in for an obfuscated Tink-internal helper (not in the served tink): type URL to bytes.
package com.google.crypto.tink.internal;

import app.tink.keys.KeyTypeInfo;

public final class Y_2 {
    private Y_2() {
    }

    /** The type URL's bytes; a character outside printable ASCII is refused. */
    public static KeyTypeInfo c(String typeUrl) {
        return new KeyTypeInfo(Util.toBytesFromPrintableAscii(typeUrl).toByteArray());
    }
}
