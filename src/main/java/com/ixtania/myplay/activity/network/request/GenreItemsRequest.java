package com.ixtania.myplay.activity.network.request;

import android.content.Context;
import android.text.TextUtils;

import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.CommunicationException;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingResponse;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads a listing of one genre's items (a page of them), or of every item of one media type. It
 * reads the endpoint template the server handed out (@GENRE@, @TYPE@, @PAGE@, @LANGUAGE@ and the
 * user placeholders), or the backend's own listing.
 */
public class GenreItemsRequest extends BaseRequest {

    private final String userId;
    private final String urlTemplate;
    private final String genre;
    private final int page;
    private final String type;
    private final String language;

    public GenreItemsRequest(Context context, String userId, String urlTemplate, String genre, int page, int type,
                             String language) {
        this.userId = userId;
        this.urlTemplate = urlTemplate;
        this.genre = genre;
        this.page = page;
        this.type = String.valueOf(type);
        this.language = language;
    }

    public GenreItemsRequest(Context context, String userId, String urlTemplate, MediaType mediaType, String mediaTypeUri) {
        this.userId = userId;
        this.urlTemplate = urlTemplate;
        this.genre = "";
        this.page = 1;
        this.type = !TextUtils.isEmpty(mediaTypeUri) ? mediaTypeUri
                : mediaType == null ? "" : mediaType.toString().toLowerCase();
        this.language = "";
    }

    @Override
    public int getRequestId() {
        return 200457;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getUrl(Context context) {
        String url = endpoint(context, urlTemplate,
                "home/listing?name=genre&genre=@GENRE@&type=@TYPE@&page=@PAGE@&lang=@LANGUAGE@&user_id=@USER_ID@");
        return fill(context, url.replace("@GENRE@", enc(genre)).replace("@TYPE@", enc(type))
                .replace("@PAGE@", String.valueOf(page)).replace("@LANGUAGE@", enc(language))
                .replace("@USER_ID@", enc(userId)));
    }

    @Override
    public Map<String, Object> parseResponse(ApiClient.ApiResponse response) throws CommunicationException {
        HomeListingResponse listing = payload(response, HomeListingResponse.class);
        Map<String, Object> data = new HashMap<>();
        data.put("response", listing);
        return data;
    }
}
