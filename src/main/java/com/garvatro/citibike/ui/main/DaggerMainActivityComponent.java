/*
 * Wires the main map screen's dependencies for Dagger. A Builder collects an ActivityModule and an
 * AppComponent, and build() refuses to continue unless both are set. The private constructor then
 * runs initialize once, which creates a Provider for each dependency. Most of these are small
 * Factory adapters that forward to the matching AppComponent getter and reject a null result, four
 * come from ActivityModule factories, and the rest are factories or members injectors assembled
 * from providers created earlier. The inject methods and getters only read those providers
 * afterwards, so every call after construction goes through the same fixed wiring.
 */
package com.garvatro.citibike.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;

import com.garvatro.citibike.BaseActivity;
import com.garvatro.citibike.DeepLinkController;
import com.garvatro.citibike.PolarisApplication;
import com.garvatro.citibike.PolarisApplication_MembersInjector;
import com.garvatro.citibike.RateAppController;
import com.garvatro.citibike.SmartBikeController;
import com.garvatro.citibike.animations.MapAnimationManager;
import com.garvatro.citibike.api.firebase.FirebaseInteractor;
import com.garvatro.citibike.api.motivateLayer.MotivateLayerService;
import com.garvatro.citibike.controllers.interfaces.UserController;
import com.garvatro.citibike.controllers.interstitial.InterstitialController;
import com.garvatro.citibike.controllers.quickrenew.QuickRenewController;
import com.garvatro.citibike.controllers.unlock.UnlockController;
import com.garvatro.citibike.dagger.ActivityModule;
import com.garvatro.citibike.dagger.ActivityModule_ProvideActivityFactory;
import com.garvatro.citibike.dagger.ActivityModule_ProvideContextFactory;
import com.garvatro.citibike.dagger.ActivityModule_ProvideLayoutInflaterFactory;
import com.garvatro.citibike.dagger.ActivityModule_ProvideResourcesFactory;
import com.garvatro.citibike.dagger.AppComponent;
import com.garvatro.citibike.data.DataManager;
import com.garvatro.citibike.data.FavoritesDataProvider;
import com.garvatro.citibike.data.MapDataProvider;
import com.garvatro.citibike.data.providers.member.MemberData;
import com.garvatro.citibike.helpers.GeneralAnalyticsController;
import com.garvatro.citibike.helpers.GoogleFitController;
import com.garvatro.citibike.helpers.LocationHelper;
import com.garvatro.citibike.helpers.RideCodesHelper;
import com.garvatro.citibike.helpers.analytics.FirebaseEventHelper;
import com.garvatro.citibike.interfaces.ConfigDataProvider;
import com.garvatro.citibike.prefs.MapPreferences;
import com.garvatro.citibike.prefs.PaymentPreferences;
import com.garvatro.citibike.prefs.SignUpPreferences;
import com.garvatro.citibike.prefs.UserPreferences;
import com.garvatro.citibike.push.PushManager;
import com.garvatro.citibike.ui.groupride.GroupRideMVP;
import com.garvatro.citibike.ui.logout.LogoutController;
import com.garvatro.citibike.ui.map.DetailManager;
import com.garvatro.citibike.ui.map.DetailManager_Factory;
import com.garvatro.citibike.ui.map.LocationController;
import com.garvatro.citibike.ui.map.MapLayerManager;
import com.garvatro.citibike.ui.map.NfcController;
import com.garvatro.citibike.ui.map.ResProvider;
import com.garvatro.citibike.ui.map.RideInProgressManager;
import com.garvatro.citibike.ui.map.RideInProgressManager_Factory;
import com.garvatro.citibike.ui.planride.mvp.PlanRideMVP;
import com.garvatro.citibike.ui.registration.signup.createaccount.CreateAccountMVP;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements MainActivityComponent. Every field below is assigned exactly once inside initialize
 * and never reassigned, so the object graph cannot change after construction. The adapters hold no
 * instance of their own, so whether two calls share an object depends on what AppComponent or the
 * module factories return.
 */
