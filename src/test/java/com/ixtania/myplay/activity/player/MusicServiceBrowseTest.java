package com.ixtania.myplay.activity.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.UiModeManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.media.MediaBrowserCompat;

import androidx.media.MediaBrowserServiceCompat;

import backend.CatalogServer;

import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The media-browsing service as a car host reaches it: the manifest offers it for the browse
 * action, a browser client connects, and the root lists the sections; the Home section lists the
 * items of the backend's home listing.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicServiceBrowseTest {

    private String base;
    private Application app;
    private MediaBrowserCompat browser;

    @Before
    public void setUp() throws Exception {
        base = CatalogServer.start(0);
        System.setProperty("ixtania.backend", base);
        app = RuntimeEnvironment.getApplication();
        ((UiModeManager) app.getSystemService(Context.UI_MODE_SERVICE)).enableCarMode(0);
    }

    @After
    public void tearDown() {
        if (browser != null) browser.disconnect();
        DataManager.getInstance(app).clearInstance();
        CatalogServer.stop(base);
        System.clearProperty("ixtania.backend");
    }

    private List<MediaBrowserCompat.MediaItem> children(String parentId) throws InterruptedException {
        List<MediaBrowserCompat.MediaItem> got = new ArrayList<>();
        boolean[] done = {false};
        browser.subscribe(parentId, new MediaBrowserCompat.SubscriptionCallback() {
            @Override
            public void onChildrenLoaded(String id, List<MediaBrowserCompat.MediaItem> items) {
                got.addAll(items);
                done[0] = true;
            }
        });
        long end = System.currentTimeMillis() + 60_000;
        while (!done[0] && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("no children for " + parentId, done[0]);
        return got;
    }

    private static List<String> titles(List<MediaBrowserCompat.MediaItem> items) {
        List<String> titles = new ArrayList<>();
        for (MediaBrowserCompat.MediaItem item : items) titles.add(String.valueOf(item.getDescription().getTitle()));
        return titles;
    }

    @Test
    public void aBrowserClientListsTheRootAndTheHomeListing() throws Exception {
        Intent browse = new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE).setPackage(app.getPackageName());
        List<ResolveInfo> offered = app.getPackageManager().queryIntentServices(browse, 0);
        assertEquals(1, offered.size());
        ComponentName name = new ComponentName(app, offered.get(0).serviceInfo.name);
        assertEquals(MusicService.class.getName(), name.getClassName());

        connectAsACarHost();
        assertEquals("root", browser.getRoot());

        assertEquals(List.of("Home", "Radio", "Playlists", "My Music"), titles(children("root")));

        // The Home section is the backend's home listing: its albums are there as browsable items.
        List<MediaBrowserCompat.MediaItem> home = children("Home");
        List<String> homeTitles = titles(home);
        assertTrue(homeTitles.toString(), homeTitles.contains("Morning Ragas"));
        assertTrue(homeTitles.toString(), homeTitles.contains("City Lights"));
    }

    /** The browse service bound as a car host binds it, with a browser client connected to it. */
    private void connectAsACarHost() {
        Intent browse = new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE).setPackage(app.getPackageName());
        ComponentName name = new ComponentName(app, app.getPackageManager().queryIntentServices(browse, 0).get(0).serviceInfo.name);
        UserPreferences.getInstance(app).setUserId("501");
        // The older PlayerService is not registered (the newer generation's player serves that
        // purpose), so binding to it fails as it does on a device.
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, PlayerService.class));
        MusicService service = Robolectric.setupService(MusicService.class);
        IBinder binder = service.onBind(browse);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE).setComponent(name), name, binder);
        boolean[] connected = {false};
        browser = new MediaBrowserCompat(app, name, new MediaBrowserCompat.ConnectionCallback() {
            @Override
            public void onConnected() {
                connected[0] = true;
            }
        }, null);
        browser.connect();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(connected[0]);
    }

    /** A search typed in the car, before any section was opened, lists the songs it finds. */
    @Test
    public void aCarSearchListsTheSongsItFinds() throws Exception {
        connectAsACarHost();

        List<MediaBrowserCompat.MediaItem> found = new ArrayList<>();
        boolean[] done = {false};
        browser.search("river", new Bundle(), new MediaBrowserCompat.SearchCallback() {
            @Override
            public void onSearchResult(String query, Bundle extras, List<MediaBrowserCompat.MediaItem> items) {
                found.addAll(items);
                done[0] = true;
            }

            @Override
            public void onError(String query, Bundle extras) {
                done[0] = true;
            }
        });
        long end = System.currentTimeMillis() + 60_000;
        while (!done[0] && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("no search result", done[0]);
        List<String> titles = titles(found);
        assertTrue(titles.toString(), titles.contains("Slow River"));
        assertTrue(titles.toString(), titles.contains("River Bank"));
    }
}
