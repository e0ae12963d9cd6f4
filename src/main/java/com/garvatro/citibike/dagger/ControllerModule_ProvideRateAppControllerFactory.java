/*
 * Supplies a RateAppController whose only input is a GeneralAnalyticsController: get() fetches it
 * and calls ControllerModule.provideRateAppController, with no caching of the result.
 */
package com.garvatro.citibike.dagger;

import com.garvatro.citibike.RateAppController;
import com.garvatro.citibike.helpers.GeneralAnalyticsController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ControllerModule_ProvideRateAppControllerFactory implements Factory<RateAppController> {
  private final ControllerModule module;

  private final Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider;

  public ControllerModule_ProvideRateAppControllerFactory(ControllerModule module,
      Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider) {
    this.module = module;
    this.generalAnalyticsControllerProvider = generalAnalyticsControllerProvider;
  }

  @Override
  public RateAppController get() {
    // The analytics controller is looked up on each call. A null from the module throws
    // NullPointerException with the message given here.
    return Preconditions.checkNotNull(
        module.provideRateAppController(generalAnalyticsControllerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, typed as Factory for callers.
   */
  public static Factory<RateAppController> create(ControllerModule module,
      Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider) {
    return new ControllerModule_ProvideRateAppControllerFactory(module, generalAnalyticsControllerProvider);
  }
}
