/*
 * Declares the application-wide access points of the injection graph: one method that injects a
 * PolarisApplication, and a long list of no-argument getters that each return a service,
 * preference store, controller, presenter or model by its type. Callers get these objects from
 * whatever implements this interface instead of constructing them, so choices such as which class
 * backs an MVP contract stay in the modules. Three getters return the same rx Scheduler type and
 * are told apart only by their qualifier annotations.
 */
package com.garvatro.citibike.dagger;

import android.content.Context;

import com.garvatro.citibike.DeepLinkController;
import com.garvatro.citibike.PolarisApplication;
import com.garvatro.citibike.RateAppController;
import com.garvatro.citibike.SmartBikeController;
import com.garvatro.citibike.animations.MapAnimationManager;
import com.garvatro.citibike.api.firebase.FirebaseInteractor;
import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor;
import com.garvatro.citibike.api.motivateLayer.MotivateLayerService;
import com.garvatro.citibike.controllers.interfaces.AlertsController;
import com.garvatro.citibike.controllers.interfaces.UserController;
import com.garvatro.citibike.controllers.interstitial.InterstitialController;
import com.garvatro.citibike.controllers.quickrenew.QuickRenewController;
import com.garvatro.citibike.controllers.unlock.UnlockController;
import com.garvatro.citibike.data.DataManager;
import com.garvatro.citibike.data.FavoritesDataProvider;
import com.garvatro.citibike.data.MapDataProvider;
import com.garvatro.citibike.data.providers.BillingCountryDataFetcher;
import com.garvatro.citibike.data.providers.ShippingCountryDataFetcher;
import com.garvatro.citibike.data.providers.member.MemberData;
import com.garvatro.citibike.helpers.CryptoHelper;
import com.garvatro.citibike.helpers.GeneralAnalyticsController;
import com.garvatro.citibike.helpers.GoogleFitController;
import com.garvatro.citibike.helpers.LocationHelper;
import com.garvatro.citibike.helpers.LoginHelper;
import com.garvatro.citibike.helpers.MParticleController;
import com.garvatro.citibike.helpers.RideCodesHelper;
import com.garvatro.citibike.helpers.TelemetryHelper;
import com.garvatro.citibike.helpers.analytics.FirebaseEventHelper;
import com.garvatro.citibike.interfaces.ConfigDataProvider;
import com.garvatro.citibike.interfaces.TimeProvider;
import com.garvatro.citibike.prefs.MapPreferences;
import com.garvatro.citibike.prefs.PaymentPreferences;
import com.garvatro.citibike.prefs.RideCodesPreferences;
import com.garvatro.citibike.prefs.RideTrackingPreferences;
import com.garvatro.citibike.prefs.SignUpPreferences;
import com.garvatro.citibike.prefs.UserPreferences;
import com.garvatro.citibike.push.PushManager;
import com.garvatro.citibike.ui.groupride.GroupRideMVP;
import com.garvatro.citibike.ui.login.LoginMVP;
import com.garvatro.citibike.ui.logout.LogoutController;
import com.garvatro.citibike.ui.main.MainMVP;
import com.garvatro.citibike.ui.main.MapCameraController;
import com.garvatro.citibike.ui.main.MapController;
import com.garvatro.citibike.ui.main.RideDataProvider;
import com.garvatro.citibike.ui.map.LocationController;
import com.garvatro.citibike.ui.map.MapLayerManager;
import com.garvatro.citibike.ui.map.NfcController;
import com.garvatro.citibike.ui.map.ResProvider;
import com.garvatro.citibike.ui.planride.mvp.PlanRideMVP;
import com.garvatro.citibike.ui.registration.PurchaseProductDataProvider;
import com.garvatro.citibike.ui.registration.SignupModel;
import com.garvatro.citibike.ui.registration.discount.DiscountMVP;
import com.garvatro.citibike.ui.registration.productdetail.mvp.ProductDetailMVP;
import com.garvatro.citibike.ui.registration.selectproduct.mvp.SelectProductMVP;
import com.garvatro.citibike.ui.registration.signup.createaccount.CreateAccountMVP;
import com.garvatro.citibike.ui.registration.signup.loginpurchase.LoginPurchaseMVP;
import com.garvatro.citibike.ui.unifiedsearch.mvp.SearchMVP;
import com.garvatro.citibike.ui.unifiedsearch.search.SearchController;
import com.google.android.gms.location.LocationRequest;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;

import io.branch.referral.Branch;

import rx.Scheduler;

/**
 * Each getter takes no arguments, so whatever backs this interface must be able to build every
 * returned object from its own bindings.
 */
public interface AppComponent {

    /**
     * Takes the application instance, which this graph does not create, and sets its injectable
     * members; anything the application reads through those members is unset until this call has
     * run.
     */
    void inject(PolarisApplication application);

