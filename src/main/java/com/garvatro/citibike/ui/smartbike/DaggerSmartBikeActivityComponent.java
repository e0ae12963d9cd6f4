/*
 * Wires the smart bike screen's dependencies. The Builder collects an ActivityModule, a
 * SmartBikeActivityModule and an AppComponent, and the private constructor hands the Builder to
 * initialize. initialize fills one provider field per dependency. App-wide objects come through
 * anonymous Factory wrappers that call the matching AppComponent getter. Screen-level objects come
 * from the module factories. Later providers take earlier ones as inputs, and the presenter
 * provider combines a module-made model with eight app-level providers. The public getters and
 * inject methods only read these fields, so they rely on initialize having finished. That is
 * guaranteed because construction is possible only through Builder.build.
 */
package com.garvatro.citibike.ui.smartbike;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;

import com.garvatro.citibike.BaseActivity;
import com.garvatro.citibike.DeepLinkController;
import com.garvatro.citibike.PolarisApplication;
import com.garvatro.citibike.PolarisApplication_MembersInjector;
import com.garvatro.citibike.SmartBikeController;
import com.garvatro.citibike.api.firebase.FirebaseInteractor;
import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor;
import com.garvatro.citibike.api.motivateLayer.MotivateLayerService;
import com.garvatro.citibike.dagger.ActivityModule;
import com.garvatro.citibike.dagger.ActivityModule_ProvideActivityFactory;
import com.garvatro.citibike.dagger.ActivityModule_ProvideContextFactory;
import com.garvatro.citibike.dagger.ActivityModule_ProvideLayoutInflaterFactory;
import com.garvatro.citibike.dagger.ActivityModule_ProvideResourcesFactory;
import com.garvatro.citibike.dagger.AppComponent;
import com.garvatro.citibike.data.MapDataProvider;
import com.garvatro.citibike.helpers.LocationHelper;
import com.garvatro.citibike.interfaces.ConfigDataProvider;
import com.garvatro.citibike.prefs.PaymentPreferences;
import com.garvatro.citibike.prefs.SignUpPreferences;
import com.garvatro.citibike.prefs.UserPreferences;
import com.garvatro.citibike.push.PushManager;
import com.garvatro.citibike.ui.main.RideDataProvider;
import com.garvatro.citibike.ui.map.LocationController;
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
 * Holds no cached instances of its own. Every getter calls get on the matching provider, so
 * whether callers share one object depends on the AppComponent or module factory behind it.
 */
public final class DaggerSmartBikeActivityComponent implements SmartBikeActivityComponent {
  /**
   * Sets the presenter and the SmartBikeController on a SmartBikeActivity. It is created last in
   * initialize because it takes both of those providers.
   */
  private MembersInjector<SmartBikeActivity> smartBikeActivityMembersInjector;

  /**
   * Combines the module-made model with app-level providers. Each get goes through the module's
   * presenter factory.
   */
  private Provider<SmartBikeMVP.Presenter> provideSmartBikePresenterProvider;

  private Provider<SmartBikeController> getSmartBikeControllerProvider;

  private Provider<MotivateLayerService> getMotivateLayerServiceProvider;

  /**
   * Typed as MapDataProvider and fed from AppComponent.getStationDataProvider. It is one of the
   * presenter's inputs.
   */
  private Provider<MapDataProvider> getStationDataProvider;

  private Provider<Resources> provideResourcesProvider;

  private Provider<FirebaseRemoteConfig> getFirebaseRemoteConfigProvider;

  private Provider<LocationController> getLocationControllerProvider;

  private Provider<PushManager> getPushManagerProvider;

  private Provider<Activity> provideActivityProvider;

  private Provider<FirebaseRemoteConfigSettings> getFirebaseRemoteConfigSettingsProvider;

  private Provider<PaymentPreferences> getPaymentPreferencesProvider;

  private Provider<DeepLinkController> getDeepLinkControllerProvider;

  private Provider<ConfigDataProvider> getConfigDataProvider;

  /**
   * Fills a PolarisApplication from five app-level providers, which must be assigned before this
   * injector is created.
   */
  private MembersInjector<PolarisApplication> polarisApplicationMembersInjector;

  private Provider<UserPreferences> getUserPreferencesProvider;

  private Provider<FirebaseInteractor> getFirebaseInteractorProvider;

  private Provider<SmartBikeMVP.Model> provideSmartBikeModelProvider;

  private Provider<SignUpPreferences> getSignUpPreferencesProvider;

  private Provider<LocationHelper> getLocationHelperProvider;

  private Provider<LayoutInflater> provideLayoutInflaterProvider;

  private Provider<CreateAccountMVP.Presenter> getCreateAccountPresenterProvider;

  private Provider<Gson> getGsonProvider;

  private Provider<RideDataProvider> getRideInteractorProvider;

  private Provider<MotivateLayerInteractor> getMotivateLayerInteractorProvider;

  private Provider<Context> provideContextProvider;

