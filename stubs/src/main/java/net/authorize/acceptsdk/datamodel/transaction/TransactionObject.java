// Stand-in for an Authorize.Net Accept SDK transaction (the SDK is not served here).
package net.authorize.acceptsdk.datamodel.transaction;

import net.authorize.acceptsdk.datamodel.merchant.ClientKeyBasedMerchantAuthentication;

public class TransactionObject {
    private final TransactionType type;
    private final ClientKeyBasedMerchantAuthentication merchantAuthentication;
    private final CardData cardData;

    private TransactionObject(Builder builder) {
        type = builder.type;
        merchantAuthentication = builder.merchantAuthentication;
        cardData = builder.cardData;
    }

    public static Builder createTransactionObject(TransactionType type) {
        return new Builder(type);
    }

    public static class Builder {
        private final TransactionType type;
        private ClientKeyBasedMerchantAuthentication merchantAuthentication;
        private CardData cardData;

        private Builder(TransactionType type) {
            this.type = type;
        }

        public Builder merchantAuthentication(ClientKeyBasedMerchantAuthentication merchantAuthentication) {
            this.merchantAuthentication = merchantAuthentication;
            return this;
        }

        public Builder cardData(CardData cardData) {
            this.cardData = cardData;
            return this;
        }

        public TransactionObject build() {
            return new TransactionObject(this);
        }
    }
}
