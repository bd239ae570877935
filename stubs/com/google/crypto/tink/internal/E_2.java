// Stand-in for an obfuscated Tink-internal parameters parser (not in the served tink).
package com.google.crypto.tink.internal;

import app.tink.keys.KeyTypeInfo;

public final class E_2 {
    public final KeyTypeInfo typeUrl;
    public final Object function;

    public E_2(KeyTypeInfo typeUrl, Object function) {
        this.typeUrl = typeUrl;
        this.function = function;
    }
}