public final class DaggerMainActivityComponent implements MainActivityComponent {

    /**
     * Naming convention for the fields: "get…" fields forward to the AppComponent method of the
     * same name, and "provide…" fields wrap ActivityModule methods. The rest are factories or
     * injectors that combine other providers.
     */
    private Provider<UserPreferences> getUserPreferencesProvider;
    private Provider<FirebaseRemoteConfig> getFirebaseRemoteConfigProvider;
    private Provider<FirebaseRemoteConfigSettings> getFirebaseRemoteConfigSettingsProvider;
    private Provider<FirebaseInteractor> getFirebaseInteractorProvider;
    private Provider<PushManager> getPushManagerProvider;
    /**
     * Fills PolarisApplication's injected members from the five app-level providers created at the
     * start of initialize.
     */
    private MembersInjector<PolarisApplication> polarisApplicationMembersInjector;
    private Provider<Activity> provideActivityProvider;
    private Provider<Resources> provideResourcesProvider;
    private Provider<Context> provideContextProvider;
    private Provider<MotivateLayerService> getMotivateLayerServiceProvider;
    private Provider<PaymentPreferences> getPaymentPreferencesProvider;
    private Provider<Gson> getGsonProvider;
    private Provider<LayoutInflater> provideLayoutInflaterProvider;
    private Provider<SignUpPreferences> getSignUpPreferencesProvider;
    private Provider<DeepLinkController> getDeepLinkControllerProvider;
    private Provider<CreateAccountMVP.Presenter> getCreateAccountPresenterProvider;
    private Provider<MainMVP.Presenter> getMainPresenterProvider;
    /**
     * Fills MainActivity's injected members. It is built from ten providers, so it can only be
     * assigned after all of them exist.
     */
    private MembersInjector<MainActivity> mainActivityMembersInjector;
    private Provider<DetailManager> detailManagerProvider;
    private Provider<MapAnimationManager> getMapAnimationManagerProvider;
    private Provider<NfcController> getNfcControllerProvider;
    private Provider<SmartBikeController> getSmartBikeControllerProvider;
    private Provider<GroupRideMVP.GroupRideController> groupRideControllerProvider;
    private Provider<RideCodesHelper> getRideCodesHelperProvider;
    private Provider<MemberData> getMemberDataProvider;
    private Provider<GeneralAnalyticsController> getGeneralAnalyticsControllerProvider;
    /**
     * The field name and the AppComponent method say "station", but the value type is
     * MapDataProvider. Both DetailManager and the main presenter receive this same provider.
     */
    private Provider<MapDataProvider> getStationDataProvider;
    private Provider<FavoritesDataProvider> getFavoritesDataProvider;
    private Provider<ResProvider> getResProvider;
    private Provider<MapController> getMapController2Provider;
    private Provider<MapPreferences> getMapPreferencesProvider;
    private Provider<RideInProgressManager> rideInProgressManagerProvider;
    private Provider<RateAppController> getRateAppControllerProvider;
    private Provider<LocationHelper> getLocationHelperProvider;
    private Provider<FirebaseEventHelper> getFirebaseEventHelperProvider;
    private Provider<MainMVP.MainModel> getMainModelProvider;
    private Provider<UserController> getUserControllerProvider;
    private Provider<LogoutController> getLogoutControllerProvider;
    private Provider<DataManager> getDataManagerProvider;
    private Provider<MapLayerManager> getMapLayerManagerProvider;
    private Provider<LocationController> getLocationControllerProvider;
    private Provider<UnlockController> getUnlockControllerProvider;
    private Provider<QuickRenewController> getQuickRenewControllerProvider;
    /**
     * Holds a RideDataProvider obtained through AppComponent.getRideInteractor(). The name and
     * type differ, so search by type when tracing usages.
     */
    private Provider<RideDataProvider> getRideInteractorProvider;
    private Provider<PlanRideMVP.Model> getPlanRideModelProvider;
    private Provider<GoogleFitController> getGoogleFitControllerProvider;
    private Provider<InterstitialController> getInterstitialControllerProvider;
    private Provider<ConfigDataProvider> getConfigDataProvider;
    private Provider<MainPresenter> mainPresenterProvider;

