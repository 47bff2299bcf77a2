/*
 * Counts the whole days between today and the install date stored in shared preferences, returning
 * 0 when no date is stored or any step throws.
 */
package com.ixtania.music.utils

import app.util2.getTodayDate
import app.data.preference.SharedPrefHelper
import java.text.SimpleDateFormat

class AppInstallDayFetcher {

    // Number of whole days between today and the stored app install date
    suspend operator fun invoke(): Int = try {
        val date = getTodayDate()
        // Creates the shared helper on first use so that the preference read has an instance.
        if (SharedPrefHelper.instance == null)
            SharedPrefHelper.instance = SharedPrefHelper()
        // If the preferences object is null, toString yields the text "null", which fails to parse
        // and falls to the catch.
        val getSelectedInstallHistory = (SharedPrefHelper.instance as SharedPrefHelper).sharedPreferences?.getString(
            "PREFERENCE_USER_APP_INSTALL_DATE",
            ""
        ).toString()

        if (getSelectedInstallHistory.isNotEmpty()) {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd")
            val todayDate = dateFormat.parse(date) as java.util.Date
            val historicalDate = dateFormat.parse(getSelectedInstallHistory) as java.util.Date
            // abs makes a stored date after today count the same as one before it.
            val diff = Math.abs(todayDate.time - historicalDate.time)
            // Integer division truncates, so a 36-hour gap gives 1 day.
            val days = diff / (1000 * 60 * 60 * 24)
            days.toInt()
        } else {
            0
        }
    } catch (e: Exception) {
        0
    }
}
