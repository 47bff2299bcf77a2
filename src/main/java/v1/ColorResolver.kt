package v1

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/** Theme-aware colour and drawable look-ups, the permission check and a foreground service's start (ContextCompat's). */
object ColorResolver {
    @JvmStatic
    fun getColor(context: Context, id: Int): Int = ContextCompat.getColor(context, id)

    @JvmStatic
    fun getDrawable(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)

    @JvmStatic
    fun checkSelfPermission(context: Context, permission: String): Int = ContextCompat.checkSelfPermission(context, permission)

    @JvmStatic
    fun startForegroundService(context: Context, intent: android.content.Intent) = ContextCompat.startForegroundService(context, intent)
}
