package app.util2

import android.content.Context
import android.view.View
import android.widget.ImageView


/*
 * Extension forms of the view and text helpers (view.hide(), "21".toContentTypeName() ...).
 */

fun View.hide() {
    visibility = View.GONE
}

fun View.gone() = hide()

fun View.hideView() = hide()

fun View.makeGone() = hide()

fun View.show() {
    visibility = View.VISIBLE
}

fun View.visible() = show()

fun View.showView() = show()

fun View.makeVisible() = show()

/** Loads [url] into [imageView] with [placeholder] shown until it arrives. */
fun loadImage(placeholder: Int, context: Context?, imageView: ImageView, url: String) =
    ImageLoaderUtils.loadImage(placeholder, context, imageView, url)

fun showMessage(context: Context?, view: View?, isError: Boolean, message: String?) =
    SnackbarHelper.showMessage(context, view, isError, message)

/** Milliseconds as "mm:ss", or "h:mm:ss" from one hour on. */
fun Long.milliSecondsToTimer(): String = SnackbarHelper.formatPlaybackTime(this)

/** Today as "yyyy-MM-dd". */
fun getTodayDate(): String = DateUtils2.todayDate()

fun getCurrentDate() = DateUtils2.getCurrentDate()

fun String?.formatForAnalytics(): String = SnackbarHelper.getContentTypeName(this)

fun String?.formatValue(): String = SnackbarHelper.getContentTypeName(this)

fun String?.toContentTypeName(): String = SnackbarHelper.getContentTypeName(this)

fun String?.toStreamingContentType(): String = SnackbarHelper.getContentTypeName(this)

fun getContentTypeName(type: String?): String = SnackbarHelper.getContentTypeName(type)

fun formatType(type: String?): String = SnackbarHelper.getContentTypeName(type)

fun joinList(list: List<String?>?): String = SnackbarHelper.listToString(list)

/** A list as stored in the preferences: items joined with ",". */
fun List<String?>?.toPrefString(): String = SnackbarHelper.listToString(this)

/** A list as sent in analytics: items joined with ", ". */
fun List<String?>?.toEventString(): String = this?.filterNotNull()?.joinToString(", ") ?: ""


/** True when this download holds the content with this id. */
fun com.ixtania.music.utils.customview.downloadmanager.model.DownloadedAudio.isSameContent(id: String?): Boolean =
    id != null && id == contentId
