package util;

/**
 * The file carries no APK Signature Scheme v2 signature, or is not an APK at all. A signature that
 * is present but does not verify is a SecurityException instead.
 */
public class ApkSignatureMissingException extends Exception {
    /**
     * The message carries the detail; there is no cause.
     */
    public ApkSignatureMissingException(String message) {
        super(message);
    }
}
