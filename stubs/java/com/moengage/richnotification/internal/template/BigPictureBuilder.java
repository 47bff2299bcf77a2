// Stands in for the MoEngage rich push module's picture builder (not served): a template whose
// collapsed view is an "imageBannerText" shows the default text beside its first image widget's
// picture as the collapsed view (the template builder then adds the big text as the expanded one).
package com.moengage.richnotification.internal.template;

import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.RemoteViews;

import com.moengage.core.SdkConfig;
import com.moengage.pushbase.internal.PushUtils;
import com.moengage.pushbase.internal.model.PushMetaData;
import com.moengage.richnotification.internal.RichPushUtils;
import com.moengage.richnotification.internal.models.CollapsedTemplate;
import com.moengage.richnotification.internal.models.Template;

import rich.push.res.Layouts;
import rich.push.res.ViewIds;

public class BigPictureBuilder {

    private final Context context;
    private final Template template;
    private final PushMetaData pushMetaData;

    public BigPictureBuilder(Context context, Template template, PushMetaData pushMetaData) {
        this.context = context;
        this.template = template;
        this.pushMetaData = pushMetaData;
    }

    public boolean build() {
        CollapsedTemplate collapsed = template.getCollapsedTemplate();
        if (collapsed == null || !"imageBannerText".equals(collapsed.getType())) {
            return false;
        }
        Bitmap picture = BannerBuilder.image(collapsed.getCards());
        if (picture == null) {
            return false;
        }
        RemoteViews views = new RemoteViews(context.getPackageName(), Layouts.pictureLayout);
        ViewBinder viewBinder = new ViewBinder();
        viewBinder.setDefaultText(views, template.getDefaultText(), RichPushUtils.getTextColor(context));
        viewBinder.setHeader(views, template, pushMetaData.payload, false);
        if (SdkConfig.getInstance().notificationConfig.getIconConfig().getSmallIconResource() != -1) {
            views.setImageViewResource(ViewIds.smallIcon,
                    SdkConfig.getInstance().notificationConfig.getIconConfig().getSmallIconResource());
            viewBinder.setSmallIconColor(context, views);
        }
        views.setImageViewBitmap(ViewIds.picture, picture);
        if (collapsed.getColorInfo() != null && collapsed.getColorInfo().getBackgroundColor() != null
                && !collapsed.getColorInfo().getBackgroundColor().isEmpty()) {
            views.setInt(ViewIds.collapsedRootView, "setBackgroundColor",
                    Color.parseColor(collapsed.getColorInfo().getBackgroundColor()));
        }
        views.setOnClickPendingIntent(ViewIds.collapsedRootView, PendingIntent.getActivity(context,
                pushMetaData.notificationId,
                PushUtils.getRedirectIntent(context, pushMetaData.payload.payloadBundle, pushMetaData.notificationId),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        pushMetaData.notificationBuilder.setCustomContentView(views);
        return true;
    }
}
