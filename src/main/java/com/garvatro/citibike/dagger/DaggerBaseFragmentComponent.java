/*
 * Builds a fragment component that demands an AppComponent before it can exist, yet its only
 * injection step goes through a no-op members injector, so fragments pass through it untouched.
 */
package com.garvatro.citibike.dagger;

import android.support.v4.app.Fragment;

import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

public final class DaggerBaseFragmentComponent implements BaseFragmentComponent {
  private DaggerBaseFragmentComponent(Builder builder) {
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(Fragment fragment) {
    // The no-op injector leaves every field of the fragment exactly as it was.
    MembersInjectors.<Fragment>noOp().injectMembers(fragment);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    /**
     * Fails with IllegalStateException naming AppComponent when appComponent(...) was never
     * called; the setter itself already rejects null.
     */
    public BaseFragmentComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBaseFragmentComponent(this);
    }

    @Deprecated
    public Builder fragmentModule(FragmentModule fragmentModule) {
      Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
