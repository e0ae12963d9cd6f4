/*
 * Builds the object graph for the registration terms screen from three inputs. An ActivityModule
 * supplies activity-bound objects, a RegistrationTermsActivityModule supplies the screen's
 * presenter and fragment wrapper, and an AppComponent supplies application-wide objects. The
 * Builder collects and checks these inputs, and the private constructor runs initialize once to
 * wire every Provider and MembersInjector field. After that, each getter and inject method only
 * pulls from those fields. The providers that wrap the AppComponent keep no instance, so each
 * get() asks the AppComponent again. DaggerRegistrationTermsFragmentComponent is built on top of
 * this component to reuse its fragment wrapper and analytics controller.
 */
package com.garvatro.citibike.ui.registration.registrationterms;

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
import com.garvatro.citibike.prefs.PaymentPreferences;
import com.garvatro.citibike.prefs.SignUpPreferences;
import com.garvatro.citibike.prefs.UserPreferences;
import com.garvatro.citibike.push.PushManager;
import com.garvatro.citibike.ui.registration.signup.createaccount.CreateAccountMVP;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRegistrationTermsActivityComponent implements RegistrationTermsActivityComponent {
  private Provider<Activity> provideActivityProvider;

  private Provider<Resources> provideResourcesProvider;

  private Provider<Context> provideContextProvider;

  private Provider<FirebaseRemoteConfig> getFirebaseRemoteConfigProvider;

  private Provider<FirebaseRemoteConfigSettings> getFirebaseRemoteConfigSettingsProvider;

  private Provider<MotivateLayerService> getMotivateLayerServiceProvider;

  private Provider<UserPreferences> getUserPreferencesProvider;

  private Provider<PaymentPreferences> getPaymentPreferencesProvider;

  private Provider<Gson> getGsonProvider;

  private Provider<PushManager> getPushManagerProvider;

  private MembersInjector<PolarisApplication> polarisApplicationMembersInjector;

  private Provider<LayoutInflater> provideLayoutInflaterProvider;

  private Provider<SignUpPreferences> getSignUpPreferencesProvider;

  private Provider<DeepLinkController> getDeepLinkControllerProvider;

  private Provider<CreateAccountMVP.Presenter> getCreateAccountPresenterProvider;

  private Provider<FirebaseInteractor> getFirebaseInteractorProvider;

  private Provider<GeneralAnalyticsController> getGeneralAnalyticsControllerProvider;

  private Provider<MotivateLayerInteractor> getMotivateLayerInteractorProvider;

  /**
   * Yields a presenter from RegistrationTermsActivityModule, built from the interactor, analytics
   * and sign-up preference providers; used both for activity injection and for providePresenter.
   */
  private Provider<RegistrationTermsMVP.Presenter> providePresenter$polaris_melbourneProdReleaseProvider;

  /**
   * Fills RegistrationTermsActivity's preferences and presenter fields; built after the providers
   * it reads, so it never holds null providers.
   */
  private MembersInjector<RegistrationTermsActivity> registrationTermsActivityMembersInjector;

  /**
   * Backed only by RegistrationTermsActivityModule, with no other dependencies; read by the
   * fragment component through provideLiabilityWaiverAgreementFragmentWrapper.
   */
  private Provider<RegistrationTermsFragmentWrapper>
      provideLiabilityWaiverAgreementFragmentWrapper$polaris_melbourneProdReleaseProvider;

  /**
   * Private so that instances come only from Builder.build. build has already checked that all
   * three inputs are set, so initialize can read the builder fields without null checks.
   */
  private DaggerRegistrationTermsActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Each AppComponent-backed provider copies builder.appComponent into its own final field when
    // it is created, so later calls on the Builder do not change a component that is already
    // built. Its get() calls the AppComponent on every use, and if that returns null it throws
    // NullPointerException with the given message.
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
    // Must come after the five providers above are assigned, because create receives the fields'
    // current values; placing it earlier would pass nulls that fail only when the application is
    // injected.
    this.polarisApplicationMembersInjector =
        PolarisApplication_MembersInjector.create(
            getUserPreferencesProvider,
            getFirebaseRemoteConfigProvider,
            getFirebaseRemoteConfigSettingsProvider,
            getFirebaseInteractorProvider,
            getPushManagerProvider);
    // The three ActivityModule providers read builder.activityModule, which build has guaranteed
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
    // Takes provideContextProvider as an argument, so it has to follow the line that assigns the
    // context provider.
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
    // Each get() on this provider pulls one value from each of the three providers just above and
    // asks the module for a presenter, so the interactor, analytics and sign-up providers must
    // already be assigned here.
    this.providePresenter$polaris_melbourneProdReleaseProvider =
        RegistrationTermsActivityModule_ProvidePresenter$polaris_melbourneProdReleaseFactory.create(
            builder.registrationTermsActivityModule,
            getMotivateLayerInteractorProvider,
            getGeneralAnalyticsControllerProvider,
            getSignUpPreferencesProvider);
    // Pairs the user-preferences provider with the presenter provider; like the application
    // injector, it must follow both assignments or it would capture null.
    this.registrationTermsActivityMembersInjector =
        RegistrationTermsActivity_MembersInjector.create(
            getUserPreferencesProvider, providePresenter$polaris_melbourneProdReleaseProvider);
    this.provideLiabilityWaiverAgreementFragmentWrapper$polaris_melbourneProdReleaseProvider =
        RegistrationTermsActivityModule_ProvideLiabilityWaiverAgreementFragmentWrapper$polaris_melbourneProdReleaseFactory
            .create(builder.registrationTermsActivityModule);
  }

  @Override
  public void inject(BaseActivity mBaseActivity) {
    MembersInjectors.<BaseActivity>noOp().injectMembers(mBaseActivity);
  }

  @Override
  public void inject(PolarisApplication polarisApplication) {
    // Delegates to the injector built from the user-preferences, remote-config,
    // remote-config-settings, Firebase-interactor and push-manager providers.
    polarisApplicationMembersInjector.injectMembers(polarisApplication);
  }

  @Override
  public Activity getActivity() {
    // Each of these getters forwards to the matching provider field; the activity-bound ones go
    // through ActivityModule factories and the rest go back to the AppComponent with a null check.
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
    // Comes from the ActivityModule factory that was given both the module and the context
    // provider.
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
  public void inject(RegistrationTermsActivity registrationTermsActivity) {
    // Sets the activity's mPreferences and then presenter; calling it again overwrites both with
    // newly provided values.
    registrationTermsActivityMembersInjector.injectMembers(registrationTermsActivity);
  }

  @Override
  public RegistrationTermsMVP.Presenter providePresenter() {
    // Each call goes back through the module, pulling fresh values from its three dependency
    // providers.
    return providePresenter$polaris_melbourneProdReleaseProvider.get();
  }

  @Override
  public RegistrationTermsFragmentWrapper provideLiabilityWaiverAgreementFragmentWrapper() {
    // Exposed so DaggerRegistrationTermsFragmentComponent can pass the wrapper on to
    // RegistrationTermsFragment.
    return provideLiabilityWaiverAgreementFragmentWrapper$polaris_melbourneProdReleaseProvider.get();
  }

  @Override
  public GeneralAnalyticsController provideGeneralAnalyticsController() {
    // Also read by the fragment component; it forwards to the AppComponent on every call.
    return getGeneralAnalyticsControllerProvider.get();
  }

  /**
   * Collects the three required inputs. Each setter rejects null at once with
   * NullPointerException, a second call to a setter replaces the earlier value, and build reports
   * the first input still missing.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private RegistrationTermsActivityModule registrationTermsActivityModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks run in a fixed order, so if nothing was set, the error names ActivityModule first; if
     * only that module was set, the error names RegistrationTermsActivityModule.
     */
    public RegistrationTermsActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(
            ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (registrationTermsActivityModule == null) {
        throw new IllegalStateException(
            RegistrationTermsActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRegistrationTermsActivityComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder registrationTermsActivityModule(
        RegistrationTermsActivityModule registrationTermsActivityModule) {
      this.registrationTermsActivityModule =
          Preconditions.checkNotNull(registrationTermsActivityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
