/*
 * Builds the object graph for the settings screen from two inputs, an ActivityModule and an
 * AppComponent, which the Builder must receive before build() is called. Screen-level objects
 * (Activity, Resources, Context, LayoutInflater) come from ActivityModule factories. Every other
 * dependency is an anonymous Factory that calls the matching AppComponent method on each get() and
 * rejects a null result. initialize() wires all providers once, in the constructor, and then
 * combines some of them into members injectors for SettingsActivity and PolarisApplication. The
 * getters simply call provider.get(), so any reuse of instances depends on the AppComponent or
 * module, not on this class.
 */
package com.garvatro.citibike.ui.map.settings.dagger;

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
import com.garvatro.citibike.dagger.ActivityModule;
import com.garvatro.citibike.dagger.ActivityModule_ProvideActivityFactory;
import com.garvatro.citibike.dagger.ActivityModule_ProvideContextFactory;
import com.garvatro.citibike.dagger.ActivityModule_ProvideLayoutInflaterFactory;
import com.garvatro.citibike.dagger.ActivityModule_ProvideResourcesFactory;
import com.garvatro.citibike.dagger.AppComponent;
import com.garvatro.citibike.helpers.GeneralAnalyticsController;
import com.garvatro.citibike.helpers.LocationHelper;
import com.garvatro.citibike.prefs.MapPreferences;
import com.garvatro.citibike.prefs.PaymentPreferences;
import com.garvatro.citibike.prefs.SignUpPreferences;
import com.garvatro.citibike.prefs.UserPreferences;
import com.garvatro.citibike.push.PushManager;
import com.garvatro.citibike.ui.logout.LogoutController;
import com.garvatro.citibike.ui.main.MapController;
import com.garvatro.citibike.ui.map.LocationController;
import com.garvatro.citibike.ui.map.MapLayerManager;
import com.garvatro.citibike.ui.map.settings.SettingsActivity;
import com.garvatro.citibike.ui.map.settings.SettingsActivity_MembersInjector;
import com.garvatro.citibike.ui.registration.signup.createaccount.CreateAccountMVP;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSettingsComponent implements SettingsComponent {
  /**
   * The Activity, Resources and Context providers and the LayoutInflater provider below come from
   * ActivityModule; every other Provider field delegates to the AppComponent.
   */
  private Provider<Activity> provideActivityProvider;

  private Provider<Resources> provideResourcesProvider;

  private Provider<Context> provideContextProvider;

  private Provider<FirebaseRemoteConfig> getFirebaseRemoteConfigProvider;

  private Provider<FirebaseRemoteConfigSettings> getFirebaseRemoteConfigSettingsProvider;

  private Provider<FirebaseInteractor> getFirebaseInteractorProvider;

  private Provider<MotivateLayerService> getMotivateLayerServiceProvider;

  private Provider<UserPreferences> getUserPreferencesProvider;

  private Provider<PaymentPreferences> getPaymentPreferencesProvider;

  private Provider<Gson> getGsonProvider;

  private Provider<PushManager> getPushManagerProvider;

  private Provider<LayoutInflater> provideLayoutInflaterProvider;

  private Provider<SignUpPreferences> getSignUpPreferencesProvider;

  private Provider<DeepLinkController> getDeepLinkControllerProvider;

  private Provider<CreateAccountMVP.Presenter> getCreateAccountPresenterProvider;

  private Provider<GeneralAnalyticsController> getGeneralAnalyticsControllerProvider;

  /**
   * Built from the analytics controller provider alone, so that is the only dependency this
   * component supplies to SettingsActivity.
   */
  private MembersInjector<SettingsActivity> settingsActivityMembersInjector;

  private Provider<LocationController> getLocationControllerProvider;

  private Provider<MapPreferences> getMapPreferencesProvider;

  private Provider<MotivateLayerInteractor> getMotivateLayerInteractorProvider;

  private Provider<LocationHelper> getLocationHelperProvider;

  /**
   * Backs the public mapController() accessor, but fetches its value through
   * AppComponent.getMapController2().
   */
  private Provider<MapController> getMapController2Provider;

  private Provider<LogoutController> getLogoutControllerProvider;

  private Provider<MapLayerManager> getMapLayerManagerProvider;

  /**
   * Fed by five AppComponent-backed providers and used only by inject(PolarisApplication).
   */
  private MembersInjector<PolarisApplication> polarisApplicationMembersInjector;

  /**
   * Private, so instances exist only through Builder.build(), which has already confirmed that
   * both inputs are non-null.
   */
  private DaggerSettingsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters because the members injectors and the LayoutInflater factory receive
   * provider fields by value. For example, polarisApplicationMembersInjector needs the five
   * providers assigned above it, and the LayoutInflater factory needs provideContextProvider.
   * Moving a create call above its inputs would hand it a null provider. Each anonymous Factory
   * copies builder.appComponent into its own field, so a later setter call on the same Builder
   * does not change an already built component.
   */
  private void initialize(final Builder builder) {
    this.getUserPreferencesProvider = new Factory<UserPreferences>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public UserPreferences get() {
        // A null from AppComponent becomes a NullPointerException carrying this message, raised
        // when get() is called rather than at build time.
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
    this.getFirebaseRemoteConfigSettingsProvider = new Factory<FirebaseRemoteConfigSettings>() {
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
    // The argument order must match the parameter order of
    // PolarisApplication_MembersInjector.create, since each provider is matched by position.
    this.polarisApplicationMembersInjector =
        PolarisApplication_MembersInjector.create(
            getUserPreferencesProvider,
            getFirebaseRemoteConfigProvider,
            getFirebaseRemoteConfigSettingsProvider,
            getFirebaseInteractorProvider,
            getPushManagerProvider);
    // These module factories read from builder.activityModule, whose non-null state was checked in
    // build().
    this.provideActivityProvider =
        ActivityModule_ProvideActivityFactory.create(builder.activityModule);
    this.provideResourcesProvider =
        ActivityModule_ProvideResourcesFactory.create(builder.activityModule);
    this.provideContextProvider = ActivityModule_ProvideContextFactory.create(builder.activityModule);
    this.getMotivateLayerServiceProvider = new Factory<MotivateLayerService>() {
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
    // The inflater factory depends on the context provider, so the inflater is derived from the
    // module's Context rather than taken from the AppComponent.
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
    this.getCreateAccountPresenterProvider = new Factory<CreateAccountMVP.Presenter>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public CreateAccountMVP.Presenter get() {
        return Preconditions.checkNotNull(
            appComponent.getCreateAccountPresenter(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getGeneralAnalyticsControllerProvider = new Factory<GeneralAnalyticsController>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public GeneralAnalyticsController get() {
        return Preconditions.checkNotNull(
            appComponent.getGeneralAnalyticsController(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // The analytics provider must already be assigned, which is why it is created just above this
    // line.
    this.settingsActivityMembersInjector =
        SettingsActivity_MembersInjector.create(getGeneralAnalyticsControllerProvider);
    this.getLocationControllerProvider = new Factory<LocationController>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public LocationController get() {
        return Preconditions.checkNotNull(
            appComponent.getLocationController(),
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
    this.getMotivateLayerInteractorProvider = new Factory<MotivateLayerInteractor>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public MotivateLayerInteractor get() {
        return Preconditions.checkNotNull(
            appComponent.getMotivateLayerInteractor(),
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
    // Delegates to getMapController2() on the AppComponent; mapController() exposes the result.
    this.getMapController2Provider = new Factory<MapController>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public MapController get() {
        return Preconditions.checkNotNull(
            appComponent.getMapController2(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getLogoutControllerProvider = new Factory<LogoutController>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public LogoutController get() {
        return Preconditions.checkNotNull(
            appComponent.getLogoutController(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getMapLayerManagerProvider = new Factory<MapLayerManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public MapLayerManager get() {
        return Preconditions.checkNotNull(
            appComponent.getMapLayerManager(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
  }

  /**
   * No members of BaseActivity are injected; calling this has no effect on the activity.
   */
  @Override
  public void inject(BaseActivity baseActivity) {
    MembersInjectors.<BaseActivity>noOp().injectMembers(baseActivity);
  }

  @Override
  public void inject(PolarisApplication polarisApplication) {
    // Sets the five dependencies wired in initialize() on the given application instance.
    polarisApplicationMembersInjector.injectMembers(polarisApplication);
  }

  @Override
  public Activity getActivity() {
    // Each call runs the ActivityModule factory again rather than returning a stored Activity.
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
   * The LayoutInflater is produced from the context provider, so it follows whatever Context the
   * ActivityModule supplies.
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

  @Override
  public void inject(SettingsActivity settingsActivity) {
    // Only the analytics controller is injected into the settings activity.
    settingsActivityMembersInjector.injectMembers(settingsActivity);
  }

  @Override
  public LocationController locationController() {
    return getLocationControllerProvider.get();
  }

  @Override
  public MapPreferences mapPreferences() {
    return getMapPreferencesProvider.get();
  }

  @Override
  public MotivateLayerInteractor motivateLayerInteractor() {
    return getMotivateLayerInteractorProvider.get();
  }

  @Override
  public LocationHelper locationHelper() {
    return getLocationHelperProvider.get();
  }

  /**
   * The accessor name differs from the AppComponent method it reaches, getMapController2().
   */
  @Override
  public MapController mapController() {
    return getMapController2Provider.get();
  }

  @Override
  public LogoutController getLogoutController() {
    return getLogoutControllerProvider.get();
  }

  @Override
  public MapLayerManager getMapLayerManager() {
    return getMapLayerManagerProvider.get();
  }

  @Override
  public GeneralAnalyticsController getGeneralAnalyticsController() {
    return getGeneralAnalyticsControllerProvider.get();
  }

  /**
   * Collects the two required inputs; every setter returns the same Builder so calls can be
   * chained in any order.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException naming the missing type if either setter was never called; both
     * checks run before any provider is wired.
     */
    public SettingsComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSettingsComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Passing null throws at once here, so build() only reports inputs that were never set, not
      // ones set to null.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null AppComponent is rejected here instead of surfacing later as a failure inside a
      // provider's get().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
