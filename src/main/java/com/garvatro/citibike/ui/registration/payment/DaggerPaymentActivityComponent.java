/*
 * Assembles the payment activity's dependency graph from three inputs held by the builder: an
 * ActivityModule, a PaymentActivityModule and a parent AppComponent. initialize turns each needed
 * object into a provider, either an anonymous Factory that forwards to the matching AppComponent
 * accessor or a module factory. It then builds two members injectors from some of those providers.
 * The public accessors and inject methods only delegate to these fields, so nothing is fetched
 * until a caller asks. Call order matters: the builder must get all three inputs before build, and
 * initialize must assign each provider before anything that consumes it.
 */
package com.garvatro.citibike.ui.registration.payment;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;

import com.garvatro.citibike.BaseActivity;
import com.garvatro.citibike.DeepLinkController;
import com.garvatro.citibike.PolarisApplication;
import com.garvatro.citibike.PolarisApplication_MembersInjector;
import com.garvatro.citibike.StateMaintainer;
import com.garvatro.citibike.api.firebase.FirebaseInteractor;
import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor;
import com.garvatro.citibike.api.motivateLayer.MotivateLayerService;
import com.garvatro.citibike.controllers.interfaces.UserController;
import com.garvatro.citibike.dagger.ActivityModule;
import com.garvatro.citibike.dagger.ActivityModule_ProvideActivityFactory;
import com.garvatro.citibike.dagger.ActivityModule_ProvideContextFactory;
import com.garvatro.citibike.dagger.ActivityModule_ProvideFragmentManager$polaris_melbourneProdReleaseFactory;
import com.garvatro.citibike.dagger.ActivityModule_ProvideLayoutInflaterFactory;
import com.garvatro.citibike.dagger.ActivityModule_ProvideResourcesFactory;
import com.garvatro.citibike.dagger.AppComponent;
import com.garvatro.citibike.data.providers.BillingCountryDataFetcher;
import com.garvatro.citibike.data.providers.member.MemberData;
import com.garvatro.citibike.helpers.CryptoHelper;
import com.garvatro.citibike.helpers.GeneralAnalyticsController;
import com.garvatro.citibike.helpers.LoginHelper;
import com.garvatro.citibike.interfaces.ConfigDataProvider;
import com.garvatro.citibike.prefs.PaymentPreferences;
import com.garvatro.citibike.prefs.SignUpPreferences;
import com.garvatro.citibike.prefs.UserPreferences;
import com.garvatro.citibike.push.PushManager;
import com.garvatro.citibike.ui.map.LocationController;
import com.garvatro.citibike.ui.map.ResProvider;
import com.garvatro.citibike.ui.registration.payment.creditcardpayment.CreditCardPaymentFragmentWrapper;
import com.garvatro.citibike.ui.registration.signup.createaccount.CreateAccountMVP;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPaymentActivityComponent implements PaymentActivityComponent {
  /**
   * Every field is written once in initialize and only read afterwards. Each holds a provider
   * rather than the object itself, so every accessor call goes back through it.
   */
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

  private Provider<LayoutInflater> provideLayoutInflaterProvider;

  private Provider<DeepLinkController> getDeepLinkControllerProvider;

  private Provider<CreateAccountMVP.Presenter> getCreateAccountPresenterProvider;

  private Provider<StateMaintainer> provideStateMaintainerProvider;

  private Provider<MemberData> getMemberDataProvider;

  private Provider<LocationController> getLocationControllerProvider;

  private Provider<FragmentManager> provideFragmentManager$polaris_melbourneProdReleaseProvider;

  private Provider<MotivateLayerInteractor> getMotivateLayerInteractorProvider;

  private Provider<FirebaseInteractor> getFirebaseInteractorProvider;

  private Provider<LoginHelper> getLoginHelperProvider;

  private Provider<ConfigDataProvider> getConfigDataProvider;

  private Provider<UserController> getUserControllerProvider;

  /**
   * Built from five parent-backed providers and used only by inject(PolarisApplication).
   */
  private MembersInjector<PolarisApplication> polarisApplicationMembersInjector;

  private Provider<BillingCountryDataFetcher> getBillingCountryDataFetcherProvider;

  private Provider<ResProvider> getResProvider;

  private Provider<GeneralAnalyticsController> getGeneralAnalyticsControllerProvider;

  /**
   * Built from the user preferences and analytics providers and used only by
   * inject(PaymentActivity).
   */
  private MembersInjector<PaymentActivity> paymentActivityMembersInjector;

  private Provider<CreditCardPaymentFragmentWrapper>
      getCreditCardPaymentFragmentWrapperProvider;

  private Provider<SignUpPreferences> getSignUpPreferencesProvider;

  private Provider<CryptoHelper> getCryptoHelperProvider;

  /**
   * Private, so instances come only from Builder.build, which ensures all three inputs are
   * non-null before initialize reads them.
   */
  private DaggerPaymentActivityComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns an empty builder; nothing is checked until build.
   */
  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // The five providers assigned first are exactly the ones passed to the application's members
    // injector below. They must exist before that create call, which takes their current field
    // values; assigned later, the injector would hold nulls.
    this.getUserPreferencesProvider =
        new Factory<UserPreferences>() {
          // Captures builder.appComponent when initialize runs. Every Factory below does the same,
          // so each one keeps the parent given at build time.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserPreferences get() {
            // Each get() calls the parent accessor anew, with no caching in this class, so whether
            // the same instance comes back is up to AppComponent. A null result throws a
            // NullPointerException with this message. Every Factory in this method repeats this
            // pattern.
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
    // Receives the five provider fields above rather than objects, so nothing is fetched from the
    // parent until injection actually runs.
    this.polarisApplicationMembersInjector =
        PolarisApplication_MembersInjector.create(
            getUserPreferencesProvider,
            getFirebaseRemoteConfigProvider,
            getFirebaseRemoteConfigSettingsProvider,
            getFirebaseInteractorProvider,
            getPushManagerProvider);
    // The activity, resources and context providers come from ActivityModule factories given the
    // builder's module instance. What they return is decided by that module, not by AppComponent.
    this.provideActivityProvider =
        ActivityModule_ProvideActivityFactory.create(builder.activityModule);
    this.provideResourcesProvider =
        ActivityModule_ProvideResourcesFactory.create(builder.activityModule);
    this.provideContextProvider =
        ActivityModule_ProvideContextFactory.create(builder.activityModule);
    // This provider, like most parent-backed ones after it, feeds only an accessor and no injector
    // or factory, so its position within initialize is free.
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
    // The layout inflater factory takes provideContextProvider as well as the module, which is why
    // it is assigned after that field; placed earlier, it would receive null.
    this.provideLayoutInflaterProvider =
        ActivityModule_ProvideLayoutInflaterFactory.create(
            builder.activityModule, provideContextProvider);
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
    // Must come before provideStateMaintainerProvider, which receives this provider as its input.
    this.provideFragmentManager$polaris_melbourneProdReleaseProvider =
        ActivityModule_ProvideFragmentManager$polaris_melbourneProdReleaseFactory.create(
            builder.activityModule);
    // The StateMaintainer factory is given both the PaymentActivityModule and the fragment manager
    // provider. The module was checked non-null in build.
    this.provideStateMaintainerProvider =
        PaymentActivityModule_ProvideStateMaintainerFactory.create(
            builder.paymentActivityModule,
            provideFragmentManager$polaris_melbourneProdReleaseProvider);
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
    this.getLoginHelperProvider =
        new Factory<LoginHelper>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public LoginHelper get() {
            return Preconditions.checkNotNull(
                appComponent.getLoginHelper(),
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
    this.getBillingCountryDataFetcherProvider =
        new Factory<BillingCountryDataFetcher>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public BillingCountryDataFetcher get() {
            return Preconditions.checkNotNull(
                appComponent.getBillingCountryDataFetcher(),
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
    // Both providers it takes are assigned earlier. getUserPreferencesProvider is also handed to
    // the application injector, so both injectors read user preferences through the same parent
    // accessor.
    this.paymentActivityMembersInjector =
        PaymentActivity_MembersInjector.create(
            getUserPreferencesProvider, getGeneralAnalyticsControllerProvider);
    // Built from PaymentActivityModule alone, with no other provider as input.
    this.getCreditCardPaymentFragmentWrapperProvider =
        PaymentActivityModule_GetCreditCardPaymentFragmentWrapperFactory.create(
            builder.paymentActivityModule);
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
    this.getCryptoHelperProvider =
        new Factory<CryptoHelper>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public CryptoHelper get() {
            return Preconditions.checkNotNull(
                appComponent.getCryptoHelper(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Assigned last; no other field in this class reads it, so moving it within initialize changes
    // nothing.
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

  @Override
  public void inject(BaseActivity baseActivity) {
    // BaseActivity gets nothing injected through this component: the no-op injector leaves it as
    // is.
    MembersInjectors.<BaseActivity>noOp().injectMembers(baseActivity);
  }

  @Override
  public void inject(PolarisApplication polarisApplication) {
    // Fills the application object through the injector built in initialize from the five
    // parent-backed providers.
    polarisApplicationMembersInjector.injectMembers(polarisApplication);
  }

  @Override
  public Activity getActivity() {
    // Each accessor below returns its provider's get(), so it inherits that provider's behaviour.
    // Parent-backed ones re-ask AppComponent on every call and throw on null; module-backed ones
    // follow their module.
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
    // This provider is the one handed to both members injectors as well as returned here.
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
    // Its factory was given the activity context provider in addition to the activity module.
    return provideLayoutInflaterProvider.get();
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
  public StateMaintainer getStateMaintainer() {
    // Backed by PaymentActivityModule and the fragment manager provider rather than by the parent.
    return provideStateMaintainerProvider.get();
  }

  @Override
  public MemberData getMemberData() {
    return getMemberDataProvider.get();
  }

  @Override
  public LocationController getLocationController() {
    return getLocationControllerProvider.get();
  }

  @Override
  public FragmentManager getFragmentManager() {
    // Returns the activity module's fragment manager. The same provider also feeds
    // getStateMaintainer.
    return provideFragmentManager$polaris_melbourneProdReleaseProvider.get();
  }

  @Override
  public MotivateLayerInteractor getMotivateLayerInteractor() {
    return getMotivateLayerInteractorProvider.get();
  }

  @Override
  public FirebaseInteractor getFirebaseInteractor() {
    return getFirebaseInteractorProvider.get();
  }

  @Override
  public LoginHelper getLoginHelper() {
    return getLoginHelperProvider.get();
  }

  @Override
  public ConfigDataProvider getConfigDataProvider() {
    return getConfigDataProvider.get();
  }

  @Override
  public BillingCountryDataFetcher getBillingCountryDataFetcher() {
    return getBillingCountryDataFetcherProvider.get();
  }

  @Override
  public ResProvider getResProvider() {
    return getResProvider.get();
  }

  @Override
  public void inject(PaymentActivity paymentActivity) {
    // Injects through the members injector built from the user preferences and analytics
    // providers.
    paymentActivityMembersInjector.injectMembers(paymentActivity);
  }

  @Override
  public CreditCardPaymentFragmentWrapper provideCreditCardPaymentWrapper() {
    // Comes from PaymentActivityModule with no parent involvement. A missing module would already
    // have stopped build.
    return getCreditCardPaymentFragmentWrapperProvider.get();
  }

  @Override
  public SignUpPreferences getSignUpPreferences() {
    return getSignUpPreferencesProvider.get();
  }

  @Override
  public CryptoHelper getCryptoHelper() {
    return getCryptoHelperProvider.get();
  }

  @Override
  public UserController getUserController() {
    return getUserControllerProvider.get();
  }

  @Override
  public GeneralAnalyticsController getGeneralAnalyticsController() {
    // This provider is also the one given to the payment activity's members injector.
    return getGeneralAnalyticsControllerProvider.get();
  }

  /**
   * Holds the three inputs until build. The setters may be called in any order, and a later call
   * overwrites an earlier value.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private AppComponent appComponent;

    private PaymentActivityModule paymentActivityModule;

    private Builder() {}

    /**
     * The checks run in a fixed order, so when several inputs are missing the message names only
     * the first. For example, with only appComponent set it names ActivityModule.
     */
    public PaymentActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (paymentActivityModule == null) {
        throw new IllegalStateException(
            PaymentActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // With all three inputs present, the constructor runs initialize once, so the provider
      // wiring is fixed for the component's lifetime.
      return new DaggerPaymentActivityComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Null is rejected at once with a NullPointerException. The IllegalStateException in build
      // is therefore reached only when a setter was never called.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder paymentActivityModule(PaymentActivityModule paymentActivityModule) {
      this.paymentActivityModule = Preconditions.checkNotNull(paymentActivityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
