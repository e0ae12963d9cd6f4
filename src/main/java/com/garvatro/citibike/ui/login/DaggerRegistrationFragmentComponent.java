/*
 * Builds the registration fragment's graph from a single input, a RegistrationActivityComponent.
 * Two providers forward to that parent's getOnRegisterListener and getGeneralAnalyticsController,
 * reject null, and feed a members injector for RegistrationFragment. A RegistrationFragment
 * therefore receives the listener that RegistrationActivityModule supplies to the activity
 * component.
 */
package com.garvatro.citibike.ui.login;

import android.support.v4.app.Fragment;

import com.garvatro.citibike.dagger.FragmentModule;
import com.garvatro.citibike.helpers.GeneralAnalyticsController;
import com.garvatro.citibike.interfaces.OnRegisterListener;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRegistrationFragmentComponent implements RegistrationFragmentComponent {
  private Provider<OnRegisterListener> getOnRegisterListenerProvider;

  private Provider<GeneralAnalyticsController> getGeneralAnalyticsControllerProvider;

  private MembersInjector<RegistrationFragment> registrationFragmentMembersInjector;

  private DaggerRegistrationFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.getOnRegisterListenerProvider =
        new Factory<OnRegisterListener>() {
          // Captured when the factory is constructed. Each get() calls the parent again, so
          // nothing is cached here.
          private final RegistrationActivityComponent registrationActivityComponent =
              builder.registrationActivityComponent;

          @Override
          public OnRegisterListener get() {
            return Preconditions.checkNotNull(
                registrationActivityComponent.getOnRegisterListener(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getGeneralAnalyticsControllerProvider =
        new Factory<GeneralAnalyticsController>() {
          private final RegistrationActivityComponent registrationActivityComponent =
              builder.registrationActivityComponent;

          @Override
          public GeneralAnalyticsController get() {
            return Preconditions.checkNotNull(
                registrationActivityComponent.getGeneralAnalyticsController(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Both providers above must be assigned before this call, because create receives their
    // current values.
    this.registrationFragmentMembersInjector =
        RegistrationFragment_MembersInjector.create(
            getOnRegisterListenerProvider, getGeneralAnalyticsControllerProvider);
  }

  @Override
  public void inject(Fragment fragment) {
    // A plain Fragment gets no fields set. Only the RegistrationFragment overload injects.
    MembersInjectors.<Fragment>noOp().injectMembers(fragment);
  }

  @Override
  public void inject(RegistrationFragment registrationFragment) {
    registrationFragmentMembersInjector.injectMembers(registrationFragment);
  }

  public static final class Builder {
    private RegistrationActivityComponent registrationActivityComponent;

    private Builder() {}

    /**
     * The parent component is the only required input. Leaving it unset fails here with an
     * IllegalStateException.
     */
    public RegistrationFragmentComponent build() {
      if (registrationActivityComponent == null) {
        throw new IllegalStateException(
            RegistrationActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRegistrationFragmentComponent(this);
    }

    /**
     * Passing null still throws a NullPointerException, but any non-null module is discarded and
     * has no effect on the graph.
     */
    @Deprecated
    public Builder fragmentModule(FragmentModule fragmentModule) {
      Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder registrationActivityComponent(RegistrationActivityComponent registrationActivityComponent) {
      this.registrationActivityComponent = Preconditions.checkNotNull(registrationActivityComponent);
      return this;
    }
  }
}
