/*
 * Fragment-scoped Dagger component that builds on the shared fragment component base. It injects
 * ProductDetailFragment and exposes the GeneralAnalyticsController from its graph.
 */
package com.garvatro.citibike.ui.registration.productdetail.mvp

import com.garvatro.citibike.dagger.BaseFragmentComponent
import com.garvatro.citibike.dagger.FragmentScope
import com.garvatro.citibike.helpers.GeneralAnalyticsController
import com.garvatro.citibike.ui.registration.productdetail.ProductDetailFragment

@FragmentScope
interface ProductDetailFragmentComponent : BaseFragmentComponent {
    fun getGeneralAnalyticsController(): GeneralAnalyticsController
    fun inject(fragment: ProductDetailFragment)
}
