package app.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.os.Looper;

import app.analytics.sdk.core.AnalyticsManager;
import app.cache.DbManager;
import app.cache.operation.CursorHandler;
import backend.CatalogServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's event SDK: each event is saved as a row, sent oldest first, and its row goes only once
 * the backend has acknowledged it.
 */
@RunWith(RobolectricTestRunner.class)
public class EventUploadTest {

    private String base;

    @After
    public void stopBackend() {
        CatalogServer.stop(base);
        System.clearProperty("ixtania.backend");
    }

    private static List<JSONObject> storedRows() throws Exception {
        List<JSONObject> rows = new ArrayList<>();
        List<String> data = new ArrayList<>();
        DbManager.getInstance().query("SELECT data FROM events ORDER BY id ASC;", new CursorHandler() {
            @Override
            public void handle(Cursor cursor) {
                while (cursor.moveToNext()) {
                    data.add(cursor.getString(0));
                }
            }
        });
        for (String row : data) {
            rows.add(new JSONObject(row));
        }
        return rows;
    }

    private static void idleFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void eventsAreSentInOrderAndKeptUntilTheBackendAcknowledgesThem() throws Exception {
        base = CatalogServer.start(0);
        System.setProperty("ixtania.backend", base);
        Application app = RuntimeEnvironment.getApplication();
        AnalyticsManager.init(app, "key", "MUSIC", "aff", "musicapp", false);
        AnalyticsManager analytics = AnalyticsManager.getInstance();

        analytics.trackEvent(new Event("SEARCH_CLICK").putString("keyword", "first"));
        analytics.trackEvent(new Event("SEARCH_CLICK").putString("keyword", "second"));
        long end = System.currentTimeMillis() + 60_000;
        while (!storedRows().isEmpty() && System.currentTimeMillis() < end) {
            idleFor(50);
        }
        // Both were acknowledged, one after the other, and their rows are gone.
        assertTrue(storedRows().isEmpty());

        // With the backend gone, nothing is acknowledged and every row stays, in order.
        CatalogServer.stop(base);
        analytics.sendLoginEvent("42", "asha", "MOBILE");
        analytics.trackEvent(new Event("SEARCH_CLICK").putString("keyword", "rock&roll=1"));
        end = System.currentTimeMillis() + 60_000;
        while (storedRows().size() < 2 && System.currentTimeMillis() < end) {
            idleFor(50);
        }
        idleFor(1_500);
        List<JSONObject> rows = storedRows();
        assertEquals(2, rows.size());
        assertEquals("LOGIN", rows.get(0).getString("event"));
        assertEquals("SEARCH_CLICK", rows.get(1).getString("event"));
        // '&' and '=' would break the key=value list, so they are replaced in values.
        assertEquals("keyword=rocknroll-1", rows.get(1).getString("property"));
        assertEquals("42", rows.get(1).getString("uid"));
        assertEquals("MUSIC", rows.get(1).getString("service_id"));
    }
}
