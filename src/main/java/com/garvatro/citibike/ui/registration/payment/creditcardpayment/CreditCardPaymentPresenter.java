/*
 * Runs a credit-card payment screen for buying a pass. It fills the view from a saved card or the
 * sign-up name, and asks the quotation service whether the first six digits of a typed card earn a
 * card-range discount. On purchase it either hands off to SingleSignUpPayment or runs its own
 * chain of sign-up, login and subscription requests. Card data arrives over several calls and is
 * kept in Optional fields: the number from checkIsEligibleCard, and the expiry, zip, holder and
 * security code from buyPass. The request builders read those fields later, and boolean flags
 * carry state between the asynchronous callbacks.
 */
package com.garvatro.citibike.ui.registration.payment.creditcardpayment;

import android.text.TextUtils;

import com.garvatro.citibike.DeepLinkController;
import com.garvatro.citibike.api.errors.PolarisException;
import com.garvatro.citibike.api.firebase.FirebaseInteractor;
import com.garvatro.citibike.api.model.BillingRequest;
import com.garvatro.citibike.api.model.Birthday;
import com.garvatro.citibike.api.model.CreditCardRequest;
import com.garvatro.citibike.api.model.MotivateLayerLoginResponse;
import com.garvatro.citibike.api.model.QuotationRequest;
import com.garvatro.citibike.api.model.QuotationResponse;
import com.garvatro.citibike.api.model.ShippingAddress;
import com.garvatro.citibike.api.model.SignUpRequest;
import com.garvatro.citibike.api.model.SignUpResponse;
import com.garvatro.citibike.api.model.SubscriptionRequest;
import com.garvatro.citibike.api.model.SubscriptionResponse;
import com.garvatro.citibike.api.model.TaxRegion;
import com.garvatro.citibike.api.model.country.Country;
import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor;
import com.garvatro.citibike.constants.RegistrationConsts;
import com.garvatro.citibike.controllers.interfaces.UserController;
import com.garvatro.citibike.dagger.FragmentScope;
import com.garvatro.citibike.extensions.RxExtensionsKt;
import com.garvatro.citibike.helpers.CryptoHelper;
import com.garvatro.citibike.helpers.GeneralAnalyticsController;
import com.garvatro.citibike.helpers.LoginHelper;
import com.garvatro.citibike.helpers.analytics.PurchaseEventHelper;
import com.garvatro.citibike.ui.map.LocationController;
import com.garvatro.citibike.ui.map.ResProvider;
import com.garvatro.citibike.ui.registration.payment.PaymentMVP;
import com.garvatro.citibike.utils.RegistrationUtils;
import com.google.common.base.Optional;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter for the payment screen. onViewCreated reads progress and mResponse, so a view attached
 * while a request is pending is shown disabled with its spinner.
 */
@FragmentScope
public class CreditCardPaymentPresenter implements PaymentMVP.Presenter {

    /**
     * Country codes compared in selectCountry to choose which zip field variant the view shows.
     */
    private static final String UNITED_STATE_CODE = "US";
    private static final String CANADA_CODE = "CA";
    /**
     * Postal code sent in billing whenever buyPass is called with isGlobal false, in place of what
     * the user typed.
     */
    private static final String DEFAULT_ZIP_CODE = "00000";

    private final CryptoHelper cryptoHelper;
    private final MotivateLayerInteractor interactor;
    private final FirebaseInteractor firebaseInteractor;
    private final PaymentMVP.UserModel userModel;
    private final PaymentMVP.PaymentModel paymentModel;
    private final PaymentMVP.SignUpModel signUpModel;
    /**
     * Collects the card-check, sign-up, login and subscription subscriptions this class makes, so
     * onViewDestroy can release them together.
     */
    private final CompositeSubscription compositeSubscription;
    private final LoginHelper loginHelper;
    private DeepLinkController deepLinkController;
    private LocationController locationController;
    private UserController userController;

