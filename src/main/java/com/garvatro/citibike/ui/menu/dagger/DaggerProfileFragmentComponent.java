/*
 * Builds the injector for ProfileFragment on top of a parent MenuComponent. The builder requires
 * that component, and initialize wraps its profile presenter getter in a Provider and passes that
 * to the fragment's MembersInjector. Each injection asks MenuComponent for the presenter again.
 */
package com.garvatro.citibike.ui.menu.dagger;

import android.support.v4.app.Fragment;

import com.garvatro.citibike.dagger.FragmentModule;
import com.garvatro.citibike.ui.menu.ProfileFragment;
import com.garvatro.citibike.ui.menu.ProfileFragment_MembersInjector;
import com.garvatro.citibike.ui.menu.mvp.ProfileMVP;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerProfileFragmentComponent implements ProfileFragmentComponent {
  private Provider<ProfileMVP.Presenter> getProfilePresenterProvider;

  private MembersInjector<ProfileFragment> profileFragmentMembersInjector;

  private DaggerProfileFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Captures builder.menuComponent once. Each get() asks it for the presenter and throws
    // NullPointerException with this message if it returns null.
    this.getProfilePresenterProvider =
        new Factory<ProfileMVP.Presenter>() {
          private final MenuComponent menuComponent = builder.menuComponent;

          @Override
          public ProfileMVP.Presenter get() {
            return Preconditions.checkNotNull(
                menuComponent.getProfilePresenter(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.profileFragmentMembersInjector =
        ProfileFragment_MembersInjector.create(getProfilePresenterProvider);
  }

  /**
   * Leaves a plain Fragment unchanged. Only the ProfileFragment overload, which Java picks when
   * the static type is ProfileFragment, sets fields.
   */
  @Override
  public void inject(Fragment fragment) {
    MembersInjectors.<Fragment>noOp().injectMembers(fragment);
  }

  @Override
  public void inject(ProfileFragment fragment) {
    profileFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private MenuComponent menuComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException if menuComponent(...) was never called before this.
     */
    public ProfileFragmentComponent build() {
      if (menuComponent == null) {
        throw new IllegalStateException(MenuComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerProfileFragmentComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component.
     */
    @Deprecated
    public Builder fragmentModule(FragmentModule fragmentModule) {
      // A null argument still throws NullPointerException here. The builder stores no reference,
      // so build() succeeds whether or not this was called.
      Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    /**
     * Null is rejected at once, and a repeat call replaces the stored parent component.
     */
    public Builder menuComponent(MenuComponent menuComponent) {
      this.menuComponent = Preconditions.checkNotNull(menuComponent);
      return this;
    }
  }
}
