// Stand-in for an obfuscated Tink-internal enum-converter builder (not in the served tink): called
// members only.
package com.google.crypto.tink.internal;

import java.util.HashMap;
import java.util.Map;

public final class h {
    private final Map<Object, Object> toApp = new HashMap<>();
    private final Map<Object, Object> toProto = new HashMap<>();

    /** Records the pair both ways; a value already mapped is refused. */
    public void a(Object protoEnum, Object appEnum) {
        if (toApp.containsKey(protoEnum) || toProto.containsKey(appEnum)) {
            throw new IllegalArgumentException("Duplicate mapping: " + protoEnum + " / " + appEnum);
        }
        toApp.put(protoEnum, appEnum);
        toProto.put(appEnum, protoEnum);
    }

    public S_2 b() {
        return new S_2(0, new HashMap<>(toApp), new HashMap<>(toProto), false);
    }
}