    private GeneralAnalyticsController generalAnalyticsController;
    private ResProvider resProvider;
    /**
     * Built in buyPass and subscribed in subscribeSignUp; each purchase attempt replaces it.
     */
    private Observable<SignUpResponse> signUpRequestObservable;
    private Observable<SubscriptionResponse> subscriptionRequestObservable;
    /**
     * Replaced on each accepted checkIsEligibleCard call before subscribeCheckEligibleCard
     * subscribes to it.
     */
    private Observable<Boolean> eligibleCardObservable;
    /**
     * True from the start of a sign-up request until a step fails or the purchase finishes; while
     * set, checkIsEligibleCard ignores new card numbers.
     */
    private boolean waitingSignUpResponse;
    /**
     * True while a card quotation or sign-up is pending; cleared by isEligibleCard, a successful
     * subscription, showLogInError and handlePurchaseError. isInProgress reports it.
     */
    private boolean progress;
    /**
     * Set true by the first card check to answer, whether it succeeds or fails, and never reset
     * here; buyPass returns early until it is true.
     */
    private boolean mResponse;
    /**
     * Set once by useDifferentCard; from then on the typed card is validated and sent instead of
     * the saved one.
     */
    private boolean useDifferentCreditCard;
    /**
     * Result of the last card check: true when a quotation line had a discount detail whose
     * promotion type is CREDIT_CARD_BIN.
     */
    private boolean isEligibleCard;
    private PaymentMVP.View mView;

    private boolean isAutoRenewOptInRequired;
    private boolean isRenewable;
    /**
     * Set after sign-up succeeds, so a later buyPass in the same presenter skips sign-up and goes
     * straight to login.
     */
    private boolean isSignedUp;

    /**
     * Pads the saved expiry month for display, e.g. "3" becomes "03".
     */
    private static final String TWO_DIGITS_FORMAT = "%02d";
    /**
     * buyPass prefixes this to the two-digit year before parsing, so "31" becomes the integer
     * 2031.
     */
    private static final String TWO_THOUSAND = "20";
    /**
     * Each card Optional starts absent; request builders call get() on them, so the storing calls
     * must come first.
     */
    private Optional<String> mCardNumber;
    private Optional<Integer> mExpirationMonth;
    private Optional<Integer> mExpirationYear;
    private Optional<String> mZipCode;
    private Optional<String> mCardHolder;
    /**
     * Filled by the request builders from mCardNumber; absent when encryption threw.
     */
    private Optional<String> mEncryptedCard;
    private Optional<String> mCreditCardSecurityCode;
    /**
     * Tracks whether the purchase overlay is on, so showPurchaseProgress forwards only changes to
     * the view.
     */
    private boolean isShowingProgress = false;


    /**
     * Only stores collaborators and marks every card field absent; no view is attached until
     * onViewCreated.
     */
    public CreditCardPaymentPresenter(MotivateLayerInteractor interactor, PaymentMVP.UserModel userModel, PaymentMVP.SignUpModel signUpModel, PaymentMVP.PaymentModel paymentModel, CryptoHelper cryptoHelper, FirebaseInteractor firebaseInteractor, LoginHelper loginHelper, GeneralAnalyticsController generalAnalyticsController, DeepLinkController deepLinkController, LocationController locationController, ResProvider resProvider, UserController userController) {
        this.interactor = interactor;
        this.userModel = userModel;
        this.signUpModel = signUpModel;
        this.paymentModel = paymentModel;
        this.cryptoHelper = cryptoHelper;
        this.firebaseInteractor = firebaseInteractor;
        this.loginHelper = loginHelper;
        this.deepLinkController = deepLinkController;
        this.locationController = locationController;
        this.resProvider = resProvider;
        this.userController = userController;
        this.generalAnalyticsController = generalAnalyticsController;
        compositeSubscription = new CompositeSubscription();
        mCardNumber = Optional.absent();
        mExpirationMonth = Optional.absent();
        mExpirationYear = Optional.absent();
        mZipCode = Optional.absent();
        mCardHolder = Optional.absent();
        mEncryptedCard = Optional.absent();
        mCreditCardSecurityCode = Optional.absent();
    }

