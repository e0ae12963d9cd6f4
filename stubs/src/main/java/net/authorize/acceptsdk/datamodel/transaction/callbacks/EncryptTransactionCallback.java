// Stand-in for the Authorize.Net Accept SDK result callback (the SDK is not served here).
package net.authorize.acceptsdk.datamodel.transaction.callbacks;

import net.authorize.acceptsdk.datamodel.transaction.response.EncryptTransactionResponse;
import net.authorize.acceptsdk.datamodel.transaction.response.ErrorTransactionResponse;

public interface EncryptTransactionCallback {
    void onErrorReceived(ErrorTransactionResponse errorResponse);

    void onEncryptionFinished(EncryptTransactionResponse response);
}
