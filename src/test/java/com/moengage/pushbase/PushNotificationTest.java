package com.moengage.pushbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;
import org.robolectric.RuntimeEnvironment;

import com.google.firebase.messaging.RemoteMessage;
import com.ixtania.myplay.MyFcmMessageListenerService;
import com.ixtania.myplay.activity.R;

import app.actions.TemplateTrackingMeta;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A push message delivered to the app's registered push service becomes a notification; a rich
 * template in its payload is built by the rich push TemplateBuilder.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();

    private List<Notification> deliver(Map<String, String> data) {
        RemoteMessage message = new RemoteMessage.Builder("sender@fcm").setData(data).build();
        Robolectric.setupService(MyFcmMessageListenerService.class).onMessageReceived(message);
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private Map<String, String> payload(String template) {
        Map<String, String> data = new HashMap<>();
        data.put("gcm_campaign_id", "cmp-7");
        data.put("gcm_title", "New album out");
        data.put("gcm_alert", "Listen to it first");
        if (template != null) data.put("richPush", template);
        return data;
    }

    private String image() throws Exception {
        File file = folder.newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.toURI().toString();
    }

    private String template(String collapsedType, String actions) throws Exception {
        return "{\"templateName\":\"album-banner\",\"defaultText\":{\"title\":\"New album out\","
                + "\"message\":\"Listen to it first\",\"summary\":\"Today\"},\"defaultActions\":" + actions + ","
                + "\"collapsed\":{\"type\":\"" + collapsedType + "\",\"cards\":[{\"id\":0,\"widgets\":"
                + "[{\"id\":0,\"type\":\"image\",\"content\":\"" + image() + "\"}]}]},\"showLargeIcon\":true}";
    }

    private static final String DEEP_LINK = "[{\"type\":\"navigate\",\"navigationType\":\"deepLink\","
            + "\"target\":\"ixtania://album/11\",\"extras\":{\"src\":\"push\"}}]";

    @Test
    public void anImageBannerPushPostsItsNotificationWithItsTemplate() throws Exception {
        List<Notification> posted = deliver(payload(template("imageBanner", DEEP_LINK)));

        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("New album out", notification.extras.getString(NotificationCompat.EXTRA_TITLE));
        assertEquals("Listen to it first", notification.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString());
        assertEquals(R.layout.moe_rich_push_image_banner, notification.contentView.getLayoutId());
        assertEquals(R.layout.moe_rich_push_image_banner, notification.bigContentView.getLayoutId());
        Intent click = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, click.getAction());
        assertEquals("ixtania://album/11?src=push", click.getData().toString());
        TemplateTrackingMeta meta = click.getParcelableExtra("moe_template_meta");
        assertEquals("album-banner", meta.getTemplateName());
        assertEquals("ACTION_NOTIFICATION_CLEARED", shadowOf(notification.deleteIntent).getSavedIntent().getAction());
    }

    @Test
    public void aPictureTemplateGetsTheBigTextAndATemplateWithoutActionsFallsBackToPlain() throws Exception {
        Notification picture = deliver(payload(template("imageBannerText", DEEP_LINK))).get(0);
        assertEquals(R.layout.moe_rich_push_picture, picture.contentView.getLayoutId());
        assertEquals(R.layout.moe_rich_push_big_text, picture.bigContentView.getLayoutId());

        Map<String, String> noActions = payload(template("imageBanner", "[]"));
        noActions.put("gcm_campaign_id", "cmp-8");
        List<Notification> posted = deliver(noActions);
        assertEquals(2, posted.size());
        Notification plain = posted.stream().filter(n -> n != picture && n.contentView == null).findFirst().get();
        assertEquals("New album out", plain.extras.getString(NotificationCompat.EXTRA_TITLE));
    }

    @Test
    public void aPayloadWithoutItsTitlePostsNothing() {
        Map<String, String> data = payload(null);
        data.remove("gcm_title");
        assertTrue(deliver(data).isEmpty());
    }

    private String newerTemplate(String collapsed, String expanded, String timer) throws Exception {
        return "{\"templateName\":\"album-carousel\",\"defaultText\":{\"title\":\"New <b>album</b> out\","
                + "\"message\":\"Listen to it first\",\"summary\":\"Today\"},\"timer\":" + timer + ","
                + "\"collapsed\":{\"type\":\"" + collapsed + "\",\"cards\":[{\"widgets\":[{\"type\":\"image\",\"content\":\"" + image() + "\"}]}]},"
                + "\"expanded\":{\"type\":\"" + expanded + "\",\"cards\":[{\"widgets\":[{\"type\":\"image\",\"content\":\"" + image() + "\"}]},"
                + "{\"widgets\":[{\"type\":\"image\",\"content\":\"" + image() + "\"}]}]}}";
    }

    @Test
    public void aCarouselPushShowsItsBannerCollapsedAndFlipsItsPicturesExpanded() throws Exception {
        Notification notification = deliver(payload(newerTemplate("imageBanner", "imageCarousel", "{}"))).get(0);

        assertEquals(R.layout.moe_rich_push_image_banner, notification.contentView.getLayoutId());
        assertEquals(R.layout.moe_rich_push_carousel, notification.bigContentView.getLayoutId());
        android.view.View expanded = notification.bigContentView.apply(context, new android.widget.FrameLayout(context));
        assertEquals(2, ((android.widget.ViewFlipper) expanded.findViewById(R.id.carouselFlipper)).getChildCount());
    }

    @Test
    public void aProgressPushCountsDownUnlessItsTimerHasExpired() throws Exception {
        Notification progress = deliver(payload(newerTemplate("progressbar", "stylizedBasic", "{\"duration\":600}"))).get(0);
        assertEquals(R.layout.moe_rich_push_timer, progress.contentView.getLayoutId());
        android.view.View collapsed = progress.contentView.apply(context, new android.widget.FrameLayout(context));
        assertEquals(600, ((android.widget.ProgressBar) collapsed.findViewById(R.id.timerProgress)).getMax());
        android.view.View expanded = progress.bigContentView.apply(context, new android.widget.FrameLayout(context));
        assertEquals("New album out", ((android.widget.TextView) expanded.findViewById(R.id.title)).getText().toString());

        Map<String, String> expired = payload(newerTemplate("progressbar", "stylizedBasic",
                "{\"duration\":600,\"expiry\":" + (System.currentTimeMillis() - 1000) + "}"));
        expired.put("gcm_campaign_id", "cmp-9");
        Notification plain = deliver(expired).stream().filter(n -> n != progress).findFirst().get();
        assertNull(plain.contentView);
        assertNull(plain.bigContentView);
    }
}
