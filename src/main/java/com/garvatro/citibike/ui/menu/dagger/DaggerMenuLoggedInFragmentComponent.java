/*
 * Builds the injector for the logged-in menu fragment from a single parent MenuComponent.
 * initialize wraps four of the parent's getters in Factory objects that reject null, and these
 * feed the fragment's members injector. The Builder must receive the parent before build(); a
 * FragmentModule can be passed but is never stored. The fragment therefore gets whatever the
 * parent MenuComponent returns for the presenter, preferences, resources and analytics controller.
 */
package com.garvatro.citibike.ui.menu.dagger;

import android.support.v4.app.Fragment;

import com.garvatro.citibike.dagger.FragmentModule;
import com.garvatro.citibike.helpers.GeneralAnalyticsController;
import com.garvatro.citibike.prefs.UserPreferences;
import com.garvatro.citibike.ui.map.ResProvider;
import com.garvatro.citibike.ui.menu.MenuLoggedInFragment;
import com.garvatro.citibike.ui.menu.MenuLoggedInFragment_MembersInjector;
import com.garvatro.citibike.ui.menu.mvp.MenuMVP;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMenuLoggedInFragmentComponent implements MenuLoggedInFragmentComponent {
  /**
   * Each provider asks the parent component again on every get(); nothing is cached here.
   */
  private Provider<UserPreferences> getUserPreferencesProvider;

  private Provider<ResProvider> getResProviderProvider;

  private Provider<MenuMVP.Presenter> getMenuLoggedInPresenterProvider;

  private Provider<GeneralAnalyticsController> getGeneralAnalyticsControllerProvider;

  private MembersInjector<MenuLoggedInFragment> menuLoggedInFragmentMembersInjector;

  private DaggerMenuLoggedInFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Each Factory copies builder.menuComponent when it is constructed, so the parent is fixed at
    // build time.
    this.getUserPreferencesProvider =
        new Factory<UserPreferences>() {
          private final MenuComponent menuComponent = builder.menuComponent;

          @Override
          public UserPreferences get() {
            return Preconditions.checkNotNull(
                menuComponent.getUserPreferences(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getResProviderProvider =
        new Factory<ResProvider>() {
          private final MenuComponent menuComponent = builder.menuComponent;

          @Override
          public ResProvider get() {
            return Preconditions.checkNotNull(
                menuComponent.getResProvider(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getMenuLoggedInPresenterProvider =
        new Factory<MenuMVP.Presenter>() {
          private final MenuComponent menuComponent = builder.menuComponent;

          @Override
          public MenuMVP.Presenter get() {
            return Preconditions.checkNotNull(
                menuComponent.getMenuLoggedInPresenter(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getGeneralAnalyticsControllerProvider =
        new Factory<GeneralAnalyticsController>() {
          private final MenuComponent menuComponent = builder.menuComponent;

          @Override
          public GeneralAnalyticsController get() {
            return Preconditions.checkNotNull(
                menuComponent.getGeneralAnalyticsController(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // All four providers must be assigned above, because the injector receives them at this point;
    // an unassigned field would pass null.
    this.menuLoggedInFragmentMembersInjector =
        MenuLoggedInFragment_MembersInjector.create(getUserPreferencesProvider, getResProviderProvider, getMenuLoggedInPresenterProvider, getGeneralAnalyticsControllerProvider);
  }

  @Override
  public void inject(Fragment fragment) {
    // A plain Fragment gets nothing injected; the no-op injector leaves it as it is.
    MembersInjectors.<Fragment>noOp().injectMembers(fragment);
  }

  @Override
  public void inject(MenuLoggedInFragment menuLoggedInFragment) {
    menuLoggedInFragmentMembersInjector.injectMembers(menuLoggedInFragment);
  }

  public static final class Builder {
    private MenuComponent menuComponent;

    private Builder() {}

    /**
     * Fails with an IllegalStateException naming MenuComponent if the parent was never set.
     */
    public MenuLoggedInFragmentComponent build() {
      if (menuComponent == null) {
        throw new IllegalStateException(MenuComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMenuLoggedInFragmentComponent(this);
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder fragmentModule(FragmentModule fragmentModule) {
      // A null argument still throws here, even though a valid module changes nothing in the built
      // component.
      Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    /**
     * Rejects null at once; a second call replaces the stored parent.
     */
    public Builder menuComponent(MenuComponent menuComponent) {
      this.menuComponent = Preconditions.checkNotNull(menuComponent);
      return this;
    }
  }
}
