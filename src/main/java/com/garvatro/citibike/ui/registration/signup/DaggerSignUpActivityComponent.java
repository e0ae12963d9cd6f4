/*
 * Wires the sign-up activity's bindings into providers once, in initialize, and then serves them
 * through the inject and getter methods. The Builder must receive ActivityModule,
 * SignUpActivityModule and AppComponent before build(), and the private constructor runs
 * initialize with that builder. Providers that forward to the app component keep nothing between
 * calls, so each getter call or injection asks the app component again, and it fails with
 * NullPointerException if the app component returns null. Two members injectors write fields: one
 * for PolarisApplication with five providers and one for SignUpActivity with four. Both share the
 * user preferences provider.
 */
package com.garvatro.citibike.ui.registration.signup;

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
import com.garvatro.citibike.dagger.ActivityModule;
import com.garvatro.citibike.dagger.ActivityModule_ProvideActivityFactory;
import com.garvatro.citibike.dagger.ActivityModule_ProvideContextFactory;
import com.garvatro.citibike.dagger.ActivityModule_ProvideFragmentManager$polaris_melbourneProdReleaseFactory;
import com.garvatro.citibike.dagger.ActivityModule_ProvideLayoutInflaterFactory;
import com.garvatro.citibike.dagger.ActivityModule_ProvideResourcesFactory;
import com.garvatro.citibike.dagger.AppComponent;
import com.garvatro.citibike.data.providers.ShippingCountryDataFetcher;
import com.garvatro.citibike.data.providers.member.MemberData;
import com.garvatro.citibike.helpers.GeneralAnalyticsController;
import com.garvatro.citibike.helpers.LoginHelper;
import com.garvatro.citibike.interfaces.ConfigDataProvider;
import com.garvatro.citibike.prefs.PaymentPreferences;
import com.garvatro.citibike.prefs.SignUpPreferences;
import com.garvatro.citibike.prefs.UserPreferences;
import com.garvatro.citibike.push.PushManager;
import com.garvatro.citibike.ui.map.ResProvider;
import com.garvatro.citibike.ui.registration.signup.createaccount.CreateAccountFragmentWrapper;
import com.garvatro.citibike.ui.registration.signup.createaccount.CreateAccountMVP;
import com.garvatro.citibike.ui.registration.signup.createaddress.CreateAddressFragmentWrapper;
import com.garvatro.citibike.ui.registration.signup.createpassword.CreatePasswordFragmentWrapper;
import com.garvatro.citibike.ui.registration.signup.loginpurchase.LoginPurchaseMVP;
import com.garvatro.citibike.ui.registration.signup.userinformation.UserInformationFragmentWrapper;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Component for SignUpActivity. Activity, Resources, Context, LayoutInflater and FragmentManager
 * come from ActivityModule, StateMaintainer and the four wizard wrappers come from
 * SignUpActivityModule, and everything else is forwarded from AppComponent.
 */
public final class DaggerSignUpActivityComponent implements SignUpActivityComponent {
  /**
   * Activity-side provider: this one and the next four are built from ActivityModule factories
   * near the end of initialize, after the app-component forwarders.
   */
  private Provider<Activity> provideActivityProvider;

  private Provider<Resources> provideResourcesProvider;

  private Provider<Context> provideContextProvider;

  private Provider<LayoutInflater> provideLayoutInflaterProvider;

  /**
   * Kept under the module method's own name. It feeds getFragmentManager and is also the argument
   * of the StateMaintainer provider, so it must be set before that one.
   */
  private Provider<FragmentManager> provideFragmentManager$polaris_melbourneProdReleaseProvider;

  /**
   * Comes from SignUpActivityModule and depends on the fragment manager provider above;
   * getStateMaintainer is its only reader here.
   */
  private Provider<StateMaintainer> provideStateMaintainerProvider;

  /**
   * This provider and the next three wrapper providers each take only the sign-up module, so their
   * order within initialize does not matter.
   */
  private Provider<CreateAccountFragmentWrapper> provideCreateAccountFragmentWrapperProvider;

