/*
 * Assembles the dependencies for the splash screen from two sources: an ActivityModule for
 * activity-bound objects and an AppComponent for shared app-wide ones. A Builder takes both,
 * build() refuses to continue if either is unset, and the private constructor then runs initialize
 * once to fill every provider and injector field. Each getter and inject method only reads those
 * fields, so none of them work without that setup. PolarisApplication receives five app-level
 * dependencies, SplashActivity receives user preferences and the deep-link controller, and
 * BaseActivity receives nothing.
 */
package com.garvatro.citibike.dagger;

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
import com.garvatro.citibike.prefs.PaymentPreferences;
import com.garvatro.citibike.prefs.SignUpPreferences;
import com.garvatro.citibike.prefs.UserPreferences;
import com.garvatro.citibike.push.PushManager;
import com.garvatro.citibike.ui.main.SplashActivity;
import com.garvatro.citibike.ui.main.SplashActivity_MembersInjector;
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
 * Implements SplashActivityComponent by delegating each getter to a provider field. Those fields
 * are assigned only inside initialize and never changed afterwards.
 */
public final class DaggerSplashActivityComponent implements SplashActivityComponent {
  /**
   * Fills a PolarisApplication from five AppComponent-backed providers: user preferences, remote
   * config, remote config settings, the Firebase interactor and the push manager.
   */
  private MembersInjector<PolarisApplication> polarisApplicationMembersInjector;

  private Provider<Activity> provideActivityProvider;

  private Provider<Resources> provideResourcesProvider;

  /**
   * Also feeds provideLayoutInflaterProvider, so it has to be assigned before that provider is
   * created.
   */
  private Provider<Context> provideContextProvider;

  private Provider<FirebaseRemoteConfig> getFirebaseRemoteConfigProvider;

  private Provider<FirebaseRemoteConfigSettings> getFirebaseRemoteConfigSettingsProvider;

  private Provider<MotivateLayerService> getMotivateLayerServiceProvider;

  private Provider<UserPreferences> getUserPreferencesProvider;

  private Provider<PaymentPreferences> getPaymentPreferencesProvider;

  private Provider<Gson> getGsonProvider;

  private Provider<PushManager> getPushManagerProvider;

  private Provider<LayoutInflater> provideLayoutInflaterProvider;

  private Provider<SignUpPreferences> getSignUpPreferencesProvider;

  private Provider<DeepLinkController> getDeepLinkControllerProvider;

  private Provider<CreateAccountMVP.Presenter> getCreateAccountPresenterProvider;

  /**
   * Injects only user preferences and the deep-link controller into a SplashActivity.
   */
  private MembersInjector<SplashActivity> splashActivityMembersInjector;

  private Provider<FirebaseInteractor> getFirebaseInteractorProvider;

  /**
   * Private, so instances come only from Builder.build(), after both modules have been checked for
   * null.
   */
  private DaggerSplashActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order of assignments matters. Providers passed into other factories or injectors must
   * already be set, because create() receives the field's current value. For example, if
   * polarisApplicationMembersInjector were built before getPushManagerProvider, it would hold null
   * and fail only when injection runs. The same applies to provideContextProvider, which must come
   * before provideLayoutInflaterProvider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Each anonymous Factory copies builder.appComponent into its own final field when it is
    // created, so later get() calls never read the Builder. No get() caches its result, so every
    // call asks AppComponent again, and whether the same instance comes back depends on that
    // getter.
    this.getUserPreferencesProvider =
        new Factory<UserPreferences>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserPreferences get() {
            // If AppComponent returns null, this throws a NullPointerException with the given
            // message, so callers of this component never receive null user preferences.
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
    // Arguments are positional and must follow the parameter order of
    // PolarisApplication_MembersInjector.create.
    this.polarisApplicationMembersInjector =
        PolarisApplication_MembersInjector.create(
            getUserPreferencesProvider,
            getFirebaseRemoteConfigProvider,
            getFirebaseRemoteConfigSettingsProvider,
            getFirebaseInteractorProvider,
            getPushManagerProvider);
    // builder.activityModule cannot be null here because build() checked it. These three factories
    // depend only on the module, so their order among themselves does not matter.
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
    // The inflater factory takes the context provider rather than a Context, so the Context is
    // resolved only when an inflater is requested.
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
    // Reuses the same provider instances that the getters below use. Both lookups therefore go
    // through the same AppComponent calls.
    this.splashActivityMembersInjector =
        SplashActivity_MembersInjector.create(
            getUserPreferencesProvider, getDeepLinkControllerProvider);
  }

  /**
   * Deliberately injects nothing into a BaseActivity. The call still satisfies the
   * SplashActivityComponent interface.
   */
  @Override
  public void inject(BaseActivity baseActivity) {
    MembersInjectors.<BaseActivity>noOp().injectMembers(baseActivity);
  }

  /**
   * Sets the application's injected members from the five providers given to
   * polarisApplicationMembersInjector.
   */
  @Override
  public void inject(PolarisApplication polarisApplication) {
    polarisApplicationMembersInjector.injectMembers(polarisApplication);
  }

  /**
   * Every getter in this class calls get() on its provider on each invocation. None of them holds
   * a result.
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
   * Delegates to splashActivityMembersInjector, which resolves both dependencies through
   * AppComponent at the moment of injection.
   */
  @Override
  public void inject(SplashActivity splashActivity) {
    splashActivityMembersInjector.injectMembers(splashActivity);
  }

  /**
   * Collects the two required inputs. Both setters must be called before build(); the order of the
   * calls does not matter.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks ActivityModule first and AppComponent second. If both are missing, the exception
     * names only ActivityModule.
     */
    public SplashActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSplashActivityComponent(this);
    }

    /**
     * Rejects null immediately with a NullPointerException, so build() only catches a setter that
     * was never called. Calling the setter again replaces the earlier module.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
