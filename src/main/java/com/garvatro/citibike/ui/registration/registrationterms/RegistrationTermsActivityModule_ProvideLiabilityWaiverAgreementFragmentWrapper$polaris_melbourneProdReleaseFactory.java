/*
 * Wraps RegistrationTermsActivityModule's fragment-wrapper method as a Factory. get() calls the
 * module every time, with no caching, and a null result becomes a NullPointerException with the
 * given message.
 */
package com.garvatro.citibike.ui.registration.registrationterms;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegistrationTermsActivityModule_ProvideLiabilityWaiverAgreementFragmentWrapper$polaris_melbourneProdReleaseFactory
    implements Factory<RegistrationTermsFragmentWrapper> {
  private final RegistrationTermsActivityModule module;

  public RegistrationTermsActivityModule_ProvideLiabilityWaiverAgreementFragmentWrapper$polaris_melbourneProdReleaseFactory(
      RegistrationTermsActivityModule module) {
    this.module = module;
  }

  @Override
  public RegistrationTermsFragmentWrapper get() {
    return Preconditions.checkNotNull(
        module.provideLiabilityWaiverAgreementFragmentWrapper$polaris_melbourneProdRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor; the module is not checked here, so a null module shows up
   * only on the first get().
   */
  public static Factory<RegistrationTermsFragmentWrapper>
      create(RegistrationTermsActivityModule module) {
    return new RegistrationTermsActivityModule_ProvideLiabilityWaiverAgreementFragmentWrapper$polaris_melbourneProdReleaseFactory(
        module);
  }
}
