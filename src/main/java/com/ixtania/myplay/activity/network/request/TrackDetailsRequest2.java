package com.ixtania.myplay.activity.network.request;

import android.content.Context;

import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.CommunicationException;
import com.ixtania.myplay.activity.communication.exceptions.InvalidRequestException;
import com.ixtania.myplay.activity.communication.exceptions.InterruptedRequestException;
import com.ixtania.myplay.activity.communication.exceptions.InvalidResponseDataException;
import com.ixtania.myplay.activity.communication.exceptions.ParsingException;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaSetDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaTrackDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.data.dao.ixtania.PlayerOption;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads the details of the item about to be played or shown: a song's (or video's) details, or an
 * album's or playlist's details with its songs. The answer carries the details, the item asked
 * about and what the user chose to do with it (play now, add to queue ...). A stored copy of an
 * earlier answer can be read the same way (parseOfflineResponse, parseCachedResponse).
 */
public class TrackDetailsRequest2 extends BaseRequest {

    private final String baseUrl;
    private final String userId;
    private final MediaItem item;
    private final PlayerOption option;
    private final String sizes;
    private final boolean appStartEvent;

    public TrackDetailsRequest2(String baseUrl, String authKey, String userId, MediaItem item, PlayerOption option,
                                String sizes) {
        this.baseUrl = baseUrl;
        this.userId = userId;
        this.item = item;
        this.option = option;
        this.sizes = sizes;
        this.appStartEvent = false;
    }

    /** Details of a song whose details are already partly known, e.g. the one playing at start. */
    public TrackDetailsRequest2(String baseUrl, String authKey, String userId, MediaTrackDetails details,
                                PlayerOption option, boolean appStartEvent, String sizes) {
        this.baseUrl = baseUrl;
        this.userId = userId;
        this.item = new MediaItem(details.getId(), details.getTitle(), details.getAlbumName(), null,
                details.getImageUrl(), details.getBigImageUrl(), MediaType.TRACK.toString(), 0, details.getAlbumId(), null);
        this.option = option;
        this.sizes = sizes;
        this.appStartEvent = appStartEvent;
    }

    /** For reading a stored answer about the item. */
    public TrackDetailsRequest2(MediaItem item, PlayerOption option, boolean appStartEvent) {
        this(null, null, null, item, option, null);
    }

    @Override
    public int getRequestId() {
        return 200015;
    }

    public int getOperationId() {
        return getRequestId();
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getUrl(Context context) {
        return endpoint(context, baseUrl, "") + "content/detail?content_id=" + item.getId()
                + "&type=" + enc(typeName(item.getMediaType())) + "&user_id=" + enc(userId)
                + "&images=" + enc(sizes) + (appStartEvent ? "&app_start=1" : "");
    }

    @Override
    public Map<String, Object> parseResponse(ApiClient.ApiResponse response) throws CommunicationException {
        return result(json(response));
    }

    /** Reads an answer stored in a file when the item was saved for offline use. */
    public Map<String, Object> parseOfflineResponse(String filePath) throws ParsingException, InvalidRequestException, InvalidResponseDataException, InterruptedRequestException {
        if (filePath == null) {
            throw new InvalidRequestException("no stored details");
        }
        String stored;
        try {
            stored = new String(Files.readAllBytes(new File(filePath).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new InvalidRequestException(e.getMessage());
        }
        try {
            return result(new JSONObject(stored));
        } catch (ParsingException e) {
            throw e;
        } catch (Exception e) {
            throw new ParsingException(e.getMessage());
        }
    }

    /** Reads an answer kept in the details cache; the cache holds it as a file like offline copies. */
    public Map<String, Object> parseCachedResponse(String filePath) throws ParsingException, InvalidRequestException, InvalidResponseDataException, InterruptedRequestException {
        return parseOfflineResponse(filePath);
    }

    private Map<String, Object> result(JSONObject answer) throws ParsingException {
        Map<String, Object> data = new HashMap<>();
        data.put("response_key_media_details", details(answer, item.getMediaType()));
        data.put("response_key_media_item", item);
        data.put("response_key_player_option", option);
        return data;
    }

    /** The name the backend knows a media type by; songs are "song". */
    static String typeName(MediaType type) {
        if (type == null || type == MediaType.TRACK) {
            return "song";
        }
        return type.toString().toLowerCase();
    }

    /**
     * The details in an answer (its "response"; a copy kept on the device holds the details
     * themselves): a song's or video's {@link MediaTrackDetails}, or the {@link MediaSetDetails} of
     * an album, playlist or podcast with its songs.
     */
    static Object details(JSONObject answer, MediaType type) throws ParsingException {
        JSONObject details = answer.has("response") ? answer.optJSONObject("response") : answer;
        if (details == null || details.length() == 0) {
            throw new ParsingException("no details in answer");
        }
        try {
            if (type == null || type == MediaType.TRACK || type == MediaType.VIDEO || type == MediaType.LIVE) {
                return gson().fromJson(details.toString(), MediaTrackDetails.class);
            }
            MediaSetDetails set = gson().fromJson(details.toString(), MediaSetDetails.class);
            set.setMediaType(type);
            return set;
        } catch (RuntimeException e) {
            throw new ParsingException(e.getMessage());
        }
    }
}
