/*
 * Builds and runs the three in-app HTTP calls under v3/campaigns/inapp/: a POST to live for
 * campaign meta, a POST to live/<campaign id> for one payload, and a GET to test/<campaign id> for
 * a test campaign. Each call puts unique id, SDK version and platform in the query string, sends
 * with the request's app id, and hands the response to ResponseParser. Any exception is logged and
 * becomes a null ApiResult, which InAppApiClient passes on to ResponseMapper.
 */
package com.moengage.inapp.internal.repository.api;

import android.net.Uri;

import com.moengage.core.manager.logger.Logger;
import com.moengage.core.manager.rest.ApiResult;
import com.moengage.core.manager.rest.NetworkRequest;
import com.moengage.core.manager.rest.NetworkResponse;
import com.moengage.core.manager.rest.ResponseParser;
import com.moengage.core.manager.utils.CoreUtils;
import com.moengage.core.manager.utils.JsonBuilder;
import com.moengage.core.manager.utils.RequestHelper;
import com.moengage.inapp.internal.model.network.MetaRequest;
import com.moengage.inapp.internal.model.network.PayloadRequest;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds all API calls related to InApp module.
 */
class ApiManager {
    /**
     * method for syncing InApp campaigns. This API call creates request for syncing inApp campaigns
     *
     * @param metaRequest contains request info.
     * @return Contains ApiResult which is needed by {@link ResponseMapper} to create {@link com.moengage.inapp.internal.model.network.MetaResponse}
     */
    ApiResult fetchCampaignMeta(MetaRequest metaRequest) {
        try {
            // appendQueryParameter encodes the query values; the path parts are appended as
            // already encoded.
            Uri uri = RequestHelper.getBaseUriBuilder()
                    .appendEncodedPath("v3/campaigns/inapp/")
                    .appendEncodedPath("live")
                    .appendQueryParameter("unique_id", metaRequest.uniqueId)
                    .appendQueryParameter("sdk_ver", String.valueOf(metaRequest.sdkVersion))
                    .appendQueryParameter("os", metaRequest.platform)
                    .build();

            JSONObject payload = new JSONObject();
            // The meta body carries only the default query params, under query_params.
            payload.put("query_params", metaRequest.defaultParams.build());

            NetworkRequest request = RequestHelper.createRequest(
                    uri,
                    NetworkRequest.HttpMethod.POST,
                    metaRequest.appId);

            request.addBody(payload);
            NetworkResponse response = request.execute();
            return new ResponseParser(response).parse();
        } catch (Exception e) {
            Logger.errorWithThrowable("InApp_5.0.01_ApiManager fetchCampaignMeta() : Exception: ", e);
            return null;
        }
    }

    /**
     * Creates the request for the payload of a campaign.
     *
     * @param payloadRequest : contains payload request info
     * @return This method also returns ApiResult which is used by {@link ResponseMapper} to map Api Call results accordingly.
     */
    ApiResult fetchCampaignPayload(PayloadRequest payloadRequest) {
        try {

            Uri uri = RequestHelper.getBaseUriBuilder()
                    .appendEncodedPath("v3/campaigns/inapp/")
                    .appendEncodedPath("live")
                    .appendEncodedPath(payloadRequest.campaignId)
                    .appendQueryParameter("unique_id", payloadRequest.uniqueId)
                    .appendQueryParameter("sdk_ver", String.valueOf(payloadRequest.sdkVersion))
                    .appendQueryParameter("os", payloadRequest.platform)
                    .build();

            JsonBuilder payload = new JsonBuilder();
            // The event block is optional; when present it carries name, time and attributes.
            if (payloadRequest.event != null) {
                JsonBuilder eventBuilder = new JsonBuilder();
                eventBuilder.putString("name", payloadRequest.event.name);
                eventBuilder.putString("time", payloadRequest.event.time);
                eventBuilder.putJsonObject("attributes", payloadRequest.event.attributes);
                payload.putJsonObject("event", eventBuilder.build());
            }
            // query_params is always sent; screen_name and contexts are sent only when they have
            // content.
            payload.putJsonObject("query_params", payloadRequest.defaultParams.build());
            if (!CoreUtils.isEmptyString(payloadRequest.screenName)) {
                payload.putString("screen_name", payloadRequest.screenName);
            }
            List<String> contexts = payloadRequest.contexts;
            // A null or empty list sends no contexts key at all, rather than an empty array.
            if (contexts != null && !contexts.isEmpty()) {
                JSONArray contextsArray = new JSONArray();
                for (String context : payloadRequest.contexts) {
                    contextsArray.put(context);
                }
                payload.putJsonArray("contexts", contextsArray);
            }

            NetworkRequest request = RequestHelper.createRequest(
                    uri,
                    NetworkRequest.HttpMethod.POST,
                    payloadRequest.appId);

            request.addBody(payload.build());
            NetworkResponse response = request.execute();
            return new ResponseParser(response).parse();
        } catch (Exception e) {
            Logger.errorWithThrowable("InApp_5.0.01_ApiManager fetchCampaignPayload() : Exception ", e);
        }
        return null;
    }

    ApiResult fetchTestCampaign(PayloadRequest payloadRequest) {
        try {
            Uri uri = RequestHelper.getBaseUriBuilder()
                    .appendEncodedPath("v3/campaigns/inapp/")
                    .appendEncodedPath("test")
                    .appendEncodedPath(payloadRequest.campaignId)
                    .appendQueryParameter("sdk_ver", String.valueOf(payloadRequest.sdkVersion))
                    .appendQueryParameter("os", payloadRequest.platform)
                    .appendQueryParameter("unique_id", payloadRequest.uniqueId)
                    .build();

            // GET with no body: everything the test endpoint needs is in the path and the query.
            NetworkRequest request = RequestHelper.createRequest(
                    uri,
                    NetworkRequest.HttpMethod.GET,
                    payloadRequest.appId);

            return new ResponseParser(request.execute()).parse();
        } catch (Exception e) {
            Logger.errorWithThrowable("InApp_5.0.01_ApiManager fetchTestCampaign() : Exception ", e);
        }
        return null;
    }

}
