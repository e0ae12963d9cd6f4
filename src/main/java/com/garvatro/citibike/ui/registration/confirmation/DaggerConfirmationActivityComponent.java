/*
 * Wires ConfirmationActivity and the other targets of ConfirmationActivityComponent to objects
 * that come from an AppComponent and an ActivityModule. A Builder collects both and refuses to
 * build until each is set. The private constructor then turns them into providers in initialize.
 * Anonymous factories forward to AppComponent getters with a null check, and module factories
 * supply the activity, resources, context and layout inflater. The component's getters return
 * provider results directly, and the inject methods hand their target to members injectors built
 * from those providers, so the component is fully wired once build() returns.
 */
package com.garvatro.citibike.ui.registration.confirmation;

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

public final class DaggerConfirmationActivityComponent implements ConfirmationActivityComponent {
  /**
   * Each provider whose name starts with get forwards to the AppComponent getter of the same name.
   * The provide ones come from ActivityModule factories.
   */
  private Provider<UserPreferences> getUserPreferencesProvider;

  private Provider<FirebaseRemoteConfig> getFirebaseRemoteConfigProvider;

  private Provider<FirebaseRemoteConfigSettings> getFirebaseRemoteConfigSettingsProvider;

  private Provider<FirebaseInteractor> getFirebaseInteractorProvider;

  private Provider<PushManager> getPushManagerProvider;

  /**
   * Fills PolarisApplication's fields from the five providers it receives in initialize. Only
   * inject(PolarisApplication) uses it.
   */
  private MembersInjector<PolarisApplication> polarisApplicationMembersInjector;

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

  private Provider<GeneralAnalyticsController> getGeneralAnalyticsControllerProvider;

  /**
   * Sets the sign-up preferences, member data and analytics controller on a ConfirmationActivity.
   * Only inject(ConfirmationActivity) uses it.
   */
  private MembersInjector<ConfirmationActivity> confirmationActivityMembersInjector;

  /**
   * Only Builder.build() reaches this, after it has checked that both the ActivityModule and the
   * AppComponent are present.
   */
  private DaggerConfirmationActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: any provider that a later factory or injector takes must already be
   * assigned, or that consumer would capture null. For example, the layout inflater factory needs
   * the context provider, and both members injectors need the providers assigned before them.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Each anonymous factory copies builder.appComponent into its own field when it is created. On
    // every get() it calls the AppComponent again and caches nothing here. If that call returns
    // null, checkNotNull throws NullPointerException with the message below instead of passing the
    // null on.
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

    // Built from the five providers assigned just above. Moving this earlier would pass null
    // providers into the injector.
    this.polarisApplicationMembersInjector =
        PolarisApplication_MembersInjector.create(
            getUserPreferencesProvider,
            getFirebaseRemoteConfigProvider,
            getFirebaseRemoteConfigSettingsProvider,
            getFirebaseInteractorProvider,
            getPushManagerProvider);

    // The ActivityModule given to the builder decides what the activity, resources and context
    // providers return. This component only forwards to it.
    this.provideActivityProvider = ActivityModule_ProvideActivityFactory.create(builder.activityModule);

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

    // Takes provideContextProvider as an argument, so it must stay after that provider is
    // assigned.
    this.provideLayoutInflaterProvider = ActivityModule_ProvideLayoutInflaterFactory.create(builder.activityModule, provideContextProvider);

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

    // Only three of the providers reach ConfirmationActivity. The others are reachable only
    // through the component's getters or the PolarisApplication injector.
    this.confirmationActivityMembersInjector =
        ConfirmationActivity_MembersInjector.create(
            getSignUpPreferencesProvider,
            getMemberDataProvider,
            getGeneralAnalyticsControllerProvider);
  }

  /**
   * The no-op injector sets nothing, so the passed BaseActivity is left unchanged.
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
   * Every getter calls get() on its provider each time. A repeated call therefore repeats the
   * lookup in the ActivityModule factory or the AppComponent, with no caching in this class.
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
   * Delegates to the injector built last in initialize, which reads its three providers at the
   * moment of injection.
   */
  @Override
  public void inject(ConfirmationActivity activity) {
    confirmationActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Collects the two required dependencies. Each setter returns the same Builder so calls can be
   * chained before build().
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks the ActivityModule first, then the AppComponent. The IllegalStateException names the
     * missing class, so a builder with only appComponent set fails with the ActivityModule
     * message.
     */
    public ConfirmationActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerConfirmationActivityComponent(this);
    }

    /**
     * A null argument fails here with NullPointerException, so build() only ever sees null when
     * the setter was never called.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder confirmationActivityModule(ConfirmationActivityModule confirmationActivityModule) {
      // Only null-checks the argument. The module is not stored and has no effect on the built
      // component.
      Preconditions.checkNotNull(confirmationActivityModule);
      return this;
    }

    /**
     * Same null rule as activityModule(). A later call replaces the stored component.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
