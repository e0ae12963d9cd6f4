/*
 * Builds the object graph for RegistrationTermsFragment on top of an already built
 * RegistrationTermsActivityComponent. Its two providers forward to that component's fragment
 * wrapper and analytics controller, checking each result for null. The members injector then sets
 * both values on the fragment. The Builder needs only the activity component, and build throws
 * IllegalStateException without it.
 */
package com.garvatro.citibike.ui.registration.registrationterms;

import android.support.v4.app.Fragment;

import com.garvatro.citibike.dagger.FragmentModule;
import com.garvatro.citibike.helpers.GeneralAnalyticsController;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRegistrationTermsFragmentComponent
    implements RegistrationTermsFragmentComponent {
  private Provider<RegistrationTermsFragmentWrapper>
      provideLiabilityWaiverAgreementFragmentWrapperProvider;

  private Provider<GeneralAnalyticsController> provideGeneralAnalyticsControllerProvider;

  private MembersInjector<RegistrationTermsFragment> registrationTermsFragmentMembersInjector;

  private DaggerRegistrationTermsFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Both providers capture builder.registrationTermsActivityComponent when they are created and
   * call it on every get(), so the fragment receives whatever the activity component returns at
   * injection time. A null from the parent becomes a NullPointerException with the given message.
   */
  private void initialize(final Builder builder) {
    this.provideLiabilityWaiverAgreementFragmentWrapperProvider =
        new Factory<RegistrationTermsFragmentWrapper>() {
          private final RegistrationTermsActivityComponent registrationTermsActivityComponent =
              builder.registrationTermsActivityComponent;

          @Override
          public RegistrationTermsFragmentWrapper get() {
            return Preconditions.checkNotNull(
                registrationTermsActivityComponent.provideLiabilityWaiverAgreementFragmentWrapper(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.provideGeneralAnalyticsControllerProvider =
        new Factory<GeneralAnalyticsController>() {
          private final RegistrationTermsActivityComponent registrationTermsActivityComponent =
              builder.registrationTermsActivityComponent;

          @Override
          public GeneralAnalyticsController get() {
            return Preconditions.checkNotNull(
                registrationTermsActivityComponent.provideGeneralAnalyticsController(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Must follow both provider assignments, since their current values are handed to create.
    this.registrationTermsFragmentMembersInjector =
        RegistrationTermsFragment_MembersInjector.create(
            provideLiabilityWaiverAgreementFragmentWrapperProvider,
            provideGeneralAnalyticsControllerProvider);
  }

  @Override
  public void inject(Fragment mBaseFragment) {
    MembersInjectors.<Fragment>noOp().injectMembers(mBaseFragment);
  }

  @Override
  public void inject(RegistrationTermsFragment registrationTermsFragment) {
    // Sets wrapper and then generalAnalyticsController on the fragment; each call pulls new values
    // through the activity component.
    registrationTermsFragmentMembersInjector.injectMembers(registrationTermsFragment);
  }

  @Override
  public GeneralAnalyticsController provideGeneralAnalyticsController() {
    // When the parent is a DaggerRegistrationTermsActivityComponent, this chain ends at the
    // AppComponent's analytics controller.
    return provideGeneralAnalyticsControllerProvider.get();
  }

  public static final class Builder {
    private RegistrationTermsActivityComponent registrationTermsActivityComponent;

    private Builder() {}

    /**
     * Fails with IllegalStateException naming RegistrationTermsActivityComponent if the parent
     * component was never set.
     */
    public RegistrationTermsFragmentComponent build() {
      if (registrationTermsActivityComponent == null) {
        throw new IllegalStateException(
            RegistrationTermsActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRegistrationTermsFragmentComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder fragmentModule(FragmentModule fragmentModule) {
      Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    /**
     * Rejects null immediately with NullPointerException rather than waiting until build.
     */
    public Builder registrationTermsActivityComponent(
        RegistrationTermsActivityComponent registrationTermsActivityComponent) {
      this.registrationTermsActivityComponent =
          Preconditions.checkNotNull(registrationTermsActivityComponent);
      return this;
    }
  }
}
