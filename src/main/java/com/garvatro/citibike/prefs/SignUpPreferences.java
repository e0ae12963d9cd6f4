/*
 * Holds the whole sign-up draft in a private preferences file named "new_user": the chosen
 * product, server-supplied setup data, the user's details and flags for consent and discounts. It
 * implements the model interfaces of several sign-up screens, so each screen reads what earlier
 * ones wrote. Data arrives in three ways: saveProductForSignup copies the chosen product,
 * saveDataForSignup copies purchase setup data, and populateMemberData copies an existing member.
 * Individual setters change single fields. restartSignUp overwrites the draft with empty or -1
 * values. Getters supply per-key defaults for anything never written, and only the password is
 * kept outside the file.
 */
package com.garvatro.citibike.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.garvatro.citibike.R;
import com.garvatro.citibike.api.model.Birthday;
import com.garvatro.citibike.api.model.Member;
import com.garvatro.citibike.api.model.TaxRegion;
import com.garvatro.citibike.dagger.ForApplication;
import com.garvatro.citibike.ui.registration.PurchaseProductBundle;
import com.garvatro.citibike.ui.registration.discount.DiscountMVP;
import com.garvatro.citibike.ui.registration.payment.PaymentMVP;
import com.garvatro.citibike.ui.registration.registrationterms.RegistrationTermsMVP;
import com.garvatro.citibike.ui.registration.selectproduct.Product;
import com.garvatro.citibike.ui.registration.selectproduct.Promotion;
import com.garvatro.citibike.ui.registration.signup.createaccount.CreateAccountMVP;
import com.garvatro.citibike.ui.registration.signup.createpassword.CreatePasswordMVP;
import com.garvatro.citibike.ui.registration.signup.userinformation.UserInformationMVP;
import com.garvatro.citibike.utils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Pair;

