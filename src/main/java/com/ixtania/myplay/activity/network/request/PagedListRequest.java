package com.ixtania.myplay.activity.network.request;

import android.content.Context;
import android.text.TextUtils;

import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.CommunicationException;
import com.ixtania.myplay.activity.communication.exceptions.ParsingException;
import com.ixtania.myplay.activity.operations.playlist.PlaylistAction;
import com.ixtania.myplay.activity.playlist.PlaylistCM;
import com.ixtania.myplay.activity.playlist.UserPlaylistSetStatus;
import com.ixtania.myplay.activity.playlist.UserPlaylistStatus;
import com.ixtania.myplay.activity.playlist.UserPlaylistTracklistStatus;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The user's own playlists: a page of them, their revision (which changes with every change to
 * them), a page of one playlist's songs, or creating, renaming or changing, and deleting one.
 * Each answer says which action it answers ("method").
 */
public class PagedListRequest extends BaseRequest {

    /** What is asked: list the playlists, their revision, or an action on one playlist. */
    private enum Kind { LIST, REVISION, ACTION }

    private final String baseUrl;
    private final String userId;
    private final Kind kind;
    private final PlaylistAction action;
    private int start;
    private int length;
    private int page;
    private int revision;
    private PlaylistCM playlist;
    private long playlistId;
    private String name;
    private String trackIds;
    private String view;

    /** A page of the user's playlists, from record {@code start} (1 is the first). */
    public PagedListRequest(String baseUrl, int start, int length, String userId) {
        this.baseUrl = baseUrl;
        this.userId = userId;
        this.kind = Kind.LIST;
        this.action = null;
        this.start = start;
        this.length = length;
    }

    /** The revision of the user's playlists; {@code revision} is the one the app holds. */
    public PagedListRequest(String baseUrl, String userId, int revision) {
        this.baseUrl = baseUrl;
        this.userId = userId;
        this.kind = Kind.REVISION;
        this.action = null;
        this.revision = revision;
    }

    /** A page of a playlist's songs, from song {@code start} (1 is the first). */
    public PagedListRequest(String baseUrl, PlaylistCM playlist, String userId, int page, int start, int length) {
        this.baseUrl = baseUrl;
        this.userId = userId;
        this.kind = Kind.ACTION;
        this.action = PlaylistAction.TRACKLIST;
        this.playlist = playlist;
        this.page = page;
        this.start = start;
        this.length = length;
    }

    /**
     * Creates a playlist named {@code name} with the songs {@code trackIds} (comma separated),
     * renames or changes the playlist {@code playlistId}, or deletes it.
     */
    public PagedListRequest(String baseUrl, long playlistId, String name, String trackIds, PlaylistAction action,
                            String userId) {
        this(baseUrl, playlistId, name, trackIds, action, userId, null);
    }

    /** As above, for a playlist made from an album's view ({@code view} names it). */
    public PagedListRequest(String baseUrl, long playlistId, String name, String trackIds, PlaylistAction action,
                            String userId, String view) {
        this.baseUrl = baseUrl;
        this.userId = userId;
        this.kind = Kind.ACTION;
        this.action = action;
        this.playlistId = playlistId;
        this.name = name;
        this.trackIds = trackIds;
        this.view = view;
    }

    @Override
    public int getRequestId() {
        return 200400;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return kind == Kind.ACTION && action != PlaylistAction.TRACKLIST ? HttpMethod.POST : HttpMethod.GET;
    }

    @Override
    public String getUrl(Context context) {
        switch (kind) {
            case LIST:
                return baseUrl + "user/playlists?user_id=" + enc(userId) + "&start=" + start + "&length=" + length;
            case REVISION:
                return baseUrl + "user/playlists/revision?user_id=" + enc(userId) + "&revision=" + revision;
            default:
                if (action == PlaylistAction.TRACKLIST) {
                    return baseUrl + "user/playlist/tracks?playlist_id=" + playlist.getId() + "&user_id=" + enc(userId)
                            + "&start=" + start + "&length=" + length;
                }
                return baseUrl + "user/playlist";
        }
    }

    @Override
    public String getRequestBody() {
        if (getHttpMethod() != HttpMethod.POST) {
            return null;
        }
        try {
            JSONObject body = new JSONObject().put("user_id", userId).put("action", action.name().toLowerCase());
            if (playlistId != 0) {
                body.put("playlist_id", String.valueOf(playlistId));
            }
            if (!TextUtils.isEmpty(name)) {
                body.put("name", name);
            }
            if (!TextUtils.isEmpty(trackIds)) {
                body.put("track_ids", trackIds);
            }
            if (!TextUtils.isEmpty(view)) {
                body.put("view", view);
            }
            return body.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Map<String, Object> parseResponse(ApiClient.ApiResponse response) throws CommunicationException {
        JSONObject answer = json(response);
        Map<String, Object> data = new HashMap<>();
        try {
            switch (kind) {
                case LIST:
                    data.put("response_key_playist", gson().fromJson(answer.toString(), UserPlaylistStatus.class));
                    return data;
                case REVISION:
                    JSONObject revisionAnswer = answer.optJSONObject("response");
                    if (revisionAnswer == null || !revisionAnswer.has("revision")) {
                        throw new ParsingException("no revision in answer");
                    }
                    data.put("response_key_revision", revisionAnswer.optInt("revision"));
                    return data;
                default:
                    data.put("method", action);
                    if (action == PlaylistAction.TRACKLIST) {
                        data.put("response_key_playist", playlist);
                        data.put("response_key_track_list", gson().fromJson(answer.toString(), UserPlaylistTracklistStatus.class));
                        data.put("response_key_action", page);
                    } else {
                        data.put("response_key_playist", gson().fromJson(answer.toString(), UserPlaylistSetStatus.class));
                        data.put("response_key_playistname", name);
                    }
                    return data;
            }
        } catch (RuntimeException e) {
            throw new ParsingException(e.getMessage());
        }
    }
}
