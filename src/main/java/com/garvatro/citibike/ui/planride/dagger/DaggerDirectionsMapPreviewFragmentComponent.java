/*
 * Builds an injector that fills a DirectionsMapPreviewFragment with the plan-ride presenter and
 * model exposed by an enclosing PlanRideActivityComponent. The Builder must receive that parent
 * component before build() is called. initialize then wraps the parent's two getters in providers
 * and hands both to the fragment's members injector, which inject(DirectionsMapPreviewFragment)
 * runs. Each provider asks the parent again on every get(), so the fragment receives whatever
 * instances the parent returns at injection time.
 */
package com.garvatro.citibike.ui.planride.dagger;

import android.support.v4.app.Fragment;

import com.garvatro.citibike.dagger.FragmentModule;
import com.garvatro.citibike.ui.planride.fragment.DirectionsMapPreviewFragment;
import com.garvatro.citibike.ui.planride.fragment.DirectionsMapPreviewFragment_MembersInjector;
import com.garvatro.citibike.ui.planride.mvp.PlanRideMVP;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDirectionsMapPreviewFragmentComponent implements DirectionsMapPreviewFragmentComponent {
  /**
   * Assigned once in initialize. This class does no caching, so each get() delegates to the parent
   * component's getter.
   */
  private Provider<PlanRideMVP.Presenter> getPlanRidePresenterProvider;

  private Provider<PlanRideMVP.Model> getPlanRideModelProvider;

  private MembersInjector<DirectionsMapPreviewFragment> directionsMapPreviewFragmentMembersInjector;

  private DaggerDirectionsMapPreviewFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.getPlanRidePresenterProvider =
        new Factory<PlanRideMVP.Presenter>() {
          // Takes the builder's reference when initialize runs, so calling the builder's setter
          // afterwards does not change what this provider asks.
          private final PlanRideActivityComponent planRideActivityComponent =
              builder.planRideActivityComponent;

          @Override
          public PlanRideMVP.Presenter get() {
            // If the parent returns null, this throws NullPointerException with this message
            // instead of injecting null into the fragment.
            return Preconditions.checkNotNull(
                planRideActivityComponent.getPlanRidePresenter(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getPlanRideModelProvider =
        new Factory<PlanRideMVP.Model>() {
          private final PlanRideActivityComponent planRideActivityComponent =
              builder.planRideActivityComponent;

          @Override
          public PlanRideMVP.Model get() {
            // Same null rule as the presenter provider: a null model from the parent fails here
            // rather than reaching the fragment.
            return Preconditions.checkNotNull(
                planRideActivityComponent.getPlanRideModel(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Both providers must already be assigned at this point, because create receives their current
    // values as arguments.
    this.directionsMapPreviewFragmentMembersInjector =
        DirectionsMapPreviewFragment_MembersInjector.create(
            getPlanRidePresenterProvider, getPlanRideModelProvider);
  }

  @Override
  public void inject(Fragment fragment) {
    // A plain Fragment has no members to fill here, so this call leaves it unchanged.
    MembersInjectors.<Fragment>noOp().injectMembers(fragment);
  }

  @Override
  public void inject(DirectionsMapPreviewFragment directionsMapPreviewFragment) {
    directionsMapPreviewFragmentMembersInjector.injectMembers(directionsMapPreviewFragment);
  }

  public static final class Builder {
    private PlanRideActivityComponent planRideActivityComponent;

    private Builder() {}

    public DirectionsMapPreviewFragmentComponent build() {
      // Fails with an IllegalStateException naming the parent type when
      // planRideActivityComponent(...) was never called on this builder.
      if (planRideActivityComponent == null) {
        throw new IllegalStateException(
            PlanRideActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDirectionsMapPreviewFragmentComponent(this);
    }

    @Deprecated
    public Builder fragmentModule(FragmentModule fragmentModule) {
      Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder planRideActivityComponent(PlanRideActivityComponent planRideActivityComponent) {
      // Null is rejected here with NullPointerException, so the check in build() only catches the
      // case where this setter was never called.
      this.planRideActivityComponent = Preconditions.checkNotNull(planRideActivityComponent);
      return this;
    }
  }
}
