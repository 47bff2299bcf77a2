/*
 * Turns a rich push payload into a custom notification layout on the notification builder held in
 * PushMetaData. buildTemplate2 is the entry point. It parses the payload into a Template, rewrites
 * the payload's navigation and coupon keys from the template's default actions, tags the payload
 * with tracking meta, and then runs the big-picture and banner builders. If either builder
 * succeeds, a big-text layout may be added and a cleared-notification service callback is
 * attached. The payload Bundle is shared mutable state: each step writes into it and later steps,
 * such as the redirect intent, read what earlier ones wrote, so the action update must come before
 * the builders.
 */
package com.moengage.richnotification.internal.template;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.widget.RemoteViews;

import app.actions.TemplateTrackingMeta;

import com.moengage.core.SdkConfig;
import com.moengage.core.manager.logger.Logger2;
import com.moengage.core.manager.utils.CoreUtils;
import com.moengage.pushbase.internal.PushUtils;
import com.moengage.pushbase.internal.model.PushMetaData;
import com.moengage.pushbase.model.action.Action;
import com.moengage.pushbase.model.action.CouponAction;
import com.moengage.pushbase.model.action.NavigationAction;
import com.moengage.pushbase.push.MoEPushWorker;
import com.moengage.richnotification.internal.RichNotificationHandler;
import com.moengage.richnotification.internal.RichPushUtils;
import com.moengage.richnotification.internal.models.CollapsedTemplate;
import com.moengage.richnotification.internal.models.Template;
import com.moengage.richnotification.internal.parser.TemplateParser;

import rich.push.res.Layouts;
import rich.push.res.ViewIds;

public final class TemplateBuilder {

  /**
   * Prefix of every log line written by this class.
   */
  private final String tag = "RichPush_2.0.02_TemplateBuilder";


