package com.ixtania.myplay.activity.network.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import backend.CatalogServer;

import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.datamanager.settings.AppInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Signing in with a one-time password: OtpRequest2 asks the backend to send one to a number, and
 * OtpRequest signs in with it. A wrong password ends in the listener's failure and signs no one
 * in; the right one makes the number's user the signed-in one.
 */
@RunWith(RobolectricTestRunner.class)
public class OtpSignInTest {

    private String base;
    private Context context;

    @Before
    public void startBackend() throws Exception {
        base = CatalogServer.start(0);
        System.setProperty("ixtania.backend", base);
        context = RuntimeEnvironment.getApplication();
        // A user signed in by an earlier test in this JVM stays in the kept instance.
        java.lang.reflect.Field kept = UserPreferences.class.getDeclaredField("instance");
        kept.setAccessible(true);
        kept.set(null, null);
    }

    @After
    public void stopBackend() {
        CatalogServer.stop(base);
        System.clearProperty("ixtania.backend");
    }

    private static class Recorder implements ResponseListener {
        final List<String> calls = new ArrayList<>();
        Map<String, Object> data;

        @Override
        public void onStart(int requestId) {
        }

        @Override
        public void onSuccess(int requestId, Map<String, Object> data) {
            calls.add("success " + requestId);
            this.data = data;
        }

        @Override
        public void onFailure(int requestId, ApiClient.ErrorType errorType, String errorMessage) {
            calls.add("failure " + requestId);
        }
    }

    private Recorder run(BaseRequest request) throws InterruptedException {
        Recorder recorder = new Recorder();
        new ApiClient().execute(request, recorder, context);
        long end = System.currentTimeMillis() + 60_000;
        while (recorder.calls.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("no answer", !recorder.calls.isEmpty());
        return recorder;
    }

    @Test
    public void theOneTimePasswordSentToTheNumberSignsItsUserIn() throws Exception {
        String baseUrl = AppInfo.getInstance(context).getBaseUrl();
        assertEquals(List.of("success 200473"), run(new OtpRequest2("91", "9876543210")).calls);

        Recorder wrong = run(new OtpRequest(baseUrl, "", "", "9876543210", "0000", "91"));
        assertEquals(List.of("failure 200038"), wrong.calls);
        assertTrue(TextUtils.isEmpty(UserPreferences.getInstance(context).getUserId()));

        // The stand-in sends the number's last four digits.
        Recorder right = run(new OtpRequest(baseUrl, "", "", "9876543210", "3210", "91"));
        assertEquals(List.of("success 200038"), right.calls);
        assertEquals(Boolean.TRUE, right.data.get("real_user"));
        assertEquals(right.data.get("partner_user_id"), UserPreferences.getInstance(context).getUserId());
        assertTrue(UserPreferences.getInstance(context).isLoggedIn());
    }
}
