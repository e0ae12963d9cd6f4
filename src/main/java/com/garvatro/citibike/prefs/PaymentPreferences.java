/*
 * Keeps the chosen price and a summary of the saved credit card in a private preferences file
 * named "payment_preferences", so the values outlive the screens that set them. One object serves
 * two model interfaces, so both flows read and write the same keys. Each setter writes one key
 * through its own edit and apply(), which updates memory at once and writes to disk in the
 * background. Getters fall back to fixed defaults when a key was never written, and restartPayment
 * overwrites every key to start a new purchase.
 */
package com.garvatro.citibike.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.garvatro.citibike.dagger.ForApplication;
import com.garvatro.citibike.ui.registration.payment.PaymentMVP;
import com.garvatro.citibike.ui.registration.signup.loginpurchase.LoginPurchaseMVP;

public class PaymentPreferences implements PaymentMVP.PaymentModel, LoginPurchaseMVP.PaymentModel {

    private static final String PRICE = "price";
    private static final String HAS_CREDIT_CARD = "has_credit_card";
    private static final String CREDIT_CARD_MASK_NUMBER = "credit_card_number";
    private static final String CREDIT_CARD_HOLDER = "credit_card_holder";
    private static final String CREDIT_CARD_EXP_MONTH = "credit_card_exp_month";
    private static final String CREDIT_CARD_EXP_YEAR = "credit_card_exp_year";
    /**
     * Returned by getPrice when no price was ever saved, so callers can tell that case apart from
     * a real price of 0.
     */
    public static final int INVALID_VALUE = -1;

    private SharedPreferences mPreferences;

    public PaymentPreferences(@ForApplication Context context) {
        // MODE_PRIVATE limits the file to this app, and every method reads and writes through this
        // single handle.
        mPreferences = context.getSharedPreferences("payment_preferences", Context.MODE_PRIVATE);
    }

    @Override
    public void restartPayment(){
        setPrice(0);
        setHasCreditCard(false);
        setCreditCardMaskNumber("");
        setCreditCardExpMonth("");
        setCreditCardExpYear("");
        setCreditCardHolder("");
    }

    @Override
    public int getPrice() {
        return getIntValue(PRICE);
    }

    @Override
    public void setPrice(int price) {
        savePreferenceInt(PRICE, price);
    }

    @Override
    public boolean getHasCreditCard() {
        return getBooleanValue(HAS_CREDIT_CARD);
    }

    @Override
    public void setHasCreditCard(boolean hasCreditCard) {
        savePreferenceBoolean(HAS_CREDIT_CARD, hasCreditCard);
    }

    @Override
    public String getCreditCardMaskNumber() {
        return getStringValue(CREDIT_CARD_MASK_NUMBER);
    }

    @Override
    public void setCreditCardMaskNumber(String creditCardMaskNumber) {
        savePreferenceString(CREDIT_CARD_MASK_NUMBER, creditCardMaskNumber);
    }

    @Override
    public String getCreditCardExpMonth() {
        return getStringValue(CREDIT_CARD_EXP_MONTH);
    }

    @Override
    public void setCreditCardExpMonth(String creditCardExpMonth) {
        savePreferenceString(CREDIT_CARD_EXP_MONTH, creditCardExpMonth);
    }

    @Override
    public String getCreditCardExpYear() {
        return getStringValue(CREDIT_CARD_EXP_YEAR);
    }

    @Override
    public void setCreditCardExpYear(String creditCardExpYear) {
        savePreferenceString(CREDIT_CARD_EXP_YEAR, creditCardExpYear);
    }

    @Override
    public String getCreditCardHolder() {
        return getStringValue(CREDIT_CARD_HOLDER);
    }

    @Override
    public void setCreditCardHolder(String creditCardHolder) {
        savePreferenceString(CREDIT_CARD_HOLDER, creditCardHolder);
    }

    /**
     * Each call is a separate edit. A multi-field reset such as restartPayment therefore issues
     * six independent apply() calls rather than one batch.
     */
    private void savePreferenceString(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    private void savePreferenceInt(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    private void savePreferenceBoolean(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    /**
     * The default is true, which is the value any unset boolean key in this file reads as.
     */
    private boolean getBooleanValue(String key) {
        return mPreferences.getBoolean(key, true);
    }

    private String getStringValue(String key) {
        return mPreferences.getString(key, "");
    }

    /**
     * Unset int keys read as INVALID_VALUE, which is -1.
     */
    private int getIntValue(String key) {
        return mPreferences.getInt(key, INVALID_VALUE);
    }

    private long getLongValue(String key) {
        return mPreferences.getLong(key, INVALID_VALUE);
    }
}
