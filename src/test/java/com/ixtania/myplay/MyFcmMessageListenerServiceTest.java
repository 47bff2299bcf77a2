package com.ixtania.myplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import app.cache.DbManager;
import app.cache.operation.CursorHandler;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The push service the manifest registers: a token Firebase hands out is kept and reported to the
 * app's event SDK, which the Application registers at start.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFcmMessageListenerServiceTest {

    @Test
    public void aNewPushTokenIsReportedToTheEventSdk() throws Exception {
        System.setProperty("ixtania.backend", "http://127.0.0.1:9");
        try {
            Robolectric.setupService(MyFcmMessageListenerService.class).onNewToken("tok-1");

            List<JSONObject> rows = new ArrayList<>();
            List<String> data = new ArrayList<>();
            DbManager.getInstance().query("SELECT data FROM events ORDER BY id ASC;", new CursorHandler() {
                @Override
                public void handle(Cursor cursor) {
                    while (cursor.moveToNext()) data.add(cursor.getString(0));
                }
            });
            for (String row : data) rows.add(new JSONObject(row));
            assertTrue(rows.toString(), rows.stream().anyMatch(r -> "PUSH_TOKEN".equals(r.optString("event"))));
            JSONObject token = rows.stream().filter(r -> "PUSH_TOKEN".equals(r.optString("event"))).findFirst().get();
            assertEquals("token=tok-1", token.getString("property"));
            // the token is kept in the SDK's token store
            assertEquals("tok-1", new push.token.TokenRepositoryWrapper(new push.token.LocalTokenRepository(
                    org.robolectric.RuntimeEnvironment.getApplication(), sdk.core.SdkRegistry.INSTANCE.getDefaultInstance())).getToken());
        } finally {
            System.clearProperty("ixtania.backend");
        }
    }
}
