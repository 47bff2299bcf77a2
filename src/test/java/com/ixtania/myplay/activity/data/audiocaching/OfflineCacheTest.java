package com.ixtania.myplay.activity.data.audiocaching;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaTrackDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.network.request.TrackDetailsRequest2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What the device keeps for offline use. */
@RunWith(RobolectricTestRunner.class)
public class OfflineCacheTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void anAlbumIsSavedWhenAllItsSongsAre() {
        AudioCacheManager2.saveMediaDetails(context, "301", MediaType.ALBUM.toString(),
                "{\"id\":301,\"title\":\"Morning Ragas\",\"tracks\":[{\"id\":101},{\"id\":102}]}");
        assertEquals(AudioCacheHolder.CacheState.NOT_CACHED, AudioCacheManager2.getAlbumCacheState(context, "301"));

        DBOHandler.putTrack(context, "101", "track", AudioCacheHolder.CacheState.CACHED, 100, "/saved/101.mp3", null);
        assertEquals(AudioCacheHolder.CacheState.PARTIAL, AudioCacheManager2.getAlbumCacheState(context, "301"));
        assertEquals(1, AudioCacheManager2.getAlbumCachedCount(context, "301"));

        DBOHandler.putTrack(context, "102", "track", AudioCacheHolder.CacheState.CACHING, 40, null, 7L);
        assertEquals(AudioCacheHolder.CacheState.CACHING, AudioCacheManager2.getAlbumCacheState(context, "301"));

        DBOHandler.putTrack(context, "102", null, AudioCacheHolder.CacheState.CACHED, 100, "/saved/102.mp3", null);
        assertEquals(AudioCacheHolder.CacheState.CACHED, AudioCacheManager2.getAlbumCacheState(context, "301"));
        assertEquals("102", AudioCacheManager2.getTrackIdForDownload(context, "7"));
    }

    @Test
    public void keptSongDetailsAreReadBackAsTheDetailsAnswer() throws Exception {
        AudioCacheManager2.saveMediaDetails(context, "101", MediaType.TRACK.toString(),
                "{\"id\":101,\"title\":\"Bhairav at Dawn\",\"albumName\":\"Morning Ragas\"}");
        MediaItem song = new MediaItem(101, "Bhairav at Dawn", null, null, null, null, "track", 0, 301, null);

        String file = AudioCacheManager2.getCachedTrackDetails(context, "101");
        MediaTrackDetails details = (MediaTrackDetails) new TrackDetailsRequest2(song, null, false)
                .parseCachedResponse(file).get("response_key_media_details");

        assertEquals(101, details.getId());
        assertEquals("Morning Ragas", details.getAlbumName());
    }
}
