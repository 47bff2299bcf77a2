package com.ixtania.myplay.activity.network.request;

import android.content.Context;

import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.CommunicationException;
import com.ixtania.myplay.activity.data.dao.ixtania.social.ProfileLeaderboard;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads a leaderboard: users ranked by how much they listened, among the user's friends or
 * everyone, over the last seven days or all time. It reads the endpoint template the server
 * handed out (@USER_ID@, @TYPE@, @PERIOD@), or the backend's own.
 */
public class ProfileLeaderboardRequest extends BaseRequest {

    private final String baseUrl;
    private final String userId;
    private final ProfileLeaderboard.TYPE type;
    private final ProfileLeaderboard.PERIOD period;
    private final String urlTemplate;

    public ProfileLeaderboardRequest(Context context, String baseUrl, String authKey, String userId,
                                     ProfileLeaderboard.TYPE type, ProfileLeaderboard.PERIOD period, String urlTemplate) {
        this.baseUrl = baseUrl;
        this.userId = userId;
        this.type = type;
        this.period = period;
        this.urlTemplate = urlTemplate;
    }

    @Override
    public int getRequestId() {
        return 200096;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getUrl(Context context) {
        String url = urlTemplate != null && !urlTemplate.isEmpty() ? urlTemplate
                : baseUrl + "user/leaderboard?user_id=@USER_ID@&type=@TYPE@&period=@PERIOD@";
        return url.replace("@USER_ID@", enc(userId)).replace("@TYPE@", type.name().toLowerCase())
                .replace("@PERIOD@", period.name().toLowerCase());
    }

    @Override
    public Map<String, Object> parseResponse(ApiClient.ApiResponse response) throws CommunicationException {
        ProfileLeaderboard leaderboard = payload(response, ProfileLeaderboard.class);
        Map<String, Object> data = new HashMap<>();
        data.put("result_key_profile_leaderboard", leaderboard);
        data.put("result_key_profile_leaderboard_type", type);
        data.put("result_key_profile_leaderboard_period", period);
        return data;
    }
}
