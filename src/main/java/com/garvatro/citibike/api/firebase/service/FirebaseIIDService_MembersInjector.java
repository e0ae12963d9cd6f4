/*
 * Fills the FirebaseInteractor field of a FirebaseIIDService that was created outside Dagger.
 * create wraps a provider, and injectMembers pulls a value from it on each call. Whether services
 * share one interactor therefore depends on the provider's scope.
 */
package com.garvatro.citibike.api.firebase.service;

import com.garvatro.citibike.api.firebase.FirebaseInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FirebaseIIDService_MembersInjector implements MembersInjector<FirebaseIIDService>{
  private final Provider<FirebaseInteractor> firebaseInteractorProvider;

  public FirebaseIIDService_MembersInjector(
      Provider<FirebaseInteractor> firebaseInteractorProvider) {
    this.firebaseInteractorProvider=firebaseInteractorProvider;
  }

  public static MembersInjector<FirebaseIIDService> create(
      Provider<FirebaseInteractor> firebaseInteractorProvider) {
    return new FirebaseIIDService_MembersInjector(firebaseInteractorProvider);
  }

  @Override
  public void injectMembers(FirebaseIIDService instance){
    // A null service is rejected with a clear message instead of failing on the field write.
    if(instance==null){
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.firebaseInteractor=firebaseInteractorProvider.get();
  }
}
