/*
 * Fills five LoginFragment fields directly from the providers it was created with: user
 * preferences, member data, the login presenter, a FragmentManager and ResProvider. Those fields
 * must therefore be visible within this package.
 */
package com.garvatro.citibike.ui.login;

import android.support.v4.app.FragmentManager;

import com.garvatro.citibike.data.providers.member.MemberData;
import com.garvatro.citibike.prefs.UserPreferences;
import com.garvatro.citibike.ui.map.ResProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<MemberData> memberDataProvider;

  private final Provider<LoginMVP.Presenter> presenterProvider;

  private final Provider<FragmentManager> mFragmentManagerProvider;

  private final Provider<ResProvider> resProvider;

  public LoginFragment_MembersInjector(
      Provider<UserPreferences> userPreferencesProvider,
      Provider<MemberData> memberDataProvider,
      Provider<LoginMVP.Presenter> presenterProvider,
      Provider<FragmentManager> mFragmentManagerProvider,
      Provider<ResProvider> resProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
    this.memberDataProvider = memberDataProvider;
    this.presenterProvider = presenterProvider;
    this.mFragmentManagerProvider = mFragmentManagerProvider;
    this.resProvider = resProvider;
  }

  public static MembersInjector<LoginFragment> create(
      Provider<UserPreferences> userPreferencesProvider,
      Provider<MemberData> memberDataProvider,
      Provider<LoginMVP.Presenter> presenterProvider,
      Provider<FragmentManager> mFragmentManagerProvider,
      Provider<ResProvider> resProvider) {
    return new LoginFragment_MembersInjector(
        userPreferencesProvider,
        memberDataProvider,
        presenterProvider,
        mFragmentManagerProvider,
        resProvider);
  }

  /**
   * Assignments run top to bottom. If one provider throws, the fields before it are already set
   * and the rest keep their old values.
   */
  @Override
  public void injectMembers(LoginFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field takes a fresh get() on every injection, so injecting twice can replace earlier
    // values.
    instance.userPreferences = userPreferencesProvider.get();
    instance.memberData = memberDataProvider.get();
    instance.presenter = presenterProvider.get();
    instance.mFragmentManager = mFragmentManagerProvider.get();
    instance.resProvider = resProvider.get();
  }
}
