package com.ixtania.myplay.activity.network.request;

import android.content.Context;

import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.CommunicationException;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the category list: one bucket per genre with its most played albums. It reads the
 * endpoint template the server handed out (@PAGE@, @COUNT@ and the user placeholders), or the
 * backend's own listing.
 */
public class IxtaniaBaseRequest extends BaseRequest {

    private final String userId;
    private final String urlTemplate;
    private final String page;
    private final String count;

    public IxtaniaBaseRequest(Context context, String userId, String urlTemplate, String page, String count) {
        this.userId = userId;
        this.urlTemplate = urlTemplate;
        this.page = page;
        this.count = count;
    }

    @Override
    public int getRequestId() {
        return 200056;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getUrl(Context context) {
        String url = endpoint(context, urlTemplate, "home/listing?name=genres&page=@PAGE@&size=@COUNT@&user_id=@USER_ID@");
        return fill(context, url.replace("@PAGE@", enc(page)).replace("@COUNT@", enc(count))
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
