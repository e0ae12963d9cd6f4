/*
 * Builds the dependency graph for the discount screen on top of a parent AppComponent. The builder
 * takes the parent, initialize wraps two of the parent's accessors as providers, and those
 * providers feed the members injector that inject(DiscountFragment) applies. A caller must chain
 * builder().appComponent(...).build() first, since build refuses to go on without the parent.
 */
package com.garvatro.citibike.ui.registration.discount.mvp;

import android.support.v4.app.Fragment;

import com.garvatro.citibike.dagger.AppComponent;
import com.garvatro.citibike.helpers.GeneralAnalyticsController;
import com.garvatro.citibike.ui.registration.discount.DiscountFragment;
import com.garvatro.citibike.ui.registration.discount.DiscountFragment_MembersInjector;
import com.garvatro.citibike.ui.registration.discount.DiscountMVP;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDiscountFragmentComponent implements DiscountFragmentComponent {
  private Provider<DiscountMVP.Presenter> getDiscountPresenterProvider;

  private Provider<GeneralAnalyticsController> getGeneralAnalyticsControllerProvider;

  private MembersInjector<DiscountFragment> discountFragmentMembersInjector;

  private DaggerDiscountFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Both providers must be assigned before the members injector is created below, because create
    // receives the field values as they stand at that moment; swapping the order would hand it
    // null.
    this.getDiscountPresenterProvider =
        new Factory<DiscountMVP.Presenter>() {
          // Copied once when initialize runs, so this provider keeps the parent that was set at
          // build time even if the builder is changed later.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public DiscountMVP.Presenter get() {
            // Each get() asks the parent again, with no caching in this class. A null answer
            // becomes a NullPointerException carrying this message rather than a silent null.
            return Preconditions.checkNotNull(
                appComponent.getDiscountPresenter(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getGeneralAnalyticsControllerProvider =
        new Factory<GeneralAnalyticsController>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public GeneralAnalyticsController get() {
            return Preconditions.checkNotNull(
                appComponent.getGeneralAnalyticsController(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.discountFragmentMembersInjector =
        DiscountFragment_MembersInjector.create(
            getDiscountPresenterProvider, getGeneralAnalyticsControllerProvider);
  }

  @Override
  public void inject(Fragment fragment) {
    // A plain Fragment gets nothing injected: the no-op injector leaves it untouched.
    MembersInjectors.<Fragment>noOp().injectMembers(fragment);
  }

  @Override
  public void inject(DiscountFragment discountFragment) {
    discountFragmentMembersInjector.injectMembers(discountFragment);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public DiscountFragmentComponent build() {
      // AppComponent is the only required input. Build fails fast with an IllegalStateException
      // naming AppComponent if the setter was never called.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDiscountFragmentComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // Null is rejected here with a NullPointerException, so a missing parent can only reach
      // build as an unset field.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
