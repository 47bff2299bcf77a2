package richpush.template

import android.app.PendingIntent
import android.content.Context
import android.widget.RemoteViews
import com.moengage.pushbase.internal.PushUtils
import com.moengage.pushbase.internal.model.PushMetaData
import logging.Logger
import templates.RichPushTemplate
import templates.TemplateState

/**
 * The newer rich push module's entry: a payload whose "richPush" template has an expanded view is
 * built here, its collapsed view (image banner, progress bar, timer) and its expanded view
 * (carousel, image banner, image banner with text, stylized text) each by its builder.
 */
class TemplateBuilder {

    /** True when a collapsed or an expanded view was built into the notification. */
    fun buildTemplate(context: Context, metaData: PushMetaData): Boolean {
        try {
            val json = metaData.payload.payloadBundle.getString("richPush") ?: return false
            val template = RichPushTemplate.parse(metaData.payload.campaignId, json) ?: return false
            if (!shouldBuildTemplate(template)) return false
            val progress = ProgressTemplateBuilder(context, template, metaData)
            if (template.collapsedType == "progressbar") {
                template.progressAlarmId = metaData.notificationId + 1
                Logger.print(message = ProgressAlarmBuildLog(this, template))
            }
            val banner = ImageBannerTemplateBuilder(context, template, metaData)
            val collapsed = when (template.collapsedType) {
                "imageBanner" -> banner.buildCollapsedImageBanner()
                "progressbar" -> progress.buildCollapsedProgressTemplate()
                "timer" -> progress.buildCollapsedTimerTemplate()
                else -> false
            }
            val expanded = when (template.expandedType) {
                "imageCarousel" -> CarouselTemplateBuilder(context, template, metaData).buildSimpleCarousel()
                "imageBanner" -> banner.buildExpandedImageBanner()
                "imageBannerText" -> banner.buildExpandedImageBannerText()
                "stylizedBasic" -> StylizedBasicTemplateBuilder(context, template, metaData).buildExpandedStylizedBasic()
                else -> false
            }
            Logger.print(message = TemplateBuildLog(this, TemplateState(collapsed, expanded)))
            return collapsed || expanded
        } catch (e: Exception) {
            Logger.print(1, e) { "RichPush_4.5.1_TemplateBuilder buildTemplate() : " }
            return false
        }
    }

    /** A template past its expiry is not shown. */
    private fun shouldBuildTemplate(template: RichPushTemplate): Boolean {
        if (template.expiry > 0 && template.expiry < System.currentTimeMillis()) {
            Logger.print(message = TemplateExpiredLog(template))
            return false
        }
        return true
    }

    companion object {
        /** A tap on the view opens what the push's payload points at. */
        @JvmStatic
        fun setClick(context: Context, views: RemoteViews, rootId: Int, metaData: PushMetaData) {
            views.setOnClickPendingIntent(rootId, PendingIntent.getActivity(context, metaData.notificationId,
                PushUtils.getRedirectIntent(context, metaData.payload.payloadBundle, metaData.notificationId),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
        }
    }
}
