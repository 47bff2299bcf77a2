package com.ixtania.myplay.activity.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import backend.CatalogServer;

import com.ixtania.myplay.activity.data.dao.ixtania.MediaContentType;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.datamanager.settings.AppInfo;
import com.ixtania.myplay.activity.network.request.SimilarItemsRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The older generation's request path: ApiClient runs a request against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientRequestTest {

    private String base;
    private Context context;

    /** Records what the listener was told, in order. */
    private static class Recorder implements ResponseListener {
        final List<String> calls = new ArrayList<>();
        Map<String, Object> data;
        ApiClient.ErrorType errorType;

        @Override
        public void onStart(int requestId) {
            calls.add("start " + requestId);
        }

        @Override
        public void onSuccess(int requestId, Map<String, Object> data) {
            calls.add("success " + requestId);
            this.data = data;
        }

        @Override
        public void onFailure(int requestId, ApiClient.ErrorType errorType, String errorMessage) {
            calls.add("failure " + requestId);
            this.errorType = errorType;
        }

        boolean done() {
            return calls.size() > 1;
        }
    }

    @Before
    public void startBackend() throws Exception {
        base = CatalogServer.start(0);
        System.setProperty("ixtania.backend", base);
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopBackend() {
        CatalogServer.stop(base);
        System.clearProperty("ixtania.backend");
    }

    private void await(Recorder recorder) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (!recorder.done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("no answer: " + recorder.calls, recorder.done());
    }

    private SimilarItemsRequest similarTo(String contentId) {
        return new SimilarItemsRequest(AppInfo.getInstance(context).getBaseUrl(), contentId,
                MediaContentType.MUSIC, MediaType.TRACK, null, null, "u1", 0, null);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void similarItemsComeFromTheBackendAsMediaItems() throws Exception {
        Recorder recorder = new Recorder();
        new ApiClient().execute(similarTo("101"), recorder, context);
        await(recorder);

        assertEquals(List.of("start 200067", "success 200067"), recorder.calls);
        List<MediaItem> items = (List<MediaItem>) recorder.data.get("response_key_related_video");
        // The artist's other tracks come first.
        assertEquals(102L, items.get(0).getId());
        assertEquals("Yaman Evening", items.get(0).getTitle());
        assertEquals("Morning Ragas", items.get(0).getAlbumName());
        assertEquals(301L, items.get(0).getAlbumId());
        assertEquals(103L, items.get(1).getId());
        // The request marks every item as a similar video of the asked content type.
        assertEquals(MediaType.VIDEO, items.get(0).getMediaType());
        assertEquals(MediaContentType.MUSIC, items.get(0).getMediaContentType());
        assertEquals("101", recorder.data.get("response_key_related_video_media_id"));
    }

    @Test
    public void anErrorAnswerEndsInTheListenersFailure() throws Exception {
        Recorder recorder = new Recorder();
        new ApiClient().execute(similarTo("999999"), recorder, context);
        await(recorder);

        assertEquals(List.of("start 200067", "failure 200067"), recorder.calls);
        assertEquals(ApiClient.ErrorType.INTERNAL_SERVER_APPLICATION_ERROR, recorder.errorType);
        assertNull(recorder.data);
    }
}
