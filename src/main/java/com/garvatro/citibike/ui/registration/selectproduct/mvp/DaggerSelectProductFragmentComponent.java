/*
 * Implements SelectProductFragmentComponent on top of a SelectProductComponent, which must be set
 * on the Builder before build. initialize wraps the parent's getSelectMembershipPresenter in a
 * provider and hands it to SelectProductFragment_MembersInjector. As a result,
 * inject(SelectProductFragment) sets the fragment's presenter by asking the parent component each
 * time, while inject(Fragment) injects nothing.
 */
package com.garvatro.citibike.ui.registration.selectproduct.mvp;

import android.support.v4.app.Fragment;

import com.garvatro.citibike.ui.registration.selectproduct.SelectProductFragment;
import com.garvatro.citibike.ui.registration.selectproduct.SelectProductFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSelectProductFragmentComponent implements SelectProductFragmentComponent {
  private MembersInjector<SelectProductFragment> selectProductFragmentMembersInjector;

  private Provider<SelectProductMVP.Presenter> getSelectMembershipPresenterProvider;

  private DaggerSelectProductFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.getSelectMembershipPresenterProvider = new Factory<SelectProductMVP.Presenter>() {
      // Captured from the builder when the factory is created; each get calls the parent component
      // again and throws NullPointerException with this message if it returns null.
      private final SelectProductComponent selectProductComponent = builder.selectProductComponent;

      @Override
      public SelectProductMVP.Presenter get() {
        return Preconditions.checkNotNull(
            selectProductComponent.getSelectMembershipPresenter(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // Must follow the provider assignment above, since the injector keeps the provider object it
    // is given.
    this.selectProductFragmentMembersInjector =
        SelectProductFragment_MembersInjector.create(getSelectMembershipPresenterProvider);
  }

  @Override
  public void inject(Fragment fragment) {
    // Overloads are chosen by static type, so a SelectProductFragment passed as a plain Fragment
    // lands here and gets no presenter.
    MembersInjectors.<Fragment>noOp().injectMembers(fragment);
  }

  @Override
  public void inject(SelectProductFragment selectProductFragment) {
    selectProductFragmentMembersInjector.injectMembers(selectProductFragment);
  }

  public static final class Builder {
    private SelectProductComponent selectProductComponent;

    private Builder() {}

    public SelectProductFragmentComponent build() {
      // A missing parent component fails here with IllegalStateException rather than later during
      // injection.
      if (selectProductComponent == null) {
        throw new IllegalStateException(
            SelectProductComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSelectProductFragmentComponent(this);
    }

    public Builder selectProductComponent(SelectProductComponent selectProductComponent) {
      this.selectProductComponent = Preconditions.checkNotNull(selectProductComponent);
      return this;
    }
  }
}
