/*
 * Wires the purchase screen's dependencies by building one Provider per dependency in initialize
 * and handing objects out through the PurchaseActivityComponent methods. Most providers forward to
 * the AppComponent given to the Builder and reject a null from it. The Activity, Context,
 * Resources, LayoutInflater and fragment manager come from the ActivityModule, and the
 * StateMaintainer and summary fragment wrapper come from the PurchaseActivityModule. The Builder
 * must receive all three inputs before build. initialize runs once from the constructor, so every
 * provider exists before any component method can be called. inject(PurchaseActivity) fills the
 * activity's injected fields from five of these providers.
 */
package com.garvatro.citibike.ui.registration.purchase;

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
import com.garvatro.citibike.data.providers.member.MemberData;
import com.garvatro.citibike.helpers.GeneralAnalyticsController;
import com.garvatro.citibike.interfaces.ConfigDataProvider;
import com.garvatro.citibike.prefs.PaymentPreferences;
import com.garvatro.citibike.prefs.SignUpPreferences;
import com.garvatro.citibike.prefs.UserPreferences;
import com.garvatro.citibike.push.PushManager;
import com.garvatro.citibike.ui.registration.purchase.summary.PurchaseSummaryFragmentWrapper;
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
 * Providers are kept as fields so each component method is a single get() on its provider. The
 * anonymous factories below store no result, so each get() asks the AppComponent again.
 */
public final class DaggerPurchaseActivityComponent implements PurchaseActivityComponent {
  /**
   * Injects the application's members from five AppComponent-backed providers and is used only by
   * inject(PolarisApplication).
   */
  private MembersInjector<PolarisApplication> polarisApplicationMembersInjector;

  /**
   * Shared by both members injectors and getUserPreferences, so all three read through the same
   * AppComponent method.
   */
  private Provider<UserPreferences> getUserPreferencesProvider;

  private Provider<FirebaseRemoteConfig> getFirebaseRemoteConfigProvider;

  private Provider<FirebaseRemoteConfigSettings> getFirebaseRemoteConfigSettingsProvider;

  private Provider<FirebaseInteractor> getFirebaseInteractorProvider;

  private Provider<PushManager> getPushManagerProvider;

  /**
   * Also feeds provideLayoutInflaterProvider, which is why initialize must assign it before that
   * provider.
   */
  private Provider<Context> provideContextProvider;

  private Provider<Activity> provideActivityProvider;

  private Provider<Resources> provideResourcesProvider;

  private Provider<MotivateLayerService> getMotivateLayerServiceProvider;

  private Provider<PaymentPreferences> getPaymentPreferencesProvider;

  private Provider<Gson> getGsonProvider;

  private Provider<LayoutInflater> provideLayoutInflaterProvider;

  private Provider<DeepLinkController> getDeepLinkControllerProvider;

  private Provider<CreateAccountMVP.Presenter> getCreateAccountPresenterProvider;

  private Provider<ConfigDataProvider> getConfigDataProvider;

  private Provider<MotivateLayerInteractor> getMotivateLayerInteractorProvider;

  private Provider<UserController> getUserControllerProvider;

  /**
   * Its only consumer is provideStateMaintainerProvider; no component method returns the fragment
   * manager directly.
   */
  private Provider<FragmentManager> provideFragmentManager$polaris_melbourneProdReleaseProvider;

  /**
   * Backs both provideStateMaintainer and the StateMaintainer injected into PurchaseActivity.
   */
  private Provider<StateMaintainer> provideStateMaintainerProvider;

  /**
   * Read by the activity injector, the presenter provider, providePurchasePresenter and
   * getSignUpPreferences.
   */
  private Provider<SignUpPreferences> getSignUpPreferencesProvider;

  private Provider<GeneralAnalyticsController> getGeneralAnalyticsControllerProvider;

  private Provider<MemberData> getMemberDataProvider;

  /**
   * Applied by inject(PurchaseActivity) to fill the activity's injected fields.
   */
  private MembersInjector<PurchaseActivity> purchaseActivityMembersInjector;

  private Provider<PurchaseActivityPresenter> purchaseActivityPresenterProvider;

  /**
   * Comes from the PurchaseActivityModule alone and depends on no other provider.
   */
  private Provider<PurchaseSummaryFragmentWrapper> providePurchaseSummaryFragmentWrapperProvider;

