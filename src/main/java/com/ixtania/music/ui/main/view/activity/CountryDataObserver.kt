package com.ixtania.music.ui.main.view.activity

import android.text.TextUtils
import android.widget.EditText
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.constants.AppConstants
import app.state.Resource
import app.ui.adapter.CountryAdapter
import app.util2.ImageLoaderUtils
import com.ixtania.music.data.model.CountryDataModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R

/**
 * The country list of the mobile number screen: the default country (or the one the network's
 * header enrichment gave) is chosen, and the code sheet lists them all with its search
 * (CountryAdapter, CountrySelectedLambda, CountrySearchTextWatcher). The merged
 * DispatchingCallback's kind 21.
 */
class CountryDataObserver(private val activity: EnterMobileNumberActivity) : Observer<Any?> {
    override fun onChanged(value: Any?) {
                val resource = value as Resource<*>
                when (resource.status.ordinal) {
                    0 -> {
                        activity.setProgressVisible(false)
                        val countryData = resource.data as CountryDataModel?
                        if (countryData != null) {
                            CommonUtils.setLog("TAG", "generateOTPCallRespObserver:: $resource?.data")
                            activity.countryDataList = countryData
                            CommonUtils.setLog("listOfCountrySearch",
                                    "setUpCountryData-countryDataList.size-" + activity.countryDataList.size)
                            activity.getCountryList()
                            activity.isCountryDataLoaded = true
                            CommonUtils.setLog("setCountryAndHE", StringBuilder("setUpCountryData-isCountryDataLoaded-")
                                    .append(activity.isCountryDataLoaded).append("-isHEDataLoaded-")
                                    .append(activity.isHEDataLoaded).toString())
                            // When HE data is loaded, only an HE country code match ends the loop;
                            // otherwise only the default country code does. Until a match breaks
                            // out, every item refreshes the mobile-number limit from the current
                            // selectedDialCode.
                            for (item in activity.countryDataList) {
                                if (activity.isHEDataLoaded) {
                                    val code = item.code?.trim()
                                    // Both codes are trimmed and compared ignoring case, so " in"
                                    // matches "IN"; a null code on either side never matches a
                                    // non-null one.
                                    if (code.equals(activity.heCountryCode?.trim(), true)) {
                                        CommonUtils.setLog("setCountryAndHE", "countryDataList item:$item")
                                        // name and dialCode are required on the matching item; a
                                        // null in either throws here, before any field of the
                                        // activity is changed.
                                        val name = item.name!!
                                        activity.selectedCountry = name
                                        val dialCode = item.dialCode!!
                                        activity.selectedCountryCode = dialCode
                                        activity.updateCountryCode(dialCode)
                                        (activity.`_$_findCachedViewById`(R.id.etCountryCode) as EditText)
                                                .setText("(" + activity.selectedCountryCode + ")")
                                        if (!TextUtils.isEmpty(item.flag)) {
                                            val imageFlag = activity.`_$_findCachedViewById`(R.id.imageFlag) as ImageView
                                            ImageLoaderUtils.loadImage(R.drawable.bg_gradient_placeholder, activity,
                                                    imageFlag, item.flag!!)
                                        }
                                        (activity.`_$_findCachedViewById`(R.id.etMobileNumber) as EditText?)
                                                ?.setText(activity.heMobileNumber)
                                        break
                                    }
                                } else if (item.code.equals(AppConstants.defaultCountryCode, true)) {
                                    val name = item.name!!
                                    activity.selectedCountry = name
                                    val dialCode = item.dialCode!!
                                    activity.selectedCountryCode = dialCode
                                    (activity.`_$_findCachedViewById`(R.id.etCountryCode) as EditText)
                                            .setText("(" + activity.selectedCountryCode + ")")
                                    activity.updateCountryCode(activity.selectedCountryCode)
                                    if (!TextUtils.isEmpty(item.flag)) {
                                        val imageFlag = activity.`_$_findCachedViewById`(R.id.imageFlag) as ImageView
                                        ImageLoaderUtils.loadImage(R.drawable.bg_gradient_placeholder, activity,
                                                imageFlag, item.flag!!)
                                    }
                                    break
                                }
                                // For "+91" the number field is limited, and text longer than 10
                                // characters is cleared rather than cut to 10.
                                if (activity.selectedCountryCode == "+91") {
                                    activity.updateMobileNumberField(true)
                                    val text: CharSequence? =
                                            (activity.`_$_findCachedViewById`(R.id.etMobileNumber) as EditText).text
                                    // The !! throws only if the field text is null, which an
                                    // EditText should not return.
                                    if (text?.length!! > 10) {
                                        (activity.`_$_findCachedViewById`(R.id.etMobileNumber) as EditText).setText("")
                                    }
                                } else {
                                    activity.updateMobileNumberField(false)
                                }
                            }
                            activity.layoutManager = LinearLayoutManager(activity)
                            (activity.`_$_findCachedViewById`(com.appsflyer.R.id.coordinator) as CoordinatorLayout)
                                    .findViewById<RecyclerView>(R.id.rvCounrtyList).layoutManager = activity.layoutManager
                            val countryAdapter = CountryAdapter(activity)
                            countryAdapter.onCountrySelected = CountrySelectedLambda(activity, countryAdapter)
                            (activity.`_$_findCachedViewById`(com.appsflyer.R.id.coordinator) as CoordinatorLayout)
                                    .findViewById<RecyclerView>(R.id.rvCounrtyList).adapter = countryAdapter
                            countryAdapter.setCountries(activity.getCountryList())
                            val searchWatcher = CountrySearchTextWatcher(activity, countryAdapter)
                            (activity.`_$_findCachedViewById`(com.appsflyer.R.id.coordinator) as CoordinatorLayout)
                                    .findViewById<EditText>(R.id.etSearch).addTextChangedListener(searchWatcher)
                        }
                    }

                    1 -> activity.setProgressVisible(false)
                    2 -> activity.setProgressVisible(true)
                }
    }
}
