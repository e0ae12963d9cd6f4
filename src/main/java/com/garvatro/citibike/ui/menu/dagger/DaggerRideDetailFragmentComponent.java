/*
 * Builds the injector for RideDetailFragment from a parent MenuComponent. initialize turns that
 * component's ride-detail presenter getter into a Provider and gives it to the fragment's
 * MembersInjector. The presenter is looked up again from MenuComponent at each injection, and this
 * component keeps no other state.
 */
package com.garvatro.citibike.ui.menu.dagger;

import android.support.v4.app.Fragment;

import com.garvatro.citibike.dagger.FragmentModule;
import com.garvatro.citibike.ui.menu.RideDetailFragment;
import com.garvatro.citibike.ui.menu.RideDetailFragment_MembersInjector;
import com.garvatro.citibike.ui.menu.mvp.RideDetailMVP;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRideDetailFragmentComponent implements RideDetailFragmentComponent {
  private Provider<RideDetailMVP.Presenter> getRideDetailPresenterProvider;

  private MembersInjector<RideDetailFragment> rideDetailFragmentMembersInjector;

  private DaggerRideDetailFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Holds builder.menuComponent in a final field. get() calls getRideDetailPresenter each time
    // and throws NullPointerException with the given message on null.
    this.getRideDetailPresenterProvider =
        new Factory<RideDetailMVP.Presenter>() {
          private final MenuComponent menuComponent = builder.menuComponent;

          @Override
          public RideDetailMVP.Presenter get() {
            return Preconditions.checkNotNull(
                menuComponent.getRideDetailPresenter(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.rideDetailFragmentMembersInjector =
        RideDetailFragment_MembersInjector.create(getRideDetailPresenterProvider);
  }

  /**
   * A no-op for the general Fragment type. Fields are set only through the RideDetailFragment
   * overload, which is chosen when the argument's static type is RideDetailFragment.
   */
  @Override
  public void inject(Fragment fragment) {
    MembersInjectors.<Fragment>noOp().injectMembers(fragment);
  }

  @Override
  public void inject(RideDetailFragment fragment) {
    rideDetailFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private MenuComponent menuComponent;

    private Builder() {}

    /**
     * Refuses to build without a parent MenuComponent and throws IllegalStateException naming that
     * type.
     */
    public RideDetailFragmentComponent build() {
      if (menuComponent == null) {
        throw new IllegalStateException(MenuComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRideDetailFragmentComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component.
     */
    @Deprecated
    public Builder fragmentModule(FragmentModule fragmentModule) {
      // Throws NullPointerException for null, but keeps nothing, so build() does not depend on
      // this call having been made.
      Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    /**
     * A null argument throws immediately, and calling this twice keeps the second component.
     */
    public Builder menuComponent(MenuComponent menuComponent) {
      this.menuComponent = Preconditions.checkNotNull(menuComponent);
      return this;
    }
  }
}
