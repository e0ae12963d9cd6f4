/*
 * Fragment-scoped Dagger component that injects the product-selection fragment's fields, on top of
 * what BaseFragmentComponent declares.
 */
package com.garvatro.citibike.ui.registration.selectproduct.mvp

import com.garvatro.citibike.dagger.BaseFragmentComponent
import com.garvatro.citibike.dagger.FragmentScope
import com.garvatro.citibike.ui.registration.selectproduct.SelectProductFragment

@FragmentScope
interface SelectProductFragmentComponent : BaseFragmentComponent {

    fun inject(fragment: SelectProductFragment)

}
