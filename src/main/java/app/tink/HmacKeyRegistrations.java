/*
 * Builds, once at class load, the fixed tables and registration objects for HMAC keys of the type
 * URL type.googleapis.com/google.crypto.tink.HmacKey. Two converters map the public enums to the
 * proto enums: output prefix types to HMAC variants, and hash types to HMAC hashes. Four further
 * fields pair the key class, the type URL or the key format class with KeyParamsFactory instances
 * numbered 2 to 5.
 */
package app.tink;

import com.google.crypto.tink.internal.E_2;
import com.google.crypto.tink.internal.EnumTypeProtoConverter;
import com.google.crypto.tink.internal.G;
import com.google.crypto.tink.internal.Y_2;
import com.google.crypto.tink.internal.l_2;
import com.google.crypto.tink.internal.n_2;

import app.tink.keys.KeyTypeInfo;
import app.tink.proto.HashType;
import app.tink.proto.HmacHash;
import app.tink.proto.HmacKey;
import app.tink.proto.HmacKeyFormat;
import app.tink.proto.HmacVariant;
import app.tink.proto.OutputPrefixType;

public abstract class HmacKeyRegistrations {
    public static final EnumTypeProtoConverter<HashType, HmacHash>
            hmacHashParameters;

    public static final G
            hmacKeyPrimitive;

    public static final EnumTypeProtoConverter<OutputPrefixType, HmacVariant>
            hmacVariantParameters;

    @SuppressWarnings("Immutable")
    public static final E_2 hmacKeySerializer;


    @SuppressWarnings("Immutable")
    public static final n_2 hmacKeyProtoSerializer;
    @SuppressWarnings("Immutable")
    public static final l_2
            hmacKeyRegistrar;

    static {
        // The type URL is converted once and shared by the two objects that take it.
        KeyTypeInfo typeUrlBytes = Y_2.c("type.googleapis.com/google.crypto.tink.HmacKey");
        EnumTypeProtoConverter.Builder<OutputPrefixType, HmacVariant> variants = EnumTypeProtoConverter.builder();
        // The four prefix types map one to one onto the four variants of the same name.
        variants.add(OutputPrefixType.RAW, HmacVariant.RAW);
        variants.add(OutputPrefixType.TINK, HmacVariant.TINK);
        variants.add(OutputPrefixType.LEGACY, HmacVariant.LEGACY);
        variants.add(OutputPrefixType.CRUNCHY, HmacVariant.CRUNCHY);
        hmacVariantParameters = variants.build();
        EnumTypeProtoConverter.Builder<HashType, HmacHash> hashes = EnumTypeProtoConverter.builder();
        // Five hash types are mapped, SHA1 through SHA512, and no other hash type is added.
        hashes.add(HashType.SHA1, HmacHash.SHA1);
        hashes.add(HashType.SHA224, HmacHash.SHA224);
        hashes.add(HashType.SHA256, HmacHash.SHA256);
        hashes.add(HashType.SHA384, HmacHash.SHA384);
        hashes.add(HashType.SHA512, HmacHash.SHA512);
        hmacHashParameters = hashes.build();
        hmacKeyPrimitive = new G(HmacKey.class, new KeyParamsFactory(2));
        hmacKeySerializer = new E_2(typeUrlBytes, new KeyParamsFactory(3));
        hmacKeyProtoSerializer = new n_2(HmacKeyFormat.class, new KeyParamsFactory(4));
        hmacKeyRegistrar = new l_2(typeUrlBytes, new KeyParamsFactory(5));
    }
}
