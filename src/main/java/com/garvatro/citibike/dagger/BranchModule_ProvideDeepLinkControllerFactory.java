/*
 * Supplies the DeepLinkController by gathering a Context, a BranchWrapper and a FirebaseInteractor
 * from their providers and passing them to the module's provideDeepLinkController. Nothing is
 * cached, so every get() repeats the three provider calls and the module call.
 */
package com.garvatro.citibike.dagger;

import android.content.Context;

import com.garvatro.citibike.BranchWrapper;
import com.garvatro.citibike.DeepLinkController;
import com.garvatro.citibike.api.firebase.FirebaseInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BranchModule_ProvideDeepLinkControllerFactory implements Factory<DeepLinkController> {
  private final BranchModule module;

  private final Provider<Context> contextProvider;

  private final Provider<BranchWrapper> branchWrapperProvider;

  private final Provider<FirebaseInteractor> firebaseInteractorProvider;

  public BranchModule_ProvideDeepLinkControllerFactory(BranchModule module, Provider<Context> contextProvider, Provider<BranchWrapper> branchWrapperProvider, Provider<FirebaseInteractor> firebaseInteractorProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
    this.branchWrapperProvider = branchWrapperProvider;
    this.firebaseInteractorProvider = firebaseInteractorProvider;
  }

  @Override
  public DeepLinkController get() {  
    // The context is fetched first, then the wrapper, then the Firebase interactor, all before the
    // module runs. A null controller raises a NullPointerException with the message below, so a
    // failure surfaces at injection time instead of at first use.
    return Preconditions.checkNotNull(
        module.provideDeepLinkController(contextProvider.get(), branchWrapperProvider.get(), firebaseInteractorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeepLinkController> create(BranchModule module, Provider<Context> contextProvider, Provider<BranchWrapper> branchWrapperProvider, Provider<FirebaseInteractor> firebaseInteractorProvider) {  
    return new BranchModule_ProvideDeepLinkControllerFactory(module, contextProvider, branchWrapperProvider, firebaseInteractorProvider);
  }
}
