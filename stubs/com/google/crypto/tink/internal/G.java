// Stand-in for an obfuscated Tink-internal parameters serializer (not in the served tink).
package com.google.crypto.tink.internal;

public final class G {
    public final Class<?> parametersClass;
    public final Object function;

    public G(Class<?> parametersClass, Object function) {
        this.parametersClass = parametersClass;
        this.function = function;
    }
}
