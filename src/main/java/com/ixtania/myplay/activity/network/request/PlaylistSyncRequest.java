package com.ixtania.myplay.activity.network.request;

import android.content.Context;

import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.CommunicationException;
import com.ixtania.myplay.activity.communication.exceptions.ParsingException;
import com.ixtania.myplay.activity.datamanager.content.model.ContentTag;
import com.ixtania.myplay.activity.playlist.UserPlaylistStatus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Checks the playlists kept on the device (by their tags) against the user's playlists on the
 * backend: the answer gives the current revision and those of the playlists that still exist, as
 * they are now. It posts to the sync endpoint the server handed out, or the backend's own.
 */
public class PlaylistSyncRequest extends BaseRequest {

    private final ArrayList<ContentTag> tags;
    private final String baseUrl;
    private final String userId;
    private final String syncUrl;

    public PlaylistSyncRequest(ArrayList<ContentTag> tags, String baseUrl, String userId, String syncUrl) {
        this.tags = tags;
        this.baseUrl = baseUrl;
        this.userId = userId;
        this.syncUrl = syncUrl;
    }

    @Override
    public int getRequestId() {
        return 200036;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    public String getUrl(Context context) {
        return syncUrl != null && !syncUrl.isEmpty() ? syncUrl : baseUrl + "user/playlists/sync";
    }

    @Override
    public String getRequestBody() {
        JSONArray ids = new JSONArray();
        for (ContentTag tag : tags) {
            ids.put(String.valueOf(tag.getId()));
        }
        try {
            return new JSONObject().put("user_id", userId).put("playlist_ids", ids).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Map<String, Object> parseResponse(ApiClient.ApiResponse response) throws CommunicationException {
        JSONObject answer = json(response);
        JSONObject body = answer.optJSONObject("response");
        if (body == null || !body.has("revision")) {
            throw new ParsingException("no revision in answer");
        }
        Map<String, Object> data = new HashMap<>();
        data.put("response_key_revision", body.optInt("revision"));
        try {
            data.put("response_key_playist", gson().fromJson(answer.toString(), UserPlaylistStatus.class));
        } catch (RuntimeException e) {
            throw new ParsingException(e.getMessage());
        }
        return data;
    }
}
