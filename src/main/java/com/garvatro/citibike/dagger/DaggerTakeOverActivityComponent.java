/*
 * Assembles the dependencies for the take-over screen from three sources: an ActivityModule, a
 * TakeOverActivityModule and an AppComponent. A Builder collects all three, build() throws if any
 * is unset, and the private constructor runs initialize once to fill the provider and injector
 * fields that every getter and inject method reads. The AppComponent-backed and
 * ActivityModule-backed parts are wired the same way as in DaggerSplashActivityComponent. The
 * extra pieces are these: the FragmentManager from ActivityModule is the only dependency injected
 * into TakeOverActivity, and TakeOverActivityModule supplies a listener that the presenter factory
 * is built from.
 */
package com.garvatro.citibike.dagger;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.FragmentManager;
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
import com.garvatro.citibike.ui.takeover.TakeOverActivity;
import com.garvatro.citibike.ui.takeover.TakeOverActivity_MembersInjector;
import com.garvatro.citibike.ui.takeover.TakeOverListener;
import com.garvatro.citibike.ui.takeover.TakeOverMVP;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements TakeOverActivityComponent. Each getter forwards to a provider field assigned once in
 * initialize.
 */
public final class DaggerTakeOverActivityComponent implements TakeOverActivityComponent {
  /**
   * Fills a PolarisApplication from five AppComponent-backed providers. TakeOverActivity injection
   * does not use it.
   */
  private MembersInjector<PolarisApplication> polarisApplicationMembersInjector;

  private Provider<Activity> provideActivityProvider;

  private Provider<Resources> provideResourcesProvider;

  /**
   * Also feeds provideLayoutInflaterProvider, which resolves a Context only when an inflater is
   * requested.
   */
  private Provider<Context> provideContextProvider;

  private Provider<FirebaseRemoteConfig> getFirebaseRemoteConfigProvider;

  private Provider<FirebaseRemoteConfigSettings> getFirebaseRemoteConfigSettingsProvider;

  private Provider<MotivateLayerService> getMotivateLayerServiceProvider;

  private Provider<UserPreferences> getUserPreferencesProvider;

  private Provider<PaymentPreferences> getPaymentPreferencesProvider;

  private Provider<Gson> getGsonProvider;

  private Provider<PushManager> getPushManagerProvider;

  private Provider<LayoutInflater> provideLayoutInflaterProvider;

  private Provider<SignUpPreferences> getSignUpPreferencesProvider;

  private Provider<DeepLinkController> getDeepLinkControllerProvider;

  private Provider<CreateAccountMVP.Presenter> getCreateAccountPresenterProvider;

  /**
   * Built from ActivityModule. Its only consumer in this class is takeOverActivityMembersInjector.
   */
  private Provider<FragmentManager> provideFragmentManager$polaris_melbourneProdReleaseProvider;

  /**
   * Injects a FragmentManager into TakeOverActivity and nothing from AppComponent.
   */
  private MembersInjector<TakeOverActivity> takeOverActivityMembersInjector;

  private Provider<FirebaseInteractor> getFirebaseInteractorProvider;

  /**
   * Shared by getTakeOverListener and the presenter factory. Both resolve the listener through
   * this same provider.
   */
  private Provider<TakeOverListener> provideTakeOverListener$polaris_melbourneProdReleaseProvider;

  /**
   * Resolves the presenter by passing the listener provider to TakeOverActivityModule's factory.
   */
  private Provider<TakeOverMVP.Presenter> provideTakeOverPresenter$polaris_melbourneProdReleaseProvider;

