/*
 * Assembles the objects that the credit card payment fragment and its presenter need, taking all
 * of them from a parent PaymentActivityComponent. Each dependency is wrapped in a Provider that
 * asks the parent again on every get() and throws if the parent returns null. Those providers feed
 * two consumers: a presenter factory that also takes CreditCardPaymentFragmentModule, and a
 * members injector that fills nine dependencies into CreditCardPaymentFragment. Instances come
 * only from builder(): set both the module and the parent component, then call build(). The
 * constructor runs initialize once, and afterwards every getter and inject method just delegates
 * to a stored provider.
 */
package com.garvatro.citibike.ui.registration.payment.creditcardpayment;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.garvatro.citibike.DeepLinkController;
import com.garvatro.citibike.StateMaintainer;
import com.garvatro.citibike.api.firebase.FirebaseInteractor;
import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor;
import com.garvatro.citibike.controllers.interfaces.UserController;
import com.garvatro.citibike.dagger.FragmentModule;
import com.garvatro.citibike.data.providers.BillingCountryDataFetcher;
import com.garvatro.citibike.helpers.CryptoHelper;
import com.garvatro.citibike.helpers.GeneralAnalyticsController;
import com.garvatro.citibike.helpers.LoginHelper;
import com.garvatro.citibike.interfaces.ConfigDataProvider;
import com.garvatro.citibike.prefs.PaymentPreferences;
import com.garvatro.citibike.prefs.SignUpPreferences;
import com.garvatro.citibike.prefs.UserPreferences;
import com.garvatro.citibike.ui.map.LocationController;
import com.garvatro.citibike.ui.map.ResProvider;
import com.garvatro.citibike.ui.registration.payment.PaymentActivityComponent;
import com.garvatro.citibike.ui.registration.payment.PaymentMVP;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCreditCardPaymentFragmentComponent implements CreditCardPaymentFragmentComponent {
  /**
   * Filled in once by initialize from nine providers; inject(CreditCardPaymentFragment) uses it to
   * set the fragment's injected members.
   */
  private MembersInjector<CreditCardPaymentFragment> creditCardPaymentFragmentMembersInjector;

  /**
   * Built from the module plus twelve parent-backed providers; getPresenter() calls get() on it
   * each time, so whether a fresh presenter is returned depends on that factory and the module.
   */
  private Provider<PaymentMVP.Presenter> providePresenterProvider;

  /**
   * From here through getUserControllerProvider the fields are the parent-backed inputs of the
   * presenter factory, listed in the order they are passed to it.
   */
  private Provider<MotivateLayerInteractor> getMotivateLayerInteractorProvider;

  private Provider<UserPreferences> getUserPreferencesProvider;

  /**
   * Shared by both consumers: it goes to the presenter factory and, as the last argument, to the
   * fragment's members injector.
   */
  private Provider<SignUpPreferences> getSignUpPreferencesProvider;

  private Provider<PaymentPreferences> getPaymentPreferencesProvider;

  private Provider<CryptoHelper> getCryptoHelperProvider;

  private Provider<FirebaseInteractor> getFirebaseInteractorProvider;

  private Provider<LoginHelper> getLoginHelperProvider;

  private Provider<GeneralAnalyticsController> getGeneralAnalyticsControllerProvider;

  private Provider<DeepLinkController> getDeepLinkControllerProvider;

  private Provider<LocationController> getLocationControllerProvider;

  private Provider<ResProvider> getResProvider;

  private Provider<UserController> getUserControllerProvider;

  /**
   * From here on the fields are parent-backed inputs used only by the fragment's members injector,
   * not by the presenter.
   */
  private Provider<CreditCardPaymentFragmentWrapper> provideCreditCardPaymentWrapperProvider;

  private Provider<StateMaintainer> getStateMaintainerProvider;

  private Provider<FragmentManager> getFragmentManagerProvider;

  private Provider<Context> getActivityContextProvider;

  private Provider<Resources> getResourcesProvider;

  private Provider<FirebaseRemoteConfig> getFirebaseRemoteConfigProvider;

  private Provider<ConfigDataProvider> getConfigDataProvider;

  private Provider<BillingCountryDataFetcher> getBillingCountryDataFetcherProvider;

  /**
   * Private, so the only way in is Builder.build(), which has already rejected a missing module or
   * parent component before this runs.
   */
  private DaggerCreditCardPaymentFragmentComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns an empty builder; nothing is validated until build() is called.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: the create(...) calls receive whatever the provider fields hold at
   * that moment. If a dependency field were assigned after the call that consumes it, null would
   * be handed over instead of the provider.
   */
  private void initialize(final Builder builder) {

    this.getMotivateLayerInteractorProvider =
        new Factory<MotivateLayerInteractor>() {
          // The field initializer copies the parent component out of the builder when this factory
          // is constructed. Later changes to the builder do not reach an already built component.
          private final PaymentActivityComponent paymentActivityComponent =
              builder.paymentActivityComponent;

          @Override
          public MotivateLayerInteractor get() {
            // The null check runs lazily inside get(), so a parent that returns null fails with a
            // NullPointerException carrying this message when the provider is first asked (for
            // example during inject or getPresenter), not when build() runs.
            return Preconditions.checkNotNull(
                paymentActivityComponent.getMotivateLayerInteractor(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Same pattern as above: a stateless factory that forwards get() to the matching parent getter
    // and rejects null.
    this.getUserPreferencesProvider =
        new Factory<UserPreferences>() {
          private final PaymentActivityComponent paymentActivityComponent =
              builder.paymentActivityComponent;

          @Override
          public UserPreferences get() {
            return Preconditions.checkNotNull(
                paymentActivityComponent.getUserPreferences(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getSignUpPreferencesProvider =
        new Factory<SignUpPreferences>() {
          private final PaymentActivityComponent paymentActivityComponent =
              builder.paymentActivityComponent;

          @Override
          public SignUpPreferences get() {
            return Preconditions.checkNotNull(
                paymentActivityComponent.getSignUpPreferences(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getPaymentPreferencesProvider =
        new Factory<PaymentPreferences>() {
          private final PaymentActivityComponent paymentActivityComponent =
              builder.paymentActivityComponent;

          @Override
          public PaymentPreferences get() {
            return Preconditions.checkNotNull(
                paymentActivityComponent.getPaymentPreferences(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Also used only as a presenter input; this component exposes no getter of its own for it.
    this.getCryptoHelperProvider =
        new Factory<CryptoHelper>() {
          private final PaymentActivityComponent paymentActivityComponent =
              builder.paymentActivityComponent;

          @Override
          public CryptoHelper get() {
            return Preconditions.checkNotNull(
                paymentActivityComponent.getCryptoHelper(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Feeds the presenter and also backs getFirebaseInteractor(), so both paths reach the parent
    // through the same forwarding factory.
    this.getFirebaseInteractorProvider =
        new Factory<FirebaseInteractor>() {
          private final PaymentActivityComponent paymentActivityComponent =
              builder.paymentActivityComponent;

          @Override
          public FirebaseInteractor get() {
            return Preconditions.checkNotNull(
                paymentActivityComponent.getFirebaseInteractor(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getLoginHelperProvider =
        new Factory<LoginHelper>() {
          private final PaymentActivityComponent paymentActivityComponent =
              builder.paymentActivityComponent;

          @Override
          public LoginHelper get() {
            return Preconditions.checkNotNull(
                paymentActivityComponent.getLoginHelper(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Like the Firebase interactor, this one has two uses: it is a presenter input and it is
    // exposed directly through getGeneralAnalyticsController().
    this.getGeneralAnalyticsControllerProvider =
        new Factory<GeneralAnalyticsController>() {
          private final PaymentActivityComponent paymentActivityComponent =
              builder.paymentActivityComponent;

          @Override
          public GeneralAnalyticsController get() {
            return Preconditions.checkNotNull(
                paymentActivityComponent.getGeneralAnalyticsController(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getDeepLinkControllerProvider =
        new Factory<DeepLinkController>() {
          private final PaymentActivityComponent paymentActivityComponent =
              builder.paymentActivityComponent;

          @Override
          public DeepLinkController get() {
            return Preconditions.checkNotNull(
                paymentActivityComponent.getDeepLinkController(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getLocationControllerProvider =
        new Factory<LocationController>() {
          private final PaymentActivityComponent paymentActivityComponent =
              builder.paymentActivityComponent;

          @Override
          public LocationController get() {
            return Preconditions.checkNotNull(
                paymentActivityComponent.getLocationController(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getResProvider =
        new Factory<ResProvider>() {
          private final PaymentActivityComponent paymentActivityComponent =
              builder.paymentActivityComponent;

          @Override
          public ResProvider get() {
            return Preconditions.checkNotNull(
                paymentActivityComponent.getResProvider(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getUserControllerProvider =
        new Factory<UserController>() {
          private final PaymentActivityComponent paymentActivityComponent =
              builder.paymentActivityComponent;

          @Override
          public UserController get() {
            return Preconditions.checkNotNull(
                paymentActivityComponent.getUserController(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Ties the module to the twelve parent-backed providers. Because they are passed as providers,
    // the factory decides when, and how often, each dependency is actually fetched from the
    // parent.
    this.providePresenterProvider =
        CreditCardPaymentFragmentModule_ProvidePresenterFactory.create(
            builder.creditCardPaymentFragmentModule,
            getMotivateLayerInteractorProvider,
            getUserPreferencesProvider,
            getSignUpPreferencesProvider,
            getPaymentPreferencesProvider,
            getCryptoHelperProvider,
            getFirebaseInteractorProvider,
            getLoginHelperProvider,
            getGeneralAnalyticsControllerProvider,
            getDeepLinkControllerProvider,
            getLocationControllerProvider,
            getResProvider,
            getUserControllerProvider);

    // The fragment wrapper comes from the parent's provideCreditCardPaymentWrapper rather than
    // from the module, so the fragment sees whatever wrapper the payment activity graph supplies.
    this.provideCreditCardPaymentWrapperProvider =
        new Factory<CreditCardPaymentFragmentWrapper>() {
          private final PaymentActivityComponent paymentActivityComponent =
              builder.paymentActivityComponent;

          @Override
          public CreditCardPaymentFragmentWrapper get() {
            return Preconditions.checkNotNull(
                paymentActivityComponent.provideCreditCardPaymentWrapper(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getStateMaintainerProvider =
        new Factory<StateMaintainer>() {
          private final PaymentActivityComponent paymentActivityComponent =
              builder.paymentActivityComponent;

          @Override
          public StateMaintainer get() {
            return Preconditions.checkNotNull(
                paymentActivityComponent.getStateMaintainer(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The fragment manager, activity context and resources are all taken from the parent
    // component, so the fragment receives the hosting activity's instances.
    this.getFragmentManagerProvider =
        new Factory<FragmentManager>() {
          private final PaymentActivityComponent paymentActivityComponent =
              builder.paymentActivityComponent;

          @Override
          public FragmentManager get() {
            return Preconditions.checkNotNull(
                paymentActivityComponent.getFragmentManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getActivityContextProvider =
        new Factory<Context>() {
          private final PaymentActivityComponent paymentActivityComponent =
              builder.paymentActivityComponent;

          @Override
          public Context get() {
            return Preconditions.checkNotNull(
                paymentActivityComponent.getActivityContext(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getResourcesProvider =
        new Factory<Resources>() {
          private final PaymentActivityComponent paymentActivityComponent =
              builder.paymentActivityComponent;

          @Override
          public Resources get() {
            return Preconditions.checkNotNull(
                paymentActivityComponent.getResources(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The remote config, config data and billing country fetcher are likewise obtained from the
    // parent and reach the fragment only through its members injector.
    this.getFirebaseRemoteConfigProvider =
        new Factory<FirebaseRemoteConfig>() {
          private final PaymentActivityComponent paymentActivityComponent =
              builder.paymentActivityComponent;

          @Override
          public FirebaseRemoteConfig get() {
            return Preconditions.checkNotNull(
                paymentActivityComponent.getFirebaseRemoteConfig(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getConfigDataProvider =
        new Factory<ConfigDataProvider>() {
          private final PaymentActivityComponent paymentActivityComponent =
              builder.paymentActivityComponent;

          @Override
          public ConfigDataProvider get() {
            return Preconditions.checkNotNull(
                paymentActivityComponent.getConfigDataProvider(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getBillingCountryDataFetcherProvider =
        new Factory<BillingCountryDataFetcher>() {
          private final PaymentActivityComponent paymentActivityComponent =
              builder.paymentActivityComponent;

          @Override
          public BillingCountryDataFetcher get() {
            return Preconditions.checkNotNull(
                paymentActivityComponent.getBillingCountryDataFetcher(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Combines nine providers, ending with the sign-up preferences provider already handed to the
    // presenter, so the fragment and its presenter read that dependency from the same parent
    // source.
    this.creditCardPaymentFragmentMembersInjector =
        CreditCardPaymentFragment_MembersInjector.create(
            provideCreditCardPaymentWrapperProvider,
            getStateMaintainerProvider,
            getFragmentManagerProvider,
            getActivityContextProvider,
            getResourcesProvider,
            getFirebaseRemoteConfigProvider,
            getConfigDataProvider,
            getBillingCountryDataFetcherProvider,
            getSignUpPreferencesProvider);
  }

  /**
   * The Fragment overload injects nothing: the no-op injector accepts the fragment and sets no
   * fields. Overload choice uses the static type, so a CreditCardPaymentFragment held in a
   * Fragment variable lands here and stays uninjected.
   */
  @Override
  public void inject(Fragment fragment) {
    MembersInjectors.<Fragment>noOp().injectMembers(fragment);
  }

  /**
   * Delegates to the presenter factory on every call; this component keeps no reference to any
   * presenter it has returned.
   */
  @Override
  public PaymentMVP.Presenter getPresenter() {
    return providePresenterProvider.get();
  }

  /**
   * Each call goes back to the parent's getFirebaseInteractor through the forwarding factory, with
   * the same null check.
   */
  @Override
  public FirebaseInteractor getFirebaseInteractor() {
    return getFirebaseInteractorProvider.get();
  }

  /**
   * The static type CreditCardPaymentFragment selects this overload, which fills the fragment's
   * members from the nine providers built in initialize.
   */
  @Override
  public void inject(CreditCardPaymentFragment creditCardPaymentFragment) {
    creditCardPaymentFragmentMembersInjector.injectMembers(creditCardPaymentFragment);
  }

  /**
   * Forwards to the parent on each call, like getFirebaseInteractor.
   */
  @Override
  public GeneralAnalyticsController getGeneralAnalyticsController() {
    return getGeneralAnalyticsControllerProvider.get();
  }

  /**
   * Collects the two inputs the component needs. Both setters reject null right away, and build()
   * rejects any input that was never set.
   */
  public static final class Builder {
    private CreditCardPaymentFragmentModule creditCardPaymentFragmentModule;

    private PaymentActivityComponent paymentActivityComponent;

    private Builder() {}

    /**
     * The module is checked first, so when both inputs are missing the exception names only
     * CreditCardPaymentFragmentModule. A second build() call creates a separate component from the
     * same inputs.
     */
    public CreditCardPaymentFragmentComponent build() {
      if (creditCardPaymentFragmentModule == null) {
        throw new IllegalStateException(
            CreditCardPaymentFragmentModule.class.getCanonicalName() + " must be set");
      }
      if (paymentActivityComponent == null) {
        throw new IllegalStateException(
            PaymentActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCreditCardPaymentFragmentComponent(this);
    }

    /**
     * Accepts a FragmentModule only to null-check it and then discards it. Calling this has no
     * effect on the built component apart from throwing on null.
     */
    @Deprecated
    public Builder fragmentModule(FragmentModule fragmentModule) {
      Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    /**
     * Stores the module that the presenter factory receives; calling it again replaces the earlier
     * value, and the builder is returned for chaining.
     */
    public Builder creditCardPaymentFragmentModule(
        CreditCardPaymentFragmentModule creditCardPaymentFragmentModule) {
      this.creditCardPaymentFragmentModule =
          Preconditions.checkNotNull(creditCardPaymentFragmentModule);
      return this;
    }

    /**
     * Stores the parent that every forwarding factory reads from when initialize runs; a later
     * call before build() replaces it.
     */
    public Builder paymentActivityComponent(PaymentActivityComponent paymentActivityComponent) {
      this.paymentActivityComponent = Preconditions.checkNotNull(paymentActivityComponent);
      return this;
    }
  }
}
