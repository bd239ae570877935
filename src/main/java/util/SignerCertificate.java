/*
 * Wraps a decoded X.509 certificate together with a separate byte array. getEncoded answers from
 * the array, and every other overridden method forwards to the wrapped certificate unchanged. The
 * standard Certificate equals and hashCode compare and hash the output of getEncoded, so two
 * instances compare by the kept bytes rather than by their decoded fields. Both parts are supplied
 * once, at construction.
 */
package util;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Principal;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.Set;

/**
 * A signer's certificate that keeps the exact bytes the APK carried: getEncoded returns them even
 * where re-encoding the decoded certificate would differ. Everything else is the decoded one's.
 */
public class SignerCertificate extends X509Certificate {
    /**
     * The decoded certificate that answers every query except getEncoded, including the signature,
     * the TBS bytes and the public key.
     */
    private final X509Certificate cert;
    /**
     * Stored as passed, without a copy, so a caller that later changes the array also changes what
     * getEncoded returns.
     */
    private final byte[] encoded;

    public SignerCertificate(X509Certificate cert, byte[] encoded) {
        this.cert = cert;
        this.encoded = encoded;
    }

    @Override
    public byte[] getEncoded() {
        // Clones on each call, so a caller that changes the returned array cannot alter the stored
        // bytes or later results.
        return encoded.clone();
    }

    @Override
    public void checkValidity() throws CertificateExpiredException, CertificateNotYetValidException {
        // Checks the current time against the wrapped certificate's validity window; the kept
        // bytes play no part in this.
        cert.checkValidity();
    }

    @Override
    public void checkValidity(Date date) throws CertificateExpiredException, CertificateNotYetValidException {
        cert.checkValidity(date);
    }

    @Override
    public int getVersion() {
        return cert.getVersion();
    }

    @Override
    public BigInteger getSerialNumber() {
        return cert.getSerialNumber();
    }

    @Override
    public Principal getIssuerDN() {
        return cert.getIssuerDN();
    }

    @Override
    public Principal getSubjectDN() {
        return cert.getSubjectDN();
    }

    @Override
    public Date getNotBefore() {
        return cert.getNotBefore();
    }

    @Override
    public Date getNotAfter() {
        return cert.getNotAfter();
    }

    @Override
    public byte[] getTBSCertificate() throws java.security.cert.CertificateEncodingException {
        return cert.getTBSCertificate();
    }

    @Override
    public byte[] getSignature() {
        return cert.getSignature();
    }

    @Override
    public String getSigAlgName() {
        return cert.getSigAlgName();
    }

    @Override
    public String getSigAlgOID() {
        return cert.getSigAlgOID();
    }

    @Override
    public byte[] getSigAlgParams() {
        return cert.getSigAlgParams();
    }

    @Override
    public boolean[] getIssuerUniqueID() {
        return cert.getIssuerUniqueID();
    }

    @Override
    public boolean[] getSubjectUniqueID() {
        return cert.getSubjectUniqueID();
    }

    @Override
    public boolean[] getKeyUsage() {
        return cert.getKeyUsage();
    }

    @Override
    public int getBasicConstraints() {
        return cert.getBasicConstraints();
    }

    /**
     * Verification runs on the wrapped certificate's own signature and TBS data, so the check
     * covers the decoded fields and not the kept byte array.
     */
    @Override
    public void verify(PublicKey key) throws CertificateException, NoSuchAlgorithmException, InvalidKeyException, NoSuchProviderException, SignatureException {
        cert.verify(key);
    }

    @Override
    public void verify(PublicKey key, String sigProvider) throws CertificateException, NoSuchAlgorithmException, InvalidKeyException, NoSuchProviderException, SignatureException {
        cert.verify(key, sigProvider);
    }

    @Override
    public String toString() {
        // The text comes from the decoded certificate, so it describes those fields rather than
        // the kept bytes.
        return cert.toString();
    }

    @Override
    public PublicKey getPublicKey() {
        return cert.getPublicKey();
    }

    @Override
    public boolean hasUnsupportedCriticalExtension() {
        return cert.hasUnsupportedCriticalExtension();
    }

    @Override
    public Set<String> getCriticalExtensionOIDs() {
        return cert.getCriticalExtensionOIDs();
    }

    @Override
    public Set<String> getNonCriticalExtensionOIDs() {
        return cert.getNonCriticalExtensionOIDs();
    }

    @Override
    public byte[] getExtensionValue(String oid) {
        return cert.getExtensionValue(oid);
    }
}
