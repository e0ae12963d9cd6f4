/*
 * Assembles the login screen's object graph. initialize creates one Provider per binding: app-wide
 * objects are fetched through the AppComponent given to the Builder, and screen-level objects
 * (activity, context, resources, layout inflater, fragment manager) come from ActivityModule
 * factories. The interface getters call get() on the matching provider, and the inject methods
 * pass a target to a members injector built from those providers. The Builder must receive an
 * ActivityModule and an AppComponent before build, and all providers are created once, in the
 * private constructor.
 */
package com.garvatro.citibike.ui.login;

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
import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor;
import com.garvatro.citibike.api.motivateLayer.MotivateLayerService;
import com.garvatro.citibike.dagger.ActivityModule;
import com.garvatro.citibike.dagger.ActivityModule_ProvideActivityFactory;
import com.garvatro.citibike.dagger.ActivityModule_ProvideContextFactory;
import com.garvatro.citibike.dagger.ActivityModule_ProvideFragmentManager$polaris_melbourneProdReleaseFactory;
import com.garvatro.citibike.dagger.ActivityModule_ProvideLayoutInflaterFactory;
import com.garvatro.citibike.dagger.ActivityModule_ProvideResourcesFactory;
import com.garvatro.citibike.dagger.AppComponent;
import com.garvatro.citibike.data.providers.member.MemberData;
import com.garvatro.citibike.prefs.PaymentPreferences;
import com.garvatro.citibike.prefs.SignUpPreferences;
import com.garvatro.citibike.prefs.UserPreferences;
import com.garvatro.citibike.push.PushManager;
import com.garvatro.citibike.ui.login.forgotPassword.ForgotPasswordMVP;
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

/**
 * initialize assigns every field, and only the private constructor calls it, so once build has
 * returned no getter can meet an unassigned provider.
 */
public final class DaggerLoginActivityComponent implements LoginActivityComponent {
  private Provider<Activity> provideActivityProvider;

  private Provider<Resources> provideResourcesProvider;

  private Provider<Context> provideContextProvider;

  private Provider<UserPreferences> getUserPreferencesProvider;

  private Provider<FirebaseRemoteConfig> getFirebaseRemoteConfigProvider;

  private Provider<FirebaseRemoteConfigSettings> getFirebaseRemoteConfigSettingsProvider;

  private Provider<MotivateLayerService> getMotivateLayerServiceProvider;

  private Provider<PaymentPreferences> getPaymentPreferencesProvider;

  private Provider<Gson> getGsonProvider;

  private Provider<PushManager> getPushManagerProvider;

  private Provider<LayoutInflater> provideLayoutInflaterProvider;

  private Provider<SignUpPreferences> getSignUpPreferencesProvider;

  private Provider<FirebaseInteractor> getFirebaseInteractorProvider;

  private Provider<DeepLinkController> getDeepLinkControllerProvider;

  private Provider<CreateAccountMVP.Presenter> getCreateAccountPresenterProvider;

  /**
   * getFragmentManager and loginActivityMembersInjector share this provider, so both reach the
   * fragment manager through the same ActivityModule factory.
   */
  private Provider<FragmentManager> provideFragmentManager$polaris_melbourneProdReleaseProvider;

  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  private Provider<MemberData> getMemberDataProvider;

  private Provider<LoginMVP.Presenter> getLoginPresenterProvider;

  private Provider<ResProvider> getResProvider;

  private Provider<MotivateLayerInteractor> getMotivateLayerInteractorProvider;

  private Provider<ForgotPasswordMVP.Presenter> provideForgotPasswordPresenter$polaris_melbourneProdReleaseProvider;

  /**
   * This injector is built from five app-level providers and is used only by
   * inject(PolarisApplication).
   */
  private MembersInjector<PolarisApplication> polarisApplicationMembersInjector;

