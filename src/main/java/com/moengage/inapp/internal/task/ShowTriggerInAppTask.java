/*
 * Handles one tracked event and, if it triggers a campaign, shows or delivers that campaign. After
 * the module and sync checks, the event name must appear in the cached set of trigger events. The
 * campaigns stored for that event are then filtered by matching each trigger condition against the
 * event attributes. The campaigns that pass go through canShowInApp and CampaignSelector. The
 * payload request for the chosen campaign also carries the event name, its attributes and the
 * current ISO time. A SELF_HANDLED payload goes to onSelfHandledAvailable, and any other payload
 * is built and shown.
 */
package com.moengage.inapp.internal.task;

import android.content.Context;

import com.moe.pushlibrary.MoEHelper;
import com.moengage.core.internal.executor.BaseTask;
import com.moengage.core.internal.executor.TaskResult;
import com.moengage.core.manager.logger.Logger2;
import com.moengage.core.manager.model.TrackedEvent;
import com.moengage.core.manager.track.event.EventUtils;
import com.moengage.core.manager.utils.CoreUtils;
import com.moengage.inapp.internal.CampaignSelector;
import com.moengage.inapp.internal.InAppController;
import com.moengage.inapp.internal.InAppInstanceProvider;
import com.moengage.inapp.internal.InAppStateHelper;
import com.moengage.inapp.internal.model.CampaignPayload;
import com.moengage.inapp.internal.model.TriggerEventData;
import com.moengage.inapp.internal.model.meta.Campaign;
import com.moengage.inapp.internal.model.meta.CampaignCondition;
import com.moengage.inapp.internal.model.network.PayloadRequest;
import com.moengage.inapp.internal.repository.InAppRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

import app.filter.FilterEvaluator;

public class ShowTriggerInAppTask extends BaseTask {

	/**
	 * Captured once at construction and reused by execute.
	 */
	private InAppController inAppController;

	/**
	 * Supplies the name used for the trigger lookup and the attributes used for filtering and for
	 * the payload request.
	 */
	private TrackedEvent event;

	public ShowTriggerInAppTask(Context context, TrackedEvent pEvent) {
		super(context);
		this.event = pEvent;
		inAppController = InAppController.getInstance();
	}

	@Override public boolean isUnique() {
		return false;
	}

	@Override public String getTaskTag() {
		return "CHECK_AND_SHOW_TRIGGER_BASED_IN_APP_TASK";
	}

	/**
	 * Returns true when the condition has no filters (null or an empty object such as {}), so
	 * every event of that name matches; otherwise FilterEvaluator decides. Any exception,
	 * including a null attributeJson at the log call or a missing eventCondition, leaves the
	 * result false.
	 */
	private boolean evaluateCondition2(CampaignCondition campaignCondition, JSONObject attributeJson) {

		boolean result = false;

		try {
			Logger2.verbose("InApp_5.0.01_ShowTriggerInAppTask execute() : Attribute JSON for evaluation" + attributeJson.toString());

			JSONObject filters = campaignCondition.eventCondition.filters;
			if (filters == null || filters.length() == 0) {
				return true;
			}

			FilterEvaluator filterEvaluator = new FilterEvaluator(campaignCondition.eventCondition.filters, attributeJson);
			result = filterEvaluator.matches();
		} catch (Exception e) {
			Logger2.error("InApp_5.0.01_ShowTriggerInAppTask evaluateCondition() : ", e);
		}

		Logger2.verbose("InApp_5.0.01_ShowTriggerInAppTask evaluateCondition() : Evaluation result: " + result);
		return result;
	}

