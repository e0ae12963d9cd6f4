/*
 * Dagger component for the product-selection screen: it injects SelectProductActivity and exposes
 * activity-scoped objects, including the select-product and product-detail presenters, so code
 * holding the component can obtain the same instances.
 */
package com.garvatro.citibike.ui.registration.selectproduct.mvp

import com.garvatro.citibike.dagger.ActivityScope
import com.garvatro.citibike.dagger.BaseActivityComponent
import com.garvatro.citibike.helpers.GeneralAnalyticsController
import com.garvatro.citibike.interfaces.ConfigDataProvider
import com.garvatro.citibike.ui.registration.SignupModel
import com.garvatro.citibike.ui.registration.productdetail.mvp.ProductDetailMVP
import com.garvatro.citibike.ui.registration.selectproduct.SelectProductActivity

/**
 * Bindings carrying this scope are created once per component instance, so repeated reads of the
 * properties below return shared objects.
 */
@ActivityScope
interface SelectProductComponent : BaseActivityComponent {

    fun inject(activity: SelectProductActivity)

    val signupModel: SignupModel
    val configDataProvider: ConfigDataProvider
    val selectMembershipPresenter: SelectProductMVP.Presenter
    val generalAnalyticsController: GeneralAnalyticsController
    val productDetailPresenter: ProductDetailMVP.Presenter

}
