/*
 * Builds the menu screen's Dagger object graph from three inputs that the Builder collects: an
 * ActivityModule, a MenuActivityModule and a parent AppComponent. build() passes them to
 * initialize, which creates one provider per dependency. App-wide objects come from Factory
 * wrappers that call the AppComponent and reject null results. Activity objects come from
 * ActivityModule factories, and the five menu presenters come from MenuActivityModule factories
 * that are fed those same providers. The public getters and inject methods only read the
 * providers, so initialize must finish first, and the private constructor ensures it does.
 */
package com.garvatro.citibike.ui.menu.dagger;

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
import com.garvatro.citibike.controllers.interfaces.UserController;
import com.garvatro.citibike.dagger.ActivityModule;
import com.garvatro.citibike.dagger.ActivityModule_ProvideActivityFactory;
import com.garvatro.citibike.dagger.ActivityModule_ProvideContextFactory;
import com.garvatro.citibike.dagger.ActivityModule_ProvideLayoutInflaterFactory;
import com.garvatro.citibike.dagger.ActivityModule_ProvideResourcesFactory;
import com.garvatro.citibike.dagger.AppComponent;
import com.garvatro.citibike.data.providers.member.MemberData;
import com.garvatro.citibike.helpers.GeneralAnalyticsController;
import com.garvatro.citibike.helpers.analytics.FirebaseEventHelper;
import com.garvatro.citibike.prefs.PaymentPreferences;
import com.garvatro.citibike.prefs.SignUpPreferences;
import com.garvatro.citibike.prefs.UserPreferences;
import com.garvatro.citibike.push.PushManager;
import com.garvatro.citibike.ui.main.RideDataProvider;
import com.garvatro.citibike.ui.map.ResProvider;
import com.garvatro.citibike.ui.menu.MenuActivity;
import com.garvatro.citibike.ui.menu.MenuActivity_MembersInjector;
import com.garvatro.citibike.ui.menu.mvp.LastRideDetailMVP;
import com.garvatro.citibike.ui.menu.mvp.MenuMVP;
import com.garvatro.citibike.ui.menu.mvp.ProfileMVP;
import com.garvatro.citibike.ui.menu.mvp.RideDetailMVP;
import com.garvatro.citibike.ui.menu.mvp.RideHistoryMVP;
import com.garvatro.citibike.ui.registration.signup.createaccount.CreateAccountMVP;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMenuComponent implements MenuComponent {
  /**
   * Each field is set once in initialize and never reassigned. No provider here is wrapped in a
   * caching layer, so an AppComponent-backed provider asks the AppComponent again on every get().
   */
  private Provider<UserPreferences> getUserPreferencesProvider;

  private Provider<FirebaseRemoteConfig> getFirebaseRemoteConfigProvider;

  private Provider<FirebaseRemoteConfigSettings> getFirebaseRemoteConfigSettingsProvider;

  private Provider<FirebaseInteractor> getFirebaseInteractorProvider;

  private Provider<PushManager> getPushManagerProvider;

  private MembersInjector<PolarisApplication> polarisApplicationMembersInjector;

  /**
   * These three come from ActivityModule factories rather than the AppComponent, so their results
   * depend on the module instance given to the Builder.
   */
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

  private Provider<ResProvider> getResProvider;

  private Provider<FirebaseEventHelper> getFirebaseEventHelperProvider;

  private Provider<GeneralAnalyticsController> getGeneralAnalyticsControllerProvider;

  private Provider<UserController> getUserControllerProvider;

  /**
   * Presenter providers are built from the menuActivityModule instance plus app-level providers;
   * which providers each presenter receives is fixed in initialize.
   */
  private Provider<MenuMVP.Presenter> provideMenuLoggedInPresenterProvider;

  private Provider<RideDataProvider> getRideInteractorProvider;

  private Provider<RideHistoryMVP.Presenter> provideRideHistoryPresenterProvider;

  private Provider<MotivateLayerInteractor> getMotivateLayerInteractorProvider;

  private Provider<MemberData> getMemberDataProvider;

  private Provider<ProfileMVP.Presenter> provideProfilePresenterProvider;

  private Provider<RideDetailMVP.Presenter> provideRideDetailPresenterProvider;

  private Provider<LastRideDetailMVP.Presenter> provideLastRideDetailPresenterProvider;

  /**
   * Built with only the user preferences provider; see inject(MenuActivity).
   */
  private MembersInjector<MenuActivity> menuActivityMembersInjector;

  /**
   * Private so that instances come only from Builder.build(), which has already checked that all
   * three inputs are set before initialize reads them.
   */
  private DaggerMenuComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns an empty Builder; all three of its setters must be called before build() succeeds.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns every provider field in dependency order. A provider handed to a factory or injector
   * is read at that moment, so it must already be assigned. If it were assigned later, the
   * consumer would keep a null reference.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Each anonymous Factory copies builder.appComponent into its own field when it is created, so
    // later changes to the Builder do not reach it. Its get() turns a null from the AppComponent
    // into a NullPointerException carrying the message shown.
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
    // Needs the five providers above already assigned. Moving this block above any of them would
    // hand a null provider to the application injector.
    this.polarisApplicationMembersInjector =
        PolarisApplication_MembersInjector.create(
            getUserPreferencesProvider,
            getFirebaseRemoteConfigProvider,
            getFirebaseRemoteConfigSettingsProvider,
            getFirebaseInteractorProvider,
            getPushManagerProvider);
    // All three read builder.activityModule, which build() has guaranteed to be non-null.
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
                appComponent.getGson(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Takes provideContextProvider as input, so it must stay after that field's assignment; placed
    // earlier, it would capture null.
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
    // Shares its name with the getResProvider() method. Java keeps field and method names apart,
    // so the getter below reads this field without conflict.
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
    this.getFirebaseEventHelperProvider =
        new Factory<FirebaseEventHelper>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public FirebaseEventHelper get() {
            return Preconditions.checkNotNull(
                appComponent.getFirebaseEventHelper(),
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
    // Built from builder.menuActivityModule plus five providers that are all assigned above. The
    // resource and analytics providers passed here are the same instances later given to the other
    // presenter factories.
    this.provideMenuLoggedInPresenterProvider =
        MenuActivityModule_ProvideMenuLoggedInPresenterFactory.create(
            builder.menuActivityModule,
            getUserPreferencesProvider,
            getResProvider,
            getFirebaseEventHelperProvider,
            getGeneralAnalyticsControllerProvider,
            getUserControllerProvider);
    this.getRideInteractorProvider =
        new Factory<RideDataProvider>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public RideDataProvider get() {
            return Preconditions.checkNotNull(
                appComponent.getRideInteractor(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Depends on getRideInteractorProvider, which is assigned just above and nowhere earlier, so
    // these two blocks must keep their order.
    this.provideRideHistoryPresenterProvider =
        MenuActivityModule_ProvideRideHistoryPresenterFactory.create(
            builder.menuActivityModule,
            getUserPreferencesProvider,
            getRideInteractorProvider,
            getGeneralAnalyticsControllerProvider);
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
    // Uses the motivate layer interactor and member data providers created just above; of the five
    // presenters, only the profile presenter takes them.
    this.provideProfilePresenterProvider =
        MenuActivityModule_ProvideProfilePresenterFactory.create(
            builder.menuActivityModule,
            getUserPreferencesProvider,
            getMotivateLayerInteractorProvider,
            getResProvider,
            getMemberDataProvider,
            getGeneralAnalyticsControllerProvider);
    // The ride detail and last ride detail presenters take the same three providers but use
    // separate factories, so changing one presenter's inputs leaves the other's unchanged.
    this.provideRideDetailPresenterProvider =
        MenuActivityModule_ProvideRideDetailPresenterFactory.create(
            builder.menuActivityModule,
            getUserPreferencesProvider,
            getResProvider,
            getGeneralAnalyticsControllerProvider);
    this.provideLastRideDetailPresenterProvider =
        MenuActivityModule_ProvideLastRideDetailPresenterFactory.create(
            builder.menuActivityModule,
            getUserPreferencesProvider,
            getResProvider,
            getGeneralAnalyticsControllerProvider);
    // The injector is given only the user preferences provider, so inject(MenuActivity) can supply
    // nothing else from this component.
    this.menuActivityMembersInjector =
        MenuActivity_MembersInjector.create(getUserPreferencesProvider);
  }

  /**
   * Leaves the BaseActivity untouched: the no-op injector sets no fields, although the method
   * still satisfies the MenuComponent contract.
   */
  @Override
  public void inject(BaseActivity baseActivity) {
    MembersInjectors.<BaseActivity>noOp().injectMembers(baseActivity);
  }

  /**
   * Sets the application's members from the user preferences, remote config, remote config
   * settings, Firebase interactor and push manager providers, each resolved through the
   * AppComponent.
   */
  @Override
  public void inject(PolarisApplication polarisApplication) {
    polarisApplicationMembersInjector.injectMembers(polarisApplication);
  }

  /**
   * Each getter calls get() on its provider at call time. AppComponent-backed results are
   * therefore fetched again and null-checked on every call rather than stored here.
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
   * The inflater comes from the ActivityModule factory, which was given the activity context
   * provider.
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
   * Fragment components read these getters through their parent MenuComponent.
   * DaggerMenuLoggedInFragmentComponent, for one, calls getMenuLoggedInPresenter, getResProvider,
   * getUserPreferences and getGeneralAnalyticsController.
   */
  @Override
  public MenuMVP.Presenter getMenuLoggedInPresenter() {
    return provideMenuLoggedInPresenterProvider.get();
  }

  @Override
  public RideHistoryMVP.Presenter getRideHistoryPresenter() {
    return provideRideHistoryPresenterProvider.get();
  }

  @Override
  public ProfileMVP.Presenter getProfilePresenter() {
    return provideProfilePresenterProvider.get();
  }

  @Override
  public RideDetailMVP.Presenter getRideDetailPresenter() {
    return provideRideDetailPresenterProvider.get();
  }

  @Override
  public ResProvider getResProvider() {
    return getResProvider.get();
  }

  @Override
  public MotivateLayerInteractor getMotivateLayerInteractor() {
    return getMotivateLayerInteractorProvider.get();
  }

  @Override
  public GeneralAnalyticsController getGeneralAnalyticsController() {
    return getGeneralAnalyticsControllerProvider.get();
  }

  @Override
  public LastRideDetailMVP.Presenter getLastRideDetailPresenter() {
    return provideLastRideDetailPresenterProvider.get();
  }

  /**
   * Injects only what menuActivityMembersInjector was built with in initialize; the presenter
   * providers are not touched by this call.
   */
  @Override
  public void inject(MenuActivity menuActivity) {
    menuActivityMembersInjector.injectMembers(menuActivity);
  }

  /**
   * Holds the three inputs until build(); each setter returns the same Builder so calls can be
   * chained.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private MenuActivityModule menuActivityModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The checks run in a fixed order, so when several inputs are missing, the exception names the
     * first one. For example, with only appComponent set, the message names ActivityModule's
     * canonical name, not MenuActivityModule's.
     */
    public MenuComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (menuActivityModule == null) {
        throw new IllegalStateException(MenuActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMenuComponent(this);
    }

    /**
     * Rejects null immediately with a NullPointerException, so build() can only see null for
     * setters that were never called. Calling a setter twice keeps the last value.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Same null rule as activityModule.
     */
    public Builder menuActivityModule(MenuActivityModule menuActivityModule) {
      this.menuActivityModule = Preconditions.checkNotNull(menuActivityModule);
      return this;
    }

    /**
     * Same null rule; this instance backs every Factory created in initialize.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
