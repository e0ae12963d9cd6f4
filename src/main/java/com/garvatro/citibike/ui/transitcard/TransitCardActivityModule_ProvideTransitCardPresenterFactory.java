/*
 * Builds the transit card presenter on demand. Each get pulls a model and an interactor from their
 * providers and passes both to the module's provideTransitCardPresenter. Nothing is stored between
 * calls, so every get also runs the model provider, and through it the member data provider,
 * again.
 */
package com.garvatro.citibike.ui.transitcard;

import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TransitCardActivityModule_ProvideTransitCardPresenterFactory
    implements Factory<TransitCardMVP.Presenter> {
  private final TransitCardActivityModule module;

  private final Provider<TransitCardMVP.Model> modelProvider;

  private final Provider<MotivateLayerInteractor> interactorProvider;

  public TransitCardActivityModule_ProvideTransitCardPresenterFactory(
      TransitCardActivityModule module,
      Provider<TransitCardMVP.Model> modelProvider,
      Provider<MotivateLayerInteractor> interactorProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public TransitCardMVP.Presenter get() {
    // Java evaluates arguments left to right, so the model provider runs before the interactor
    // provider. A null presenter from the module throws a NullPointerException carrying the
    // message below.
    return Preconditions.checkNotNull(
        module.provideTransitCardPresenter(modelProvider.get(), interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TransitCardMVP.Presenter> create(
      TransitCardActivityModule module,
      Provider<TransitCardMVP.Model> modelProvider,
      Provider<MotivateLayerInteractor> interactorProvider) {
    return new TransitCardActivityModule_ProvideTransitCardPresenterFactory(
        module, modelProvider, interactorProvider);
  }
}
