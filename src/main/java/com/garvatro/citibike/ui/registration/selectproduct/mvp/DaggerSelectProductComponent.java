/*
 * Implements SelectProductComponent by building one Provider per dependency from the two sources
 * set on the Builder. An ActivityModule supplies the activity, its resources, context and layout
 * inflater, and an AppComponent supplies everything else, fetched again on every get call. Both
 * sources must be set before build, after which initialize wires all providers once and each
 * getter simply calls get on its matching provider. Injecting a PolarisApplication goes through a
 * members injector fed by five of the AppComponent-backed providers, while inject for BaseActivity
 * and SelectProductActivity does nothing.
 */
package com.garvatro.citibike.ui.registration.selectproduct.mvp;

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
import com.garvatro.citibike.helpers.GeneralAnalyticsController;
import com.garvatro.citibike.interfaces.ConfigDataProvider;
import com.garvatro.citibike.prefs.PaymentPreferences;
import com.garvatro.citibike.prefs.SignUpPreferences;
import com.garvatro.citibike.prefs.UserPreferences;
import com.garvatro.citibike.push.PushManager;
import com.garvatro.citibike.ui.registration.SignupModel;
import com.garvatro.citibike.ui.registration.productdetail.mvp.ProductDetailMVP;
import com.garvatro.citibike.ui.registration.selectproduct.SelectProductActivity;
import com.garvatro.citibike.ui.registration.signup.createaccount.CreateAccountMVP;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSelectProductComponent implements SelectProductComponent {
  /**
   * Filled in initialize from the user-preferences, remote-config, remote-config-settings,
   * Firebase-interactor and push-manager providers; only inject(PolarisApplication) uses it.
   */
  private MembersInjector<PolarisApplication> polarisApplicationMembersInjector;

  /**
   * This provider and the resources, context and layout-inflater providers come from the
   * ActivityModule factory classes rather than from AppComponent.
   */
  private Provider<Activity> provideActivityProvider;

  private Provider<Resources> provideResourcesProvider;

  private Provider<Context> provideContextProvider;

  private Provider<FirebaseRemoteConfig> getFirebaseRemoteConfigProvider;

  private Provider<FirebaseRemoteConfigSettings> getFirebaseRemoteConfigSettingsProvider;

  private Provider<UserPreferences> getUserPreferencesProvider;

  private Provider<MotivateLayerService> getMotivateLayerServiceProvider;

  private Provider<Gson> getGsonProvider;

  private Provider<LayoutInflater> provideLayoutInflaterProvider;

  private Provider<SignUpPreferences> getSignUpPreferencesProvider;

  private Provider<PushManager> getPushManagerProvider;

  private Provider<FirebaseInteractor> getFirebaseInteractorProvider;

  private Provider<GeneralAnalyticsController> getGeneralAnalyticsControllerProvider;

  private Provider<DeepLinkController> getDeepLinkControllerProvider;

  private Provider<PaymentPreferences> getPaymentPreferencesProvider;

  private Provider<CreateAccountMVP.Presenter> getCreateAccountPresenterProvider;

  /**
   * The same presenter lookup is what DaggerSelectProductFragmentComponent calls through
   * getSelectMembershipPresenter to fill the fragment's presenter.
   */
  private Provider<SelectProductMVP.Presenter> getSelectMembershipPresenterProvider;

  private Provider<ProductDetailMVP.Presenter> getProductDetailPresenterProvider;

  private Provider<ConfigDataProvider> getConfigDataProvider;

  private Provider<SignupModel> getSignupModelProvider;

  /**
   * Private so that instances come only from Builder.build, which has already checked both
   * dependencies.
   */
  private DaggerSelectProductComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters where one provider is passed to another. The five providers handed to the
   * PolarisApplication injector, and the context provider handed to the layout-inflater factory,
   * must be assigned before they are used, or null would be captured.
   */
  private void initialize(final Builder builder) {
    this.getUserPreferencesProvider = new Factory<UserPreferences>() {
      // The AppComponent is copied from the builder when this factory is created, so later setter
      // calls on that builder do not reach it.
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public UserPreferences get() {
        // No value is cached: each get asks AppComponent again, and a null result throws
        // NullPointerException with this message instead of being returned.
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
    // Needs the five providers assigned above; the same provider objects back both this injector
    // and the matching getters below.
    this.polarisApplicationMembersInjector = PolarisApplication_MembersInjector.create(
        getUserPreferencesProvider,
        getFirebaseRemoteConfigProvider,
        getFirebaseRemoteConfigSettingsProvider,
        getFirebaseInteractorProvider,
        getPushManagerProvider);
    // The ActivityModule factories take the module given to the builder; the layout-inflater
    // factory further down also takes the context provider.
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
            appComponent.getGson(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Depends on provideContextProvider, so it must stay after that assignment.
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
    this.getSelectMembershipPresenterProvider = new Factory<SelectProductMVP.Presenter>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public SelectProductMVP.Presenter get() {
        return Preconditions.checkNotNull(
            appComponent.getSelectMembershipPresenter(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getProductDetailPresenterProvider = new Factory<ProductDetailMVP.Presenter>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public ProductDetailMVP.Presenter get() {
        return Preconditions.checkNotNull(
            appComponent.getProductDetailPresenter(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getConfigDataProvider = new Factory<ConfigDataProvider>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public ConfigDataProvider get() {
        return Preconditions.checkNotNull(
            appComponent.getConfigDataProvider(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getSignupModelProvider = new Factory<SignupModel>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public SignupModel get() {
        return Preconditions.checkNotNull(
            appComponent.getSignupModel(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Nothing else in initialize depends on this provider, so its position is free; only
    // getGeneralAnalyticsController reads it.
    this.getGeneralAnalyticsControllerProvider = new Factory<GeneralAnalyticsController>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public GeneralAnalyticsController get() {
        return Preconditions.checkNotNull(
            appComponent.getGeneralAnalyticsController(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
  }

  @Override
  public void inject(BaseActivity baseActivity) {
    // No members of BaseActivity are injected by this component; the call leaves the activity
    // unchanged.
    MembersInjectors.<BaseActivity>noOp().injectMembers(baseActivity);
  }

  @Override
  public void inject(PolarisApplication polarisApplication) {
    // Sets the application's fields from the five AppComponent-backed providers captured in
    // initialize.
    polarisApplicationMembersInjector.injectMembers(polarisApplication);
  }

  /**
   * This and every getter below delegate to a provider, so each call repeats that provider's
   * lookup rather than returning an instance stored here.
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

  @Override
  public void inject(SelectProductActivity selectMembershipActivity) {
    // Like inject(BaseActivity), this injects nothing into the activity.
    MembersInjectors.<SelectProductActivity>noOp().injectMembers(selectMembershipActivity);
  }

  @Override
  public SelectProductMVP.Presenter getSelectMembershipPresenter() {
    return getSelectMembershipPresenterProvider.get();
  }

  @Override
  public ProductDetailMVP.Presenter getProductDetailPresenter() {
    return getProductDetailPresenterProvider.get();
  }

  @Override
  public ConfigDataProvider getConfigDataProvider() {
    return getConfigDataProvider.get();
  }

  @Override
  public SignupModel getSignupModel() {
    return getSignupModelProvider.get();
  }

  @Override
  public GeneralAnalyticsController getGeneralAnalyticsController() {
    return getGeneralAnalyticsControllerProvider.get();
  }

  /**
   * Collects the two required dependencies; both setters reject null immediately, and build
   * rejects any that was never set.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Example: calling build after only appComponent(...) throws IllegalStateException naming
     * ActivityModule, before any provider is created.
     */
    public SelectProductComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSelectProductComponent(this);
    }

    /**
     * Returns the same builder so calls can be chained; setting it again replaces the module only
     * for builds made afterwards.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * A null AppComponent fails here with NullPointerException, not at build.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
