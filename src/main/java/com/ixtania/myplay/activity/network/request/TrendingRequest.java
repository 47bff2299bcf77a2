package com.ixtania.myplay.activity.network.request;

import android.content.Context;

import com.ixtania.music.IxtaniaMusicApp;
import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.CommunicationException;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingResponse;
import com.ixtania.myplay.activity.datamanager.DataStore;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the radio screen: artist radio stations and charts to play as radio, most played first. It reads the endpoint template the server handed out (placeholders @PAGE@, @REGION@,
 * @USER_ID@, @STORE_ID@, @COUNTRY_ID@), or the backend's own listing.
 */
public class TrendingRequest extends BaseRequest {

    private final String urlTemplate;
    private final int page;
    private final String region;

    public TrendingRequest(String urlTemplate, int page, String region) {
        this.urlTemplate = urlTemplate;
        this.page = page;
        this.region = region;
    }

    @Override
    public int getRequestId() {
        return 200410;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getUrl(Context context) {
        String url = endpoint(context, urlTemplate,
                "home/listing?name=radio&page=@PAGE@&region=@REGION@&user_id=@USER_ID@&store_id=@STORE_ID@&country=@COUNTRY_ID@");
        return fill(context, url.replace("@PAGE@", String.valueOf(page)).replace("@REGION@", enc(region)));
    }

    @Override
    public Map<String, Object> parseResponse(ApiClient.ApiResponse response) throws CommunicationException {
        HomeListingResponse listing = payload(response, HomeListingResponse.class);
        if (page <= 1) {
            // The first page is kept, so the screen shows it at once on its next start.
            new DataStore(IxtaniaMusicApp.getAppContext()).storeResponse(DataStore.HOME_LISTING, text(response));
        }
        Map<String, Object> data = new HashMap<>();
        data.put("response", listing);
        return data;
    }
}
