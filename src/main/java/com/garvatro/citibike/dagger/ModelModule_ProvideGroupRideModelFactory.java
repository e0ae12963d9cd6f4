/*
 * Builds the group-ride model on demand by pulling a main model, a Firebase remote config and a
 * motivate-layer interactor from their providers and passing them to
 * ModelModule.provideGroupRideModel. The static create method wires the providers once. After
 * that, each get call fetches all three dependencies again and hands them to the module.
 */
package com.garvatro.citibike.dagger;

import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor;
import com.garvatro.citibike.ui.groupride.GroupRideMVP;
import com.garvatro.citibike.ui.main.MainMVP;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelModule_ProvideGroupRideModelFactory implements Factory<GroupRideMVP.Model> {
  private final ModelModule module;
  private final Provider<MainMVP.MainModel> mainModelProvider;
  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;
  private final Provider<MotivateLayerInteractor> interactorProvider;

  public ModelModule_ProvideGroupRideModelFactory(ModelModule module,
      Provider<MainMVP.MainModel> mainModelProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider,
      Provider<MotivateLayerInteractor> interactorProvider) {
    this.module = module;
    this.mainModelProvider = mainModelProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public GroupRideMVP.Model get() {
    // The arguments are evaluated left to right, so the main model provider is asked first. If the
    // module returns null, checkNotNull throws a NullPointerException with the message below, so
    // null never reaches the injection site.
    return Preconditions.checkNotNull(
        module.provideGroupRideModel(mainModelProvider.get(), remoteConfigProvider.get(), interactorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GroupRideMVP.Model> create(ModelModule module,
      Provider<MainMVP.MainModel> mainModelProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider,
      Provider<MotivateLayerInteractor> interactorProvider) {
    return new ModelModule_ProvideGroupRideModelFactory(module, mainModelProvider, remoteConfigProvider, interactorProvider);
  }
}
