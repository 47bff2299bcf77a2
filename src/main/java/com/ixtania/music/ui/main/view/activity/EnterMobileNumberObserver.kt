/*
 * Observes Resource<HERespModel> updates for EnterMobileNumberActivity and handles them according
 * to the mode fixed at construction. In mode 0, a successful result with a usable msisdn fills the
 * activity's HE fields and relabels three text views. It then takes the matching country from the
 * activity's country list, or the HE values when the list is empty, to pre-fill the dial code and
 * mobile number fields, and finally reports he_available through EventManager. In any other mode
 * the observer only toggles progress and calls onSubscriptionStatusLoaded after a success or an
 * error. In both modes LOADING shows the progress indicator and SUCCESS or ERROR hides it.
 */
package com.ixtania.music.ui.main.view.activity

import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import app.analytics2.EventManager
import app.state.Resource
import state.Status
import app.util2.ImageLoaderUtils
import com.ixtania.music.data.model.HERespModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R

/**
 * mode is fixed per instance, and onChanged never inspects the payload to confirm it fits the
 * mode, so the caller must pass 0 only for the HE lookup result.
 */
class EnterMobileNumberObserver(private val activity: EnterMobileNumberActivity, private val mode:Int) :
        Observer<Resource<HERespModel>> {
        /**
         * Writes the activity's fields and views directly, which relies on LiveData delivering
         * onChanged on the main thread.
         */
        override fun onChanged(it: Resource<HERespModel>) {
                // Mode 0 observes the HE lookup, any other mode the subscription status
                when(mode) {
                        0-> {

                                // Only SUCCESS goes on to the HE handling and the analytics event,
                                // so an ERROR here sends no he_available event at all.
                                when (it.status) {
                                        Status.SUCCESS -> {

                                                // Progress is hidden before the payload is examined,
                                                // whether or not it carries a number.
                                                activity.setProgressVisible(false)
                                                CommonUtils.logDebugMessage(
                                                        ActivityTags.mainActivityName,
                                                        "getHEApiCall resp:${it.data?.data}"
                                                )

                                                // Holds exactly one key, he_available, which each of
                                                // the three paths below sets to "true" or "false"
                                                // before the map is sent.
                                                val eventMap = HashMap<String, String>()
                                                val response = it.data?.data
                                                // A null response, a null msisdn or an empty msisdn
                                                // all fail this check and lead to he_available being
                                                // false.
                                                if (!response?.msisdn.isNullOrEmpty()) {
                                                        // Compared with ignoreCase set to true; a msisdn
                                                        // equal to this literal is handled like a missing
                                                        // one and also reports false.
                                                        if (!response?.msisdn.equals(
                                                                        "999999999",
                                                                        true
                                                                )
                                                        ) {
                                                                // Set before the country matching below, which tests
                                                                // it, so within this branch both the list match and
                                                                // the fallback see true.
                                                                activity.isHEDataLoaded = true
                                                                // response!! cannot throw here, because a null
                                                                // response gives a null msisdn, which already failed
                                                                // the check above.
                                                                activity.heCountryCode =
                                                                        response!!.isdCode
                                                                activity.heCountryName =
                                                                        response.country
                                                                // heMobileNumber and heMsisdn start as the same
                                                                // string; only heMobileNumber is trimmed below, so
                                                                // heMsisdn keeps the value exactly as received.
                                                                activity.heMobileNumber =
                                                                        response.msisdn
                                                                activity.heMsisdn =
                                                                        response.msisdn

                                                                // Values longer than 10 characters lose their first
                                                                // two characters once: "123456789012" (12) becomes
                                                                // "3456789012", but a 13-character value becomes 11
                                                                // characters, not 10. Values of 10 characters or
                                                                // fewer are unchanged.
                                                                if (activity.heMobileNumber.length > 10) {
                                                                        activity.heMobileNumber =
                                                                                activity.heMobileNumber.drop(2)
                                                                }
                                                                // These three labels change only when a usable HE
                                                                // number arrived; otherwise the screen keeps the
                                                                // text the activity already set.
                                                                activity.findViewById<TextView>(R.id.tv_send_otp)
                                                                        ?.setText(
                                                                                activity.getString(
                                                                                        R.string.download_str_9
                                                                                )
                                                                        )
                                                                activity.findViewById<TextView>(R.id.tv_select_language)
                                                                        ?.setText(
                                                                                activity.getString(
                                                                                        R.string.login_via_mobile_number
                                                                                )
                                                                        )
                                                                activity.findViewById<TextView>(R.id.txtTitle)
                                                                        ?.setText(
                                                                                activity.getString(
                                                                                        R.string.login_via_mobile_number_subtext
                                                                                )
                                                                        )
                                                                // isCountryDataLoaded is only read here for logging;
                                                                // this observer never changes it.
                                                                CommonUtils.logDebugMessage(
                                                                        "setCountryAndHE",
                                                                        "loadHEdata-isCountryDataLoaded-" + activity.isCountryDataLoaded + "-isHEDataLoaded-" + activity.isHEDataLoaded
                                                                )
                                                                CommonUtils.logDebugMessage(
                                                                        "setCountryAndHE",
                                                                        "setCountryAndHE-loadHEdata-isCountryDataLoaded-" + activity.isCountryDataLoaded + "-isHEDataLoaded-" + activity.isHEDataLoaded + " heCountryName:" + activity.heCountryName + " heCountryCode" + activity.heCountryCode
                                                                )
                                                                // A non-empty country list is searched for the HE
                                                                // country, and an empty list takes the fallback
                                                                // branch. If the list is non-empty but has no match,
                                                                // neither the dial code nor the mobile number field
                                                                // is filled, yet he_available is still reported as
                                                                // true.
                                                                if (activity.countryDataList?.size!! > 0) {
                                                                        for (countryDataListItem in activity.countryDataList!!) {
                                                                                // The item's code is compared, ignoring case, with
                                                                                // heCountryName, which came from response.country,
                                                                                // so a match needs the response's country to use the
                                                                                // same form as the list's code field.
                                                                                if (activity.isHEDataLoaded && countryDataListItem.code.equals(
                                                                                                activity.heCountryName,
                                                                                                true
                                                                                        )
                                                                                ) {
                                                                                        CommonUtils.logDebugMessage(
                                                                                                "setCountryAndHE",
                                                                                                "countryDataList item:$countryDataListItem"
                                                                                        )
                                                                                        // name and dialCode are asserted with !!, so a
                                                                                        // matched item missing either one throws before any
                                                                                        // field or view is set.
                                                                                        activity.selectedCountryName =
                                                                                                countryDataListItem.name!!
                                                                                        activity.selectedDialCode =
                                                                                                countryDataListItem.dialCode!!
                                                                                        // The stored dial code is wrapped in parentheses as
                                                                                        // it is, so a dialCode of "+1" shows as "(+1)"; the
                                                                                        // fallback branch below adds the plus sign itself.
                                                                                        activity.findViewById<EditText>(
                                                                                                R.id.etCountryCode
                                                                                        )
                                                                                                .setText(
                                                                                                        "(" + activity.selectedDialCode + ")"
                                                                                                )
                                                                                        // Called after the field text is set, with the same
                                                                                        // dial code that was written into it.
                                                                                        activity.onDialCodeSelected(
                                                                                                activity.selectedDialCode
                                                                                        )

                                                                                        // The flag is loaded only when the value is non-null
                                                                                        // and non-empty; otherwise imageFlag keeps its
                                                                                        // current image. bg_gradient_placeholder is passed
                                                                                        // to the loader together with the flag string.
                                                                                        if (!countryDataListItem.flag.isNullOrEmpty()) {
                                                                                                val flagImg =
                                                                                                        activity.findViewById<ImageView>(
                                                                                                                R.id.imageFlag
                                                                                                        )

                                                                                                ImageLoaderUtils.loadImage(
                                                                                                        R.drawable.bg_gradient_placeholder,
                                                                                                        activity,
                                                                                                        flagImg,
                                                                                                        countryDataListItem.flag.toString()
                                                                                                )

                                                                                        }
                                                                                        // Fills in the possibly trimmed heMobileNumber, not
                                                                                        // heMsisdn.
                                                                                        activity.findViewById<EditText>(
                                                                                                R.id.etMobileNumber
                                                                                        )
                                                                                                ?.setText(
                                                                                                        activity.heMobileNumber
                                                                                                )
                                                                                        // Stops at the first item whose code matches, so
                                                                                        // later duplicates in the list are never applied.
                                                                                        break
                                                                                }

                                                                        }
                                                                } else if (activity.isHEDataLoaded) {

                                                                        // With an empty country list the response's own
                                                                        // country and isd code are used directly, and the
                                                                        // code gets a plus sign added: heCountryCode "12" is
                                                                        // shown as "(+12)". No flag image is loaded on this
                                                                        // path.
                                                                        activity.selectedCountryName = activity.heCountryName
                                                                        activity.selectedDialCode = activity.heCountryCode
                                                                        activity.findViewById<EditText>(
                                                                                R.id.etCountryCode
                                                                        )
                                                                                .setText(
                                                                                        "(+" + activity.selectedDialCode + ")"
                                                                                )
                                                                        activity.findViewById<EditText>(
                                                                                R.id.etMobileNumber
                                                                        )
                                                                                ?.setText(
                                                                                        activity.heMobileNumber
                                                                                )

                                                                }

                                                                // True only on the path that accepted the msisdn,
                                                                // whether or not a country matched.
                                                                eventMap.put(
                                                                        "he_available",
                                                                        true.toString()
                                                                )

                                                        } else {
                                                                // Reached when the msisdn equals the excluded
                                                                // literal; the HE fields and labels are left
                                                                // untouched.
                                                                eventMap.put(
                                                                        "he_available",
                                                                        false.toString()
                                                                )
                                                        }

                                                } else {
                                                        // Reached when the response or its msisdn is null or
                                                        // empty.
                                                        eventMap.put(
                                                                "he_available",
                                                                false.toString()
                                                        )
                                                }


                                                // Creates the shared EventManager instance if none
                                                // exists, then sends the one-entry map through
                                                // sendEvents rather than as a typed event.
                                                if (EventManager.instance == null) {
                                                        EventManager.instance = EventManager()
                                                }
                                                (EventManager.instance as EventManager).sendEvents(
                                                        eventMap
                                                )
                                        }

                                        // Errors only hide progress; the HE fields keep their
                                        // previous values and no event is sent.
                                        Status.ERROR -> {
                                                activity.setProgressVisible(false)

                                        }

                                        // The matching SUCCESS or ERROR emission hides the
                                        // indicator again.
                                        Status.LOADING -> {
                                                activity.setProgressVisible(true)
                                        }
                                }
                        }

                        else -> {

                                // In this mode the payload is never read; only the status decides
                                // what happens.
                                when (it.status) {
                                        Status.SUCCESS -> {
                                                CommonUtils.logDebugMessage(
                                                        "getUserSubscriptionStatus",
                                                        "getUserSubscriptionStatus-socialLogin-isUserLogdIn-true"
                                                )
                                                activity.setProgressVisible(false)
                                                // SUCCESS and ERROR both end in
                                                // onSubscriptionStatusLoaded, so the activity goes
                                                // on whether or not the status request succeeded.
                                                // SUCCESS hides progress before the callback, ERROR
                                                // after it.
                                                activity.onSubscriptionStatusLoaded()
                                        }

                                        Status.ERROR -> {
                                                activity.onSubscriptionStatusLoaded()
                                                activity.setProgressVisible(false)
                                        }

                                        Status.LOADING -> {
                                                activity.setProgressVisible(true)
                                        }
                                }
                        }
                }

        }
}
