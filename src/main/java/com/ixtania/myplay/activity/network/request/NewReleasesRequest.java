package com.ixtania.myplay.activity.network.request;

import android.content.Context;

import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.CommunicationException;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the new releases, newest album first, in buckets by language. It reads the endpoint
 * template the server handed out (@PAGE@, @REGION@ and the user placeholders), or the backend's
 * own listing.
 */
public class NewReleasesRequest extends BaseRequest {

    private final String urlTemplate;
    private final int page;
    private final String region;

    public NewReleasesRequest(String urlTemplate, int page, String authKey, String region) {
        this.urlTemplate = urlTemplate;
        this.page = page;
        this.region = region;
    }

    @Override
    public int getRequestId() {
        return 200411;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getUrl(Context context) {
        String url = endpoint(context, urlTemplate,
                "home/listing?name=new_releases&page=@PAGE@&region=@REGION@&user_id=@USER_ID@&country=@COUNTRY_ID@");
        return fill(context, url.replace("@PAGE@", String.valueOf(page)).replace("@REGION@", enc(region)));
    }

    @Override
    public Map<String, Object> parseResponse(ApiClient.ApiResponse response) throws CommunicationException {
        HomeListingResponse listing = payload(response, HomeListingResponse.class);
        Map<String, Object> data = new HashMap<>();
        data.put("response", listing);
        data.put("page_number", page);
        return data;
    }
}
