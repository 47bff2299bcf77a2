package com.ixtania.myplay.activity.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import backend.CatalogServer;

import com.ixtania.myplay.activity.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

/** The older screens' artwork loader, as a list row's picture uses it. */
@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    private String base;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startBackend() throws Exception {
        base = CatalogServer.start(0);
    }

    @After
    public void stopBackend() {
        CatalogServer.stop(base);
    }

    private ImageView tile() {
        ImageView view = new ImageView(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(100, 100));
        return view;
    }

    @Test
    public void aReusedRowWithNoArtKeepsItsPlaceholderWhenTheOldArtArrives() throws Exception {
        ImageLoader loader = ImageLoader.getInstance(context);
        String art = base + "/img/album/301.png";
        ImageView row = tile();
        loader.loadImage(null, art, row, R.drawable.home_playlist_placeholder);
        // the row is reused for an item without art before the first item's art came
        loader.loadImage(null, "", row, R.drawable.home_playlist_placeholder);

        // another row shows the same art; once it has it, the first load would have ended too
        AtomicBoolean shown = new AtomicBoolean();
        loader.loadImage(new ImageLoader.ImageLoadCallback() {
            @Override
            public void onSuccess() {
                shown.set(true);
            }
        }, art, tile(), R.drawable.home_playlist_placeholder);
        long end = System.currentTimeMillis() + 60_000;
        while (!shown.get() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(shown.get());
        assertEquals(R.drawable.home_playlist_placeholder, shadowOf(row.getDrawable()).getCreatedFromResId());
    }
}
