// Stands in for the MoEngage rich push module's image banner builder (not served): a template whose
// collapsed view is an "imageBanner" shows its first image widget's picture as the collapsed view,
// and the expanded template's picture (else the same) as the expanded view; a click opens the
// payload's target.
package com.moengage.richnotification.internal.template;

import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.RemoteViews;

import com.moengage.core.manager.logger.Logger2;
import com.moengage.pushbase.internal.PushUtils;
import com.moengage.pushbase.internal.model.PushMetaData;
import com.moengage.richnotification.internal.RichPushUtils;
import com.moengage.richnotification.internal.models.Card;
import com.moengage.richnotification.internal.models.ColorInfo;
import com.moengage.richnotification.internal.models.Template;
import com.moengage.richnotification.internal.models.Widget;

import java.util.List;

import rich.push.res.Layouts;
import rich.push.res.ViewIds;

public class BannerBuilder {

    private final Context context;
    private final Template template;
    private final PushMetaData pushMetaData;

    public BannerBuilder(Context context, Template template, PushMetaData pushMetaData) {
        this.context = context;
        this.template = template;
        this.pushMetaData = pushMetaData;
    }

    public boolean build() {
        if (template.getCollapsedTemplate() == null
                || !"imageBanner".equals(template.getCollapsedTemplate().getType())) {
            return false;
        }
        Bitmap collapsed = image(template.getCollapsedTemplate().getCards());
        if (collapsed == null) {
            Logger2.info("BannerBuilder build() : no banner image");
            return false;
        }
        pushMetaData.notificationBuilder.setCustomContentView(
                banner(collapsed, template.getCollapsedTemplate().getColorInfo()));
        Bitmap expanded = template.getExpandedTemplate() == null ? null : image(template.getExpandedTemplate().getCards());
        pushMetaData.notificationBuilder.r(banner(expanded != null ? expanded : collapsed,
                template.getExpandedTemplate() == null ? null : template.getExpandedTemplate().getColorInfo()));
        return true;
    }

    private RemoteViews banner(Bitmap image, ColorInfo colorInfo) {
        RemoteViews views = new RemoteViews(context.getPackageName(), Layouts.imageBannerLayout);
        views.setImageViewBitmap(ViewIds.picture, image);
        if (colorInfo != null && colorInfo.getBackgroundColor() != null && !colorInfo.getBackgroundColor().isEmpty()) {
            views.setInt(ViewIds.collapsedRootView, "setBackgroundColor", Color.parseColor(colorInfo.getBackgroundColor()));
        }
        views.setOnClickPendingIntent(ViewIds.collapsedRootView, PendingIntent.getActivity(context,
                pushMetaData.notificationId,
                PushUtils.getRedirectIntent(context, pushMetaData.payload.payloadBundle, pushMetaData.notificationId),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        return views;
    }

    /** The picture of the first card's first image widget. */
    static Bitmap image(List<Card> cards) {
        for (Card card : cards) {
            for (Widget widget : card.getWidgetList()) {
                if ("image".equals(widget.getType())) {
                    return RichPushUtils.downloadImage(widget.getContent());
                }
            }
        }
        return null;
    }
}
