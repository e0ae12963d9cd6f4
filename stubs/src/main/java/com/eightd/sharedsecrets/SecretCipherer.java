// Stand-in for the bike system maker's own secret-encryption library (not available here): it
// encrypts card data with the JDK's RSA (OAEP) under the public key the bike system publishes as a
// URI "rsa:<base64 X.509 key>", giving "rsa:<base64 cipher text>" for the bike system to decrypt.
package com.eightd.sharedsecrets;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import javax.crypto.Cipher;

public class SecretCipherer {
    public static final String TRANSFORMATION = "RSA/ECB/OAEPWithSHA-256AndMGF1Padding";

    private final PublicKey key;

    public SecretCipherer(URI publicKey) throws SecretCiphererException {
        try {
            if (!"rsa".equals(publicKey.getScheme())) throw new SecretCiphererException("Not an RSA key: " + publicKey);
            byte[] encoded = Base64.getDecoder().decode(publicKey.getSchemeSpecificPart());
            key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new SecretCiphererException(e.getMessage());
        }
    }

    public URI encrypt(String data) throws SecretCiphererException {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] sealed = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
            return URI.create("rsa:" + Base64.getEncoder().encodeToString(sealed));
        } catch (GeneralSecurityException e) {
            throw new SecretCiphererException(e.getMessage());
        }
    }
}
