/*
 * Sets the presenter field of a FavoritesFragment from a stored provider when injectMembers is
 * called; the provider is held, not queried, until then.
 */
package com.garvatro.citibike.ui.favorites;

import com.garvatro.citibike.ui.favorites.mvp.FavoritesFragmentMVP;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavoritesFragment_MembersInjector implements MembersInjector<FavoritesFragment> {
  private final Provider<FavoritesFragmentMVP.Presenter> presenterProvider;

  public FavoritesFragment_MembersInjector(
      Provider<FavoritesFragmentMVP.Presenter> presenterProvider) {  
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FavoritesFragment> create(
      Provider<FavoritesFragmentMVP.Presenter> presenterProvider) {  
    return new FavoritesFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FavoritesFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is consulted on each injection, so injecting the same fragment again may
    // replace its presenter with whatever the provider returns.
    instance.presenter = presenterProvider.get();
  }
}
