/*
 * Collects a user's first name, last name, birth date and gender during sign-up and hands them to
 * an injected presenter for validation and saving. Dagger fills the presenter and wrapper through
 * injectComponent. onViewCreated then sets up the spinner and the date picker and calls
 * presenter.onCreateView, which either restores saved values or disables the button. While the
 * fragment is resumed, text edits and spinner picks call validate, which sends every field to
 * checkFields. The continue button then calls submit and moves on through the wrapper only when
 * submit succeeds.
 */
package com.garvatro.citibike.ui.registration.signup.userinformation

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.DatePicker
import android.widget.EditText
import android.widget.Spinner

import butterknife.BindView
import butterknife.OnClick

import com.garvatro.citibike.R
import com.garvatro.citibike.dagger.BaseActivityComponent
import com.garvatro.citibike.dagger.FragmentModule
import com.garvatro.citibike.extensions.textChangedObservable
import com.garvatro.citibike.ui.registration.RegistrationFragment
import com.garvatro.citibike.ui.registration.signup.SignUpActivityComponent
import com.garvatro.citibike.utils.DialogUtils

import java.util.Calendar
import javax.inject.Inject

import rx.Observable
import rx.subscriptions.CompositeSubscription

class UserInformationFragment : RegistrationFragment(), DatePickerDialog.OnDateSetListener, UserInformationMVP.View {

    @BindView(R.id.first_name_textView)
    lateinit var firstNameTextView: EditText

    @BindView(R.id.last_name_textView)
    lateinit var lastNameTextView: EditText

    @BindView(R.id.date_textView)
    lateinit var birthDayTextView: EditText

    @BindView(R.id.gender_spinner)
    lateinit var genderSpinner: Spinner

    /**
     * Holds the text-change subscription made in onResume; onPause clears it, so each resume
     * starts with exactly one subscription.
     */
    private val subscriptions: CompositeSubscription

    @Inject
    lateinit var presenter: UserInformationMVP.Presenter

    @Inject
    lateinit var wrapper: UserInformationFragmentWrapper

    /**
     * Birth date parts sent to the presenter, with the month counted from 1. They start at the
     * defaults set in onViewCreated and change when a date is picked or saved values are restored.
     */
    private var month: Int = 0
    private var day: Int = 0
    private var year: Int = 0

    /**
     * Spinner position of the chosen gender, or -1 until a selection is made or restored; the
     * presenter accepts only positions above 0.
     */
    private var genderSelected = INVALID_VALUE

