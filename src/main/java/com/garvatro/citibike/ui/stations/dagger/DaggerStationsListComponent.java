/*
 * Builds the dependency graph for the stations list screen by combining an activity module with a
 * parent application component. The Builder collects both and refuses to build until each is set.
 * The constructor then wires one Provider per dependency. Activity, Resources, Context and
 * LayoutInflater come from module factories, and every other provider forwards to the matching
 * getter on the parent component and rejects a null result. Two members injectors built from those
 * providers fill the application object and the stations list activity. The public getters only
 * ask their provider, and the forwarding providers keep no instance, so each call reaches the
 * parent component again.
 */
package com.garvatro.citibike.ui.stations.dagger;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;

import com.garvatro.citibike.BaseActivity;
import com.garvatro.citibike.DeepLinkController;
import com.garvatro.citibike.PolarisApplication;
import com.garvatro.citibike.PolarisApplication_MembersInjector;
import com.garvatro.citibike.api.firebase.FirebaseInteractor;
import com.garvatro.citibike.api.motivateLayer.MotivateLayerService;
import com.garvatro.citibike.controllers.interfaces.UserController;
import com.garvatro.citibike.dagger.ActivityModule;
import com.garvatro.citibike.dagger.ActivityModule_ProvideActivityFactory;
import com.garvatro.citibike.dagger.ActivityModule_ProvideContextFactory;
import com.garvatro.citibike.dagger.ActivityModule_ProvideLayoutInflaterFactory;
import com.garvatro.citibike.dagger.ActivityModule_ProvideResourcesFactory;
import com.garvatro.citibike.dagger.AppComponent;
import com.garvatro.citibike.data.DataManager;
import com.garvatro.citibike.data.FavoritesDataProvider;
import com.garvatro.citibike.data.MapDataProvider;
import com.garvatro.citibike.helpers.GeneralAnalyticsController;
import com.garvatro.citibike.prefs.PaymentPreferences;
import com.garvatro.citibike.prefs.SignUpPreferences;
import com.garvatro.citibike.prefs.UserPreferences;
import com.garvatro.citibike.push.PushManager;
import com.garvatro.citibike.ui.map.LocationController;
import com.garvatro.citibike.ui.registration.signup.createaccount.CreateAccountMVP;
import com.garvatro.citibike.ui.stations.StationsListActivity;
import com.garvatro.citibike.ui.stations.StationsListActivity_MembersInjector;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each getter and inject method here answers through a field set up once in initialize. The
 * component holds no other state.
 */
public final class DaggerStationsListComponent implements StationsListComponent {
  /**
   * Every Provider and MembersInjector field below is assigned exactly once, in initialize, and
   * never reassigned afterwards.
   */
  private Provider<UserPreferences> getUserPreferencesProvider;

  private Provider<GeneralAnalyticsController> getGeneralAnalyticsControllerProvider;

  private MembersInjector<PolarisApplication> polarisApplicationMembersInjector;

  private MembersInjector<StationsListActivity> stationsListActivityMembersInjector;

  private Provider<FirebaseInteractor> getFirebaseInteractorProvider;

  private Provider<PushManager> getPushManagerProvider;

  private Provider<FirebaseRemoteConfigSettings> getFirebaseRemoteConfigSettingsProvider;

  private Provider<FirebaseRemoteConfig> getFirebaseRemoteConfigProvider;

  private Provider<LocationController> getLocationControllerProvider;

  private Provider<FavoritesDataProvider> getFavoritesDataProvider;

  private Provider<Activity> provideActivityProvider;

  private Provider<Resources> provideResourcesProvider;

  private Provider<Context> provideContextProvider;

  private Provider<MotivateLayerService> getMotivateLayerServiceProvider;

  private Provider<PaymentPreferences> getPaymentPreferencesProvider;

  private Provider<Gson> getGsonProvider;

  private Provider<LayoutInflater> provideLayoutInflaterProvider;

  private Provider<SignUpPreferences> getSignUpPreferencesProvider;

  private Provider<DeepLinkController> getDeepLinkControllerProvider;

  private Provider<MapDataProvider> getStationDataProvider;

  private Provider<DataManager> getDataManagerProvider;

