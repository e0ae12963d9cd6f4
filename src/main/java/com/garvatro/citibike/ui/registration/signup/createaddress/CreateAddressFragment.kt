/*
 * Collects a postal address during sign-up and keeps a presenter updated as the user edits it. The
 * view is handed to the presenter once it is created. From onResume to onPause, every text change
 * re-sends the whole address to presenter.checkFields. The chosen country decides how the state is
 * entered: a list picked through a dialog when the country has regions, otherwise a free-text
 * field. The fields selectedCountry, selectedState and states tie these paths together, and finish
 * hands control back to the wrapper once the presenter reports success.
 */
package com.garvatro.citibike.ui.registration.signup.createaddress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import butterknife.BindView
import butterknife.OnClick

import com.garvatro.citibike.R
import com.garvatro.citibike.api.model.country.Country
import com.garvatro.citibike.dagger.BaseActivityComponent
import com.garvatro.citibike.dagger.FragmentModule
import com.garvatro.citibike.extensions.countryCodeToEmoji
import com.garvatro.citibike.extensions.textChangedObservable
import com.garvatro.citibike.extensions.visible
import com.garvatro.citibike.ui.registration.RegistrationFragment
import com.garvatro.citibike.ui.registration.signup.SignUpActivity
import com.garvatro.citibike.ui.registration.signup.SignUpActivityComponent
import com.garvatro.citibike.utils.DialogUtils

import javax.inject.Inject

import rx.Observable
import rx.subscriptions.CompositeSubscription

class CreateAddressFragment : RegistrationFragment(), CreateAddressMVP.View, DialogUtils.StateDialogListener {
    companion object {
        private val COUNTRY_PICKER_TAG: String = "COUNTRY_PICKER"

        @JvmStatic fun newInstance(): CreateAddressFragment {
            return CreateAddressFragment()
        }
    }

    @Inject lateinit var presenter: CreateAddressMVP.Presenter
    @Inject lateinit var wrapper: CreateAddressFragmentWrapper

    @BindView(R.id.address_line1_editText) lateinit var mLine1EditText: EditText
    @BindView(R.id.address_line2_editText) lateinit var mLine2EditText: EditText
    @BindView(R.id.address_city_editText) lateinit var mCityEditText: EditText
    @BindView(R.id.address_state_editText) lateinit var stateEditText: EditText
    @BindView(R.id.address_zipcode_editText) lateinit var mZipcodeEditText: EditText
    @BindView(R.id.countryEditText) lateinit var countryEditText: TextView
    @BindView(R.id.mailed_textView) lateinit var mailedTextView: TextView
    @BindView(R.id.address_state_spinner) lateinit var stateSpinner: EditText
    @BindView(R.id.address_state_spinner_layout) lateinit var stateSpinnerLayout: LinearLayout
    @BindView(R.id.address_state_editText_layout) lateinit var stateEditTextLayout: LinearLayout

