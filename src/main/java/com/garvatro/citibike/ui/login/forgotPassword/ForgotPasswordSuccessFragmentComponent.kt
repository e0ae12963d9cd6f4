/*
 * Declares the fragment-scoped component whose inject(ForgotPasswordSuccessFragment) adds to the
 * BaseFragmentComponent methods.
 */
package com.garvatro.citibike.ui.login.forgotPassword

import com.garvatro.citibike.dagger.BaseFragmentComponent
import com.garvatro.citibike.dagger.FragmentScope

@FragmentScope
interface ForgotPasswordSuccessFragmentComponent : BaseFragmentComponent {
    fun inject(forgotPasswordSuccessFragment: ForgotPasswordSuccessFragment)
}
