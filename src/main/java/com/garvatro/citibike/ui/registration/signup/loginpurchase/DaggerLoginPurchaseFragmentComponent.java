/*
 * Assembles the login-purchase fragment's dependencies entirely from a SignUpActivityComponent.
 * initialize wraps the parent's state maintainer, resource provider and login-purchase presenter
 * getters as providers and passes them to LoginPurchaseFragment_MembersInjector. Builder requires
 * the parent component before build. inject(LoginPurchaseFragment) then fills the fragment's
 * fields through that injector, querying the parent on each call.
 */
package com.garvatro.citibike.ui.registration.signup.loginpurchase;

import android.support.v4.app.Fragment;

import com.garvatro.citibike.StateMaintainer;
import com.garvatro.citibike.dagger.FragmentModule;
import com.garvatro.citibike.ui.map.ResProvider;
import com.garvatro.citibike.ui.registration.signup.SignUpActivityComponent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLoginPurchaseFragmentComponent implements LoginPurchaseFragmentComponent {
  private Provider<LoginPurchaseMVP.Presenter> getLoginPurchasePresenterProvider;

  private MembersInjector<LoginPurchaseFragment> loginPurchaseFragmentMembersInjector;

  private Provider<StateMaintainer> getStateMaintainerProvider;

  private Provider<ResProvider> getResProvider;

  private DaggerLoginPurchaseFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Each wrapper keeps the parent reference captured at initialize and forwards get to the
    // matching getter, throwing NullPointerException when that getter returns null.
    this.getStateMaintainerProvider = new Factory<StateMaintainer>() {
      private final SignUpActivityComponent signUpActivityComponent = builder.signUpActivityComponent;

      @Override
      public StateMaintainer get() {
        return Preconditions.checkNotNull(
            signUpActivityComponent.getStateMaintainer(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.getResProvider = new Factory<ResProvider>() {
      private final SignUpActivityComponent signUpActivityComponent = builder.signUpActivityComponent;

      @Override
      public ResProvider get() {
        return Preconditions.checkNotNull(
            signUpActivityComponent.getResProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // The presenter comes straight from the parent component, not from a module of this component,
    // so its creation and sharing are decided there.
    this.getLoginPurchasePresenterProvider = new Factory<LoginPurchaseMVP.Presenter>() {
      private final SignUpActivityComponent signUpActivityComponent = builder.signUpActivityComponent;

      @Override
      public LoginPurchaseMVP.Presenter get() {
        return Preconditions.checkNotNull(
            signUpActivityComponent.getLoginPurchasePresenter(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // The argument order must match the injector's constructor: state maintainer, resources,
    // presenter. All three providers must be assigned before this line, since create captures
    // their current values.
    this.loginPurchaseFragmentMembersInjector = LoginPurchaseFragment_MembersInjector.create(getStateMaintainerProvider, getResProvider, getLoginPurchasePresenterProvider);
  }

  @Override
  public void inject(Fragment fragment) {
    // Other Fragment types receive no injection.
    MembersInjectors.<Fragment>noOp().injectMembers(fragment);
  }

  @Override
  public void inject(LoginPurchaseFragment purchaseFragment) {
    loginPurchaseFragmentMembersInjector.injectMembers(purchaseFragment);
  }

  public static final class Builder {
    private SignUpActivityComponent signUpActivityComponent;

    private Builder() {
    }

    public LoginPurchaseFragmentComponent build() {
      // With no module of its own, the parent is the only requirement; omitting it makes build
      // throw IllegalStateException.
      if (signUpActivityComponent == null) {
        throw new IllegalStateException(SignUpActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginPurchaseFragmentComponent(this);
    }

    /**
     * Checks the module for null and ignores it; this graph never uses it.
     */
    @Deprecated
    public Builder fragmentModule(FragmentModule fragmentModule) {
      Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder signUpActivityComponent(SignUpActivityComponent signUpActivityComponent) {
      this.signUpActivityComponent = Preconditions.checkNotNull(signUpActivityComponent);
      return this;
    }
  }
}
