package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The marketing SDK's in-app server under /moe/ (the SDK's requests go to the backend setting): the
 * campaigns registered on this server (POST /moe/campaigns: the campaign's meta fields and its
 * "payload"; DELETE /moe/campaigns/{id}), kept per running server while it runs. The SDK's sync
 * (v3/campaigns/inapp/live) answers their metas; a campaign's payload (live/{id}, test/{id}) answers
 * its id, template type and payload; an unknown campaign answers 404.
 */
final class InAppArea extends Area {
    /** The registered campaigns by server base URL, then campaign id: the meta fields and the payload. */
    private static final Map<String, Map<String, Map<String, Object>>> CAMPAIGNS = new ConcurrentHashMap<>();

    InAppArea() {
        post("/moe/campaigns", call -> {
            Map<String, Object> campaign = new LinkedHashMap<>(fields(call));
            String id = call.text("campaign_id");
            if (id == null || campaign.get("payload") == null) throw new IllegalArgumentException("campaign_id and payload are needed");
            campaigns(call).put(id, campaign);
            return ok("registered");
        });
        delete("/moe/campaigns/([^/]+)", call -> {
            if (campaigns(call).remove(call.part(1)) == null) throw new Call.NotFound("no campaign " + call.part(1));
            return ok("removed");
        });
        post("/moe/v3/campaigns/inapp/live", call -> {
            List<Object> metas = new ArrayList<>();
            for (Map<String, Object> campaign : campaigns(call).values()) {
                Map<String, Object> meta = new LinkedHashMap<>(campaign);
                meta.remove("payload");
                meta.putIfAbsent("status", "ACTIVE");
                metas.add(meta);
            }
            return obj("campaigns", metas, "sync_interval", 900, "min_delay_btw_inapps", 0);
        });
        Area.Handler payload = call -> {
            Map<String, Object> campaign = campaigns(call).get(call.part(1));
            if (campaign == null) throw new Call.NotFound("no campaign " + call.part(1));
            Object body = campaign.get("payload");
            return obj("campaign_id", call.part(1), "template_type", campaign.get("template_type"),
                    "inapp_type", campaign.get("inapp_type"), "payload", body instanceof String ? body : Json.write(body));
        };
        post("/moe/v3/campaigns/inapp/live/([^/]+)", payload);
        get("/moe/v3/campaigns/inapp/test/([^/]+)", payload);
    }

    private static Map<String, Map<String, Object>> campaigns(Call call) {
        return CAMPAIGNS.computeIfAbsent(call.base, k -> new ConcurrentHashMap<>());
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> fields(Call call) {
        if (!(call.body instanceof Map)) throw new IllegalArgumentException("a JSON campaign is needed");
        return (Map<String, Object>) call.body;
    }
}
