/*
 * True only when uiMode's night bits equal UI_MODE_NIGHT_YES; undefined and NO both give false.
 */
package androidx.activity

import android.content.res.Configuration
import android.content.res.Resources

object NightModeCheck : Function1<Resources, Boolean> {
    override fun invoke(resources: Resources): Boolean {
        return (resources.configuration.uiMode and
            Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }
}