public class SignUpPreferences implements DiscountMVP.Model, PaymentMVP.SignUpModel, RegistrationTermsMVP.SignupModel,
        CreateAccountMVP.Model, CreatePasswordMVP.Model, UserInformationMVP.Model {

    private static final String IS_FIRST_TIME = "first_time";
    private static final String PUBLIC_KEY = "public_key";
    private static final String MEMBERSHIP_ID = "membership_id";
    private static final String MEMBERSHIP_NAME = "membership_name";
    private static final String AVAILABLE_TAX_REGIONS = "available_tax_regions";
    private static final String CORRESPONDENCE_OPT_IN = "correspondence_opt_in";
    private static final String PAYMENT_STRATEGY = "payment";
    private static final String RENEWAL_TYPE = "renewal";
    private static final String CONFIRMATION_URL = "confirmation_url";
    private static final String NEEDS_ADDRESS = "needs_address";
    private static final String ADDRESS_FORMAT = "address_format";
    private static final String FIRST_BIKE_KEY_FREE = "first_bike_key_free";
    private static final String BIN_DISCOUNT = "citi_bank_discount";
    private static final String GIFT_CODE = "gift_code";
    private static final String GIFT_CODE_AMOUNT = "gift_code_amount";
    private static final String GIFT_CODE_NAME = "gift_code_name";
    private static final String NUMBER_OF_CONCURRENT_BIKES = "number_of_concurrent_bikes";

    private static final String USER_FIRST_NAME = "name";
    private static final String USER_EMAIL = "email";
    private static final String USER_PASSWORD = "password";
    private static final String USER_HOUSE_NUMBER = "houseNumber";
    private static final String USER_STREET = "street";
    private static final String USER_APARTMENT = "apartment";
    private static final String USER_ZIPCODE = "zipcode";
    private static final String USER_CITY = "city";

    private static final String USER_LAST_NAME = "last_name";
    private static final String USER_PHONE = "phone";
    private static final String USER_LANGUAGE = "language";
    private static final String USER_COUNTRY = "country";
    private static final String USER_STATE = "state";
    private static final String USER_LOGIN="login";
    private static final String IS_BIKESHARE_ONLY_SIGNUP = "is_bikeshare_only_signup";

    private static final String USER_DATE_OF_BIRTH_MONTH = "date_of_birth_month";
    private static final String USER_DATE_OF_BIRTH_DAY = "date_of_birth_day";
    private static final String USER_DATE_OF_BIRTH_YEAR = "date_of_birth_year";

    private static final String TERMS_CONDITIONS_ACCEPTED = "terms_conditions";

    private static final String USER_GENDER = "gender";

    /**
     * Marker for unset or unknown ints: month, day, year, gender, gift code amount and the terms
     * timestamp. getIntValue and getLongValue also return it for keys that were never written.
     */
    public static final int INVALID_VALUE = -1;
    private SharedPreferences mPreferences;
    /**
     * Used to store the tax region list as a JSON string and to read it back.
     */
    private Gson mGson;
    /**
     * Needed to load the gender code array that maps stored gender indexes to codes.
     */
    private Context mContext;
    /** Held in memory only, so the password never reaches the preferences file. */
    private String mUserPassword = "";

    public SignUpPreferences(@ForApplication Context context, Gson gson) {
        // MODE_PRIVATE limits the file to this app. Every persisted field goes through this
        // handle, and each write is its own apply().
        mPreferences = context.getSharedPreferences("new_user", Context.MODE_PRIVATE);
        mGson = gson;
        mContext = context;
    }

    @Override
    public void restartSignUp(){
        // Resets by writing values rather than removing keys, so defaults such as true for
        // isFirstTime are stored explicitly.
        setFirstTime(true);
        setPublicKey("");
        setMembershipId("");
        setMembershipName("");
        setPaymentStrategy("");
        setRenewalType("");
        setNeedsAddress(false);
        setAddressFormat("");
        setFirstBikeKeyFree(false);
        setBINDiscount(false);
        setGiftCode("");
        setGiftCodeName("");
        // Stores -1 as the gift code amount, matching the value getAmount gives when the key was
        // never written.
        setAmount(SignUpPreferences.INVALID_VALUE);
        setUserEmail("");
        setUserPhone("");
        // This clears the in-memory password and also removes any password key from the file.
        setUserPassword("");
        setUserHouseNumber("");
        setUserStreet("");
        setUserApartment("");
        setUserZipcode("");
        setUserCity("");
        setUserState("");
        setUserFirstName("");
        setUserLastName("");
        setUserLanguage("");
        setUserLogin("");
        setUserDateOfBirthMonth(INVALID_VALUE);
        setUserDateOfBirthDay(INVALID_VALUE);
        setUserDateOfBirthYear(INVALID_VALUE);
        setUserGender(INVALID_VALUE);
        setIsBikeshareOnlySignup(false);
        // Stores the long -1, which getTermsAndConditionsAccepted reads back the same as "never
        // accepted".
        setTermsConditionsAccepted(INVALID_VALUE);
        setCorrespondenceOptInRequested(false);
        // The available tax regions, the confirmation URL and the number of concurrent bikes are
        // not touched by this reset and keep their last values.
        setUserCountry("");
    }

    public void populateMemberData(Member member) {
        // A null member leaves every stored field unchanged.
        if (member == null) return;
        // Each text field goes through nullToEmpty before it is stored, so the string keys receive
        // the helper's output instead of the raw member values.
        setMembershipId(StringUtils.INSTANCE.nullToEmpty(member.getId()));
        setUserEmail(StringUtils.INSTANCE.nullToEmpty(member.getEmail()));
        setUserPhone(StringUtils.INSTANCE.nullToEmpty(member.getPhoneNumber()));
        setUserFirstName(StringUtils.INSTANCE.nullToEmpty(member.getFirstName()));
        setUserLastName(StringUtils.INSTANCE.nullToEmpty(member.getLastName()));

        //Parse Gender
        String gender = StringUtils.INSTANCE.nullToEmpty(member.getGender());
        // Gender is stored as an index into this resource array, not as the code itself, and
        // getGenderCode maps it back.
        String[] genderCodes = mContext.getResources().getStringArray(R.array.gender_code);
        // Resetting to -1 first means that a code missing from the array leaves the gender
        // unknown. For example, an empty gender matches no entry and stays -1.
        setUserGender(INVALID_VALUE);

        // The loop does not stop at the first match, so if the array has duplicate codes, the last
        // matching index is the one stored.
        for (int i = 0; i < genderCodes.length;i++){
            if (gender.equals(genderCodes[i])){
                setUserGender(i);
            }
        }

        //Parse Birthday
        Birthday birthday = member.getBirthday();
        // Without a birthday, all three parts are set to -1 so that no part from an earlier draft
        // remains.
        if (birthday == null){
            setUserDateOfBirthMonth(INVALID_VALUE);
            setUserDateOfBirthDay(INVALID_VALUE);
            setUserDateOfBirthYear(INVALID_VALUE);
        }
        else {
            setUserDateOfBirthMonth(birthday.getMonth());
            setUserDateOfBirthDay(birthday.getDay());
            setUserDateOfBirthYear(birthday.getYear());
        }
    }

    /**
     * The pair holds the selected product and the number of bikes that may be out at once. The
     * Integer is unboxed when passed to the int setter.
     */
    public void saveProductForSignup(Pair<Product, Integer> product) {
        Product p = product.getFirst();
        Integer bikesConcurrentlyOut = product.getSecond();
        setMembershipId(p.getId());
        setNumberOfConcurrentBikes(bikesConcurrentlyOut);
        setMembershipName(p.getProductExtras().getTitle());
        // The payment strategy is always set to the fixed code "o" for a product chosen here.
        setPaymentStrategy("o");
        setFirstBikeKeyFree(p.getFirstBikeKeyFree());
        setRenewalType(p.getRenewalConfiguration().getRenewal());
        // Works out whether the product carries a card BIN promotion, and stores that answer as a
        // flag.
        setBINDiscount(hasBINPromotion(p));
        setConfirmationUrl(p.getProductExtras().getAndroidConfirmationUrl());
        // Marks the draft as started. Only restartSignUp sets the flag back to true.
        setFirstTime(false);
    }

    /**
     * Returns true as soon as one promotion has the type "CREDIT_CARD_BIN". Returns false if no
     * promotion has that type, including when the list is empty.
     */
    private boolean hasBINPromotion(Product selectedProduct) {
        for (Promotion promotion : selectedProduct.getPromotions()) {
            // Promotions with a null type are skipped rather than compared, which avoids calling
            // equals on null.
            if (promotion.getType() != null
                    && promotion.getType().equals("CREDIT_CARD_BIN")) {
                return true;
            }
        }
        return false;
    }

    public void saveDataForSignup(PurchaseProductBundle bundle) {
        // Copies the public key, tax regions and address format as given. The language is not
        // copied but chosen from the supported list.
        setPublicKey(bundle.getPublicKey());
        setAvailableTaxRegions(bundle.getTaxRegions());
        setAddressFormat(bundle.getAddressFormat());
        setUserLanguage(getUserDefaultLanguage(bundle.getSupportedLanguages()));
    }

    /**
     * Picks the device's language if the server supports it. For example, a device set to "fr"
     * with the list ["en", "fr"] gives "fr", and the same device with only ["en", "es"] falls back
     * to "en".
     */
    private String getUserDefaultLanguage(List<String> supportedLanguages){
        for (String language : supportedLanguages){
            if (language.equals(Locale.getDefault().getLanguage())){
                return Locale.getDefault().getLanguage();
            }
        }

        return "en";
    }

    public void setBINDiscount(boolean BINDiscount) {
        savePreferenceBoolean(BIN_DISCOUNT, BINDiscount);
    }

    public void setTermsConditionsAccepted(long time){
        savePreferenceLong(TERMS_CONDITIONS_ACCEPTED, time);
    }

    public void setIsBikeshareOnlySignup(boolean isBikeshareOnlySignup) {
        savePreferenceBoolean(IS_BIKESHARE_ONLY_SIGNUP, isBikeshareOnlySignup);
    }

    @Override
    public boolean isBikeshareOnlySignup() {
        // The default is true, so this reports true until a value is written.
        return mPreferences.getBoolean(IS_BIKESHARE_ONLY_SIGNUP, true);
    }

    @Override
    public boolean isCorrespondenceOptInRequested() {
        return mPreferences.getBoolean(CORRESPONDENCE_OPT_IN, false);
    }

    @Override
    public void setCorrespondenceOptInRequested(boolean correspondenceOptInRequested) {
        savePreferenceBoolean(CORRESPONDENCE_OPT_IN, correspondenceOptInRequested);
    }

    @Override
    public boolean isFirstTime(){
        // This is true until saveProductForSignup writes false.
        return mPreferences.getBoolean(IS_FIRST_TIME, true);
    }

    @Override
    public void setFirstTime(boolean isFirstTime){
        savePreferenceBoolean(IS_FIRST_TIME, isFirstTime);
    }

    @Override
    public String getPublicKey() {
        return getStringValue(PUBLIC_KEY);
    }

    public void setPublicKey(String publicKey) {
        savePreferenceString(PUBLIC_KEY, publicKey);
    }



    @Override
    public List<TaxRegion> getAvailableTaxRegions() {
        List<TaxRegion> regions = new ArrayList<>();
        // An unset or empty value yields a new empty list instead of asking Gson to parse an empty
        // string.
        if (!getStringValue(AVAILABLE_TAX_REGIONS).isEmpty()) {
            // An anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // TaxRegion objects rather than untyped maps.
            Type listType = new TypeToken<List<TaxRegion>>() {}.getType();
            regions = mGson.fromJson(getStringValue(AVAILABLE_TAX_REGIONS), listType);
        }
        return regions;
    }

    @Override
    public void setAvailableTaxRegions(List<TaxRegion> availableTaxRegions) {
        // The list is kept as one JSON string because preferences cannot store lists of objects.
        savePreferenceString(AVAILABLE_TAX_REGIONS, mGson.toJson(availableTaxRegions));
    }

    @Override
    public String getMembershipId() {
        return getStringValue(MEMBERSHIP_ID);
    }

    public void setMembershipId(String membershipId) {
        savePreferenceString(MEMBERSHIP_ID, membershipId);
    }

    @Override
    public String getMembershipName() {
        return getStringValue(MEMBERSHIP_NAME);
    }

    public void setMembershipName(String membershipName) {
        savePreferenceString(MEMBERSHIP_NAME, membershipName);
    }

    @Override
    public String getPaymentStrategy() {
        return getStringValue(PAYMENT_STRATEGY);
    }

    public void setPaymentStrategy(String paymentStrategy) {
        savePreferenceString(PAYMENT_STRATEGY, paymentStrategy);
    }

    @Override
    public String getRenewalType() {
        return getStringValue(RENEWAL_TYPE);
    }

    public void setRenewalType(String renewalType) {
        savePreferenceString(RENEWAL_TYPE, renewalType);
    }

    public String getConfirmationUrl() {
        return getStringValue(CONFIRMATION_URL);
    }

    public void setConfirmationUrl(String confirmationUrl) {
        savePreferenceString(CONFIRMATION_URL, confirmationUrl);
    }

    @Override
    public boolean getNeedsAddress() {
        // Defaults to true when never written. After restartSignUp it reads false.
        return mPreferences.getBoolean(NEEDS_ADDRESS, true);
    }

    public void setNeedsAddress(boolean needsAddress) {
        savePreferenceBoolean(NEEDS_ADDRESS, needsAddress);
    }

    public String getAddressFormat() {
        return mPreferences.getString(ADDRESS_FORMAT, "");
    }

    public void setAddressFormat(String addressFormat) {
        savePreferenceString(ADDRESS_FORMAT, addressFormat);
    }

    @Override
    public boolean getFirstBikeKeyFree() {
        // Defaults to true when never written. saveProductForSignup replaces it with the product's
        // own value.
        return mPreferences.getBoolean(FIRST_BIKE_KEY_FREE, true);
    }

    public void setFirstBikeKeyFree(boolean firstBikeKeyFree) {
        savePreferenceBoolean(FIRST_BIKE_KEY_FREE, firstBikeKeyFree);
    }

    @Override
    public boolean hasBINDiscount(){
        // Unlike the other flags here, this one defaults to false.
        return mPreferences.getBoolean(BIN_DISCOUNT, false);
    }

    @Override
    public String getGiftCode() {
        return getStringValue(GIFT_CODE);
    }

    @Override
    public void setGiftCode(String giftCode) {
        savePreferenceString(GIFT_CODE, giftCode);
    }

    @Override
    public String getGiftCodeName() {
        return getStringValue(GIFT_CODE_NAME);
    }

    @Override
    public void setGiftCodeName(String name) {
        savePreferenceString(GIFT_CODE_NAME, name);
    }

    @Override
    public int getAmount() {
        // The amount shares the -1 marker with other unset ints, so -1 means no gift code amount
        // has been stored.
        return getIntValue(GIFT_CODE_AMOUNT);
    }

    @Override
    public void setAmount(int amount) {
        savePreferenceInt(GIFT_CODE_AMOUNT, amount);
    }

    @Override
    public int getNumberOfConcurrentBikes() {
        // Defaults to 1 rather than -1, so callers always get a usable bike count.
        return mPreferences.getInt(NUMBER_OF_CONCURRENT_BIKES, 1);
    }

    @Override
    public void setNumberOfConcurrentBikes(int userCount) {
        savePreferenceInt(NUMBER_OF_CONCURRENT_BIKES, userCount);
    }

    @Override
    public String getUserEmail() {
        return getStringValue(USER_EMAIL);
    }

    @Override
    public void setUserEmail(String userEmail) {
        savePreferenceString(USER_EMAIL, userEmail);
    }

    public String getUserLogin() {
        return getStringValue(USER_LOGIN);
    }

    public void setUserLogin(String userLogin) {
        savePreferenceString(USER_LOGIN, userLogin);
    }

    @Override
    public String getUserPhone() {
        return getStringValue(USER_PHONE);
    }

    @Override
    public void setUserPhone(String userPhone) {
        savePreferenceString(USER_PHONE, userPhone);
    }

    @Override
    public String getUserPassword() {
        // A new instance returns an empty string until setUserPassword is called, because the
        // password is not read from the file.
        return mUserPassword;
    }

    @Override
    public void setUserPassword(String userPassword) {
        mUserPassword = userPassword;
        // Drops a copy that an earlier version stored in the file.
        mPreferences.edit().remove(USER_PASSWORD).apply();
    }

    @Override
    public String getUserHouseNumber() {
        return getStringValue(USER_HOUSE_NUMBER);
    }

    public void setUserHouseNumber(String houseNumber) {
        savePreferenceString(USER_HOUSE_NUMBER, houseNumber);
    }

    @Override
    public String getUserStreet() {
        return getStringValue(USER_STREET);
    }

    public void setUserStreet(String street) {
        savePreferenceString(USER_STREET, street);
    }

    @Override
    public String getUserApartment() {
        return getStringValue(USER_APARTMENT);
    }

    public void setUserApartment(String apartment) {
        savePreferenceString(USER_APARTMENT, apartment);
    }

    @Override
    public String getUserZipcode() {
        return getStringValue(USER_ZIPCODE);
    }

    public void setUserZipcode(String zipcode) {
        savePreferenceString(USER_ZIPCODE, zipcode);
    }

    @Override
    public String getUserCity() {
        return getStringValue(USER_CITY);
    }

    public void setUserCity(String city) {
        savePreferenceString(USER_CITY, city);
    }

    @Override
    public String getUserCountry() {
        return getStringValue(USER_COUNTRY);
    }

    public void setUserCountry(String country) {
        savePreferenceString(USER_COUNTRY, country);
    }

    @Override
    public String getUserState() {
        return getStringValue(USER_STATE);
    }

    public void setUserState(String state) {
        savePreferenceString(USER_STATE, state);
    }

    @Override
    public String getUserFirstName() {
        return getStringValue(USER_FIRST_NAME);
    }

    @Override
    public void setUserFirstName(String firstName) {
        savePreferenceString(USER_FIRST_NAME, firstName);
    }

    @Override
    public String getUserLastName() {
        return getStringValue(USER_LAST_NAME);
    }

    @Override
    public void setUserLastName(String lastName) {
        savePreferenceString(USER_LAST_NAME, lastName);
    }

    @Override
    public String getUserLanguage() {
        return getStringValue(USER_LANGUAGE);
    }

    @Override
    public void setUserLanguage(String language) {
        savePreferenceString(USER_LANGUAGE, language);
    }

    @Override
    public int getUserDateOfBirthMonth() {
        return getIntValue(USER_DATE_OF_BIRTH_MONTH);
    }

    @Override
    public void setUserDateOfBirthMonth(int dateOfBirthMonth) {
        savePreferenceInt(USER_DATE_OF_BIRTH_MONTH, dateOfBirthMonth);
    }

    @Override
    public int getUserDateOfBirthDay() {
        return getIntValue(USER_DATE_OF_BIRTH_DAY);
    }

    @Override
    public void setUserDateOfBirthDay(int dateOfBirthDay) {
        savePreferenceInt(USER_DATE_OF_BIRTH_DAY, dateOfBirthDay);
    }

    @Override
    public int getUserDateOfBirthYear() {
        return getIntValue(USER_DATE_OF_BIRTH_YEAR);
    }

    @Override
    public void setUserDateOfBirthYear(int dateOfBirthYear) {
        savePreferenceInt(USER_DATE_OF_BIRTH_YEAR, dateOfBirthYear);
    }

    @Override
    public Birthday getUserBirthday() {
        // Builds a new Birthday from the three stored parts each time it is called. Parts never
        // set come back as -1, so an empty draft gives -1/-1/-1.
        Birthday bday = new Birthday();
        bday.setDay(getUserDateOfBirthDay());
        bday.setMonth(getUserDateOfBirthMonth());
        bday.setYear(getUserDateOfBirthYear());
        return bday;
    }

    @Override
    public void setUserBirthday(Birthday birthday) {
        // The three parts are written as separate edits, one for each key.
        setUserDateOfBirthMonth(birthday.getMonth());
        setUserDateOfBirthDay(birthday.getDay());
        setUserDateOfBirthYear(birthday.getYear());
    }

    @Override
    public String getGenderCode() {
        int gender = getUserGender();
        String[] genderCodes = mContext.getResources().getStringArray(R.array.gender_code);
        // Only indexes from 0 to length - 1 are mapped to a code. The unset value -1, or any index
        // past the end of the array, returns null.
        if (gender >= 0 && gender <= genderCodes.length - 1){
            return genderCodes[gender];
        }
        return null;
    }

    @Override
    public int getUserGender() {
        return getIntValue(USER_GENDER);
    }

    @Override
    public void setUserGender(int userGender) {
        savePreferenceInt(USER_GENDER, userGender);
    }


    @Override
    public long getTermsAndConditionsAccepted() {
        // Reads the acceptance value as a long, and gives -1 if none was ever stored.
        return getLongValue(TERMS_CONDITIONS_ACCEPTED);
    }

    private void savePreferenceString(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    private void savePreferenceBoolean(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    private void savePreferenceInt(String key, int value){ mPreferences.edit().putInt(key, value).apply(); }

    private void savePreferenceLong(String key, long value){ mPreferences.edit().putLong(key, value).apply(); }

    private String getStringValue(String key) {
        return mPreferences.getString(key, "");
    }

    /**
     * Unset int keys read as INVALID_VALUE, which is -1, except where a getter passes its own
     * default.
     */
    private int getIntValue(String key){ return mPreferences.getInt(key, INVALID_VALUE); }

    /**
     * The default int -1 widens to the long -1, so the long "unset" value matches the int one.
     */
    private long getLongValue(String key){ return mPreferences.getLong(key, INVALID_VALUE); }
}
