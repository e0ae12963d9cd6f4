/*
 * Dagger component for the last-ride-detail fragment that takes its presenter from a parent
 * MenuComponent. The builder requires the MenuComponent. initialize wraps that component's
 * presenter getter in a factory and hands the factory to the fragment's members injector, so every
 * inject call asks MenuComponent for the presenter again. Injecting a plain Fragment does nothing.
 */
package com.garvatro.citibike.ui.menu.dagger;

import android.support.v4.app.Fragment;

import com.garvatro.citibike.dagger.FragmentModule;
import com.garvatro.citibike.ui.menu.LastRideDetailFragment;
import com.garvatro.citibike.ui.menu.LastRideDetailFragment_MembersInjector;
import com.garvatro.citibike.ui.menu.mvp.LastRideDetailMVP;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLastRideDetailFragmentComponent implements LastRideDetailFragmentComponent {
  /**
   * Calls MenuComponent.getLastRideDetailPresenter on each get(); nothing is cached at this level.
   */
  private Provider<LastRideDetailMVP.Presenter> getLastRideDetailPresenterProvider;

  private MembersInjector<LastRideDetailFragment> lastRideDetailFragmentMembersInjector;

  private DaggerLastRideDetailFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.getLastRideDetailPresenterProvider =
        new Factory<LastRideDetailMVP.Presenter>() {
          // Captured when the factory is built, so later changes to the builder do not reach it.
          private final MenuComponent menuComponent = builder.menuComponent;

          @Override
          public LastRideDetailMVP.Presenter get() {
            // A null presenter from MenuComponent fails here with a NullPointerException carrying
            // this message, rather than later inside the fragment.
            return Preconditions.checkNotNull(
                menuComponent.getLastRideDetailPresenter(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.lastRideDetailFragmentMembersInjector =
        LastRideDetailFragment_MembersInjector.create(getLastRideDetailPresenterProvider);
  }

  @Override
  public void inject(Fragment fragment) {
    // Satisfies the inherited inject(Fragment); nothing is assigned for a plain Fragment.
    MembersInjectors.<Fragment>noOp().injectMembers(fragment);
  }

  @Override
  public void inject(LastRideDetailFragment lastRideDetailFragment) {
    lastRideDetailFragmentMembersInjector.injectMembers(lastRideDetailFragment);
  }

  public static final class Builder {
    private MenuComponent menuComponent;

    private Builder() {}

    public LastRideDetailFragmentComponent build() {
      // build fails fast if menuComponent was never set; there is no default.
      if (menuComponent == null) {
        throw new IllegalStateException(MenuComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLastRideDetailFragmentComponent(this);
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder fragmentModule(FragmentModule fragmentModule) {
      // Still rejects null with a NullPointerException, even though the argument is then
      // discarded.
      Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder menuComponent(MenuComponent menuComponent) {
      this.menuComponent = Preconditions.checkNotNull(menuComponent);
      return this;
    }
  }
}
