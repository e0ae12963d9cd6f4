/*
 * Implements RewardPlanComponent by wiring Provider objects from an AppComponent, an
 * ActivityModule and a RewardPlanModule, then answering each getter and inject call from those
 * providers. The Builder collects the parts, build() checks them and passes itself to the private
 * constructor, and initialize() creates every provider once, in an order where each provider
 * exists before anything that takes it. App-level objects come from anonymous factories that call
 * the matching AppComponent getter, and activity objects come from ActivityModule factories. The
 * reward plan presenter comes from RewardPlanModule through
 * RewardPlanModule_ProvidePresenterFactory. The class stores no produced instances, so every
 * getter or injection asks its provider again.
 */
package com.garvatro.citibike.ui.rewardplan;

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

/**
 * Each provider field is set once in initialize() and never reassigned.
 */
public final class DaggerRewardPlanComponent implements RewardPlanComponent {
  /**
   * Sets the injected fields of PolarisApplication from the user preferences, remote config,
   * remote config settings, Firebase interactor and push manager providers.
   */
  private MembersInjector<PolarisApplication> polarisApplicationMembersInjector;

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

  private Provider<FirebaseInteractor> getFirebaseInteractorProvider;

  private Provider<LayoutInflater> provideLayoutInflaterProvider;

  private Provider<SignUpPreferences> getSignUpPreferencesProvider;

  private Provider<DeepLinkController> getDeepLinkControllerProvider;

  private Provider<CreateAccountMVP.Presenter> getCreateAccountPresenterProvider;

  private MembersInjector<RewardPlanJoinActivity> rewardPlanJoinActivityMembersInjector;

  private Provider<MotivateLayerInteractor> getMotivateLayerInteractorProvider;

  private Provider<GeneralAnalyticsController> getGeneralAnalyticsControllerProvider;

  /**
   * Built from builder.rewardPlanModule and shared by getPresenter() and
   * rewardPlanNumberActivityMembersInjector.
   */
  private Provider<RewardPlanNumberMVP.Presenter> providePresenterProvider;

  private MembersInjector<RewardPlanNumberActivity> rewardPlanNumberActivityMembersInjector;

  /**
   * Private so that instances come only from Builder.build(), which has already rejected a missing
   * ActivityModule or AppComponent.
   */
  private DaggerRewardPlanComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is assigned before the create(...) calls that take it, because create receives
   * the field's current value; moving a create call above the assignment it depends on would hand
   * it null.
   */
  private void initialize(final Builder builder) {
    // Each anonymous factory like this one copies builder.appComponent into its own final field
    // when created. On every get() it calls the matching AppComponent getter, and checkNotNull
    // throws NullPointerException with the given message if that getter returns null.
    this.getUserPreferencesProvider = new Factory<UserPreferences>() {
      // Read when the factory is created inside initialize(), which runs only after build() has
      // confirmed that appComponent is set.
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public UserPreferences get() {
        UserPreferences result =
            Preconditions.checkNotNull(
                appComponent.getUserPreferences(),
                "Cannot return null from a non-@Nullable component method");
        return result;
      }
    };

    this.getFirebaseRemoteConfigProvider = new Factory<FirebaseRemoteConfig>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public FirebaseRemoteConfig get() {
        FirebaseRemoteConfig result =
            Preconditions.checkNotNull(
                appComponent.getFirebaseRemoteConfig(),
                "Cannot return null from a non-@Nullable component method");
        return result;
      }
    };

