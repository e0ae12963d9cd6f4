/*
 * Assembles the create-password fragment's dependency graph on top of a SignUpActivityComponent.
 * Builder collects the parent component and an optional CreatePasswordFragmentModule, and build
 * then runs initialize. initialize wraps three of the parent's getters as providers and feeds the
 * preferences and analytics providers into the module's presenter factory. It then combines the
 * wrapper provider with that presenter provider into a CreatePasswordFragment_MembersInjector.
 * inject(CreatePasswordFragment) delegates to that injector, so each injection asks the parent for
 * the wrapper, preferences and analytics controller at that moment.
 */
package com.garvatro.citibike.ui.registration.signup.createpassword;

import android.support.v4.app.Fragment;

import com.garvatro.citibike.dagger.FragmentModule;
import com.garvatro.citibike.helpers.GeneralAnalyticsController;
import com.garvatro.citibike.prefs.SignUpPreferences;
import com.garvatro.citibike.ui.registration.signup.SignUpActivityComponent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCreatePasswordFragmentComponent implements CreatePasswordFragmentComponent {
  private Provider<CreatePasswordFragmentWrapper> getCreatePasswordFragmentWrapperProvider;

  private Provider<SignUpPreferences> getSignUpPreferencesProvider;

  private Provider<GeneralAnalyticsController> getGeneralAnalyticsControllerProvider;

  private Provider<CreatePasswordMVP.Presenter> providePresenter$polaris_melbourneProdReleaseProvider;

  private MembersInjector<CreatePasswordFragment> createPasswordFragmentMembersInjector;

  private DaggerCreatePasswordFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Each wrapper copies the parent component reference at initialize time and calls the matching
    // getter on every get, so the lifetime of the returned objects is decided by the parent. A
    // null return throws NullPointerException.
    this.getCreatePasswordFragmentWrapperProvider = new Factory<CreatePasswordFragmentWrapper>() {
      private final SignUpActivityComponent signUpActivityComponent = builder.signUpActivityComponent;

      @Override
      public CreatePasswordFragmentWrapper get() {
        return Preconditions.checkNotNull(
            signUpActivityComponent.getCreatePasswordFragmentWrapper(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.getSignUpPreferencesProvider = new Factory<SignUpPreferences>() {
      private final SignUpActivityComponent signUpActivityComponent = builder.signUpActivityComponent;

      @Override
      public SignUpPreferences get() {
        return Preconditions.checkNotNull(
            signUpActivityComponent.getSignUpPreferences(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.getGeneralAnalyticsControllerProvider = new Factory<GeneralAnalyticsController>() {
      private final SignUpActivityComponent signUpActivityComponent = builder.signUpActivityComponent;

      @Override
      public GeneralAnalyticsController get() {
        return Preconditions.checkNotNull(
            signUpActivityComponent.getGeneralAnalyticsController(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Order matters: the preferences and analytics providers must be assigned before this line,
    // because create captures the fields' current values, not the fields themselves.
    this.providePresenter$polaris_melbourneProdReleaseProvider = CreatePasswordFragmentModule_ProvidePresenter$polaris_melbourneProdReleaseFactory.create(builder.createPasswordFragmentModule, getSignUpPreferencesProvider, getGeneralAnalyticsControllerProvider);

    // This must run after the presenter provider above is set, for the same reason: create keeps
    // the values passed in, and a null there would fail only at injection time.
    this.createPasswordFragmentMembersInjector = CreatePasswordFragment_MembersInjector.create(getCreatePasswordFragmentWrapperProvider, providePresenter$polaris_melbourneProdReleaseProvider);
  }

  @Override
  public void inject(Fragment fragment) {
    // Plain Fragment instances get nothing injected; the no-op injector leaves them unchanged.
    MembersInjectors.<Fragment>noOp().injectMembers(fragment);
  }

  @Override
  public void inject(CreatePasswordFragment createPasswordFragment) {
    createPasswordFragmentMembersInjector.injectMembers(createPasswordFragment);
  }

  /**
   * Exposes the parent's analytics controller through this component, fetched again on each call.
   */
  @Override
  public GeneralAnalyticsController getGeneralAnalyticsController() {
    return getGeneralAnalyticsControllerProvider.get();
  }

  public static final class Builder {
    private CreatePasswordFragmentModule createPasswordFragmentModule;

    private SignUpActivityComponent signUpActivityComponent;

    private Builder() {
    }

    public CreatePasswordFragmentComponent build() {
      // A missing module is replaced with a default instance, so calling
      // createPasswordFragmentModule is optional.
      if (createPasswordFragmentModule == null) {
        this.createPasswordFragmentModule = new CreatePasswordFragmentModule();
      }
      // The parent component has no default, so build throws IllegalStateException naming
      // SignUpActivityComponent when it was never set.
      if (signUpActivityComponent == null) {
        throw new IllegalStateException(SignUpActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCreatePasswordFragmentComponent(this);
    }

    /**
     * Only checks the argument for null and then discards it; nothing in this graph reads a
     * FragmentModule.
     */
    @Deprecated
    public Builder fragmentModule(FragmentModule fragmentModule) {
      Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    /**
     * Null is rejected here, when it is passed, rather than at build time.
     */
    public Builder createPasswordFragmentModule(
        CreatePasswordFragmentModule createPasswordFragmentModule) {
      this.createPasswordFragmentModule = Preconditions.checkNotNull(createPasswordFragmentModule);
      return this;
    }

    public Builder signUpActivityComponent(SignUpActivityComponent signUpActivityComponent) {
      this.signUpActivityComponent = Preconditions.checkNotNull(signUpActivityComponent);
      return this;
    }
  }
}
