package app.tink;

import com.google.crypto.tink.internal.E_2;
import com.google.crypto.tink.internal.G;
import com.google.crypto.tink.internal.S_2;
import com.google.crypto.tink.internal.Y_2;
import com.google.crypto.tink.internal.h;
import com.google.crypto.tink.internal.l_2;
import com.google.crypto.tink.internal.n_2;

import app.tink.keys.KeyTypeInfo;
import app.tink.proto.HashType;
import app.tink.proto.HmacHash;
import app.tink.proto.HmacKey;
import app.tink.proto.HmacKeyFormat;
import app.tink.proto.HmacVariant;
import app.tink.proto.OutputPrefixType;

/**
 * Static registrations for the HMAC key type, including the prefix and hash lookup tables.
 */
public abstract class HmacKeyRegistrations {
    public static final S_2
            hmacHashParameters;

    public static final G
            hmacKeyPrimitive;

    public static final S_2
            hmacVariantParameters;

    @SuppressWarnings("Immutable")
    public static final E_2 hmacKeySerializer;


    @SuppressWarnings("Immutable")
    public static final n_2 hmacKeyProtoSerializer;
    @SuppressWarnings("Immutable")
    public static final l_2
            hmacKeyRegistrar;

    static {
        KeyTypeInfo typeUrlBytes = Y_2.c("type.googleapis.com/google.crypto.tink.HmacKey");
        // Each prefix type must be added exactly once; a prefix type left out here has no HMAC
        // variant to convert to.
        h variants = S_2.f();
        variants.a(OutputPrefixType.RAW, HmacVariant.RAW);
        variants.a(OutputPrefixType.TINK, HmacVariant.TINK);
        variants.a(OutputPrefixType.LEGACY, HmacVariant.LEGACY);
        variants.a(OutputPrefixType.CRUNCHY, HmacVariant.CRUNCHY);
        hmacVariantParameters = variants.b();
        // Only these five hash types are mapped; any other HashType has no HMAC equivalent in this
        // table.
        h hashes = S_2.f();
        hashes.a(HashType.SHA1, HmacHash.SHA1);
        hashes.a(HashType.SHA224, HmacHash.SHA224);
        hashes.a(HashType.SHA256, HmacHash.SHA256);
        hashes.a(HashType.SHA384, HmacHash.SHA384);
        hashes.a(HashType.SHA512, HmacHash.SHA512);
        hmacHashParameters = hashes.b();
        // Each factory index selects a different role, so indices 2 to 5 must not be swapped.
        hmacKeyPrimitive = new G(HmacKey.class, new KeyParamsFactory(2));
        hmacKeySerializer = new E_2(typeUrlBytes, new KeyParamsFactory(3));
        hmacKeyProtoSerializer = new n_2(HmacKeyFormat.class, new KeyParamsFactory(4));
        hmacKeyRegistrar = new l_2(typeUrlBytes, new KeyParamsFactory(5));
    }
}
