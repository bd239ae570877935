/*
 * Builds real APKs once per class with the keytool and apksigner commands, then checks
 * ApkSignatureVerifier against them. signApks generates three keys into one shared PKCS12 store
 * and zips a single text entry. It signs that zip twice: once with the rsa and ec keys as two
 * signers, and once with the dsa key alone. The tests only read the static files this setup
 * leaves. changed flips one bit in a copy, so the shared APKs stay intact for the other test.
 */
package util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** APKs signed by Debian's apksigner with keys made by keytool, all generated here. */
public class ApkSignatureVerifierTest {
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Set once by signApks and only read afterwards; zip is the unsigned input that both signed
     * APKs are made from.
     */
    private static File zip;
    private static File rsaEc;
    private static File dsa;
    private static String keyStore;

    /**
     * Runs an external command and fails, with its merged output as the message, when the exit
     * code is not zero. The output is read to the end before waitFor, so a command that writes a
     * lot cannot stall on a full pipe.
     */
    private static void run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(output, 0, process.waitFor());
    }

    /**
     * Adds a key pair under alias to the shared store, with subject CN=alias and a validity of 2
     * days. algorithm holds the keytool options for the key type and size, appended as given;
     * keyStore must already be set.
     */
    private static void key(String alias, String... algorithm) throws Exception {
        List<String> command = new ArrayList<>(Arrays.asList("keytool", "-genkeypair", "-keystore", keyStore, "-storetype", "PKCS12",
                "-storepass", "secret", "-alias", alias, "-dname", "CN=" + alias, "-validity", "2"));
        command.addAll(Arrays.asList(algorithm));
        run(command.toArray(new String[0]));
    }

    /**
     * Signs zip with scheme v2 only, since v1, v3 and v4 are turned off, and writes the result to
     * name in the temporary folder. Each alias after the first is preceded by --next-signer, so
     * the aliases become separate signers in the given order.
     */
    private static File sign(String name, String... aliases) throws Exception {
        File out = new File(tmp.getRoot(), name);
        List<String> command = new ArrayList<>(Arrays.asList("apksigner", "sign", "--min-sdk-version", "24", "--v1-signing-enabled", "false",
                "--v3-signing-enabled", "false", "--v4-signing-enabled", "false", "--out", out.getPath()));
        for (int i = 0; i < aliases.length; i++) {
            if (i > 0) {
                command.add("--next-signer");
            }
            command.addAll(Arrays.asList("--ks", keyStore, "--ks-pass", "pass:secret", "--ks-key-alias", aliases[i]));
        }
        command.add(zip.getPath());
        run(command.toArray(new String[0]));
        return out;
    }

    @BeforeClass
    public static void signApks() throws Exception {
        // keyStore must be set before key runs, and zip must exist before sign is called.
        keyStore = new File(tmp.getRoot(), "keys.p12").getPath();
        key("rsa", "-keyalg", "RSA", "-keysize", "2048");
        key("ec", "-keyalg", "EC", "-groupname", "secp384r1");
        key("dsa", "-keyalg", "DSA", "-keysize", "2048");
        zip = tmp.newFile("in.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("a.txt"));
            out.write("hello apk".getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        rsaEc = sign("rsa-ec.apk", "rsa", "ec");
        dsa = sign("dsa.apk", "dsa");
    }

    private static File changed(File apk, int index) throws Exception {
        byte[] bytes = Files.readAllBytes(apk.toPath());
        // Flips the lowest bit of one byte and writes the result to a fresh temp file, leaving apk
        // unchanged.
        bytes[index] ^= 1;
        File out = tmp.newFile();
        Files.write(out.toPath(), bytes);
        return out;
    }

    @Test
    public void verifyApkAtPathReturnsEachSignersChain() throws Exception {
        X509Certificate[][] chains = ApkSignatureVerifier.verifyApkAtPath(rsaEc.getPath());
        // Chains come back in signer order: index 0 is rsa and index 1 is ec, as they were passed
        // to sign.
        assertEquals(2, chains.length);
        assertEquals("CN=rsa", chains[0][0].getSubjectX500Principal().getName());
        assertEquals("CN=ec", chains[1][0].getSubjectX500Principal().getName());
        // verifyApk reads from an open file instead of a path; dsa.apk has a single signer.
        try (RandomAccessFile file = new RandomAccessFile(dsa, "r")) {
            assertEquals("CN=dsa", ApkSignatureVerifier.verifyApk(file)[0][0].getSubjectX500Principal().getName());
        }
    }

    @Test
    public void refusesUnsignedChangedAndDamagedApks() throws Exception {
        Exception e = assertThrows(ApkSignatureMissingException.class, () -> ApkSignatureVerifier.verifyApkAtPath(zip.getPath()));
        // An unsigned zip is refused as having no signature, not as a failed verification.
        assertEquals("No APK Signing Block before ZIP Central Directory", e.getMessage());
        // Byte 35 is the first data byte of a.txt, after the 30-byte header and the name.
        e = assertThrows(SecurityException.class, () -> ApkSignatureVerifier.verifyApkAtPath(changed(rsaEc, 35).getPath()));
        assertEquals("SHA-256 digest of contents did not verify", e.getMessage());
        // The RSA public key field follows signer 1's signature, whose last byte is then damaged.
        byte[] bytes = Files.readAllBytes(rsaEc.toPath());
        byte[] key = ApkSignatureVerifier.verifyApkAtPath(rsaEc.getPath())[0][0].getPublicKey().getEncoded();
        // ISO-8859-1 maps each byte to one char, so the string index is the byte offset. The last
        // match is the public key field that ends the signer, after any copy inside the
        // certificate.
        int keyAt = new String(bytes, StandardCharsets.ISO_8859_1).lastIndexOf(new String(key, StandardCharsets.ISO_8859_1));
        // keyAt - 4 is the start of the key's 4-byte length prefix, so keyAt - 5 is the last byte
        // of the signature.
        e = assertThrows(SecurityException.class, () -> ApkSignatureVerifier.verifyApkAtPath(changed(rsaEc, keyAt - 5).getPath()));
        assertEquals("Failed to parse/verify signer #1 block", e.getMessage());
        // The signer failure is wrapped, and its cause names the RSA signature check that failed.
        assertEquals("SHA256withRSA signature did not verify", e.getCause().getMessage());
    }
}
