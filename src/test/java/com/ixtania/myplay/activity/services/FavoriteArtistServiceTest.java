package com.ixtania.myplay.activity.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import backend.CatalogServer;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.ui.homelisting.ArtistListAdapter;
import com.ixtania.myplay.activity.ui.widgets.CustomFavoriteView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The artists the user follows: the service the app starts for it loads them from the backend, and
 * an artist tile's follow button then shows whether the user follows that artist.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoriteArtistServiceTest {

    private String base;
    private final Application context = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() throws Exception {
        base = CatalogServer.start(0);
        System.setProperty("ixtania.backend", base);
        UserPreferences.getInstance(context).setUserId("fan-user");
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

    /** The user follows artist 201 on the backend; the service the app starts loads the followed artists. */
    private void followArtist201AndLoadTheFollowedArtists() throws Exception {
        HttpURLConnection follow = (HttpURLConnection) new URL(base + "/myplay/user/favourite").openConnection();
        follow.setRequestMethod("POST");
        follow.setDoOutput(true);
        follow.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = follow.getOutputStream()) {
            out.write("{\"user_id\":\"fan-user\",\"content_id\":\"201\",\"action\":\"add\"}".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, follow.getResponseCode());

        DataManager.getInstance(context).startFavoriteArtistService(context);
        Intent started = shadowOf(context).getNextStartedService();
        assertEquals(FavoriteArtistService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(FavoriteArtistService.class, started).create().get().onHandleIntent(started);
    }

    @Test
    public void aFollowedArtistShowsAsFollowed() throws Exception {
        followArtist201AndLoadTheFollowedArtists();

        CustomFavoriteView followed = new CustomFavoriteView(context);
        followed.setData(201, MediaType.ARTIST);
        CustomFavoriteView other = new CustomFavoriteView(context);
        other.setData(202, MediaType.ARTIST);
        assertEquals(R.drawable.ic_artist_followed, shadowOf(followed.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_artist_add_follow, shadowOf(other.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theFollowButtonOfAFollowedArtistAsksToUnfollowIt() throws Exception {
        followArtist201AndLoadTheFollowedArtists();

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<MediaItem> artists = new ArrayList<>();
        artists.add(new MediaItem(201, "Asha Rao", null, "Asha Rao", null, null, "artist", 0, 0, null));
        ArtistListAdapter adapter = new ArtistListAdapter(activity, artists);
        List<MediaItem> changed = new ArrayList<>();
        adapter.setFollowListener((item, position) -> changed.add(item));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(row, 0);
        row.itemView.findViewById(R.id.iv_follow_state).performClick();

        assertEquals(1, changed.size());
        assertFalse(changed.get(0).isFollowed());
        assertEquals(R.drawable.ic_artist_add_follow,
                shadowOf(((CustomFavoriteView) row.itemView.findViewById(R.id.iv_follow_state)).getDrawable()).getCreatedFromResId());
    }
}
