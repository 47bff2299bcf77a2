package com.ixtania.myplay.activity.ui;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.data.dao.ixtania.DownloadOperationType;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaContentType;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils2;

import java.util.Map;

/**
 * Downloads the song or video handed over as "extra_media_item": while it shows that it is
 * connecting, it asks the backend for the item's download url (given to subscribers only), then
 * hands the url to the system download. When there is no url the user is told why, and either
 * way the screen closes.
 */
public class DownloadConnectingActivity extends AppCompatActivity implements ResponseListener {

    private static final String TAG = "DownloadConnectingActivity";

    private MediaItem mediaItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_connecting);
        mediaItem = (MediaItem) getIntent().getSerializableExtra("extra_media_item");
        if (mediaItem == null) {
            finish();
            return;
        }
        UserPreferences preferences = UserPreferences.getInstance(this);
        boolean video = mediaItem.getMediaContentType() == MediaContentType.VIDEO;
        int quality = video ? preferences.getVideoDownloadQuality() : preferences.getAudioDownloadQuality();
        String source = mediaItem.getSourceSection();
        DataManager.getInstance(this).requestDownload(mediaItem.getMediaType() == null ? 0 : mediaItem.getMediaType().ordinal(),
                mediaItem.getId(), video ? "video" : "music", preferences.getDisplayLanguage(),
                DownloadOperationType.CONTENT_DELIVERY, this, source, mediaItem.getTitle(), String.valueOf(quality), source);
    }

    @Override
    public void onStart(int requestId) {
    }

    @Override
    public void onSuccess(int requestId, Map<String, Object> data) {
        String url = (String) data.get("response_key_download_url");
        DataManager.getInstance(this).downloadMedia(url, mediaItem);
        AppUtils2.makeToast(this, getString(R.string.download_connecting_started), Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onFailure(int requestId, ApiClient.ErrorType errorType, String errorMessage) {
        AppLogger.logError(TAG, "no download url for " + mediaItem.getId() + ": " + errorMessage);
        int message = errorType == ApiClient.ErrorType.NO_CONNECTIVITY ? R.string.application_error_no_connectivity
                : R.string.download_connecting_refused;
        AppUtils2.makeToast(this, getString(message), Toast.LENGTH_LONG).show();
        finish();
    }
}
