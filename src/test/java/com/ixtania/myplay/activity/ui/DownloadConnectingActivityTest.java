package com.ixtania.myplay.activity.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import backend.CatalogServer;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.datamanager.DataManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * A song's download, started as the options menus start it (the item under "extra_media_item"):
 * the backend gives the url to subscribers only, so for this user nothing is downloaded, the
 * user is told why and the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadConnectingActivityTest {

    private String base;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startBackend() throws Exception {
        base = CatalogServer.start(0);
        System.setProperty("ixtania.backend", base);
    }

    @After
    public void stopBackend() {
        DataManager.getInstance(context).clearInstance();
        CatalogServer.stop(base);
        System.clearProperty("ixtania.backend");
    }

    @Test
    public void withoutASubscriptionTheSongIsNotDownloaded() throws Exception {
        MediaItem song = new MediaItem(101, "Bhairav at Dawn", "Morning Ragas", null, null, null, "track", 0, 301, null);
        Intent intent = new Intent(context, DownloadConnectingActivity.class).putExtra("extra_media_item", song);

        DownloadConnectingActivity activity = Robolectric.buildActivity(DownloadConnectingActivity.class, intent)
                .setup().get();
        long end = System.currentTimeMillis() + 60_000;
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertTrue("the screen stays open", activity.isFinishing());
        assertEquals(context.getString(R.string.download_connecting_refused), ShadowToast.getTextOfLatestToast());
        DownloadManager downloads = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        try (Cursor c = downloads.query(new DownloadManager.Query())) {
            assertEquals(0, c.getCount());
        }
    }
}
