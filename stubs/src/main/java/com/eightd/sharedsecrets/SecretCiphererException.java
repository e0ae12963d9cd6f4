// Stand-in for the bike system maker's own secret-encryption library (not available here).
package com.eightd.sharedsecrets;

public class SecretCiphererException extends Exception {
    public SecretCiphererException(String message) {
        super(message);
    }
}
