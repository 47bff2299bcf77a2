/*
 * Logs a profile analytics event whose source comes from MainActivity's shared fields, then resets
 * the suffix.
 */
package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils

class ProfileAnalyticsTask{

    fun invokeSuspend(result: Any?) {
        // Prefix home, name Tab and suffix X give home_TabX, since no separator goes before the
        // suffix.
        CommonUtils
            .logAnalyticsEvent("", "", "", "", MainActivity.analyticsSourcePrefix + "_" + MainActivity.analyticsSourceName + MainActivity.analyticsSourceSuffix, "profile", "")
        // Later events leave this suffix out until it is set again.
        MainActivity.analyticsSourceSuffix = ""
    }
}