    init {
        subscriptions = CompositeSubscription()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
             inflater.inflate(R.layout.fragment_user_information, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        retainInstance = false

        val adapter = ArrayAdapter.createFromResource(context,
                R.array.gender, R.layout.spinner_item_gender)

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        genderSpinner.adapter = adapter
        // Each selection stores its position and validates again, so spinner changes reach the
        // presenter the same way text edits do.
        genderSpinner.onItemSelectedListener = GenderSpinnerOnItemSelect()

        // Default birth date: today's day and month, YEARS_MINUS years back; month is 1-based
        val now = Calendar.getInstance()
        year = now.get(Calendar.YEAR) - YEARS_MINUS
        month = now.get(Calendar.MONTH) + 1
        day = now.get(Calendar.DAY_OF_MONTH)

        birthDayTextView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                context?.let {
                    // The picked date comes back through onDateSet, because this fragment is
                    // passed as the listener.
                    DialogUtils.showDatePickerDialog(it, this@UserInformationFragment)
                }
            }
        })

        // Called last so the spinner adapter and the default date already exist when the presenter
        // restores values or disables the button.
        presenter.onCreateView(this)

    }

    override fun onResume() {
        super.onResume()
        firstNameTextView.requestFocus()
        val firstNameObservable = firstNameTextView.textChangedObservable()
        val lastNameObservable = lastNameTextView.textChangedObservable()
        val birthdayObservable = birthDayTextView.textChangedObservable()

        // An edit in any of the three fields triggers a full validate of all inputs, not just the
        // field that changed.
        val subscription = Observable
                .merge(firstNameObservable, lastNameObservable, birthdayObservable)
                .subscribe { validate() }

        subscriptions.add(subscription)
    }

    override fun onPause() {
        super.onPause()
        subscriptions.clear()
    }

    override fun setFieldValues(model: UserInformationMVP.Model) {
        if (model.getUserFirstName().isNotEmpty()) {
            firstNameTextView.setText(model.getUserFirstName())
        }

        if (model.getUserLastName().isNotEmpty()) {
            lastNameTextView.setText(model.getUserLastName())
        }

        // All three parts must be set; otherwise the default date stays in the fields and the
        // birthday text is left untouched.
        if (model.getUserDateOfBirthMonth() != INVALID_VALUE
                && model.getUserDateOfBirthDay() != INVALID_VALUE
                && model.getUserDateOfBirthYear() != INVALID_VALUE) {
            val formatted = String.format(FORMAT_BIRTH_DAY, model.getUserDateOfBirthMonth(), model
                    .getUserDateOfBirthDay(), model.getUserDateOfBirthYear())
            birthDayTextView.setText(formatted)

            month = model.getUserDateOfBirthMonth()
            day = model.getUserDateOfBirthDay()
            year = model.getUserDateOfBirthYear()
        }

        // Only positions above 0 are restored, matching the presenter's rule for a valid gender.
        if (model.getUserGender() > 0) {
            genderSelected = model.getUserGender()
            genderSpinner.setSelection(genderSelected)
        }
    }

    override fun showBelowMinimumAge(age: Int) {
        context?.let {
            DialogUtils.showBelowMinimumAgeDialog(it, age)
        }
    }

    override fun enableButton(enabled: Boolean) {
        buttonEnable(enabled)
    }

    @OnClick(R.id.continue_button)
    fun onContinueButtonPress() {
        // submit returns false both for invalid fields and for an age under the configured
        // minimum; in the second case the presenter shows the age dialog instead of the screen
        // advancing.
        if (presenter.submit()) {
            wrapper.userInformationCreated()
        }
    }

    override fun onDateSet(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        this.year = year
        // DatePicker months count from 0, while the stored month counts from 1 to match the
        // presenter's date building; picking the third month gives monthOfYear 2 and a stored
        // month of 3.
        month = monthOfYear + 1
        day = dayOfMonth
        val formatted = String.format(FORMAT_BIRTH_DAY, month, day, this.year)
        birthDayTextView.setText(formatted)
    }

    /**
     * Reads the names fresh from the views but takes the date and gender from fields, so the
     * birthday text itself is never parsed.
     */
    private fun validate() {
        val firstName = firstNameTextView.text.toString()
        val lastName = lastNameTextView.text.toString()

        presenter.checkFields(firstName, lastName, month, day, year, genderSelected)
    }

    override fun injectComponent(baseActivityComponent: BaseActivityComponent, fragmentModule: FragmentModule, savedInstance: Bundle?) {
        // The cast requires the hosting component to be a SignUpActivityComponent; any other type
        // throws ClassCastException.
        val component = DaggerUserInformationFragmentComponent.builder()
                .signUpActivityComponent(baseActivityComponent as SignUpActivityComponent)
                .fragmentModule(fragmentModule)
                .build()
        component.inject(this)
    }

    private inner class GenderSpinnerOnItemSelect : AdapterView.OnItemSelectedListener {

        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            genderSelected = position
            validate()
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
            // With nothing selected, the last stored position is sent again.
            validate()

        }
    }

    companion object {
        /**
         * Month and day are padded to two digits and the year is not, with spaces between; month 3
         * and day 5 begin the text as 03 05.
         */
        private val FORMAT_BIRTH_DAY = "%02d %02d %d"
        /**
         * Years subtracted from the current year to get the default birth date kept in the date
         * fields.
         */
        private val YEARS_MINUS = 15
        private val INVALID_VALUE = -1

        @JvmStatic
        fun newInstance(): UserInformationFragment {
            return UserInformationFragment()
        }
    }
}
