// Stand-in for an Authorize.Net Accept SDK error response (the SDK is not served here).
package net.authorize.acceptsdk.datamodel.transaction.response;

import net.authorize.acceptsdk.datamodel.common.Message;

public class ErrorTransactionResponse {
    private final Message firstErrorMessage;

    public ErrorTransactionResponse(Message firstErrorMessage) {
        this.firstErrorMessage = firstErrorMessage;
    }

    public Message getFirstErrorMessage() {
        return firstErrorMessage;
    }
}
