package com.ixtania.myplay.activity.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.util.AppUtils2;

import java.util.Map;

/**
 * "Trend now" for the song in "extra_data_media_item" (from the player's trend prompt): shows the
 * song, asks for its share link, and the button sends the link on to the apps the user picks.
 */
public class TrendNowActivity extends AppCompatActivity implements ResponseListener {

    private static final int REQUEST_SHARE_LINK = 200033;

    private MediaItem mediaItem;
    private String shareText;
    private Button trendButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trend_now);
        Object item = getIntent().getExtras() != null ? getIntent().getExtras().getSerializable("extra_data_media_item") : null;
        if (!(item instanceof MediaItem)) {
            finish();
            return;
        }
        mediaItem = (MediaItem) item;
        ((TextView) findViewById(R.id.trend_now_title)).setText(mediaItem.getTitle());
        ((TextView) findViewById(R.id.trend_now_artist)).setText(mediaItem.getArtistName());
        trendButton = findViewById(R.id.trend_now_button);
        trendButton.setOnClickListener(v -> {
            AppUtils2.shareText(this, mediaItem.getTitle(), shareText, null, null, null);
            finish();
        });
        DataManager.getInstance(this).fetchShareLink(mediaItem, 0, "song", this);
    }

    @Override
    public void onStart(int requestId) {
    }

    @Override
    public void onSuccess(int requestId, Map<String, Object> data) {
        if (requestId != REQUEST_SHARE_LINK || isFinishing()) {
            return;
        }
        String url = (String) data.get("response_key_share_url");
        String text = (String) data.get("response_key_share_text");
        shareText = TextUtils.isEmpty(text) ? url : text + " " + url;
        findViewById(R.id.trend_now_progress).setVisibility(View.GONE);
        trendButton.setEnabled(!TextUtils.isEmpty(url));
    }

    @Override
    public void onFailure(int requestId, ApiClient.ErrorType errorType, String errorMessage) {
        findViewById(R.id.trend_now_progress).setVisibility(View.GONE);
    }
}
