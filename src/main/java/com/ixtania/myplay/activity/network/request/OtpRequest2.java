/*
 * Asks the server to send a one-time password to a phone number, using a POST with a JSON body.
 * The body carries the country code and mobile number given to the constructor, plus a fixed
 * message id and the app code "play". The endpoint URL is read from stored user preferences when
 * the request is sent. The reply is mapped as a whole onto OtpResponse with the default Gson and
 * returned under "result_key_otp".
 */
package com.ixtania.myplay.activity.network.request;

import android.content.Context;

import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.ContentUnavailableException;
import com.ixtania.myplay.activity.communication.exceptions.InterruptedRequestException;
import com.ixtania.myplay.activity.communication.exceptions.InvalidRequestException;
import com.ixtania.myplay.activity.communication.exceptions.InvalidResponseException;
import com.ixtania.myplay.activity.communication.exceptions.NoConnectionException;
import com.ixtania.myplay.activity.communication.exceptions.ParsingException;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.data.dao.ixtania.OtpResponse;
import com.ixtania.myplay.activity.util.JsonUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class OtpRequest2 extends BaseRequest{

    private final String countryCode;
    private final String mobileNo;

    public OtpRequest2(final String countryCode,final String mobileNo) {
        this.countryCode = countryCode;
        this.mobileNo = mobileNo;
    }

    @Override
    public int getRequestId() {
        return 200473;
    }

    @Override
    public String getRequestBody() {
       // A null countryCode or mobileNo makes JSONObject.put remove that key instead of writing a
       // null value, so the body simply lacks the field.
       JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("countryCode",countryCode);
            jsonObject.put("mobileNo",mobileNo);
            jsonObject.put("messageId",1);
            jsonObject.put("appCode","play");
        }catch (Exception ex){
            ex.printStackTrace();
        }
        // The catch only prints, so a JSON object string is always returned, holding whichever
        // keys were put before any failure.
        return jsonObject.toString();
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    public String getUrl(Context context) {
        return UserPreferences.getInstance(context).getOtpUrl();
    }

    @Override
    public String getFormBody() {
        return null;
    }

    @Override
    public Map<String, Object> parseResponse(ApiClient.ApiResponse apiResponse) throws ParsingException, InvalidRequestException, InvalidResponseException, InterruptedRequestException, NoConnectionException, ContentUnavailableException {
        try {
            // An empty reply makes Gson return null, which is stored under the key rather than
            // raising an error.
            OtpResponse result = JsonUtils.getInstance().getGson(JsonUtils.GSON_DEFAULT).fromJson(apiResponse.response, OtpResponse.class);
            HashMap<String, Object> data = new HashMap<String, Object>();
            data.put("result_key_otp", result);
            return data;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only failures caught above reach this line; they are reported as a parsing error with a
        // fixed message.
        throw new ParsingException("Parsing error.");

    }
}
