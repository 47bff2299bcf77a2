/*
 * Builds the view for one nudge campaign off the main flow and returns it inside the task result
 * instead of showing it. It requires a finished sync and an enabled module, reads the displayed
 * campaigns from local storage, and lets the controller pick a nudge campaign. That campaign is
 * marked as processing before its payload is fetched and its view is built from the current screen
 * size and status bar height. Every failure after the mark, including an exception, removes the
 * mark. On success the mark stays set and the result carries the tag, payload and view.
 */
package com.moengage.inapp.internal.task;

import android.content.Context;
import android.view.View;

import com.moe.pushlibrary.MoEHelper;
import com.moengage.core.internal.executor.BaseTask;
import com.moengage.core.internal.executor.TaskResult;
import com.moengage.core.manager.logger.Logger2;
import com.moengage.inapp.internal.InAppController;
import com.moengage.inapp.internal.InAppInstanceProvider;
import com.moengage.inapp.internal.InAppStateHelper;
import com.moengage.inapp.internal.InAppViewParams;
import com.moengage.inapp.internal.model.CampaignPayload;
import com.moengage.inapp.internal.model.InAppViewData;
import com.moengage.inapp.internal.model.meta.Campaign;
import com.moengage.inapp.internal.model.network.PayloadRequest;
import com.moengage.inapp.internal.repository.InAppRepository;

import java.util.Map;

public class BuildNudgeViewTask extends BaseTask {

	/**
	 * Not used for selection; it is copied unchanged into the InAppViewData payload on success.
	 */
	private String nudgeTag;

	public BuildNudgeViewTask(Context context, String nudgeTag) {
		super(context);
		this.nudgeTag = nudgeTag;
	}

	@Override
	public boolean isUnique() {
		// Returns false, while the show tasks in this package return true.
		return false;
	}

	@Override public String getTaskTag() {
		return "BUILD_NUDGE_VIEW_TASK";
	}

	@Override
	public TaskResult execute() {
		// Declared outside the try so the catch block can tell whether a processing mark was
		// added; it stays null until the mark exists, so an exception before that removes nothing.
		String processingCampaignId = null;
		try {
			Logger2.verbose("InApp_5.0.01_BuildNudgeViewTask execute() : Will build nudge if available");

			InAppController inAppController = InAppController.getInstance();

			if (!inAppController.isInAppSynced()) {
				Logger2.verbose("InApp_5.0.01_BuildNudgeViewTask execute() : Cannot show nudge. Api Sync is pending.");
				// Early exits here and below hand back the inherited result without calling
				// setIsSuccess.
				return result;
			}

			if (!inAppController.isModuleEnabled(context)) {
				Logger2.verbose("InApp_5.0.01_BuildNudgeViewTask execute() : InApp Module is disabled. Cannot show in-app.");
				return result;
			}

			InAppRepository repository = InAppInstanceProvider.getInstance().getRepository(context);

			Map<String, Campaign> campaignMap = repository.localRepository.getAllDisplayedCampaigns();
			// Only a null map ends the task here; an empty map is still passed to
			// getNudgeCampaign.
			if (campaignMap == null) {
				Logger2.verbose("InApp_5.0.01_BuildNudgeViewTask execute() : No nudge campaigns found.");
				return result;
			}

			Campaign campaign = InAppController.getInstance().getNudgeCampaign(context, campaignMap);
			if (campaign == null) {
				Logger2.verbose("InApp_5.0.01_BuildNudgeViewTask execute() : No valid campaign found.");
				return result;
			}

			Logger2.verbose("InApp_5.0.01_BuildNudgeViewTask execute() : Suitable campaign: " + campaign);

			// The mark is added before the payload network fetch, and each later exit except
			// success removes it again.
			InAppController.getInstance().addProcessingNudge(campaign.campaignMeta.campaignId);
			// Assigned only after addProcessingNudge returns, so if that call throws, the catch
			// block skips removal.
			processingCampaignId = campaign.campaignMeta.campaignId;

			String instanceAppId = MoEHelper.getInstance(context).getAppId();
			PayloadRequest request = new PayloadRequest(repository.localRepository.getDeviceId(), campaign.campaignMeta.campaignId, inAppController.getCurrentActivityName(), instanceAppId);
			// The payload is fetched for this campaign's inAppType, with the device id, current
			// activity name and app id in the request.
			CampaignPayload payload = repository.fetchCampaignPayload2(request, campaign.campaignMeta.displayConfig.inAppType);
			if (payload == null) {
				InAppController.getInstance().removeProcessingNudge(campaign.campaignMeta.campaignId);
				return result;
			}

			// The view is sized from the screen dimensions and status bar height read now, when
			// the task runs.
			InAppViewParams params = new InAppViewParams(InAppStateHelper.getScreenDimensions(context), InAppStateHelper.getStatusBarHeight(context));

			View inAppView = inAppController.buildInApp(payload, params);

			if (inAppView == null) {
				InAppController.getInstance().removeProcessingNudge(campaign.campaignMeta.campaignId);
				return result;
			}

			// Success is set only after a view exists; an exception after marking the campaign
			// removes the processing mark in the catch block.
			result.setIsSuccess(true);
			result.setPayload(new InAppViewData(nudgeTag, payload, inAppView));

			Logger2.verbose("InApp_5.0.01_BuildNudgeViewTask execute() : Nudge creation complete");
		} catch (Exception e) {
			Logger2.error("InApp_5.0.01_BuildNudgeViewTask execute() : ", e);
			if (processingCampaignId != null) {
				InAppController.getInstance().removeProcessingNudge(processingCampaignId);
			}
		}
		return result;
	}
}
