/*
 * Chooses one general in-app campaign and shows it. It first checks that the module is enabled and
 * then that sync has finished. It then reads the cached general campaign list, gates the whole
 * list through canShowInApp, and lets CampaignSelector pick one using the stored in-app stats and
 * the app id. The picked campaign's payload is fetched by its inAppType and handed to
 * buildAndShowInApp. The shown code never marks the result as successful.
 */
package com.moengage.inapp.internal.task;

import android.content.Context;

import com.moe.pushlibrary.MoEHelper;
import com.moengage.core.internal.executor.BaseTask;
import com.moengage.core.internal.executor.TaskResult;
import com.moengage.core.manager.logger.Logger2;
import com.moengage.inapp.internal.CampaignSelector;
import com.moengage.inapp.internal.InAppController;
import com.moengage.inapp.internal.InAppInstanceProvider;
import com.moengage.inapp.internal.InAppStateHelper;
import com.moengage.inapp.internal.model.CampaignPayload;
import com.moengage.inapp.internal.model.meta.Campaign;
import com.moengage.inapp.internal.model.network.PayloadRequest;
import com.moengage.inapp.internal.repository.InAppRepository;

import java.util.List;

public class ShowInAppTask extends BaseTask {

	/**
	 * A fresh selector for each task instance; execute uses it once per run.
	 */
	private CampaignSelector campaignSelector = new CampaignSelector();

	public ShowInAppTask(Context context) {
		super(context);
	}

	@Override public boolean isUnique() {
		// Returns true here, while the nudge and trigger tasks return false.
		return true;
	}

	@Override public String getTaskTag() {
		return "CHECK_AND_SHOW_IN_APP_TASK";
	}

	@Override
	public TaskResult execute() {

		try {
			InAppController inAppController = InAppController.getInstance();

			Logger2.verbose("InApp_5.0.01_ShowInAppTask execute() : started execution");

			if (!inAppController.isModuleEnabled(context)) {
				Logger2.verbose("InApp_5.0.01_ShowInAppTask execute() : InApp Module is disabled. Cannot show in-app.");
				return result;
			}

			if (!inAppController.isInAppSynced()) {
				Logger2.verbose("InApp_5.0.01_ShowInAppTask execute() : Cannot show trigger in-app as sync is pending");
				// This exit returns null, unlike the other exits, which return the inherited
				// result.
				return null;
			}

			InAppRepository repository = InAppInstanceProvider.getInstance().getRepository(context);

			// Runs on every pass past the two gates, before any campaign is known to exist.
			InAppStateHelper.initViewDimensions(context);

			List<Campaign> campaignList = repository.cache.generalCampaigns;

			// The list is read straight from the repository cache; null ends the run, and an empty
			// list goes on to canShowInApp.
			if (campaignList == null) {
				Logger2.verbose("InApp_5.0.01_ShowInAppTask execute() : No active campaigns to show");
				return result;
			}

			// This exit logs nothing; any reason for refusal has to come from canShowInApp itself.
			if (!inAppController.canShowInApp(context, campaignList)) {
				return result;
			}

			Campaign campaign = campaignSelector.getEligibleCampaign(campaignList, repository.localRepository.getInAppStat(), MoEHelper.getInstance(context).getAppId());

			if (campaign == null) {
				Logger2.verbose("InApp_5.0.01_ShowInAppTask execute() : Did not find any suitable campaign to show");
				return result;
			}

			String instanceAppId = MoEHelper.getInstance(context).getAppId();
			PayloadRequest request = new PayloadRequest(repository.localRepository.getDeviceId(), campaign.campaignMeta.campaignId, inAppController.getCurrentActivityName(), instanceAppId);
			// The payload fetch depends on the campaign's inAppType.
			CampaignPayload payload = repository.fetchCampaignPayload2(request, campaign.campaignMeta.displayConfig.inAppType);

			if (payload == null) {
				Logger2.verbose("InApp_5.0.01_ShowInAppTask execute() : Campaign Payload is empty. Cannot show campaign.");
				return result;
			}

			// Success is never set on this path, so the returned result looks the same as after an
			// early exit.
			inAppController.buildAndShowInApp(context, campaign, payload);

			Logger2.verbose("InApp_5.0.01_ShowInAppTask execute() : execution complete");
		} catch (Exception e) {
			Logger2.error("InApp_5.0.01_ShowInAppTask execute() : Exception ", e);
		}
		return result;
	}
}
