/*
 * Defines how the parts of the user-information screen talk to each other. The fragment implements
 * View, and UserInformationPresenter implements Presenter and reads and writes a Model that keeps
 * the sign-up data between visits. The view sends raw field values to checkFields and calls
 * submit. The presenter answers through setFieldValues, enableButton and showBelowMinimumAge.
 */
package com.garvatro.citibike.ui.registration.signup.userinformation

import com.garvatro.citibike.MVP
import com.garvatro.citibike.api.model.Birthday

interface UserInformationMVP {

    interface Model: MVP.Model {
        // Setters
        fun setUserFirstName(firstName: String)
        fun setUserLastName(lastName: String)
        fun setFirstTime(isFirstTime: Boolean)
        /**
         * Date parts are stored separately; the screen treats -1 as unset and counts months from
         * 1.
         */
        fun setUserDateOfBirthMonth(month: Int)
        fun setUserDateOfBirthDay(day: Int)
        fun setUserDateOfBirthYear(year: Int)
        /**
         * Gender is the spinner position; only positions above 0 count as chosen.
         */
        fun setUserGender(gender: Int)
        fun setUserLanguage(language: String)
        fun setUserBirthday(birthday: Birthday)

        // Getters
        fun getMembershipName(): String
        fun getMembershipId(): String
        fun getGenderCode(): String
        fun getUserFirstName(): String
        fun getUserLastName(): String
        fun isFirstTime(): Boolean
        fun getUserDateOfBirthMonth(): Int
        fun getUserDateOfBirthDay(): Int
        fun getUserDateOfBirthYear(): Int
        fun getUserGender(): Int
        fun getUserLanguage(): String
        fun getUserBirthday(): Birthday
    }

    interface View : MVP.View {
        /**
         * Called by the presenter only when the model says this is not the user's first visit.
         */
        fun setFieldValues(model: UserInformationMVP.Model)
        fun showBelowMinimumAge(age: Int)
        fun enableButton(enable: Boolean)
    }

    interface Presenter: MVP.Presenter {
        /**
         * Called on every edit; the presenter keeps these values for the next submit call.
         */
        fun checkFields(firstName: String?, lastName: String?, dateOfBirthMonth: Int?, dateOfBirthDay: Int?,
                        dateOfBirthYear: Int?, gender: Int?)
        fun submit(): Boolean
    }
}
