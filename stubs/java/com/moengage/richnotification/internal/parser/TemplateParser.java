// Stands in for the MoEngage rich push module's template parser (not served): reads the template
// JSON under the payload's "richPush" key into the Template model, with the model's names as keys:
// templateName, defaultText {title, message, summary}, defaultActions, collapsed and expanded
// {type, bgColor, cards [{id, type, widgets [{id, type, content, bgColor, actions}], actions}]},
// assetColor, showLargeIcon. Actions: {type: "navigate", navigationType, target, extras} or
// {type: "coupon", couponCode}.
package com.moengage.richnotification.internal.parser;

import android.os.Bundle;

import com.moengage.core.manager.logger.Logger2;
import com.moengage.pushbase.model.NotificationPayload;
import com.moengage.pushbase.model.action.Action;
import com.moengage.pushbase.model.action.CouponAction;
import com.moengage.pushbase.model.action.NavigationAction;
import com.moengage.richnotification.internal.RichNotificationHandler;
import com.moengage.richnotification.internal.models.BaseAudioController;
import com.moengage.richnotification.internal.models.Card;
import com.moengage.richnotification.internal.models.CollapsedTemplate;
import com.moengage.richnotification.internal.models.ColorInfo;
import com.moengage.richnotification.internal.models.MediaMetadataFactory;
import com.moengage.richnotification.internal.models.PlaybackMode;
import com.moengage.richnotification.internal.models.Template;
import com.moengage.richnotification.internal.models.Widget;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TemplateParser {

    /** The payload's template, or null when its JSON is missing or malformed. */
    public Template parse(NotificationPayload payload) {
        try {
            JSONObject json = new JSONObject(payload.payloadBundle.getString(RichNotificationHandler.TEMPLATE_KEY));
            JSONObject text = json.getJSONObject("defaultText");
            MediaMetadataFactory defaultText = new MediaMetadataFactory(
                    text.optString("title", payload.title), text.optString("message", payload.message),
                    text.optString("summary", payload.summary));
            JSONObject collapsed = json.optJSONObject("collapsed");
            JSONObject expanded = json.optJSONObject("expanded");
            return new Template(json.getString("templateName"), defaultText,
                    actions(json.optJSONArray("defaultActions")),
                    collapsed == null ? null : new CollapsedTemplate(collapsed.optString("type", null),
                            colorInfo(collapsed), cards(collapsed.optJSONArray("cards"))),
                    expanded == null ? null : new PlaybackMode(expanded.optString("type", null),
                            colorInfo(expanded), cards(expanded.optJSONArray("cards"))),
                    json.optString("assetColor", ""), json.optBoolean("showLargeIcon", false));
        } catch (JSONException | NullPointerException e) {
            Logger2.error("TemplateParser parse() : ", e);
            return null;
        }
    }

    private ColorInfo colorInfo(JSONObject json) {
        return json.has("bgColor") ? new ColorInfo(json.optString("bgColor")) : null;
    }

    private List<Card> cards(JSONArray array) throws JSONException {
        List<Card> cards = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject card = array.getJSONObject(i);
            List<Widget> widgets = new ArrayList<>();
            JSONArray widgetArray = card.optJSONArray("widgets");
            for (int j = 0; widgetArray != null && j < widgetArray.length(); j++) {
                JSONObject widget = widgetArray.getJSONObject(j);
                widgets.add(new Widget(widget.getString("type"), widget.optInt("id", j),
                        widget.optString("content"),
                        widget.has("bgColor") ? new BaseAudioController(widget.optString("bgColor")) : null,
                        actions(widget.optJSONArray("actions"))));
            }
            cards.add(new Card(card.optInt("id", i), widgets, card.optString("type", ""),
                    actions(card.optJSONArray("actions"))));
        }
        return cards;
    }

    private Action[] actions(JSONArray array) throws JSONException {
        List<Action> actions = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject action = array.getJSONObject(i);
            String type = action.optString("type", null);
            if ("navigate".equals(type)) {
                Bundle extras = null;
                JSONObject extrasJson = action.optJSONObject("extras");
                if (extrasJson != null) {
                    extras = new Bundle();
                    for (Iterator<String> keys = extrasJson.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        extras.putString(key, extrasJson.optString(key));
                    }
                }
                actions.add(new NavigationAction(type, action.optString("navigationType", null),
                        action.optString("target", null), extras));
            } else if ("coupon".equals(type)) {
                actions.add(new CouponAction(type, action.optString("couponCode", null)));
            } else {
                actions.add(new Action(type));
            }
        }
        return actions.toArray(new Action[0]);
    }
}
