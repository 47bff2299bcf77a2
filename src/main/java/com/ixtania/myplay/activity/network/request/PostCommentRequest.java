/*
 * Posts a user's comment on a piece of content through a GET request whose query string carries
 * every parameter. parseResponse first passes the raw text through decryptResponseIfNeeded from
 * the social base class. It then checks the thread's interrupt flag before and after each step, so
 * a cancelled request stops with InterruptedRequestException instead of returning data. A
 * successful reply is mapped onto CommentsPostResponse and stored under
 * "result_key_comments_post".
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
import com.ixtania.myplay.activity.data.dao.ixtania.CommentsPostResponse;
import com.ixtania.myplay.activity.util.JsonUtils;

import java.util.HashMap;
import java.util.Map;

public class PostCommentRequest extends BaseSocialRequest {
	
	/**
	 * The path is appended directly, so this value must end with a "/" for the path to join
	 * correctly.
	 */
	private final String baseUrl;
	private final String contentId;
	private final String type;
	private final String userId;
	private final String provider;
	private final String comment;

	public PostCommentRequest(Context context, String baseUrl,String collectionId,String contentId, String type,String userId,String provider,String comment) {
		this.baseUrl= baseUrl;
		this.contentId = contentId;
		this.type = type;
		this.userId = userId;
		this.provider = provider;
		this.comment = comment;
	}

	@Override
	public int getRequestId() {
		return 200091;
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
		// For example, user 7 commenting "hi" on content 12 yields
		// "<baseUrl>user/comment/post_comment?user_id=7&content_id=12&type=...&provider=...&comment=hi",
		// followed by the common parameters.
		sb.append(baseUrl).append("user/comment/post_comment").append("?");
		sb.append("user_id=").append(userId);
		sb.append("&content_id=").append(contentId);
		sb.append("&type=").append(type);
		sb.append("&provider=").append(provider);
		sb.append("&comment=").append(comment);
		// Appended with no separator, so the output of getCommonParams joins the comment value
		// unless it begins with "&".
		sb.append(DeviceInfo.getCommonParams(context));
		return sb.toString();
	}

	@Override
	public String getFormBody() {
		return null;
	}

	@Override
	public Map<String, Object> parseResponse(ApiClient.ApiResponse apiResponse) throws ParsingException, InvalidRequestException, InvalidResponseException, InterruptedRequestException {
		// The decrypted text overwrites the response object in place, so any later reader of
		// apiResponse sees plaintext.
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
			// An empty or null reply makes Gson return null, which is still placed in the map.
			CommentsPostResponse result = gSon.fromJson(apiResponse.response, CommentsPostResponse.class);
			if (Thread.currentThread().isInterrupted()) {
				throw new InterruptedRequestException();
			}
			Map<String, Object> data = new HashMap<String, Object>();
			data.put("result_key_comments_post", result);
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