  /**
   * Attaches a PendingIntent that starts MoEPushWorker with action ACTION_NOTIFICATION_CLEARED. It
   * carries the payload extras plus tracking meta whose two numeric fields are -1. The request
   * code comes from a bitwise OR of notificationId with a constant. FLAG_UPDATE_CURRENT replaces
   * the extras of any existing matching PendingIntent.
   */
  private void addClearedIntent(Context context, Template template, PushMetaData pushMetaData) {
    Intent broadcastIntent = new Intent(context, MoEPushWorker.class);
    broadcastIntent.putExtras(pushMetaData.payload.payloadBundle);
    broadcastIntent.putExtra("moe_template_meta",
        new TemplateTrackingMeta(template.getTemplateName(), -1, -1));
    broadcastIntent.setAction("ACTION_NOTIFICATION_CLEARED");
    PendingIntent templateCallback = PendingIntent.getService(context,
        pushMetaData.notificationId | 0x1f5,
        broadcastIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    pushMetaData.notificationBuilder.u(templateCallback);
  }

  /**
   * True only when the big picture was built, the banner was not, and the collapsed type is not
   * "imageBanner". Example: picture true, banner false and type "imageBanner" gives false; the
   * same flags with a null type or no collapsed template give true.
   */
  private boolean canAddBigText(Template template, boolean isBigPictureBuilt, boolean isBannerBuilt) {
    if (template.getCollapsedTemplate() != null) {
      String templateType = template.getCollapsedTemplate().getType();
      if (templateType != null) {
        if ("imageBanner".equals(templateType)) {
          return false;
        }
        return isBigPictureBuilt && !isBannerBuilt;
      }
    }

    return isBigPictureBuilt && !isBannerBuilt;
  }

  /**
   * Method to update coupon Actions in the internal Payload.
   */
  private void updateCouponActionInPayload2(PushMetaData metaData, Action action) {

    if (!(action instanceof CouponAction)) {
      return;
    }

    Logger2.info(this.tag + " updateCouponActionInPayload() : Coupon Action: " + action);

    // Both values are stored as strings, with the coupon code taken from the action as is.
    metaData.payload.payloadBundle.putString("gcm_show_dialog", "true");
    metaData.payload.payloadBundle.putString("gcm_coupon_code", ((CouponAction) action).couponCode);
  }

  /**
   * Method to update default Actions in the internal Payload. A valid default action is either
   * navigation action or a coupon action.
   */
  private void updateDefaultAction2(Template template, PushMetaData metaData) throws IllegalStateException {

    // An empty array throws here; buildTemplate2 catches it, logs it and returns false, so no rich
    // layout is built.
    if (template.getDefaultActions().length == 0) {
      throw new IllegalStateException("Default action cannot be empty.");
    }

    Bundle payload = metaData.payload.payloadBundle;

    // Clears navigation and coupon keys the incoming payload may already hold, so only what the
    // default actions write survives. Without this, an old gcm_webUrl could sit beside a new
    // screen name.
    payload.remove("gcm_notificationType");
    payload.remove("gcm_activityName");
    payload.remove("gcm_webUrl");
    payload.remove("moe_webUrl");
    payload.remove("gcm_show_dialog");
    payload.remove("gcm_coupon_code");

    // Actions apply in array order, so when two write the same key the later one wins. Actions
    // with a null or unknown type are only logged.
    for (Action action : template.getDefaultActions()) {
      if (action.type != null) {
        switch (action.type) {
          case "coupon":
            updateCouponActionInPayload2(metaData, action);
            break;
          case "navigate":
            updateNavigationAction2(metaData, action);
            break;
          default:
            Logger2.info(this.tag + " updateDefaultAction() : Not a valid default action.");
            break;
        }
      } else {
        Logger2.info(this.tag + " updateDefaultAction() : Not a valid default action.");
      }

    }
  }

  /**
   * Method to update navigation action: screen name or landing url to the internal payload.
   */
  private void updateNavigationAction2(PushMetaData metaData, Action action) throws IllegalStateException {

    // Skips actions typed "navigate" whose object is not a NavigationAction.
    if (!(action instanceof NavigationAction)) {
      return;
    }

    Logger2.info(this.tag + " updateNavigationAction() : Navigation Action: " + action);

    //check for the valid target url
    if (CoreUtils.isStringEmpty(((NavigationAction) action).target)) {
      // Propagates through updateDefaultAction2 to buildTemplate2, which then returns false.
      throw new IllegalStateException("Navigation url cannot be null");
    }

    Bundle payload = metaData.payload.payloadBundle;

    // A null or unrecognised navigationType writes nothing, leaving the keys cleared above.
    if (((NavigationAction) action).navigationType != null) {
      switch (((NavigationAction) action).navigationType) {
        case "screenName":
          payload.putString("gcm_notificationType",
              "normal notification"
          );
          payload.putString("gcm_activityName",
              ((NavigationAction) action).target
          );
          // Extras are merged into the payload itself, so an extra whose key matches an existing
          // payload key overwrites it.
          if (((NavigationAction) action).extras != null) {
            metaData.payload.payloadBundle.putAll(((NavigationAction) action).extras);
          }
          return;
        // Landing pages open through a fixed activity name with the target stored as gcm_webUrl;
        // extras are not used in this case.
        case "richLanding":
          payload.putString("gcm_notificationType",
              "normal notification"
          );
          payload.putString("gcm_webUrl",
              ((NavigationAction) action).target
          );
          payload.putString("gcm_activityName",
              "com.moe.pushlibrary.activities.MoEActivity"
          );
          return;
        case "deepLink":
          metaData.payload.payloadBundle.putString("gcm_notificationType",
              "gcm_webNotification"
          );
          Uri.Builder uriBuilder = Uri.parse(((NavigationAction) action).target)
              .buildUpon();
          if (((NavigationAction) action).extras != null) {
            for (String extra : ((NavigationAction) action).extras.keySet()) {
              Object value = ((NavigationAction) action).extras.get(extra);
              if (value == null) {
                continue;
              }
              uriBuilder.appendQueryParameter(extra, String.valueOf(value));
            }
          }

          metaData.payload.payloadBundle.putString("moe_webUrl", uriBuilder.build().toString());
          return;
        default:
          return;
      }
    }
  }

  /**
   * Builds the expanded RemoteViews layout and passes it to the notification builder's r method.
   * Any exception is logged and swallowed, so a failure here does not change buildTemplate2's
   * result.
   */
  private void buildBigTextStyleNotification2(Context context, Template template, PushMetaData pushMetaData) {
    try {
      Logger2.info(this.tag + " buildBigTextStyleNotification() : Building big text notification. " + template);

      RemoteViews richContentView = new RemoteViews(context.getPackageName(), Layouts.bigTextLayout);
      ViewBinder viewBinder = new ViewBinder();

      // Lets the message show up to 13 lines in the expanded view.
      richContentView.setInt(ViewIds.message, "setMaxLines",
          13
      );

      CollapsedTemplate collapsedContent = template.getCollapsedTemplate();

      if (collapsedContent.getColorInfo() != null
          && !CoreUtils.isStringEmpty(collapsedContent.getColorInfo().getBackgroundColor())) {
        // Color.parseColor throws on an unparsable string, which ends the method through the catch
        // below.
        richContentView.setInt(ViewIds.expandedRootView, "setBackgroundColor",
            Color.parseColor(collapsedContent.getColorInfo().getBackgroundColor()));
      }
      int defaultTextColor = RichPushUtils.getTextColor(context);
      viewBinder.setDefaultText(richContentView, template.getDefaultText(), defaultTextColor);
      viewBinder.setHeader(richContentView, template, pushMetaData.payload, true);

      // A resource value of -1 counts as no small icon configured, so the icon view and its tint
      // are left alone.
      if (SdkConfig.getInstance().notificationConfig.getIconConfig().getSmallIconResource() != -1) {
        richContentView.setImageViewResource(ViewIds.smallIcon,
            SdkConfig.getInstance().notificationConfig.getIconConfig().getSmallIconResource());
        viewBinder.setSmallIconColor(context, richContentView);
      }
      viewBinder.addLargeIcon(richContentView, template, pushMetaData.payload);

      if (pushMetaData.payload.isPersistent) {
        viewBinder.addDismissButton(richContentView, context, pushMetaData);
      }
      // Built from the payload after updateDefaultAction2 rewrote it, so tapping the expanded root
      // follows the template's default action. The request code here is the plain notificationId.
      Intent messageIntent = PushUtils.getRedirectIntent(context,
          pushMetaData.payload.payloadBundle,
          pushMetaData.notificationId);
      PendingIntent messageClickIntent = PendingIntent.getActivity(context, pushMetaData.notificationId,
          messageIntent, PendingIntent.FLAG_UPDATE_CURRENT);
      richContentView.setOnClickPendingIntent(ViewIds.expandedRootView, messageClickIntent);
      pushMetaData.notificationBuilder.r(richContentView);

    } catch (Exception e) {
      Logger2.error(this.tag + " buildBigTextStyleNotification() : ", e);
    }
  }

  public boolean buildTemplate2(Context context, PushMetaData pushMetaData) {
    try {
      Logger2.info(this.tag + " buildTemplate() : Will attempt to build template.");

      // Non-rich payloads return false at once, leaving the notification builder untouched.
      if (!RichNotificationHandler.Companion.getInstance().isRichPush(pushMetaData.payload)) {
        return false;
      }

      TemplateParser templateParser = new TemplateParser();
      Template template = templateParser.parse(pushMetaData.payload);
      if (template == null) {
        return false;
      }

      Logger2.info(this.tag + " buildTemplate() : Template: " + template);

      updateDefaultAction2(template, pushMetaData);

      // Stored before the builders run, so any intent later built from this Bundle can include the
      // template name.
      pushMetaData.payload.payloadBundle.putParcelable("moe_template_meta",
          new TemplateTrackingMeta(template.getTemplateName(), -1, -1));

      Logger2.info(this.tag + " buildTemplate() : Updated payload: ");
      CoreUtils.logBundle(this.tag, pushMetaData.payload.payloadBundle);
      // Both builders always run, big picture first, and each may change the notification builder
      // on its own.
      boolean isBigPictureBuilt = new BigPictureBuilder(context, template, pushMetaData).build();
      boolean isBannerBuilt = new BannerBuilder(context, template, pushMetaData).build();

      if (!isBigPictureBuilt && !isBannerBuilt) {
        return false;
      }

      // Runs after both builders, so its layout is added last.
      if (canAddBigText(template, isBigPictureBuilt, isBannerBuilt)) {
        Logger2.info(this.tag + " buildTemplate() : Will add big text to notification");
        buildBigTextStyleNotification2(context, template, pushMetaData);
      }

      boolean isRichPushBuilt = isBigPictureBuilt || isBannerBuilt;

      // Reached only when at least one builder succeeded.
      if (isRichPushBuilt) {
        addClearedIntent(context, template, pushMetaData);
      }

      return isRichPushBuilt;
    } catch (Exception e) {
      // Any exception from parsing, the action update or the builders ends here and the method
      // returns false, even if a builder already changed the notification builder.
      Logger2.error(this.tag + " buildTemplate() : ", e);
    }
    return false;
  }
}
