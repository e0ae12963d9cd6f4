/*
 * Supplies a FavoritesFragmentMVP.Presenter by calling the module's providePresenter with values
 * fetched from three providers. Each get call fetches fresh arguments and calls the module again,
 * so any caching of the presenter is up to whatever wraps this factory.
 */
package com.garvatro.citibike.ui.favorites.dagger;

import com.garvatro.citibike.controllers.interfaces.UserController;
import com.garvatro.citibike.data.DataManager;
import com.garvatro.citibike.data.FavoritesDataProvider;
import com.garvatro.citibike.ui.favorites.mvp.FavoritesFragmentMVP;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FavoritesFragmentModule_ProvidePresenterFactory implements Factory<FavoritesFragmentMVP.Presenter> {
  /**
   * The module instance holds the providePresenter logic; this factory only gathers its arguments
   * and checks the result.
   */
  private final FavoritesFragmentModule module;

  private final Provider<FavoritesDataProvider> favoritesDataProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<UserController> userControllerProvider;

  public FavoritesFragmentModule_ProvidePresenterFactory(
      FavoritesFragmentModule module, Provider<FavoritesDataProvider> favoritesDataProvider, Provider<DataManager> dataManagerProvider, Provider<UserController> userControllerProvider) {  
    this.module = module;
    this.favoritesDataProvider = favoritesDataProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.userControllerProvider = userControllerProvider;
  }

  @Override
  public FavoritesFragmentMVP.Presenter get() {
    // A null from providePresenter is turned into a NullPointerException with this message, rather
    // than being handed on to the fragment.
    return Preconditions.checkNotNull(
        module.providePresenter(favoritesDataProvider.get(), dataManagerProvider.get(), userControllerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor, storing the same four arguments unchanged and without
   * any checks.
   */
  public static Factory<FavoritesFragmentMVP.Presenter> create(
      FavoritesFragmentModule module, Provider<FavoritesDataProvider> favoritesDataProvider, Provider<DataManager> dataManagerProvider, Provider<UserController> userControllerProvider) {  
    return new FavoritesFragmentModule_ProvidePresenterFactory(module, favoritesDataProvider, dataManagerProvider, userControllerProvider);
  }
}
