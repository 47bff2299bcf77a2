/*
 * Requests videos similar to one content item, a page of 30 at a time, and returns them tagged for
 * the similar-videos screen. buildUrl puts the content id, user id, offset, images and song into
 * the query. parseResponse reads a MediaItemsResponseCatalog and stamps each item with the
 * request's content type and the VIDEO media type. It returns the list together with the id and
 * content type that were asked for.
 */
package com.ixtania.myplay.activity.network.request;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.ixtania.myplay.activity.communication.ApiClient.ApiResponse;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.ConnectionException;
import com.ixtania.myplay.activity.communication.exceptions.InterruptedRequestException;
import com.ixtania.myplay.activity.communication.exceptions.ParsingException;
import com.ixtania.myplay.activity.communication.exceptions.ServerException;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaContentType;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItemsResponseCatalog;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.datamanager.settings.DeviceInfo;
import com.ixtania.myplay.activity.util.AnalyticsCategory;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SimilarItemsRequest extends BaseRequest {
    private final String baseUrl;
    private final String contentId;
    private final MediaContentType contentType;
    private final String images;
    private final int offset;
    private final String userId;
    /**
     * Optional; it is sent only when it is not empty.
     */
    private String song;

    public SimilarItemsRequest(String baseUrl, String contentId, MediaContentType contentType, MediaType mediaType, String extraParam, String images, String userId, int offset, String song) {
        this.baseUrl = baseUrl;
        this.contentId = contentId;
        this.contentType = contentType;
        this.images = images;
        this.userId = userId;
        this.offset = offset;
        this.song = song;
    }

    @Override
    public int getRequestCode() {
        return 200067;
    }

    @Override
    public String getBody() {
        return null;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String buildUrl(Context context) {
        String imageParam = images;
        // The page size is fixed at 30 and offset is the start index, so offset 60 asks for items
        // 61 to 90 (start=60&length=30).
        String url = baseUrl + "content/video/similar?content_id=" + contentId + "&user_id=" + userId + "&start=" + offset + "&length=" + 30 + DeviceInfo.getDeviceParams(context);

        if ((imageParam != null) && (!TextUtils.isEmpty(this.images))) {
            url += "&images=" + this.images;

        }
        // The host swap runs after images is added but before song, so only the song value is left
        // out of the replacement.
        String finalUrl = url.replace("api.streaming.example", "capi.streaming.example");
        if (!TextUtils.isEmpty(song))
            finalUrl += "&song=" + song;

        return finalUrl;
    }

    @Override
    public String getTag() {
        return null;
    }

    @Override
    public Map<String, Object> parseResponse(ApiResponse apiResponse) throws ParsingException, ConnectionException, ServerException, InterruptedRequestException {
        Gson gson = JsonUtils.getInstance().getGson(JsonUtils.MEDIA_GSON_TYPE);
        Map<String, Object> resultMap = new HashMap<String, Object>();
        if (Thread.currentThread().isInterrupted()) {
            throw new InterruptedRequestException();
        }
        try {
            // A null or empty body becomes an empty string. Gson returns null for it, so the
            // result is an empty list rather than an error.
            if (TextUtils.isEmpty(apiResponse.response)) {
                apiResponse.response = "";
            }
            // An empty images array is turned into an empty object before parsing
            if (apiResponse.response.contains("\"images\":[]")) {
                apiResponse.response = apiResponse.response.replace("\"images\":[]", "\"images\":{}");
            }

            MediaItemsResponseCatalog mediaItemsResponseCatalog = gson.fromJson(apiResponse.response, MediaItemsResponseCatalog.class);
            List<MediaItem> mediaItems = null;
            if (mediaItemsResponseCatalog != null) {
                mediaItems = mediaItemsResponseCatalog.getCatalog().getMediaItems();
            }
            // A null catalog response and a null item list both end here as an empty list, so the
            // returned video list is never null.
            if(mediaItems==null){
                mediaItems = new ArrayList<>();
            }
            AppLogger.log("items:--- ", mediaItems.size()+"");
            for (MediaItem mediaItem : mediaItems) {
                    // Null entries are skipped but stay in the returned list.
                    if (mediaItem != null) {
                        mediaItem.setMediaContentType(contentType);
                        mediaItem.setMediaType(MediaType.VIDEO);
                        mediaItem.screensource = AnalyticsCategory.VideoPlayerSimilar.toString();
                    }
            }
            // The requested id and content type are returned beside the list, so the result names
            // the item it was asked for.
            resultMap.put("response_key_related_video_media_id", contentId);
            resultMap.put("response_key_related_video_media_content_type", contentType);
            resultMap.put("response_key_related_video", mediaItems);
            return resultMap;
        } catch (JsonSyntaxException e) {
            // Every failure, from Gson or anything else, becomes a ParsingException with no cause
            // attached.
            throw new ParsingException();
        } catch (JsonParseException e) {
            throw new ParsingException();
        } catch (Exception e) {
            throw new ParsingException();
        }
    }
}
