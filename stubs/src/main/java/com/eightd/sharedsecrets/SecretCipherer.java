// Stand-in for the bike system maker's own secret-encryption library (not available here). It
// encrypts nothing: every encrypt call throws SecretCiphererException, which callers already handle.
package com.eightd.sharedsecrets;

import java.net.URI;

public class SecretCipherer {
    public SecretCipherer(URI publicKey) {
    }

    public URI encrypt(String data) throws SecretCiphererException {
        throw new SecretCiphererException("Encryption is not available");
    }
}
