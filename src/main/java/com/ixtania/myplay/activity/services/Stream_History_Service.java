package com.ixtania.myplay.activity.services;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.CommunicationException;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager2;
import com.ixtania.myplay.activity.data.dao.ixtania.ContentPingIxtania;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.datamanager.settings.AppInfo;
import com.ixtania.myplay.activity.network.request.BaseRequest;
import com.ixtania.myplay.activity.util.AppLogger;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds what the user played to their listening history on the backend: each playback ping kept
 * on the device, oldest first, is sent and then dropped; it stops at the first that cannot be sent,
 * so none is lost.
 */
public class Stream_History_Service extends IntentService {

    public Stream_History_Service() {
        super("Stream_History_Service");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        final String userId = UserPreferences.getInstance(this).getUserId();
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        ContentPingIxtania ping;
        while ((ping = AudioCacheManager2.getStoredPing(this)) != null) {
            final ContentPingIxtania sent = ping;
            BaseRequest request = new BaseRequest() {
                @Override
                public HttpMethod getHttpMethod() {
                    return HttpMethod.POST;
                }

                @Override
                public String getUrl(android.content.Context context) {
                    return AppInfo.getInstance(context).getUserUrl() + "stream";
                }

                @Override
                public String getRequestBody() {
                    try {
                        return new JSONObject().put("user_id", userId).put("content_id", sent.getContentId())
                                .put("content_type", sent.getContentType()).put("seconds", sent.getPlayedSeconds())
                                .put("source", sent.getSourceSection()).toString();
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                }

                @Override
                public Map<String, Object> parseResponse(ApiClient.ApiResponse response) throws CommunicationException {
                    json(response);
                    return new HashMap<>();
                }
            };
            try {
                request.parseResponse(new ApiClient().performRequest(request, this));
            } catch (CommunicationException e) {
                AppLogger.reportException(e);
                return;
            }
            AudioCacheManager2.removePing(this, String.valueOf(sent.getPingId()));
        }
    }
}
