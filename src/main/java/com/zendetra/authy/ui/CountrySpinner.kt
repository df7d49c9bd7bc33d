/*
 * Shows a search box above a list of the keys of Constants.COUNTRIES. Every edit of the box
 * rebuilds the list from the keys that contain the typed text, ignoring case. Tapping a row
 * reports that name and its code to the registered listener.
 */
package com.zendetra.authy.ui

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ListView

import com.zendetra.authy.Constants
import com.zendetra.authy.R

class CountrySpinner(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), AdapterView.OnItemClickListener,
    TextWatcher {

    private val txtSearch: EditText?
    private val listViewCountries: ListView?
    private var countrySelectedListener: OnCountrySelectedListener? = null

    init {
        // If no inflater is found, the view and both child fields stay null and the widget shows
        // nothing; the ?. chains below tolerate that.
        val layoutInflater: LayoutInflater? = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as? LayoutInflater
        val view = layoutInflater?.inflate(R.layout.country_spinner, this)
        txtSearch = view?.findViewById(R.id.txtSearch)
        txtSearch?.addTextChangedListener(this)
        listViewCountries = view?.findViewById(R.id.listViewCountries)
        populateList()
        listViewCountries?.onItemClickListener = this
    }

    fun setCountrySelectedListener(countrySelectedListener: OnCountrySelectedListener) {
        this.countrySelectedListener = countrySelectedListener
    }


    interface OnCountrySelectedListener {
        fun onCountrySelected(country: String, countryCode: Int)
    }

    override fun onItemClick(parent: AdapterView<*>, view: View, pos: Int, id: Long) {
        // The name is read back from the adapter at the clicked position, so it indexes the
        // filtered list now shown, not the full map.
        val country = listViewCountries?.adapter?.getItem(pos).toString()
        countrySelectedListener?.let {
            val countryCode = Constants.COUNTRIES[country]
            // Nothing is reported when no listener is set or when the name has no entry in the
            // map.
            if (countryCode != null) {
                it.onCountrySelected(country, countryCode)
            }
        }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable) {
        populateList(s.toString())
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

    private fun populateList(filter: String = "") {
        // An empty filter matches every key. Each call builds a new adapter instead of filtering
        // the old one.
        val list = Constants.COUNTRIES.keys.filter { it.contains(filter, true) }
        listViewCountries?.adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, list)
    }
}
