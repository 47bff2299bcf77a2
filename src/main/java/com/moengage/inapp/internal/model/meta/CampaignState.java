package com.moengage.inapp.internal.model.meta;

import org.json.JSONException;
import org.json.JSONObject;

/** An in-app campaign's display state: how often it was shown, when last (seconds), and whether it was clicked. */
public class CampaignState {
    public final long showCount;
    public final long lastShowTime;
    public final boolean isClicked;

    public CampaignState(long showCount, long lastShowTime, boolean isClicked) {
        this.showCount = showCount;
        this.lastShowTime = lastShowTime;
        this.isClicked = isClicked;
    }

    public static CampaignState fromJson(JSONObject json) {
        return new CampaignState(json.optLong("show_count", 0), json.optLong("last_show_time", 0),
                json.optBoolean("is_clicked", false));
    }

    public static JSONObject toJson(CampaignState state) {
        try {
            return new JSONObject().put("show_count", state.showCount).put("last_show_time", state.lastShowTime)
                    .put("is_clicked", state.isClicked);
        } catch (JSONException e) {
            // only a non-finite number fails; counts and times are whole numbers
            throw new IllegalStateException(e);
        }
    }
}
