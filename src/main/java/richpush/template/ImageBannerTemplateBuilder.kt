package richpush.template

import android.content.Context
import android.widget.RemoteViews
import com.moengage.pushbase.internal.model.PushMetaData
import com.moengage.richnotification.internal.RichPushUtils
import logging.Logger
import rich.push.res.Layouts
import rich.push.res.ViewIds
import templates.CollapsedBannerTemplate
import templates.ImageBannerTemplate
import templates.RichPushTemplate

/** Builds the image banner views: the picture alone, or beside the template's text. */
class ImageBannerTemplateBuilder(
    private val context: Context,
    @JvmField val template: RichPushTemplate,
    private val metaData: PushMetaData,
) {
    @JvmField
    val tag = "RichPush_4.5.1_ImageBannerBuilder"

    fun buildCollapsedImageBanner(): Boolean {
        val banner = CollapsedBannerTemplate(template.collapsedType, template.collapsedImages.firstOrNull() ?: return false)
        Logger.print(message = CollapsedImageBannerLog(this, banner))
        val views = pictureView(Layouts.imageBannerLayout, banner.imageUrl, ViewIds.collapsedRootView) ?: return false
        metaData.notificationBuilder.setCustomContentView(views)
        return true
    }

    fun buildExpandedImageBanner(): Boolean {
        val banner = expandedBanner() ?: return false
        Logger.print(message = ExpandedImageBannerLog(this, banner))
        metaData.notificationBuilder.r(pictureView(Layouts.imageBannerLayout, banner.imageUrl, ViewIds.collapsedRootView) ?: return false)
        return true
    }

    fun buildExpandedImageBannerText(): Boolean {
        val banner = expandedBanner() ?: return false
        Logger.print(message = ExpandedImageBannerTextLog(this, banner))
        val views = pictureView(Layouts.pictureLayout, banner.imageUrl, ViewIds.collapsedRootView) ?: return false
        views.setTextViewText(ViewIds.title, banner.title)
        views.setTextViewText(ViewIds.message, banner.message)
        views.setTextViewText(ViewIds.summary, template.summary)
        metaData.notificationBuilder.r(views)
        return true
    }

    private fun expandedBanner(): ImageBannerTemplate? {
        val url = template.expandedImages.firstOrNull() ?: return null
        return ImageBannerTemplate(template.expandedType, url, template.title, template.message)
    }

    /** The layout with its picture downloaded; null when the picture can't be had. */
    private fun pictureView(layout: Int, url: String, rootId: Int): RemoteViews? {
        val picture = RichPushUtils.downloadImage(url) ?: return null
        val views = RemoteViews(context.packageName, layout)
        views.setImageViewBitmap(ViewIds.picture, picture)
        TemplateBuilder.setClick(context, views, rootId, metaData)
        return views
    }
}
