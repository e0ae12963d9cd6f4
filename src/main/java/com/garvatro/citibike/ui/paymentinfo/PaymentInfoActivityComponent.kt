/*
 * Activity-scoped component that hands out the payment-info presenter and injects
 * PaymentInfoActivity, in addition to BaseActivityComponent's members.
 */
package com.garvatro.citibike.ui.paymentinfo

import com.garvatro.citibike.dagger.ActivityScope
import com.garvatro.citibike.dagger.BaseActivityComponent

@ActivityScope
interface PaymentInfoActivityComponent : BaseActivityComponent {

    fun getPresenter(): PaymentInfoMVP.Presenter

    fun inject(paymentInfoActivity: PaymentInfoActivity)
}
