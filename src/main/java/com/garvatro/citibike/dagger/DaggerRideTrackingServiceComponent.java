/*
 * Wires a RideTrackingService with ride tracking preferences, a MotivateLayerInteractor and a
 * RideDataProvider, all taken from a parent AppComponent. The Builder collects that AppComponent,
 * and build() refuses to proceed without it. The constructor then runs initialize, which wraps
 * each needed AppComponent method in a provider and passes the three providers to the service's
 * members injector. inject hands a service instance to that injector.
 */
package com.garvatro.citibike.dagger;

import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor;
import com.garvatro.citibike.prefs.RideTrackingPreferences;
import com.garvatro.citibike.services.RideTrackingService;
import com.garvatro.citibike.services.RideTrackingService_MembersInjector;
import com.garvatro.citibike.ui.main.RideDataProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRideTrackingServiceComponent implements RideTrackingServiceComponent {
  private Provider<RideTrackingPreferences> getRideTrackingPreferencesProvider;
  private Provider<MotivateLayerInteractor> getMotivateLayerInteractorProvider;
  /**
   * Typed as RideDataProvider but filled from the AppComponent's getRideInteractor method.
   */
  private Provider<RideDataProvider> getRideInteractorProvider;
  private MembersInjector<RideTrackingService> rideTrackingServiceMembersInjector;

  private DaggerRideTrackingServiceComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Each Factory keeps the AppComponent present when initialize ran and queries it on every
    // get(), throwing NullPointerException with the message below if it returns null.
    this.getRideTrackingPreferencesProvider = new Factory<RideTrackingPreferences>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public RideTrackingPreferences get() {
        return Preconditions.checkNotNull(
            appComponent.getRideTrackingPreferences(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.getMotivateLayerInteractorProvider = new Factory<MotivateLayerInteractor>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public MotivateLayerInteractor get() {
        return Preconditions.checkNotNull(
            appComponent.getMotivateLayerInteractor(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.getRideInteractorProvider = new Factory<RideDataProvider>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public RideDataProvider get() {
        return Preconditions.checkNotNull(
            appComponent.getRideInteractor(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    // Created last because it takes all three providers above; assigning it earlier would pass
    // null providers.
    this.rideTrackingServiceMembersInjector =
        RideTrackingService_MembersInjector.create(
            getRideTrackingPreferencesProvider,
            getMotivateLayerInteractorProvider,
            getRideInteractorProvider);
  }

  @Override
  public void inject(RideTrackingService rideTrackingService) {
    // May be called on many services in turn; the same injector and providers are reused for each.
    rideTrackingServiceMembersInjector.injectMembers(rideTrackingService);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming AppComponent when the setter was never called.
     */
    public RideTrackingServiceComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRideTrackingServiceComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
