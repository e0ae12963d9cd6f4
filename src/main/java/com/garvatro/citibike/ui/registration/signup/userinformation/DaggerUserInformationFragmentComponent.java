/*
 * Builds the dependency graph for UserInformationFragment with Dagger. A Builder collects a
 * required SignUpActivityComponent and a UserInformationFragmentModule, creating a default module
 * if none was given, and the constructor wires every provider once. Four providers forward to the
 * parent component's getters. The presenter provider passes three of them into the module's
 * presenter method, and a members injector combines the wrapper and presenter providers to fill a
 * fragment's fields. No provider here caches, so each inject call and each
 * getGeneralAnalyticsController call goes back to the parent component or the module.
 */
package com.garvatro.citibike.ui.registration.signup.userinformation;

import android.support.v4.app.Fragment;

import com.garvatro.citibike.dagger.FragmentModule;
import com.garvatro.citibike.helpers.GeneralAnalyticsController;
import com.garvatro.citibike.interfaces.ConfigDataProvider;
import com.garvatro.citibike.prefs.SignUpPreferences;
import com.garvatro.citibike.ui.registration.signup.SignUpActivityComponent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerUserInformationFragmentComponent implements UserInformationFragmentComponent {
  private Provider<UserInformationFragmentWrapper> getUserInformationFragmentWrapperProvider;

  private Provider<SignUpPreferences> getSignUpPreferencesProvider;

  private Provider<ConfigDataProvider> getConfigDataProvider;

  private Provider<GeneralAnalyticsController> getGeneralAnalyticsControllerProvider;

  private Provider<UserInformationMVP.Presenter>
      providePresenter$polaris_melbourneProdReleaseProvider;

  private MembersInjector<UserInformationFragment> userInformationFragmentMembersInjector;

  private DaggerUserInformationFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Called only from the constructor. The order of assignments matters: the presenter factory and
   * the members injector receive the provider fields' current values, so those fields must already
   * be set when they are passed in.
   */
  private void initialize(final Builder builder) {

    this.getUserInformationFragmentWrapperProvider =
        new Factory<UserInformationFragmentWrapper>() {
          // The parent component is copied into the provider when it is created, so a later change
          // to the Builder does not affect it.
          private final SignUpActivityComponent signUpActivityComponent =
              builder.signUpActivityComponent;

          @Override
          public UserInformationFragmentWrapper get() {
            // A null from the parent getter fails here with a NullPointerException carrying this
            // message, rather than surfacing later inside the fragment.
            return Preconditions.checkNotNull(
                signUpActivityComponent.getUserInformationFragmentWrapper(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getSignUpPreferencesProvider =
        new Factory<SignUpPreferences>() {
          private final SignUpActivityComponent signUpActivityComponent =
              builder.signUpActivityComponent;

          @Override
          public SignUpPreferences get() {
            return Preconditions.checkNotNull(
                signUpActivityComponent.getSignUpPreferences(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getConfigDataProvider =
        new Factory<ConfigDataProvider>() {
          private final SignUpActivityComponent signUpActivityComponent =
              builder.signUpActivityComponent;

          @Override
          public ConfigDataProvider get() {
            return Preconditions.checkNotNull(
                signUpActivityComponent.getConfigDataProvider(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getGeneralAnalyticsControllerProvider =
        new Factory<GeneralAnalyticsController>() {
          private final SignUpActivityComponent signUpActivityComponent =
              builder.signUpActivityComponent;

          @Override
          public GeneralAnalyticsController get() {
            return Preconditions.checkNotNull(
                signUpActivityComponent.getGeneralAnalyticsController(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The presenter is built by the module from preferences, config and analytics, each fetched
    // from the parent on every get(). The wrapper provider is not involved.
    this.providePresenter$polaris_melbourneProdReleaseProvider =
        UserInformationFragmentModule_ProvidePresenter$polaris_melbourneProdReleaseFactory.create(
            builder.userInformationFragmentModule,
            getSignUpPreferencesProvider,
            getConfigDataProvider,
            getGeneralAnalyticsControllerProvider);

    // The injector pairs the wrapper provider with the presenter provider, so one injection pulls
    // four objects from the parent: the wrapper plus the presenter's three arguments.
    this.userInformationFragmentMembersInjector =
        UserInformationFragment_MembersInjector.create(
            getUserInformationFragmentWrapperProvider,
            providePresenter$polaris_melbourneProdReleaseProvider);
  }

  @Override
  public void inject(Fragment targetFragment) {
    // A plain Fragment gets nothing injected; only the UserInformationFragment overload sets
    // fields.
    MembersInjectors.<Fragment>noOp().injectMembers(targetFragment);
  }

  @Override
  public void inject(UserInformationFragment userInformationFragment) {
    // Sets wrapper and presenter on the fragment. Injecting the same fragment twice calls the
    // module's presenter method again and overwrites the earlier field values.
    userInformationFragmentMembersInjector.injectMembers(userInformationFragment);
  }

  @Override
  public GeneralAnalyticsController getGeneralAnalyticsController() {
    // Delegates to the parent component on every call and returns whatever object the parent
    // gives.
    return getGeneralAnalyticsControllerProvider.get();
  }

  public static final class Builder {
    private UserInformationFragmentModule userInformationFragmentModule;

    private SignUpActivityComponent signUpActivityComponent;

    private Builder() {}

    /**
     * For example, builder().signUpActivityComponent(c).build() succeeds with a default module,
     * while builder().build() throws an IllegalStateException naming SignUpActivityComponent.
     */
    public UserInformationFragmentComponent build() {
      if (userInformationFragmentModule == null) {
        this.userInformationFragmentModule = new UserInformationFragmentModule();
      }
      if (signUpActivityComponent == null) {
        throw new IllegalStateException(
            SignUpActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerUserInformationFragmentComponent(this);
    }

    @Deprecated
    public Builder fragmentModule(FragmentModule fragmentModule) {
      Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    /**
     * Rejects null at once with a NullPointerException, so once this has been called build() keeps
     * the given module instead of creating a default one.
     */
    public Builder userInformationFragmentModule(
        UserInformationFragmentModule userInformationFragmentModule) {
      this.userInformationFragmentModule =
          Preconditions.checkNotNull(userInformationFragmentModule);
      return this;
    }

    public Builder signUpActivityComponent(SignUpActivityComponent signUpActivityComponent) {
      this.signUpActivityComponent = Preconditions.checkNotNull(signUpActivityComponent);
      return this;
    }
  }
}