    private val subscriptions = CompositeSubscription()
    /**
     * Starts at the presenter's default country, so getState works before the user picks a
     * country.
     */
    private var selectedCountry: Country = CreateAddressPresenter.DEFAULT_COUNTRY
    /**
     * Index into states and into selectedCountry.regions; -1 means the free-text field is in use.
     */
    private var selectedState: Int = 0
    private var states: Array<CharSequence> = arrayOf()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_create_address, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        retainInstance = false
        mailedTextView.text = getString(R.string.mailing_address_label, getString(R.string.app_name))
        // The mailing label is shown only when the bike_keys_enabled flag resource is true.
        visible(mailedTextView, resources.getBoolean(R.bool.bike_keys_enabled))
        presenter.onCreateView(this)
    }

    override fun onResume() {
        super.onResume()
        // Setting a country also emits here, because selectState rewrites stateSpinner's text.
        val setAddressObservable = Observable.merge(mLine1EditText.textChangedObservable(), mLine2EditText.textChangedObservable(),
                mCityEditText.textChangedObservable(), stateSpinner.textChangedObservable(), stateEditText.textChangedObservable(),
                mZipcodeEditText.textChangedObservable())
        // Each event re-reads every field instead of using the emitted text. Clearing in onPause
        // keeps the CompositeSubscription reusable, so each resume adds exactly one live
        // subscription.
        subscriptions.add(setAddressObservable.subscribe {
            presenter.checkFields(mLine1EditText.text.toString(), mLine2EditText.text.toString(),
                    mCityEditText.text.toString(), selectedCountry, getState(),
                    mZipcodeEditText.text.toString())
        })
    }

    override fun onPause() {
        super.onPause()
        subscriptions.clear()
    }

    /**
     * The country is set first because setCountry resets the state to the first region or to free
     * text. For example, a saved state code not found among the regions gives index -1. That
     * switches to the free-text field, and the raw code is then written into it.
     */
    override fun setFields(line1: String, line2: String, city: String, country: Country, state: String, zipcode: String) {
        setCountry(country)
        if (state.isNotEmpty()) {
            val index = getIndexOfState(state)
            selectState(index)
            if (index == -1) stateEditText.setText(state)
        }
        mLine1EditText.setText(line1)
        mLine2EditText.setText(line2)
        mCityEditText.setText(city)
        mZipcodeEditText.setText(zipcode)
    }

    fun setCountry(country: Country) {
        selectedCountry = country
        countryEditText.text = "${country.code.countryCodeToEmoji()}  ${country.name}"
        setStates()
    }

    private fun setStates() {
        if (selectedCountry.regions != null) {
            // The code uses the same index for states and regions, so the two lists are treated as
            // being in the same order.
            states = selectedCountry.regionNames().toTypedArray<CharSequence>()
            selectState(0)
        } else {
            selectState(-1)
        }
    }

    /**
     * mapIndexed is only used to walk the list. The inner return leaves the whole function at the
     * first region whose code matches. No regions or no match gives -1.
     */
    private fun getIndexOfState(stateCode: String): Int {
        selectedCountry.regions?.mapIndexed { i, region ->
            if (region.code == stateCode) {
                return i
            }
        }
        return -1
    }

    /**
     * Called by the presenter after it validates fields.
     */
    override fun enableButton(enabled: Boolean) = buttonEnable(enabled)

    override fun showProgress() = (activity as SignUpActivity).showProgress()

    override fun hideProgress() = (activity as SignUpActivity).hideProgress()

    override fun showError(resId: Int) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
    }

    override fun finish() = wrapper.addressCreated()

    @OnClick(R.id.continueButton ) fun onContinueButtonClick() = presenter.submit()

    @OnClick(R.id.address_state_spinner) fun onSpinnerClick() {
        // The dialog opens with the current index checked. The chosen position comes back through
        // selectState.
        context?.apply { DialogUtils.showStatesDialog(this, states, selectedState, this@CreateAddressFragment) }
    }

    /**
     * Exactly one of the two state inputs is visible, and the other is emptied. This keeps the
     * value read by getState from coming from a stale input.
     */
    override fun selectState(position: Int) {
        if (position != -1) {
            selectedState = position
            stateSpinner.setText(states[position])
            visible(stateSpinnerLayout, true)
            stateEditText.setText("")
            visible(stateEditTextLayout, false)
        } else {
            selectedState = -1
            stateSpinner.setText("")
            visible(stateSpinnerLayout, false)
            stateEditText.setText("")
            visible(stateEditTextLayout, true)
        }
    }

    // Code of the picked region, or the free-text state when no region is picked
    private fun getState(): String = selectedCountry.regions?.getOrNull(selectedState)?.code ?: stateEditText.text.toString()

    /**
     * If getCountries returns null, no picker is shown. Picking a country resets the state choice
     * through setCountry.
     */
    @OnClick(R.id.countryEditText) fun onCountryPickerClick() {
        val countries = presenter.getCountries()
        countries?.apply {
            val picker = CountryPicker.newInstance()
            picker.setCountriesList(this)
            picker.setListener(object : CountryPicker.CountryPickerListener{
                override fun onSelectCountry(country: Country) {
                    setCountry(country)
                    picker.dismiss()
                }
            })
            picker.show(fragmentManager, COUNTRY_PICKER_TAG)
        }
    }

    /**
     * Fails with a ClassCastException unless the host activity's component is a
     * SignUpActivityComponent.
     */
    override fun injectComponent(activityComponent: BaseActivityComponent,
                                 fragmentModule: FragmentModule, savedInstanceState: Bundle?) {
        DaggerCreateAddressFragmentComponent.builder()
            .signUpActivityComponent(activityComponent as SignUpActivityComponent)
            .fragmentModule(fragmentModule)
            .build()
            .inject(this)
    }

}
