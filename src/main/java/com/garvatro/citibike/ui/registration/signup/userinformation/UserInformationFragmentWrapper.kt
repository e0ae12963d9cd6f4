/*
 * One-method callback interface for reporting that user information was created.
 */
package com.garvatro.citibike.ui.registration.signup.userinformation

interface UserInformationFragmentWrapper {
    fun userInformationCreated()
}
