package richpush.template

import android.content.Context
import android.widget.RemoteViews
import androidx.core.text.HtmlCompat
import com.moengage.pushbase.internal.model.PushMetaData
import logging.Logger
import rich.push.res.Layouts
import rich.push.res.ViewIds
import templates.RichPushTemplate

/** Builds the expanded stylized text: the template's title, message and summary with their HTML styles. */
class StylizedBasicTemplateBuilder(
    private val context: Context,
    @JvmField val template: RichPushTemplate,
    private val metaData: PushMetaData,
) {
    @JvmField
    val tag = "RichPush_4.5.1_StylizedBasicTemplateBuilder"

    fun buildExpandedStylizedBasic(): Boolean {
        Logger.print(message = ExpandedStylizedBasicLog(this))
        val views = RemoteViews(context.packageName, Layouts.bigTextLayout)
        views.setTextViewText(ViewIds.title, HtmlCompat.fromHtml(template.title, HtmlCompat.FROM_HTML_MODE_COMPACT))
        views.setTextViewText(ViewIds.message, HtmlCompat.fromHtml(template.message, HtmlCompat.FROM_HTML_MODE_COMPACT))
        views.setTextViewText(ViewIds.summary, HtmlCompat.fromHtml(template.summary, HtmlCompat.FROM_HTML_MODE_COMPACT))
        TemplateBuilder.setClick(context, views, ViewIds.expandedRootView, metaData)
        metaData.notificationBuilder.r(views)
        return true
    }
}
