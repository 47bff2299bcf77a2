/*
 * Filters the country picker as the user types and pushes the result into the adapter. Each text
 * change rebuilds the activity's listOfCountrySearch from its listOfCountry and hands it to the
 * adapter. Clearing the text empties both lists and gives the adapter whatever getCountryList()
 * returns. The watcher shares those lists with the activity, so any code that reads them sees the
 * latest filter.
 */
package com.ixtania.music.ui.main.view.activity

import app.ui.adapter.CountryAdapter
import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.sidesheet.ToLY.rCSyJOSzDvrK
import com.ixtania.music.data.model.CountryModel
import com.ixtania.music.utils.CommonUtils

class CountrySearchTextWatcher(
    private val activity: EnterMobileNumberActivity,
    private val adapter: CountryAdapter
) : TextWatcher {
    override fun onTextChanged(text: CharSequence?, i: Int, i2: Int, i3: Int) {
        if (text.toString().length > 0) {
            // A fresh list is made on each change, so matches from the previous text never carry
            // over.
            activity.listOfCountrySearch = ArrayList()
            CommonUtils.logDebugMessage("listOfCountrySearch", "text-$text-listOfCountrySearch.size-" + activity.listOfCountrySearch.size)
            val listOfCountry: ArrayList<CountryModel>? = activity.listOfCountry
            if (listOfCountry != null) {
                for ((index: Int, it: CountryModel) in listOfCountry.withIndex()) {
                    if (it.dialCode.equals("+92", ignoreCase = false)) {
                        CommonUtils.logDebugMessage("listOfCountrySearch", "pk-true-it-$it-index-$index")
                    }
                    // The name match is a case-insensitive substring test, so "ind" matches
                    // "India" and "Indonesia". Because of the else-if, a country is added at most
                    // once even when both tests pass.
                    if (it.country.contains(text.toString(), true)) {
                        CommonUtils.logDebugMessage("listOfCountrySearch", "IF-text-" + text + "-it-" + it +
                            "-index-" + index + "-listOfCountrySearch.size-" + activity.listOfCountrySearch.size + rCSyJOSzDvrK.nDgwWuDchUXh + listOfCountry.size)
                        activity.listOfCountrySearch.addAll(listOf(it))
                    } else if (it.code.equals("+$text", true)) {
                        CommonUtils.logDebugMessage("listOfCountrySearch", "ElseIf-text-$text-listOfCountrySearch.size-" +
                            activity.listOfCountrySearch.size + rCSyJOSzDvrK.nDgwWuDchUXh + listOfCountry.size)
                        activity.listOfCountrySearch.addAll(listOf(it))
                    }
                }
            }
            adapter.setCountries(activity.listOfCountrySearch)
        } else {
            // Both lists are cleared before getCountryList() runs.
            activity.listOfCountry.clear()
            activity.listOfCountrySearch.clear()
            adapter.setCountries(activity.getCountryList())
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun afterTextChanged(editable: Editable?) {}
}
