/*
 * Assembles the onboarding activity's dependency graph from three inputs: an ActivityModule, an
 * OnBoardingActivityModule and a parent AppComponent, all collected by the Builder and checked in
 * build(). The constructor runs initialize once, turning each input into providers. App-wide
 * objects are forwarded from the AppComponent through small Factory wrappers, while activity
 * objects come from module factories. Those providers back both the getters, which expose objects
 * to dependent components, and the members injectors used by the inject methods for
 * PolarisApplication and OnBoardingActivity. The class holds providers rather than the objects
 * themselves.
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
import com.garvatro.citibike.ui.onboarding.OnBoardingActivity;
import com.garvatro.citibike.ui.onboarding.OnBoardingActivity_MembersInjector;
import com.garvatro.citibike.ui.onboarding.OnBoardingMVP;
import com.garvatro.citibike.ui.registration.signup.createaccount.CreateAccountMVP;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerOnBoardingActivityComponent implements OnBoardingActivityComponent {
  /**
   * Every provider and injector field is assigned exactly once in initialize and afterwards only
   * read by the getters and inject methods.
   */
  private Provider<Activity> provideActivityProvider;
  private Provider<Resources> provideResourcesProvider;
  private Provider<Context> provideContextProvider;
  private Provider<FirebaseRemoteConfig> getFirebaseRemoteConfigProvider;
  private Provider<FirebaseRemoteConfigSettings> getFirebaseRemoteConfigSettingsProvider;
  private Provider<MotivateLayerService> getMotivateLayerServiceProvider;
  private Provider<UserPreferences> getUserPreferencesProvider;
  private Provider<PaymentPreferences> getPaymentPreferencesProvider;
  private Provider<FirebaseInteractor> getFirebaseInteractorProvider;
  private Provider<Gson> getGsonProvider;
  private Provider<PushManager> getPushManagerProvider;
  private MembersInjector<PolarisApplication> polarisApplicationMembersInjector;
  private Provider<LayoutInflater> provideLayoutInflaterProvider;
  private Provider<SignUpPreferences> getSignUpPreferencesProvider;
  private Provider<DeepLinkController> getDeepLinkControllerProvider;
  private Provider<CreateAccountMVP.Presenter> getCreateAccountPresenterProvider;
  private Provider<OnBoardingMVP.Presenter>
      provideOnBoardingPresenter$polaris_melbourneProdReleaseProvider;
  private MembersInjector<OnBoardingActivity> onBoardingActivityMembersInjector;

  private DaggerOnBoardingActivityComponent(Builder builder) {
    // Receives a Builder already validated by build(); the component keeps no reference to the
    // Builder once initialize returns.
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Each AppComponent-backed Factory copies the builder's AppComponent when initialize runs, so
    // later changes to the Builder do not reach this component. Every get() asks the AppComponent
    // again and fails with NullPointerException carrying the message below if it answers null.
    this.getUserPreferencesProvider = new Factory<UserPreferences>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public UserPreferences get() {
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
            appComponent.getPushManager(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Depends on the five providers assigned above; moving this statement ahead of them would hand
    // null providers to the injector.
    this.polarisApplicationMembersInjector =
        PolarisApplication_MembersInjector.create(
            getUserPreferencesProvider,
            getFirebaseRemoteConfigProvider,
            getFirebaseRemoteConfigSettingsProvider,
            getFirebaseInteractorProvider,
            getPushManagerProvider);

    // The activity-level providers come from ActivityModule factories bound to the module instance
    // given to the Builder, which build() guarantees is non-null.
    this.provideActivityProvider =
        ActivityModule_ProvideActivityFactory.create(builder.activityModule);

    this.provideResourcesProvider =
        ActivityModule_ProvideResourcesFactory.create(builder.activityModule);

    this.provideContextProvider = ActivityModule_ProvideContextFactory.create(builder.activityModule);

    // The remaining AppComponent-backed providers follow the same copy-and-forward pattern, and
    // none takes another provider as input, so their order among themselves does not matter.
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

    // Takes provideContextProvider as an input, so the context provider has to be assigned first,
    // as it is a few statements above.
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

    // The onboarding presenter provider is built from the OnBoardingActivityModule instance passed
    // to the Builder, not from the AppComponent.
    this.provideOnBoardingPresenter$polaris_melbourneProdReleaseProvider =
        OnBoardingActivityModule_ProvideOnBoardingPresenter$polaris_melbourneProdReleaseFactory
            .create(builder.onBoardingActivityModule);

    // The activity's injector takes only the presenter provider, so inject(OnBoardingActivity)
    // supplies no other dependency directly.
    this.onBoardingActivityMembersInjector =
        OnBoardingActivity_MembersInjector.create(
            provideOnBoardingPresenter$polaris_melbourneProdReleaseProvider);
  }

  /**
   * BaseActivity has nothing to inject here; the no-op injector leaves the instance unchanged.
   */
  @Override
  public void inject(BaseActivity baseActivity) {
    MembersInjectors.<BaseActivity>noOp().injectMembers(baseActivity);
  }

  /**
   * Fills the application's members from the user preferences, remote config, remote config
   * settings, Firebase interactor and push manager providers built in initialize.
   */
  @Override
  public void inject(PolarisApplication polarisApplication) {
    polarisApplicationMembersInjector.injectMembers(polarisApplication);
  }

  /**
   * Each getter calls its provider's get() on every invocation. An AppComponent-backed getter
   * therefore re-queries the AppComponent each time and throws NullPointerException if it returns
   * null.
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
   * The inflater factory behind this getter was built with both the ActivityModule and
   * provideContextProvider.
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

  /**
   * CreateAccountMVP.Presenter is forwarded from the AppComponent, whereas the onboarding
   * presenter below comes from the module.
   */
  @Override
  public CreateAccountMVP.Presenter getCreateAccountPresenter() {
    return getCreateAccountPresenterProvider.get();
  }

  @Override
  public void inject(OnBoardingActivity onBoardingActivity) {
    onBoardingActivityMembersInjector.injectMembers(onBoardingActivity);
  }

  /**
   * Uses the same module-backed provider that the activity's injector was given.
   */
  @Override
  public OnBoardingMVP.Presenter getOnBoardingPresenter() {
    return provideOnBoardingPresenter$polaris_melbourneProdReleaseProvider.get();
  }

  /**
   * Collects the three required inputs; each setter rejects null immediately with
   * NullPointerException, and a second call replaces the earlier value.
   */
  public static final class Builder {
    private ActivityModule activityModule;
    private OnBoardingActivityModule onBoardingActivityModule;
    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks inputs in a fixed order, so when several are missing the exception names only the
     * first: missing both OnBoardingActivityModule and AppComponent reports
     * OnBoardingActivityModule.
     */
    public OnBoardingActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (onBoardingActivityModule == null) {
        throw new IllegalStateException(
            OnBoardingActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOnBoardingActivityComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder onBoardingActivityModule(OnBoardingActivityModule onBoardingActivityModule) {
      this.onBoardingActivityModule = Preconditions.checkNotNull(onBoardingActivityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
