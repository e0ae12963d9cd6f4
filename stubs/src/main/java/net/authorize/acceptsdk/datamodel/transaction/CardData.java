// Stand-in for Authorize.Net Accept SDK card data (the SDK is not served here).
package net.authorize.acceptsdk.datamodel.transaction;

public class CardData {
    private final String cardNumber;
    private final String expirationMonth;
    private final String expirationYear;
    private final String cvvCode;
    private final String zipCode;

    private CardData(Builder builder) {
        cardNumber = builder.cardNumber;
        expirationMonth = builder.expirationMonth;
        expirationYear = builder.expirationYear;
        cvvCode = builder.cvvCode;
        zipCode = builder.zipCode;
    }

    public static class Builder {
        private final String cardNumber;
        private final String expirationMonth;
        private final String expirationYear;
        private String cvvCode;
        private String zipCode;

        public Builder(String cardNumber, String expirationMonth, String expirationYear) {
            this.cardNumber = cardNumber;
            this.expirationMonth = expirationMonth;
            this.expirationYear = expirationYear;
        }

        public Builder cvvCode(String cvvCode) {
            this.cvvCode = cvvCode;
            return this;
        }

        public Builder zipCode(String zipCode) {
            this.zipCode = zipCode;
            return this;
        }

        public CardData build() {
            return new CardData(this);
        }
    }
}