  /**
   * Private, so only Builder.build() creates instances, and only after all three inputs have been
   * checked for null.
   */
  private DaggerTakeOverActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order of assignments matters. Each create() call receives the current value of any
   * provider field passed to it, so a field read before its own assignment would be stored as null
   * and fail only later. Here the fragment manager provider must come before
   * takeOverActivityMembersInjector, the listener provider before the presenter provider, and the
   * context provider before the inflater provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Each anonymous Factory copies builder.appComponent into a final field when it is created and
    // asks AppComponent again on every get(). No result is cached in this class.
    this.getUserPreferencesProvider =
        new Factory<UserPreferences>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserPreferences get() {
            // A null from AppComponent becomes a NullPointerException here rather than reaching
            // the caller.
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
    // Arguments are positional and must follow PolarisApplication_MembersInjector.create's
    // parameter order. Every provider passed in has already been assigned above.
    this.polarisApplicationMembersInjector =
        PolarisApplication_MembersInjector.create(
            getUserPreferencesProvider,
            getFirebaseRemoteConfigProvider,
            getFirebaseRemoteConfigSettingsProvider,
            getFirebaseInteractorProvider,
            getPushManagerProvider);
    // builder.activityModule is non-null because build() checked it before calling the
    // constructor.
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
    // Depends only on ActivityModule, but must be assigned before takeOverActivityMembersInjector,
    // which captures this field's value.
    this.provideFragmentManager$polaris_melbourneProdReleaseProvider =
        ActivityModule_ProvideFragmentManager$polaris_melbourneProdReleaseFactory.create(
            builder.activityModule);
    // Unlike splash injection, a TakeOverActivity gets only the FragmentManager. Its listener and
    // presenter are reachable only through the getters below.
    this.takeOverActivityMembersInjector =
        TakeOverActivity_MembersInjector.create(provideFragmentManager$polaris_melbourneProdReleaseProvider);
    // builder.takeOverActivityModule is non-null because build() checked it before calling the
    // constructor.
    this.provideTakeOverListener$polaris_melbourneProdReleaseProvider =
        TakeOverActivityModule_ProvideTakeOverListener$polaris_melbourneProdReleaseFactory.create(
            builder.takeOverActivityModule);
    // Receives the listener provider rather than a listener, so each presenter request can resolve
    // a listener at that moment. This line must follow the listener assignment; reversing the two
    // would pass null.
    this.provideTakeOverPresenter$polaris_melbourneProdReleaseProvider =
        TakeOverActivityModule_ProvideTakeOverPresenter$polaris_melbourneProdReleaseFactory.create(
            builder.takeOverActivityModule, provideTakeOverListener$polaris_melbourneProdReleaseProvider);
  }

  /**
   * Deliberately injects nothing into a BaseActivity. The call only satisfies the interface.
   */
  @Override
  public void inject(BaseActivity baseActivity) {
    MembersInjectors.<BaseActivity>noOp().injectMembers(baseActivity);
  }

  /**
   * Runs the five-provider PolarisApplication injection, which is identical to the one in the
   * splash component.
   */
  @Override
  public void inject(PolarisApplication polarisApplication) {
    polarisApplicationMembersInjector.injectMembers(polarisApplication);
  }

  /**
   * Every getter calls get() on its provider on each invocation. Repeated calls therefore go back
   * to the module or AppComponent each time.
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
   * Sets only the FragmentManager on the activity, resolved from ActivityModule at the moment of
   * injection.
   */
  @Override
  public void inject(TakeOverActivity takeOverActivity) {
    takeOverActivityMembersInjector.injectMembers(takeOverActivity);
  }

  /**
   * Returns whatever TakeOverActivityModule's listener factory produces on this call. Nothing in
   * this class makes repeated calls return the same listener.
   */
  @Override
  public TakeOverListener getTakeOverListener() {
    return provideTakeOverListener$polaris_melbourneProdReleaseProvider.get();
  }

  /**
   * Each call goes through the presenter factory, which in turn calls the listener provider.
   */
  @Override
  public TakeOverMVP.Presenter getTakeOverPresenter() {
    return provideTakeOverPresenter$polaris_melbourneProdReleaseProvider.get();
  }

  /**
   * Collects the three required inputs. All three setters must be called before build(), in any
   * order.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private TakeOverActivityModule takeOverActivityModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks ActivityModule, then TakeOverActivityModule, then AppComponent. Only the first
     * missing one is named in the exception.
     */
    public TakeOverActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (takeOverActivityModule == null) {
        throw new IllegalStateException(
            TakeOverActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTakeOverActivityComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Rejects null immediately with a NullPointerException. A second call replaces the earlier
     * module.
     */
    public Builder takeOverActivityModule(TakeOverActivityModule takeOverActivityModule) {
      this.takeOverActivityModule = Preconditions.checkNotNull(takeOverActivityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
