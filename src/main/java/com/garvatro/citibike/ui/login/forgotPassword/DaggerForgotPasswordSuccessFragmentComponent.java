/*
 * Builds the component that gives a ForgotPasswordSuccessFragment its UserPreferences, taken from
 * a parent LoginActivityComponent through getUserPreferences(). builder() must be given the parent
 * before build(); without it, build() throws IllegalStateException. fragmentModule() only checks
 * its argument for null and stores nothing. Injection runs through
 * ForgotPasswordSuccessFragment_MembersInjector, which calls the Provider built in initialize()
 * once per inject(ForgotPasswordSuccessFragment) call.
 */
package com.garvatro.citibike.ui.login.forgotPassword;

import android.support.v4.app.Fragment;

import com.garvatro.citibike.dagger.FragmentModule;
import com.garvatro.citibike.prefs.UserPreferences;
import com.garvatro.citibike.ui.login.LoginActivityComponent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerForgotPasswordSuccessFragmentComponent implements ForgotPasswordSuccessFragmentComponent {
  private Provider<UserPreferences> getUserPreferencesProvider;

  private MembersInjector<ForgotPasswordSuccessFragment> forgotPasswordSuccessFragmentMembersInjector;

  private DaggerForgotPasswordSuccessFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.getUserPreferencesProvider =
        new Factory<UserPreferences>() {
          // The parent is read from the Builder once, at construction, so changing or reusing the
          // Builder afterwards does not affect this component.
          private final LoginActivityComponent loginActivityComponent = builder.loginActivityComponent;

          @Override
          public UserPreferences get() {
            // If the parent returns null, this fails with NullPointerException during injection
            // rather than leaving userPreferences null.
            return Preconditions.checkNotNull(
                loginActivityComponent.getUserPreferences(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.forgotPasswordSuccessFragmentMembersInjector =
        ForgotPasswordSuccessFragment_MembersInjector.create(getUserPreferencesProvider);
  }

  @Override
  public void inject(Fragment fragment) {
    // Injects nothing; a ForgotPasswordSuccessFragment whose static type at the call site is
    // Fragment lands here and receives no UserPreferences.
    MembersInjectors.<Fragment>noOp().injectMembers(fragment);
  }

  @Override
  public void inject(ForgotPasswordSuccessFragment forgotPasswordSuccessFragment) {
    forgotPasswordSuccessFragmentMembersInjector.injectMembers(forgotPasswordSuccessFragment);
  }

  public static final class Builder {
    private LoginActivityComponent loginActivityComponent;

    private Builder() {}

    public ForgotPasswordSuccessFragmentComponent build() {
      if (loginActivityComponent == null) {
        throw new IllegalStateException(LoginActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerForgotPasswordSuccessFragmentComponent(this);
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder fragmentModule(FragmentModule fragmentModule) {
      Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder loginActivityComponent(LoginActivityComponent loginActivityComponent) {
      this.loginActivityComponent = Preconditions.checkNotNull(loginActivityComponent);
      return this;
    }
  }
}
