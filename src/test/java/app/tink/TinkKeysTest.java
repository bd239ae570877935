/*
 * Tests key-handling helpers. AesCmacKeyManager.create should accept a 32-byte key with a 16-byte
 * tag under BouncyCastle and refuse other sizes or a provider without AES-CMAC. Variant and
 * OutputPrefixType should map both ways, and the HMAC variant and hash tables should map both ways
 * too. TaggedDispatcher should hand ciphertext and associated data to its primitive in that order.
 */
package app.tink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import app.cronet.TaggedDispatcher;
import app.tink.keys.KeyTypeInfo;
import app.tink.proto.AesCmacKey;
import app.tink.proto.AesCmacKeyFormat;
import app.tink.proto.HashType;
import app.tink.proto.HmacHash;
import app.tink.proto.HmacVariant;
import app.tink.proto.OutputPrefixType;
import app.tink.proto.Variant;
import cipherdata.CipherInput;
import com.google.crypto.tink.internal.O_2;
import com.google.crypto.tink.internal.P_2;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Provider;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.junit.Test;

public class TinkKeysTest {
    /**
     * Builds a TINK-variant AES-CMAC format. keySize is the size the format claims and key is the
     * raw key bytes, so a test can make the two disagree.
     */
    private static AesCmacKeyFormat format(int keySize, int tagSize, byte[] key) {
        return new AesCmacKeyFormat(new AesCmacKey(keySize, tagSize, Variant.TINK), new KeyTypeInfo(key));
    }

    @Test
    public void aesCmacAcceptsValidFormatAndRefusesOthers() throws Exception {
        Provider bc = new BouncyCastleProvider();
        assertNotNull(AesCmacKeyManager.create(format(32, 16, new byte[32]), bc));
        GeneralSecurityException e = assertThrows(GeneralSecurityException.class,
                () -> AesCmacKeyManager.create(format(32, 16, new byte[32]), new Provider("Empty", "1", "x") { }));
        assertEquals("AES-CMAC not available.", e.getMessage());
        // Size 24 and tag size 9 are refused with GeneralSecurityException. An empty key array
        // with a claimed size of 16 fails with IllegalArgumentException instead.
        assertThrows(GeneralSecurityException.class, () -> AesCmacKeyManager.create(format(24, 16, new byte[24]), bc));
        assertThrows(GeneralSecurityException.class, () -> AesCmacKeyManager.create(format(16, 9, new byte[16]), bc));
        assertThrows(IllegalArgumentException.class, () -> AesCmacKeyManager.create(format(16, 16, new byte[0]), bc));
    }

    @Test
    public void variantsAndPrefixTypesMapBothWays() throws Exception {
        for (Variant v : Variant.values()) {
            // Round trip over every Variant value.
            assertEquals(v, TinkKeyRegistrations.fromOutputPrefixType(TinkKeyRegistrations.toOutputPrefixType(v)));
        }
        assertEquals(OutputPrefixType.LEGACY, TinkKeyRegistrations.toOutputPrefixType(Variant.LEGACY));
        assertEquals(Variant.CRUNCHY, TinkKeyRegistrations.fromOutputPrefixType(OutputPrefixType.CRUNCHY));
        GeneralSecurityException e = assertThrows(GeneralSecurityException.class,
                () -> TinkKeyRegistrations.fromOutputPrefixType(OutputPrefixType.UNKNOWN_PREFIX));
        // UNKNOWN_PREFIX has no Variant, so the error names it by its number.
        assertEquals("Unable to parse OutputPrefixType: 0", e.getMessage());
        // null fails differently in each direction: GeneralSecurityException going out,
        // NullPointerException coming back.
        assertThrows(GeneralSecurityException.class, () -> TinkKeyRegistrations.toOutputPrefixType(null));
        assertThrows(NullPointerException.class, () -> TinkKeyRegistrations.fromOutputPrefixType(null));
    }

    @Test
    public void hmacTablesMapEveryListedType() throws Exception {
        String[] names = {"RAW", "TINK", "LEGACY", "CRUNCHY"};
        for (String n : names) {
            // The four names are shared by HmacVariant and OutputPrefixType, so valueOf(n) pairs
            // them.
            assertEquals(HmacVariant.valueOf(n), HmacKeyRegistrations.hmacVariantParameters.fromProtoEnum(OutputPrefixType.valueOf(n)));
            assertEquals(OutputPrefixType.valueOf(n), HmacKeyRegistrations.hmacVariantParameters.toProtoEnum(HmacVariant.valueOf(n)));
        }
        for (HmacHash h : HmacHash.values()) {
            // Every HmacHash has a HashType of the same name; the loop checks both directions.
            assertEquals(h, HmacKeyRegistrations.hmacHashParameters.fromProtoEnum(HashType.valueOf(h.name())));
            assertEquals(HashType.valueOf(h.name()), HmacKeyRegistrations.hmacHashParameters.toProtoEnum(h));
        }
        // The UNKNOWN values have no counterpart and are refused.
        assertThrows(GeneralSecurityException.class, () -> HmacKeyRegistrations.hmacHashParameters.fromProtoEnum(HashType.UNKNOWN_HASH));
        assertThrows(GeneralSecurityException.class,
                () -> HmacKeyRegistrations.hmacVariantParameters.fromProtoEnum(OutputPrefixType.UNKNOWN_PREFIX));
    }

    @Test
    public void decryptPassesCiphertextAndAssociatedData() throws Exception {
        // The lambda joins its two byte arrays as text with "|", so the result shows which
        // argument got which bytes.
        O_2 primitive = (ciphertext, ad) -> new String(ciphertext, StandardCharsets.UTF_8) + "|" + new String(ad, StandardCharsets.UTF_8);
        TaggedDispatcher dispatcher = new TaggedDispatcher(0, primitive, new P_2("ad".getBytes(StandardCharsets.UTF_8)));
        // "ct" comes from the CipherInput and "ad" from the bytes passed to P_2, in that order.
        assertEquals("ct|ad", dispatcher.decrypt(new CipherInput("ct".getBytes(StandardCharsets.UTF_8))));
    }
}