    @Override
    public void onViewCreated(PaymentMVP.View view) {
        mView = view;
        // A saved card is shown only when its mask, padded month, year and holder are all
        // non-empty; otherwise the holder field gets the sign-up first and last name, as when no
        // card is saved.
        if (paymentModel.getHasCreditCard()) {
            mView.showUseDifferentCard(true);

            String maskNumber = paymentModel.getCreditCardMaskNumber();
            String month = setTwoDigits(paymentModel.getCreditCardExpMonth());
            String year = paymentModel.getCreditCardExpYear();
            String holder = paymentModel.getCreditCardHolder();

            if (TextUtils.isEmpty(maskNumber) || TextUtils.isEmpty(month) || TextUtils.isEmpty(year) || TextUtils.isEmpty(holder)) {
                mView.setCardHolderName(signUpModel.getUserFirstName() + " " + signUpModel.getUserLastName());
            } else {
                mView.setCreditCard(maskNumber, month, year, holder);
            }
        } else {
            mView.setCardHolderName(signUpModel.getUserFirstName() + " " + signUpModel.getUserLastName());
        }

        // The null check comes first so a missing renewal type counts as not renewable instead of
        // throwing.
        isRenewable = signUpModel.getRenewalType() != null && signUpModel.getRenewalType().equals("s");
        // Price comes from paymentModel, which each card quotation overwrites with its now amount.
        boolean isZeroPurchase = paymentModel.getPrice() == 0;
        isAutoRenewOptInRequired = resProvider.autoRenewOptInRequired();

        // The order of checks decides the layout: a zero price wins even for a renewable pass,
        // then non-renewable, then whether an auto-renew opt-in is configured.
        if (isZeroPurchase) {
            mView.showZeroPurchase();
        } else if (!isRenewable) {
            mView.showDefault();
        } else if (!isAutoRenewOptInRequired) {
            mView.showAutoRenewOptInNotRequired();
        } else {
            mView.showAutoRenewOptInRequired();
        }

        // Restores the pending look if a quotation or sign-up started before this view was
        // attached.
        if (isInProgress()) {
            mView.enableButton(false);
            mView.showProgress();
        }
        // Before any card check has answered the button stays disabled; after one, it needs a
        // non-empty holder and no pending request.
        if (creditCardResponse()) {
            mView.isCCEligibleCardResponse(showDiscountText(), signUpModel.hasBINDiscount());
            if (mView.holderTextLength() > 0 && !isInProgress()) {
                mView.enableButton(true);
            } else {
                mView.enableButton(false);
            }
        } else {
            mView.enableButton(false);
        }
    }

    @Override
    public void onViewDestroy() {
        RxExtensionsKt.safeUnsubscribe(compositeSubscription);
    }

    @Override
    public void checkIsEligibleCard(String cardNumber) {
        if (!waitingSignUpResponse) {
            mCardNumber = Optional.of(cardNumber);
            try {
                // Whitespace is stripped and the first six digits parsed, e.g. "1234 5678 9012
                // 3456" gives 123456. Fewer than six characters or a non-digit among them throws,
                // which the catch turns into a not-eligible answer that still sets mResponse.
                String creditCard = cardNumber.replaceAll("\\s+", "");
                int creditCardInt = Integer.parseInt(creditCard.substring(0, 6));
                QuotationRequest request = RegistrationUtils.makeQuotationRequest(signUpModel, creditCardInt, userController);
                // doOnNext stores the quoted now amount as the price before map scans the lines.
                // Lines without discount details are skipped, and the scan returns true at the
                // first CREDIT_CARD_BIN promotion.
                eligibleCardObservable = interactor.quotation(request)
                        .doOnNext(new Action1<QuotationResponse>() {
                            @Override
                            public void call(QuotationResponse response) {
                                int nowAmount = response.getNowAmount();
                                paymentModel.setPrice(nowAmount);
                            }
                        })
                        .map(new Func1<QuotationResponse, Boolean>() {
                            @Override
                            public Boolean call(QuotationResponse quotationResponse) {
                                for (QuotationResponse.Line line : quotationResponse.getLines()) {
                                    if (line.getDiscountDetails() != null) {
                                        QuotationResponse.DiscountDetail[] details = line.getDiscountDetails();
                                        for (QuotationResponse.DiscountDetail detail : details) {
                                            String type = detail.getPromotion().getType();
                                            if (type.equals("CREDIT_CARD_BIN")) {
                                                return true;
                                            }
                                        }
                                    }
                                }
                                return false;
                            }
                        });

                // The button is disabled and progress shown before subscribing; isEligibleCard
                // undoes both when the answer or error arrives.
                progress = true;
                mView.enableButton(false);
                mView.showProgress();
                subscribeCheckEligibleCard();
            } catch (Exception e) {
                isEligibleCard(false);
            }
        }
    }

