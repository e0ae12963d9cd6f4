/*
 * Assembles the search screen's dependency graph from two inputs set on its Builder: an
 * AppComponent for app-wide objects, and an ActivityModule for the activity, resources, context
 * and layout inflater. initialize wraps each needed AppComponent getter in a provider that calls
 * through on every get. It also creates the ActivityModule factories. It then feeds these
 * providers into the members injectors for PolarisApplication and SearchActivity and into the
 * BaseSearchPresenter factory. The public getters and inject methods only delegate to these
 * providers and injectors.
 */
package com.garvatro.citibike.ui.unifiedsearch.dagger;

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
import com.garvatro.citibike.dagger.ActivityModule;
import com.garvatro.citibike.dagger.ActivityModule_ProvideActivityFactory;
import com.garvatro.citibike.dagger.ActivityModule_ProvideContextFactory;
import com.garvatro.citibike.dagger.ActivityModule_ProvideLayoutInflaterFactory;
import com.garvatro.citibike.dagger.ActivityModule_ProvideResourcesFactory;
import com.garvatro.citibike.dagger.AppComponent;
import com.garvatro.citibike.data.FavoritesDataProvider;
import com.garvatro.citibike.helpers.GeneralAnalyticsController;
import com.garvatro.citibike.prefs.PaymentPreferences;
import com.garvatro.citibike.prefs.SignUpPreferences;
import com.garvatro.citibike.prefs.UserPreferences;
import com.garvatro.citibike.push.PushManager;
import com.garvatro.citibike.ui.map.LocationController;
import com.garvatro.citibike.ui.registration.signup.createaccount.CreateAccountMVP;
import com.garvatro.citibike.ui.unifiedsearch.mvp.BaseSearchPresenter;
import com.garvatro.citibike.ui.unifiedsearch.mvp.BaseSearchPresenter_Factory;
import com.garvatro.citibike.ui.unifiedsearch.mvp.SearchMVP;
import com.garvatro.citibike.ui.unifiedsearch.search.SearchActivity;
import com.garvatro.citibike.ui.unifiedsearch.search.SearchActivity_MembersInjector;
import com.garvatro.citibike.ui.unifiedsearch.search.SearchController;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSearchComponent implements SearchComponent {
  /**
   * The providers that wrap AppComponent getters call through on each get and cache nothing here.
   * Whether callers share an instance depends on what AppComponent returns.
   */
  private Provider<DeepLinkController> getDeepLinkControllerProvider;

  private Provider<CreateAccountMVP.Presenter> getCreateAccountPresenterProvider;

  private Provider<PushManager> getPushManagerProvider;

  private Provider<FirebaseInteractor> getFirebaseInteractorProvider;

  /**
   * Fills PolarisApplication's fields from the five app-level providers. Only
   * inject(PolarisApplication) uses it.
   */
  private MembersInjector<PolarisApplication> polarisApplicationMembersInjector;

  /**
   * Built from builder.activityModule. What it returns is decided by ActivityModule.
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

  private Provider<LayoutInflater> provideLayoutInflaterProvider;

  private Provider<SignUpPreferences> getSignUpPreferencesProvider;

  private Provider<SearchController> getUnifiedSearchControllerProvider;

  private Provider<SearchMVP.Model> getSearchModelProvider;

  private Provider<LocationController> getLocationControllerProvider;

  private Provider<FavoritesDataProvider> getFavoritesDataProvider;

  private Provider<GeneralAnalyticsController> getGeneralAnalyticsControllerProvider;

  /**
   * Supplies SearchActivity's presenter by passing six providers to BaseSearchPresenter_Factory.
   */
  private Provider<BaseSearchPresenter> baseSearchPresenterProvider;

  /**
   * Fills SearchActivity from the presenter provider and the Gson provider.
   */
  private MembersInjector<SearchActivity> searchActivityMembersInjector;

  /**
   * Private, so instances come only from Builder.build, which has already checked that both inputs
   * are set.
   */
  private DaggerSearchComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns every provider once. Each provider must be assigned before it is passed to another
   * factory, because Java passes the field's current value. For example, moving the
   * getUserPreferencesProvider assignment below polarisApplicationMembersInjector would hand that
   * injector a null provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.getUserPreferencesProvider = new Factory<UserPreferences>() {
          // Each wrapper copies builder.appComponent into its own final field when it is created.
          // Later setter calls on the Builder cannot change it, and it keeps working after the
          // Builder is dropped.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserPreferences get() {
            // checkNotNull turns a null result from AppComponent into a NullPointerException with
            // this message at get time, rather than letting null reach an injected field.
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
    this.getFirebaseRemoteConfigSettingsProvider = new Factory<FirebaseRemoteConfigSettings>() {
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
                appComponent.getPushManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Built only after the five providers it takes, since the injector keeps the values those
    // fields hold at this moment.
    this.polarisApplicationMembersInjector =
        PolarisApplication_MembersInjector.create(
            getUserPreferencesProvider,
            getFirebaseRemoteConfigProvider,
            getFirebaseRemoteConfigSettingsProvider,
            getFirebaseInteractorProvider,
            getPushManagerProvider);
    // The activity, resources and context factories all read the same builder.activityModule, so
    // they share one module instance.
    this.provideActivityProvider =
        ActivityModule_ProvideActivityFactory.create(builder.activityModule);
    this.provideResourcesProvider =
        ActivityModule_ProvideResourcesFactory.create(builder.activityModule);
    this.provideContextProvider =
        ActivityModule_ProvideContextFactory.create(builder.activityModule);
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
                appComponent.getGson(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Takes provideContextProvider, which is why that provider must be assigned above this line.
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
    // This wrapper and the next feed no injector or factory in this class. They back only
    // getDeepLinkController and getCreateAccountPresenter.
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
    this.getUnifiedSearchControllerProvider = new Factory<SearchController>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public SearchController get() {
            return Preconditions.checkNotNull(
                appComponent.getUnifiedSearchController(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getSearchModelProvider = new Factory<SearchMVP.Model>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public SearchMVP.Model get() {
            return Preconditions.checkNotNull(
                appComponent.getSearchModel(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getLocationControllerProvider = new Factory<LocationController>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public LocationController get() {
            return Preconditions.checkNotNull(
                appComponent.getLocationController(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getFavoritesDataProvider = new Factory<FavoritesDataProvider>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public FavoritesDataProvider get() {
            return Preconditions.checkNotNull(
                appComponent.getFavoritesDataProvider(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getGeneralAnalyticsControllerProvider = new Factory<GeneralAnalyticsController>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public GeneralAnalyticsController get() {
            return Preconditions.checkNotNull(
                appComponent.getGeneralAnalyticsController(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Reuses getUserPreferencesProvider, the same provider PolarisApplication's injector received,
    // alongside five search-specific providers. All six must already be assigned.
    this.baseSearchPresenterProvider =
        BaseSearchPresenter_Factory.create(
            getUnifiedSearchControllerProvider,
            getSearchModelProvider,
            getLocationControllerProvider,
            getFavoritesDataProvider,
            getUserPreferencesProvider,
            getGeneralAnalyticsControllerProvider);
    // Assigned last because it needs baseSearchPresenterProvider, which in turn needs the six
    // providers above.
    this.searchActivityMembersInjector =
        SearchActivity_MembersInjector.create(baseSearchPresenterProvider, getGsonProvider);
  }

  /**
   * BaseActivity gets a no-op injector, so this call leaves every field of the activity as it was.
   */
  @Override
  public void inject(BaseActivity baseActivity) {
    MembersInjectors.<BaseActivity>noOp().injectMembers(baseActivity);
  }

  @Override
  public void inject(PolarisApplication polarisApplication) {
    polarisApplicationMembersInjector.injectMembers(polarisApplication);
  }

  /**
   * Each getter calls its provider's get, so a repeated call re-runs the provider instead of
   * reading a stored field.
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
   * Fills SearchActivity with a presenter from baseSearchPresenterProvider and a Gson from
   * AppComponent.
   */
  @Override
  public void inject(SearchActivity searchActivity) {
    searchActivityMembersInjector.injectMembers(searchActivity);
  }

  /**
   * Collects the two required inputs. Each setter rejects null at once with a NullPointerException
   * and returns the builder for chaining. Calling a setter again replaces the earlier value.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private AppComponent appComponent;

    private Builder() {}

    public SearchComponent build() {
      // Both checks run before construction, so a missing module or component fails here with its
      // class name instead of as a null later inside a provider.
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSearchComponent(this);
    }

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