    this.getFirebaseRemoteConfigSettingsProvider = new Factory<FirebaseRemoteConfigSettings>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public FirebaseRemoteConfigSettings get() {
        FirebaseRemoteConfigSettings result =
            Preconditions.checkNotNull(
                appComponent.getFirebaseRemoteConfigSettings(),
                "Cannot return null from a non-@Nullable component method");
        return result;
      }
    };

    this.getFirebaseInteractorProvider = new Factory<FirebaseInteractor>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public FirebaseInteractor get() {
        FirebaseInteractor result =
            Preconditions.checkNotNull(
                appComponent.getFirebaseInteractor(),
                "Cannot return null from a non-@Nullable component method");
        return result;
      }
    };

    this.getPushManagerProvider = new Factory<PushManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public PushManager get() {
        PushManager result =
            Preconditions.checkNotNull(
                appComponent.getPushManager(),
                "Cannot return null from a non-@Nullable component method");
        return result;
      }
    };

    // Needs the five app-level providers above to be assigned already.
    this.polarisApplicationMembersInjector =
        PolarisApplication_MembersInjector.create(
            getUserPreferencesProvider,
            getFirebaseRemoteConfigProvider,
            getFirebaseRemoteConfigSettingsProvider,
            getFirebaseInteractorProvider,
            getPushManagerProvider);

    // builder.activityModule is non-null here because build() throws before construction when it
    // is missing.
    this.provideActivityProvider =
        ActivityModule_ProvideActivityFactory.create(builder.activityModule);

    this.provideResourcesProvider =
        ActivityModule_ProvideResourcesFactory.create(builder.activityModule);

    // This context provider is passed on below to the layout inflater factory.
    this.provideContextProvider =
        ActivityModule_ProvideContextFactory.create(builder.activityModule);

    // Read only by getMotivateLayerService(); initialize() passes it to nothing else.
    this.getMotivateLayerServiceProvider = new Factory<MotivateLayerService>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public MotivateLayerService get() {
        MotivateLayerService result =
            Preconditions.checkNotNull(
                appComponent.getMotivateLayerService(),
                "Cannot return null from a non-@Nullable component method");
        return result;
      }
    };

    this.getPaymentPreferencesProvider = new Factory<PaymentPreferences>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public PaymentPreferences get() {
        PaymentPreferences result =
            Preconditions.checkNotNull(
                appComponent.getPaymentPreferences(),
                "Cannot return null from a non-@Nullable component method");
        return result;
      }
    };

    this.getGsonProvider = new Factory<Gson>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public Gson get() {
        Gson result =
            Preconditions.checkNotNull(
                appComponent.getGson(),
                "Cannot return null from a non-@Nullable component method");
        return result;
      }
    };

    // Takes provideContextProvider, so it must stay after that field is assigned.
    this.provideLayoutInflaterProvider =
        ActivityModule_ProvideLayoutInflaterFactory.create(
            builder.activityModule, provideContextProvider);

    this.getSignUpPreferencesProvider = new Factory<SignUpPreferences>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public SignUpPreferences get() {
        SignUpPreferences result =
            Preconditions.checkNotNull(
                appComponent.getSignUpPreferences(),
                "Cannot return null from a non-@Nullable component method");
        return result;
      }
    };

    this.getDeepLinkControllerProvider = new Factory<DeepLinkController>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public DeepLinkController get() {
        DeepLinkController result =
            Preconditions.checkNotNull(
                appComponent.getDeepLinkController(),
                "Cannot return null from a non-@Nullable component method");
        return result;
      }
    };

    // Returned by getCreateAccountPresenter() and passed to nothing else.
    this.getCreateAccountPresenterProvider = new Factory<CreateAccountMVP.Presenter>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public CreateAccountMVP.Presenter get() {
        CreateAccountMVP.Presenter result =
            Preconditions.checkNotNull(
                appComponent.getCreateAccountPresenter(),
                "Cannot return null from a non-@Nullable component method");
        return result;
      }
    };

    // Feeds both the join activity injector and the presenter factory.
    this.getGeneralAnalyticsControllerProvider = new Factory<GeneralAnalyticsController>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public GeneralAnalyticsController get() {
        GeneralAnalyticsController result =
            Preconditions.checkNotNull(
                appComponent.getGeneralAnalyticsController(),
                "Cannot return null from a non-@Nullable component method");
        return result;
      }
    };

    // RewardPlanJoinActivity receives only the analytics controller.
    this.rewardPlanJoinActivityMembersInjector =
        RewardPlanJoinActivity_MembersInjector.create(getGeneralAnalyticsControllerProvider);

    // Used only by the presenter factory; the component has no getter for it.
    this.getMotivateLayerInteractorProvider = new Factory<MotivateLayerInteractor>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public MotivateLayerInteractor get() {
        MotivateLayerInteractor result =
            Preconditions.checkNotNull(
                appComponent.getMotivateLayerInteractor(),
                "Cannot return null from a non-@Nullable component method");
        return result;
      }
    };

    // builder.rewardPlanModule is either the caller's module or the default one that build()
    // created; all three providers passed here are assigned earlier in this method.
    this.providePresenterProvider =
        RewardPlanModule_ProvidePresenterFactory.create(
            builder.rewardPlanModule,
            getUserPreferencesProvider,
            getMotivateLayerInteractorProvider,
            getGeneralAnalyticsControllerProvider);

    // Uses the same presenter factory as getPresenter().
    this.rewardPlanNumberActivityMembersInjector =
        RewardPlanNumberActivity_MembersInjector.create(providePresenterProvider);
  }

  @Override
  public void inject(BaseActivity activity) {
    // Leaves a BaseActivity untouched; this component injects nothing into it.
    MembersInjectors.<BaseActivity>noOp().injectMembers(activity);
  }

  @Override
  public void inject(PolarisApplication application) {
    // Delegates to the injector built from the five app-level providers in initialize().
    polarisApplicationMembersInjector.injectMembers(application);
  }

  @Override
  public Activity getActivity() {
    // Each getter below only calls get() on its provider, so it returns whatever the source yields
    // on that call; for example, getUserPreferences() calls appComponent.getUserPreferences()
    // again each time.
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
    // Comes from the ActivityModule factory that was given provideContextProvider.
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
  public void inject(RewardPlanJoinActivity activity) {
    // Sets only generalAnalyticsController on the activity, reading it from the provider at this
    // moment.
    rewardPlanJoinActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(RewardPlanNumberActivity activity) {
    // Runs RewardPlanModule.providePresenter once per call, through the factory.
    rewardPlanNumberActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public RewardPlanNumberMVP.Presenter getPresenter() {
    // Each call goes through providePresenter again, separately from the call made during
    // inject(RewardPlanNumberActivity), so whether both get one presenter depends on what
    // RewardPlanModule returns.
    return providePresenterProvider.get();
  }

  /**
   * Collects the component's parts; ActivityModule and AppComponent are required, and
   * RewardPlanModule is optional.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private RewardPlanModule rewardPlanModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks the parts in field order, so when both required parts are missing the exception names
     * ActivityModule, as in "com.garvatro.citibike.dagger.ActivityModule must be set".
     */
    public RewardPlanComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (rewardPlanModule == null) {
        // The default is stored in the builder, so a second build() on the same builder reuses
        // this module instance.
        this.rewardPlanModule = new RewardPlanModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRewardPlanComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Each setter throws NullPointerException on null at once, and a later call replaces the
      // earlier value.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder rewardPlanModule(RewardPlanModule rewardPlanModule) {
      this.rewardPlanModule = Preconditions.checkNotNull(rewardPlanModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
