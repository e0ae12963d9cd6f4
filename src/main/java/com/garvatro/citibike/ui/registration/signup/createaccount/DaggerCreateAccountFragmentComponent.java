/*
 * Built through Builder, which requires a SignUpActivityComponent. initialize wraps three getters
 * of that component as providers and hands them to CreateAccountFragment_MembersInjector.
 * inject(CreateAccountFragment) runs that injector, while inject(Fragment) does nothing. The two
 * module setters only null-check their argument, so every injected value comes from the parent
 * component.
 */
package com.garvatro.citibike.ui.registration.signup.createaccount;

import android.support.v4.app.Fragment;

import com.garvatro.citibike.dagger.FragmentModule;
import com.garvatro.citibike.ui.map.ResProvider;
import com.garvatro.citibike.ui.registration.signup.SignUpActivityComponent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Fragment component whose wrapper, resource provider and presenter all come from
 * SignUpActivityComponent. Nothing is cached here.
 */
public final class DaggerCreateAccountFragmentComponent implements CreateAccountFragmentComponent {
  private Provider<CreateAccountFragmentWrapper> getCreateAccountFragmentWrapperProvider;

  private Provider<ResProvider> getResProvider;

  private Provider<CreateAccountMVP.Presenter> getCreateAccountPresenterProvider;

  private MembersInjector<CreateAccountFragment> createAccountFragmentMembersInjector;

  private DaggerCreateAccountFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.getCreateAccountFragmentWrapperProvider = new Factory<CreateAccountFragmentWrapper>() {
      // This is read when the provider is created, and each get() then asks that component again.
      private final SignUpActivityComponent signUpActivityComponent = builder.signUpActivityComponent;

      @Override
      public CreateAccountFragmentWrapper get() {
        // A null from the parent component throws NullPointerException during injection, not when
        // this component is built.
        return Preconditions.checkNotNull(
            signUpActivityComponent.getCreateAccountFragmentWrapper(), "Cannot return null from a non-@Nullable component method");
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

    this.getCreateAccountPresenterProvider = new Factory<CreateAccountMVP.Presenter>() {
      private final SignUpActivityComponent signUpActivityComponent = builder.signUpActivityComponent;

      @Override
      public CreateAccountMVP.Presenter get() {
        return Preconditions.checkNotNull(
            signUpActivityComponent.getCreateAccountPresenter(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // The injector is created once and reused by every inject call, but each call still draws new
    // values from the providers.
    this.createAccountFragmentMembersInjector = CreateAccountFragment_MembersInjector.create(getCreateAccountFragmentWrapperProvider, getResProvider, getCreateAccountPresenterProvider);
  }

  @Override
  public void inject(Fragment fragment) {
    // This leaves the fragment untouched. A CreateAccountFragment passed through a variable typed
    // as Fragment lands here, because Java picks the overload statically, and it is not injected.
    MembersInjectors.<Fragment>noOp().injectMembers(fragment);
  }

  @Override
  public void inject(CreateAccountFragment createAccountFragment) {
    createAccountFragmentMembersInjector.injectMembers(createAccountFragment);
  }

  public static final class Builder {
    private SignUpActivityComponent signUpActivityComponent;

    private Builder() {
    }

    public CreateAccountFragmentComponent build() {
      // signUpActivityComponent is the only required input. Building without it throws
      // IllegalStateException naming the missing type.
      if (signUpActivityComponent == null) {
        throw new IllegalStateException(SignUpActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCreateAccountFragmentComponent(this);
    }

    /**
     * Accepted but ignored. Its only effect is to throw when given null.
     */
    @Deprecated
    public Builder fragmentModule(FragmentModule fragmentModule) {
      Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    /**
     * The module has no bindings, so it is accepted but ignored as well.
     */
    @Deprecated
    public Builder createAccountFragmentModule(CreateAccountFragmentModule createAccountFragmentModule) {
      Preconditions.checkNotNull(createAccountFragmentModule);
      return this;
    }

    public Builder signUpActivityComponent(SignUpActivityComponent signUpActivityComponent) {
      // Null is rejected at once with NullPointerException, so build() sees null only when this
      // setter was never called.
      this.signUpActivityComponent = Preconditions.checkNotNull(signUpActivityComponent);
      return this;
    }
  }
}
