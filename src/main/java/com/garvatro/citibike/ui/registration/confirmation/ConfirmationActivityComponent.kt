/*
 * A Dagger component with activity scope that injects the fields of ConfirmationActivity.
 */
package com.garvatro.citibike.ui.registration.confirmation

import com.garvatro.citibike.dagger.ActivityScope
import com.garvatro.citibike.dagger.BaseActivityComponent

@ActivityScope
interface ConfirmationActivityComponent : BaseActivityComponent{

    fun inject(confirmationMVP: ConfirmationActivity)

}
