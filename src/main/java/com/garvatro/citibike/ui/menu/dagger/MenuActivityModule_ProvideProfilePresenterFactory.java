/*
 * Supplies the profile presenter for dependency injection by reading five dependencies from their
 * providers and passing them to the menu module's provideProfilePresenter method. The constructor
 * and create only store the module and providers, so nothing is resolved until get runs. Each get
 * reads every provider again and returns whatever the module builds, and it rejects null.
 */
package com.garvatro.citibike.ui.menu.dagger;

import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor;
import com.garvatro.citibike.data.providers.member.MemberData;
import com.garvatro.citibike.helpers.GeneralAnalyticsController;
import com.garvatro.citibike.prefs.UserPreferences;
import com.garvatro.citibike.ui.map.ResProvider;
import com.garvatro.citibike.ui.menu.mvp.ProfileMVP;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MenuActivityModule_ProvideProfilePresenterFactory implements Factory<ProfileMVP.Presenter> {
  private final MenuActivityModule module;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<MotivateLayerInteractor> interactorProvider;

  private final Provider<ResProvider> resProvider;

  private final Provider<MemberData> memberDataProvider;

  private final Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider;

  /**
   * Only stores references and calls no provider, so it does not matter whether the providers are
   * ready to produce values yet.
   */
  public MenuActivityModule_ProvideProfilePresenterFactory(
      MenuActivityModule module,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<MotivateLayerInteractor> interactorProvider,
      Provider<ResProvider> resProvider,
      Provider<MemberData> memberDataProvider,
      Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider) {
    this.module = module;
    this.userPreferencesProvider = userPreferencesProvider;
    this.interactorProvider = interactorProvider;
    this.resProvider = resProvider;
    this.memberDataProvider = memberDataProvider;
    this.generalAnalyticsControllerProvider = generalAnalyticsControllerProvider;
  }

  /**
   * Providers are read in the order of the module method's parameters: preferences, interactor,
   * resources, member data, analytics. Nothing is cached here, so two get calls yield the same
   * presenter only if the module returns the same object.
   */
  @Override
  public ProfileMVP.Presenter get() {
    // If the module returns null, Preconditions.checkNotNull throws NullPointerException with this
    // message instead of handing null to the code being injected.
    return Preconditions.checkNotNull(
        module.provideProfilePresenter(
            userPreferencesProvider.get(),
            interactorProvider.get(),
            resProvider.get(),
            memberDataProvider.get(),
            generalAnalyticsControllerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that does the same as the constructor but returns the object typed as
   * Factory.
   */
  public static Factory<ProfileMVP.Presenter> create(
      MenuActivityModule module,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<MotivateLayerInteractor> interactorProvider,
      Provider<ResProvider> resProvider,
      Provider<MemberData> memberDataProvider,
      Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider) {
    return new MenuActivityModule_ProvideProfilePresenterFactory(module, userPreferencesProvider, interactorProvider, resProvider, memberDataProvider, generalAnalyticsControllerProvider);
  }
}
