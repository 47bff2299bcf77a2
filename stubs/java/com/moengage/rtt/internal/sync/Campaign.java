// Stands in for the real-time trigger module's campaign (MoEngage Android SDK, not served): its id,
// its trigger's condition (a filter JSON) and its show state.
package com.moengage.rtt.internal.sync;

import org.json.JSONObject;

public final class Campaign {
    private final String campaignId;
    private final Trigger trigger;
    private final CampaignState state = new CampaignState();

    public Campaign(String campaignId, JSONObject condition) {
        this.campaignId = campaignId;
        this.trigger = new Trigger(condition);
    }

    public String getCampaignId() {
        return campaignId;
    }

    public Trigger getTrigger() {
        return trigger;
    }

    public CampaignState getState() {
        return state;
    }

    public static final class Trigger {
        private final JSONObject condition;

        public Trigger(JSONObject condition) {
            this.condition = condition;
        }

        public JSONObject getCondition() {
            return condition;
        }
    }
}
