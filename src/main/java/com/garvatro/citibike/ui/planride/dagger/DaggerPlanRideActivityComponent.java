/*
 * Wires the objects the plan-ride screen needs. A Builder collects an ActivityModule, an optional
 * PlanRideModule and the application-wide AppComponent, and the private constructor turns them
 * into Provider fields inside initialize. Most providers forward to an AppComponent getter and
 * reject null. Activity-level objects come from ActivityModule factories. The plan-ride presenter
 * is produced by PlanRideModule from the module plus thirteen providers and is memoized, so the
 * presenter injected into the activity and the one from getPlanRidePresenter are the same object
 * for one component instance. The public getters and inject methods only read providers that are
 * fixed once build() returns.
 */
package com.garvatro.citibike.ui.planride.dagger;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;

import com.garvatro.citibike.BaseActivity;
import com.garvatro.citibike.DeepLinkController;
import com.garvatro.citibike.PolarisApplication;
import com.garvatro.citibike.PolarisApplication_MembersInjector;
import com.garvatro.citibike.api.firebase.FirebaseInteractor;
import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor;
import com.garvatro.citibike.api.motivateLayer.MotivateLayerService;
import com.garvatro.citibike.controllers.quickrenew.QuickRenewController;
import com.garvatro.citibike.controllers.unlock.UnlockController;
import com.garvatro.citibike.dagger.ActivityModule;
import com.garvatro.citibike.dagger.ActivityModule_ProvideActivityFactory;
import com.garvatro.citibike.dagger.ActivityModule_ProvideContextFactory;
import com.garvatro.citibike.dagger.ActivityModule_ProvideLayoutInflaterFactory;
import com.garvatro.citibike.dagger.ActivityModule_ProvideResourcesFactory;
import com.garvatro.citibike.dagger.AppComponent;
import com.garvatro.citibike.data.FavoritesDataProvider;
import com.garvatro.citibike.data.MapDataProvider;
import com.garvatro.citibike.helpers.GeneralAnalyticsController;
import com.garvatro.citibike.helpers.RideCodesHelper;
import com.garvatro.citibike.prefs.MapPreferences;
import com.garvatro.citibike.prefs.PaymentPreferences;
import com.garvatro.citibike.prefs.SignUpPreferences;
import com.garvatro.citibike.prefs.UserPreferences;
import com.garvatro.citibike.push.PushManager;
import com.garvatro.citibike.ui.map.LocationController;
import com.garvatro.citibike.ui.map.NfcController;
import com.garvatro.citibike.ui.map.ResProvider;
import com.garvatro.citibike.ui.planride.activity.PlanRideActivity;
import com.garvatro.citibike.ui.planride.activity.PlanRideActivity_MembersInjector;
import com.garvatro.citibike.ui.planride.mvp.DirectionsMapPreviewPresenter;
import com.garvatro.citibike.ui.planride.mvp.DirectionsMapPreviewPresenter_Factory;
import com.garvatro.citibike.ui.planride.mvp.DirectionsResultsPresenter;
import com.garvatro.citibike.ui.planride.mvp.DirectionsResultsPresenter_Factory;
import com.garvatro.citibike.ui.planride.mvp.DirectionsSearchPresenter_Factory;
import com.garvatro.citibike.ui.planride.mvp.PlanRideMVP;
import com.garvatro.citibike.ui.registration.signup.createaccount.CreateAccountMVP;
import com.garvatro.citibike.ui.unifiedsearch.mvp.SearchMVP;
import com.garvatro.citibike.ui.unifiedsearch.search.SearchController;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * One instance per Builder.build() call, and each instance holds its own cached presenter, so two
 * components built for two activities never share a presenter.
 */
public final class DaggerPlanRideActivityComponent implements PlanRideActivityComponent {
  /**
   * Each Provider field is assigned once in initialize and never reassigned afterwards. The
   * getters and the two members injectors only read them.
   */
  private Provider<UserPreferences> getUserPreferencesProvider;

  private Provider<FirebaseRemoteConfig> getFirebaseRemoteConfigProvider;

  private Provider<FirebaseRemoteConfigSettings> getFirebaseRemoteConfigSettingsProvider;

  private Provider<FirebaseInteractor> getFirebaseInteractorProvider;

  private Provider<PushManager> getPushManagerProvider;

