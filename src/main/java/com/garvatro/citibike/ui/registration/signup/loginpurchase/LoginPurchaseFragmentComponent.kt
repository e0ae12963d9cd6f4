/*
 * Fragment-scoped component whose only own member injects dependencies into a
 * LoginPurchaseFragment.
 */
package com.garvatro.citibike.ui.registration.signup.loginpurchase

import com.garvatro.citibike.dagger.BaseFragmentComponent
import com.garvatro.citibike.dagger.FragmentScope

@FragmentScope
interface LoginPurchaseFragmentComponent : BaseFragmentComponent {
    fun inject(purchaseFragment: LoginPurchaseFragment)
}
