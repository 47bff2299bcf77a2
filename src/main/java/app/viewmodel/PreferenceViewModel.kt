/*
 * Sends the user's preference JSON to a per-user URL, with no result returned to the caller.
 */
package app.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import app.constants.AppConstants
import app.data.preference.SharedPrefHelper
import app.repository.LanguageViewModel
import app.repository.SaveUserPrefRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

public class PreferenceViewModel : ViewModel() {
    companion object {
        /**
         * Companion function, so callers need no ViewModel instance. The LanguageViewModel it
         * builds is never returned, so any result it holds goes unread here.
         */
        fun savePreference(context: Context, json: String) {
            // The URL is PREFERENCE_URL_PREFIX, then the stored user id, then "/preference"; user
            // id 42 gives the prefix followed by "42/preference".
            val url: String = "${AppConstants.PREFERENCE_URL_PREFIX}${SharedPrefHelper.getSecondInstance().getUserId()}/preference"
            val repository = LanguageViewModel()
            js.e_2.a(CoroutineScope(Dispatchers.IO)) { SaveUserPrefRequest(repository, url, context, json) }
        }
    }
}