  /**
   * Fills PolarisApplication's injectable members from the five app-level providers (user
   * preferences, remote config, remote config settings, Firebase interactor, push manager).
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

  private Provider<FavoritesDataProvider> getFavoritesDataProvider;

  private Provider<SearchController> getUnifiedSearchControllerProvider;

  private Provider<SearchMVP.Model> getSearchModelProvider;

  private Provider<LocationController> getLocationControllerProvider;

  private Provider<GeneralAnalyticsController> getGeneralAnalyticsControllerProvider;

  private Provider<DirectionsResultsPresenter> directionsResultsPresenterProvider;

  private Provider<ResProvider> getResProvider;

  private Provider<MapDataProvider> getStationDataProvider;

  private Provider<MapPreferences> getMapPreferencesProvider;

  private Provider<DirectionsMapPreviewPresenter> directionsMapPreviewPresenterProvider;

  private Provider<MotivateLayerInteractor> getMotivateLayerInteractorProvider;

  private Provider<PlanRideMVP.Model> getPlanRideModelProvider;

  private Provider<UnlockController> getUnlockControllerProvider;

  private Provider<QuickRenewController> getQuickRenewControllerProvider;

  /**
   * The only provider wrapped in DoubleCheck. The first get() builds the presenter, and every
   * later call on this component returns that cached object.
   */
  private Provider<PlanRideMVP.Presenter> providePlanRidePresenterProvider;

  private Provider<RideCodesHelper> getRideCodesHelperProvider;

  private Provider<NfcController> getNfcControllerProvider;

  /**
   * Supplies PlanRideActivity with its presenter, plan-ride model, ride-codes helper and NFC
   * controller when inject(PlanRideActivity) is called.
   */
  private MembersInjector<PlanRideActivity> planRideActivityMembersInjector;