  private Provider<CreatePasswordFragmentWrapper> provideCreatePasswordFragmentWrapperProvider;

  private Provider<CreateAddressFragmentWrapper> provideCreateAddressFragmentWrapperProvider;

  private Provider<UserInformationFragmentWrapper> provideUserInformationFragmentWrapperProvider;

  /**
   * Forwards to the app component and is shared by both members injectors, so PolarisApplication
   * and SignUpActivity take their user preferences from one source.
   */
  private Provider<UserPreferences> getUserPreferencesProvider;

  /**
   * Used by the PolarisApplication injector and by its own getter; the same holds for the next
   * three providers.
   */
  private Provider<FirebaseRemoteConfig> getFirebaseRemoteConfigProvider;

  private Provider<FirebaseRemoteConfigSettings> getFirebaseRemoteConfigSettingsProvider;

  private Provider<FirebaseInteractor> getFirebaseInteractorProvider;

  private Provider<PushManager> getPushManagerProvider;

  /**
   * Read only through getMotivateLayerService; neither members injector takes it.
   */
  private Provider<MotivateLayerService> getMotivateLayerServiceProvider;

  private Provider<PaymentPreferences> getPaymentPreferencesProvider;

  private Provider<Gson> getGsonProvider;

  private Provider<DeepLinkController> getDeepLinkControllerProvider;

  /**
   * The presenter is forwarded from the app component; this component adds no binding or scope of
   * its own for it.
   */
  private Provider<CreateAccountMVP.Presenter> getCreateAccountPresenterProvider;

  /**
   * One of the four providers the SignUpActivity injector takes, together with user preferences,
   * member data and analytics.
   */
  private Provider<SignUpPreferences> getSignUpPreferencesProvider;

  private Provider<MemberData> getMemberDataProvider;

  private Provider<GeneralAnalyticsController> getGeneralAnalyticsControllerProvider;

  /**
   * Like the create-account presenter, this is forwarded unchanged from the app component and read
   * only by its getter.
   */
  private Provider<LoginPurchaseMVP.Presenter> getLoginPurchasePresenterProvider;

  private Provider<MotivateLayerInteractor> getMotivateLayerInteractorProvider;

  private Provider<ResProvider> getResProvider;

  private Provider<LoginHelper> getLoginHelperProvider;

  private Provider<ConfigDataProvider> getConfigDataProvider;

  private Provider<ShippingCountryDataFetcher> getShippingCountryDataFetcherProvider;

  /**
   * Takes the user preferences, remote config, remote config settings, Firebase interactor and
   * push manager providers, in that order.
   */
  private MembersInjector<PolarisApplication> polarisApplicationMembersInjector;

  /**
   * Takes the user preferences, sign-up preferences, member data and analytics providers, and
   * nothing from either activity-side module.
   */
  private MembersInjector<SignUpActivity> signUpActivityMembersInjector;

