/*
 * Wires a FirebaseIIDService with a FirebaseInteractor taken from a parent AppComponent. The
 * Builder collects the AppComponent, build() checks that it was supplied, and the constructor runs
 * initialize. initialize wraps the parent in a provider and hands that provider to the service's
 * members injector, which inject then uses to fill each service instance.
 */
package com.garvatro.citibike.dagger;

import com.garvatro.citibike.api.firebase.FirebaseInteractor;
import com.garvatro.citibike.api.firebase.service.FirebaseIIDService;
import com.garvatro.citibike.api.firebase.service.FirebaseIIDService_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFirebaseIIDServiceComponent implements FirebaseIIDServiceComponent {
  private Provider<FirebaseInteractor> getFirebaseInteractorProvider;
  private MembersInjector<FirebaseIIDService> firebaseIIDServiceMembersInjector;

  private DaggerFirebaseIIDServiceComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Each get() asks the captured AppComponent again rather than keeping a result, and a null
    // answer fails with NullPointerException carrying the message below.
    this.getFirebaseInteractorProvider = new Factory<FirebaseInteractor>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public FirebaseInteractor get() {
        return Preconditions.checkNotNull(
            appComponent.getFirebaseInteractor(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    // Must run after the provider above is assigned, or the injector would receive null.
    this.firebaseIIDServiceMembersInjector =
        FirebaseIIDService_MembersInjector.create(getFirebaseInteractorProvider);
  }

  @Override
  public void inject(FirebaseIIDService firebaseIIDService) {
    firebaseIIDServiceMembersInjector.injectMembers(firebaseIIDService);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public FirebaseIIDServiceComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFirebaseIIDServiceComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
