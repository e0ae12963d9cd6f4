/*
 * Builds the registration screen's dependency graph from three inputs, an ActivityModule, a
 * RegistrationActivityModule and an AppComponent, all of which must be set on the Builder before
 * build(). initialize wires one Provider per dependency. Most are anonymous Factory objects that
 * forward to the matching AppComponent getter and reject null. Activity-level values come from
 * ActivityModule factories, and the register listener comes from RegistrationActivityModule. The
 * component's getters and inject methods only call get() or injectMembers on these providers, so
 * this class holds no resolved values and each call reaches the source again. Two members
 * injectors, for PolarisApplication and RegistrationActivity, share the same provider instances.
 */
package com.garvatro.citibike.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;

import com.garvatro.citibike.BaseActivity;
import com.garvatro.citibike.DeepLinkController;
import com.garvatro.citibike.PolarisApplication;
import com.garvatro.citibike.PolarisApplication_MembersInjector;
import com.garvatro.citibike.api.firebase.FirebaseInteractor;
import com.garvatro.citibike.api.motivateLayer.MotivateLayerService;
import com.garvatro.citibike.dagger.ActivityModule;
import com.garvatro.citibike.dagger.ActivityModule_ProvideActivityFactory;
import com.garvatro.citibike.dagger.ActivityModule_ProvideContextFactory;
import com.garvatro.citibike.dagger.ActivityModule_ProvideFragmentManager$polaris_melbourneProdReleaseFactory;
import com.garvatro.citibike.dagger.ActivityModule_ProvideLayoutInflaterFactory;
import com.garvatro.citibike.dagger.ActivityModule_ProvideResourcesFactory;
import com.garvatro.citibike.dagger.AppComponent;
import com.garvatro.citibike.data.providers.member.MemberData;
import com.garvatro.citibike.helpers.GeneralAnalyticsController;
import com.garvatro.citibike.interfaces.OnRegisterListener;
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

public final class DaggerRegistrationActivityComponent implements RegistrationActivityComponent {
  private Provider<UserPreferences> getUserPreferencesProvider;

  private Provider<FirebaseRemoteConfig> getFirebaseRemoteConfigProvider;

  private Provider<FirebaseRemoteConfigSettings> getFirebaseRemoteConfigSettingsProvider;

  private Provider<FirebaseInteractor> getFirebaseInteractorProvider;

  private Provider<PushManager> getPushManagerProvider;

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

  private Provider<OnRegisterListener> provideOnRegisterListenerProvider;

  /**
   * Reads the Context from AppComponent. It is separate from provideContextProvider, which comes
   * from ActivityModule, so getContext and getActivityContext can return different objects.
   */
  private Provider<Context> getContextProvider;

  private Provider<MemberData> getMemberDataProvider;

  private Provider<GeneralAnalyticsController> getGeneralAnalyticsControllerProvider;

  private Provider<ResProvider> getResProvider;

  /**
   * Backs the FragmentManager given to RegistrationActivity. No getter of this component exposes
   * it directly.
   */
  private Provider<FragmentManager> provideFragmentManager$polaris_melbourneProdReleaseProvider;

  private MembersInjector<RegistrationActivity> registrationActivityMembersInjector;

  /**
   * Only Builder.build() reaches this, after it has checked that all three inputs are non-null, so
   * initialize can read them without checks.
   */
  private DaggerRegistrationActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.getUserPreferencesProvider =
        new Factory<UserPreferences>() {
          // Copied from the builder when the factory is constructed, so calling the builder's
          // appComponent setter after build() does not change what this provider reads.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserPreferences get() {
            // A null from the AppComponent getter fails here with a NullPointerException carrying
            // this message, at the time get() is called rather than at build time. The same holds
            // for every AppComponent-backed factory in this method.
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

    // Uses the five AppComponent-backed providers assigned just above, so it must stay after them.
    this.polarisApplicationMembersInjector =
        PolarisApplication_MembersInjector.create(
            getUserPreferencesProvider,
            getFirebaseRemoteConfigProvider,
            getFirebaseRemoteConfigSettingsProvider,
            getFirebaseInteractorProvider,
            getPushManagerProvider);

    // The next three providers depend only on builder.activityModule, which build() has guaranteed
    // is non-null.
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

    // The inflater factory takes provideContextProvider, the activity Context, not
    // getContextProvider from AppComponent.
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

    // The only provider sourced from RegistrationActivityModule.
    // DaggerRegistrationFragmentComponent reaches it through getOnRegisterListener, so fragments
    // receive the same listener source as this activity component.
    this.provideOnRegisterListenerProvider =
        RegistrationActivityModule_ProvideOnRegisterListenerFactory.create(
            builder.registrationActivityModule);

    this.getContextProvider =
        new Factory<Context>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Context get() {
            return Preconditions.checkNotNull(
                appComponent.getContext(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getMemberDataProvider =
        new Factory<MemberData>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public MemberData get() {
            return Preconditions.checkNotNull(
                appComponent.getMemberData(),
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

    this.provideFragmentManager$polaris_melbourneProdReleaseProvider =
        ActivityModule_ProvideFragmentManager$polaris_melbourneProdReleaseFactory.create(
            builder.activityModule);

    // RegistrationActivity receives the FragmentManager plus four AppComponent-backed values: user
    // preferences, remote config, the Firebase interactor and analytics.
    this.registrationActivityMembersInjector =
        RegistrationActivity_MembersInjector.create(
            provideFragmentManager$polaris_melbourneProdReleaseProvider,
            getUserPreferencesProvider,
            getFirebaseRemoteConfigProvider,
            getFirebaseInteractorProvider,
            getGeneralAnalyticsControllerProvider);
  }

  @Override
  public void inject(BaseActivity activity) {
    MembersInjectors.<BaseActivity>noOp().injectMembers(activity);
  }

  @Override
  public void inject(PolarisApplication application) {
    polarisApplicationMembersInjector.injectMembers(application);
  }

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

  @Override
  public OnRegisterListener getOnRegisterListener() {
    // Exposed so that a child fragment component can pull the listener from this activity
    // component.
    return provideOnRegisterListenerProvider.get();
  }

  @Override
  public Context getContext() {
    return getContextProvider.get();
  }

  @Override
  public MemberData getMemberData() {
    return getMemberDataProvider.get();
  }

  @Override
  public GeneralAnalyticsController getGeneralAnalyticsController() {
    return getGeneralAnalyticsControllerProvider.get();
  }

  @Override
  public ResProvider getResProvider() {
    return getResProvider.get();
  }

  @Override
  public void inject(RegistrationActivity activity) {
    registrationActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Each setter rejects null at once with a NullPointerException. A setter that is never called is
   * reported only when build() runs, as an IllegalStateException.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private RegistrationActivityModule registrationActivityModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks run in order, so if all three inputs are missing, the exception names ActivityModule
     * first.
     */
    public RegistrationActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (registrationActivityModule == null) {
        throw new IllegalStateException(
            RegistrationActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRegistrationActivityComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder registrationActivityModule(RegistrationActivityModule registrationActivityModule) {
      this.registrationActivityModule = Preconditions.checkNotNull(registrationActivityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
