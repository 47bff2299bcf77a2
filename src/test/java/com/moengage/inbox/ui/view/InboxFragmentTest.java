package com.moengage.inbox.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.ixtania.music.start.AppStarter;
import com.ixtania.music.ui.base.BaseActivity;
import com.ixtania.myplay.MyFcmMessageListenerService;
import com.ixtania.myplay.activity.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import inbox.messages.InboxInstanceRegistry;
import repository.LocalInboxRepository;
import sdk.core.SdkRegistry;

/**
 * Push messages received on the app's push service are kept in the inbox; the inbox screen (hosted
 * in MainActivity's container: nothing in the program opens it) lists them newest first, a tap
 * opens a message's screen and its delete button removes it from the list and the store.
 */
@RunWith(RobolectricTestRunner.class)
public class InboxFragmentTest {

    /** Each test is a new start of the app: the inbox core's repositories of an earlier one are gone. */
    @Before
    public void freshProcess() {
        InboxInstanceRegistry.INSTANCE.getInstances().clear();
    }

    private static void push(String campaignId, String title) {
        push(campaignId, title, "normal notification");
    }

    private static void push(String campaignId, String title, String notificationType) {
        Map<String, String> data = new HashMap<>();
        data.put("gcm_campaign_id", campaignId);
        data.put("gcm_title", title);
        data.put("gcm_alert", title + " is out");
        if (notificationType != null) data.put("gcm_notificationType", notificationType);
        data.put("gcm_activityName", "com.ixtania.music.ui.main.view.activity.MainActivity");
        RemoteMessage message = new RemoteMessage.Builder("sender@fcm").setData(data).build();
        Robolectric.setupService(MyFcmMessageListenerService.class).onMessageReceived(message);
    }

    private static RecyclerView shownList(Activity main) throws InterruptedException {
        RecyclerView list = main.findViewById(R.id.moeInboxRecyclerView);
        for (int i = 0; i < 3000 && (list == null || list.getChildCount() == 0); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            list = main.findViewById(R.id.moeInboxRecyclerView);
        }
        return list;
    }

    private static String title(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.moeInboxTitle)).getText().toString();
    }

    @Test
    public void theInboxListsTwoReceivedMessagesAndDeletesOne() throws Exception {
        Activity main = new AppStarter().start("com.ixtania.music.ui.main.view.activity.MainActivity", null);
        push("cmp-1", "First album");
        Thread.sleep(5);
        push("cmp-2", "Second album");

        ((BaseActivity) main).addFragment(R.id.fl_container, null, new InboxFragment(), false);
        RecyclerView list = shownList(main);
        assertEquals(2, list.getChildCount());
        assertEquals("Second album", title(list, 0));
        assertEquals("First album", title(list, 1));

        while (shadowOf(main).getNextStartedActivity() != null) { }
        list.getChildAt(1).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals("com.ixtania.music.ui.main.view.activity.MainActivity", opened.getComponent().getClassName());
        assertEquals("inbox", opened.getStringExtra("source"));
        assertEquals("cmp-1", opened.getStringExtra("gcm_campaign_id"));
        assertTrue(new LocalInboxRepository(main, SdkRegistry.INSTANCE.getDefaultInstance())
                .getInboxData().getInboxMessages().get(1).isClicked());

        list.getChildAt(0).findViewById(R.id.moeInboxDelete).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("First album", title(list, 0));
        assertEquals(1, new LocalInboxRepository(main, SdkRegistry.INSTANCE.getDefaultInstance())
                .getInboxData().getInboxMessages().size());
    }

    @Test
    public void aStoredMessageWithoutItsNotificationTypeIsLeftOutAndTheOthersListed() {
        push("cmp-3", "Broken", null);
        push("cmp-4", "Fine");
        java.util.List<inbox.model.InboxMessage> listed = new LocalInboxRepository(org.robolectric.RuntimeEnvironment.getApplication(),
                SdkRegistry.INSTANCE.getDefaultInstance()).getInboxData().getInboxMessages();
        assertEquals(1, listed.size());
        assertEquals("Fine", listed.get(0).getTextContent().getTitle());
    }
}
