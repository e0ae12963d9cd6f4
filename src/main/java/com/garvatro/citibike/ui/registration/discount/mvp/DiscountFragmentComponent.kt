/*
 * Fragment-scoped Dagger component that extends BaseFragmentComponent and fills the injected
 * fields of a DiscountFragment.
 */
package com.garvatro.citibike.ui.registration.discount.mvp

import com.garvatro.citibike.dagger.BaseFragmentComponent
import com.garvatro.citibike.dagger.FragmentScope
import com.garvatro.citibike.ui.registration.discount.DiscountFragment

@FragmentScope
interface DiscountFragmentComponent : BaseFragmentComponent {
    fun inject(discountFragment: DiscountFragment)
}