  /**
   * Only reachable through Builder.build(). By then build() has ensured the activity module and
   * app component are non-null and has supplied a default plan-ride module.
   */
  private DaggerPlanRideActivityComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Callers must set activityModule and appComponent before build(); planRideModule may be left
   * out.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order of assignments here matters. Every factory or injector receives the Provider fields
   * as they stand at that moment, so a provider must be assigned before any line that passes it
   * on. Moving a line above its inputs would hand a null reference to that factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Copies builder.appComponent into its own field when created, then asks the app component
    // again on every get(). Whether the same UserPreferences comes back each time is decided by
    // AppComponent, not here.
    this.getUserPreferencesProvider = new Factory<UserPreferences>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public UserPreferences get() {
        // A null from the app component becomes a NullPointerException with this message at lookup
        // time, instead of a null silently reaching a consumer.
        return Preconditions.checkNotNull(
            appComponent.getUserPreferences(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getFirebaseRemoteConfigProvider = new Factory<FirebaseRemoteConfig>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public FirebaseRemoteConfig get() {
        return Preconditions.checkNotNull(
            appComponent.getFirebaseRemoteConfig(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getFirebaseRemoteConfigSettingsProvider =
        new Factory<FirebaseRemoteConfigSettings>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public FirebaseRemoteConfigSettings get() {
            return Preconditions.checkNotNull(
                appComponent.getFirebaseRemoteConfigSettings(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getFirebaseInteractorProvider = new Factory<FirebaseInteractor>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public FirebaseInteractor get() {
        return Preconditions.checkNotNull(
            appComponent.getFirebaseInteractor(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getPushManagerProvider = new Factory<PushManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public PushManager get() {
        return Preconditions.checkNotNull(
            appComponent.getPushManager(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // Built only after its five providers above are assigned; it is used solely by
    // inject(PolarisApplication).
    this.polarisApplicationMembersInjector =
        PolarisApplication_MembersInjector.create(
            getUserPreferencesProvider,
            getFirebaseRemoteConfigProvider,
            getFirebaseRemoteConfigSettingsProvider,
            getFirebaseInteractorProvider,
            getPushManagerProvider);
    // These three read from the ActivityModule that the builder required, so they never see a
    // missing module.
    this.provideActivityProvider = ActivityModule_ProvideActivityFactory.create(builder.activityModule);
    this.provideResourcesProvider = ActivityModule_ProvideResourcesFactory.create(builder.activityModule);
    this.provideContextProvider = ActivityModule_ProvideContextFactory.create(builder.activityModule);
    this.getMotivateLayerServiceProvider =
        new Factory<MotivateLayerService>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public MotivateLayerService get() {
            return Preconditions.checkNotNull(
                appComponent.getMotivateLayerService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getPaymentPreferencesProvider = new Factory<PaymentPreferences>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public PaymentPreferences get() {
        return Preconditions.checkNotNull(
            appComponent.getPaymentPreferences(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getGsonProvider = new Factory<Gson>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public Gson get() {
        return Preconditions.checkNotNull(
            appComponent.getGson(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Takes provideContextProvider as an input, which is why the context provider is assigned on
    // an earlier line.
    this.provideLayoutInflaterProvider =
        ActivityModule_ProvideLayoutInflaterFactory.create(builder.activityModule, provideContextProvider);
    this.getSignUpPreferencesProvider = new Factory<SignUpPreferences>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public SignUpPreferences get() {
        return Preconditions.checkNotNull(
            appComponent.getSignUpPreferences(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getDeepLinkControllerProvider = new Factory<DeepLinkController>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public DeepLinkController get() {
        return Preconditions.checkNotNull(
            appComponent.getDeepLinkController(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getCreateAccountPresenterProvider = new Factory<CreateAccountMVP.Presenter>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public CreateAccountMVP.Presenter get() {
        return Preconditions.checkNotNull(
            appComponent.getCreateAccountPresenter(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getFavoritesDataProvider = new Factory<FavoritesDataProvider>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public FavoritesDataProvider get() {
        return Preconditions.checkNotNull(
            appComponent.getFavoritesDataProvider(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getUnifiedSearchControllerProvider = new Factory<SearchController>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public SearchController get() {
        return Preconditions.checkNotNull(
            appComponent.getUnifiedSearchController(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getSearchModelProvider = new Factory<SearchMVP.Model>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public SearchMVP.Model get() {
        return Preconditions.checkNotNull(
            appComponent.getSearchModel(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getLocationControllerProvider = new Factory<LocationController>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public LocationController get() {
        return Preconditions.checkNotNull(
            appComponent.getLocationController(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getGeneralAnalyticsControllerProvider =
        new Factory<GeneralAnalyticsController>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public GeneralAnalyticsController get() {
            return Preconditions.checkNotNull(
                appComponent.getGeneralAnalyticsController(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // The noOp injector means no member injection runs on the results presenter. User preferences,
    // favorites, unified search, search model, location and analytics providers supply its
    // dependencies.
    this.directionsResultsPresenterProvider =
        DirectionsResultsPresenter_Factory.create(
            MembersInjectors.<DirectionsResultsPresenter>noOp(),
            getUserPreferencesProvider,
            getFavoritesDataProvider,
            getUnifiedSearchControllerProvider,
            getSearchModelProvider,
            getLocationControllerProvider,
            getGeneralAnalyticsControllerProvider);
    this.getResProvider = new Factory<ResProvider>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public ResProvider get() {
        return Preconditions.checkNotNull(
            appComponent.getResProvider(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getStationDataProvider = new Factory<MapDataProvider>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public MapDataProvider get() {
        return Preconditions.checkNotNull(
            appComponent.getStationDataProvider(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getMapPreferencesProvider = new Factory<MapPreferences>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public MapPreferences get() {
        return Preconditions.checkNotNull(
            appComponent.getMapPreferences(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // Same pattern for the map preview presenter: no member injection, with resources, station
    // data and map preferences as inputs. The station data comes through the MapDataProvider
    // getter of the app component.
    this.directionsMapPreviewPresenterProvider =
        DirectionsMapPreviewPresenter_Factory.create(
            MembersInjectors.<DirectionsMapPreviewPresenter>noOp(),
            getResProvider,
            getStationDataProvider,
            getMapPreferencesProvider);
    this.getMotivateLayerInteractorProvider =
        new Factory<MotivateLayerInteractor>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public MotivateLayerInteractor get() {
            return Preconditions.checkNotNull(
                appComponent.getMotivateLayerInteractor(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getPlanRideModelProvider = new Factory<PlanRideMVP.Model>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public PlanRideMVP.Model get() {
        return Preconditions.checkNotNull(
            appComponent.getPlanRideModel(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getUnlockControllerProvider = new Factory<UnlockController>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public UnlockController get() {
        return Preconditions.checkNotNull(
            appComponent.getUnlockController(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getQuickRenewControllerProvider = new Factory<QuickRenewController>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public QuickRenewController get() {
        return Preconditions.checkNotNull(
            appComponent.getQuickRenewController(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // DoubleCheck caches the first presenter PlanRideModule produces. Both getPlanRidePresenter
    // and the activity injector read this same provider, so they share one presenter per
    // component. The search presenter factory takes no inputs, while the results and map preview
    // presenters come from the providers built above.
    this.providePlanRidePresenterProvider =
        DoubleCheck.provider(
            PlanRideModule_ProvidePlanRidePresenterFactory.create(
                builder.planRideModule,
                DirectionsSearchPresenter_Factory.create(),
                directionsResultsPresenterProvider,
                directionsMapPreviewPresenterProvider,
                getGsonProvider,
                getMotivateLayerInteractorProvider,
                getLocationControllerProvider,
                getPlanRideModelProvider,
                getUserPreferencesProvider,
                getUnlockControllerProvider,
                getStationDataProvider,
                getQuickRenewControllerProvider,
                getResProvider,
                getPushManagerProvider));
    this.getRideCodesHelperProvider = new Factory<RideCodesHelper>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public RideCodesHelper get() {
        return Preconditions.checkNotNull(
            appComponent.getRideCodesHelper(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getNfcControllerProvider = new Factory<NfcController>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public NfcController get() {
        return Preconditions.checkNotNull(
            appComponent.getNfcController(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // Assigned last because it needs the memoized presenter provider and the ride-codes and NFC
    // providers created just before it.
    this.planRideActivityMembersInjector =
        PlanRideActivity_MembersInjector.create(
            providePlanRidePresenterProvider,
            getPlanRideModelProvider,
            getRideCodesHelperProvider,
            getNfcControllerProvider);
  }

  /**
   * Performs no injection at all. Java picks overloads by static type, so a PlanRideActivity
   * passed through a BaseActivity reference lands here and gets none of its members; the
   * PlanRideActivity overload below is the one that fills fields.
   */
  @Override
  public void inject(BaseActivity planRideActivity) {
    MembersInjectors.<BaseActivity>noOp().injectMembers(planRideActivity);
  }

  /**
   * Delegates to the application injector, which pulls each of the five app-level dependencies
   * through its null-checking factory.
   */
  @Override
  public void inject(PolarisApplication polarisApplication) {
    polarisApplicationMembersInjector.injectMembers(polarisApplication);
  }

  /**
   * Calls the ActivityModule factory on every call. No caching happens here, so any reuse of the
   * Activity, Resources or Context is the module's doing.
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
   * The app-level getters forward to the same null-checking factories used for injection, so a
   * null from AppComponent throws here as well.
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
   * Built from the activity module and the context provider, so it follows whatever Context
   * ActivityModule supplies rather than the application context from AppComponent.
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
   * Fills the activity's presenter, model, ride-codes helper and NFC controller. Calling it again
   * reuses the cached presenter but queries the app component afresh for the other three.
   */
  @Override
  public void inject(PlanRideActivity planRideActivity) {
    planRideActivityMembersInjector.injectMembers(planRideActivity);
  }

  /**
   * Returns the cached presenter, creating it on first use if the activity has not yet been
   * injected. After that it matches the activity's field.
   */
  @Override
  public PlanRideMVP.Presenter getPlanRidePresenter() {
    return providePlanRidePresenterProvider.get();
  }

  @Override
  public PlanRideMVP.Model getPlanRideModel() {
    return getPlanRideModelProvider.get();
  }

  /**
   * Holds the three inputs until build(). Each setter rejects null immediately, and build() checks
   * that the required ones were set at all.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private PlanRideModule planRideModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException naming the missing type when a required input was never set;
     * the ActivityModule check runs first.
     */
    public PlanRideActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      // PlanRideModule is the only optional input. A fresh instance is created here, so initialize
      // never receives a null module.
      if (planRideModule == null) {
        this.planRideModule = new PlanRideModule();
      }
      // Required because every Factory in initialize reads its value from this app component.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPlanRideActivityComponent(this);
    }

    /**
     * Returns this for chaining. Passing null throws NullPointerException here rather than the
     * IllegalStateException from build().
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Replaces the default PlanRideModule that build() would otherwise create; the presenter
     * factory uses whichever module is held at build time.
     */
    public Builder planRideModule(PlanRideModule planRideModule) {
      this.planRideModule = Preconditions.checkNotNull(planRideModule);
      return this;
    }

    /**
     * If called twice, the last value wins. It is read only when build() passes the builder to the
     * component constructor.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
