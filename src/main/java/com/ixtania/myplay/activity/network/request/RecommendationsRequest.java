package com.ixtania.myplay.activity.network.request;

import android.content.Context;

import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.CommunicationException;
import com.ixtania.myplay.activity.communication.exceptions.ParsingException;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingContent;
import com.ixtania.myplay.activity.data.dao.ixtania.PlaylistVideo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads a video playlist: its details and its videos. A stored copy of the answer (the playlist
 * kept for offline use, a video's data) is read the same way with {@link #parseResponse(String,
 * Map)}. The result says whether it was read ("success"), the playlist's details
 * ("contentDetails"), its videos ("video_list"), the action asked ("action") and the answer's
 * text ("response"), which is what gets stored.
 */
public class RecommendationsRequest extends BaseRequest {

    private String urlTemplate;
    private String playlistId;
    private String sizes;
    private String language;
    private int action;

    /** For reading a stored answer. */
    public RecommendationsRequest() {
    }

    public RecommendationsRequest(String urlTemplate, String playlistId, String sizes, String language, int action) {
        this.urlTemplate = urlTemplate;
        this.playlistId = playlistId;
        this.sizes = sizes;
        this.language = language;
        this.action = action;
    }

    /** What the playlist is loaded for (3: showing it), reported back as "action". */
    public void setActionType(int action) {
        this.action = action;
    }

    /** The same as {@link #setActionType}, as callers that read one video's data name it. */
    public void setRequestType(int action) {
        this.action = action;
    }

    @Override
    public int getRequestId() {
        return 200422;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getUrl(Context context) {
        String url = endpoint(context, urlTemplate, "video/playlist?id=@PLAYLIST_ID@&lang=@LANGUAGE@&user_id=@USER_ID@");
        return fill(context, url.replace("@PLAYLIST_ID@", enc(playlistId)).replace("@LANGUAGE@", enc(language)))
                + "&images=" + enc(sizes);
    }

    @Override
    public Map<String, Object> parseResponse(ApiClient.ApiResponse response) throws CommunicationException {
        Map<String, Object> data = new HashMap<>();
        if (!parseResponse(json(response).toString(), data)) {
            throw new ParsingException("no playlist in answer");
        }
        return data;
    }

    /** Reads an answer's text into {@code out}; false (and "success" false) when it holds no playlist. */
    public boolean parseResponse(String answer, Map<String, Object> out) {
        out.put("action", action);
        out.put("response", answer);
        try {
            JSONObject playlist = new JSONObject(answer).getJSONObject("response");
            JSONArray videos = playlist.optJSONArray("videos");
            ArrayList<Object> list = new ArrayList<>();
            for (int i = 0; videos != null && i < videos.length(); i++) {
                list.add(gson().fromJson(videos.getJSONObject(i).toString(), PlaylistVideo.class));
            }
            JSONObject details = playlist.optJSONObject("content");
            out.put("contentDetails", details == null ? null : gson().fromJson(details.toString(), HomeListingContent.class));
            out.put("video_list", list);
            out.put("success", true);
            return true;
        } catch (Exception e) {
            out.put("success", false);
            return false;
        }
    }
}
