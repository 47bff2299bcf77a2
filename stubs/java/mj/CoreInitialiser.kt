// Stands in for the MoEngage core's app-open work under its R8 package (MoEngage Android SDK, core
// module, not served): the core's own syncs need MoEngage's server, which is not rebuilt; the
// cards module's app-open goes through the core's CardManager.
package mj

import android.content.Context
import com.moengage.core.internal.card.CardManager

object CoreInitialiser {
    fun onAppOpen(context: Context) {
        CardManager.getInstance().trackAppOpen(context)
    }
}
