package com.ixtania.music.ui.main.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.constants.AppConstants;
import app.data.preference.SharedPrefHelper;
import com.ixtania.music.start.AppStarter;
import com.ixtania.myplay.activity.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The first screen: started the app's way, MainActivity holds the home tab in its container and
 * the home page lists the rows the backend's home listing has, by heading, in its order.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    @Test
    public void homeShowsTheListingsRows() throws Exception {
        Activity screen = new AppStarter().start("com.ixtania.music.ui.main.view.activity.MainActivity", null);

        ViewGroup container = screen.findViewById(R.id.fl_container);
        assertTrue(container.getChildCount() > 0);
        RecyclerView rows = container.findViewById(R.id.rvRecentHistory);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            shown.add(((TextView) rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tvHeading)).getText().toString());
        }

        String lang = SharedPrefHelper.getInstance().getLanguage();
        String uid = SharedPrefHelper.getInstance().getUserId();
        JSONArray served = new JSONObject(get(AppConstants.INSTANCE.getBASE_URL()
                + "home?lang=" + (lang == null ? "" : lang) + "&page=music&uid=" + (uid == null ? "" : uid)))
                .getJSONObject("data").getJSONObject("body").getJSONArray("rows");
        List<String> headings = new ArrayList<>();
        for (int i = 0; i < served.length(); i++) headings.add(served.getJSONObject(i).getString("heading"));

        assertTrue(headings.size() > 1);
        assertEquals(headings, shown);
        assertTrue(AppStarter.visibleText(screen).contains(headings.get(headings.size() - 1)));
    }

    private static String get(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            c.disconnect();
        }
    }
}
