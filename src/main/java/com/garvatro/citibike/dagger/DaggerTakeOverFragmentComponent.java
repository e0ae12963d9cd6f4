/*
 * Builds an injector for TakeOverFragment whose only dependency, the presenter, comes from a
 * parent TakeOverActivityComponent. The Builder must receive that parent before build(). The
 * constructor then runs initialize once, which wraps the parent's getTakeOverPresenter in a
 * provider and passes that provider to the fragment's members injector. The provider calls the
 * parent on every get() and caches nothing here, so whether presenters are shared depends on the
 * parent.
 */
package com.garvatro.citibike.dagger;

import android.support.v4.app.Fragment;

import com.garvatro.citibike.ui.takeover.TakeOverFragment;
import com.garvatro.citibike.ui.takeover.TakeOverFragment_MembersInjector;
import com.garvatro.citibike.ui.takeover.TakeOverMVP;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTakeOverFragmentComponent implements TakeOverFragmentComponent {
  private Provider<TakeOverMVP.Presenter> getTakeOverPresenterProvider;

  private MembersInjector<TakeOverFragment> takeOverFragmentMembersInjector;

  private DaggerTakeOverFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.getTakeOverPresenterProvider =
        new Factory<TakeOverMVP.Presenter>() {
          // Reads the parent from the Builder once, when the provider is made, so a later call to
          // takeOverActivityComponent on the same Builder does not change this provider.
          private final TakeOverActivityComponent takeOverActivityComponent =
              builder.takeOverActivityComponent;

          @Override
          public TakeOverMVP.Presenter get() {
            // A null presenter from the parent throws NullPointerException with this message
            // instead of being injected into the fragment.
            return Preconditions.checkNotNull(
                takeOverActivityComponent.getTakeOverPresenter(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.takeOverFragmentMembersInjector =
        TakeOverFragment_MembersInjector.create(getTakeOverPresenterProvider);
  }

  @Override
  public void inject(Fragment fragment) {
    // A plain Fragment has nothing to inject from this component, so this overload leaves it
    // untouched.
    MembersInjectors.<Fragment>noOp().injectMembers(fragment);
  }

  @Override
  public void inject(TakeOverFragment takeOverFragment) {
    takeOverFragmentMembersInjector.injectMembers(takeOverFragment);
  }

  public static final class Builder {
    private TakeOverActivityComponent takeOverActivityComponent;

    private Builder() {}

    public TakeOverFragmentComponent build() {
      // Without the parent, every presenter lookup would fail, so build refuses early with
      // IllegalStateException naming the missing type.
      if (takeOverActivityComponent == null) {
        throw new IllegalStateException(TakeOverActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTakeOverFragmentComponent(this);
    }

    /**
     * @deprecated The module is not used by this component; it is only checked for null.
     */
    @Deprecated
    public Builder fragmentModule(FragmentModule fragmentModule) {
      Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder takeOverActivityComponent(TakeOverActivityComponent takeOverActivityComponent) {
      this.takeOverActivityComponent = Preconditions.checkNotNull(takeOverActivityComponent);
      return this;
    }
  }
}