    @Override
    public void buyPass(String userZipCode, boolean isGlobal, String month, String year, String holder, String csvNumber) {
        // The purchase analytics event is logged before any validation, so it is recorded even
        // when buyPass returns early.
        generalAnalyticsController.logECommerceEventsCompletePurchase(signUpModel, userModel.isPartial());
        String expirationMonth;
        try {
            expirationMonth = month;
            // Month and year must parse as integers, e.g. "7" and "31" become 7 and 2031;
            // otherwise a generic error is shown and nothing is sent.
            mExpirationMonth = Optional.of(Integer.parseInt(expirationMonth));
            mExpirationYear = Optional.of(Integer.parseInt(TWO_THOUSAND + year));
        } catch (NumberFormatException e) {
            mView.showError(com.garvatro.citibike.R.string.alert_message_generic_error);
            return;
        }

        // isGlobal selects the typed postal code; otherwise the fixed default zip is used.
        if (isGlobal) {
            mZipCode = Optional.of(userZipCode);
        } else {
            mZipCode = Optional.of(DEFAULT_ZIP_CODE);
        }

        // Returns silently when the holder field is empty or no card check has answered yet;
        // expiry and zip are already stored by then.
        if (mView.holderTextLength() == 0 || !creditCardResponse()) {
            return;
        }
        mCardHolder = Optional.of(holder);


        // When single sign-up is configured, SingleSignUpPayment does the whole purchase and
        // csvNumber is passed as typed. mCardNumber must be present here even for a saved-card
        // renewal, because the number is read before the logged-in check.
        if (resProvider.isSingleSignupEnabled()) {
            String creditCard = mCardNumber.get().replaceAll("\\s+", "");
            SingleSignUpPayment singleSignUpPayment = new SingleSignUpPayment(mView, interactor, resProvider, cryptoHelper, loginHelper, generalAnalyticsController, locationController);
            if (userModel.isLoggedIn()) {
                if (useDifferentCreditCard || !paymentModel.getHasCreditCard()) {
                    singleSignUpPayment.renew(creditCard, mExpirationMonth.get(), mExpirationYear.get(), mZipCode.orNull(), holder, csvNumber,
                            signUpModel, userModel);
                } else {
                    // Renewing with the saved card passes no card data: null strings and zero
                    // expiry.
                    singleSignUpPayment.renew(null, 0, 0, null, null, null, signUpModel, userModel);
                }
            } else {
                singleSignUpPayment.signup(creditCard, mExpirationMonth.get(), mExpirationYear.get(), mZipCode.orNull(), holder, csvNumber,
                        signUpModel, userModel);
            }
            return;
        }

        String encryptedSecurityCode;
        try {
            // The security code is encrypted with the public key from signUpModel before any
            // request is built; failure shows a generic error.
            encryptedSecurityCode = encryptCode(csvNumber);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            mView.showError(com.garvatro.citibike.R.string.alert_message_generic_error);
            return;
        }
        mCreditCardSecurityCode = Optional.of(encryptedSecurityCode);

        // There are three routes. Logged in: subscribe, but only if holder and code are non-empty.
        // Signed up earlier but not logged in: log in, then subscribe. Neither: sign up, then log
        // in, then subscribe.
        if (userModel.isLoggedIn() || isSignedUp) {
            if (!userModel.isLoggedIn() && isSignedUp) {
                makeLoginRequest();
            } else {
                if (!TextUtils.isEmpty(holder) && !TextUtils.isEmpty(csvNumber)) {
                    makeSubscription();
                }
            }
        } else {
            SignUpRequest request = getSignUpRequest(holder);
            if (request != null) {
                signUpRequestObservable = interactor.getSignUpObserver(request);
                progress = true;
                // From here until the chain ends, checkIsEligibleCard ignores new card numbers.
                waitingSignUpResponse = true;
                mView.enableButton(false);
                mView.showProgress();
                subscribeSignUp();
            } else {
                showLogInError();
            }
        }
    }


    /**
     * getSubscriptionRequest returns null when holder or encrypted code is absent, which is
     * reported as a login error.
     */
    private void makeSubscription() {
        mView.enableButton(false);
        mView.showProgress();
        SubscriptionRequest request = getSubscriptionRequest();
        if (request != null) {
            subscriptionRequestObservable = interactor.getSubscribeToPassObserver(request);
            subscribeSubscription();
        } else {
            showLogInError();
        }
    }

