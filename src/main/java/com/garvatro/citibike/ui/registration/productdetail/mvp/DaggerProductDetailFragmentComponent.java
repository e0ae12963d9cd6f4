/*
 * Builds a component for ProductDetailFragment whose three dependencies all come from a parent
 * SelectProductComponent. The Builder requires that parent. build() then creates three Factory
 * wrappers, each of which delegates get() to a parent getter and rejects a null result, and hands
 * them to ProductDetailFragment_MembersInjector. inject(ProductDetailFragment) fills the
 * fragment's fields through that injector. getGeneralAnalyticsController reads through the same
 * analytics factory.
 */
package com.garvatro.citibike.ui.registration.productdetail.mvp;

import android.support.v4.app.Fragment;

import com.garvatro.citibike.helpers.GeneralAnalyticsController;
import com.garvatro.citibike.interfaces.ConfigDataProvider;
import com.garvatro.citibike.ui.registration.productdetail.ProductDetailFragment;
import com.garvatro.citibike.ui.registration.productdetail.ProductDetailFragment_MembersInjector;
import com.garvatro.citibike.ui.registration.selectproduct.mvp.SelectProductComponent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerProductDetailFragmentComponent implements ProductDetailFragmentComponent {
  /**
   * These providers hold no cached value. Each get() goes back to the parent, so any sharing of
   * instances is decided by the parent component.
   */
  private Provider<ProductDetailMVP.Presenter> getProductDetailPresenterProvider;

  private Provider<ConfigDataProvider> getConfigDataProvider;

  private Provider<GeneralAnalyticsController> getGeneralAnalyticsControllerProvider;

  private MembersInjector<ProductDetailFragment> productDetailFragmentMembersInjector;

  private DaggerProductDetailFragmentComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Each anonymous Factory copies builder.selectProductComponent into its own final field when it
   * is created. Calling the Builder's setter again after build therefore does not change this
   * component.
   */
  private void initialize(final Builder builder) {  
    this.getProductDetailPresenterProvider = new Factory<ProductDetailMVP.Presenter>(){
      private final SelectProductComponent selectProductComponent = builder.selectProductComponent;

      @Override
      public ProductDetailMVP.Presenter get() {  
        // checkNotNull turns a null from the parent into a NullPointerException with this message.
        // The exception surfaces at get(), which means during injection.
        return Preconditions.checkNotNull(
            selectProductComponent.getProductDetailPresenter(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getConfigDataProvider = new Factory<ConfigDataProvider>(){
      private final SelectProductComponent selectProductComponent = builder.selectProductComponent;

      @Override
      public ConfigDataProvider get() {  
        return Preconditions.checkNotNull(
            selectProductComponent.getConfigDataProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getGeneralAnalyticsControllerProvider = new Factory<GeneralAnalyticsController>(){
      private final SelectProductComponent selectProductComponent = builder.selectProductComponent;

      @Override
      public GeneralAnalyticsController get() {  
        return Preconditions.checkNotNull(
            selectProductComponent.getGeneralAnalyticsController(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // The providers are passed in the parameter order create expects: presenter, config,
    // analytics.
    this.productDetailFragmentMembersInjector = ProductDetailFragment_MembersInjector.create(getProductDetailPresenterProvider, getConfigDataProvider, getGeneralAnalyticsControllerProvider);
  }

  @Override
  public void inject(Fragment fragment) {  
    // This overload does nothing. Java picks an overload by static type, so a
    // ProductDetailFragment passed as a plain Fragment lands here and gets no fields filled.
    MembersInjectors.<Fragment>noOp().injectMembers(fragment);
  }

  @Override
  public void inject(ProductDetailFragment productDetailFragment) {  
    productDetailFragmentMembersInjector.injectMembers(productDetailFragment);
  }

  @Override
  public GeneralAnalyticsController getGeneralAnalyticsController() {  
    // Each call goes to the parent again through the checked factory, and fails the same way on
    // null.
    return getGeneralAnalyticsControllerProvider.get();
  }

  public static final class Builder {
    private SelectProductComponent selectProductComponent;

    private Builder() {  
    }

    public ProductDetailFragmentComponent build() {  
      // build fails with IllegalStateException naming the parent class when the setter was never
      // called. Because the setter rejects null, the field is either unset or non-null.
      if (selectProductComponent == null) {
        throw new IllegalStateException(SelectProductComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerProductDetailFragmentComponent(this);
    }

    /**
     * Returns the Builder for chaining. If it is called more than once, the last value wins.
     */
    public Builder selectProductComponent(SelectProductComponent selectProductComponent) {  
      this.selectProductComponent = Preconditions.checkNotNull(selectProductComponent);
      return this;
    }
  }
}
