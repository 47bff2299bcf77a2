/*
 * Shows the language and artist selection bottom sheet after startup, but only for a logged-in
 * user or one whose "ISGUEST" preference is true. It reads the value from
 * CommonUtils.getMaxRetries() off the main thread, then switches to Main to wait and show the
 * sheet. Because run is an extension on CoroutineScope, it must be called from inside a scope.
 */
package com.ixtania.music.ui.main.view.activity

import app.data.preference.SharedPrefHelper
import com.ixtania.music.ui.main.view.fragment.LanguageArtistSelectBottomSheetFragment
import com.ixtania.music.utils.CommonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class LanguageDialogCoroutine(val activity:MainActivity) {
    suspend fun CoroutineScope.run() {
            // Creates the shared helper if it is missing, so the checks below never dereference
            // null.
            if (SharedPrefHelper.instance == null) {
                SharedPrefHelper.instance = SharedPrefHelper()
            }
            // A missing "ISGUEST" preference counts as false, so such users return here without a
            // sheet.
            if (!SharedPrefHelper.instance!!.isLoggedIn()
                && !SharedPrefHelper.instance!!.prefs?.getBoolean("ISGUEST", false)!!
            ) {
                return
            }
            val type = withContext(Dispatchers.Default) { CommonUtils.getMaxRetries() }
            // A value of zero or below skips the sheet entirely.
            if (type > 0) {
                withContext(Dispatchers.Main) {
                    delay(2000)
                    try {
                        // Checked after the two-second delay because the activity may have begun
                        // finishing while it waited.
                        if (!activity.isFinishing) {
                            val languageArtistSelectBottomSheetFragment =
                                LanguageArtistSelectBottomSheetFragment(type)
                            languageArtistSelectBottomSheetFragment.show(
                                activity.supportFragmentManager,
                                "OnboardingBottomSheetFragment"
                            )
                        }
                    } catch (e: Exception) {
                        // failures to show the sheet are ignored
                    }
                }
            }

    }
}
