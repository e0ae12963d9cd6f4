/*
 * Builds and holds the application's dependency graph with Dagger providers, then hands objects
 * out through one getter per binding. The Builder collects module instances, insisting on
 * AppModule and creating defaults for the rest, and the private constructor passes it to
 * initialize, which wires every provider in dependency order. Most long-lived objects are wrapped
 * in DoubleCheck, so each is created on its first get() and then shared for the life of the
 * component, while unwrapped providers go back to their factory on every call. A DelegateFactory
 * closes the loop between UserPreferences, Gson and the closed-rentals converter, and the
 * component registers itself as a provider so FlavorBehavior can reach the whole graph. No
 * provided object is requested during wiring; creation starts when inject or a getter first calls
 * get().
 */
package com.garvatro.citibike.dagger;

import android.content.Context;

import com.garvatro.citibike.BranchWrapper;
import com.garvatro.citibike.DeepLinkController;
import com.garvatro.citibike.FlavorBaseBehaviorModule_ProvideCreateAccountPresenterFactory;
import com.garvatro.citibike.FlavorBaseBehaviorModule_ProvideLoginHelperFactory;
import com.garvatro.citibike.FlavorBaseBehaviorModule_ProvideLoginPresenterFactory;
import com.garvatro.citibike.FlavorBaseBehaviorModule_ProvideLoginPurchasePresenterFactory;
import com.garvatro.citibike.FlavorBehavior;
import com.garvatro.citibike.FlavorBehaviorModule;
import com.garvatro.citibike.FlavorBehavior_Factory;
import com.garvatro.citibike.PolarisApplication;
import com.garvatro.citibike.PolarisApplication_MembersInjector;
import com.garvatro.citibike.RateAppController;
import com.garvatro.citibike.SmartBikeController;
import com.garvatro.citibike.animations.MapAnimationManager;
import com.garvatro.citibike.animations.SmartBikeAnimationManager;
import com.garvatro.citibike.api.ClosedRentalsDeserializer;
import com.garvatro.citibike.api.LocationSerializer;
import com.garvatro.citibike.api.MotivateLayerServiceRequestInterceptor_Factory;
import com.garvatro.citibike.api.firebase.FirebaseInteractor;
import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor;
import com.garvatro.citibike.api.motivateLayer.MotivateLayerService;
import com.garvatro.citibike.controllers.interfaces.AlertsController;
import com.garvatro.citibike.controllers.interfaces.UserController;
import com.garvatro.citibike.controllers.interstitial.InterstitialController;
import com.garvatro.citibike.controllers.quickrenew.QuickRenewController;
import com.garvatro.citibike.controllers.takeover.TakeOverController;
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
import com.garvatro.citibike.helpers.TelemetryHelper_Factory;
import com.garvatro.citibike.helpers.analytics.FirebaseEventHelper;
import com.garvatro.citibike.interfaces.ConfigDataProvider;
import com.garvatro.citibike.interfaces.TimeProvider;
import com.garvatro.citibike.prefs.DataUpdatesPreferences;
import com.garvatro.citibike.prefs.MapPreferences;
import com.garvatro.citibike.prefs.PaymentPreferences;
import com.garvatro.citibike.prefs.RideCodesPreferences;
import com.garvatro.citibike.prefs.RideTrackingPreferences;
import com.garvatro.citibike.prefs.SignUpPreferences;
import com.garvatro.citibike.prefs.UserPreferences;
import com.garvatro.citibike.push.PushManager;
import com.garvatro.citibike.ui.favorites.FavoriteIdsDataFetcher;
import com.garvatro.citibike.ui.favorites.FavoriteIdsDataFetcher_Factory;
import com.garvatro.citibike.ui.groupride.GroupRideMVP;
import com.garvatro.citibike.ui.login.LoginMVP;
import com.garvatro.citibike.ui.logout.LogoutController;
import com.garvatro.citibike.ui.main.MainMVP;
import com.garvatro.citibike.ui.main.MapCameraController;
import com.garvatro.citibike.ui.main.MapController;
import com.garvatro.citibike.ui.main.RideDataProvider;
import com.garvatro.citibike.ui.map.LocationController;
import com.garvatro.citibike.ui.map.MapDataFetcher;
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
import com.garvatro.citibike.ui.unifiedsearch.dagger.SearchModule;
import com.garvatro.citibike.ui.unifiedsearch.dagger.SearchModule_ProvideSearchControllerFactory;
import com.garvatro.citibike.ui.unifiedsearch.dagger.SearchModule_ProvideSearchModelFactory;
import com.garvatro.citibike.ui.unifiedsearch.dagger.SearchModule_ProvideSearchPresenterFactory;
import com.garvatro.citibike.ui.unifiedsearch.mvp.SearchMVP;
import com.garvatro.citibike.ui.unifiedsearch.search.SearchController;
import com.google.android.gms.location.LocationRequest;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import io.branch.referral.Branch;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import rx.Scheduler;

