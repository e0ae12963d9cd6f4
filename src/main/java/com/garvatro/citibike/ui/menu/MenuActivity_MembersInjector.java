/*
 * Dagger members injector that sets MenuActivity's user preferences field from its provider, with
 * one get() per injectMembers call; a null activity throws a NullPointerException before anything
 * is assigned.
 */
package com.garvatro.citibike.ui.menu;

import com.garvatro.citibike.prefs.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MenuActivity_MembersInjector implements MembersInjector<MenuActivity> {
  private final Provider<UserPreferences> userPreferencesProvider;

  public MenuActivity_MembersInjector(Provider<UserPreferences> userPreferencesProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
  }

  public static MembersInjector<MenuActivity> create(Provider<UserPreferences> userPreferencesProvider) {
    return new MenuActivity_MembersInjector(userPreferencesProvider);
  }

  @Override
  public void injectMembers(MenuActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct assignment from this class requires the field to be at least package-visible.
    instance.userPreferences = userPreferencesProvider.get();
  }
}
