package com.ixtania.myplay.activity.network.request;

import android.content.Context;

import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.CommunicationException;
import com.ixtania.myplay.activity.data.dao.ixtania.BucketViewItem;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads a page of one bucket (a chart, a genre, a section of the home screen) by its id, in the
 * language set with {@link #setExtra}. It reads the endpoint template the server handed out
 * (@BUCKET_ID@, @PAGE@, @LANGUAGE@ and the user placeholders), or the backend's own.
 */
public class ChartRequest extends BaseRequest {

    private final String urlTemplate;
    private final int page;
    private final String bucketId;
    private String language = "";

    public ChartRequest(String urlTemplate, int page, String bucketId, String authKey) {
        this.urlTemplate = urlTemplate;
        this.page = page;
        this.bucketId = bucketId;
    }

    /** The language the bucket is shown in. */
    public void setExtra(String language) {
        this.language = language;
    }

    @Override
    public int getRequestId() {
        return 200405;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getUrl(Context context) {
        String url = endpoint(context, urlTemplate,
                "home/bucket?id=@BUCKET_ID@&page=@PAGE@&lang=@LANGUAGE@&user_id=@USER_ID@&country=@COUNTRY_ID@");
        return fill(context, url.replace("@BUCKET_ID@", enc(bucketId)).replace("@PAGE@", String.valueOf(page))
                .replace("@LANGUAGE@", enc(language)));
    }

    @Override
    public Map<String, Object> parseResponse(ApiClient.ApiResponse response) throws CommunicationException {
        BucketViewItem bucket = payload(response, BucketViewItem.class);
        Map<String, Object> data = new HashMap<>();
        data.put("response", bucket);
        return data;
    }
}
