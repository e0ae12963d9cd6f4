/*
 * Supplies SettingsFragment with six dependencies, each taken from a required SettingsComponent
 * through a Factory that calls it on every get() and rejects null. initialize() creates those
 * providers and then hands them, in a fixed order, to the SettingsFragment members injector.
 * Injecting a plain Fragment does nothing. A FragmentModule can be given to the Builder, but it is
 * only null-checked and never stored.
 */
package com.garvatro.citibike.ui.map.settings.dagger;

import android.support.v4.app.Fragment;

import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor;
import com.garvatro.citibike.dagger.FragmentModule;
import com.garvatro.citibike.helpers.GeneralAnalyticsController;
import com.garvatro.citibike.helpers.LocationHelper;
import com.garvatro.citibike.prefs.UserPreferences;
import com.garvatro.citibike.ui.logout.LogoutController;
import com.garvatro.citibike.ui.map.MapLayerManager;
import com.garvatro.citibike.ui.map.settings.SettingsFragment;
import com.garvatro.citibike.ui.map.settings.SettingsFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSettingsFragmentComponent implements SettingsFragmentComponent {
  private Provider<MapLayerManager> getMapLayerManagerProvider;

  private Provider<GeneralAnalyticsController> getGeneralAnalyticsControllerProvider;

  private Provider<UserPreferences> getUserPreferencesProvider;

  private Provider<MotivateLayerInteractor> motivateLayerInteractorProvider;

  private Provider<LocationHelper> locationHelperProvider;

  private Provider<LogoutController> getLogoutControllerProvider;

  private MembersInjector<SettingsFragment> settingsFragmentMembersInjector;

  private DaggerSettingsFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The six providers must be assigned before settingsFragmentMembersInjector is created, because
   * create receives the provider references as they are at that moment.
   */
  private void initialize(final Builder builder) {
    this.getMapLayerManagerProvider = new Factory<MapLayerManager>() {
      // The SettingsComponent is copied into the factory when it is created, so later changes to
      // the Builder do not affect this component.
      private final SettingsComponent settingsComponent = builder.settingsComponent;

      @Override
      public MapLayerManager get() {
        // If the SettingsComponent returns null, get() throws a NullPointerException with this
        // message at injection time.
        return Preconditions.checkNotNull(
            settingsComponent.getMapLayerManager(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getGeneralAnalyticsControllerProvider = new Factory<GeneralAnalyticsController>() {
      private final SettingsComponent settingsComponent = builder.settingsComponent;

      @Override
      public GeneralAnalyticsController get() {
        return Preconditions.checkNotNull(
            settingsComponent.getGeneralAnalyticsController(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getUserPreferencesProvider = new Factory<UserPreferences>() {
      private final SettingsComponent settingsComponent = builder.settingsComponent;

      @Override
      public UserPreferences get() {
        return Preconditions.checkNotNull(
            settingsComponent.getUserPreferences(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // Uses SettingsComponent.motivateLayerInteractor(), which in turn reads from the AppComponent
    // it was built with.
    this.motivateLayerInteractorProvider = new Factory<MotivateLayerInteractor>() {
      private final SettingsComponent settingsComponent = builder.settingsComponent;

      @Override
      public MotivateLayerInteractor get() {
        return Preconditions.checkNotNull(
            settingsComponent.motivateLayerInteractor(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.locationHelperProvider = new Factory<LocationHelper>() {
      private final SettingsComponent settingsComponent = builder.settingsComponent;

      @Override
      public LocationHelper get() {
        return Preconditions.checkNotNull(
            settingsComponent.locationHelper(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getLogoutControllerProvider = new Factory<LogoutController>() {
      private final SettingsComponent settingsComponent = builder.settingsComponent;

      @Override
      public LogoutController get() {
        return Preconditions.checkNotNull(
            settingsComponent.getLogoutController(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // Providers are matched to SettingsFragment_MembersInjector.create by position, so this order
    // must track its parameter list.
    this.settingsFragmentMembersInjector =
        SettingsFragment_MembersInjector.create(
            getMapLayerManagerProvider,
            getGeneralAnalyticsControllerProvider,
            getUserPreferencesProvider,
            motivateLayerInteractorProvider,
            locationHelperProvider,
            getLogoutControllerProvider);
  }

  @Override
  public void inject(Fragment fragment) {
    // Nothing is injected into a generic Fragment; only the SettingsFragment overload sets
    // members.
    MembersInjectors.<Fragment>noOp().injectMembers(fragment);
  }

  @Override
  public void inject(SettingsFragment settingsFragment) {
    // Sets all six dependencies on the fragment, asking SettingsComponent for each one as it goes.
    settingsFragmentMembersInjector.injectMembers(settingsFragment);
  }

  @Override
  public GeneralAnalyticsController getGeneralAnalyticsController() {
    // Each call goes through the SettingsComponent again rather than returning a stored instance.
    return getGeneralAnalyticsControllerProvider.get();
  }

  public static final class Builder {
    private SettingsComponent settingsComponent;

    private Builder() {
    }

    /**
     * Fails with IllegalStateException when settingsComponent was never set; no FragmentModule is
     * needed.
     */
    public SettingsFragmentComponent build() {
      if (settingsComponent == null) {
        throw new IllegalStateException(SettingsComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSettingsFragmentComponent(this);
    }

    /**
     * @deprecated The module instance is not used by this component; this method only checks it for null.
     */
    @Deprecated
    public Builder fragmentModule(FragmentModule fragmentModule) {
      Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder settingsComponent(SettingsComponent settingsComponent) {
      // Rejects null right away, so build() only reports a SettingsComponent that was never
      // supplied.
      this.settingsComponent = Preconditions.checkNotNull(settingsComponent);
      return this;
    }
  }
}
