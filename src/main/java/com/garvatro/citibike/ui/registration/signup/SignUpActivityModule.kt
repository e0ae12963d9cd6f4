/*
 * Dagger module built around one SignUpActivity instance. It binds each of the four
 * fragment-wrapper interfaces to that activity, so a fragment asking for a wrapper reaches the
 * activity. It also builds a StateMaintainer tagged with the activity's simple class name.
 */
package com.garvatro.citibike.ui.registration.signup

import android.support.v4.app.FragmentManager
import com.garvatro.citibike.StateMaintainer
import com.garvatro.citibike.ui.registration.signup.createaccount.CreateAccountFragmentWrapper
import com.garvatro.citibike.ui.registration.signup.createaddress.CreateAddressFragmentWrapper
import com.garvatro.citibike.ui.registration.signup.createpassword.CreatePasswordFragmentWrapper
import com.garvatro.citibike.ui.registration.signup.userinformation.UserInformationFragmentWrapper
import dagger.Module
import dagger.Provides

@Module
class SignUpActivityModule(private val signUpActivity: SignUpActivity) {

    /**
     * Returning the activity here compiles only because SignUpActivity implements this interface;
     * the same holds for the three wrapper providers below.
     */
    @Provides
    fun provideCreateAccountFragmentWrapper(): CreateAccountFragmentWrapper = signUpActivity

    @Provides
    fun provideCreatePasswordFragmentWrapper(): CreatePasswordFragmentWrapper = signUpActivity

    @Provides
    fun provideCreateAddressFragmentWrapper(): CreateAddressFragmentWrapper = signUpActivity

    @Provides
    fun provideUserInformationFragmentWrapper(): UserInformationFragmentWrapper = signUpActivity

    /**
     * Without a scope annotation, every injection builds a new StateMaintainer, but each one gets
     * the same tag string.
     */
    @Provides
    fun provideStateMaintainer(fragmentManager: FragmentManager): StateMaintainer = StateMaintainer(fragmentManager, SignUpActivity::class.java.simpleName)

}
