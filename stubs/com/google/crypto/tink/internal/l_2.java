// Stand-in for an obfuscated Tink-internal key parser (not in the served tink).
package com.google.crypto.tink.internal;

import app.tink.KeyParamsFactory;
import app.tink.keys.KeyTypeInfo;

public final class l_2 {
    public final KeyTypeInfo typeUrl;
    public final KeyParamsFactory function;

    public l_2(KeyTypeInfo typeUrl, KeyParamsFactory function) {
        this.typeUrl = typeUrl;
        this.function = function;
    }
}
