/*
 * Wires PurchaseSummaryFragment's dependencies from a parent PurchaseActivityComponent. The
 * Builder must be given that component before build(). initialize then wraps five of the
 * component's accessor methods in Factory objects and hands them to
 * PurchaseSummaryFragment_MembersInjector, which inject() uses. Each factory calls the parent
 * accessor on every get() and throws if it returns null. Nothing is cached at this level, so any
 * sharing of instances comes from the parent component.
 */
package com.garvatro.citibike.ui.registration.purchase.summary;

import com.garvatro.citibike.dagger.FragmentModule;
import com.garvatro.citibike.helpers.GeneralAnalyticsController;
import com.garvatro.citibike.interfaces.ConfigDataProvider;
import com.garvatro.citibike.prefs.PaymentPreferences;
import com.garvatro.citibike.prefs.SignUpPreferences;
import com.garvatro.citibike.ui.registration.purchase.PurchaseActivityComponent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPurchaseSummaryFragmentComponent
    implements PurchaseSummaryFragmentComponent {
  /**
   * Each of these fields is assigned once in initialize and then only read, and each wraps one
   * accessor of the parent component.
   */
  private Provider<SignUpPreferences> getSignUpPreferencesProvider;

  private Provider<PaymentPreferences> getPaymentPreferencesProvider;

  private Provider<PurchaseSummaryFragmentWrapper> providePurchaseSummaryFragmentWrapperProvider;

  private Provider<ConfigDataProvider> getConfigDataProvider;

  private Provider<GeneralAnalyticsController> getGeneralAnalyticsControllerProvider;

  private MembersInjector<PurchaseSummaryFragment> purchaseSummaryFragmentMembersInjector;

  private DaggerPurchaseSummaryFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each anonymous factory copies builder.purchaseActivityComponent into its own final field when
   * it is created. Changing the builder after build() therefore has no effect on a component that
   * is already built.
   */
  private void initialize(final Builder builder) {
    this.getSignUpPreferencesProvider =
        new Factory<SignUpPreferences>() {
          private final PurchaseActivityComponent purchaseActivityComponent =
              builder.purchaseActivityComponent;

          @Override
          public SignUpPreferences get() {
            // A null from the parent accessor becomes a NullPointerException with this message
            // instead of a null field in the fragment. The four factories below follow the same
            // pattern.
            return Preconditions.checkNotNull(
                purchaseActivityComponent.getSignUpPreferences(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getPaymentPreferencesProvider =
        new Factory<PaymentPreferences>() {
          private final PurchaseActivityComponent purchaseActivityComponent =
              builder.purchaseActivityComponent;

          @Override
          public PaymentPreferences get() {
            return Preconditions.checkNotNull(
                purchaseActivityComponent.getPaymentPreferences(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.providePurchaseSummaryFragmentWrapperProvider =
        new Factory<PurchaseSummaryFragmentWrapper>() {
          private final PurchaseActivityComponent purchaseActivityComponent =
              builder.purchaseActivityComponent;

          @Override
          public PurchaseSummaryFragmentWrapper get() {
            return Preconditions.checkNotNull(
                purchaseActivityComponent.providePurchaseSummaryFragmentWrapper(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getConfigDataProvider =
        new Factory<ConfigDataProvider>() {
          private final PurchaseActivityComponent purchaseActivityComponent =
              builder.purchaseActivityComponent;

          @Override
          public ConfigDataProvider get() {
            return Preconditions.checkNotNull(
                purchaseActivityComponent.getConfigDataProvider(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getGeneralAnalyticsControllerProvider =
        new Factory<GeneralAnalyticsController>() {
          private final PurchaseActivityComponent purchaseActivityComponent =
              builder.purchaseActivityComponent;

          @Override
          public GeneralAnalyticsController get() {
            return Preconditions.checkNotNull(
                purchaseActivityComponent.getGeneralAnalyticsController(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // The providers must be listed in the order of create's parameters: sign-up preferences,
    // payment preferences, wrapper, config data, analytics. Every type differs, so a wrong order
    // fails to compile.
    this.purchaseSummaryFragmentMembersInjector =
        PurchaseSummaryFragment_MembersInjector.create(
            getSignUpPreferencesProvider,
            getPaymentPreferencesProvider,
            providePurchaseSummaryFragmentWrapperProvider,
            getConfigDataProvider,
            getGeneralAnalyticsControllerProvider);
  }

  /**
   * Delegates to the members injector, which throws NullPointerException for a null fragment.
   */
  @Override
  public void inject(PurchaseSummaryFragment purchaseSummaryFragment) {
    purchaseSummaryFragmentMembersInjector.injectMembers(purchaseSummaryFragment);
  }

  /**
   * A Builder can be obtained only through builder(), because its constructor is private.
   */
  public static final class Builder {
    private PurchaseActivityComponent purchaseActivityComponent;

    private Builder() {}

    /**
     * Fails fast with IllegalStateException, naming the parent component type, if
     * purchaseActivityComponent was never set, because every factory reads from it.
     */
    public PurchaseSummaryFragmentComponent build() {
      if (purchaseActivityComponent == null) {
        throw new IllegalStateException(
            PurchaseActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPurchaseSummaryFragmentComponent(this);
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder fragmentModule(FragmentModule fragmentModule) {
      Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    /**
     * Rejects null immediately. Calling this again replaces the stored component, and the last
     * value set before build() is the one used.
     */
    public Builder purchaseActivityComponent(
        PurchaseActivityComponent purchaseActivityComponent) {
      this.purchaseActivityComponent = Preconditions.checkNotNull(purchaseActivityComponent);
      return this;
    }
  }
}
