/*
 * Builds the object graph for a BaseActivity from two inputs. An ActivityModule backs the
 * activity, resources, context and layout inflater providers. A parent AppComponent supplies
 * everything else through small delegating Factory instances. Builder.build() demands both inputs,
 * and the constructor runs initialize() once to wire every provider. The public getters then just
 * call get() on the matching provider. No provider here caches anything, so each getter call
 * reaches the module factory or the AppComponent method again. The only member injection that does
 * work is for PolarisApplication, which receives five app-level dependencies through its members
 * injector.
 */
package com.garvatro.citibike.dagger;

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

public final class DaggerBaseActivityComponent implements BaseActivityComponent {
  /**
   * Each provider field is assigned once, by initialize() during construction, and not changed
   * afterwards. The getters simply call get() on them.
   */
  private Provider<UserPreferences> getUserPreferencesProvider;

  private Provider<FirebaseRemoteConfig> getFirebaseRemoteConfigProvider;

  private Provider<FirebaseRemoteConfigSettings> getFirebaseRemoteConfigSettingsProvider;

  private Provider<FirebaseInteractor> getFirebaseInteractorProvider;

  private Provider<PushManager> getPushManagerProvider;

  /**
   * Injects app-level dependencies into PolarisApplication. It is built from five of the provider
   * fields, so it must be created after them.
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

  /**
   * Private so that instances come only from Builder.build(), which has already checked that both
   * inputs are present.
   */
  private DaggerBaseActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. A provider passed into another factory or injector is read at that moment,
   * so it must already be assigned. For example, the members injector is created only after its
   * five providers; moving it earlier would hand it null references.
   */
  private void initialize(final Builder builder) {
    // Each anonymous Factory copies builder.appComponent into its own field when it is created. It
    // then forwards get() to the matching AppComponent method and turns a null result into a
    // NullPointerException with the message below. The same pattern repeats for every dependency
    // taken from AppComponent.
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

    this.polarisApplicationMembersInjector =
        PolarisApplication_MembersInjector.create(
            getUserPreferencesProvider,
            getFirebaseRemoteConfigProvider,
            getFirebaseRemoteConfigSettingsProvider,
            getFirebaseInteractorProvider,
            getPushManagerProvider);

    // The three ActivityModule factories each hold builder.activityModule, and ActivityModule
    // decides what they return.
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
                appComponent.getGson(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Receives provideContextProvider, so this line has to stay after the context provider is
    // assigned, or the factory would hold null.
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
  }

  /**
   * Performs no injection: the no-op injector leaves the activity untouched, so calling this has
   * no effect on it.
   */
  @Override
  public void inject(BaseActivity activity) {
    MembersInjectors.<BaseActivity>noOp().injectMembers(activity);
  }

  /**
   * Fills PolarisApplication's injected members from user preferences, remote config and its
   * settings, the Firebase interactor and the push manager. Each comes from the AppComponent.
   */
  @Override
  public void inject(PolarisApplication polarisApplication) {
    polarisApplicationMembersInjector.injectMembers(polarisApplication);
  }

  /**
   * Activity-level getters read from ActivityModule factories. The others forward to AppComponent
   * through the delegating factories, so they return whatever the parent component returns,
   * checked for null.
   */
  @Override
  public Activity getActivity() {
    return provideActivityProvider.get();
  }

  @Override
  public Resources getResources() {
    return provideResourcesProvider.get();
  }

  /**
   * Exposed as getActivityContext, but backed by the same provideContextProvider that feeds the
   * layout inflater factory.
   */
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

  /**
   * The presenter comes from AppComponent, so its lifetime is whatever AppComponent gives it; this
   * component adds no caching.
   */
  @Override
  public CreateAccountMVP.Presenter getCreateAccountPresenter() {
    return getCreateAccountPresenterProvider.get();
  }

  /**
   * Collects the two required inputs. The setters reject null at once with NullPointerException,
   * while build() reports an input that was never set with IllegalStateException.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * ActivityModule is checked before AppComponent, so when both are missing the message names
     * ActivityModule. The component reads both fields during construction, so later setter calls
     * on the same builder do not affect a component that is already built.
     */
    public BaseActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBaseActivityComponent(this);
    }

    /**
     * Returns this for chaining, and calling it again replaces the earlier module.
     */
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
