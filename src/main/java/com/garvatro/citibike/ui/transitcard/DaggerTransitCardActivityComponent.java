/*
 * Wires the transit card screen's object graph from three inputs. An ActivityModule supplies the
 * activity, Resources, Context and LayoutInflater; a TransitCardActivityModule supplies the
 * screen's model and presenter; an AppComponent's getters supply app-wide objects. initialize
 * builds every provider once, in dependency order, and the getters and inject methods only
 * delegate to those providers. No value is cached here: each get reaches back into a module or the
 * AppComponent, so instance reuse depends on them. Instances come only through Builder, which
 * rejects a missing ActivityModule or AppComponent.
 */
package com.garvatro.citibike.ui.transitcard;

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
import com.garvatro.citibike.data.providers.member.MemberData;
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

public final class DaggerTransitCardActivityComponent implements TransitCardActivityComponent {
  /**
   * Built once in initialize and reused by every inject call for the application object.
   */
  private MembersInjector<PolarisApplication> polarisApplicationMembersInjector;

  /**
   * Each get-prefixed provider forwards to the AppComponent method of the same name. Each
   * provide-prefixed one comes from one of the two modules.
   */
  private Provider<UserPreferences> getUserPreferencesProvider;

  private Provider<FirebaseRemoteConfig> getFirebaseRemoteConfigProvider;

  private Provider<FirebaseRemoteConfigSettings> getFirebaseRemoteConfigSettingsProvider;

  private Provider<FirebaseInteractor> getFirebaseInteractorProvider;

  private Provider<PushManager> getPushManagerProvider;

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

  private Provider<MemberData> getMemberDataProvider;

  /**
   * The model and presenter providers are chained. A presenter request asks the model provider,
   * which asks the member data provider, so one request walks all three.
   */
  private Provider<TransitCardMVP.Model> provideTransitCardModelProvider;

  private Provider<GeneralAnalyticsController> getGeneralAnalyticsControllerProvider;

  private Provider<MotivateLayerInteractor> getMotivateLayerInteractorProvider;

  private Provider<TransitCardMVP.Presenter> provideTransitCardPresenterProvider;

  /**
   * Sets the analytics controller and presenter on a TransitCardActivity. It is built last because
   * it needs the finished presenter provider.
   */
  private MembersInjector<TransitCardActivity> transitCardActivityMembersInjector;

  /**
   * Private, so a component exists only after Builder.build has run its checks.
   */
  private DaggerTransitCardActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Java passes a field's current value, so a provider that is still null when
   * handed to a create call would stay null inside the object that received it. Every provider
   * must therefore be assigned before anything that consumes it.
   */
  private void initialize(final Builder builder) {

    this.getUserPreferencesProvider = new Factory<UserPreferences>() {
      // The adapter copies appComponent from the builder when initialize runs, so later changes to
      // the builder do not reach it.
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public UserPreferences get() {
        // A null from the AppComponent getter becomes a NullPointerException here rather than
        // ending up in an injected field.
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
            appComponent.getPushManager(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // These five app-level providers feed only the application injector. Each is also exposed on
    // its own through the matching getter below.
    this.polarisApplicationMembersInjector =
        PolarisApplication_MembersInjector.create(
            getUserPreferencesProvider,
            getFirebaseRemoteConfigProvider,
            getFirebaseRemoteConfigSettingsProvider,
            getFirebaseInteractorProvider,
            getPushManagerProvider);

    // These three read only builder.activityModule, which build has already checked is non-null.
    this.provideActivityProvider = ActivityModule_ProvideActivityFactory.create(builder.activityModule);

    this.provideResourcesProvider = ActivityModule_ProvideResourcesFactory.create(builder.activityModule);

    this.provideContextProvider = ActivityModule_ProvideContextFactory.create(builder.activityModule);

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

    // The inflater takes provideContextProvider, which is why the context provider is assigned a
    // few steps earlier. Reversing the two would pass null.
    this.provideLayoutInflaterProvider =
        ActivityModule_ProvideLayoutInflaterFactory.create(builder.activityModule, provideContextProvider);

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

    // Used only by the activity injector, since no getter on this component exposes it.
    this.getGeneralAnalyticsControllerProvider = new Factory<GeneralAnalyticsController>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public GeneralAnalyticsController get() {
        return Preconditions.checkNotNull(
            appComponent.getGeneralAnalyticsController(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    // Member data feeds only the model provider below and has no getter of its own.
    this.getMemberDataProvider = new Factory<MemberData>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public MemberData get() {
        return Preconditions.checkNotNull(
            appComponent.getMemberData(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // builder.transitCardActivityModule is never null here, because build substitutes a default
    // instance when none was set.
    this.provideTransitCardModelProvider =
        TransitCardActivityModule_ProvideTransitCardModelFactory.create(
            builder.transitCardActivityModule, getMemberDataProvider);

    this.getMotivateLayerInteractorProvider = new Factory<MotivateLayerInteractor>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public MotivateLayerInteractor get() {
        return Preconditions.checkNotNull(
            appComponent.getMotivateLayerInteractor(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    // The presenter needs both the model provider and the interactor provider, so both are
    // assigned before this point.
    this.provideTransitCardPresenterProvider =
        TransitCardActivityModule_ProvideTransitCardPresenterFactory.create(
            builder.transitCardActivityModule, provideTransitCardModelProvider, getMotivateLayerInteractorProvider);

    this.transitCardActivityMembersInjector =
        TransitCardActivity_MembersInjector.create(
            getGeneralAnalyticsControllerProvider, provideTransitCardPresenterProvider);
  }

  /**
   * Injecting a BaseActivity sets nothing on the instance, so this call has no effect.
   */
  @Override
  public void inject(BaseActivity baseActivity) {
    MembersInjectors.<BaseActivity>noOp().injectMembers(baseActivity);
  }

  @Override
  public void inject(PolarisApplication application) {
    polarisApplicationMembersInjector.injectMembers(application);
  }

  /**
   * Each getter calls get on its provider at the moment of the call. The value comes straight from
   * the module or the AppComponent, and this component stores no result.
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
   * Call this before the activity reads presenter or generalAnalyticsController, because this
   * component sets those fields only here.
   */
  @Override
  public void inject(TransitCardActivity transitCardActivity) {
    transitCardActivityMembersInjector.injectMembers(transitCardActivity);
  }

  /**
   * Each call runs the whole factory chain again. It therefore yields a separate presenter unless
   * the module's provide method returns a shared one.
   */
  @Override
  public TransitCardMVP.Presenter getPresenter() {
    return provideTransitCardPresenterProvider.get();
  }

  /**
   * Collects the three inputs. Each setter rejects null immediately, and build checks that the
   * required inputs were supplied.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private TransitCardActivityModule transitCardActivityModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Example: a builder given an ActivityModule and an AppComponent but no
     * TransitCardActivityModule builds successfully with a new default module. A builder missing
     * the AppComponent throws an IllegalStateException naming that class.
     */
    public TransitCardActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      // Only this input has a fallback, created with its no-argument constructor.
      if (transitCardActivityModule == null) {
        this.transitCardActivityModule = new TransitCardActivityModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTransitCardActivityComponent(this);
    }

    /**
     * Passing null throws at once here instead of being reported later by build.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder transitCardActivityModule(TransitCardActivityModule transitCardActivityModule) {
      this.transitCardActivityModule = Preconditions.checkNotNull(transitCardActivityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
