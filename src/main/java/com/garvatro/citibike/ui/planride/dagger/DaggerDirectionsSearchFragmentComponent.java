/*
 * Builds an injector that supplies a DirectionsSearchFragment with the plan-ride presenter from an
 * enclosing PlanRideActivityComponent. Callers obtain a Builder, set the parent component, and
 * call build(). initialize then wraps the parent's presenter getter in a provider for the
 * fragment's members injector, and inject(DirectionsSearchFragment) applies that injector.
 */
package com.garvatro.citibike.ui.planride.dagger;

import android.support.v4.app.Fragment;

import com.garvatro.citibike.dagger.FragmentModule;
import com.garvatro.citibike.ui.planride.fragment.DirectionsSearchFragment;
import com.garvatro.citibike.ui.planride.fragment.DirectionsSearchFragment_MembersInjector;
import com.garvatro.citibike.ui.planride.mvp.PlanRideMVP;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDirectionsSearchFragmentComponent implements DirectionsSearchFragmentComponent {
  private Provider<PlanRideMVP.Presenter> getPlanRidePresenterProvider;

  private MembersInjector<DirectionsSearchFragment> directionsSearchFragmentMembersInjector;

  private DaggerDirectionsSearchFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.getPlanRidePresenterProvider =
        new Factory<PlanRideMVP.Presenter>() {
          // Keeps the parent reference from the builder at initialize time. Later setter calls on
          // the builder do not affect this provider.
          private final PlanRideActivityComponent planRideActivityComponent =
              builder.planRideActivityComponent;

          @Override
          public PlanRideMVP.Presenter get() {
            // Each get() delegates to the parent. A null result throws NullPointerException with
            // this message instead of leaving the fragment with a null presenter.
            return Preconditions.checkNotNull(
                planRideActivityComponent.getPlanRidePresenter(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The provider has to be assigned first, since create is given its value at this point.
    this.directionsSearchFragmentMembersInjector =
        DirectionsSearchFragment_MembersInjector.create(getPlanRidePresenterProvider);
  }

  @Override
  public void inject(Fragment fragment) {
    // For a plain Fragment there is nothing to fill, so this call leaves it unchanged.
    MembersInjectors.<Fragment>noOp().injectMembers(fragment);
  }

  @Override
  public void inject(DirectionsSearchFragment directionsSearchFragment) {
    directionsSearchFragmentMembersInjector.injectMembers(directionsSearchFragment);
  }

  public static final class Builder {
    private PlanRideActivityComponent planRideActivityComponent;

    private Builder() {}

    public DirectionsSearchFragmentComponent build() {
      // If the parent component was never set, build() throws IllegalStateException naming the
      // PlanRideActivityComponent type.
      if (planRideActivityComponent == null) {
        throw new IllegalStateException(
            PlanRideActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDirectionsSearchFragmentComponent(this);
    }

    @Deprecated
    public Builder fragmentModule(FragmentModule fragmentModule) {
      // Only checks for null and returns the same builder. The module is not stored, so the built
      // component does not depend on it.
      Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder planRideActivityComponent(PlanRideActivityComponent planRideActivityComponent) {
      // A null parent fails here with NullPointerException, before build() is ever reached.
      this.planRideActivityComponent = Preconditions.checkNotNull(planRideActivityComponent);
      return this;
    }
  }
}
