/*
 * Builds a context that uses the language saved in preferences; if no language is saved, the
 * non-null assertion throws.
 */
package app.util2

import android.content.Context
import android.content.res.Configuration
import app.data.preference.SharedPrefHelper
import java.util.Locale

object LocaleUtils {
    // Returns a context whose configuration uses the language saved in preferences
    fun applyLocale(context: Context): Context {
        val prefHelper = SharedPrefHelper.getInstance() as SharedPrefHelper
        val language = prefHelper.getLanguage()!!
        val myLocale = Locale(language)
        // Also changes the process-wide default locale, which every later Locale.getDefault() call
        // sees.
        Locale.setDefault(myLocale)
        // Works on a copy, so the passed context's own configuration is left unchanged.
        val config = Configuration(context.resources.configuration).apply {
            setLocale(myLocale)
        }
        return context.createConfigurationContext(config)
    }
}
