// Stand-in for an obfuscated Tink-internal key serializer (not in the served tink).
package com.google.crypto.tink.internal;

import app.tink.KeyParamsFactory;

public final class n_2 {
    public final Class<?> keyClass;
    public final KeyParamsFactory function;

    public n_2(Class<?> keyClass, KeyParamsFactory function) {
        this.keyClass = keyClass;
        this.function = function;
    }
}
