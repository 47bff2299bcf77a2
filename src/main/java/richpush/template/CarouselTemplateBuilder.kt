package richpush.template

import android.content.Context
import android.graphics.Bitmap
import android.widget.RemoteViews
import com.ixtania.myplay.activity.R
import com.moengage.pushbase.internal.model.PushMetaData
import com.moengage.richnotification.internal.RichPushUtils
import logging.Logger
import rich.push.res.ViewIds
import templates.RichPushTemplate

/** Builds the expanded carousel: the template's text over its pictures, which flip in turn. */
class CarouselTemplateBuilder(
    private val context: Context,
    @JvmField val template: RichPushTemplate,
    private val metaData: PushMetaData,
) {
    @JvmField
    val tag = "RichPush_4.5.1_CarouselBuilder"

    /** Downloads one card's picture. */
    private inner class ImageDownload(private val imageUrl: String) : Runnable {
        var bitmap: Bitmap? = null

        override fun run() {
            Logger.print(message = ImageDownloadStartLog(this@CarouselTemplateBuilder, imageUrl))
            bitmap = RichPushUtils.downloadImage(imageUrl) ?: return
            Logger.print(message = ImageDownloadSuccessLog(this@CarouselTemplateBuilder, imageUrl))
        }
    }

    /** False when none of the pictures could be had. */
    fun buildSimpleCarousel(): Boolean {
        Logger.print(message = SimpleCarouselLog(this))
        val pictures = template.expandedImages.mapNotNull { url -> ImageDownload(url).also { it.run() }.bitmap }
        if (pictures.isEmpty()) return false
        val views = RemoteViews(context.packageName, R.layout.moe_rich_push_carousel)
        views.setTextViewText(ViewIds.title, template.title)
        views.setTextViewText(ViewIds.message, template.message)
        for (picture in pictures) {
            val card = RemoteViews(context.packageName, R.layout.moe_rich_push_carousel_item)
            card.setImageViewBitmap(ViewIds.picture, picture)
            views.addView(R.id.carouselFlipper, card)
        }
        TemplateBuilder.setClick(context, views, ViewIds.expandedRootView, metaData)
        metaData.notificationBuilder.r(views)
        return true
    }
}
