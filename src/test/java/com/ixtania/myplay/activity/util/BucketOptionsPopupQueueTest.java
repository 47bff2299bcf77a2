package com.ixtania.myplay.activity.util;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import com.ixtania.myplay.activity.data.dao.ixtania.MediaContentType;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.player.VideoQueueManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The video options popup: "add to queue" appends, "watch next" puts the video after the playing one. */
@RunWith(RobolectricTestRunner.class)
public class BucketOptionsPopupQueueTest {

    private static MediaItem video(long id) {
        MediaItem item = new MediaItem(id, "Video " + id, null, null, null, null, "video", 0, 0L, "Home");
        item.setMediaType(MediaType.VIDEO);
        item.setMediaContentType(MediaContentType.VIDEO);
        return item;
    }

    private static void choose(FragmentActivity activity, MediaItem item, int option) {
        BucketOptionsPopup popup = new BucketOptionsPopup(activity, 1, item, 0, null, activity, "Home", false);
        popup.onItemClick(null, null, option, option);
    }

    @Test
    public void watchNextGoesRightAfterThePlayingVideo() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        choose(activity, video(1), 1); // add to queue
        choose(activity, video(2), 1); // add to queue
        choose(activity, video(3), 0); // watch next

        assertEquals(0, VideoQueueManager.getInstance().getQueuePosition());
        assertEquals(1, VideoQueueManager.getItemAt(0).getId());
        assertEquals(3, VideoQueueManager.getItemAt(1).getId());
        assertEquals(2, VideoQueueManager.getItemAt(2).getId());
    }
}
