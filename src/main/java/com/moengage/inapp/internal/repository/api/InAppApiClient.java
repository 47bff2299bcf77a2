/*
 * Pairs ApiManager, which makes the HTTP call, with ResponseMapper, which turns the raw ApiResult
 * into a typed response. Each method does one request and one mapping, and a null ApiResult from a
 * failed call goes to the mapper unchanged.
 */
package com.moengage.inapp.internal.repository.api;

import com.moengage.core.manager.rest.ApiResult;
import com.moengage.inapp.internal.model.network.MetaRequest;
import com.moengage.inapp.internal.model.network.MetaResponse;
import com.moengage.inapp.internal.model.network.PayloadRequest;
import com.moengage.inapp.internal.model.network.PayloadResponse;
import com.moengage.inapp.internal.model.network.TestCampaignResponse;

/**
 * Entity which required data from network.
 */
public class InAppApiClient {

    private ApiManager apiManager;
    private ResponseMapper responseMapper;

    public InAppApiClient() {
        this.apiManager = new ApiManager();
        this.responseMapper = new ResponseMapper();
    }

    public MetaResponse fetchCampaignMeta(MetaRequest metaRequest) {
        final ApiResult apiResult = apiManager.fetchCampaignMeta(metaRequest);
        return responseMapper.mapSyncResponse(apiResult);
    }

    public PayloadResponse fetchCampaignPayload(PayloadRequest payloadRequest) {
        final ApiResult apiResult = apiManager.fetchCampaignPayload(payloadRequest);
        return responseMapper.mapCampaignPayload(apiResult);
    }

    public TestCampaignResponse fetchTestCampaign(PayloadRequest payloadRequest) {
        final ApiResult apiResult = apiManager.fetchTestCampaign(payloadRequest);
        return responseMapper.mapTestCampaignPayload(apiResult);
    }

    public PayloadResponse fetchSelfHandledPayload(PayloadRequest payloadRequest) {
        // Sends the same request as a normal payload fetch; only the mapping differs, through
        // mapSelfHandledPayload.
        final ApiResult apiResult = apiManager.fetchCampaignPayload(payloadRequest);
        return responseMapper.mapSelfHandledPayload(apiResult);
    }
}
