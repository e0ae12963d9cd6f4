/*
 * Builds the dependency graph for the address fragment. The builder collects a
 * SignUpActivityComponent and an optional module. initialize wraps each parent-component getter in
 * a provider, feeds four of those providers into the presenter factory, and then builds the
 * members injector. inject(CreateAddressFragment) is the only path that fills fields; the plain
 * Fragment overload does nothing. The parent-backed providers cache nothing, so every get asks
 * SignUpActivityComponent again.
 */
package com.garvatro.citibike.ui.registration.signup.createaddress;

import android.support.v4.app.Fragment;

import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor;
import com.garvatro.citibike.dagger.FragmentModule;
import com.garvatro.citibike.data.providers.ShippingCountryDataFetcher;
import com.garvatro.citibike.prefs.SignUpPreferences;
import com.garvatro.citibike.prefs.UserPreferences;
import com.garvatro.citibike.ui.registration.signup.SignUpActivityComponent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Fragment component whose wrapper, country fetcher, preferences and interactor come from
 * SignUpActivityComponent. The presenter comes from CreateAddressFragmentModule.
 */
public final class DaggerCreateAddressFragmentComponent implements CreateAddressFragmentComponent {
  /**
   * This field and the three after it, plus the wrapper provider, call SignUpActivityComponent on
   * every get and reject a null result.
   */
  private Provider<ShippingCountryDataFetcher> getShippingCountryDataFetcherProvider;

  private Provider<SignUpPreferences> getSignUpPreferencesProvider;

  private Provider<UserPreferences> getUserPreferencesProvider;

  private Provider<MotivateLayerInteractor> getMotivateLayerInteractorProvider;

  /**
   * Built from the module plus the four parent-backed providers above, so it must be created after
   * them.
   */
  private Provider<CreateAddressMVP.Presenter> providePresenter$polaris_melbourneProdReleaseProvider;

  private Provider<CreateAddressFragmentWrapper> getCreateAddressFragmentWrapperProvider;

  /**
   * Combines the presenter and wrapper providers. Its only caller is
   * inject(CreateAddressFragment).
   */
  private MembersInjector<CreateAddressFragment> createAddressFragmentMembersInjector;

  private DaggerCreateAddressFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order of assignments matters. The presenter factory and the members injector receive
   * provider fields as arguments, so any field they use must already be set or a null provider
   * would be passed in.
   */
  private void initialize(final Builder builder) {
    this.getShippingCountryDataFetcherProvider = new Factory<ShippingCountryDataFetcher>() {
      // The parent component is read from the builder once, when initialize runs.
      private final SignUpActivityComponent signUpActivityComponent = builder.signUpActivityComponent;

      @Override
      public ShippingCountryDataFetcher get() {
        // If the parent component returns null, this throws NullPointerException with the message.
        // The check happens each time a value is requested, not at build time.
        return Preconditions.checkNotNull(
            signUpActivityComponent.getShippingCountryDataFetcher(), "Cannot return null from a non-@Nullable component method");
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

    this.getUserPreferencesProvider = new Factory<UserPreferences>() {
      private final SignUpActivityComponent signUpActivityComponent = builder.signUpActivityComponent;

      @Override
      public UserPreferences get() {
        return Preconditions.checkNotNull(
            signUpActivityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.getMotivateLayerInteractorProvider = new Factory<MotivateLayerInteractor>() {
      private final SignUpActivityComponent signUpActivityComponent = builder.signUpActivityComponent;

      @Override
      public MotivateLayerInteractor get() {
        return Preconditions.checkNotNull(
            signUpActivityComponent.getMotivateLayerInteractor(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // builder.createAddressFragmentModule is non-null here because build creates a default module
    // when none was set.
    this.providePresenter$polaris_melbourneProdReleaseProvider = CreateAddressFragmentModule_ProvidePresenter$polaris_melbourneProdReleaseFactory.create(builder.createAddressFragmentModule, getShippingCountryDataFetcherProvider, getSignUpPreferencesProvider, getUserPreferencesProvider, getMotivateLayerInteractorProvider);

    this.getCreateAddressFragmentWrapperProvider = new Factory<CreateAddressFragmentWrapper>() {
      private final SignUpActivityComponent signUpActivityComponent = builder.signUpActivityComponent;

      @Override
      public CreateAddressFragmentWrapper get() {
        return Preconditions.checkNotNull(
            signUpActivityComponent.getCreateAddressFragmentWrapper(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Only the presenter and the wrapper reach the fragment directly. The fetcher, preferences and
    // interactor reach it only through the presenter factory.
    this.createAddressFragmentMembersInjector = CreateAddressFragment_MembersInjector.create(providePresenter$polaris_melbourneProdReleaseProvider, getCreateAddressFragmentWrapperProvider);
  }

  @Override
  public void inject(Fragment fragment) {
    // Plain Fragments get nothing from this component; the no-op injector leaves the instance
    // unchanged.
    MembersInjectors.<Fragment>noOp().injectMembers(fragment);
  }

  @Override
  public void inject(CreateAddressFragment createAddressFragment) {
    // Delegates to the injector built in initialize, which draws values from the presenter and
    // wrapper providers on each call.
    createAddressFragmentMembersInjector.injectMembers(createAddressFragment);
  }

  public static final class Builder {
    private CreateAddressFragmentModule createAddressFragmentModule;

    private SignUpActivityComponent signUpActivityComponent;

    private Builder() {
    }

    /**
     * The module is optional and falls back to a new instance. The parent component is required,
     * and building without it throws IllegalStateException naming that type.
     */
    public CreateAddressFragmentComponent build() {
      if (createAddressFragmentModule == null) {
        this.createAddressFragmentModule = new CreateAddressFragmentModule();
      }
      if (signUpActivityComponent == null) {
        throw new IllegalStateException(SignUpActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCreateAddressFragmentComponent(this);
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
     * Null is rejected by this setter and by signUpActivityComponent, so build sees a null only
     * when a setter was never called.
     */
    public Builder createAddressFragmentModule(CreateAddressFragmentModule createAddressFragmentModule) {
      this.createAddressFragmentModule = Preconditions.checkNotNull(createAddressFragmentModule);
      return this;
    }

    public Builder signUpActivityComponent(SignUpActivityComponent signUpActivityComponent) {
      this.signUpActivityComponent = Preconditions.checkNotNull(signUpActivityComponent);
      return this;
    }
  }
}
