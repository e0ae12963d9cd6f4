/*
 * Builds the injector for RideHistoryFragment from a parent MenuComponent that the builder insists
 * on. initialize wraps that component's ride-history presenter getter in a Provider and hands it
 * to the fragment's MembersInjector. Every injection fetches the presenter from MenuComponent
 * again, since the provider caches nothing.
 */
package com.garvatro.citibike.ui.menu.dagger;

import android.support.v4.app.Fragment;

import com.garvatro.citibike.dagger.FragmentModule;
import com.garvatro.citibike.ui.menu.RideHistoryFragment;
import com.garvatro.citibike.ui.menu.RideHistoryFragment_MembersInjector;
import com.garvatro.citibike.ui.menu.mvp.RideHistoryMVP;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRideHistoryFragmentComponent implements RideHistoryFragmentComponent {
  private Provider<RideHistoryMVP.Presenter> getRideHistoryPresenterProvider;

  private MembersInjector<RideHistoryFragment> rideHistoryFragmentMembersInjector;

  private DaggerRideHistoryFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Keeps the builder's MenuComponent in a final field. get() asks it for the ride-history
    // presenter on each call, and a null answer throws NullPointerException with the message
    // shown.
    this.getRideHistoryPresenterProvider =
        new Factory<RideHistoryMVP.Presenter>() {
          private final MenuComponent menuComponent = builder.menuComponent;

          @Override
          public RideHistoryMVP.Presenter get() {
            return Preconditions.checkNotNull(
                menuComponent.getRideHistoryPresenter(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.rideHistoryFragmentMembersInjector =
        RideHistoryFragment_MembersInjector.create(getRideHistoryPresenterProvider);
  }

  /**
   * Leaves a Fragment of the general type as it is. Only the RideHistoryFragment overload, used
   * when the static type is RideHistoryFragment, sets fields.
   */
  @Override
  public void inject(Fragment fragment) {
    MembersInjectors.<Fragment>noOp().injectMembers(fragment);
  }

  @Override
  public void inject(RideHistoryFragment fragment) {
    rideHistoryFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private MenuComponent menuComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException when no MenuComponent was supplied, naming the missing type.
     */
    public RideHistoryFragmentComponent build() {
      if (menuComponent == null) {
        throw new IllegalStateException(MenuComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRideHistoryFragmentComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component.
     */
    @Deprecated
    public Builder fragmentModule(FragmentModule fragmentModule) {
      // Null throws NullPointerException here. Since the builder stores nothing, build() works
      // whether this is called or not.
      Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    /**
     * Rejects null at once. A later call overwrites an earlier one.
     */
    public Builder menuComponent(MenuComponent menuComponent) {
      this.menuComponent = Preconditions.checkNotNull(menuComponent);
      return this;
    }
  }
}