    /**
     * The ForApplication qualifier selects the application-level Context rather than an
     * unqualified one.
     */
    @ForApplication Context getContext();
    FirebaseAuth getFirebaseAuth();
    /**
     * These three getters share the return type Scheduler, so the qualifier on each is the only
     * thing that selects the network, UI or computation scheduler; dropping or swapping an
     * annotation changes which scheduler a caller gets.
     */
    @NetworkScheduler Scheduler getNetworkScheduler();
    @UiScheduler Scheduler getUiScheduler();
    @ComputationScheduler Scheduler getComputationScheduler();
    CryptoHelper getCryptoHelper();
    Gson getGson();
    /**
     * Preference stores for user, payment, sign-up and ride-tracking state; MapPreferences and
     * RideCodesPreferences are exposed further down.
     */
    UserPreferences getUserPreferences();
    PaymentPreferences getPaymentPreferences();
    SignUpPreferences getSignUpPreferences();
    RideTrackingPreferences getRideTrackingPreferences();
    LogoutController getLogoutController();
    /**
     * MVP getters return the contract interfaces (Presenter, Model, Controller), so the graph's
     * bindings choose the implementing classes and callers depend only on the contracts.
     */
    MainMVP.Presenter getMainPresenter();
    MainMVP.MainModel getMainModel();
    TelemetryHelper getTelemetryHelper();
    NfcController getNfcController();
    InterstitialController getInterstitialController();
    QuickRenewController getQuickRenewController();
    PushManager getPushManager();
    LocationRequest getLocationRequest();
    LocationHelper getLocationHelper();
    ResProvider getResProvider();
    LocationController getLocationController();
    MParticleController getMParticleController();
    GeneralAnalyticsController getGeneralAnalyticsController();
    /**
     * Unlike the other getters, this one and the next have no get prefix; they still return
     * GroupRideMVP contract types.
     */
    GroupRideMVP.Model groupRideModel();
    GroupRideMVP.GroupRideController groupRideController();
    MapPreferences getMapPreferences();
    Branch getBranch();
    LoginHelper getLoginHelper();
    MapLayerManager getMapLayerManager();
    FirebaseInteractor getFirebaseInteractor();
    FavoritesDataProvider getFavoritesDataProvider();
    RideCodesPreferences getRideCodesPreferences();
    RideCodesHelper getRideCodesHelper();
    CreateAccountMVP.Presenter getCreateAccountPresenter();
    MotivateLayerService getMotivateLayerService();
    MotivateLayerInteractor getMotivateLayerInteractor();
    LoginMVP.Presenter getLoginPresenter();
    LoginPurchaseMVP.Model getLoginPurchaseModel();
    LoginPurchaseMVP.Presenter getLoginPurchasePresenter();
    MemberData getMemberData();
    DataManager getDataManager();
    /**
     * Named for a membership presenter but returns SelectProductMVP.Presenter.
     */
    SelectProductMVP.Presenter getSelectMembershipPresenter();
    PurchaseProductDataProvider getPurchaseProductDataProvider();
    DiscountMVP.Presenter getDiscountPresenter();
    ProductDetailMVP.Presenter getProductDetailPresenter();
    SignupModel getSignupModel();
    SearchMVP.Presenter getSearchPresenter();
    /**
     * Returns the SearchController from the unifiedsearch.search package, whatever the name says.
     */
    SearchController getUnifiedSearchController();
    SearchMVP.Model getSearchModel();
    UnlockController getUnlockController();
    RateAppController getRateAppController();
    FirebaseEventHelper getFirebaseEventHelper();
    DeepLinkController getDeepLinkController();
    SmartBikeController getSmartBikeController();
    /**
     * Returns MapCameraController.
     */
    MapCameraController getCameraController();
    AlertsController getAlertsController();
    /**
     * The remote config instance and its settings are separate getters; nothing here ties one to
     * the other, so callers that need both must fetch each.
     */
    FirebaseRemoteConfig getFirebaseRemoteConfig();
    FirebaseRemoteConfigSettings getFirebaseRemoteConfigSettings();
    ConfigDataProvider getConfigDataProvider();
    TimeProvider getTimeProvider();
    /**
     * Named as an interactor, but the type returned is RideDataProvider.
     */
    RideDataProvider getRideInteractor();
    GoogleFitController getGoogleFitController();
    /**
     * Returns the MapController from ui.main; the 2 in the name has no counterpart in the type.
     */
    MapController getMapController2();
    ShippingCountryDataFetcher getShippingCountryDataFetcher();
    BillingCountryDataFetcher getBillingCountryDataFetcher();
    UserController getUserController();
    /**
     * Named for stations, but the type returned is MapDataProvider.
     */
    MapDataProvider getStationDataProvider();
    MapAnimationManager getMapAnimationManager();
    PlanRideMVP.Model getPlanRideModel();

}