  /**
   * Reached only from Builder.build, after build has checked that the required modules are
   * present.
   */
  private DaggerSmartBikeActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here because each create call captures the current value of the provider fields
   * it is given. A field that is still null at that moment would stay null inside the consumer.
   * The five PolarisApplication inputs come before its injector, the context provider before the
   * layout inflater provider, all presenter inputs before the presenter provider, and the
   * presenter before the activity injector.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Each anonymous Factory copies builder.appComponent into its own final field when it is
    // created. Later calls on the Builder therefore do not change what this component delegates
    // to.
    this.getUserPreferencesProvider = new Factory<UserPreferences>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public UserPreferences get() {
        // If the AppComponent getter returns null, checkNotNull throws a NullPointerException with
        // this message instead of passing null to a consumer. The other AppComponent wrappers
        // below behave the same way.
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
    // The five providers are passed in the parameter order of
    // PolarisApplication_MembersInjector.create. Swapping two of the same type would inject the
    // wrong object without any error.
    this.polarisApplicationMembersInjector =
        PolarisApplication_MembersInjector.create(
            getUserPreferencesProvider,
            getFirebaseRemoteConfigProvider,
            getFirebaseRemoteConfigSettingsProvider,
            getFirebaseInteractorProvider,
            getPushManagerProvider);
    // The Activity, Resources and Context providers all come from the single ActivityModule
    // instance that build required to be set.
    this.provideActivityProvider =
        ActivityModule_ProvideActivityFactory.create(builder.activityModule);
    this.provideResourcesProvider =
        ActivityModule_ProvideResourcesFactory.create(builder.activityModule);
    this.provideContextProvider =
        ActivityModule_ProvideContextFactory.create(builder.activityModule);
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
            appComponent.getGson(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // Takes the context provider as an input, so it can only be created after
    // provideContextProvider has been assigned.
    this.provideLayoutInflaterProvider =
        ActivityModule_ProvideLayoutInflaterFactory.create(
            builder.activityModule, provideContextProvider);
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
    // Uses builder.smartBikeActivityModule. build creates a default SmartBikeActivityModule when
    // none was given, so this is never null here.
    this.provideSmartBikeModelProvider =
        SmartBikeActivityModule_ProvideSmartBikeModelFactory.create(builder.smartBikeActivityModule);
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
    this.getRideInteractorProvider = new Factory<RideDataProvider>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public RideDataProvider get() {
        return Preconditions.checkNotNull(
            appComponent.getRideInteractor(),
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
    this.getLocationHelperProvider = new Factory<LocationHelper>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public LocationHelper get() {
        return Preconditions.checkNotNull(
            appComponent.getLocationHelper(),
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
    this.getConfigDataProvider = new Factory<ConfigDataProvider>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public ConfigDataProvider get() {
        return Preconditions.checkNotNull(
            appComponent.getConfigDataProvider(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // The arguments follow the parameter order of the presenter factory's create method. It needs
    // every provider listed to be assigned above, including the UserPreferences and
    // FirebaseRemoteConfig providers that are also shared with the PolarisApplication injector.
    this.provideSmartBikePresenterProvider =
        SmartBikeActivityModule_ProvideSmartBikePresenterFactory.create(
            builder.smartBikeActivityModule,
            provideSmartBikeModelProvider,
            getMotivateLayerInteractorProvider,
            getRideInteractorProvider,
            getLocationControllerProvider,
            getLocationHelperProvider,
            getStationDataProvider,
            getFirebaseRemoteConfigProvider,
            getUserPreferencesProvider,
            getConfigDataProvider);
    this.getSmartBikeControllerProvider = new Factory<SmartBikeController>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public SmartBikeController get() {
        return Preconditions.checkNotNull(
            appComponent.getSmartBikeController(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // Created last because it needs the presenter provider and the controller provider, which are
    // assigned just above.
    this.smartBikeActivityMembersInjector =
        SmartBikeActivity_MembersInjector.create(
            provideSmartBikePresenterProvider, getSmartBikeControllerProvider);
  }

  /**
   * This component injects no BaseActivity members. The call goes to the no-op injector, so the
   * object is left unchanged.
   */
  @Override
  public void inject(BaseActivity baseActivity) {
    MembersInjectors.<BaseActivity>noOp().injectMembers(baseActivity);
  }

  /**
   * Sets the five app-level dependencies on the application through the injector built in
   * initialize.
   */
  @Override
  public void inject(PolarisApplication polarisApplication) {
    polarisApplicationMembersInjector.injectMembers(polarisApplication);
  }

  /**
   * This and the getters below return provider.get() directly. Activity, Resources and Context
   * come from ActivityModule, and the rest from the AppComponent wrappers, which throw on null.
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
   * The inflater factory receives the context provider, so the inflater is derived from the
   * ActivityModule's context.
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
   * Fills the activity's presenter and SmartBikeController. Each call asks both providers again.
   */
  @Override
  public void inject(SmartBikeActivity smartBikeActivity) {
    smartBikeActivityMembersInjector.injectMembers(smartBikeActivity);
  }

  /**
   * Returns a presenter from the same provider the activity injector uses. Whether both get one
   * instance depends on the module's presenter factory.
   */
  @Override
  public SmartBikeMVP.Presenter getPresenter() {
    return provideSmartBikePresenterProvider.get();
  }

  /**
   * Collects the three inputs. Its constructor is private, so instances come only from
   * DaggerSmartBikeActivityComponent.builder().
   */
  public static final class Builder {
    private SmartBikeActivityModule smartBikeActivityModule;

    private ActivityModule activityModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * ActivityModule is checked first, so if both required parts are missing, the error names
     * ActivityModule. A missing SmartBikeActivityModule is replaced by a new default instance
     * rather than rejected, while a missing AppComponent throws IllegalStateException.
     */
    public SmartBikeActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (smartBikeActivityModule == null) {
        this.smartBikeActivityModule = new SmartBikeActivityModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSmartBikeActivityComponent(this);
    }

    /**
     * Rejects null at once with a NullPointerException. The null checks in build therefore only
     * catch setters that were never called. The same holds for the other two setters.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder smartBikeActivityModule(SmartBikeActivityModule smartBikeActivityModule) {
      this.smartBikeActivityModule = Preconditions.checkNotNull(smartBikeActivityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
