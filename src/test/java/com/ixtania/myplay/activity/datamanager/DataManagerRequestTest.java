package com.ixtania.myplay.activity.datamanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import backend.CatalogServer;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaSetDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.ui.widgets.CustomAllFavoriteView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * DataManager, the older generation's one door to the backend: an item opened from a list has its
 * details loaded and handed to the screen's listener as a model; an item the backend does not
 * know ends in the listener's failure.
 */
@RunWith(RobolectricTestRunner.class)
public class DataManagerRequestTest {

    private String base;
    private Context context;

    private static class Recorder implements ResponseListener {
        final List<String> calls = new ArrayList<>();
        Map<String, Object> data;
        ApiClient.ErrorType errorType;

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
            this.errorType = errorType;
        }
    }

    @Before
    public void startBackend() throws Exception {
        base = CatalogServer.start(0);
        System.setProperty("ixtania.backend", base);
        context = RuntimeEnvironment.getApplication();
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

    private Recorder detailsOf(long id) throws InterruptedException {
        Recorder recorder = new Recorder();
        DataManager.getInstance(context).fetchMediaDetailsByType(id, MediaType.ALBUM, "home", null, recorder);
        long end = System.currentTimeMillis() + 60_000;
        while (recorder.calls.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("no answer", !recorder.calls.isEmpty());
        return recorder;
    }

    @Test
    public void anAlbumsDetailsReachTheListenerAsAModel() throws Exception {
        Recorder recorder = detailsOf(301);

        assertEquals(List.of("success 200029"), recorder.calls);
        MediaSetDetails album = (MediaSetDetails) recorder.data.get("response_key_media_details");
        assertEquals("Morning Ragas", album.getTitle());
        assertEquals(MediaType.ALBUM, album.getMediaType());
        assertEquals(3, album.getNumberOfTracks());
        assertEquals("album", recorder.data.get("response_key_type"));
    }

    @Test
    public void anItemTheBackendDoesNotKnowEndsInTheListenersFailure() throws Exception {
        Recorder recorder = detailsOf(999999);

        assertEquals(List.of("failure 200029"), recorder.calls);
        assertEquals(ApiClient.ErrorType.INTERNAL_SERVER_APPLICATION_ERROR, recorder.errorType);
        assertNull(recorder.data);
    }

    @Test
    public void aFavouritedAlbumsTileShowsTheFavouriteMark() throws Exception {
        UserPreferences.getInstance(context).setUserId("tile-user");
        Recorder favourite = new Recorder();
        DataManager.getInstance(context).addFavourite("301", "album", favourite);
        long end = System.currentTimeMillis() + 60_000;
        while (favourite.calls.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(List.of("success 200201"), favourite.calls);

        CustomAllFavoriteView mark = new CustomAllFavoriteView(context);
        mark.setMediaFavouriteIcons();
        mark.setData(null, new MediaItem(301, "Morning Ragas", "Morning Ragas", null, null, null, "album", 3, 0, null), MediaType.ALBUM, 0);
        end = System.currentTimeMillis() + 60_000;
        while (shadowOf(mark.getDrawable()).getCreatedFromResId() != R.drawable.icon_main_player_favorites_blue
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(R.drawable.icon_main_player_favorites_blue, shadowOf(mark.getDrawable()).getCreatedFromResId());
    }
}