	@Override
	public TaskResult execute() {

		Logger2.verbose("InApp_5.0.01_ShowTriggerInAppTask execute() : started execution");

		try {
			if (!inAppController.isModuleEnabled(context)) {
				Logger2.verbose("InApp_5.0.01_ShowTriggerInAppTask execute() : InApp Module is disabled. Cannot show in-app.");
				return result;
			}

			if (!inAppController.isInAppSynced()) {
				Logger2.verbose("InApp_5.0.01_ShowTriggerInAppTask execute() : Cannot show trigger in-app as sync is pending");
				// A pending sync returns null, as do the trigger-event and campaign-list misses
				// below.
				return null;
			}

			InAppStateHelper.initViewDimensions(context);

			InAppRepository repository = InAppInstanceProvider.getInstance().getRepository(context);
			CampaignSelector selector = new CampaignSelector();

			Set<String> syncedTriggerEvents = repository.cache.triggerEvents;

			// Example: an event named "X" when the cached set lacks "X" returns null, and no
			// campaign lookup is made.
			if (syncedTriggerEvents == null || !syncedTriggerEvents.contains(event.name)) {
				Logger2.verbose("InApp_5.0.01_ShowTriggerInAppTask execute() : Given event is not a trigger event, event name: " + event.name);
				return null;
			}

			List<Campaign> triggerCampaigns = repository.localRepository.getCampaignsForEvent(event.name);

			// Null returns null, but an empty list passes through and ends at the empty
			// satisfied-list check with the result.
			if (triggerCampaigns == null) {
				Logger2.verbose("InApp_5.0.01_ShowTriggerInAppTask execute() : No campaign for given event, This is strange.");
				return null;
			}

			List<Campaign> satisfiedCampaigns = new ArrayList<>();

			for (Campaign campaign : triggerCampaigns) {

				// The attributes are converted again for each campaign; each evaluation gets the
				// same event data.
				JSONObject attributeJSON = EventUtils.transformEventAttributes(event.attributes);
				// A condition that fails or throws inside evaluateCondition2 only drops this
				// campaign; the loop goes on.
				if (evaluateCondition2(campaign.campaignMeta.triggerCondition, attributeJSON)) {
					satisfiedCampaigns.add(campaign);
				}
			}

			if (satisfiedCampaigns.size() == 0) {
				Logger2.verbose("InApp_5.0.01_ShowTriggerInAppTask execute() : No campaign satisfies the filter condition.");
				return result;
			}

			// Only the campaigns whose filters matched are gated and offered to the selector.
			if (!inAppController.canShowInApp(context, satisfiedCampaigns)) {
				return result;
			}

			Campaign campaign = selector.getEligibleCampaign(satisfiedCampaigns, repository.localRepository.getInAppStat(), MoEHelper.getInstance(context).getAppId());

			if (campaign == null) {
				Logger2.verbose("InApp_5.0.01_ShowTriggerInAppTask execute() : Did not find any suitable in-app");
				return result;
			}

			//Fetch payload
			String instanceAppId = MoEHelper.getInstance(context).getAppId();
			// The event time in the request is taken now, when the payload is fetched, not when
			// the event was tracked.
			TriggerEventData eventData = new TriggerEventData(event.name, EventUtils.transformEventAttributes(event.attributes), CoreUtils.currentISOTime());
			PayloadRequest payloadRequest = new PayloadRequest(repository.localRepository.getDeviceId(), campaign.campaignMeta.campaignId, inAppController.getCurrentActivityName(), instanceAppId, eventData);
			CampaignPayload payload = repository.fetchCampaignPayload2(payloadRequest, campaign.campaignMeta.displayConfig.inAppType);

			if (payload == null) {
				Logger2.verbose("InApp_5.0.01_ShowTriggerInAppTask execute() : Campaign Payload is empty. Cannot show campaign.");
				return result;
			}

			// Set before dispatch, so an exception thrown while showing or delivering is logged
			// while the result stays successful.
			result.setIsSuccess(true);

			// The template type of the fetched payload decides the route: self-handled payloads go
			// to the controller's callback path, and all others are rendered.
			if (payload.templateType.equals("SELF_HANDLED")) {
				InAppController.getInstance().onSelfHandledAvailable(payload);
			} else {
				inAppController.buildAndShowInApp(context, campaign, payload);
			}

			Logger2.verbose("InApp_5.0.01_ShowTriggerInAppTask execute() : execution completed");
		} catch (Exception e) {
			Logger2.error("InApp_5.0.01_ShowTriggerInAppTask execute() : ", e);
		}
		return result;
	}
}
