/*
 * Defines the contract between the fragment and the presenter. The view gets one callback per
 * password rule, plus the button and field setters. The presenter takes the length bounds, each
 * text change and the continue action. The model stores the chosen password and a first-time flag.
 */
package com.garvatro.citibike.ui.registration.signup.createpassword

import com.garvatro.citibike.MVP

interface CreatePasswordMVP {
    interface View : MVP.View {
        fun validMinLength(valid: Boolean)
        fun validMaxLength(valid: Boolean)
        fun hasUpperCase(has: Boolean)
        fun hasLowerCase(has: Boolean)
        fun hasNumber(has: Boolean)
        fun hasSpace(has: Boolean)
        fun enableButton(enabled: Boolean)
        fun setPasswordEditText(password: String)
    }

    interface Presenter : MVP.Presenter {
        fun checkPassword(password: String)
        fun passwordChoose(): Boolean
        fun setPasswordLength(minLength: Int, maxLength: Int)
    }

    interface Model : MVP.Model {
        var userPassword: String
        val membershipName: String
        val membershipId: String
        /**
         * When this is false, the presenter puts the stored password back into the field and
         * checks it again.
         */
        val isFirstTime: Boolean
    }

}
