/*
 * Supplies the PurchaseSummaryFragmentWrapper binding by asking the module for it on every get()
 * and turning a null result into an exception, so callers never receive null. The static create
 * method wraps one module instance.
 */
package com.garvatro.citibike.ui.registration.purchase;

import com.garvatro.citibike.ui.registration.purchase.summary.PurchaseSummaryFragmentWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PurchaseActivityModule_ProvidePurchaseSummaryFragmentWrapperFactory implements Factory<PurchaseSummaryFragmentWrapper> {
  private final PurchaseActivityModule module;

  public PurchaseActivityModule_ProvidePurchaseSummaryFragmentWrapperFactory(PurchaseActivityModule module) {  
    this.module = module;
  }

  /**
   * Nothing is cached here, so whether repeated calls share one wrapper depends only on what the
   * module returns.
   */
  @Override
  public PurchaseSummaryFragmentWrapper get() {  
    return Preconditions.checkNotNull(
        module.providePurchaseSummaryFragmentWrapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PurchaseSummaryFragmentWrapper> create(PurchaseActivityModule module) {  
    return new PurchaseActivityModule_ProvidePurchaseSummaryFragmentWrapperFactory(module);
  }
}
