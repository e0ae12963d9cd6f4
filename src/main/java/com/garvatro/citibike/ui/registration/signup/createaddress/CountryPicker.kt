/*
 * Dialog that lets the user pick a country from a searchable list and reports the choice to a
 * listener. setCountriesList fills a master list, which should be set before the view is created,
 * because onCreateView copies it into the filtered list the adapter shows. Typing in the search
 * field rebuilds that filtered list in place from the master list. A click reports the country at
 * the tapped row of the filtered list.
 */
package com.garvatro.citibike.ui.registration.signup.createaddress

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ListView
import com.garvatro.citibike.R
import com.garvatro.citibike.api.model.country.Country
import java.util.ArrayList
import java.util.Locale

class CountryPicker : DialogFragment() {

    private var countryListView: ListView? = null
    private var searchEditText: EditText? = null
    private var listener: CountryPickerListener? = null
    private var adapter: CountryAdapter? = null
    private val countriesList = ArrayList<Country>()
    private var selectedCountriesList = ArrayList<Country>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.country_picker, null)
        val dialog = dialog
        dialog.setTitle(context?.getString(R.string.country_picker_navigation_item))
        searchEditText = rootView?.findViewById(R.id.country_code_picker_search)
        countryListView = rootView?.findViewById(R.id.country_code_picker_listview)
        // The adapter gets this same list object, so search can refill it in place and then just
        // notify.
        selectedCountriesList = ArrayList<Country>()
        selectedCountriesList.addAll(countriesList)
        adapter = context?.let { CountryAdapter(it, android.R.layout.simple_list_item_1, selectedCountriesList) }
        countryListView?.adapter = adapter
        countryListView?.onItemClickListener = AdapterView.OnItemClickListener { adapterView, view, i, l ->
            val country = selectedCountriesList[i]
            listener?.onSelectCountry(country)
        }

        searchEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

            override fun afterTextChanged(editable: Editable) {
                search(editable.toString())
            }
        })
        return rootView
    }

    fun setListener(listener: CountryPickerListener) {
        this.listener = listener
    }

    private fun search(text: String) {
        selectedCountriesList.clear()
        for (country in countriesList) {
            // Case-insensitive substring match using English rules. An empty search keeps every
            // country that has a name, and countries without a name are always left out.
            country.name?.toLowerCase(Locale.ENGLISH)?.contains(text.toLowerCase(Locale.ENGLISH))?.let { result ->
                if (result) {
                    selectedCountriesList.add(country)
                }
            }
        }
        adapter?.notifyDataSetChanged()
    }

    fun setCountriesList(newCountries: List<Country>) {
        // Changes made here after the view exists show only at the next search, since the filtered
        // list is not rebuilt here.
        countriesList.clear()
        countriesList.addAll(newCountries)
    }

    interface CountryPickerListener {
        fun onSelectCountry(country: Country)
    }

    companion object {
        @JvmStatic
        @Suppress("unused")
        fun newInstance(): CountryPicker {
            return CountryPicker()
        }
    }
}
