package app.util2

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.snackbar.Snackbar
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Screen messages (a snackbar on the given view, red for errors) and the text helpers the
 * analytics code uses: content-type names for the server's type codes, list joining, device
 * names and playback times.
 */
object SnackbarHelper {

    /** Shows an item's rights (its plans, e.g. "[TVOD]") on [label] and the premium strip by them. */
    @JvmStatic
    fun setupMovieRights(label: android.widget.TextView, strip: android.widget.ImageView, rights: List<*>, context: Context, id: String) {
        label.text = rights.joinToString()
        label.visibility = View.VISIBLE
        com.ixtania.music.utils.CommonUtils.bindFreeStripImage(context, rights.toString(), strip)
    }

    /** Shows an item's rights badge on [icon]: the premium strip its plans give. */
    @JvmStatic
    fun setMovieRightsIcon(icon: android.widget.ImageView, rights: List<*>, context: Context, id: String, isLarge: Boolean) {
        icon.visibility = View.VISIBLE
        com.ixtania.music.utils.CommonUtils.bindFreeStripImage(context, rights.toString(), icon)
    }

    /**
     * Shows [message] in a snackbar on [view]; an error message gets the error background.
     * Without a view it falls back to a toast.
     */
    @JvmStatic
    fun showMessage(context: Context?, view: View?, isError: Boolean, message: String?) {
        if (message.isNullOrEmpty()) return
        if (view == null) {
            if (context != null) Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            return
        }
        val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)
        snackbar.view.setBackgroundColor(if (isError) ERROR_COLOR else INFO_COLOR)
        snackbar.show()
    }

    /** A message over the [activity]'s content. */
    @JvmStatic
    fun showSnackbar(activity: android.app.Activity, message: String?) =
        showMessage(activity, activity.findViewById(android.R.id.content), false, message)

    @JvmStatic
    fun showSnackbar(context: Context?, view: View?, isError: Boolean, message: String?) =
        showMessage(context, view, isError, message)

    @JvmStatic
    fun showSnackBar(context: Context?, view: View?, isError: Boolean, message: String?) =
        showMessage(context, view, isError, message)

    /** The splash names the flag and text as it calls them: [buttonCloseTxt] is the error flag. */
    @JvmStatic
    fun show(context: Context?, view: View?, buttonCloseTxt: Boolean, txt: String?) =
        showMessage(context, view, buttonCloseTxt, txt)

    @JvmStatic
    fun showErrorMessage(context: Context?, view: View?, isError: Boolean, message: String?) =
        showMessage(context, view, isError, message)

    /**
     * The readable name of a content type code sent by the server ("21" → "Song"); an unknown
     * code comes back as given.
     */
    @JvmStatic
    fun getContentTypeName(type: String?): String {
        val code = type?.trim().orEmpty()
        return CONTENT_TYPE_NAMES[code] ?: code
    }

    @JvmStatic
    fun contentTypeName(type: String?): String = getContentTypeName(type)

    @JvmStatic
    fun getTypeName(type: String?): String = getContentTypeName(type)

    @JvmStatic
    fun getContentType(type: String?): String = getContentTypeName(type)

    @JvmStatic
    fun toContentType(type: String?): String = getContentTypeName(type)

    @JvmStatic
    fun formatType(type: String?): String = getContentTypeName(type)

    @JvmStatic
    fun formatText(type: String?): String = getContentTypeName(type)

    @JvmStatic
    fun formatValue(type: String?): String = getContentTypeName(type)

    @JvmStatic
    fun formatPage(type: String?): String = getContentTypeName(type)

    @JvmStatic
    fun formatName(type: String?): String = getContentTypeName(type)

    @JvmStatic
    fun formatContentType(type: String?): String = getContentTypeName(type)

    @JvmStatic
    fun formatContentType(type: Int): String = getContentTypeName(type.toString())

    @JvmStatic
    fun encode(type: String?): String = getContentTypeName(type)

    @JvmStatic
    fun normalizeText(type: String?): String = getContentTypeName(type)

    /** The content type name with everything but letters, digits and spaces removed. */
    @JvmStatic
    fun removeSpecialCharactersUsingRegex(type: String?): String =
        getContentTypeName(type).replace(Regex("[^A-Za-z0-9 ]"), "")

    /** A source tag as shown in analytics: underscores become spaces, words capitalised. */
    @JvmStatic
    fun formatSource(source: String?): String =
        source.orEmpty().split('_', ' ').filter { it.isNotEmpty() }
            .joinToString(" ") { word -> word.replaceFirstChar { it.titlecase(Locale.ROOT) } }

    /** The items joined with "," (null items skipped); "" for none. */
    @JvmStatic
    fun listToString(list: List<String?>?): String =
        list?.filterNotNull()?.joinToString(",") ?: ""

    @JvmStatic
    fun formatList(list: List<String?>?): String = listToString(list)

    @JvmStatic
    fun joinToCommaString(list: List<String?>?): String = listToString(list)

    @JvmStatic
    fun joinList(list: List<String?>?): String = listToString(list)

    /** A position in milliseconds as "mm:ss", or "h:mm:ss" from one hour on. */
    @JvmStatic
    fun formatPlaybackTime(millis: Long): String {
        val total = TimeUnit.MILLISECONDS.toSeconds(millis.coerceAtLeast(0))
        val hours = total / 3600
        val minutes = total % 3600 / 60
        val seconds = total % 60
        return if (hours > 0) String.format(Locale.ROOT, "%d:%02d:%02d", hours, minutes, seconds)
        else String.format(Locale.ROOT, "%02d:%02d", minutes, seconds)
    }

    @JvmStatic
    fun toPlaybackTime(millis: Long): String = formatPlaybackTime(millis)

    /** The device as "Manufacturer Model". */
    @JvmStatic
    fun getDeviceName(): String? {
        val manufacturer = Build.MANUFACTURER.orEmpty()
        val model = Build.MODEL.orEmpty()
        return if (model.startsWith(manufacturer, ignoreCase = true)) model
        else "$manufacturer $model".trim()
    }

    @JvmStatic
    fun getDeviceModel(): String = Build.MODEL.orEmpty()

    @JvmStatic
    fun deviceModel(): String = getDeviceModel()

    /** Opens the share sheet for [text] under [title]. */
    @JvmStatic
    fun shareText(context: Context, text: String?, title: String? = null) {
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
        }
        val chooser = Intent.createChooser(send, title)
        if (context !is android.app.Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }

    /** The activity behind [context] (through its wrappers), if any. */
    @JvmStatic
    fun findActivity(context: Context?): android.app.Activity? {
        var c = context
        while (c is android.content.ContextWrapper) {
            if (c is android.app.Activity) return c
            c = c.baseContext
        }
        return null
    }

    /** The top visible fragment of the activity behind [context], if any. */
    @JvmStatic
    fun getCurrentFragment(context: Context?): Fragment? {
        val activity = context as? FragmentActivity ?: return null
        return activity.supportFragmentManager.fragments.lastOrNull { it.isVisible }
    }

    private val ERROR_COLOR = Color.parseColor("#D32F2F")
    private val INFO_COLOR = Color.parseColor("#323232")

    /** Server content type codes as named in the analytics events. */
    private val CONTENT_TYPE_NAMES = mapOf(
        "0" to "Artist",
        "1" to "Album",
        "21" to "Song",
        "22" to "Music Video",
        "34" to "Chart",
        "33" to "Radio",
        "35" to "Radio",
        "36" to "Radio",
        "53" to "Short Video",
        "55" to "Playlist",
        "109" to "Podcast",
        "110" to "Podcast Episode",
        "115" to "Audio Story",
        "118" to "Minis",
        "120" to "Minis"
    )

    /** The content type's name, as the analytics code labels content. */
    @JvmStatic
    fun contentTypeLabel(type: String?): String = getContentTypeName(type)
}