    private void subscribeCheckEligibleCard() {
        // Success and error both end in isEligibleCard, so every answered check clears progress
        // and sets mResponse.
        compositeSubscription.add(eligibleCardObservable.subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                isEligibleCard(aBoolean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                isEligibleCard(false);
            }
        }));
    }

    private void subscribeSignUp() {
        showPurchaseProgress(true);
        compositeSubscription.add(signUpRequestObservable.subscribe(new Action1<SignUpResponse>() {
            @Override
            public void call(SignUpResponse response) {
                // isSignedUp is set before login, so if login or subscription fails a retry does
                // not create the account again.
                isSignedUp = true;
                makeLoginRequest();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Errors are tagged as the sign-up step before the view reacts to them.
                handlePurchaseError(RegistrationConsts.SIGN_UP, PolarisException.asPolarisException(throwable));
            }
        }));
    }

    private void subscribeSubscription() {
        showPurchaseProgress(true);
        compositeSubscription.add(subscriptionRequestObservable.subscribe(new Action1<SubscriptionResponse>() {
            @Override
            public void call(SubscriptionResponse response) {
                // Success clears the pending flags and overlay and notifies the view. Then the
                // e-commerce event is logged with integer amounts and the sales order id.
                progress = false;
                waitingSignUpResponse = false;
                showPurchaseProgress(false);
                mView.subscriptionPurchased();
                generalAnalyticsController.logECommerceEventsEcommerceEvent(signUpModel.getMembershipId(),
                        userModel.isPartial(), signUpModel.getMembershipName(),
                        response.getTotalOriginalAmount().intValue(), response.getTotalTaxAmount().intValue(), response.getSalesOrderId(),
                        signUpModel.getNumberOfConcurrentBikes());
                // The models are reset only after analytics have read the membership id, name and
                // bike count from signUpModel.
                signUpModel.restartSignUp();
                paymentModel.restartPayment();
                // The deep-link purchase event is built from the subscription response and logged
                // last.
                PurchaseEventHelper.PurchaseMetaData purchaseMetaData = deepLinkController.buildPurchasedMetaData(response);
                logPurchaseEvent(purchaseMetaData);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handlePurchaseError(RegistrationConsts.SUBSCRIPTION, PolarisException.asPolarisException(throwable));
            }
        }));
    }

    private void logPurchaseEvent(PurchaseEventHelper.PurchaseMetaData purchaseMetaData) {
        deepLinkController.logPurchaseEvent(purchaseMetaData);
    }

    /**
     * Builds the account from signUpModel, and billing from the stored zip, expiry and encrypted
     * number. mCardNumber, mExpirationMonth and mExpirationYear must be present, and
     * mEncryptedCard.get() needs encryption to have succeeded.
     */
    private SignUpRequest getSignUpRequest(String holder) {
        SignUpRequest signUpRequest = new SignUpRequest();

        String creditCard = mCardNumber.get().replaceAll("\\s+", "");

        mEncryptedCard = getEncryptedCard(creditCard);

        SignUpRequest.AccountHolder accountHolder = new SignUpRequest.AccountHolder();
        accountHolder.setType("h");
        accountHolder.setPassword(signUpModel.getUserPassword());
        accountHolder.setEmail(signUpModel.getUserEmail());
        accountHolder.setFirstName(signUpModel.getUserFirstName());
        accountHolder.setLastName(signUpModel.getUserLastName());
        accountHolder.setLanguage(signUpModel.getUserLanguage());
        accountHolder.setExternalId("1");

        // The email correspondence choice is sent only when the configuration requires that
        // opt-in.
        if (resProvider.correspondenceOptInRequired()) accountHolder.setEmailCorrespondence(signUpModel.isCorrespondenceOptInRequested());
        Birthday birthday = new Birthday();
        birthday.setDay(signUpModel.getUserDateOfBirthDay());
        birthday.setMonth(signUpModel.getUserDateOfBirthMonth());
        birthday.setYear(signUpModel.getUserDateOfBirthYear());
        accountHolder.setBirthday(birthday);
        accountHolder.setGender(resProvider.getGenderCode(signUpModel.getUserGender()));
        accountHolder.setPhoneNumber(signUpModel.getUserPhone());
        // The shipping address is attached only when the membership needs one.
        if (signUpModel.getNeedsAddress()) {
            ShippingAddress shippingAddress = new ShippingAddress();

            // Empty house number and apartment are sent as null rather than as empty strings.
            String houseNumber = !signUpModel.getUserHouseNumber().equals("") ? signUpModel.getUserHouseNumber() : null;
            String apartment = !signUpModel.getUserApartment().equals("") ? signUpModel.getUserApartment() : null;

            shippingAddress.setHouseNumber(houseNumber);
            shippingAddress.setStreet(signUpModel.getUserStreet());
            shippingAddress.setApartment(apartment);
            shippingAddress.setCity(signUpModel.getUserCity());

            shippingAddress.setCountry(signUpModel.getUserCountry());
            shippingAddress.setCountryRegion(signUpModel.getUserState());

            shippingAddress.setPostalCode(signUpModel.getUserZipcode());
            accountHolder.setShippingAddress(shippingAddress);
        }

        accountHolder.setTermsAndConditionsAcceptanceDateMs(signUpModel.getTermsAndConditionsAccepted());

        accountHolder.setBirthday(birthday);

        BillingRequest billing = new BillingRequest();
        // The billing address carries only the postal code.
        if (mZipCode.isPresent()) {
            ShippingAddress address = new ShippingAddress();
            address.setPostalCode(mZipCode.get());
            billing.setAddress(address);
        }

        CreditCardRequest creditCardRequest = new CreditCardRequest();
        creditCardRequest.setHolderName(holder);

        creditCardRequest.setNumber(mEncryptedCard.get());
        // First six and last four are taken from the whitespace-free number, not from the
        // encrypted value.
        creditCardRequest.setFirst6(RegistrationUtils.getFirst6(creditCard));
        creditCardRequest.setLast4(RegistrationUtils.getLast4(creditCard));

        creditCardRequest.setExpirationMonth(mExpirationMonth.get());
        creditCardRequest.setExpirationYear(mExpirationYear.get());

        billing.setCreditCard(creditCardRequest);

        TaxRegion taxRegion = new TaxRegion();
        // The tax region code is derived from the regions offered in signUpModel.
        taxRegion.setCode(RegistrationUtils.getLocalTaxCode(signUpModel.getAvailableTaxRegions()));

        signUpRequest.setAccountHolder(accountHolder);
        signUpRequest.setBilling(billing);
        signUpRequest.setTaxRegion(taxRegion);

        return signUpRequest;
    }

    /**
     * Returns absent when the number is null or encryption throws; the exception is not
     * propagated.
     */
    private Optional<String> getEncryptedCard(String creditCard) {
        String encryptedCard;
        try {
            if (creditCard == null) return Optional.absent();
            encryptedCard = encryptCard(creditCard);
        } catch (Exception e) {
            return Optional.absent();
        }
        return Optional.of(encryptedCard);
    }

    private SubscriptionRequest getSubscriptionRequest() {
        // Returns null unless both the holder and the encrypted security code were stored by
        // buyPass.
        if (mCardHolder.isPresent() && mCreditCardSecurityCode.isPresent()) {
            SubscriptionRequest request = new SubscriptionRequest();
            // The member is identified by the access token held in userModel, which the login step
            // is expected to have filled.
            request.setMemberAccessToken(userModel.getAccessToken());

            TaxRegion taxRegion = new TaxRegion();
            taxRegion.setCode(RegistrationUtils.getLocalTaxCode(signUpModel.getAvailableTaxRegions()));

            SubscriptionRequest.Line line = new SubscriptionRequest.Line();
            SubscriptionRequest.Subscription subscription = new SubscriptionRequest.Subscription();

            subscription.setPaymentStrategy(signUpModel.getPaymentStrategy());
            subscription.setTypeId(signUpModel.getMembershipId());


            // With an opt-in configured, the view's checkbox decides renewal; without one, the
            // renewal type decides. For a non-renewable pass the field is left unset.
            if (isAutoRenewOptInRequired && isRenewable) {
                subscription.setEnableRenewalOnSubscriptionExpiry(mView.isAutoRenewOptInRequested());
            } else if (!isAutoRenewOptInRequired && isRenewable) {
                boolean optedIn = signUpModel.getRenewalType().equals("s");
                subscription.setEnableRenewalOnSubscriptionExpiry(optedIn);
            }

            subscription.setNumberOfConcurrentBikes(signUpModel.getNumberOfConcurrentBikes());
            // A gift code is sent only when non-empty.
            if (!TextUtils.isEmpty(signUpModel.getGiftCode())) {
                subscription.setGiftCertificateRedemptionNumber(signUpModel.getGiftCode());
            }
            // The first bike key distribution mode is set only when the pass offers a free first
            // key and this user still needs one.
            if (signUpModel.getFirstBikeKeyFree() && userModel.needsFirstKey()) {
                subscription.setFirstBikeKeyDistributionMode("s");
            }

            line.setSubscription(subscription);
            line.setMemberId(userModel.getMemberId());

            List<SubscriptionRequest.Line> lines = new ArrayList<>();
            lines.add(line);

            BillingRequest billing = new BillingRequest();
            if (mZipCode.isPresent()) {
                ShippingAddress address = new ShippingAddress();
                address.setPostalCode(mZipCode.get());
                billing.setAddress(address);
            }

            // Card billing is attached after a fresh sign-up, after switching cards, or when no
            // card is saved. Otherwise no billing object is set, even though the zip-only address
            // was built.
            if (isSignedUp || useDifferentCreditCard || !paymentModel.getHasCreditCard()) {
                String creditCard = mCardNumber.get().replaceAll("\\s+", "");
                mEncryptedCard = getEncryptedCard(creditCard);

                CreditCardRequest creditCardRequest = new CreditCardRequest();
                creditCardRequest.setHolderName(mCardHolder.get());

                creditCardRequest.setNumber(mEncryptedCard.get());
                creditCardRequest.setFirst6(RegistrationUtils.getFirst6(creditCard));
                creditCardRequest.setLast4(RegistrationUtils.getLast4(creditCard));

                creditCardRequest.setExpirationMonth(mExpirationMonth.get());
                creditCardRequest.setExpirationYear(mExpirationYear.get());
                billing.setCreditCard(creditCardRequest);
                request.setBilling(billing);
            }

            request.setTaxRegion(taxRegion);
            request.setLines(lines);

            // The encrypted security code is sent on every subscription, whether or not card
            // billing is attached.
            request.setCreditCardSecurityCode(mCreditCardSecurityCode.get());
            return request;
        }
        return null;
    }

    @Override
    public int getPrice() {
        return paymentModel.getPrice();
    }

    @Override
    public void cancelPurchase() {
        // Logs the cancel, clears both models, then lets the view close the purchase.
        generalAnalyticsController.logECommerceEventsCancelPurchase(signUpModel);
        signUpModel.restartSignUp();
        paymentModel.restartPayment();
        mView.cancelPurchase();
    }

    @Override
    public void onResolveInvalidPhoneNumber(String phoneNumber) {
        // A null or empty number keeps the stored phone; the view is told to continue either way.
        if (phoneNumber != null && !phoneNumber.isEmpty()) {
            signUpModel.setUserPhone(phoneNumber);
        }
        mView.onResolveInvalidPhoneNumber();
    }

    @Override
    public boolean showDiscountText() {
        return isEligibleCard && signUpModel.hasBINDiscount();
    }

    @Override
    public boolean isInProgress() {
        return progress;
    }

    @Override
    public boolean creditCardResponse() {
        return mResponse;
    }

    @Override
    public void checkInput(String holder, boolean isCCOk, boolean isMonthOk, boolean isYearOk, boolean isZipOk, String cvc, boolean isCVCOK) {
        if (!TextUtils.isEmpty(holder) && isCCOk && isMonthOk && isYearOk && isZipOk && (isCVCOK && !TextUtils.isEmpty(cvc) || !isCVCOK || (paymentModel.getHasCreditCard() && !useDifferentCreditCard))) {
            mView.enableButton(true);
        } else {
            mView.enableButton(false);
        }
    }

    @Override
    public void selectCountry(Country selectedItem) {
        if (!paymentModel.getHasCreditCard() || useDifferentCreditCard) {
            if (UNITED_STATE_CODE.equals(selectedItem.getCode())) {
                mView.showCountryFieldWithZip(true, false, selectedItem);
            } else if (CANADA_CODE.equals(selectedItem.getCode())) {
                mView.showCountryFieldWithZip(true, true, selectedItem);
            } else {
                mView.showCountryFieldWithZip(false, false, selectedItem);
            }
        }
    }

    @Override
    public void useDifferentCard() {
        useDifferentCreditCard = true;
        mView.showUseDifferentCard(false);
        mView.useDifferentCard();
    }

    /**
     * Records the answer, clears progress and marks that a check has answered. It only enables the
     * button, when the holder is non-empty, and never disables it.
     */
    private void isEligibleCard(boolean result) {
        isEligibleCard = result;
        progress = false;
        mResponse = true;
        mView.hideProgress();

        if (creditCardResponse() && mView.holderTextLength() > 0) {
            mView.enableButton(true);
        }

        mView.isCCEligibleCardResponse(signUpModel.hasBINDiscount(), result);
    }

    /**
     * Whitespace is stripped again, so callers may pass a spaced number. The encrypted URI
     * returned by cryptoHelper is sent in its ASCII string form.
     */
    private String encryptCard(String creditCard) throws Exception {
        String creditCardValidate = creditCard.replaceAll("\\s+", "");
        URI publicKey = URI.create(signUpModel.getPublicKey());
        return cryptoHelper.encrypt(publicKey, creditCardValidate).toASCIIString();
    }

    /**
     * Encrypts the code exactly as typed, with the same public key as the card number.
     */
    private String encryptCode(String code) throws Exception {
        URI publicKey = URI.create(signUpModel.getPublicKey());
        return cryptoHelper.encrypt(publicKey, code).toASCIIString();
    }

    /**
     * Logs in with the sign-up email and password. Success leads to makeSubscription; any failure
     * goes to showLogInError, without the violation handling of handlePurchaseError.
     */
    private void makeLoginRequest() {
        mView.enableButton(false);
        mView.showProgress();
        String username = signUpModel.getUserEmail();
        String password = signUpModel.getUserPassword();
        showPurchaseProgress(true);

        compositeSubscription.add(loginHelper.login(username, password).subscribe(new Action1<MotivateLayerLoginResponse>() {
            @Override
            public void call(MotivateLayerLoginResponse response) {
                makeSubscription();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                showLogInError();
            }
        }));
    }

    /**
     * Empty input and non-numeric input both give "", which makes onViewCreated fall back to
     * showing the holder name.
     */
    private String setTwoDigits(String toParse) {
        try {
            return TextUtils.isEmpty(toParse) ? "" : String.format(TWO_DIGITS_FORMAT, Integer.valueOf(toParse));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * Clears the pending flags and overlay but leaves the button state unchanged.
     */
    private void showLogInError() {
        progress = false;
        waitingSignUpResponse = false;
        showPurchaseProgress(false);
        mView.showLogInError();
    }

    // purchaseStep: 0 = sign-up, 1 = subscription
    private void handlePurchaseError(int purchaseStep, PolarisException polarisException) {
        if (purchaseStep == RegistrationConsts.SIGN_UP) {
            polarisException = polarisException.withTag("SIGN_UP");
        } else if (purchaseStep == RegistrationConsts.SUBSCRIPTION) {
            polarisException = polarisException.withTag("SUBSCRIPTION");
        }
        if (!userModel.isLoggedIn() || isSignedUp) polarisException = polarisException.withTag("IS_SIGNED_UP");

        mView.enableButton(true);
        showPurchaseProgress(false);
        mView.hideProgress();

        progress = false;
        // A failed sign-up or subscription ends the wait, so a card typed for the retry is checked
        // and sent.
        waitingSignUpResponse = false;

        // Phone and email violations get dedicated view callbacks so the user can fix that field;
        // anything else is shown as a general error.
        String violation = polarisException.getViolationCode();
        if ("INVALID_PHONE_NUMBER".equals(violation)) {
            mView.onInvalidPhoneNumber();
        } else if ("INVALID_EMAIL".equals(violation)) {
            mView.onInvalidEmail();
        } else {
            mView.showError(polarisException);
        }
    }

    /**
     * Only transitions are forwarded, so the repeated true calls from sign-up, login and
     * subscription show the overlay once, and a false with no overlay up does nothing.
     */
    private void showPurchaseProgress(boolean isShow) {
        if (!isShowingProgress && isShow) {
            mView.showPurchaseProgress(true);
            isShowingProgress = true;
        } else if (isShowingProgress && !isShow) {
            mView.showPurchaseProgress(false);
            isShowingProgress = false;
        }
    }
}
