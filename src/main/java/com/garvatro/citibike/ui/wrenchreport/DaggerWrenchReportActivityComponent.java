/*
 * Builds the dependency graph for the wrench-report screen from three inputs: an ActivityModule
 * for activity-level Android objects, an AppComponent for app-wide objects, and a
 * WrenchReportActivityModule that makes the presenter. Builder gathers the inputs, build() checks
 * them, and the constructor runs initialize once, which wraps each AppComponent getter in a
 * Provider and chains those providers into the presenter factory and two members injectors. Every
 * public getter calls get() on its provider, and nothing here caches a result, so whether a caller
 * gets a fresh or a shared object is decided by the modules and the AppComponent.
 * inject(WrenchReportActivity) fills the activity's presenter field.
 */
package com.garvatro.citibike.ui.wrenchreport;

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
import com.garvatro.citibike.interfaces.ConfigDataProvider;
import com.garvatro.citibike.prefs.PaymentPreferences;
import com.garvatro.citibike.prefs.SignUpPreferences;
import com.garvatro.citibike.prefs.UserPreferences;
import com.garvatro.citibike.push.PushManager;
import com.garvatro.citibike.ui.map.ResProvider;
import com.garvatro.citibike.ui.registration.signup.createaccount.CreateAccountMVP;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerWrenchReportActivityComponent implements WrenchReportActivityComponent {
  /**
   * Used only by inject(PolarisApplication), which fills the application's fields from five
   * AppComponent-backed providers.
   */
  private MembersInjector<PolarisApplication> polarisApplicationMembersInjector;

  private Provider<Activity> provideActivityProvider;

  private Provider<Resources> provideResourcesProvider;

  private Provider<Context> provideContextProvider;

  private Provider<LayoutInflater> provideLayoutInflaterProvider;

  /**
   * Feeds both getPresenter() and the activity injector, so each of those calls asks the module
   * for a presenter.
   */
  private Provider<WrenchReportMVP.Presenter> provideWrenchReportPresenterProvider;

  private Provider<UserPreferences> getUserPreferencesProvider;

  private Provider<FirebaseRemoteConfig> getFirebaseRemoteConfigProvider;

  private Provider<FirebaseRemoteConfigSettings> getFirebaseRemoteConfigSettingsProvider;

  private Provider<FirebaseInteractor> getFirebaseInteractorProvider;

  private Provider<PushManager> getPushManagerProvider;

  private Provider<MotivateLayerService> getMotivateLayerServiceProvider;

  private Provider<PaymentPreferences> getPaymentPreferencesProvider;

  private Provider<Gson> getGsonProvider;

  private Provider<SignUpPreferences> getSignUpPreferencesProvider;

  private Provider<DeepLinkController> getDeepLinkControllerProvider;

  private Provider<CreateAccountMVP.Presenter> getCreateAccountPresenterProvider;

  private Provider<ConfigDataProvider> getConfigDataProvider;

  private Provider<ResProvider> getResProvider;

  private Provider<MotivateLayerInteractor> getMotivateLayerInteractorProvider;

  private MembersInjector<WrenchReportActivity> wrenchReportActivityMembersInjector;

  /**
   * Only Builder.build() calls this, and only after activityModule and appComponent are known to
   * be non-null, so initialize can read them without checks.
   */
  private DaggerWrenchReportActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: a provider must be assigned before any later factory takes it as an argument,
   * because the factory keeps the reference it is given. For example, provideContextProvider is
   * set before the layout-inflater factory, and the four providers passed to the presenter factory
   * are set before it; a presenter factory built first would hold null providers and fail on
   * get().
   */
  private void initialize(final Builder builder) {
    // Each anonymous Factory copies builder.appComponent into its own final field when it is
    // created, so it stays tied to the AppComponent given at build time. Each get() asks the
    // AppComponent again, and a null return throws NullPointerException with the message shown.
    // The remaining AppComponent-backed factories below follow the same pattern.
    this.getUserPreferencesProvider =
        new Factory<UserPreferences>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserPreferences get() {
            return Preconditions.checkNotNull(
                appComponent.getUserPreferences(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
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
    // The injector only stores these providers; it reads them when injectMembers runs, not during
    // initialize.
    this.polarisApplicationMembersInjector =
        PolarisApplication_MembersInjector.create(
            getUserPreferencesProvider,
            getFirebaseRemoteConfigProvider,
            getFirebaseRemoteConfigSettingsProvider,
            getFirebaseInteractorProvider,
            getPushManagerProvider);
    // These three wrap the ActivityModule passed to the builder, so they serve the same activity
    // this component was built for.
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
    // Takes provideContextProvider, which is why that provider is assigned earlier in this method.
    this.provideLayoutInflaterProvider =
        ActivityModule_ProvideLayoutInflaterFactory.create(
            builder.activityModule, provideContextProvider);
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
    this.getConfigDataProvider =
        new Factory<ConfigDataProvider>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ConfigDataProvider get() {
            return Preconditions.checkNotNull(
                appComponent.getConfigDataProvider(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getResProvider =
        new Factory<ResProvider>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ResProvider get() {
            return Preconditions.checkNotNull(
                appComponent.getResProvider(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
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
    // Uses the builder's WrenchReportActivityModule, which build() fills with a new instance when
    // none was supplied. The four providers are resolved on each get(), not here.
    this.provideWrenchReportPresenterProvider =
        WrenchReportActivityModule_ProvideWrenchReportPresenterFactory.create(
            builder.wrenchReportActivityModule,
            getConfigDataProvider,
            getResProvider,
            getMotivateLayerInteractorProvider,
            getUserPreferencesProvider);
    // Must follow the presenter factory, because the injector keeps this exact provider reference.
    this.wrenchReportActivityMembersInjector =
        WrenchReportActivity_MembersInjector.create(provideWrenchReportPresenterProvider);
  }

  /**
   * No members of BaseActivity are set through this component: the no-op injector does nothing
   * with the activity.
   */
  @Override
  public void inject(BaseActivity activity) {
    MembersInjectors.<BaseActivity>noOp().injectMembers(activity);
  }

  @Override
  public void inject(PolarisApplication application) {
    polarisApplicationMembersInjector.injectMembers(application);
  }

  /**
   * This getter and the others up to getCreateAccountPresenter only delegate to their provider's
   * get(); the AppComponent-backed ones query the AppComponent on each call and throw if it
   * returns null.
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
   * The injector pulls a presenter from the factory at call time, so injecting the same activity
   * twice replaces its presenter with whatever the module returns then.
   */
  @Override
  public void inject(WrenchReportActivity activity) {
    wrenchReportActivityMembersInjector.injectMembers(activity);
  }

  /**
   * A separate call into the same factory as inject, so it yields the injected presenter only if
   * the module returns a shared instance.
   */
  @Override
  public WrenchReportMVP.Presenter getPresenter() {
    return provideWrenchReportPresenterProvider.get();
  }

  /**
   * Collects the three inputs for the component. Each setter rejects null at once, and calling a
   * setter again replaces the earlier value.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private AppComponent appComponent;

    private WrenchReportActivityModule wrenchReportActivityModule;

    private Builder() {}

    /**
     * activityModule and appComponent are required; wrenchReportActivityModule is optional. The
     * checks run in the order shown, so builder().build() reports the missing ActivityModule
     * first, even though appComponent is missing too.
     */
    public WrenchReportActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(
            ActivityModule.class.getCanonicalName() + " must be set");
      }
      // A default module is created only when the caller set none, and it is stored on the
      // builder, so a second build() reuses it.
      if (wrenchReportActivityModule == null) {
        this.wrenchReportActivityModule = new WrenchReportActivityModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWrenchReportActivityComponent(this);
    }

    /**
     * Passing null fails here with NullPointerException instead of failing later in build();
     * returning this allows chained calls.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder wrenchReportActivityModule(WrenchReportActivityModule wrenchReportActivityModule) {
      this.wrenchReportActivityModule = Preconditions.checkNotNull(wrenchReportActivityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
