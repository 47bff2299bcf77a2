/*
 * Handles a tap on a country in the picker of LoginMainActivity. It stores the chosen country name
 * and dial code on the activity, then checks the number already typed against the new code to
 * decide whether the send-OTP button gets its blue background. It updates the code field and the
 * flag, marks only the entries whose name matches as selected in the adapter's list, and closes
 * the picker. All view lookups go through findCachedViewById with unchecked casts, so the
 * activity's views must already be inflated.
 */
package com.ixtania.music.ui.main.view.activity

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.dispatch.DeferredAction
import app.ui.adapter.CountryAdapter
import app.util2.ImageLoaderUtils
import app.logging.LogHelper
import com.google.android.gms.measurement.internal.a_2
import com.ixtania.music.data.model.CountryModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Passed as a plain function so the adapter can call it with the tapped CountryModel; it keeps no
 * state and writes everything into activity.
 */
class CountrySelectionCallback(private val activity: LoginMainActivity, private val adapter: CountryAdapter) : Function1<CountryModel, Unit> {

    override fun invoke(countryTitle: CountryModel) {
        CommonUtils.logDebugMessage(">>>>>>>>>", countryTitle.country)
        activity.selectedCountry = countryTitle.country
        activity.selectedCountryCode = countryTitle.code
        CommonUtils.logDebugMessage("TAG", "initRecyclerView: " + countryTitle.country)
        LogHelper.appendAndLog(StringBuilder("initRecyclerView - "), activity.selectedCountryCode, "EnterMobileNumber")
        // A +91 number needs exactly 10 digits: length 10 turns the button blue, more than 10
        // clears both the background and the typed text, and fewer than 10 only clears the
        // background.
        if (activity.selectedCountryCode == "+91") {
            val i = (activity.findCachedViewById(R.id.etMobileNumber) as EditText).text?.length!!
            if (i == 10) {
                (activity.findCachedViewById(R.id.btnSendOTP) as LinearLayoutCompat).setBackgroundResource(R.drawable.corner_radius_18_bg_blue)
            } else if ((activity.findCachedViewById(R.id.etMobileNumber) as EditText).text?.length!! > 10) {
                (activity.findCachedViewById(R.id.btnSendOTP) as LinearLayoutCompat).setBackground(null)
                (activity.findCachedViewById(R.id.etMobileNumber) as EditText).setText("")
            } else {
                (activity.findCachedViewById(R.id.btnSendOTP) as LinearLayoutCompat).setBackground(null)
            }
            activity.setIndianNumberMode(true)
        } else {
            // Other codes accept any length of 5 or more, so 6 digits turn the button blue and 4
            // leave it plain.
            activity.setIndianNumberMode(false)
            if ((activity.findCachedViewById(R.id.etMobileNumber) as EditText).text?.length!! >= 5) {
                (activity.findCachedViewById(R.id.btnSendOTP) as LinearLayoutCompat).setBackgroundResource(R.drawable.corner_radius_18_bg_blue)
            } else {
                (activity.findCachedViewById(R.id.btnSendOTP) as LinearLayoutCompat).setBackground(null)
            }
        }
        // Runs in a new scope on the IO dispatcher and is not awaited, so it may finish after the
        // picker has closed.
        CoroutineScope(Dispatchers.IO).launch { CountryCodeEventCoroutine(activity).run(null) }
        (activity.findCachedViewById(R.id.etCountryCode) as EditText).setText("(" + activity.selectedCountryCode + ")")
        // The flag is reloaded only when an image URL is present; otherwise the previous flag
        // image stays.
        if (!TextUtils.isEmpty(countryTitle.imageURL)) {
            ImageLoaderUtils.loadImage(R.drawable.bg_gradient_placeholder, adapter.context, activity.findCachedViewById(R.id.imageFlag) as ImageView, countryTitle.imageURL)
        }
        for (`object` in adapter.countries) {
            CommonUtils.logDebugMessage("TAG", "initRecyclerView: " + `object`.country)
            CommonUtils.logDebugMessage("TAG", "initRecyclerView: it.country without" + `object`.country)
            CommonUtils.logDebugMessage("TAG", "initRecyclerView: it.code withous" + `object`.code)
            CommonUtils.logDebugMessage("TAG", a_2.c(StringBuilder("initRecyclerView: selectedCountry with"), activity.selectedCountry, "TAG", "initRecyclerView: selectedCountryCode").append(activity.selectedCountryCode).toString())
            // Entries are matched by country name, not code, so every entry with the same name is
            // marked selected.
            if (`object`.country.equals(activity.selectedCountry)) {
                CommonUtils.logDebugMessage("TAG", a_2.c(StringBuilder("initRecyclerView: selectedCountry"), activity.selectedCountry, "TAG", "initRecyclerView: it.country").append(`object`.country).toString())
                `object`.isSelected = true
            } else {
                `object`.isSelected = false
            }
            // One action is posted to the main looper per entry, so a list of N countries queues N
            // actions.
            Handler(Looper.getMainLooper()).post(DeferredAction(adapter, 7))
        }
        // The picker is closed and the search text is cleared, so the search field is empty the
        // next time it opens.
        CommonUtils.finishActivityWithAnimation(activity)
        activity.sheetBehavior.setState(5)
        (activity.findCachedViewById(com.appsflyer.R.id.coordinator) as CoordinatorLayout).findViewById<EditText>(R.id.etSearch).setText("")
    }
}