    /**
     * Private, so the only way in is Builder.build(), which has already confirmed both builder
     * fields are non-null before initialize reads them.
     */
    private DaggerMainActivityComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Starts a fresh Builder. Each builder can produce any number of components.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here. Each factory or injector create call receives the current value of the
     * provider fields it is given, so a provider must be assigned before any line that passes it
     * on. For example, detailManagerProvider needs getRideCodesHelperProvider, and
     * provideLayoutInflaterProvider needs provideContextProvider. Moving a create call above its
     * inputs would hand it null.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // Every adapter of this shape copies builder.appComponent into its own final field when it
        // is created. Later changes to the same builder therefore do not affect this component. On
        // each get it calls the AppComponent method, and Preconditions.checkNotNull throws a
        // NullPointerException with the given message if the result is null. The check runs per
        // call, not at build time, so a null surfaces at the first injection or getter that
        // reaches it.
        this.getUserPreferencesProvider = new Factory<UserPreferences>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public UserPreferences get() {
                return Preconditions.checkNotNull(appComponent.getUserPreferences(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.getFirebaseRemoteConfigProvider = new Factory<FirebaseRemoteConfig>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public FirebaseRemoteConfig get() {
                return Preconditions.checkNotNull(appComponent.getFirebaseRemoteConfig(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.getFirebaseRemoteConfigSettingsProvider = new Factory<FirebaseRemoteConfigSettings>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public FirebaseRemoteConfigSettings get() {
                return Preconditions.checkNotNull(appComponent.getFirebaseRemoteConfigSettings(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.getFirebaseInteractorProvider = new Factory<FirebaseInteractor>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public FirebaseInteractor get() {
                return Preconditions.checkNotNull(appComponent.getFirebaseInteractor(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.getPushManagerProvider = new Factory<PushManager>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public PushManager get() {
                return Preconditions.checkNotNull(appComponent.getPushManager(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // The five providers are passed in the order PolarisApplication_MembersInjector.create
        // declares them. Swapping two of the same shape would compile only if the types matched,
        // so keep the order aligned with that signature.
        this.polarisApplicationMembersInjector =
                PolarisApplication_MembersInjector.create(
                        getUserPreferencesProvider,
                        getFirebaseRemoteConfigProvider,
                        getFirebaseRemoteConfigSettingsProvider,
                        getFirebaseInteractorProvider,
                        getPushManagerProvider);

        // builder.activityModule is guaranteed non-null here, because build() and the
        // activityModule setter both reject null before initialize runs.
        this.provideActivityProvider = ActivityModule_ProvideActivityFactory.create(builder.activityModule);

        this.provideResourcesProvider = ActivityModule_ProvideResourcesFactory.create(builder.activityModule);

        // The context provider is created before the layout inflater factory, which depends on it.
        this.provideContextProvider = ActivityModule_ProvideContextFactory.create(builder.activityModule);

        this.getMotivateLayerServiceProvider = new Factory<MotivateLayerService>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public MotivateLayerService get() {
                return Preconditions.checkNotNull(appComponent.getMotivateLayerService(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.getPaymentPreferencesProvider = new Factory<PaymentPreferences>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public PaymentPreferences get() {
                return Preconditions.checkNotNull(appComponent.getPaymentPreferences(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.getGsonProvider = new Factory<Gson>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public Gson get() {
                return Preconditions.checkNotNull(appComponent.getGson(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // The inflater factory takes both the module and provideContextProvider, so the inflater
        // is derived from the activity context supplied by ActivityModule.
        this.provideLayoutInflaterProvider =
                ActivityModule_ProvideLayoutInflaterFactory.create(builder.activityModule, provideContextProvider);

        this.getSignUpPreferencesProvider = new Factory<SignUpPreferences>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public SignUpPreferences get() {
                return Preconditions.checkNotNull(appComponent.getSignUpPreferences(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.getDeepLinkControllerProvider = new Factory<DeepLinkController>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public DeepLinkController get() {
                return Preconditions.checkNotNull(appComponent.getDeepLinkController(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // Only exposed through getCreateAccountPresenter. Nothing else in this component consumes
        // it.
        this.getCreateAccountPresenterProvider = new Factory<CreateAccountMVP.Presenter>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public CreateAccountMVP.Presenter get() {
                return Preconditions.checkNotNull(appComponent.getCreateAccountPresenter(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // Typed as MainMVP.Presenter and sourced from AppComponent. This is the presenter
        // MainActivity receives through its members injector, not the MainPresenter that
        // getMainPresenter() builds locally.
        this.getMainPresenterProvider = new Factory<MainMVP.Presenter>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public MainMVP.Presenter get() {
                return Preconditions.checkNotNull(appComponent.getMainPresenter(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // This provider and the next several adapters (member data, analytics, station data,
        // favorites, resources, smart bike, group ride) exist mainly to feed
        // DetailManager_Factory. Several of them also feed the main presenter or the MainActivity
        // injector.
        this.getRideCodesHelperProvider = new Factory<RideCodesHelper>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public RideCodesHelper get() {
                return Preconditions.checkNotNull(appComponent.getRideCodesHelper(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.getMemberDataProvider = new Factory<MemberData>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public MemberData get() {
                return Preconditions.checkNotNull(appComponent.getMemberData(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.getGeneralAnalyticsControllerProvider = new Factory<GeneralAnalyticsController>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public GeneralAnalyticsController get() {
                return Preconditions.checkNotNull(appComponent.getGeneralAnalyticsController(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.getStationDataProvider = new Factory<MapDataProvider>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public MapDataProvider get() {
                return Preconditions.checkNotNull(appComponent.getStationDataProvider(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.getFavoritesDataProvider = new Factory<FavoritesDataProvider>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public FavoritesDataProvider get() {
                return Preconditions.checkNotNull(appComponent.getFavoritesDataProvider(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.getResProvider = new Factory<ResProvider>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public ResProvider get() {
                return Preconditions.checkNotNull(appComponent.getResProvider(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.getSmartBikeControllerProvider = new Factory<SmartBikeController>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public SmartBikeController get() {
                return Preconditions.checkNotNull(appComponent.getSmartBikeController(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // The AppComponent method here is groupRideController(), without the "get" prefix used
        // elsewhere. The same provider serves DetailManager, MainPresenter and
        // getGroupRideController().
        this.groupRideControllerProvider = new Factory<GroupRideMVP.GroupRideController>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public GroupRideMVP.GroupRideController get() {
                return Preconditions.checkNotNull(appComponent.groupRideController(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // Ten providers in DetailManager's constructor order. getDetailManager() further down
        // calls the same constructor with the same ten values in the same order, so both paths
        // must be updated together if the constructor changes.
        this.detailManagerProvider =
                DetailManager_Factory.create(getRideCodesHelperProvider,
                        getMemberDataProvider,
                        getGeneralAnalyticsControllerProvider,
                        getUserPreferencesProvider,
                        getStationDataProvider,
                        getFavoritesDataProvider,
                        getGsonProvider,
                        getResProvider,
                        getSmartBikeControllerProvider,
                        groupRideControllerProvider);

        // The AppComponent method is getMapController2(), but the value type is MapController. The
        // same provider feeds RideInProgressManager and the main presenter.
        this.getMapController2Provider = new Factory<MapController>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public MapController get() {
                return Preconditions.checkNotNull(appComponent.getMapController2(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.getMapPreferencesProvider = new Factory<MapPreferences>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public MapPreferences get() {
                return Preconditions.checkNotNull(appComponent.getMapPreferences(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // A no-op MembersInjector is passed, so this factory adds no field injection.
        // RideInProgressManager receives only the map controller, station data and map preferences
        // providers as constructor inputs.
        this.rideInProgressManagerProvider =
                RideInProgressManager_Factory.create(MembersInjectors.<RideInProgressManager>noOp(),
                        getMapController2Provider,
                        getStationDataProvider,
                        getMapPreferencesProvider);

        // The map animation, NFC, rate-app, location-helper and event-helper adapters below exist
        // here so they can be handed to the MainActivity injector and, for some of them, exposed
        // by getters.
        this.getMapAnimationManagerProvider = new Factory<MapAnimationManager>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public MapAnimationManager get() {
                return Preconditions.checkNotNull(appComponent.getMapAnimationManager(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.getNfcControllerProvider = new Factory<NfcController>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public NfcController get() {
                return Preconditions.checkNotNull(appComponent.getNfcController(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.getRateAppControllerProvider = new Factory<RateAppController>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public RateAppController get() {
                return Preconditions.checkNotNull(appComponent.getRateAppController(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.getLocationHelperProvider = new Factory<LocationHelper>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public LocationHelper get() {
                return Preconditions.checkNotNull(appComponent.getLocationHelper(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.getFirebaseEventHelperProvider = new Factory<FirebaseEventHelper>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public FirebaseEventHelper get() {
                return Preconditions.checkNotNull(appComponent.getFirebaseEventHelper(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // The arguments follow MainActivity_MembersInjector.create's parameter order.
        // GroupRideView_Factory.create() takes no arguments, so the group ride view is built
        // without any dependency from this component. Each injection call pulls a new value from
        // every provider listed.
        this.mainActivityMembersInjector =
                MainActivity_MembersInjector.create(getMainPresenterProvider,
                        detailManagerProvider,
                        rideInProgressManagerProvider,
                        getMapAnimationManagerProvider,
                        getNfcControllerProvider,
                        getSmartBikeControllerProvider,
                        getRateAppControllerProvider,
                        getLocationHelperProvider,
                        GroupRideView_Factory.create(),
                        getFirebaseEventHelperProvider);

        // This adapter and the ones after it, down to the config data adapter, are the remaining
        // inputs of the main presenter that were not already created for DetailManager or the
        // application injector.
        this.getMainModelProvider = new Factory<MainMVP.MainModel>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public MainMVP.MainModel get() {
                return Preconditions.checkNotNull(appComponent.getMainModel(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.getUserControllerProvider = new Factory<UserController>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public UserController get() {
                return Preconditions.checkNotNull(appComponent.getUserController(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.getLogoutControllerProvider = new Factory<LogoutController>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public LogoutController get() {
                return Preconditions.checkNotNull(appComponent.getLogoutController(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.getDataManagerProvider = new Factory<DataManager>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public DataManager get() {
                return Preconditions.checkNotNull(appComponent.getDataManager(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.getMapLayerManagerProvider = new Factory<MapLayerManager>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public MapLayerManager get() {
                return Preconditions.checkNotNull(appComponent.getMapLayerManager(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.getLocationControllerProvider = new Factory<LocationController>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public LocationController get() {
                return Preconditions.checkNotNull(appComponent.getLocationController(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.getUnlockControllerProvider = new Factory<UnlockController>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public UnlockController get() {
                return Preconditions.checkNotNull(appComponent.getUnlockController(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.getQuickRenewControllerProvider = new Factory<QuickRenewController>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public QuickRenewController get() {
                return Preconditions.checkNotNull(appComponent.getQuickRenewController(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // Passed to MainPresenter_Factory in the thirteenth position.
        this.getRideInteractorProvider = new Factory<RideDataProvider>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public RideDataProvider get() {
                return Preconditions.checkNotNull(appComponent.getRideInteractor(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.getPlanRideModelProvider = new Factory<PlanRideMVP.Model>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public PlanRideMVP.Model get() {
                return Preconditions.checkNotNull(appComponent.getPlanRideModel(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.getGoogleFitControllerProvider = new Factory<GoogleFitController>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public GoogleFitController get() {
                return Preconditions.checkNotNull(appComponent.getGoogleFitController(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.getInterstitialControllerProvider = new Factory<InterstitialController>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public InterstitialController get() {
                return Preconditions.checkNotNull(appComponent.getInterstitialController(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.getConfigDataProvider = new Factory<ConfigDataProvider>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public ConfigDataProvider get() {
                return Preconditions.checkNotNull(appComponent.getConfigDataProvider(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // Twenty providers in MainPresenter's constructor order. The Firebase interactor and push
        // manager providers are the same ones created for PolarisApplication, and group ride,
        // station data, ride codes and analytics are shared with DetailManager.
        this.mainPresenterProvider =
                MainPresenter_Factory.create(getMainModelProvider,
                        getMapController2Provider,
                        getUserControllerProvider,
                        getLogoutControllerProvider,
                        getStationDataProvider,
                        getDataManagerProvider,
                        getMapLayerManagerProvider,
                        getRideCodesHelperProvider,
                        getLocationControllerProvider,
                        getUnlockControllerProvider,
                        getGeneralAnalyticsControllerProvider,
                        getQuickRenewControllerProvider,
                        getRideInteractorProvider,
                        getPlanRideModelProvider,
                        getGoogleFitControllerProvider,
                        getInterstitialControllerProvider,
                        getFirebaseInteractorProvider,
                        getPushManagerProvider,
                        groupRideControllerProvider,
                        getConfigDataProvider);
    }

    /**
     * The no-op injector sets nothing on the BaseActivity, so this call leaves the instance
     * exactly as passed. Its purpose is to satisfy the component interface.
     */
    @Override
    public void inject(BaseActivity activity) {
        MembersInjectors.<BaseActivity>noOp().injectMembers(activity);
    }

    /**
     * Relies on polarisApplicationMembersInjector having been set in initialize, which the
     * constructor guarantees. A null from any of the five AppComponent getters it uses throws
     * here.
     */
    @Override
    public void inject(PolarisApplication application) {
        polarisApplicationMembersInjector.injectMembers(application);
    }

    /**
     * Activity, Resources and activity Context come from ActivityModule rather than AppComponent,
     * so they reflect the module instance passed to the builder.
     */
    @Override
    public Activity getActivity() {
        return provideActivityProvider.get();
    }

    @Override
    public Resources getResources() {
        return provideResourcesProvider.get();
    }

    @Override
    public Context getActivityContext() {
        return provideContextProvider.get();
    }

    /**
     * This getter and the simple ones that follow each forward one call to their provider. For
     * adapter-backed providers, that means one AppComponent call plus a non-null check.
     */
    @Override
    public FirebaseRemoteConfig getFirebaseRemoteConfig() {
        return getFirebaseRemoteConfigProvider.get();
    }

    @Override
    public FirebaseRemoteConfigSettings getFirebaseRemoteConfigSettings() {
        return getFirebaseRemoteConfigSettingsProvider.get();
    }

    @Override
    public MotivateLayerService getMotivateLayerService() {
        return getMotivateLayerServiceProvider.get();
    }

    @Override
    public UserPreferences getUserPreferences() {
        return getUserPreferencesProvider.get();
    }

    @Override
    public PaymentPreferences getPaymentPreferences() {
        return getPaymentPreferencesProvider.get();
    }

    @Override
    public Gson getGson() {
        return getGsonProvider.get();
    }

    @Override
    public PushManager getPushManager() {
        return getPushManagerProvider.get();
    }

    /**
     * Goes through the inflater factory, which in turn calls provideContextProvider.
     */
    @Override
    public LayoutInflater provideLayoutInflater() {
        return provideLayoutInflaterProvider.get();
    }

    @Override
    public SignUpPreferences getSignUpPreferences() {
        return getSignUpPreferencesProvider.get();
    }

    @Override
    public DeepLinkController getDeepLinkController() {
        return getDeepLinkControllerProvider.get();
    }

    @Override
    public CreateAccountMVP.Presenter getCreateAccountPresenter() {
        return getCreateAccountPresenterProvider.get();
    }

    /**
     * Assigns MainActivity's injected members, pulling one value from each of the ten providers
     * given to the injector, including a fresh group ride view from its factory.
     */
    @Override
    public void inject(MainActivity activity) {
        mainActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Constructs a new MainPresenter on every call and never returns a shared instance. Each of
     * the twenty providers is asked once per call, in the constructor's parameter order. If any
     * AppComponent getter returns null, the NullPointerException is thrown before the constructor
     * runs.
     */
    @Override
    public MainPresenter getMainPresenter() {
        return new MainPresenter(getMainModelProvider.get(),
                getMapController2Provider.get(),
                getUserControllerProvider.get(),
                getLogoutControllerProvider.get(),
                getStationDataProvider.get(),
                getDataManagerProvider.get(),
                getMapLayerManagerProvider.get(),
                getRideCodesHelperProvider.get(),
                getLocationControllerProvider.get(),
                getUnlockControllerProvider.get(),
                getGeneralAnalyticsControllerProvider.get(),
                getQuickRenewControllerProvider.get(),
                getRideInteractorProvider.get(),
                getPlanRideModelProvider.get(),
                getGoogleFitControllerProvider.get(),
                getInterstitialControllerProvider.get(),
                getFirebaseInteractorProvider.get(),
                getPushManagerProvider.get(),
                groupRideControllerProvider.get(),
                getConfigDataProvider.get());
    }

    /**
     * Forwards to AppComponent through the adapter. Sharing depends on the instance AppComponent
     * returns.
     */
    @Override
    public MapAnimationManager getMapAnimationManager() {
        return getMapAnimationManagerProvider.get();
    }

    /**
     * Builds a new DetailManager each call, mirroring the argument order given to
     * DetailManager_Factory in initialize. Two calls yield two distinct DetailManager objects that
     * may share whatever the providers return.
     */
    @Override
    public DetailManager getDetailManager() {
        return new DetailManager(getRideCodesHelperProvider.get(),
                getMemberDataProvider.get(),
                getGeneralAnalyticsControllerProvider.get(),
                getUserPreferencesProvider.get(),
                getStationDataProvider.get(),
                getFavoritesDataProvider.get(),
                getGsonProvider.get(),
                getResProvider.get(),
                getSmartBikeControllerProvider.get(),
                groupRideControllerProvider.get());
    }

    @Override
    public NfcController getNfcController() {
        return getNfcControllerProvider.get();
    }

    /**
     * Returns the same provider's value used for DetailManager and MainPresenter construction.
     */
    @Override
    public GroupRideMVP.GroupRideController getGroupRideController() {
        return groupRideControllerProvider.get();
    }

    @Override
    public SmartBikeController getSmartBikeController() {
        return getSmartBikeControllerProvider.get();
    }

    @Override
    public RideCodesHelper getRideCodesHelper() {
        return getRideCodesHelperProvider.get();
    }

    /**
     * Collects the two required inputs. Both setters return the builder so calls can be chained
     * before build().
     */
    public static final class Builder {
        private ActivityModule activityModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Checks activityModule first, then appComponent. When both are missing, the exception
         * names ActivityModule, and its message is that class's canonical name followed by " must
         * be set". A builder may be built more than once, and each build creates an independent
         * component.
         */
        public MainActivityComponent build() {
            if (activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerMainActivityComponent(this);
        }

        /**
         * Preconditions.checkNotNull throws a NullPointerException immediately on null, so the
         * failure points at this setter rather than at build(). Calling it again replaces the
         * earlier module for components built later.
         */
        public Builder activityModule(ActivityModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        /**
         * Same null rule as activityModule. Components already built keep the AppComponent their
         * adapters copied when they were created.
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
