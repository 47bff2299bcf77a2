package richpush.template

import android.content.Context
import android.os.SystemClock
import android.view.View
import android.widget.RemoteViews
import com.ixtania.myplay.activity.R
import com.moengage.pushbase.internal.model.PushMetaData
import logging.Logger
import rich.push.res.ViewIds
import templates.RichPushTemplate

/**
 * Builds the collapsed timer views: the template's text with a clock counting down to the end of
 * its timer, and for "progressbar" a bar filling as the time passes.
 */
class ProgressTemplateBuilder(
    private val context: Context,
    @JvmField val template: RichPushTemplate,
    private val metaData: PushMetaData,
) {
    @JvmField
    val tag = "RichPush_4.5.1_ProgressbarBuilder"

    fun buildCollapsedProgressTemplate(): Boolean {
        Logger.print(message = CollapsedProgressTemplateLog(this))
        val views = timerView() ?: return false
        val seconds = template.duration.toInt()
        views.setProgressBar(R.id.timerProgress, seconds, seconds - secondsLeft().toInt(), false)
        metaData.notificationBuilder.setCustomContentView(views)
        return true
    }

    fun buildCollapsedTimerTemplate(): Boolean {
        Logger.print(message = CollapsedTimerTemplateLog(this))
        val views = timerView() ?: return false
        views.setViewVisibility(R.id.timerProgress, View.GONE)
        metaData.notificationBuilder.setCustomContentView(views)
        return true
    }

    /** Seconds left: the whole duration, or up to the expiry where the template sets one. */
    private fun secondsLeft(): Long =
        if (template.expiry > 0) minOf(template.duration, (template.expiry - System.currentTimeMillis()) / 1000) else template.duration

    /** Null for a timer of no length. */
    private fun timerView(): RemoteViews? {
        if (template.duration <= 0) return null
        val views = RemoteViews(context.packageName, R.layout.moe_rich_push_timer)
        views.setTextViewText(ViewIds.title, template.title)
        views.setTextViewText(ViewIds.message, template.message)
        views.setChronometer(R.id.timerClock, SystemClock.elapsedRealtime() + secondsLeft() * 1000, null, true)
        views.setChronometerCountDown(R.id.timerClock, true)
        TemplateBuilder.setClick(context, views, ViewIds.collapsedRootView, metaData)
        return views
    }
}