/**
 * Implements AppComponent by delegating every getter to a provider field, so the lifetime of what
 * a getter returns is fixed in initialize by whether that field was wrapped in DoubleCheck, not by
 * anything in the getter itself.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Provider that always hands back this component; it is assigned near the end of initialize and
   * is read only by the FlavorBehavior factory.
   */
  private Provider<AppComponent> appComponentProvider;

  /**
   * FlavorBehavior and the three providers below it resolve through FlavorBehaviorModule, whose
   * factories receive flavorBehaviorProvider rather than individual dependencies.
   */
  private Provider<FlavorBehavior> flavorBehaviorProvider;
  private Provider<LoginMVP.Presenter> provideLoginPresenterProvider;
  private Provider<LoginPurchaseMVP.Presenter> provideLoginPurchasePresenterProvider;
  private Provider<LoginHelper> provideLoginHelperProvider;

  /**
   * The single Context of the graph, memoized; most preferences and helpers take it, which is why
   * it is the first provider wired.
   */
  private Provider<Context> activityContextProvider;
  private Provider<MainMVP.Presenter> provideMainPresenterProvider;
  private Provider<SelectProductMVP.Presenter> provideSelectMembershipPresenterProvider;
  private Provider<ProductDetailMVP.Presenter> provideProductDetailPresenterProvider;
  private Provider<DiscountMVP.Presenter> provideDiscountPresenterProvider;
  private Provider<PurchaseProductDataProvider> providePurchaseProductDataProvider;
  private Provider<SignupModel> provideSignupModelProvider;
  private Provider<LoginPurchaseMVP.Model> provideLoginPurchaseModelProvider;
  private Provider<MapAnimationManager> provideMapAnimationManagerProvider;
  /**
   * Fields with the $polaris_melbourneProdRelease suffix work like every other provider here; the
   * suffix matches the factory class names used in initialize and must stay in step with them.
   */
  private Provider<DataManager> provideDataManager$polaris_melbourneProdReleaseProvider;
  private Provider<MapDataFetcher> provideStationDataFetcher$polaris_melbourneProdReleaseProvider;
  private Provider<MapDataProvider> provideStationDataProvider;
  private Provider<FavoritesDataProvider> provideFavoritesDataProvider;
  private Provider<LocationController> provideLocationControllerProvider;
  private Provider<MapCameraController> provideCameraControllerProvider;
  private Provider<LocationRequest> provideLocationRequest$polaris_melbourneProdReleaseProvider;
  private Provider<ResProvider> provideResProvider$polaris_melbourneProdReleaseProvider;
  private Provider<RateAppController> provideRateAppControllerProvider;
  private Provider<NfcController> provideNfcControllerProvider;
  private Provider<SmartBikeController> provideSmartBikeControllerProvider;
  private Provider<InterstitialController> provideInterstitialControllerProvider;
  private Provider<FirebaseRemoteConfig> provideFirebaseRemoteConfig$polaris_melbourneProdReleaseProvider;
  private Provider<FirebaseRemoteConfigSettings> provideFirebaseRemoteConfigSettings$polaris_melbourneProdReleaseProvider;
  private Provider<FirebaseInteractor> provideFirebaseInteractor$polaris_melbourneProdReleaseProvider;
  private Provider<Branch> provideBranchInstanceProvider;
  private Provider<BranchWrapper> provideBranchWrapperProvider;
  private Provider<DeepLinkController> provideDeepLinkControllerProvider;
  private Provider<MotivateLayerService> provideMotivateLayerService$polaris_melbourneProdReleaseProvider;
  private Provider<MapController> provideMapController2Provider;
  private Provider<PushManager> providePushManager$polaris_melbourneProdReleaseProvider;
  private Provider<UserPreferences> provideUserPreferences$polaris_melbourneProdReleaseProvider;
  private Provider<SignUpPreferences> provideSignUpPreferences$polaris_melbourneProdReleaseProvider;
  private Provider<PaymentPreferences> providePaymentPreferences$polaris_melbourneProdReleaseProvider;
  private Provider<RideCodesPreferences> provideRideCodesPreferences$polaris_melbourneProdReleaseProvider;
  private Provider<RideCodesHelper> provideRideCodesHelperProvider;
  private Provider<MainMVP.MainModel> provideMainModel$polaris_melbourneProdReleaseProvider;
  private Provider<MapPreferences> provideMapPreferences$polaris_melbourneProdReleaseProvider;
  private Provider<RideTrackingPreferences> provideRideTrackingPreferences$polaris_melbourneProdReleaseProvider;
  private Provider<LogoutController> provideLogoutControllerProvider;
  private Provider<RideDataProvider> provideRideInteractor$polaris_melbourneProdReleaseProvider;
  private Provider<MemberData> provideMemberData$polaris_melbourneProdReleaseProvider;
  private Provider<LocationHelper> provideLocationHelper$polaris_melbourneProdReleaseProvider;
  private Provider<MParticleController> provideMParticleControllerProvider;
  private Provider<GeneralAnalyticsController> provideGeneralAnalyticsControllerProvider;
  /**
   * The three Scheduler providers share one type and differ only by field, so the type system
   * would not catch a mix-up between them; each scheduler getter reads its own field.
   */
  private Provider<Scheduler> provideNetworkScheduler$polaris_melbourneProdReleaseProvider;
  private Provider<Scheduler> provideComputationScheduler$polaris_melbourneProdReleaseProvider;
  private Provider<Scheduler> provideUiScheduler$polaris_melbourneProdReleaseProvider;
  private Provider<TimeProvider> provideTimeProvide$polaris_melbourneProdReleaseProvider;
  private Provider<MapLayerManager> provideMapLayerManagerProvider;
  private Provider<MotivateLayerInteractor> provideMotivateLayerInteractor$polaris_melbourneProdReleaseProvider;
  private Provider<FirebaseAuth> provideFirebaseAuth$polaris_melbourneProdReleaseProvider;
  private Provider<CreateAccountMVP.Presenter> provideCreateAccountPresenterProvider;
  private Provider<FirebaseEventHelper> provideFirebaseEventHelper$polaris_melbourneProdReleaseProvider;
  private Provider<ConfigDataProvider> provideConfigDataProvider$polaris_melbourneProdReleaseProvider;
  private Provider<BillingCountryDataFetcher> provideBillingCountryDataFetcherProvider;
  private Provider<ShippingCountryDataFetcher> provideShippingCountryDataFetcherProvider;
  private Provider<SearchMVP.Model> provideSearchModelProvider;
  private Provider<SearchController> provideSearchControllerProvider;
  private Provider<SearchMVP.Presenter> provideSearchPresenterProvider;
  private Provider<UnlockController> provideUnlockControllerProvider;
  private Provider<QuickRenewController> provideQuickRenewControllerProvider;
  private Provider<PlanRideMVP.Model> providePlanRideModelProvider;
  private Provider<GoogleFitController> provideGoogleFitControllerProvider;
  private Provider<CryptoHelper> provideCryptoHelperProvider;
  private Provider<AlertsController> provideAlertsControllerProvider;
  private Provider<GroupRideMVP.Model> provideGroupRideModelProvider;
  private Provider<GroupRideMVP.GroupRideController> provideGroupRideControllerProvider;
  private Provider<TakeOverController> provideTakeOverControllerProvider;
  private Provider<SmartBikeAnimationManager> provideSmartBikeAnimationManagerProvider;
  /**
   * Not memoized, and passed to both the DataManager and FavoritesDataProvider factories; nothing
   * in this class makes those two receive the same fetcher.
   */
  private Provider<FavoriteIdsDataFetcher> favoriteIdsDataFetcherProvider;
  private Provider<FirebaseDatabase> provideDatabase$polaris_melbourneProdReleaseProvider;
  private Provider<Gson> provideGsonProvider;
  private Provider<OkHttpClient.Builder> provideOkHttpClient$polaris_melbourneProdReleaseProvider;
  private Provider<DataUpdatesPreferences> provideDataUpdatesPreferences$polaris_melbourneProdReleaseProvider;
  private Provider<UserController> provideUserControllerProvider;

  /**
   * Consumed only by the MotivateLayerInteractor factory; getTelemetryHelper does not read it and
   * builds its own instance.
   */
  private Provider<TelemetryHelper> telemetryHelperProvider;

  private Provider<LocationSerializer> provideLocationSerializerConverter$polaris_melbourneProdReleaseProvider;

  private Provider<ClosedRentalsDeserializer> provideClosedRentalsConverter$polaris_melbourneProdReleaseProvider;

  /**
   * Applies five providers to PolarisApplication fields; it is set up in initialize and used only
   * by inject.
   */
  private MembersInjector<PolarisApplication> polarisApplicationMembersInjector;

  /**
   * Private, so the only route in is Builder.build, which has already filled every module field;
   * initialize therefore reads builder fields without checking them for null.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point for callers: set at least appModule on the returned Builder, then call build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The suppression covers the raw DelegateFactory cast used to break the UserPreferences cycle.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Each factory's create receives the current value of the fields passed to it, so a field must
    // be assigned before any line that passes it; a field still null at that point would be stored
    // as null inside the factory and fail only later on get().
    this.activityContextProvider =
        DoubleCheck.provider(AppModule_ActivityContextFactory.create(builder.appModule));
    // Placeholder for UserPreferences so the closed-rentals converter can be wired before the real
    // UserPreferences provider exists; calling get() on it before setDelegatedProvider runs below
    // would fail.
    this.provideUserPreferences$polaris_melbourneProdReleaseProvider =
        new DelegateFactory<UserPreferences>();
    // Captures the DelegateFactory, not the final provider, so this converter reaches
    // UserPreferences only through the delegate once it is bound.
    this.provideClosedRentalsConverter$polaris_melbourneProdReleaseProvider =
        AppModule_ProvideClosedRentalsConverter$polaris_melbourneProdReleaseFactory.create(
            builder.appModule, provideUserPreferences$polaris_melbourneProdReleaseProvider);
    // Not memoized and without dependencies apart from the module; it exists here only as an input
    // to the Gson provider.
    this.provideLocationSerializerConverter$polaris_melbourneProdReleaseProvider =
        AppModule_ProvideLocationSerializerConverter$polaris_melbourneProdReleaseFactory.create(
            builder.appModule);
    // Memoized, so getGson and every factory handed provideGsonProvider share one Gson built with
    // both converters above, on first request.
    this.provideGsonProvider =
        DoubleCheck.provider(
            AppModule_ProvideGsonFactory.create(
                builder.appModule,
                provideClosedRentalsConverter$polaris_melbourneProdReleaseProvider,
                provideLocationSerializerConverter$polaris_melbourneProdReleaseProvider));
    // UserPreferences and Gson depend on each other, so the delegate is bound once both exist.
    DelegateFactory<UserPreferences> userPreferencesDelegate =
        (DelegateFactory) provideUserPreferences$polaris_melbourneProdReleaseProvider;
    // The field is overwritten with the memoized real provider; factories wired from here on
    // capture it directly, while the converter keeps the DelegateFactory, and both paths end at
    // the same DoubleCheck, so only one UserPreferences is ever built.
    this.provideUserPreferences$polaris_melbourneProdReleaseProvider =
        DoubleCheck.provider(
            AppModule_ProvideUserPreferences$polaris_melbourneProdReleaseFactory.create(
                builder.appModule, activityContextProvider, provideGsonProvider));
    // Binding must precede any get() on the placeholder; because initialize itself requests
    // nothing, binding here, right after the real provider exists, is early enough.
    userPreferencesDelegate.setDelegatedProvider(
        provideUserPreferences$polaris_melbourneProdReleaseProvider);
    // The Firebase bindings come from firebaseModule, which build() fills with a default
    // FirebaseModule when none was set; each is memoized, so remote config, settings, database and
    // auth are single instances per component.
    this.provideFirebaseRemoteConfig$polaris_melbourneProdReleaseProvider =
        DoubleCheck.provider(
            FirebaseModule_ProvideFirebaseRemoteConfig$polaris_melbourneProdReleaseFactory.create(
                builder.firebaseModule));
    this.provideFirebaseRemoteConfigSettings$polaris_melbourneProdReleaseProvider =
        DoubleCheck.provider(
            FirebaseModule_ProvideFirebaseRemoteConfigSettings$polaris_melbourneProdReleaseFactory
                .create(builder.firebaseModule));
    this.provideDatabase$polaris_melbourneProdReleaseProvider =
        DoubleCheck.provider(
            FirebaseModule_ProvideDatabase$polaris_melbourneProdReleaseFactory.create(
                builder.firebaseModule));
    this.provideFirebaseAuth$polaris_melbourneProdReleaseProvider =
        DoubleCheck.provider(
            FirebaseModule_ProvideFirebaseAuth$polaris_melbourneProdReleaseFactory.create(
                builder.firebaseModule));
    // FirebaseInteractor needs remote config, database, auth and user preferences, all four
    // assigned above; memoization gives the application, push manager, rides codes helper,
    // takeover and deep-link code one shared interactor.
    this.provideFirebaseInteractor$polaris_melbourneProdReleaseProvider =
        DoubleCheck.provider(
            FirebaseModule_ProvideFirebaseInteractor$polaris_melbourneProdReleaseFactory.create(
                builder.firebaseModule,
                provideFirebaseRemoteConfig$polaris_melbourneProdReleaseProvider,
                provideDatabase$polaris_melbourneProdReleaseProvider,
                provideFirebaseAuth$polaris_melbourneProdReleaseProvider,
                provideUserPreferences$polaris_melbourneProdReleaseProvider));
    // PushManager is wired after FirebaseInteractor because it takes that provider; memoized, so
    // the application and the main presenter share it.
    this.providePushManager$polaris_melbourneProdReleaseProvider =
        DoubleCheck.provider(
            AppModule_ProvidePushManager$polaris_melbourneProdReleaseFactory.create(
                builder.appModule,
                provideUserPreferences$polaris_melbourneProdReleaseProvider,
                provideFirebaseInteractor$polaris_melbourneProdReleaseProvider,
                activityContextProvider));
    // All five providers are assigned above, so inject can run any time after construction; their
    // argument order must follow the parameter order of PolarisApplication_MembersInjector.create,
    // since three of them are Firebase types that are easy to swap.
    this.polarisApplicationMembersInjector =
        PolarisApplication_MembersInjector.create(
            provideUserPreferences$polaris_melbourneProdReleaseProvider,
            provideFirebaseRemoteConfig$polaris_melbourneProdReleaseProvider,
            provideFirebaseRemoteConfigSettings$polaris_melbourneProdReleaseProvider,
            provideFirebaseInteractor$polaris_melbourneProdReleaseProvider,
            providePushManager$polaris_melbourneProdReleaseProvider);
    // Memoized MainModel shared by the main presenter, unlock, quick-renew and group-ride wiring
    // below, so any state it holds is common to them.
    this.provideMainModel$polaris_melbourneProdReleaseProvider =
        DoubleCheck.provider(
            AppModule_ProvideMainModel$polaris_melbourneProdReleaseFactory.create(
                builder.appModule, provideUserPreferences$polaris_melbourneProdReleaseProvider));
    // Not memoized: getLocationRequest and the LocationController factory each go to the factory,
    // and nothing here caches the result.
    this.provideLocationRequest$polaris_melbourneProdReleaseProvider =
        AppModule_ProvideLocationRequest$polaris_melbourneProdReleaseFactory.create(
            builder.appModule);
    // ResProvider is not memoized even though many providers take it; memoized consumers keep
    // whichever instance they received when first created, while unscoped ones ask the factory
    // again on each creation.
    this.provideResProvider$polaris_melbourneProdReleaseProvider =
        AppModule_ProvideResProvider$polaris_melbourneProdReleaseFactory.create(
            builder.appModule,
            activityContextProvider,
            provideUserPreferences$polaris_melbourneProdReleaseProvider,
            provideFirebaseRemoteConfig$polaris_melbourneProdReleaseProvider);
    // Memoized LocationController built from Context, LocationRequest and ResProvider; it is
    // passed to most controllers and presenters below, so they all share one.
    this.provideLocationControllerProvider =
        DoubleCheck.provider(
            ControllerModule_ProvideLocationControllerFactory.create(
                builder.controllerModule,
                activityContextProvider,
                provideLocationRequest$polaris_melbourneProdReleaseProvider,
                provideResProvider$polaris_melbourneProdReleaseProvider));
    // Memoized camera controller with no dependencies other than the module; the map controller
    // below and getCameraController share it.
    this.provideCameraControllerProvider =
        DoubleCheck.provider(
            ControllerModule_ProvideCameraControllerFactory.create(builder.controllerModule));
    this.provideLocationHelper$polaris_melbourneProdReleaseProvider =
        DoubleCheck.provider(
            AppModule_ProvideLocationHelper$polaris_melbourneProdReleaseFactory.create(
                builder.appModule, activityContextProvider));
    // Every one of its four dependencies is assigned in the lines above; memoized, so the main
    // presenter, the map layer manager and getMapController2 see the same map controller.
    this.provideMapController2Provider =
        DoubleCheck.provider(
            ControllerModule_ProvideMapController2Factory.create(
                builder.controllerModule,
                provideLocationControllerProvider,
                provideCameraControllerProvider,
                provideResProvider$polaris_melbourneProdReleaseProvider,
                provideLocationHelper$polaris_melbourneProdReleaseProvider));
    // Not memoized; its only consumer in this class is the memoized MotivateLayerService below.
    this.provideOkHttpClient$polaris_melbourneProdReleaseProvider =
        NetworkModule_ProvideOkHttpClient$polaris_melbourneProdReleaseFactory.create(
            builder.networkModule);
    // The request interceptor factory is created inline and not stored because nothing else in the
    // graph takes it.
    this.provideMotivateLayerService$polaris_melbourneProdReleaseProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideMotivateLayerService$polaris_melbourneProdReleaseFactory.create(
                builder.networkModule,
                provideOkHttpClient$polaris_melbourneProdReleaseProvider,
                MotivateLayerServiceRequestInterceptor_Factory.create(),
                provideGsonProvider));
    // Assigned before telemetryHelperProvider, which captures it on the next statement.
    this.provideMapPreferences$polaris_melbourneProdReleaseProvider =
        DoubleCheck.provider(
            AppModule_ProvideMapPreferences$polaris_melbourneProdReleaseFactory.create(
                builder.appModule, activityContextProvider));
    // Not memoized, so each creation of a consumer may build a new TelemetryHelper from the shared
    // Context and MapPreferences.
    this.telemetryHelperProvider =
        TelemetryHelper_Factory.create(
            activityContextProvider, provideMapPreferences$polaris_melbourneProdReleaseProvider);
    // Memoized network interactor combining the service, telemetry, resources, Gson and user
    // preferences; it is wired early because most fetchers, models and controllers below take it.
    this.provideMotivateLayerInteractor$polaris_melbourneProdReleaseProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideMotivateLayerInteractor$polaris_melbourneProdReleaseFactory.create(
                builder.networkModule,
                provideMotivateLayerService$polaris_melbourneProdReleaseProvider,
                telemetryHelperProvider,
                provideResProvider$polaris_melbourneProdReleaseProvider,
                provideGsonProvider,
                provideUserPreferences$polaris_melbourneProdReleaseProvider));
    // Not memoized; memoized consumers such as UserController and UnlockController each keep the
    // RideDataProvider they were built with, while getRideInteractor asks the factory on every
    // call.
    this.provideRideInteractor$polaris_melbourneProdReleaseProvider =
        AppModule_ProvideRideInteractor$polaris_melbourneProdReleaseFactory.create(
            builder.appModule,
            provideMotivateLayerInteractor$polaris_melbourneProdReleaseProvider,
            provideUserPreferences$polaris_melbourneProdReleaseProvider);
    // Memoized, so everything that reads time through the graph uses one TimeProvider.
    this.provideTimeProvide$polaris_melbourneProdReleaseProvider =
        DoubleCheck.provider(
            AppModule_ProvideTimeProvide$polaris_melbourneProdReleaseFactory.create(
                builder.appModule));
    // Not memoized; built from user preferences, the interactor and the time provider each time it
    // is requested.
    this.provideMemberData$polaris_melbourneProdReleaseProvider =
        AppModule_ProvideMemberData$polaris_melbourneProdReleaseFactory.create(
            builder.appModule,
            provideUserPreferences$polaris_melbourneProdReleaseProvider,
            provideMotivateLayerInteractor$polaris_melbourneProdReleaseProvider,
            provideTimeProvide$polaris_melbourneProdReleaseProvider);
    // Memoized UserController; it must follow MemberData and the ride interactor, which it takes,
    // and precede MParticleController and the many controllers that take it.
    this.provideUserControllerProvider =
        DoubleCheck.provider(
            ControllerModule_ProvideUserControllerFactory.create(
                builder.controllerModule,
                provideUserPreferences$polaris_melbourneProdReleaseProvider,
                provideMotivateLayerInteractor$polaris_melbourneProdReleaseProvider,
                provideRideInteractor$polaris_melbourneProdReleaseProvider,
                provideMemberData$polaris_melbourneProdReleaseProvider,
                provideResProvider$polaris_melbourneProdReleaseProvider));
    // Payment, sign-up and ride-code preferences are memoized singletons built from Context;
    // sign-up preferences also take Gson, which is already assigned.
    this.providePaymentPreferences$polaris_melbourneProdReleaseProvider =
        DoubleCheck.provider(
            AppModule_ProvidePaymentPreferences$polaris_melbourneProdReleaseFactory.create(
                builder.appModule, activityContextProvider));
    this.provideSignUpPreferences$polaris_melbourneProdReleaseProvider =
        DoubleCheck.provider(
            AppModule_ProvideSignUpPreferences$polaris_melbourneProdReleaseFactory.create(
                builder.appModule, activityContextProvider, provideGsonProvider));
    this.provideRideCodesPreferences$polaris_melbourneProdReleaseProvider =
        DoubleCheck.provider(
            AppModule_ProvideRideCodesPreferences$polaris_melbourneProdReleaseFactory.create(
                builder.appModule, activityContextProvider));
    // Not memoized, and neither is the GeneralAnalyticsController built from it next, so each
    // memoized consumer of analytics fixes its own instance at creation.
    this.provideMParticleControllerProvider =
        ControllerModule_ProvideMParticleControllerFactory.create(
            builder.controllerModule,
            provideUserPreferences$polaris_melbourneProdReleaseProvider,
            provideMapPreferences$polaris_melbourneProdReleaseProvider,
            provideLocationHelper$polaris_melbourneProdReleaseProvider,
            providePushManager$polaris_melbourneProdReleaseProvider,
            provideLocationControllerProvider,
            provideUserControllerProvider,
            provideResProvider$polaris_melbourneProdReleaseProvider);
    // Not memoized; it is one of the two tracking sources passed to GeneralAnalyticsController.
    this.provideFirebaseEventHelper$polaris_melbourneProdReleaseProvider =
        AppModule_ProvideFirebaseEventHelper$polaris_melbourneProdReleaseFactory.create(
            builder.appModule, activityContextProvider);
    this.provideGeneralAnalyticsControllerProvider =
        ControllerModule_ProvideGeneralAnalyticsControllerFactory.create(
            builder.controllerModule,
            provideMParticleControllerProvider,
            provideFirebaseEventHelper$polaris_melbourneProdReleaseProvider,
            provideLocationControllerProvider,
            provideSignUpPreferences$polaris_melbourneProdReleaseProvider);
    // Memoized LogoutController; it needs GeneralAnalyticsController, which is why it comes after
    // the analytics wiring.
    this.provideLogoutControllerProvider =
        DoubleCheck.provider(
            ControllerModule_ProvideLogoutControllerFactory.create(
                builder.controllerModule,
                provideUserPreferences$polaris_melbourneProdReleaseProvider,
                providePaymentPreferences$polaris_melbourneProdReleaseProvider,
                provideSignUpPreferences$polaris_melbourneProdReleaseProvider,
                provideRideCodesPreferences$polaris_melbourneProdReleaseProvider,
                provideMotivateLayerInteractor$polaris_melbourneProdReleaseProvider,
                provideFirebaseAuth$polaris_melbourneProdReleaseProvider,
                provideGeneralAnalyticsControllerProvider));
    // DataUpdatesPreferences must exist before the station and favorite-ID fetchers, which both
    // take it.
    this.provideDataUpdatesPreferences$polaris_melbourneProdReleaseProvider =
        DoubleCheck.provider(
            AppModule_ProvideDataUpdatesPreferences$polaris_melbourneProdReleaseFactory.create(
                builder.appModule, activityContextProvider));
    // Memoized station fetcher that the station data provider and DataManager wrap, so both read
    // through one fetcher.
    this.provideStationDataFetcher$polaris_melbourneProdReleaseProvider =
        DoubleCheck.provider(
            AppModule_ProvideStationDataFetcher$polaris_melbourneProdReleaseFactory.create(
                builder.appModule,
                provideMotivateLayerInteractor$polaris_melbourneProdReleaseProvider,
                provideGsonProvider,
                provideTimeProvide$polaris_melbourneProdReleaseProvider,
                provideDataUpdatesPreferences$polaris_melbourneProdReleaseProvider,
                provideLocationControllerProvider));
    // Memoized, and backed by the memoized station fetcher above; search, NFC, favorites and the
    // main presenter all take this one provider.
    this.provideStationDataProvider =
        DoubleCheck.provider(
            DataModule_ProvideStationDataProviderFactory.create(
                builder.dataModule, provideStationDataFetcher$polaris_melbourneProdReleaseProvider));
    // The no-op members injector means no field injection happens after construction, so every
    // dependency the fetcher has must arrive through these five constructor providers in this
    // order.
    this.favoriteIdsDataFetcherProvider =
        FavoriteIdsDataFetcher_Factory.create(
            MembersInjectors.noOp(),
            provideTimeProvide$polaris_melbourneProdReleaseProvider,
            provideMotivateLayerInteractor$polaris_melbourneProdReleaseProvider,
            provideGsonProvider,
            provideUserPreferences$polaris_melbourneProdReleaseProvider,
            provideDataUpdatesPreferences$polaris_melbourneProdReleaseProvider);
    // Memoized DataManager holding the shared station fetcher and the unscoped favorite-ID
    // provider.
    this.provideDataManager$polaris_melbourneProdReleaseProvider =
        DoubleCheck.provider(
            AppModule_ProvideDataManager$polaris_melbourneProdReleaseFactory.create(
                builder.appModule,
                provideStationDataFetcher$polaris_melbourneProdReleaseProvider,
                favoriteIdsDataFetcherProvider));
    // Not memoized; each request may build a new MapLayerManager around the shared map controller
    // and preferences.
    this.provideMapLayerManagerProvider =
        ControllerModule_ProvideMapLayerManagerFactory.create(
            builder.controllerModule,
            provideResProvider$polaris_melbourneProdReleaseProvider,
            provideMapController2Provider,
            provideMapPreferences$polaris_melbourneProdReleaseProvider,
            provideUserPreferences$polaris_melbourneProdReleaseProvider,
            provideGeneralAnalyticsControllerProvider);
    // Not memoized; each creation draws on ride-code and user preferences plus the Firebase config
    // and interactor.
    this.provideRideCodesHelperProvider =
        ControllerModule_ProvideRideCodesHelperFactory.create(
            builder.controllerModule,
            provideRideCodesPreferences$polaris_melbourneProdReleaseProvider,
            provideUserPreferences$polaris_melbourneProdReleaseProvider,
            provideFirebaseRemoteConfig$polaris_melbourneProdReleaseProvider,
            provideFirebaseInteractor$polaris_melbourneProdReleaseProvider);
    // Memoized UnlockController; all eight of its providers are assigned above, including the
    // shared MainModel and UserController.
    this.provideUnlockControllerProvider =
        DoubleCheck.provider(
            ControllerModule_ProvideUnlockControllerFactory.create(
                builder.controllerModule,
                provideMotivateLayerInteractor$polaris_melbourneProdReleaseProvider,
                provideMemberData$polaris_melbourneProdReleaseProvider,
                provideLocationControllerProvider,
                provideFirebaseRemoteConfig$polaris_melbourneProdReleaseProvider,
                provideLocationHelper$polaris_melbourneProdReleaseProvider,
                provideMainModel$polaris_melbourneProdReleaseProvider,
                provideRideInteractor$polaris_melbourneProdReleaseProvider,
                provideUserControllerProvider));
    // Memoized ConfigDataProvider; it is wired before quick renew, the main presenter, purchase
    // data, product detail and NFC, which all take it.
    this.provideConfigDataProvider$polaris_melbourneProdReleaseProvider =
        DoubleCheck.provider(
            AppModule_ProvideConfigDataProvider$polaris_melbourneProdReleaseFactory.create(
                builder.appModule,
                activityContextProvider,
                provideTimeProvide$polaris_melbourneProdReleaseProvider,
                provideMotivateLayerInteractor$polaris_melbourneProdReleaseProvider,
                provideGsonProvider));
    // Memoized QuickRenewController that shares the single ConfigDataProvider, MemberData source,
    // MainModel and UserController with the rest of the graph.
    this.provideQuickRenewControllerProvider =
        DoubleCheck.provider(
            ControllerModule_ProvideQuickRenewControllerFactory.create(
                builder.controllerModule,
                provideConfigDataProvider$polaris_melbourneProdReleaseProvider,
                provideGsonProvider,
                provideMemberData$polaris_melbourneProdReleaseProvider,
                provideMainModel$polaris_melbourneProdReleaseProvider,
                provideMotivateLayerInteractor$polaris_melbourneProdReleaseProvider,
                provideUserControllerProvider,
                provideGeneralAnalyticsControllerProvider,
                provideLocationControllerProvider));
    // Memoized plan-ride model built from Context and Gson; the main presenter and
    // getPlanRideModel share it.
    this.providePlanRideModelProvider =
        DoubleCheck.provider(
            AppModule_ProvidePlanRideModelFactory.create(
                builder.appModule, activityContextProvider, provideGsonProvider));
    // Not memoized; each request goes back to the factory with the shared Context.
    this.provideGoogleFitControllerProvider =
        ControllerModule_ProvideGoogleFitControllerFactory.create(
            builder.controllerModule, activityContextProvider);
    // Takeover and alerts controllers are memoized and wired here because InterstitialController
    // below takes them.
    this.provideTakeOverControllerProvider =
        DoubleCheck.provider(
            ControllerModule_ProvideTakeOverControllerFactory.create(
                builder.controllerModule,
                provideUserPreferences$polaris_melbourneProdReleaseProvider,
                provideLocationControllerProvider,
                provideFirebaseRemoteConfig$polaris_melbourneProdReleaseProvider,
                provideFirebaseInteractor$polaris_melbourneProdReleaseProvider));
    this.provideAlertsControllerProvider =
        DoubleCheck.provider(
            ControllerModule_ProvideAlertsControllerFactory.create(
                builder.controllerModule,
                provideLocationControllerProvider,
                provideUserPreferences$polaris_melbourneProdReleaseProvider,
                provideMotivateLayerInteractor$polaris_melbourneProdReleaseProvider));
    // The group-ride model must precede its controller, which takes it; both are memoized, so
    // groupRideModel and groupRideController return objects that belong together.
    this.provideGroupRideModelProvider =
        DoubleCheck.provider(
            ModelModule_ProvideGroupRideModelFactory.create(
                builder.modelModule,
                provideMainModel$polaris_melbourneProdReleaseProvider,
                provideFirebaseRemoteConfig$polaris_melbourneProdReleaseProvider,
                provideMotivateLayerInteractor$polaris_melbourneProdReleaseProvider));
    this.provideGroupRideControllerProvider =
        DoubleCheck.provider(
            ControllerModule_ProvideGroupRideControllerFactory.create(
                builder.controllerModule, provideGroupRideModelProvider));
    // InterstitialController depends on the takeover, alerts and group-ride controllers, so it is
    // wired only after all three.
    this.provideInterstitialControllerProvider =
        DoubleCheck.provider(
            ControllerModule_ProvideInterstitialControllerFactory.create(
                builder.controllerModule,
                provideResProvider$polaris_melbourneProdReleaseProvider,
                provideUserPreferences$polaris_melbourneProdReleaseProvider,
                provideTakeOverControllerProvider,
                provideAlertsControllerProvider,
                provideGroupRideControllerProvider));
    // Memoized main presenter taking twenty providers, all assigned above; their order must match
    // the factory's create parameters, and once built the presenter keeps every dependency it
    // received for the life of this component.
    this.provideMainPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_ProvideMainPresenterFactory.create(
                builder.presenterModule,
                provideMainModel$polaris_melbourneProdReleaseProvider,
                provideMapController2Provider,
                provideUserControllerProvider,
                provideLogoutControllerProvider,
                provideStationDataProvider,
                provideDataManager$polaris_melbourneProdReleaseProvider,
                provideMapLayerManagerProvider,
                provideRideCodesHelperProvider,
                provideLocationControllerProvider,
                provideUnlockControllerProvider,
                provideGeneralAnalyticsControllerProvider,
                provideQuickRenewControllerProvider,
                provideRideInteractor$polaris_melbourneProdReleaseProvider,
                providePlanRideModelProvider,
                provideGoogleFitControllerProvider,
                provideInterstitialControllerProvider,
                provideFirebaseInteractor$polaris_melbourneProdReleaseProvider,
                providePushManager$polaris_melbourneProdReleaseProvider,
                provideGroupRideControllerProvider,
                provideConfigDataProvider$polaris_melbourneProdReleaseProvider));
    // Not memoized; its only consumer here is the memoized SignupModel, so in practice that model
    // holds one instance.
    this.providePurchaseProductDataProvider =
        AppModule_ProvidePurchaseProductDataProviderFactory.create(
            builder.appModule,
            provideConfigDataProvider$polaris_melbourneProdReleaseProvider,
            provideMotivateLayerInteractor$polaris_melbourneProdReleaseProvider,
            provideLocationControllerProvider,
            provideUserControllerProvider);
    // Memoized SignupModel; the select-membership and product-detail presenters below both take
    // it, so the registration screens share one model.
    this.provideSignupModelProvider =
        DoubleCheck.provider(
            ModelModule_ProvideSignupModelFactory.create(
                builder.modelModule,
                providePurchaseProductDataProvider,
                provideUserControllerProvider,
                provideLocationControllerProvider,
                provideSignUpPreferences$polaris_melbourneProdReleaseProvider,
                providePaymentPreferences$polaris_melbourneProdReleaseProvider,
                provideMotivateLayerInteractor$polaris_melbourneProdReleaseProvider));
    // The select-membership, product-detail and discount presenters are not memoized, so each
    // getter call may return a fresh presenter, while what the first two have in common is the
    // single SignupModel.
    this.provideSelectMembershipPresenterProvider =
        PresenterModule_ProvideSelectMembershipPresenterFactory.create(
            builder.presenterModule,
            provideSignupModelProvider,
            provideGeneralAnalyticsControllerProvider);
    this.provideProductDetailPresenterProvider =
        PresenterModule_ProvideProductDetailPresenterFactory.create(
            builder.presenterModule,
            provideSignupModelProvider,
            provideConfigDataProvider$polaris_melbourneProdReleaseProvider);
    this.provideDiscountPresenterProvider =
        PresenterModule_ProvideDiscountPresenterFactory.create(
            builder.presenterModule,
            provideMotivateLayerInteractor$polaris_melbourneProdReleaseProvider,
            provideSignUpPreferences$polaris_melbourneProdReleaseProvider,
            provideUserControllerProvider);
    // Memoized LoginPurchaseModel built from the interactor, UserController and payment
    // preferences.
    this.provideLoginPurchaseModelProvider =
        DoubleCheck.provider(
            ModelModule_ProvideLoginPurchaseModelFactory.create(
                builder.modelModule,
                provideMotivateLayerInteractor$polaris_melbourneProdReleaseProvider,
                provideUserControllerProvider,
                providePaymentPreferences$polaris_melbourneProdReleaseProvider));
    // Memoized MapAnimationManager whose only graph dependency is MapPreferences.
    this.provideMapAnimationManagerProvider =
        DoubleCheck.provider(
            ControllerModule_ProvideMapAnimationManagerFactory.create(
                builder.controllerModule, provideMapPreferences$polaris_melbourneProdReleaseProvider));
    // Memoized, so all favorites access shares one provider, which itself holds the favorite-ID
    // fetcher instance it received on first creation.
    this.provideFavoritesDataProvider =
        DoubleCheck.provider(
            DataModule_ProvideFavoritesDataProviderFactory.create(
                builder.dataModule,
                favoriteIdsDataFetcherProvider,
                provideStationDataProvider,
                provideMotivateLayerInteractor$polaris_melbourneProdReleaseProvider,
                provideResProvider$polaris_melbourneProdReleaseProvider,
                provideGeneralAnalyticsControllerProvider));
    // Memoized RateAppController needing only the analytics controller.
    this.provideRateAppControllerProvider =
        DoubleCheck.provider(
            ControllerModule_ProvideRateAppControllerFactory.create(
                builder.controllerModule, provideGeneralAnalyticsControllerProvider));
    // Not memoized; each getNfcController call goes to the factory with user preferences, config
    // data and station data.
    this.provideNfcControllerProvider =
        ControllerModule_ProvideNfcControllerFactory.create(
            builder.controllerModule,
            provideUserPreferences$polaris_melbourneProdReleaseProvider,
            provideConfigDataProvider$polaris_melbourneProdReleaseProvider,
            provideStationDataProvider);
    // The animation manager is memoized while SmartBikeController below is not, so every
    // smart-bike controller built here shares one animation manager.
    this.provideSmartBikeAnimationManagerProvider =
        DoubleCheck.provider(
            ControllerModule_ProvideSmartBikeAnimationManagerFactory.create(builder.controllerModule));
    this.provideSmartBikeControllerProvider =
        ControllerModule_ProvideSmartBikeControllerFactory.create(
            builder.controllerModule,
            provideResProvider$polaris_melbourneProdReleaseProvider,
            provideLocationControllerProvider,
            provideUserPreferences$polaris_melbourneProdReleaseProvider,
            provideGeneralAnalyticsControllerProvider,
            provideSmartBikeAnimationManagerProvider);
    // Branch instance, wrapper and deep-link controller are memoized in dependency order: the
    // wrapper takes the instance and the deep-link controller takes the wrapper.
    this.provideBranchInstanceProvider =
        DoubleCheck.provider(BranchModule_ProvideBranchInstanceFactory.create(builder.branchModule));
    this.provideBranchWrapperProvider =
        DoubleCheck.provider(
            BranchModule_ProvideBranchWrapperFactory.create(
                builder.branchModule, provideBranchInstanceProvider));
    this.provideDeepLinkControllerProvider =
        DoubleCheck.provider(
            BranchModule_ProvideDeepLinkControllerFactory.create(
                builder.branchModule,
                activityContextProvider,
                provideBranchWrapperProvider,
                provideFirebaseInteractor$polaris_melbourneProdReleaseProvider));
    // Hands out this component while the constructor is still running; that works because nothing
    // calls get() on it until a getter runs after construction has finished.
    this.appComponentProvider = InstanceFactory.create(this);
    // Not memoized, and built with a no-op members injector, so each creation of a
    // FlavorBehaviorModule binding may construct a new FlavorBehavior that reaches dependencies
    // through the component.
    this.flavorBehaviorProvider =
        FlavorBehavior_Factory.create(MembersInjectors.noOp(), appComponentProvider);
    // The login presenter, login-purchase presenter and login helper are memoized, so each keeps
    // the FlavorBehavior it was built with.
    this.provideLoginPresenterProvider =
        DoubleCheck.provider(
            FlavorBaseBehaviorModule_ProvideLoginPresenterFactory.create(
                builder.flavorBehaviorModule, flavorBehaviorProvider));
    this.provideLoginPurchasePresenterProvider =
        DoubleCheck.provider(
            FlavorBaseBehaviorModule_ProvideLoginPurchasePresenterFactory.create(
                builder.flavorBehaviorModule, flavorBehaviorProvider));
    this.provideLoginHelperProvider =
        DoubleCheck.provider(
            FlavorBaseBehaviorModule_ProvideLoginHelperFactory.create(
                builder.flavorBehaviorModule, flavorBehaviorProvider));
    // Memoized RideTrackingPreferences; nothing else in the graph takes it, so it is reached only
    // through getRideTrackingPreferences.
    this.provideRideTrackingPreferences$polaris_melbourneProdReleaseProvider =
        DoubleCheck.provider(
            AppModule_ProvideRideTrackingPreferences$polaris_melbourneProdReleaseFactory.create(
                builder.appModule, activityContextProvider));
    // The scheduler providers are not memoized; each getter call asks AppModule again.
    this.provideNetworkScheduler$polaris_melbourneProdReleaseProvider =
        AppModule_ProvideNetworkScheduler$polaris_melbourneProdReleaseFactory.create(
            builder.appModule);
    this.provideComputationScheduler$polaris_melbourneProdReleaseProvider =
        AppModule_ProvideComputationScheduler$polaris_melbourneProdReleaseFactory.create(
            builder.appModule);
    this.provideUiScheduler$polaris_melbourneProdReleaseProvider =
        AppModule_ProvideUiScheduler$polaris_melbourneProdReleaseFactory.create(builder.appModule);
    // Not memoized, unlike the other FlavorBehaviorModule bindings, so each
    // getCreateAccountPresenter call goes back to the factory.
    this.provideCreateAccountPresenterProvider =
        FlavorBaseBehaviorModule_ProvideCreateAccountPresenterFactory.create(
            builder.flavorBehaviorModule, flavorBehaviorProvider);
    // Billing and shipping country fetchers take the same four dependencies and are both memoized,
    // so each exists once per component.
    this.provideBillingCountryDataFetcherProvider =
        DoubleCheck.provider(
            AppModule_ProvideBillingCountryDataFetcherFactory.create(
                builder.appModule,
                activityContextProvider,
                provideTimeProvide$polaris_melbourneProdReleaseProvider,
                provideMotivateLayerInteractor$polaris_melbourneProdReleaseProvider,
                provideGsonProvider));
    this.provideShippingCountryDataFetcherProvider =
        DoubleCheck.provider(
            AppModule_ProvideShippingCountryDataFetcherFactory.create(
                builder.appModule,
                activityContextProvider,
                provideTimeProvide$polaris_melbourneProdReleaseProvider,
                provideMotivateLayerInteractor$polaris_melbourneProdReleaseProvider,
                provideGsonProvider));
    // Memoized search model with no graph dependencies apart from searchModule.
    this.provideSearchModelProvider =
        DoubleCheck.provider(SearchModule_ProvideSearchModelFactory.create(builder.searchModule));
    // Memoized search controller; it must precede the search presenter, which takes it.
    this.provideSearchControllerProvider =
        DoubleCheck.provider(
            SearchModule_ProvideSearchControllerFactory.create(
                builder.searchModule,
                provideStationDataProvider,
                provideResProvider$polaris_melbourneProdReleaseProvider,
                provideLocationControllerProvider,
                provideUserPreferences$polaris_melbourneProdReleaseProvider));
    // Memoized search presenter combining the search controller and model with location,
    // favorites, user preferences and analytics, all assigned above.
    this.provideSearchPresenterProvider =
        DoubleCheck.provider(
            SearchModule_ProvideSearchPresenterFactory.create(
                builder.searchModule,
                provideSearchControllerProvider,
                provideSearchModelProvider,
                provideLocationControllerProvider,
                provideFavoritesDataProvider,
                provideUserPreferences$polaris_melbourneProdReleaseProvider,
                provideGeneralAnalyticsControllerProvider));
    // Not memoized and wired last because no other provider takes it.
    this.provideCryptoHelperProvider =
        AppModule_ProvideCryptoHelperFactory.create(builder.appModule, activityContextProvider);
  }

  /**
   * Should be called only on a component returned by build(); memoized fields of the application
   * receive the same instances the getters return.
   */
  @Override
  public void inject(PolarisApplication polarisApplication) {
    polarisApplicationMembersInjector.injectMembers(polarisApplication);
  }

  /**
   * Memoized, so every call returns the same Context that was passed to the preference and helper
   * factories.
   */
  @Override
  public Context getContext() {
    return activityContextProvider.get();
  }

  /**
   * Same Gson instance that the network, preference and fetcher factories received, including both
   * custom converters.
   */
  @Override
  public Gson getGson() {
    return provideGsonProvider.get();
  }

  /**
   * Memoized: the first call builds the presenter and its whole dependency tree; later calls
   * return that same presenter.
   */
  @Override
  public MainMVP.Presenter getMainPresenter() {
    return provideMainPresenterProvider.get();
  }

  /**
   * Not memoized: callers that need to keep one presenter across calls must hold on to the
   * returned object.
   */
  @Override
  public SelectProductMVP.Presenter getSelectMembershipPresenter() {
    return provideSelectMembershipPresenterProvider.get();
  }

  @Override
  public ProductDetailMVP.Presenter getProductDetailPresenter() {
    return provideProductDetailPresenterProvider.get();
  }

  /**
   * Not memoized; each call asks the factory, which takes the interactor, sign-up preferences and
   * UserController.
   */
  @Override
  public DiscountMVP.Presenter getDiscountPresenter() {
    return provideDiscountPresenterProvider.get();
  }

  /**
   * Not memoized, so this may differ from the instance held inside the memoized SignupModel.
   */
  @Override
  public PurchaseProductDataProvider getPurchaseProductDataProvider() {
    return providePurchaseProductDataProvider.get();
  }

  @Override
  public SignupModel getSignupModel() {
    return provideSignupModelProvider.get();
  }

  @Override
  public LoginPurchaseMVP.Model getLoginPurchaseModel() {
    return provideLoginPurchaseModelProvider.get();
  }

  @Override
  public MapAnimationManager getMapAnimationManager() {
    return provideMapAnimationManagerProvider.get();
  }

  /**
   * Memoized DataManager, the same one the main presenter holds.
   */
  @Override
  public DataManager getDataManager() {
    return provideDataManager$polaris_melbourneProdReleaseProvider.get();
  }

  @Override
  public MapDataProvider getStationDataProvider() {
    return provideStationDataProvider.get();
  }

  @Override
  public FavoritesDataProvider getFavoritesDataProvider() {
    return provideFavoritesDataProvider.get();
  }

  @Override
  public LocationController getLocationController() {
    return provideLocationControllerProvider.get();
  }

  /**
   * Not memoized; the LocationController keeps whichever request it received when it was first
   * built.
   */
  @Override
  public LocationRequest getLocationRequest() {
    return provideLocationRequest$polaris_melbourneProdReleaseProvider.get();
  }

  /**
   * Not memoized; callers may receive a different ResProvider from the one held by memoized
   * controllers.
   */
  @Override
  public ResProvider getResProvider() {
    return provideResProvider$polaris_melbourneProdReleaseProvider.get();
  }

  @Override
  public RateAppController getRateAppController() {
    return provideRateAppControllerProvider.get();
  }

  @Override
  public QuickRenewController getQuickRenewController() {
    return provideQuickRenewControllerProvider.get();
  }

  /**
   * Memoized, shared with every controller and presenter wired with provideUserControllerProvider.
   */
  @Override
  public UserController getUserController() {
    return provideUserControllerProvider.get();
  }

  @Override
  public AlertsController getAlertsController() {
    return provideAlertsControllerProvider.get();
  }

  /**
   * Not memoized; each call builds through the factory again.
   */
  @Override
  public NfcController getNfcController() {
    return provideNfcControllerProvider.get();
  }

  /**
   * Returns the memoized controller, which holds the same model that groupRideModel returns.
   */
  @Override
  public GroupRideMVP.GroupRideController groupRideController() {
    return provideGroupRideControllerProvider.get();
  }

  @Override
  public GroupRideMVP.Model groupRideModel() {
    return provideGroupRideModelProvider.get();
  }

  /**
   * Not memoized, but every instance shares the single SmartBikeAnimationManager.
   */
  @Override
  public SmartBikeController getSmartBikeController() {
    return provideSmartBikeControllerProvider.get();
  }

  @Override
  public InterstitialController getInterstitialController() {
    return provideInterstitialControllerProvider.get();
  }

  @Override
  public FirebaseRemoteConfig getFirebaseRemoteConfig() {
    return provideFirebaseRemoteConfig$polaris_melbourneProdReleaseProvider.get();
  }

  @Override
  public FirebaseRemoteConfigSettings getFirebaseRemoteConfigSettings() {
    return provideFirebaseRemoteConfigSettings$polaris_melbourneProdReleaseProvider.get();
  }

  @Override
  public FirebaseInteractor getFirebaseInteractor() {
    return provideFirebaseInteractor$polaris_melbourneProdReleaseProvider.get();
  }

  /**
   * Returns the memoized Branch instance, the same one the wrapper and deep-link controller were
   * built with.
   */
  @Override
  public Branch getBranch() {
    return provideBranchInstanceProvider.get();
  }

  @Override
  public DeepLinkController getDeepLinkController() {
    return provideDeepLinkControllerProvider.get();
  }

  @Override
  public MotivateLayerService getMotivateLayerService() {
    return provideMotivateLayerService$polaris_melbourneProdReleaseProvider.get();
  }

  @Override
  public MotivateLayerInteractor getMotivateLayerInteractor() {
    return provideMotivateLayerInteractor$polaris_melbourneProdReleaseProvider.get();
  }

  /**
   * Memoized, so the first call fixes the FlavorBehavior the presenter was built through.
   */
  @Override
  public LoginMVP.Presenter getLoginPresenter() {
    return provideLoginPresenterProvider.get();
  }

  @Override
  public LoginPurchaseMVP.Presenter getLoginPurchasePresenter() {
    return provideLoginPurchasePresenterProvider.get();
  }

  @Override
  public LoginHelper getLoginHelper() {
    return provideLoginHelperProvider.get();
  }

  /**
   * Returns the memoized UserPreferences, the same instance the closed-rentals converter reaches
   * through the delegate.
   */
  @Override
  public UserPreferences getUserPreferences() {
    return provideUserPreferences$polaris_melbourneProdReleaseProvider.get();
  }

  @Override
  public SignUpPreferences getSignUpPreferences() {
    return provideSignUpPreferences$polaris_melbourneProdReleaseProvider.get();
  }

  @Override
  public PaymentPreferences getPaymentPreferences() {
    return providePaymentPreferences$polaris_melbourneProdReleaseProvider.get();
  }

  @Override
  public RideCodesPreferences getRideCodesPreferences() {
    return provideRideCodesPreferences$polaris_melbourneProdReleaseProvider.get();
  }

  @Override
  public RideCodesHelper getRideCodesHelper() {
    return provideRideCodesHelperProvider.get();
  }

  @Override
  public MainMVP.MainModel getMainModel() {
    return provideMainModel$polaris_melbourneProdReleaseProvider.get();
  }

  @Override
  public MapPreferences getMapPreferences() {
    return provideMapPreferences$polaris_melbourneProdReleaseProvider.get();
  }

  @Override
  public RideTrackingPreferences getRideTrackingPreferences() {
    return provideRideTrackingPreferences$polaris_melbourneProdReleaseProvider.get();
  }

  @Override
  public PushManager getPushManager() {
    return providePushManager$polaris_melbourneProdReleaseProvider.get();
  }

  @Override
  public LogoutController getLogoutController() {
    return provideLogoutControllerProvider.get();
  }

  @Override
  public RideDataProvider getRideInteractor() {
    // Not memoized; each call goes to the factory with the shared interactor and user preferences.
    return provideRideInteractor$polaris_melbourneProdReleaseProvider.get();
  }

  @Override
  public MemberData getMemberData() {
    // Not memoized; the MemberData source is rebuilt through its factory on each call.
    return provideMemberData$polaris_melbourneProdReleaseProvider.get();
  }

  @Override
  public LocationHelper getLocationHelper() {
    return provideLocationHelper$polaris_melbourneProdReleaseProvider.get();
  }

  @Override
  public MParticleController getMParticleController() {
    // Not memoized; each call may build a new MParticleController from the shared controllers and
    // preferences.
    return provideMParticleControllerProvider.get();
  }

  /**
   * Not memoized, and each instance may be built around its own MParticleController and
   * FirebaseEventHelper.
   */
  @Override
  public GeneralAnalyticsController getGeneralAnalyticsController() {
    return provideGeneralAnalyticsControllerProvider.get();
  }

  /**
   * Network, computation and UI schedulers are each requested afresh from AppModule on every call.
   */
  @Override
  public Scheduler getNetworkScheduler() {
    return provideNetworkScheduler$polaris_melbourneProdReleaseProvider.get();
  }

  @Override
  public Scheduler getComputationScheduler() {
    return provideComputationScheduler$polaris_melbourneProdReleaseProvider.get();
  }

  @Override
  public Scheduler getUiScheduler() {
    return provideUiScheduler$polaris_melbourneProdReleaseProvider.get();
  }

  @Override
  public TimeProvider getTimeProvider() {
    return provideTimeProvide$polaris_melbourneProdReleaseProvider.get();
  }

  @Override
  public FirebaseAuth getFirebaseAuth() {
    return provideFirebaseAuth$polaris_melbourneProdReleaseProvider.get();
  }

  /**
   * Not memoized; each call goes through FlavorBaseBehaviorModule and a FlavorBehavior built from
   * this component.
   */
  @Override
  public CreateAccountMVP.Presenter getCreateAccountPresenter() {
    return provideCreateAccountPresenterProvider.get();
  }

  @Override
  public FirebaseEventHelper getFirebaseEventHelper() {
    return provideFirebaseEventHelper$polaris_melbourneProdReleaseProvider.get();
  }

  @Override
  public ConfigDataProvider getConfigDataProvider() {
    return provideConfigDataProvider$polaris_melbourneProdReleaseProvider.get();
  }

  @Override
  public BillingCountryDataFetcher getBillingCountryDataFetcher() {
    return provideBillingCountryDataFetcherProvider.get();
  }

  @Override
  public ShippingCountryDataFetcher getShippingCountryDataFetcher() {
    return provideShippingCountryDataFetcherProvider.get();
  }

  @Override
  public SearchMVP.Model getSearchModel() {
    return provideSearchModelProvider.get();
  }

  @Override
  public SearchMVP.Presenter getSearchPresenter() {
    return provideSearchPresenterProvider.get();
  }

  @Override
  public SearchController getUnifiedSearchController() {
    return provideSearchControllerProvider.get();
  }

  @Override
  public UnlockController getUnlockController() {
    return provideUnlockControllerProvider.get();
  }

  @Override
  public PlanRideMVP.Model getPlanRideModel() {
    return providePlanRideModelProvider.get();
  }

  /**
   * Builds a new TelemetryHelper on every call from the shared Context and MapPreferences without
   * using telemetryHelperProvider, so two calls always return two distinct objects.
   */
  @Override
  public TelemetryHelper getTelemetryHelper() {
    return new TelemetryHelper(
        activityContextProvider.get(),
        provideMapPreferences$polaris_melbourneProdReleaseProvider.get());
  }

  @Override
  public GoogleFitController getGoogleFitController() {
    return provideGoogleFitControllerProvider.get();
  }

  @Override
  public CryptoHelper getCryptoHelper() {
    // Not memoized; each call goes back to AppModule with the shared Context.
    return provideCryptoHelperProvider.get();
  }

  @Override
  public MapController getMapController2() {
    // Memoized map controller, the same one the main presenter and map layer manager were built
    // with.
    return provideMapController2Provider.get();
  }

  @Override
  public MapCameraController getCameraController() {
    return provideCameraControllerProvider.get();
  }

  @Override
  public MapLayerManager getMapLayerManager() {
    // Not memoized; each call may build a new layer manager around the shared map controller.
    return provideMapLayerManagerProvider.get();
  }

  /**
   * Collects module instances before the component is built; each setter replaces any earlier
   * value, and build() can run more than once, each time producing a separate component with its
   * own memoized singletons but the same module objects.
   */
  public static final class Builder {
    /**
     * The only module with no default; build() refuses to continue while it is null.
     */
    private AppModule appModule;

    private FirebaseModule firebaseModule;

    private ControllerModule controllerModule;

    private NetworkModule networkModule;

    private DataModule dataModule;

    private ModelModule modelModule;

    private PresenterModule presenterModule;

    private BranchModule branchModule;

    private FlavorBehaviorModule flavorBehaviorModule;

    private SearchModule searchModule;

    /**
     * Private, so instances come only from DaggerAppComponent.builder().
     */
    private Builder() {}

    /**
     * For example, builder().appModule(m).build() creates FirebaseModule, ControllerModule,
     * NetworkModule, DataModule, ModelModule, PresenterModule, BranchModule, FlavorBehaviorModule
     * and SearchModule from their no-argument constructors, then wires the graph.
     */
    public AppComponent build() {
      // Without appModule this throws IllegalStateException whose message is AppModule's canonical
      // name followed by " must be set".
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // The remaining nine modules get a default only when still null, so a module passed in
      // through its setter is kept.
      if (firebaseModule == null) {
        this.firebaseModule = new FirebaseModule();
      }
      if (controllerModule == null) {
        this.controllerModule = new ControllerModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (dataModule == null) {
        this.dataModule = new DataModule();
      }
      if (modelModule == null) {
        this.modelModule = new ModelModule();
      }
      if (presenterModule == null) {
        this.presenterModule = new PresenterModule();
      }
      if (branchModule == null) {
        this.branchModule = new BranchModule();
      }
      if (flavorBehaviorModule == null) {
        this.flavorBehaviorModule = new FlavorBehaviorModule();
      }
      if (searchModule == null) {
        this.searchModule = new SearchModule();
      }
      // The Builder itself is passed on, and initialize reads the module fields from it directly.
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // Preconditions.checkNotNull rejects null with a NullPointerException, so build() can only
      // find appModule null when this setter was never called.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder flavorBehaviorModule(FlavorBehaviorModule flavorBehaviorModule) {
      // Replacing this module changes how the login, login-purchase, login-helper and
      // create-account bindings are produced.
      this.flavorBehaviorModule = Preconditions.checkNotNull(flavorBehaviorModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      // Replacing this module changes how the OkHttp builder, MotivateLayerService and
      // MotivateLayerInteractor are created.
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder firebaseModule(FirebaseModule firebaseModule) {
      // Replacing this module changes every Firebase binding, including those the application
      // members injector uses.
      this.firebaseModule = Preconditions.checkNotNull(firebaseModule);
      return this;
    }

    public Builder branchModule(BranchModule branchModule) {
      // Replacing this module changes the Branch instance, its wrapper and the deep-link
      // controller.
      this.branchModule = Preconditions.checkNotNull(branchModule);
      return this;
    }

    public Builder searchModule(SearchModule searchModule) {
      // Replacing this module changes the search model, controller and presenter.
      this.searchModule = Preconditions.checkNotNull(searchModule);
      return this;
    }

    public Builder dataModule(DataModule dataModule) {
      // Replacing this module changes the station and favorites data providers.
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }

    public Builder controllerModule(ControllerModule controllerModule) {
      // Replacing this module changes every ControllerModule binding, the largest group in the
      // graph.
      this.controllerModule = Preconditions.checkNotNull(controllerModule);
      return this;
    }

    public Builder presenterModule(PresenterModule presenterModule) {
      // Replacing this module changes the main, select-membership, product-detail and discount
      // presenters.
      this.presenterModule = Preconditions.checkNotNull(presenterModule);
      return this;
    }

    public Builder modelModule(ModelModule modelModule) {
      // Replacing this module changes the group-ride, sign-up and login-purchase models.
      this.modelModule = Preconditions.checkNotNull(modelModule);
      return this;
    }
  }
}
