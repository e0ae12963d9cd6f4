/*
 * One-method callback interface for reporting that a password was created.
 */
package com.garvatro.citibike.ui.registration.signup.createpassword

interface CreatePasswordFragmentWrapper {
    fun passwordCreated()
}
