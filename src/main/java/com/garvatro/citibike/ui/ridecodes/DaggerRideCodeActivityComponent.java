/*
 * Builds the dependencies of the ride code screen from three inputs that the Builder collects: an
 * ActivityModule, a RideCodeActivityModule and an AppComponent. The private constructor runs
 * initialize, which fills one Provider field per dependency; every getter and inject method only
 * reads those fields. Most providers forward to the matching AppComponent getter and reject a null
 * result. The Activity, Resources, activity Context and LayoutInflater providers come from
 * ActivityModule factories. The presenter provider combines six of the app-level providers through
 * RideCodeActivityModule. The anonymous factories keep no instance, so every call through them
 * asks AppComponent again.
 */
package com.garvatro.citibike.ui.ridecodes;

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
import com.garvatro.citibike.prefs.PaymentPreferences;
import com.garvatro.citibike.prefs.RideCodesPreferences;
import com.garvatro.citibike.prefs.SignUpPreferences;
import com.garvatro.citibike.prefs.UserPreferences;
import com.garvatro.citibike.push.PushManager;
import com.garvatro.citibike.ui.main.RideDataProvider;
import com.garvatro.citibike.ui.map.ResProvider;
import com.garvatro.citibike.ui.registration.signup.createaccount.CreateAccountMVP;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRideCodeActivityComponent implements RideCodeActivityComponent {
  /**
   * Sets PolarisApplication's injected members from the five app-level providers passed to it in
   * initialize; inject(PolarisApplication) uses it.
   */
  private MembersInjector<PolarisApplication> polarisApplicationMembersInjector;

  private Provider<UserPreferences> getUserPreferencesProvider;

  private Provider<FirebaseRemoteConfig> getFirebaseRemoteConfigProvider;

  private Provider<FirebaseRemoteConfigSettings> getFirebaseRemoteConfigSettingsProvider;

  private Provider<FirebaseInteractor> getFirebaseInteractorProvider;

  private Provider<PushManager> getPushManagerProvider;

  /**
   * This and the next two providers are built from builder.activityModule rather than from
   * AppComponent.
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

  /**
   * Separate from provideContextProvider: this one reads AppComponent.getContext and backs
   * getContext, while provideContextProvider comes from ActivityModule and backs
   * getActivityContext and the LayoutInflater.
   */
  private Provider<Context> getContextProvider;

  private Provider<RideCodesPreferences> getRideCodesPreferencesProvider;

  private Provider<ResProvider> getResProvider;

  private Provider<MotivateLayerInteractor> getMotivateLayerInteractorProvider;

  private Provider<RideDataProvider> getRideInteractorProvider;

  /**
   * Presenter source shared by getRideCodePresenter and the RideCodeActivity members injector, so
   * both go through the same factory.
   */
  private Provider<RideCodeMVP.Presenter> provideRideCodePresenterProvider;

  /**
   * Sets RideCodeActivity's presenter field; built last in initialize because it needs
   * provideRideCodePresenterProvider.
   */
  private MembersInjector<RideCodeActivity> rideCodeActivityMembersInjector;

  /**
   * Only Builder.build calls this, and only after checking that all three inputs are set, so
   * initialize never sees a null module or component.
   */
  private DaggerRideCodeActivityComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Start here, call the three setters, then build; build fails if any of the three setters was
   * skipped.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: create calls read the field values at that moment, so a provider
   * passed as an argument must already be assigned. The PolarisApplication injector therefore
   * comes after its five providers, the inflater after provideContextProvider, and the presenter
   * after its six inputs. Placed earlier, they would receive null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.getUserPreferencesProvider =
        new Factory<UserPreferences>() {
          // Each anonymous factory copies builder.appComponent into its own final field when it is
          // created, and get reads that copy rather than the builder's field.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserPreferences get() {
            // If AppComponent returns null, checkNotNull throws a NullPointerException with this
            // message, so callers never get null back from this provider; the other
            // AppComponent-backed factories below behave the same way.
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

    // Arguments must follow the parameter order of PolarisApplication_MembersInjector.create; all
    // five are AppComponent-backed, so nothing activity-scoped reaches the application.
    this.polarisApplicationMembersInjector =
        PolarisApplication_MembersInjector.create(
            getUserPreferencesProvider,
            getFirebaseRemoteConfigProvider,
            getFirebaseRemoteConfigSettingsProvider,
            getFirebaseInteractorProvider,
            getPushManagerProvider);

    // builder.activityModule is non-null here because build checks it before the constructor runs.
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

    // The inflater is built from the activity-scoped context provider, not from
    // getContextProvider, so it follows ActivityModule's context.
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

    // Forwards AppComponent's create-account presenter; this component only exposes it through
    // getCreateAccountPresenter and does not feed it to the ride code presenter.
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

    this.getContextProvider =
        new Factory<Context>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Context get() {
            return Preconditions.checkNotNull(
                appComponent.getContext(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getRideCodesPreferencesProvider =
        new Factory<RideCodesPreferences>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public RideCodesPreferences get() {
            return Preconditions.checkNotNull(
                appComponent.getRideCodesPreferences(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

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

    // The six providers are passed in the order that the factory's create expects: Gson, ride code
    // prefs, user prefs, ResProvider, interactor, ride data. Swapping two of the same type would
    // compile and silently mix up values.
    this.provideRideCodePresenterProvider =
        RideCodeActivityModule_ProvideRideCodePresenterFactory.create(
            builder.rideCodeActivityModule,
            getGsonProvider,
            getRideCodesPreferencesProvider,
            getUserPreferencesProvider,
            getResProvider,
            getMotivateLayerInteractorProvider,
            getRideInteractorProvider);

    // Because the injector holds the presenter provider rather than a presenter, each
    // inject(RideCodeActivity) call requests a presenter again.
    this.rideCodeActivityMembersInjector =
        RideCodeActivity_MembersInjector.create(provideRideCodePresenterProvider);
  }

  @Override
  public void inject(BaseActivity activity) {
    // BaseActivity has nothing to inject here, so the no-op injector accepts the activity and
    // changes nothing.
    MembersInjectors.<BaseActivity>noOp().injectMembers(activity);
  }

  @Override
  public void inject(PolarisApplication application) {
    // Sets the five members listed in initialize on the application instance.
    polarisApplicationMembersInjector.injectMembers(application);
  }

  @Override
  public Activity getActivity() {
    // Each of the ActivityModule-backed getters delegates to a factory over
    // builder.activityModule; whether it returns the same object each time is decided by that
    // module.
    return provideActivityProvider.get();
  }

  @Override
  public Resources getResources() {
    return provideResourcesProvider.get();
  }

  @Override
  public Context getActivityContext() {
    // Activity-scoped context; compare getContext, which returns AppComponent's context.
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
    // This and the following app-level getters return whatever AppComponent returns at call time,
    // failing with NullPointerException if that is null.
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
  public Context getContext() {
    // AppComponent's context, not the activity context from getActivityContext.
    return getContextProvider.get();
  }

  @Override
  public RideCodesPreferences getRideCodesPreferences() {
    return getRideCodesPreferencesProvider.get();
  }

  @Override
  public RideCodeMVP.Presenter getRideCodePresenter() {
    // Every call goes through the factory, which calls
    // RideCodeActivityModule.provideRideCodePresenter again with fresh values from its six
    // providers.
    return provideRideCodePresenterProvider.get();
  }

  @Override
  public void inject(RideCodeActivity activity) {
    // Assigns the presenter field on the given activity; a null activity makes the injector throw
    // NullPointerException.
    rideCodeActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Holds the three inputs until build; the setters return this so calls can be chained in any
   * order.
   */
  public static final class Builder {
    private ActivityModule activityModule;
    private RideCodeActivityModule rideCodeActivityModule;
    private AppComponent appComponent;

    private Builder() {}

    public RideCodeActivityComponent build() {
      // For example, calling build after only rideCodeActivityModule and appComponent throws
      // IllegalStateException whose message starts with ActivityModule's canonical class name; the
      // checks run in this fixed order, so only the first missing input is reported.
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (rideCodeActivityModule == null) {
        throw new IllegalStateException(RideCodeActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRideCodeActivityComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // A null argument fails here with NullPointerException rather than later in build; calling a
      // setter twice keeps the last value.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder rideCodeActivityModule(RideCodeActivityModule rideCodeActivityModule) {
      this.rideCodeActivityModule = Preconditions.checkNotNull(rideCodeActivityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
