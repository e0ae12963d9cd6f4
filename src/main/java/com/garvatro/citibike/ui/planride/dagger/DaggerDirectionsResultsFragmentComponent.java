/*
 * Builds an injector that supplies a DirectionsResultsFragment with the plan-ride presenter held
 * by an enclosing PlanRideActivityComponent. The parent must be passed to the Builder before
 * build(). initialize wraps the parent's presenter getter in a provider and gives it to the
 * fragment's members injector, which inject(DirectionsResultsFragment) then runs.
 */
package com.garvatro.citibike.ui.planride.dagger;

import android.support.v4.app.Fragment;

import com.garvatro.citibike.dagger.FragmentModule;
import com.garvatro.citibike.ui.planride.fragment.DirectionsResultsFragment;
import com.garvatro.citibike.ui.planride.fragment.DirectionsResultsFragment_MembersInjector;
import com.garvatro.citibike.ui.planride.mvp.PlanRideMVP;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDirectionsResultsFragmentComponent implements DirectionsResultsFragmentComponent {
  private Provider<PlanRideMVP.Presenter> getPlanRidePresenterProvider;

  private MembersInjector<DirectionsResultsFragment> directionsResultsFragmentMembersInjector;

  private DaggerDirectionsResultsFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.getPlanRidePresenterProvider =
        new Factory<PlanRideMVP.Presenter>() {
          // Holds the builder's parent reference as it stood when initialize ran. A later setter
          // call on the builder does not reach this provider.
          private final PlanRideActivityComponent planRideActivityComponent =
              builder.planRideActivityComponent;

          @Override
          public PlanRideMVP.Presenter get() {
            // Every get() asks the parent again. A null presenter throws NullPointerException here
            // rather than being injected into the fragment.
            return Preconditions.checkNotNull(
                planRideActivityComponent.getPlanRidePresenter(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Must run after the provider is assigned, because create receives the provider's current
    // value.
    this.directionsResultsFragmentMembersInjector =
        DirectionsResultsFragment_MembersInjector.create(getPlanRidePresenterProvider);
  }

  @Override
  public void inject(Fragment fragment) {
    // A plain Fragment gets nothing injected, so this call has no effect on it.
    MembersInjectors.<Fragment>noOp().injectMembers(fragment);
  }

  @Override
  public void inject(DirectionsResultsFragment directionsResultsFragment) {
    directionsResultsFragmentMembersInjector.injectMembers(directionsResultsFragment);
  }

  public static final class Builder {
    private PlanRideActivityComponent planRideActivityComponent;

    private Builder() {}

    public DirectionsResultsFragmentComponent build() {
      // Throws IllegalStateException naming the parent type if the parent component was never
      // supplied.
      if (planRideActivityComponent == null) {
        throw new IllegalStateException(
            PlanRideActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDirectionsResultsFragmentComponent(this);
    }

    @Deprecated
    public Builder fragmentModule(FragmentModule fragmentModule) {
      Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder planRideActivityComponent(PlanRideActivityComponent planRideActivityComponent) {
      // Rejects null immediately with NullPointerException, so build() only has to catch a setter
      // that was never called.
      this.planRideActivityComponent = Preconditions.checkNotNull(planRideActivityComponent);
      return this;
    }
  }
}
