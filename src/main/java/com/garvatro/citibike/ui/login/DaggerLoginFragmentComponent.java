/*
 * Builds LoginFragment's object graph on top of an existing LoginActivityComponent. initialize
 * wraps five of that component's getters (user preferences, member data, login presenter, fragment
 * manager, resources) in Providers and passes them to the fragment's members injector.
 * inject(LoginFragment) then fills the fragment through those providers, while inject(Fragment)
 * does nothing. The Builder must be given the activity component before build.
 */
package com.garvatro.citibike.ui.login;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.garvatro.citibike.dagger.FragmentModule;
import com.garvatro.citibike.data.providers.member.MemberData;
import com.garvatro.citibike.prefs.UserPreferences;
import com.garvatro.citibike.ui.map.ResProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLoginFragmentComponent implements LoginFragmentComponent {
  private Provider<UserPreferences> getUserPreferencesProvider;

  private Provider<MemberData> getMemberDataProvider;

  private Provider<LoginMVP.Presenter> getLoginPresenterProvider;

  private Provider<FragmentManager> getFragmentManagerProvider;

  private Provider<ResProvider> getResProvider;

  private MembersInjector<LoginFragment> loginFragmentMembersInjector;

  private DaggerLoginFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each Factory copies builder.loginActivityComponent into a final field and calls the matching
   * getter on every get(), so the fragment gets whatever the activity component returns at
   * injection time. A null result throws NullPointerException with the message below.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.getUserPreferencesProvider = new Factory<UserPreferences>() {
      private final LoginActivityComponent loginActivityComponent =
          builder.loginActivityComponent;

      @Override
      public UserPreferences get() {
        return Preconditions.checkNotNull(
            loginActivityComponent.getUserPreferences(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getMemberDataProvider = new Factory<MemberData>() {
      private final LoginActivityComponent loginActivityComponent =
          builder.loginActivityComponent;

      @Override
      public MemberData get() {
        return Preconditions.checkNotNull(
            loginActivityComponent.getMemberData(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getLoginPresenterProvider = new Factory<LoginMVP.Presenter>() {
      private final LoginActivityComponent loginActivityComponent =
          builder.loginActivityComponent;

      @Override
      public LoginMVP.Presenter get() {
        return Preconditions.checkNotNull(
            loginActivityComponent.getLoginPresenter(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getFragmentManagerProvider = new Factory<FragmentManager>() {
      private final LoginActivityComponent loginActivityComponent =
          builder.loginActivityComponent;

      @Override
      public FragmentManager get() {
        return Preconditions.checkNotNull(
            loginActivityComponent.getFragmentManager(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getResProvider = new Factory<ResProvider>() {
      private final LoginActivityComponent loginActivityComponent =
          builder.loginActivityComponent;

      @Override
      public ResProvider get() {
        return Preconditions.checkNotNull(
            loginActivityComponent.getResProvider(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // The injector is created last, after all five providers it takes have been assigned.
    this.loginFragmentMembersInjector =
        LoginFragment_MembersInjector.create(
            getUserPreferencesProvider,
            getMemberDataProvider,
            getLoginPresenterProvider,
            getFragmentManagerProvider,
            getResProvider);
  }

  @Override
  public void inject(Fragment fragment) {
    // Java picks the overload by the static type, so a LoginFragment held in a Fragment variable
    // ends up here and receives nothing; only the LoginFragment overload uses the members
    // injector.
    MembersInjectors.<Fragment>noOp().injectMembers(fragment);
  }

  @Override
  public void inject(LoginFragment loginFragment) {
    loginFragmentMembersInjector.injectMembers(loginFragment);
  }

  public static final class Builder {
    private LoginActivityComponent loginActivityComponent;

    private Builder() {}

    /**
     * The activity component is the only required input; without it build throws
     * IllegalStateException naming LoginActivityComponent.
     */
    public LoginFragmentComponent build() {
      if (loginActivityComponent == null) {
        throw new IllegalStateException(
            LoginActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginFragmentComponent(this);
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder fragmentModule(FragmentModule fragmentModule) {
      // The only check is for null; after it the module is dropped and the builder is returned
      // with nothing stored.
      Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder loginActivityComponent(LoginActivityComponent loginActivityComponent) {
      this.loginActivityComponent = Preconditions.checkNotNull(loginActivityComponent);
      return this;
    }
  }
}
