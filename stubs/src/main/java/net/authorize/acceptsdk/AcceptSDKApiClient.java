// Stand-in for the Authorize.Net Accept SDK client (not served here). It is a payment service, so
// no card token is ever made: every token request is answered through onErrorReceived, at once on
// the calling thread, with an error saying the service is not available.
package net.authorize.acceptsdk;

import android.content.Context;

import net.authorize.acceptsdk.datamodel.common.Message;
import net.authorize.acceptsdk.datamodel.transaction.TransactionObject;
import net.authorize.acceptsdk.datamodel.transaction.callbacks.EncryptTransactionCallback;
import net.authorize.acceptsdk.datamodel.transaction.response.ErrorTransactionResponse;

public class AcceptSDKApiClient {
    private final Environment environment;

    private AcceptSDKApiClient(Builder builder) {
        environment = builder.environment;
    }

    public void getTokenWithRequest(TransactionObject transactionObject, EncryptTransactionCallback callback) {
        callback.onErrorReceived(new ErrorTransactionResponse(
                new Message("E_UNAVAILABLE", "The card encryption service is not available")));
    }

    public enum Environment { SANDBOX, PRODUCTION }

    public static class Builder {
        private final Context context;
        private final Environment environment;

        public Builder(Context context, Environment environment) {
            this.context = context;
            this.environment = environment;
        }

        public AcceptSDKApiClient build() {
            return new AcceptSDKApiClient(this);
        }
    }
}
