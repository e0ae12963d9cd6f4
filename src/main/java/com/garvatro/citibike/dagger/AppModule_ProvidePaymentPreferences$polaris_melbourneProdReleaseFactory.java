/*
 * Supplies PaymentPreferences by passing a Context to AppModule's
 * providePaymentPreferences$polaris_melbourneProdRelease method. The Context is pulled from
 * contextProvider only when get() runs, and each get() invokes the module once.
 */
package com.garvatro.citibike.dagger;

import android.content.Context;

import com.garvatro.citibike.prefs.PaymentPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidePaymentPreferences$polaris_melbourneProdReleaseFactory
    implements Factory<PaymentPreferences> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvidePaymentPreferences$polaris_melbourneProdReleaseFactory(
      AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * If the module returns null, the call fails with a NullPointerException and this message rather
   * than passing null on.
   */
  @Override
  public PaymentPreferences get() {
    return Preconditions.checkNotNull(
        module.providePaymentPreferences$polaris_melbourneProdRelease(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the public constructor.
   */
  public static Factory<PaymentPreferences> create(
      AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvidePaymentPreferences$polaris_melbourneProdReleaseFactory(
        module, contextProvider);
  }
}