  /**
   * Private, so instances come only from Builder.build after all three parts have been checked;
   * initialize runs before the object is returned.
   */
  private DaggerSignUpActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A provider must be assigned before anything that takes it.
   */
  private void initialize(final Builder builder) {
    // Each forwarder copies builder.appComponent into its own field when it is created, so it
    // keeps working after the builder is gone; its get() calls the app component on every use.
    this.getUserPreferencesProvider =
        new Factory<UserPreferences>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserPreferences get() {
            // A null from the app component surfaces here as a NullPointerException with this
            // message, at the moment of use rather than when the component is built.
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
    // From here on, forwarders feed only the getters, except sign-up preferences, member data and
    // analytics, which the SignUpActivity injector also takes.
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
                appComponent.getGson(),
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
    // A presenter obtained through this provider is whatever the app component returns on that
    // call; nothing is held here between calls.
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
    this.getLoginPurchasePresenterProvider =
        new Factory<LoginPurchaseMVP.Presenter>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public LoginPurchaseMVP.Presenter get() {
            return Preconditions.checkNotNull(
                appComponent.getLoginPurchasePresenter(),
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
    // The field named getResProvider holds the Provider itself, and the getResProvider() method
    // reads from it.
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
    this.getShippingCountryDataFetcherProvider =
        new Factory<ShippingCountryDataFetcher>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ShippingCountryDataFetcher get() {
            return Preconditions.checkNotNull(
                appComponent.getShippingCountryDataFetcher(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Created only after its five providers are assigned above; if it were created earlier, it
    // would receive null fields instead of providers.
    this.polarisApplicationMembersInjector =
        PolarisApplication_MembersInjector.create(
            getUserPreferencesProvider,
            getFirebaseRemoteConfigProvider,
            getFirebaseRemoteConfigSettingsProvider,
            getFirebaseInteractorProvider,
            getPushManagerProvider);
    // The ActivityModule factories read builder.activityModule at this point. The layout inflater
    // factory also takes the context provider, so context is assigned first; swapping the two
    // would pass null.
    this.provideActivityProvider =
        ActivityModule_ProvideActivityFactory.create(builder.activityModule);
    this.provideResourcesProvider =
        ActivityModule_ProvideResourcesFactory.create(builder.activityModule);
    this.provideContextProvider =
        ActivityModule_ProvideContextFactory.create(builder.activityModule);
    this.provideLayoutInflaterProvider =
        ActivityModule_ProvideLayoutInflaterFactory.create(builder.activityModule, provideContextProvider);
    // Assigned before the StateMaintainer provider, which receives it as an argument.
    this.provideFragmentManager$polaris_melbourneProdReleaseProvider =
        ActivityModule_ProvideFragmentManager$polaris_melbourneProdReleaseFactory.create(builder.activityModule);
    // Captures the sign-up module and the fragment manager provider set just above.
    this.provideStateMaintainerProvider =
        SignUpActivityModule_ProvideStateMaintainerFactory.create(builder.signUpActivityModule, provideFragmentManager$polaris_melbourneProdReleaseProvider);
    this.provideCreateAccountFragmentWrapperProvider =
        SignUpActivityModule_ProvideCreateAccountFragmentWrapperFactory.create(builder.signUpActivityModule);
    this.provideCreatePasswordFragmentWrapperProvider =
        SignUpActivityModule_ProvideCreatePasswordFragmentWrapperFactory.create(builder.signUpActivityModule);
    this.provideCreateAddressFragmentWrapperProvider =
        SignUpActivityModule_ProvideCreateAddressFragmentWrapperFactory.create(builder.signUpActivityModule);
    this.provideUserInformationFragmentWrapperProvider =
        SignUpActivityModule_ProvideUserInformationFragmentWrapperFactory.create(builder.signUpActivityModule);
    // Created after all four of its providers exist; inject(SignUpActivity) delegates to it.
    this.signUpActivityMembersInjector =
        SignUpActivity_MembersInjector.create(
            getUserPreferencesProvider,
            getSignUpPreferencesProvider,
            getMemberDataProvider,
            getGeneralAnalyticsControllerProvider);
  }

  /**
   * Does nothing: only inject(SignUpActivity) fills fields.
   */
  @Override
  public void inject(BaseActivity baseActivity) {
    // Overloads are chosen by static type, so a SignUpActivity passed as a BaseActivity lands here
    // and gets no fields set.
    MembersInjectors.<BaseActivity>noOp().injectMembers(baseActivity);
  }

  @Override
  public void inject(PolarisApplication polarisApplication) {
    // Delegates to the injector built in initialize; each of its five providers asks the app
    // component for a value at injection time.
    polarisApplicationMembersInjector.injectMembers(polarisApplication);
  }

  @Override
  public void inject(SignUpActivity signUpActivity) {
    // The activity receives four app-component values; this injector writes none of the activity
    // or sign-up module bindings into it.
    signUpActivityMembersInjector.injectMembers(signUpActivity);
  }

  @Override
  public UserPreferences getUserPreferences() {
    // Every app-component getter below forwards a fresh call through its provider, so two calls
    // return the same object only if the app component does.
    return getUserPreferencesProvider.get();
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
  public FirebaseInteractor getFirebaseInteractor() {
    return getFirebaseInteractorProvider.get();
  }

  @Override
  public PushManager getPushManager() {
    return getPushManagerProvider.get();
  }

  @Override
  public MotivateLayerService getMotivateLayerService() {
    return getMotivateLayerServiceProvider.get();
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
  public DeepLinkController getDeepLinkController() {
    return getDeepLinkControllerProvider.get();
  }

  @Override
  public CreateAccountMVP.Presenter getCreateAccountPresenter() {
    return getCreateAccountPresenterProvider.get();
  }

  @Override
  public SignUpPreferences getSignUpPreferences() {
    return getSignUpPreferencesProvider.get();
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
  public LoginPurchaseMVP.Presenter getLoginPurchasePresenter() {
    return getLoginPurchasePresenterProvider.get();
  }

  @Override
  public MotivateLayerInteractor getMotivateLayerInteractor() {
    return getMotivateLayerInteractorProvider.get();
  }

  @Override
  public ResProvider getResProvider() {
    return getResProvider.get();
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
  public ShippingCountryDataFetcher getShippingCountryDataFetcher() {
    return getShippingCountryDataFetcherProvider.get();
  }

  @Override
  public Activity getActivity() {
    // The activity-side getters delegate to the ActivityModule factories assigned in initialize,
    // one factory per getter.
    return provideActivityProvider.get();
  }

  @Override
  public Resources getResources() {
    return provideResourcesProvider.get();
  }

  @Override
  public Context getActivityContext() {
    // Returns the context provider's value, which comes from the same provider that the layout
    // inflater factory takes.
    return provideContextProvider.get();
  }

  @Override
  public LayoutInflater provideLayoutInflater() {
    return provideLayoutInflaterProvider.get();
  }

  @Override
  public FragmentManager getFragmentManager() {
    // Uses the same provider the StateMaintainer provider was built with, so both see the
    // FragmentManager that the activity module returns.
    return provideFragmentManager$polaris_melbourneProdReleaseProvider.get();
  }

  @Override
  public StateMaintainer getStateMaintainer() {
    // Each call runs the sign-up module's StateMaintainer factory again, using the fragment
    // manager provider.
    return provideStateMaintainerProvider.get();
  }

  @Override
  public CreateAccountFragmentWrapper getCreateAccountFragmentWrapper() {
    // The wrapper getters return what SignUpActivityModule provides, with one factory call per
    // getter call.
    return provideCreateAccountFragmentWrapperProvider.get();
  }

  @Override
  public CreatePasswordFragmentWrapper getCreatePasswordFragmentWrapper() {
    return provideCreatePasswordFragmentWrapperProvider.get();
  }

  @Override
  public CreateAddressFragmentWrapper getCreateAddressFragmentWrapper() {
    return provideCreateAddressFragmentWrapperProvider.get();
  }

  @Override
  public UserInformationFragmentWrapper getUserInformationFragmentWrapper() {
    return provideUserInformationFragmentWrapperProvider.get();
  }

  /**
   * Collects the three required parts: each setter rejects null immediately, and build() rejects
   * any part that was never set.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private SignUpActivityModule signUpActivityModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks run in a fixed order, so when several parts are unset only the first one is reported:
     * with both modules unset, the message names ActivityModule.
     */
    public SignUpActivityComponent build() {
      if (activityModule == null) {
        // The message uses the canonical class name, giving
        // "com.garvatro.citibike.dagger.ActivityModule must be set".
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (signUpActivityModule == null) {
        throw new IllegalStateException(
            SignUpActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSignUpActivityComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // checkNotNull throws NullPointerException for a null argument, so build() never sees a null
      // that was passed in explicitly.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder signUpActivityModule(SignUpActivityModule signUpActivityModule) {
      this.signUpActivityModule = Preconditions.checkNotNull(signUpActivityModule);
      // Returns this so the setters can be chained before build().
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // A second call replaces the earlier app component; only the last one set reaches
      // initialize.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
