/*
 * Only onTextChanged acts. Non-empty input rebuilds the fragment's filteredCountries from its
 * countries list and hands the result to the adapter. Empty input clears both lists and gives the
 * adapter the fragment's default list instead. The filtered list lives on the fragment and is
 * replaced on every keystroke.
 */
package com.ixtania.music.ui.main.view.fragment

import android.text.Editable
import android.text.TextWatcher
import app.ui.adapter.CountryAdapter
import com.ixtania.music.utils.CommonUtils

/**
 * A [TextWatcher] which will filter the countries depending on input data.
 */
class CountrySearchWatcher(
    private val fragment: UserProfileEditProfileFragment,
    private val listener: CountryAdapter
) : TextWatcher {
    /**
     * No-op, required by TextWatcher.
     */
    override fun beforeTextChanged(
        sequence: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        text: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {

        // A null text becomes the string "null", which is non-empty, so it is filtered as literal
        // text.
        if (text.toString().isNotEmpty()) {
            // A fresh list is created on each change, so matches never pile up across keystrokes.
            fragment.filteredCountries = arrayListOf()
            CommonUtils.logDebugMessage(
                "listOfCountrySearch",
                "text-$text-listOfCountrySearch.size-${fragment.filteredCountries.size}"
            )
            // If countries is null the loop is skipped and the adapter receives an empty list.
            fragment.countries?.forEachIndexed { index, it ->
                if (it.dialCode.equals("+92")) {
                    CommonUtils.logDebugMessage(
                        "listOfCountrySearch",
                        "pk-true-it-$it-index-$index"
                    )
                }
                // Case-insensitive substring match on the country name. For example, "an" matches
                // every name containing "an".
                if (it.country.contains(text.toString(), true)) {
                    CommonUtils.logDebugMessage(
                        "listOfCountrySearch",
                        "IF-text-$text-it-$it-index-$index-listOfCountrySearch.size-${fragment.filteredCountries.size}-listOfCountry.size-${fragment.countries?.size}"
                    )
                    fragment.filteredCountries.addAll(listOf(it))
                } else if (it.code.equals("+$text", true)) {
                    CommonUtils.logDebugMessage(
                        "listOfCountrySearch",
                        "ElseIf-text-$text-listOfCountrySearch.size-${fragment.filteredCountries.size}-listOfCountry.size-${fragment.countries?.size}"
                    )
                    fragment.filteredCountries.addAll(listOf(it))
                }
            }
            listener.setCountries(fragment.filteredCountries)
        } else {
            fragment.countries?.clear()
            fragment.filteredCountries.clear()
            // Input cleared: show the default country list again.
            listener.setCountries(
                fragment.getDefaultCountries()
            )
        }
    }

    /**
     * No-op, required by TextWatcher.
     */
    override fun afterTextChanged(s: Editable?) {
    }
}