  /**
   * The constructor is private, so a component can only come from Builder.build, which checks the
   * required inputs first.
   */
  private DaggerLoginActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters here. Each create call receives the value a provider field holds at
   * that moment, so every provider handed to another factory or injector is assigned above it. If
   * the context provider moved below the layout inflater line, that factory would be given null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Each anonymous Factory copies builder.appComponent into its own final field when it is
    // created. On every get() it asks the AppComponent again and caches nothing, so whether
    // callers share one instance is up to the AppComponent. A null result throws
    // NullPointerException with the message below instead of being passed on.
    this.getUserPreferencesProvider = new Factory<UserPreferences>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public UserPreferences get() {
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
    // All five providers this injector takes are assigned just above, so it receives real
    // providers rather than nulls.
    this.polarisApplicationMembersInjector =
        PolarisApplication_MembersInjector.create(
            getUserPreferencesProvider,
            getFirebaseRemoteConfigProvider,
            getFirebaseRemoteConfigSettingsProvider,
            getFirebaseInteractorProvider,
            getPushManagerProvider);
    // These three read from builder.activityModule, which build has already checked is not null.
    this.provideActivityProvider =
        ActivityModule_ProvideActivityFactory.create(builder.activityModule);
    this.provideResourcesProvider =
        ActivityModule_ProvideResourcesFactory.create(builder.activityModule);
    this.provideContextProvider =
        ActivityModule_ProvideContextFactory.create(builder.activityModule);
    // The service, payment preferences and Gson providers are read only by their getters below and
    // are passed to no injector.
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
    // The inflater factory also takes provideContextProvider, which is why that provider is
    // assigned earlier.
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
    this.provideFragmentManager$polaris_melbourneProdReleaseProvider =
        ActivityModule_ProvideFragmentManager$polaris_melbourneProdReleaseFactory.create(
            builder.activityModule);
    // This injector is created with a single provider, the fragment manager, so
    // inject(LoginActivity) supplies nothing else.
    this.loginActivityMembersInjector =
        LoginActivity_MembersInjector.create(
            provideFragmentManager$polaris_melbourneProdReleaseProvider);
    this.getMemberDataProvider = new Factory<MemberData>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public MemberData get() {
        return Preconditions.checkNotNull(
            appComponent.getMemberData(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // The member data, login presenter and resource providers serve the getters below, and
    // DaggerLoginFragmentComponent calls those getters to fill a LoginFragment.
    this.getLoginPresenterProvider = new Factory<LoginMVP.Presenter>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public LoginMVP.Presenter get() {
        return Preconditions.checkNotNull(
            appComponent.getLoginPresenter(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getResProvider = new Factory<ResProvider>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public ResProvider get() {
        return Preconditions.checkNotNull(
            appComponent.getResProvider(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // No getter exposes this interactor provider; it only feeds the forgot-password presenter
    // factory below.
    this.getMotivateLayerInteractorProvider = new Factory<MotivateLayerInteractor>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public MotivateLayerInteractor get() {
        return Preconditions.checkNotNull(
            appComponent.getMotivateLayerInteractor(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // builder.loginActivityModule cannot be null here, because build stores a new
    // LoginActivityModule when none was set.
    this.provideForgotPasswordPresenter$polaris_melbourneProdReleaseProvider =
        LoginActivityModule_ProvideForgotPasswordPresenter$polaris_melbourneProdReleaseFactory
            .create(
                builder.loginActivityModule, getMotivateLayerInteractorProvider);
  }

  @Override
  public void inject(BaseActivity baseActivity) {
    // The no-op injector returns without touching baseActivity, so this call sets no fields on a
    // BaseActivity.
    MembersInjectors.<BaseActivity>noOp().injectMembers(baseActivity);
  }

  @Override
  public void inject(PolarisApplication polarisApplication) {
    // Fills the application from the user preferences, remote config, config settings, Firebase
    // interactor and push manager providers.
    polarisApplicationMembersInjector.injectMembers(polarisApplication);
  }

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
    // getActivityContext and getContext both read provideContextProvider, so they go through the
    // same ActivityModule factory.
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
  public void inject(LoginActivity loginActivity) {
    loginActivityMembersInjector.injectMembers(loginActivity);
  }

  @Override
  public MemberData getMemberData() {
    return getMemberDataProvider.get();
  }

  @Override
  public Context getContext() {
    return provideContextProvider.get();
  }

  @Override
  public LoginMVP.Presenter getLoginPresenter() {
    return getLoginPresenterProvider.get();
  }

  @Override
  public FragmentManager getFragmentManager() {
    return provideFragmentManager$polaris_melbourneProdReleaseProvider.get();
  }

  @Override
  public ResProvider getResProvider() {
    return getResProvider.get();
  }

  @Override
  public ForgotPasswordMVP.Presenter getForgotPasswordPresenter() {
    // Each call goes through the module factory, which was given the interactor provider; whether
    // a fresh presenter results is decided by LoginActivityModule.
    return provideForgotPasswordPresenter$polaris_melbourneProdReleaseProvider.get();
  }

  /**
   * Collects two required inputs and one optional module. Each setter rejects null at once with
   * NullPointerException and returns the builder for chaining, and a second call to the same
   * setter replaces the earlier value.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private LoginActivityModule loginActivityModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The checks run in the order written, so with neither ActivityModule nor AppComponent set,
     * the ActivityModule message is thrown. The default LoginActivityModule is stored on the
     * builder, so a later build from the same builder reuses it.
     */
    public LoginActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (loginActivityModule == null) {
        this.loginActivityModule = new LoginActivityModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginActivityComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder loginActivityModule(LoginActivityModule loginActivityModule) {
      this.loginActivityModule = Preconditions.checkNotNull(loginActivityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
