/*
 * Handles a tap on a country in the picker. It records the choice on the activity, logs it to
 * analytics, adjusts the mobile number and country code fields, shows the flag, marks the selected
 * row and closes the picker. selectedCountry and selectedCountryCode are written first because the
 * analytics coroutine and the later field updates read them back from the activity. Selection in
 * the list is decided by country name, not by code.
 */
package com.ixtania.music.ui.main.view.activity

import app.ui.adapter.CountryAdapter
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.widget.EditText
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixtania.music.data.model.CountryModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import app.util2.ImageLoaderUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CountrySelectedLambda(
    private val activity: EnterMobileNumberActivity,
    private val adapter: CountryAdapter
) : (CountryModel) -> Unit {
    override fun invoke(it: CountryModel) {
        CommonUtils.logDebugMessage(">>>>>>>>>", it.country)
        activity.selectedCountry = it.country
        activity.selectedCountryCode = it.code
        CommonUtils.logDebugMessage("TAG", "initRecyclerView: " + it.country)
        CommonUtils.logDebugMessage("EnterMobileNumber", "initRecyclerView - " + activity.selectedCountryCode)
        // Launched on the IO dispatcher after the fields are set. The lambda reads
        // selectedCountryCode when it runs, so if a second selection comes quickly, that later
        // value may be the one it records.
        CoroutineScope(Dispatchers.IO).launch(block = MobileCountryCodeLambda(activity))
        // "+91" limits the number field: an existing number longer than 10 characters is wiped, so
        // 11 digits become empty, and updateMobileNumberField gets true. Any other code gets
        // false.
        if (activity.selectedCountryCode == "+91") {
            val etMobileNumber: EditText = activity.findViewById(R.id.etMobileNumber)
            // The !! means a null text throws here.
            if (etMobileNumber.text?.length!! > 10) {
                activity.findViewById<EditText>(R.id.etMobileNumber).setText("")
            }
            activity.updateMobileNumberField(true)
        } else {
            activity.updateMobileNumberField(false)
        }
        activity.updateCountryCode(activity.selectedCountryCode)
        val etCountryCode: EditText = activity.findViewById(R.id.etCountryCode)
        // Shown wrapped in parentheses, for example "(+91)".
        etCountryCode.setText("(" + activity.selectedCountryCode + ")")
        // Without an image URL, the flag view keeps whatever it showed before.
        if (!TextUtils.isEmpty(it.imageURL)) {
            val imageFlag: ImageView = activity.findViewById(R.id.imageFlag)
            ImageLoaderUtils.loadImage(R.drawable.bg_gradient_placeholder, adapter.context, imageFlag, it.imageURL)
        }
        for (country: CountryModel in adapter.countries) {
            CommonUtils.logDebugMessage("TAG", "initRecyclerView: " + country.country)
            CommonUtils.logDebugMessage("TAG", "initRecyclerView: it.country without" + country.country)
            CommonUtils.logDebugMessage("TAG", "initRecyclerView: it.code withous" + country.code)
            CommonUtils.logDebugMessage("TAG", "initRecyclerView: selectedCountry with" + activity.selectedCountry + "TAG" + "initRecyclerView: selectedCountryCode" + activity.selectedCountryCode)
            // Exactly the rows whose name equals the selected name end up selected; every other
            // row is cleared.
            if (country.country == activity.selectedCountry) {
                CommonUtils.logDebugMessage("TAG", "initRecyclerView: selectedCountry" + activity.selectedCountry + "TAG" + "initRecyclerView: it.country" + country.country)
                country.isSelected = true
            } else {
                country.isSelected = false
            }
            // A refresh is posted to the main looper once per country in the list, not once per
            // call.
            Handler(Looper.getMainLooper()).post { adapter.notifyDataSetChanged() }
        }
        CommonUtils.finishActivityWithAnimation(activity)
        activity.sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        // The search box is looked up inside the coordinator view and emptied after the sheet is
        // hidden.
        val search: EditText = activity.findViewById<CoordinatorLayout>(com.appsflyer.R.id.coordinator).findViewById(R.id.etSearch)
        search.setText("")
    }
}