  /**
   * Private, so instances only come from Builder.build, which has already checked that all three
   * inputs are set.
   */
  private DaggerPurchaseActivityComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Starts an empty Builder; all three setters must be called before build succeeds.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns every provider field in dependency order. A provider passed into another factory or
   * injector must already be assigned, or that consumer would capture null. For example,
   * provideContextProvider is set before provideLayoutInflaterProvider, and the fragment manager
   * provider is set before provideStateMaintainerProvider.
   */
  private void initialize(final Builder builder) {
    this.getUserPreferencesProvider =
        new Factory<UserPreferences>() {
          // Copies the AppComponent into the factory when initialize runs, so the factory keeps
          // that instance even if the Builder is changed afterwards.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserPreferences get() {
            // Throws NullPointerException with this message when the AppComponent returns null,
            // rather than passing null on; each AppComponent-backed factory below follows the same
            // rule.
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
    // Takes the five providers assigned just above, which is why they must come first.
    this.polarisApplicationMembersInjector =
        PolarisApplication_MembersInjector.create(
            getUserPreferencesProvider,
            getFirebaseRemoteConfigProvider,
            getFirebaseRemoteConfigSettingsProvider,
            getFirebaseInteractorProvider,
            getPushManagerProvider);
    // The Activity, Resources and Context providers all come from the ActivityModule given to the
    // Builder.
    this.provideActivityProvider =
        ActivityModule_ProvideActivityFactory.create(builder.activityModule);
    this.provideResourcesProvider =
        ActivityModule_ProvideResourcesFactory.create(builder.activityModule);
    this.provideContextProvider =
        ActivityModule_ProvideContextFactory.create(builder.activityModule);
    // Read only by getMotivateLayerService.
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
    // Shared by getGson, the presenter provider and providePurchasePresenter.
    this.getGsonProvider =
        new Factory<Gson>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Gson get() {
            return Preconditions.checkNotNull(
                appComponent.getGson(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // Receives provideContextProvider alongside the module, so the context provider must already
    // exist here.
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
    // Backs getCreateAccountPresenter only.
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
    // The field and the getConfigDataProvider method share a name; the method reads this field.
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
    // Shared by getMotivateLayerInteractor and both ways of building the presenter.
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
    // Likewise shared by getUserController and both presenter paths.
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
    // Built from the ActivityModule; here it exists only to feed the StateMaintainer provider
    // below.
    this.provideFragmentManager$polaris_melbourneProdReleaseProvider =
        ActivityModule_ProvideFragmentManager$polaris_melbourneProdReleaseFactory.create(
            builder.activityModule);
    // Combines the PurchaseActivityModule with the fragment manager provider to produce the
    // StateMaintainer the activity injects.
    this.provideStateMaintainerProvider =
        PurchaseActivityModule_ProvideStateMaintainerFactory.create(
            builder.purchaseActivityModule,
            provideFragmentManager$polaris_melbourneProdReleaseProvider);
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
    // Also injected into PurchaseActivity, which uses it to log the summary screen view.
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
    // Reaches the activity only through injection; no component getter returns member data.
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
    // Assigned after all five providers it receives, which together cover the activity's injected
    // fields.
    this.purchaseActivityMembersInjector =
        PurchaseActivity_MembersInjector.create(
            getUserPreferencesProvider,
            provideStateMaintainerProvider,
            getSignUpPreferencesProvider,
            getGeneralAnalyticsControllerProvider,
            getMemberDataProvider);
    // Takes the same four providers that providePurchasePresenter reads directly.
    this.purchaseActivityPresenterProvider =
        PurchaseActivityPresenter_Factory.create(
            getMotivateLayerInteractorProvider, getSignUpPreferencesProvider, getGsonProvider, getUserControllerProvider);
    this.providePurchaseSummaryFragmentWrapperProvider =
        PurchaseActivityModule_ProvidePurchaseSummaryFragmentWrapperFactory.create(builder.purchaseActivityModule);
  }

  @Override
  public void inject(BaseActivity activity) {
    // Injects nothing into a BaseActivity; the no-op injector leaves its fields as they are.
    MembersInjectors.<BaseActivity>noOp().injectMembers(activity);
  }

  @Override
  public void inject(PolarisApplication application) {
    polarisApplicationMembersInjector.injectMembers(application);
  }

  @Override
  public Activity getActivity() {
    // This getter and the ones below return whatever their provider yields at the moment of the
    // call.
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
  public DeepLinkController getDeepLinkController() {
    return getDeepLinkControllerProvider.get();
  }

  @Override
  public CreateAccountMVP.Presenter getCreateAccountPresenter() {
    return getCreateAccountPresenterProvider.get();
  }

  @Override
  public ConfigDataProvider getConfigDataProvider() {
    return getConfigDataProvider.get();
  }

  @Override
  public MotivateLayerInteractor getMotivateLayerInteractor() {
    return getMotivateLayerInteractorProvider.get();
  }

  @Override
  public UserController getUserController() {
    return getUserControllerProvider.get();
  }

  @Override
  public void inject(PurchaseActivity activity) {
    // Must run before the activity reads any injected field; PurchaseActivity calls it from
    // createActivityComponent.
    purchaseActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public StateMaintainer provideStateMaintainer() {
    return provideStateMaintainerProvider.get();
  }

  @Override
  public PurchaseActivityPresenter providePurchasePresenter() {
    // Builds a fresh presenter on every call from the current values of four providers, so two
    // calls give two distinct presenters. PurchaseActivity stores the one it gets in its
    // StateMaintainer so it can reuse it across recreation.
    return new PurchaseActivityPresenter(
        getMotivateLayerInteractorProvider.get(),
        getSignUpPreferencesProvider.get(),
        getGsonProvider.get(),
        getUserControllerProvider.get());
  }

  @Override
  public PurchaseSummaryFragmentWrapper providePurchaseSummaryFragmentWrapper() {
    return providePurchaseSummaryFragmentWrapperProvider.get();
  }

  @Override
  public GeneralAnalyticsController getGeneralAnalyticsController() {
    return getGeneralAnalyticsControllerProvider.get();
  }

  @Override
  public SignUpPreferences getSignUpPreferences() {
    return getSignUpPreferencesProvider.get();
  }

  /**
   * Collects the three inputs. Each setter rejects null at once with NullPointerException and
   * returns the Builder for chaining.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private AppComponent appComponent;

    private PurchaseActivityModule purchaseActivityModule;

    private Builder() {}

    /**
     * Checks ActivityModule, then PurchaseActivityModule, then AppComponent, and throws
     * IllegalStateException naming the first one missing. For example, a Builder given only the
     * AppComponent fails on ActivityModule.
     */
    public PurchaseActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (purchaseActivityModule == null) {
        throw new IllegalStateException(
            PurchaseActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPurchaseActivityComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Failing at the call means a null argument is reported here rather than later in build as a
      // module that was never set.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder purchaseActivityModule(PurchaseActivityModule purchaseActivityModule) {
      this.purchaseActivityModule = Preconditions.checkNotNull(purchaseActivityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
