/*
 * Callback to the host; SignUpActivity answers addressCreated by starting purchase.
 */
package com.garvatro.citibike.ui.registration.signup.createaddress

interface CreateAddressFragmentWrapper {
    fun addressCreated()
}
