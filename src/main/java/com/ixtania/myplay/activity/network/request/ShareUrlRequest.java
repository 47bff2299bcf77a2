/*
 * Requests a shareable link for a piece of content through a GET, with user id, content type and
 * content id in the query string, followed by the device's common parameters. The reply is
 * decrypted if needed and mapped onto a ShareURL, stored under "result_key_get_social_url".
 * Interrupt checks around each parsing step abort the work with InterruptedRequestException once
 * the thread has been interrupted.
 */
package com.ixtania.myplay.activity.network.request;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.InterruptedRequestException;
import com.ixtania.myplay.activity.communication.exceptions.InvalidRequestException;
import com.ixtania.myplay.activity.communication.exceptions.InvalidResponseException;
import com.ixtania.myplay.activity.communication.exceptions.ParsingException;
import com.ixtania.myplay.activity.datamanager.settings.DeviceInfo;
import com.ixtania.myplay.activity.data.dao.ixtania.social.ShareURL;
import com.ixtania.myplay.activity.util.JsonUtils;

import java.util.HashMap;
import java.util.Map;

public class ShareUrlRequest extends BaseSocialRequest {

	private final String baseUrl;
	private final String userId;
	private final String contentId;
	private final String type;

	public ShareUrlRequest(String baseUrl,String collectionId,String userId,String contentId,String type) {
		this.baseUrl= baseUrl;
		this.userId = userId;
		this.contentId = contentId;
		// Lower-cased once at construction, so "VIDEO_PLAYLIST" becomes "video_playlist". A null
		// type throws NullPointerException here.
		this.type =type.toLowerCase();
	}

	@Override
	public int getRequestId() {
		return 200304;
	}

	@Override
	public String getRequestBody() {
		return null;
	}

	@Override
	public HttpMethod getHttpMethod() {
		return HttpMethod.GET;
	}

	@Override
	public String getUrl(Context context) {
		StringBuilder sb= new StringBuilder();
		// For example, user 5 sharing content 9 of type "album" gives
		// "<baseUrl>user/share_url?user_id=5&type=album&content_id=9", plus the common parameters.
		sb.append(baseUrl).append("user/share_url").append("?");
		sb.append("user_id=").append(userId);
		sb.append("&type=").append(type);
		sb.append("&content_id=").append(contentId);
		sb.append(DeviceInfo.getCommonParams(context));
		// The replacement covers the whole URL, not only the type parameter. Type "video_playlist"
		// becomes "vplaylist", and so does the same text anywhere else in the URL.
		return sb.toString().replace("video_playlist","vplaylist");
	}

	@Override
	public String getFormBody() {
		return null;
	}

	@Override
	public Map<String, Object> parseResponse(ApiClient.ApiResponse apiResponse) throws ParsingException, InvalidRequestException, InvalidResponseException, InterruptedRequestException {
		// The decrypted text replaces the stored response, so the parsing below works on
		// plaintext.
		apiResponse.response =decryptResponseIfNeeded(apiResponse.response);
		if (Thread.currentThread().isInterrupted()) {
			//stop before doing actual parsing
			throw new InterruptedRequestException();
		}
		Gson gSon = JsonUtils.getInstance().getGson(JsonUtils.GSON_DEFAULT);
		try {
			if (Thread.currentThread().isInterrupted()) {
				//stop before doing actual parsing
				throw new InterruptedRequestException();
			}
			ShareURL result = gSon.fromJson(apiResponse.response, ShareURL.class);
			if (Thread.currentThread().isInterrupted()) {
				throw new InterruptedRequestException();
			}
			Map<String, Object> data = new HashMap<String, Object>();
			data.put("result_key_get_social_url", result);
			if (Thread.currentThread().isInterrupted()) {
				throw new InterruptedRequestException();
			}
			return data;
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			throw new ParsingException();
		}
	}
}
