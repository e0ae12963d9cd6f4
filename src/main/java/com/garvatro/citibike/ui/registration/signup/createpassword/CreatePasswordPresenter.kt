/*
 * Checks a candidate password against length bounds, upper case, lower case, digit and no-space
 * rules. It keeps one flag per rule from the latest check, and validPassword combines them for
 * both the continue button and the final acceptance. setPasswordLength has to be called before
 * onCreateView, because onCreateView may check a stored password right away. An accepted password
 * is written to the model and logged to analytics.
 */
package com.garvatro.citibike.ui.registration.signup.createpassword

import android.text.TextUtils

import com.garvatro.citibike.MVP
import com.garvatro.citibike.helpers.GeneralAnalyticsController
import com.garvatro.citibike.helpers.PatternHelper

class CreatePasswordPresenter (private val model: CreatePasswordMVP.Model, private val generalAnalyticsController: GeneralAnalyticsController): CreatePasswordMVP.Presenter {

    //region MVP Implementations

    private var mView: CreatePasswordMVP.View? = null
    private var mHasUpperCase = false
    private var mHasLowerCase = false
    private var mHasNumber = false
    private var mHasSpace = false
    private var mValidMaxLength = false
    private var mValidMinLength = false
    private var mPassword: String? = null
    /**
     * Until setPasswordLength runs, only one-character passwords pass both length checks.
     */
    private var mMinLength = 1
    private var mMaxLength = 1

    override fun setPasswordLength(minLength: Int, maxLength: Int) {
        mMinLength = minLength
        mMaxLength = maxLength
    }

    override fun onCreateView(view: MVP.View) {
        mView = view as CreatePasswordMVP.View

        // A returning user with a saved password gets it back in the field, with icons and button
        // updated to match. Otherwise the button starts disabled until the user types.
        if (!model.isFirstTime) {
            val userPassword = model.userPassword
            if (!TextUtils.isEmpty(userPassword)) {
                mView!!.setPasswordEditText(userPassword)
                checkPassword(userPassword)
                mPassword = userPassword
            } else {
                mView!!.enableButton(false)
            }

        } else {
            mView!!.enableButton(false)
        }
    }

    override fun onDestroyView() {
        mView = null
    }

    override fun checkPassword(password: String) {
        // With no view attached, nothing runs: the flags and the last password stay as they were.
        mView?.apply {
            // Example with bounds 8 and 20 and input "Abc 1234": length 8 passes both bounds and
            // upper, lower and digit are found, but a space is found, so the button stays
            // disabled.
            mValidMinLength = password.length >= mMinLength
            mView!!.validMinLength(mValidMinLength)
            mValidMaxLength = password.length <= mMaxLength
            mView!!.validMaxLength(mValidMaxLength)
            mHasUpperCase = PatternHelper.HAS_UPPER_CASE_PATTERN.matcher(password).find()
            mView!!.hasUpperCase(mHasUpperCase)
            mHasLowerCase = PatternHelper.HAS_LOWER_CASE_PATTERN.matcher(password).find()
            mView!!.hasLowerCase(mHasLowerCase)
            mHasNumber = PatternHelper.HAS_NUMBER_PATTERN.matcher(password).find()
            mView!!.hasNumber(mHasNumber)
            // The space flag is set only when the length is valid. A too-long password still fails
            // through mValidMaxLength.
            mHasSpace = mValidMaxLength && PatternHelper.HAS_SPACE.matcher(password).find()

            // the space error shares the error label with the max length error
            if (mValidMaxLength) {
                mView!!.hasSpace(mHasSpace)
            }
            
            mPassword = password
            mView!!.enableButton(validPassword())
        }
    }

    override fun passwordChoose(): Boolean {
        val password = mPassword
        // mPassword is null until a check has run, so pressing continue before any input returns
        // false.
        if (password != null && validPassword()) {
            model.userPassword = password
            // The event is logged only for an accepted password, after the model holds it.
            generalAnalyticsController.logECommerceEventsCreateAccountPassword(model)
            return true
        } else {
            return false
        }
    }

    /**
     * All six conditions must hold, so a single failing rule keeps the button disabled and rejects
     * the password.
     */
    private fun validPassword(): Boolean {
        return mValidMinLength
                && mValidMaxLength
                && !mHasSpace
                && mHasUpperCase
                && mHasLowerCase
                && mHasNumber

    }

    //endregion

}
