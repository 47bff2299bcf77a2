/*
 * Reports how much of a podcast was streamed by POSTing to a URL built from a caller-supplied
 * template, with the user, content id and both durations filled in and no body. On HTTP 200 it
 * broadcasts an app-wide intent that carries the content id and the streamed share as a
 * whole-number percentage. The returned map is always a placeholder.
 */
package com.ixtania.myplay.activity.network.request;

import android.content.Context;
import android.content.Intent;

import com.ixtania.music.IxtaniaMusicApp;
import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.InterruptedRequestException;
import com.ixtania.myplay.activity.communication.exceptions.NetworkException;
import com.ixtania.myplay.activity.communication.exceptions.ParsingException;
import com.ixtania.myplay.activity.communication.exceptions.ServerException;
import com.ixtania.myplay.activity.util.AppLogger;

import java.util.HashMap;
import java.util.Map;

import vendor.json.core.parser.JsonParser;

public class PodcastDurationOperation extends BaseRequest {

    private final String userId;
    private final String contentId;
    private String urlTemplate;
    private long totalDuration;
    private long streamedDuration;

    /**
     * The durations are stored as given. They appear unchanged in the URL and are used only as a
     * ratio for the percentage.
     */
    public PodcastDurationOperation(String urlTemplate, String userId, long totalDuration,long streamedDuration, String contentId) {
        this.urlTemplate = urlTemplate;
        this.streamedDuration = streamedDuration;
        this.totalDuration = totalDuration;
        this.userId = userId;
        this.contentId = contentId;
    }

    @Override
    public int getRequestCode() {
        return 200469;
    }

    @Override
    public String getRequestBody() {
        return null;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    public String getUrl(Context context) {
        // Each placeholder is replaced wherever it appears in the template, and placeholders
        // missing from the template are skipped. userId and contentId must be non-null.
        return urlTemplate
                .replace("@USER_ID@", userId)
                .replace("@CONTENT_ID@", contentId)
                .replace("@TOTAL_DURATION@", String.valueOf(totalDuration))
                .replace("@STREAMED_DURATION@", String.valueOf(streamedDuration));
    }

    @Override
    public String getExtraParams() {
        return null;
    }

    @Override
    public Map<String, Object> parseResponse(ApiClient.ApiResponse response) throws ParsingException, NetworkException, ServerException, InterruptedRequestException {
        JsonParser parser = new JsonParser();
        AppLogger.logInfo("Testing","");
        try {
        // On any other status no broadcast is sent, but the placeholder map is still returned.
        if (response.statusCode == 200) {
            Intent intent = new Intent();
            intent.setAction("com.ixtania.myplay.activity.intent.action.podcast_duration_updated");
            intent.putExtra("extra_podcast_id", contentId);

            // The two /1000.0 divisions cancel, so this is streamed / total * 100, truncated; for
            // example 45000 of 180000 gives 25. A total of zero gives Long.MAX_VALUE, or 0 when
            // both are zero.
            long streamedPercentage = (long) (((streamedDuration / 1000.0) / (totalDuration / 1000.0)) * 100);
            intent.putExtra("extra_podcast_streamed_duration", streamedPercentage);
            IxtaniaMusicApp.getInstance().sendBroadcast(intent);

        }

            // The map always holds one key with a null value, whatever the server answered.
            Map<String, Object> responseObjects = new HashMap<String, Object>();
            responseObjects.put("result_object_subjects_list", null);
            return responseObjects;


        } catch (Exception e) {
            // Any failure, including in the broadcast, is rethrown as a message-less
            // ParsingException.
            e.printStackTrace();
            throw new ParsingException();
        }
    }
}
