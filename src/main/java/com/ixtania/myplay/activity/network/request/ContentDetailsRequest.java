/*
 * Sends a GET that sets the auto-renewal value for one order, then reads the server's auto_renew
 * and order_id from the reply and returns them in a map. When the returned order id equals the
 * order stored in UserPreferences, the stored auto-renewal flag is set to match. The local
 * preference therefore follows what the server reports, not the value that was sent.
 */
package com.ixtania.myplay.activity.network.request;

import android.content.Context;
import android.text.TextUtils;

import com.ixtania.myplay.activity.communication.ApiClient.ApiResponse;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.AuthenticationException;
import com.ixtania.myplay.activity.communication.exceptions.ConnectionException;
import com.ixtania.myplay.activity.communication.exceptions.InterruptedRequestException;
import com.ixtania.myplay.activity.communication.exceptions.ParsingException;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ContentDetailsRequest extends BaseRequest {

    private final String orderId;
    private final String autoRenewal;
    private final String baseUrl;
    /**
     * Kept so parseResponse can reach UserPreferences, because parseResponse receives no Context
     * of its own.
     */
    private final Context context;

    public ContentDetailsRequest(Context context, String baseUrl, String orderId, String autoRenew) {
        this.context = context;
        this.baseUrl = baseUrl;
        this.orderId = orderId;
        this.autoRenewal = autoRenew;

    }


    @Override
    public int getRequestCode() {
        return 200066;
    }

    @Override
    public String getPostBody() {
        return null;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }


    @Override
    public String getUrl(Context context) {
        // The values are inserted as given, without URL encoding; for example, a base B with order
        // 42 and value 1 gives
        // B/renewal/manage_autorenewal.php?order_id=42&auto_renewal=1&otype=s.
        String newUrl = baseUrl + "/renewal/manage_autorenewal.php?" + "order_id=" + orderId + "&auto_renewal=" + autoRenewal + "&otype=s";


        return newUrl;
    }


    @Override
    public String getCacheKey() {
        // Requests for the same order share one cache key, whatever renewal value they carry.
        return orderId;
    }

    @Override
    public Map<String, Object> parseResponse(ApiResponse response) throws ParsingException, ConnectionException, AuthenticationException, InterruptedRequestException {

        Map<String, Object> data = new HashMap<String, Object>();
        // A null response or an empty body returns an empty map instead of raising an error.
        if (null == response || TextUtils.isEmpty(response.body))
            return data;
        try {
            JSONObject responseObject = new JSONObject(response.body);
            JSONObject responseMapObject = responseObject.getJSONObject("response");
            int auto_renew = responseMapObject.getInt("auto_renew");
            String order_id = responseMapObject.getString("order_id");

            UserPreferences userPreferences = UserPreferences.getInstance(context);
            // Only the currently stored order is updated, so a reply about another order leaves
            // preferences untouched. An auto_renew of 1 stores true, and any other integer stores
            // false.
            if (userPreferences.getOrderId().equals(order_id)) {
                userPreferences.setAutoRenewal(auto_renew == 1);
            }

            data.put("auto_renew", auto_renew);
            data.put("order_id", order_id);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return data;
    }


}
