/*
 * Validates the sign-up user information coming from the fragment and, on submit, writes it into
 * the model and checks the user's age. checkFields caches the latest field values and turns the
 * view's button on or off. submit validates those cached values again, copies them into the model
 * and compares the age in whole years with the configured minimum. The view reference lasts from
 * onCreateView to onDestroyView; checkFields ignores calls made without a view, and submit then
 * skips only the age dialog.
 */
package com.garvatro.citibike.ui.registration.signup.userinformation

import com.garvatro.citibike.MVP
import com.garvatro.citibike.api.model.Birthday
import com.garvatro.citibike.helpers.GeneralAnalyticsController
import com.garvatro.citibike.interfaces.ConfigDataProvider

import org.joda.time.LocalDate
import org.joda.time.Period
import org.joda.time.PeriodType

class UserInformationPresenter(private val model: UserInformationMVP.Model,
                               private val mConfigDataProvider: ConfigDataProvider,
                               private val generalAnalyticsController: GeneralAnalyticsController) : UserInformationMVP.Presenter {


    private var mView: UserInformationMVP.View? = null

    private var mFirstName: String? = null

    private var mLastName: String? = null

    private var mDateOfBirthMonth: Int? = null

    private var mDateOfBirthDay: Int? = null

    private var mDateOfBirthYear: Int? = null

    private var mGender: Int? = null

    override fun onCreateView(view: MVP.View) {
        // The cast requires the passed view to implement UserInformationMVP.View. On a first visit
        // the button starts disabled until checkFields enables it.
        mView = view as UserInformationMVP.View
        if (!model.isFirstTime()) {
            mView?.setFieldValues(model)
        } else {
            mView?.enableButton(false)
        }
    }

    override fun onDestroyView() {
        mView = null
    }

    override fun checkFields(firstName: String?, lastName: String?, dateOfBirthMonth: Int?, dateOfBirthDay: Int?, dateOfBirthYear: Int?, gender: Int?) {
        // Values are cached only while a view is attached, because submit reads these cached
        // copies instead of taking arguments.
        if (mView != null) {
            mFirstName = firstName
            mLastName = lastName
            mDateOfBirthMonth = dateOfBirthMonth
            mDateOfBirthDay = dateOfBirthDay
            mDateOfBirthYear = dateOfBirthYear
            mGender = gender
            mView!!.enableButton(validate())
        }
    }

    override fun submit(): Boolean {
        // submit needs checkFields to have run first, because validation and the copies below
        // assert that the cached values are non-null.
        val valid = validate()
        var going = false

        if (valid) {
            model.setUserFirstName(mFirstName!!)
            model.setUserLastName(mLastName!!)
            model.setUserDateOfBirthMonth(mDateOfBirthMonth!!)
            model.setUserDateOfBirthDay(mDateOfBirthDay!!)
            model.setUserDateOfBirthYear(mDateOfBirthYear!!)
            model.setUserGender(mGender!!)

            // The month is 1-based here, as Joda LocalDate expects.
            val dob = LocalDate(model.getUserDateOfBirthYear(),
                    model.getUserDateOfBirthMonth(),
                    model.getUserDateOfBirthDay())

            val now = LocalDate()

            // Counts whole years between the birth date and today; a birth date one day short of
            // 16 years ago gives 15 years.
            val period = Period(dob, now, PeriodType.yearMonthDay())

            // Reaching the minimum exactly in whole years passes; with a minimum of 16, an age of
            // 15 years and 11 months fails and shows the dialog.
            if (period.years >= mConfigDataProvider.getMinimumAge()) {
                val birthday = Birthday()
                birthday.day = model.getUserDateOfBirthDay()
                birthday.month = model.getUserDateOfBirthMonth()
                birthday.year = model.getUserDateOfBirthYear()

                // Demographic analytics are logged only for users who meet the minimum age.
                generalAnalyticsController.logECommerceEventsDemographicInfo(model)

                going = true
            } else {
                if (mView != null) {
                    mView!!.showBelowMinimumAge(mConfigDataProvider.getMinimumAge())
                }
            }
        }

        return going
    }

    private fun validate(): Boolean {
        var valid = false

        // -1 marks an unset date part
        if (mFirstName != "" && mLastName != "" &&
                mDateOfBirthMonth != -1 &&
                mDateOfBirthDay != -1 &&
                mDateOfBirthYear != -1 &&
                mGender!! > 0) {
            // Names must be non-empty, no date part may be -1, and gender must be a spinner
            // position above 0.
            valid = true
        }

        return valid
    }
}