  private Provider<UserController> getUserControllerProvider;

  private Provider<CreateAccountMVP.Presenter> getCreateAccountPresenterProvider;

  /**
   * Only Builder.build calls this constructor, and only after it has checked that both the module
   * and the parent component are non-null.
   */
  private DaggerStationsListComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * The only way to obtain a builder from outside the class, because the Builder constructor is
   * private.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order of assignments matters only where one value is passed into another. The injectors
   * and the layout inflater factory receive provider fields as arguments, so those fields must
   * already be assigned. An unassigned field would be handed over as null.
   */
  private void initialize(final Builder builder) {

    this.getUserPreferencesProvider =
        new Factory<UserPreferences>() {
          // The parent component is copied into a final field when the factory is created. If the
          // builder is later given another component and built again, this provider still uses the
          // original one.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserPreferences get() {
            // If the parent returns null, checkNotNull throws a NullPointerException carrying this
            // message, so callers never receive a null UserPreferences. Every forwarding factory
            // below repeats the same check for its own type.
            return Preconditions.checkNotNull(
                appComponent.getUserPreferences(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Used only by the stations list activity injector created further down.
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

    // Remote config and its settings are both taken from the parent and feed the application
    // injector below.
    this.getFirebaseRemoteConfigProvider =
        new Factory<FirebaseRemoteConfig>() {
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

    this.getFirebaseInteractorProvider =
        new Factory<FirebaseInteractor>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public FirebaseInteractor get() {
            return Preconditions.checkNotNull(
                appComponent.getFirebaseInteractor(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getPushManagerProvider =
        new Factory<PushManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public PushManager get() {
            return Preconditions.checkNotNull(
                appComponent.getPushManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Created after all five of its providers are assigned above. When injectMembers runs, the
    // injector draws its values from those providers, so each one reaches the parent component at
    // that moment.
    this.polarisApplicationMembersInjector =
        PolarisApplication_MembersInjector.create(
            getUserPreferencesProvider,
            getFirebaseRemoteConfigProvider,
            getFirebaseRemoteConfigSettingsProvider,
            getFirebaseInteractorProvider,
            getPushManagerProvider);

    // The activity injector receives a single provider, the analytics controller, so that is the
    // only dependency it can supply.
    this.stationsListActivityMembersInjector =
        StationsListActivity_MembersInjector.create(getGeneralAnalyticsControllerProvider);

    // The module-backed factories receive the module that build has already confirmed is non-null.
    // The activity, resources and context come from it rather than from the parent.
    this.provideActivityProvider = ActivityModule_ProvideActivityFactory.create(builder.activityModule);

    this.provideResourcesProvider = ActivityModule_ProvideResourcesFactory.create(builder.activityModule);

    this.provideContextProvider = ActivityModule_ProvideContextFactory.create(builder.activityModule);

    // Everything from here to the end of initialize is exposed only through the getters below, and
    // none of it is passed to an injector.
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

    this.getPaymentPreferencesProvider =
        new Factory<PaymentPreferences>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public PaymentPreferences get() {
            return Preconditions.checkNotNull(
                appComponent.getPaymentPreferences(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getGsonProvider =
        new Factory<Gson>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Gson get() {
            return Preconditions.checkNotNull(
                appComponent.getGson(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Takes provideContextProvider, which is assigned earlier. Moving this line above that
    // assignment would pass null into the factory.
    this.provideLayoutInflaterProvider = ActivityModule_ProvideLayoutInflaterFactory.create(builder.activityModule, provideContextProvider);

    this.getSignUpPreferencesProvider =
        new Factory<SignUpPreferences>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public SignUpPreferences get() {
            return Preconditions.checkNotNull(
                appComponent.getSignUpPreferences(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getDeepLinkControllerProvider =
        new Factory<DeepLinkController>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public DeepLinkController get() {
            return Preconditions.checkNotNull(
                appComponent.getDeepLinkController(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The create-account presenter is also forwarded from the parent. Each call to
    // getCreateAccountPresenter asks the parent again, so whether the same presenter comes back
    // depends on the parent.
    this.getCreateAccountPresenterProvider =
        new Factory<CreateAccountMVP.Presenter>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public CreateAccountMVP.Presenter get() {
            return Preconditions.checkNotNull(
                appComponent.getCreateAccountPresenter(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getLocationControllerProvider =
        new Factory<LocationController>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public LocationController get() {
            return Preconditions.checkNotNull(
                appComponent.getLocationController(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getFavoritesDataProvider =
        new Factory<FavoritesDataProvider>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public FavoritesDataProvider get() {
            return Preconditions.checkNotNull(
                appComponent.getFavoritesDataProvider(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The field is named after the parent getter, getStationDataProvider, but it supplies a
    // MapDataProvider.
    this.getStationDataProvider =
        new Factory<MapDataProvider>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public MapDataProvider get() {
            return Preconditions.checkNotNull(
                appComponent.getStationDataProvider(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getDataManagerProvider =
        new Factory<DataManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public DataManager get() {
            return Preconditions.checkNotNull(
                appComponent.getDataManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getUserControllerProvider =
        new Factory<UserController>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserController get() {
            return Preconditions.checkNotNull(
                appComponent.getUserController(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
  }

  /**
   * Uses Dagger's no-op injector, so this call returns without setting anything on the activity.
   */
  @Override
  public void inject(BaseActivity baseActivity) {
    MembersInjectors.<BaseActivity>noOp().injectMembers(baseActivity);
  }

  @Override
  public void inject(PolarisApplication polarisApplication) {
    polarisApplicationMembersInjector.injectMembers(polarisApplication);
  }

  /**
   * Comes from the activity module through provideActivityProvider. None of the getters cache
   * their result.
   */
  @Override
  public Activity getActivity() {
    return provideActivityProvider.get();
  }

  @Override
  public Resources getResources() {
    return provideResourcesProvider.get();
  }

  /**
   * Returns the module's Context, the same provider that the layout inflater factory was built
   * from.
   */
  @Override
  public Context getActivityContext() {
    return provideContextProvider.get();
  }

  /**
   * Forwards to the parent component on each call; a null from the parent becomes a
   * NullPointerException.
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

  /**
   * The same provider also feeds the application injector, so both paths see whatever the parent
   * returns.
   */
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
   * Unlike the other getters, this one is named provide rather than get, but it still just asks
   * its provider. The inflater is built from the module together with the activity context
   * provider.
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
   * Hands the stations list activity to its injector, which draws from the analytics controller
   * provider only.
   */
  @Override
  public void inject(StationsListActivity stationsListActivity) {
    stationsListActivityMembersInjector.injectMembers(stationsListActivity);
  }

  @Override
  public LocationController getLocationController() {
    return getLocationControllerProvider.get();
  }

  /**
   * The field getFavoritesDataProvider is itself the Provider, and get() here forwards to the
   * parent component.
   */
  @Override
  public FavoritesDataProvider getFavoritesDataProvider() {
    return getFavoritesDataProvider.get();
  }

  /**
   * Delegates to the parent's getStationDataProvider, which returns a MapDataProvider.
   */
  @Override
  public MapDataProvider getStationDataProvider() {
    return getStationDataProvider.get();
  }

  @Override
  public DataManager getDataManager() {
    // Like the other forwarding getters, this reaches the parent on every call and throws if the
    // parent returns null.
    return getDataManagerProvider.get();
  }

  @Override
  public UserController getUserController() {
    return getUserControllerProvider.get();
  }

  /**
   * Collects the two required inputs. Each setter returns the builder, so calls can be chained
   * before build.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The module is checked first, so when both inputs are missing the message names
     * ActivityModule. For example, builder().appComponent(c).build() throws an
     * IllegalStateException whose message is ActivityModule's canonical name followed by " must be
     * set".
     */
    public StationsListComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName()
            + " must be set");
      }
      // Reached only once the module is present. A missing parent component is reported here with
      // AppComponent's canonical name.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName()
            + " must be set");
      }
      // Several builds from one builder each create a separate component, each with its own fresh
      // providers.
      return new DaggerStationsListComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // A null argument fails here at once with a NullPointerException instead of later in build.
      // Calling the setter again replaces the earlier module.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Same rule as the module setter: null is rejected immediately, and the last non-null value
      // given is the one build uses.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
