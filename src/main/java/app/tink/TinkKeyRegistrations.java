/*
 * Converts between the proto output prefix type and the AES-CMAC parameter variant, and builds
 * once at class load the objects registered for keys of the type URL
 * type.googleapis.com/google.crypto.tink.AesCmacKey. The two conversion methods map the same four
 * named cases in opposite directions, and any other value throws GeneralSecurityException, so
 * callers must handle that for unknown input.
 */
package app.tink;

import com.google.crypto.tink.internal.E_2;
import com.google.crypto.tink.internal.G;
import com.google.crypto.tink.internal.Y_2;
import com.google.crypto.tink.internal.l_2;
import com.google.crypto.tink.internal.n_2;

import java.security.GeneralSecurityException;

import app.proto.ParserFactory;
import app.tink.keys.KeyTypeInfo;
import app.tink.proto.AesCmacKey;
import app.tink.proto.AesCmacKeyFormat;
import app.tink.proto.OutputPrefixType;
import app.tink.proto.Variant;

public abstract class TinkKeyRegistrations {

    public static OutputPrefixType toOutputPrefixType(final Variant variant)
            throws GeneralSecurityException {
        // equals is called on each constant, so a null variant fails every test and reaches the
        // exception, whose message then shows "null".
        if (Variant.TINK.equals(variant)) {
            return OutputPrefixType.TINK;
        }
        if (Variant.CRUNCHY.equals(variant)) {
            return OutputPrefixType.CRUNCHY;
        }
        if (Variant.RAW.equals(variant)) {
            return OutputPrefixType.RAW;
        }
        if (Variant.LEGACY.equals(variant)) {
            return OutputPrefixType.LEGACY;
        }
        throw new GeneralSecurityException("Unable to serialize variant: " + variant);
    }

    /**
     * A null argument fails with NullPointerException at ordinal() before the switch is reached.
     */
    public static Variant fromOutputPrefixType(final OutputPrefixType outputPrefixType)
            throws GeneralSecurityException {
        // Switches on the declaration order of the prefix types.
        switch (outputPrefixType.ordinal()) {
            case 1:
                return Variant.TINK;
            case 2:
                return Variant.LEGACY;
            case 3:
                return Variant.RAW;
            case 4:
                return Variant.CRUNCHY;
            // Ordinal 0 and any ordinal above 4 land here, and the message reports the proto
            // number rather than the ordinal.
            default:
                throw new GeneralSecurityException(
                        "Unable to parse OutputPrefixType: " + outputPrefixType.getNumber());
        }
    }
    public static final G
            aesCmacPrimitiveWrapper;

    @SuppressWarnings("Immutable")
    public static final E_2 aesCmacKeyProtoSerializer;


    @SuppressWarnings("Immutable")
    public static final n_2 aesCmacKeyTypeSerializer;
    @SuppressWarnings("Immutable")
    public static final l_2 aesCmacKeyRegistrar;

    static {
        // The type URL is built once and shared by the two registrations that take it.
        KeyTypeInfo typeUrlBytes = Y_2.c("type.googleapis.com/google.crypto.tink.AesCmacKey");
        aesCmacPrimitiveWrapper = new G(AesCmacKey.class, new ParserFactory(28));
        aesCmacKeyProtoSerializer = new E_2(typeUrlBytes, new ParserFactory(29));
        // KeyParamsFactory numbers 0 and 1 are used here, while HmacKeyRegistrations uses 2 to 5,
        // so the two classes do not share a number.
        aesCmacKeyTypeSerializer = new n_2(AesCmacKeyFormat.class, new KeyParamsFactory(0));
        aesCmacKeyRegistrar = new l_2(typeUrlBytes, new KeyParamsFactory(1));
    }
}
