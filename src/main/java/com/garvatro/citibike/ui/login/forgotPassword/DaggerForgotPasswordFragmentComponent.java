/*
 * Builds the component that gives a ForgotPasswordFragment its presenter, which it takes from a
 * parent LoginActivityComponent instead of creating one. Callers go through builder(), set
 * loginActivityComponent, then call build(), which throws if the parent was not set. initialize()
 * wraps the parent's getForgotPasswordPresenter() in a Provider and hands it to
 * ForgotPasswordFragment_MembersInjector. As a result, each inject(ForgotPasswordFragment) call
 * asks the parent again and writes the answer into the fragment's presenter field.
 */
package com.garvatro.citibike.ui.login.forgotPassword;

import android.support.v4.app.Fragment;

import com.garvatro.citibike.dagger.FragmentModule;
import com.garvatro.citibike.ui.login.LoginActivityComponent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerForgotPasswordFragmentComponent implements ForgotPasswordFragmentComponent {
  /**
   * Holds no presenter itself; each get() asks the parent, so the parent decides whether two
   * fragments share a presenter.
   */
  private Provider<ForgotPasswordMVP.Presenter> getForgotPasswordPresenterProvider;

  private MembersInjector<ForgotPasswordFragment> forgotPasswordFragmentMembersInjector;

  private DaggerForgotPasswordFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.getForgotPasswordPresenterProvider =
        new Factory<ForgotPasswordMVP.Presenter>() {
          // The parent is copied out of the Builder once, so later changes to the Builder do not
          // reach this component.
          private final LoginActivityComponent loginActivityComponent = builder.loginActivityComponent;

          @Override
          public ForgotPasswordMVP.Presenter get() {
            // If the parent returns null, this throws NullPointerException with this message
            // during injection, so the fragment is never handed a null presenter.
            return Preconditions.checkNotNull(
                loginActivityComponent.getForgotPasswordPresenter(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.forgotPasswordFragmentMembersInjector =
        ForgotPasswordFragment_MembersInjector.create(getForgotPasswordPresenterProvider);
  }

  @Override
  public void inject(Fragment fragment) {
    // Overload resolution picks this no-op whenever the argument's static type is Fragment, so a
    // ForgotPasswordFragment passed that way gets no presenter.
    MembersInjectors.<Fragment>noOp().injectMembers(fragment);
  }

  @Override
  public void inject(ForgotPasswordFragment forgotPasswordFragment) {
    forgotPasswordFragmentMembersInjector.injectMembers(forgotPasswordFragment);
  }

  public static final class Builder {
    private LoginActivityComponent loginActivityComponent;

    private Builder() {}

    public ForgotPasswordFragmentComponent build() {
      if (loginActivityComponent == null) {
        throw new IllegalStateException(LoginActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerForgotPasswordFragmentComponent(this);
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
