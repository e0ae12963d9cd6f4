/*
 * Builds the object graph for the payment-info screen from two sources: an app-wide component that
 * supplies shared services and an activity module that supplies the Activity, its Context,
 * Resources and LayoutInflater. builder() collects those inputs, build() validates them, and the
 * constructor runs initialize once to wire every provider. Most providers are thin adapters that
 * ask the app component again on each call and reject null. The payment-info presenter provider
 * combines seven of them through the screen's module, and both the activity injector and
 * getPresenter draw from it.
 */
package com.garvatro.citibike.ui.paymentinfo;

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
import com.garvatro.citibike.data.providers.BillingCountryDataFetcher;
import com.garvatro.citibike.data.providers.member.MemberData;
import com.garvatro.citibike.helpers.CryptoHelper;
import com.garvatro.citibike.helpers.GeneralAnalyticsController;
import com.garvatro.citibike.interfaces.ConfigDataProvider;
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

public final class DaggerPaymentInfoActivityComponent implements PaymentInfoActivityComponent {
  /**
   * Sets the application object's fields from five app-component providers; only
   * inject(PolarisApplication) uses it.
   */
  private MembersInjector<PolarisApplication> polarisApplicationMembersInjector;

  private Provider<UserPreferences> getUserPreferencesProvider;

  private Provider<FirebaseRemoteConfig> getFirebaseRemoteConfigProvider;

  private Provider<FirebaseRemoteConfigSettings> getFirebaseRemoteConfigSettingsProvider;

  private Provider<FirebaseInteractor> getFirebaseInteractorProvider;

  private Provider<PushManager> getPushManagerProvider;

  /**
   * Sets the activity's presenter from the presenter provider.
   */
  private MembersInjector<PaymentInfoActivity> paymentInfoActivityMembersInjector;

  /**
   * These three providers come from the activity module given to the builder, not from the app
   * component.
   */
  private Provider<Activity> provideActivityProvider;

  private Provider<Resources> provideResourcesProvider;

  private Provider<Context> provideContextProvider;

  /**
   * This provider and several others below are only exposed through getters and feed no other
   * wiring here.
   */
  private Provider<MotivateLayerService> getMotivateLayerServiceProvider;

  private Provider<PaymentPreferences> getPaymentPreferencesProvider;

  private Provider<Gson> getGsonProvider;

  private Provider<LayoutInflater> provideLayoutInflaterProvider;

  private Provider<SignUpPreferences> getSignUpPreferencesProvider;

  private Provider<DeepLinkController> getDeepLinkControllerProvider;

  /**
   * Only returned by getCreateAccountPresenter; nothing else in this component consumes it.
   */
  private Provider<CreateAccountMVP.Presenter> getCreateAccountPresenterProvider;

  /**
   * These six providers, together with the user preferences provider, are the inputs to the
   * payment-info presenter factory.
   */
  private Provider<MotivateLayerInteractor> getMotivateLayerInteractorProvider;

  private Provider<MemberData> getMemberDataProvider;

  private Provider<BillingCountryDataFetcher> getBillingCountryDataFetcherProvider;

  private Provider<ConfigDataProvider> getConfigDataProvider;

  private Provider<CryptoHelper> getCryptoHelperProvider;

  private Provider<GeneralAnalyticsController> getGeneralAnalyticsControllerProvider;

  /**
   * Shared by the activity injector and getPresenter; this component adds no caching around it.
   */
  private Provider<PaymentInfoMVP.Presenter> providePaymentInfoPresenterProvider;

