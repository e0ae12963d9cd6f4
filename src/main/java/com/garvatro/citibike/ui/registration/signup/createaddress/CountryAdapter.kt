/*
 * Shows countries in a list as a flag emoji followed by the name. It reads every count, item and
 * position straight from its own list reference rather than from ArrayAdapter's storage. A caller
 * that changes that list and then calls notifyDataSetChanged sees the change.
 */
package com.garvatro.citibike.ui.registration.signup.createaddress

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.garvatro.citibike.api.model.country.Country
import com.garvatro.citibike.extensions.countryCodeToEmoji

open class CountryAdapter(private val ctx: Context,
                     private val viewResourceId: Int,
                     private var countryList: ArrayList<Country>)
    : ArrayAdapter<Country>(ctx, viewResourceId, countryList) {

    override fun add(country: Country) {
        // Unlike remove, adding does not notify, so the caller must call notifyDataSetChanged.
        countryList.add(country)
    }

    override fun remove(country: Country) {
        countryList.remove(country)
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return countryList.size
    }

    override fun getItem(position: Int): Country {
        return countryList[position]
    }

    override fun getPosition(item: Country): Int {
        return countryList.indexOf(item)
    }

    override fun clear() {
        countryList.clear()
        super.clear()
    }

    fun replace(objects: ArrayList<Country>) {
        // Swaps the backing list without notifying; later counts, items and rows use the new list.
        this.countryList = objects
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var recycledView: View? = convertView
        if (recycledView == null) {
            recycledView = LayoutInflater.from(ctx).inflate(viewResourceId, parent, false)
        }

        val country = countryList[position]
        country?.let {
            val textField = recycledView?.findViewById<TextView>(android.R.id.text1)
            textField?.let { textField ->
                val fieldValue = java.lang.String.format("%s  %s", country.code.countryCodeToEmoji(), country.name)
                textField.text = fieldValue
            }
        }
        return recycledView!!
    }
}
