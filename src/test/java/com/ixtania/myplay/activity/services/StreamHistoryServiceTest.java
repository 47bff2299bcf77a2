package com.ixtania.myplay.activity.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import backend.CatalogServer;

import com.google.gson.Gson;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager2;
import com.ixtania.myplay.activity.data.dao.ixtania.ContentPingIxtania;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The listening history: the playback pings kept on the device are sent to the user's history by
 * the service the app starts for it, and dropped once sent; one that cannot be sent is kept.
 */
@RunWith(RobolectricTestRunner.class)
public class StreamHistoryServiceTest {

    private String base;
    private final Application context = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() throws Exception {
        base = CatalogServer.start(0);
        System.setProperty("ixtania.backend", base);
        UserPreferences.getInstance(context).setUserId("history-user");
        while (AudioCacheManager2.getStoredPing(context) != null) {
            AudioCacheManager2.removePing(context, String.valueOf(AudioCacheManager2.getStoredPing(context).getPingId()));
        }
    }

    @After
    public void stopBackend() throws Exception {
        Field preferences = UserPreferences.class.getDeclaredField("instance");
        preferences.setAccessible(true);
        preferences.set(null, null);
        DataManager.getInstance(context).clearInstance();
        CatalogServer.stop(base);
        System.clearProperty("ixtania.backend");
    }

    private static ContentPingIxtania played(String contentId) {
        return new Gson().fromJson("{\"contentId\":\"" + contentId + "\",\"contentType\":\"track\",\"duration\":301}",
                ContentPingIxtania.class);
    }

    private void runHistoryService() {
        DataManager.getInstance(context).startStreamHistoryService(context);
        Intent started = shadowOf(context).getNextStartedService();
        assertEquals(Stream_History_Service.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(Stream_History_Service.class, started).create().get().onHandleIntent(started);
    }

    @Test
    public void aPlayedSongReachesTheHistoryAndIsDropped() throws Exception {
        AudioCacheManager2.storePing(context, played("102"));

        runHistoryService();

        assertNull(AudioCacheManager2.getStoredPing(context));
        try (InputStream in = new URL(base + "/myplay/user/recent?user_id=history-user").openStream()) {
            String recent = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(recent, recent.contains("\"id\":102"));
        }
    }

    @Test
    public void aPingThatCannotBeSentIsKept() {
        CatalogServer.stop(base);
        AudioCacheManager2.storePing(context, played("102"));

        runHistoryService();

        assertNotNull(AudioCacheManager2.getStoredPing(context));
        assertEquals("102", AudioCacheManager2.getStoredPing(context).getContentId());
    }
}