  /**
   * Private, so instances come only from Builder.build, which has already checked the required
   * inputs.
   */
  private DaggerPaymentInfoActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters wherever one provider is passed into another factory.
   * provideContextProvider is set before the layout inflater factory, and all seven presenter
   * inputs are set before the presenter factory, which is set before the activity injector. A
   * field passed while still null would stay null inside the receiving factory.
   */
  private void initialize(final Builder builder) {
    this.getUserPreferencesProvider =
        new Factory<UserPreferences>() {
          // Captures the app component when the adapter is created, so setting a different one on
          // the builder after build does not redirect this adapter.
          private final AppComponent appComponent = builder.appComponent;
          @Override
          public UserPreferences get() {
            // Every get asks the app component again, and a null answer throws
            // NullPointerException with this message instead of being passed on; the other
            // adapters below follow the same pattern.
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
    // Needs all five adapters above, so it is created after them.
    this.polarisApplicationMembersInjector =
        PolarisApplication_MembersInjector.create(
            getUserPreferencesProvider,
            getFirebaseRemoteConfigProvider,
            getFirebaseRemoteConfigSettingsProvider,
            getFirebaseInteractorProvider,
            getPushManagerProvider);
    // Each activity-module factory keeps the same module object, so all of them answer for the
    // activity that module was built with.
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
                appComponent.getGson(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Receives the context provider, so the inflater is built from whatever Context the activity
    // module supplies.
    this.provideLayoutInflaterProvider =
        ActivityModule_ProvideLayoutInflaterFactory.create(builder.activityModule, provideContextProvider);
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
    // This presenter comes straight from the app component, unlike the payment-info presenter,
    // which is built from this component's module.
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
    // builder.paymentInfoActivityModule is never null here because build supplies a default module
    // when none was set.
    this.providePaymentInfoPresenterProvider =
        PaymentInfoActivityModule_ProvidePaymentInfoPresenterFactory.create(
            builder.paymentInfoActivityModule,
            getMotivateLayerInteractorProvider,
            getMemberDataProvider,
            getUserPreferencesProvider,
            getBillingCountryDataFetcherProvider,
            getConfigDataProvider,
            getCryptoHelperProvider,
            getGeneralAnalyticsControllerProvider);
    // Created last because it needs the presenter provider assigned just above.
    this.paymentInfoActivityMembersInjector =
        PaymentInfoActivity_MembersInjector.create(providePaymentInfoPresenterProvider);
  }

  /**
   * BaseActivity has nothing to inject here, so a no-op injector is used and no field is set.
   */
  @Override
  public void inject(BaseActivity activity) {
    MembersInjectors.<BaseActivity>noOp().injectMembers(activity);
  }

  /**
   * Fills the application's fields from the five app-component adapters.
   */
  @Override
  public void inject(PolarisApplication app) {
    polarisApplicationMembersInjector.injectMembers(app);
  }

  /**
   * The getters below each delegate to one provider and inherit its behaviour: app-component ones
   * query again and null-check, activity-module ones return what the module gives.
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
   * Each call asks the inflater provider again, which reads the context provider at that time.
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
   * Sets the activity's presenter from the same provider that getPresenter uses.
   */
  @Override
  public void inject(PaymentInfoActivity paymentInfoActivity) {
    paymentInfoActivityMembersInjector.injectMembers(paymentInfoActivity);
  }

  /**
   * Builds or fetches the presenter through the module each time it is called, with no caching in
   * this component.
   */
  @Override
  public PaymentInfoMVP.Presenter getPresenter() {
    return providePaymentInfoPresenterProvider.get();
  }

  /**
   * Collects two required inputs and one optional input; each setter rejects null at once rather
   * than waiting for build.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private PaymentInfoActivityModule paymentInfoActivityModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * The activity module is checked first, so if both it and the app component are missing, the
     * error names ActivityModule. For example, builder().activityModule(m).appComponent(c).build()
     * succeeds, and leaving out appComponent throws IllegalStateException naming AppComponent's
     * canonical class name.
     */
    public PaymentInfoActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      // The screen module is optional: a default instance from its no-argument constructor is used
      // when none was given.
      if (paymentInfoActivityModule == null) {
        this.paymentInfoActivityModule = new PaymentInfoActivityModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // Passes the builder itself, and initialize reads its three fields directly.
      return new DaggerPaymentInfoActivityComponent(this);
    }

    /**
     * Returns this so setters can be chained; checkNotNull throws NullPointerException if null is
     * passed.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder paymentInfoActivityModule(PaymentInfoActivityModule paymentInfoActivityModule) {
      this.paymentInfoActivityModule = Preconditions.checkNotNull(paymentInfoActivityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
