/*
 * Declares the card payment screen contract: a View that the presenter updates, a Presenter that
 * the view calls with form input, and three models. SignUpModel supplies what the sign-up steps
 * collected, UserModel supplies login state and credentials, and PaymentModel supplies the price
 * and the stored card fields. Presenter does not extend MVP.Presenter; instead it receives its
 * view through onViewCreated and is told of the view's end through onViewDestroy. Of the three
 * models, only SignUpModel extends MVP.Model.
 */
package com.garvatro.citibike.ui.registration.payment;

import com.garvatro.citibike.MVP;
import com.garvatro.citibike.api.errors.PolarisException;
import com.garvatro.citibike.api.model.TaxRegion;
import com.garvatro.citibike.api.model.country.Country;

import java.util.List;

/**
 * Contract of the card payment screen. The models are the sign-up, user and payment preferences.
 */
public interface PaymentMVP {

    interface View extends MVP.View {
        /**
         * Takes the card fields as strings, month and year included, which are the same types
         * PaymentModel returns for its stored card.
         */
        void setCreditCard(String cardNumber, String expirationMonth, String expirationYear, String cardHolderName);

        void setCardHolderName(String cardHolderName);

        /**
         * Two separate flags are passed, so a card can be reported as eligible but not active.
         */
        void isCCEligibleCardResponse(boolean isEligible, boolean isActive);

        void subscriptionPurchased();

        void showZeroPurchase();

        void showDefault();

        void showAutoRenewOptInNotRequired();

        void showAutoRenewOptInRequired();

        /**
         * Returns a boolean instead of receiving state, so the caller reads the opt-in choice back
         * from the view.
         */
        boolean isAutoRenewOptInRequested();

        /**
         * Overloaded: one version takes a string resource id, the other takes a PolarisException.
         */
        void showError(int errorCode);

        void showError(PolarisException error);

        void onInvalidPhoneNumber();

        void onInvalidEmail();

        void onResolveInvalidPhoneNumber();

        void showLogInError();

        /**
         * Passes three things at once: whether a zip field exists, whether it accepts letters, and
         * the country to preselect.
         */
        void showCountryFieldWithZip(boolean hasZip, boolean isAlphanumericZip, Country defaultCountry);

        void hideProgress();

        void showProgress();

        void cancelPurchase();

        void enableButton(boolean active);

        /**
         * Lets the caller check the holder name length without reading the text itself.
         */
        int holderTextLength();

        void useDifferentCard();

        void showUseDifferentCard(boolean active);

        void showPurchaseProgress(boolean purchasing);
    }

    interface Presenter {
        void onViewCreated(View view);

        void onViewDestroy();

        void checkIsEligibleCard(String cardNumber);

        /**
         * Month, year, holder and security code all arrive as strings, with isGlobal passed
         * alongside them.
         */
        void buyPass(String userZipCode, boolean isGlobal, String month, String year, String holder, String csvNumber);

        int getPrice();

        void cancelPurchase();

        void onResolveInvalidPhoneNumber(String phoneNumber);

        boolean showDiscountText();

        boolean isInProgress();

        boolean creditCardResponse();

        /**
         * The view supplies ready-made validity flags for card number, month, year and zip, but
         * raw text for the holder and the cvc, plus a separate cvc flag.
         */
        void checkInput(String holder, boolean isCCOk, boolean isMonthOk, boolean isYearOk, boolean isZipOk, String cvc, boolean isCVCOK);

        void selectCountry(Country selectedItem);

        void useDifferentCard();
    }

    /**
     * Mostly read-only access to what the sign-up steps collected; setUserPhone is its only
     * setter.
     */
    interface SignUpModel extends MVP.Model {
        void restartSignUp();

        boolean isCorrespondenceOptInRequested();

        String getPublicKey();

        List<TaxRegion> getAvailableTaxRegions();

        String getMembershipId();

        String getMembershipName();

        String getPaymentStrategy();

        String getRenewalType();

        boolean getNeedsAddress();

        boolean getFirstBikeKeyFree();

        boolean hasBINDiscount();

        String getGiftCode();

        int getNumberOfConcurrentBikes();

        String getUserEmail();

        String getUserPhone();

        void setUserPhone(String userPhone);

        String getUserPassword();

        String getUserHouseNumber();

        String getUserStreet();

        String getUserApartment();

        String getUserZipcode();

        String getUserCity();

        String getUserCountry();

        String getUserState();

        String getUserFirstName();

        String getUserLastName();

        String getUserLanguage();

        /**
         * The date of birth comes as three separate ints: month, day and year.
         */
        int getUserDateOfBirthMonth();

        int getUserDateOfBirthDay();

        int getUserDateOfBirthYear();

        int getUserGender();

        /**
         * Returns a long rather than a boolean, so it carries more than yes or no.
         */
        long getTermsAndConditionsAccepted();
    }

    /**
     * Login state and credentials of the current member; this interface extends no MVP type.
     */
    interface UserModel {
        boolean isLoggedIn();

        boolean isPartial();

        boolean needsFirstKey();

        String getMemberId();

        String getAccessToken();
    }

    /**
     * Holds the price and the stored card fields; setPrice is its only setter.
     */
    interface PaymentModel {
        void restartPayment();

        int getPrice();

        void setPrice(int price);

        boolean getHasCreditCard();

        String getCreditCardMaskNumber();

        String getCreditCardExpMonth();

        String getCreditCardExpYear();

        String getCreditCardHolder();
    }
}
