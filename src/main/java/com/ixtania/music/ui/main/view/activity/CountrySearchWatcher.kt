/*
 * Filters the activity's country list as the user types and pushes the result to the country
 * adapter. All state lives in the activity. onTextChanged reads activity.countries, refills
 * activity.countrySearchResults and activity.filteredCountries, and passes the list to
 * CountryAdapter.setCountries. The before and after callbacks do nothing
 */
package com.ixtania.music.ui.main.view.activity

import app.ui.adapter.CountryAdapter
import android.text.Editable
import android.text.TextWatcher
import com.ixtania.music.data.model.CountryModel
import com.ixtania.music.utils.CommonUtils
import java.util.Locale

class CountrySearchWatcher(val activity: LoginMainActivity, val countryAdapter: CountryAdapter) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (s.toString().isNotEmpty()) {
            val text = s.toString()
            CommonUtils.logDebugMessage("listOfCountrySearch", "text-" + s.toString() + "-listOfCountrySearch.size-" + activity.filteredCountries.size)
            activity.filteredCountries.clear()
            // The activity keeps one result list that is refilled on every search
            val newList: ArrayList<CountryModel> = activity.countrySearchResults
            newList.clear()
            for (item in activity.countries) {
                // Name matching ignores case under Locale.ROOT, while code matching is a
                // case-sensitive substring test, so typing "ia" keeps both "India" and "Australia"
                if (item.country.lowercase(Locale.ROOT).contains(text.lowercase(Locale.ROOT)) || item.code.contains(text)) {
                    newList.add(item)
                }
            }
            activity.filteredCountries.addAll(newList)
            countryAdapter.setCountries(activity.filteredCountries)
        } else {
            // An empty query empties both activity lists and shows activity.defaultCountries()
            // instead
            activity.countries.clear()
            activity.filteredCountries.clear()
            countryAdapter.setCountries(activity.defaultCountries())
        }
    }

    override fun afterTextChanged(s: Editable?) {

    }
}
