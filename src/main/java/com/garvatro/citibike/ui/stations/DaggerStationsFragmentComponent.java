/*
 * Wires FavoritesFragment for the stations screen. A Builder takes a required
 * StationsListComponent and an optional FavoritesFragmentModule. initialize then adapts three of
 * the parent component's getters into providers and feeds them to the favorites presenter factory.
 * That presenter provider is in turn handed to the fragment's members injector. Injecting a
 * FavoritesFragment goes through that injector, while injecting a plain Fragment does nothing. The
 * adapters call the parent's getters only when asked for a value.
 */
package com.garvatro.citibike.ui.stations;

import android.support.v4.app.Fragment;

import com.garvatro.citibike.controllers.interfaces.UserController;
import com.garvatro.citibike.dagger.FragmentModule;
import com.garvatro.citibike.data.DataManager;
import com.garvatro.citibike.data.FavoritesDataProvider;
import com.garvatro.citibike.ui.favorites.FavoritesFragment;
import com.garvatro.citibike.ui.favorites.FavoritesFragment_MembersInjector;
import com.garvatro.citibike.ui.favorites.dagger.FavoritesFragmentModule;
import com.garvatro.citibike.ui.favorites.dagger.FavoritesFragmentModule_ProvidePresenterFactory;
import com.garvatro.citibike.ui.favorites.mvp.FavoritesFragmentMVP;
import com.garvatro.citibike.ui.stations.dagger.StationsListComponent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerStationsFragmentComponent implements StationsFragmentComponent {
  private Provider<FavoritesDataProvider> getFavoritesDataProvider;

  private Provider<DataManager> getDataManagerProvider;

  private Provider<UserController> getUserControllerProvider;

  private Provider<FavoritesFragmentMVP.Presenter> providePresenterProvider;

  private MembersInjector<FavoritesFragment> favoritesFragmentMembersInjector;

  private DaggerStationsFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Each adapter copies the parent component into its own field when initialize runs. It queries
    // the parent again on every get() and rejects a null result, so any caching is up to the
    // parent.
    this.getFavoritesDataProvider =
        new Factory<FavoritesDataProvider>() {
          private final StationsListComponent stationsListComponent =
          builder.stationsListComponent;

          @Override
          public FavoritesDataProvider get() {
            return Preconditions.checkNotNull(
                stationsListComponent.getFavoritesDataProvider(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getDataManagerProvider =
        new Factory<DataManager>() {
          private final StationsListComponent stationsListComponent =
          builder.stationsListComponent;

          @Override
          public DataManager get() {
            return Preconditions.checkNotNull(
                stationsListComponent.getDataManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getUserControllerProvider =
        new Factory<UserController>() {
          private final StationsListComponent stationsListComponent =
          builder.stationsListComponent;

          @Override
          public UserController get() {
            return Preconditions.checkNotNull(
                stationsListComponent.getUserController(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The presenter provider takes all three adapters, so they must be assigned first; reordering
    // these statements would pass null providers into the factory.
    this.providePresenterProvider =
        FavoritesFragmentModule_ProvidePresenterFactory.create(
            builder.favoritesFragmentModule,
            getFavoritesDataProvider,
            getDataManagerProvider,
            getUserControllerProvider);

    this.favoritesFragmentMembersInjector =
        FavoritesFragment_MembersInjector.create(providePresenterProvider);
  }

  @Override
  public void inject(Fragment fragment) {
    // The no-op injector accepts any Fragment and leaves it unchanged; this overload is chosen
    // only when the static type is Fragment rather than FavoritesFragment.
    MembersInjectors.<Fragment>noOp().injectMembers(fragment);
  }

  @Override
  public void inject(FavoritesFragment fragment) {
    favoritesFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private FavoritesFragmentModule favoritesFragmentModule;

    private StationsListComponent stationsListComponent;

    private Builder() {}

    public StationsFragmentComponent build() {
      // A missing favorites module is created with its no-argument constructor. The parent
      // component has no default, so build throws IllegalStateException naming its type.
      if (favoritesFragmentModule == null) {
        this.favoritesFragmentModule = new FavoritesFragmentModule();
      }
      if (stationsListComponent == null) {
        throw new IllegalStateException(
            StationsListComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerStationsFragmentComponent(this);
    }

    /**
     * The argument is null-checked and then discarded; nothing in this component reads it.
     */
    @Deprecated
    public Builder fragmentModule(FragmentModule fragmentModule) {
      Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder favoritesFragmentModule(FavoritesFragmentModule favoritesFragmentModule) {
      this.favoritesFragmentModule = Preconditions.checkNotNull(favoritesFragmentModule);
      return this;
    }

    /**
     * Required before build; a null argument throws here rather than at build time.
     */
    public Builder stationsListComponent(StationsListComponent stationsListComponent) {
      this.stationsListComponent = Preconditions.checkNotNull(stationsListComponent);
      return this;
    }
  }
}
