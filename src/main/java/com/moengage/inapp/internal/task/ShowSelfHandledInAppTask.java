/*
 * Finds one self-handled campaign and passes its payload to the controller, which hands it to the
 * app instead of rendering a view. The flow matches the general show task: module check, sync
 * check, cached list, canShowInApp gate, selector pick and payload fetch. The extra step is a
 * required InAppMessageListener; without one the task stops before touching campaigns. The result
 * is marked successful only after onSelfHandledAvailable returns without an exception.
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
import com.moengage.inapp.internal.model.CampaignPayload;
import com.moengage.inapp.internal.model.meta.Campaign;
import com.moengage.inapp.internal.model.network.PayloadRequest;
import com.moengage.inapp.internal.repository.InAppRepository;

import java.util.List;

import app.inapp.InAppHelper;
import app.sdk.inapp.listener.InAppMessageListener;

public class ShowSelfHandledInAppTask extends BaseTask {

	private CampaignSelector campaignSelector = new CampaignSelector();

	public ShowSelfHandledInAppTask(Context context) {
		super(context);
	}

	@Override public boolean isUnique() {
		return true;
	}

	@Override public String getTaskTag() {
		return "CHECK_AND_SHOW_SELF_HANDLED_IN_APP_TASK";
	}

	@Override
	public TaskResult execute() {

		try {

			Logger2.verbose("ShowSelfHandledInAppTask execute() : started execution");

			InAppController inAppController = InAppController.getInstance();
			// The repository and listener are looked up before the module and sync checks, so
			// these lookups run even on runs that exit at those checks.
			InAppRepository repository = InAppInstanceProvider.getInstance().getRepository(context);
			InAppMessageListener inAppMessageListener = InAppHelper.getInstance().getInAppModule();

			if (!inAppController.isModuleEnabled(context)) {
				Logger2.verbose("ShowSelfHandledInAppTask execute() : InApp Module is disabled. Cannot show in-app.");
				return result;
			}

			if (!inAppController.isInAppSynced()) {
				Logger2.verbose("ShowSelfHandledInAppTask execute() : Cannot show trigger in-app as sync is pending");
				// A pending sync returns null, not the result, as in the general show task.
				return null;
			}

			// A missing listener stops the run before any campaign selection or network fetch
			// takes place.
			if (inAppMessageListener == null) {
				Logger2.warn("ShowSelfHandledInAppTask execute() : InAppMessageListener not set. Cannot pass self-handled callback, ignoring request.");
				return result;
			}

			// Reads selfHandledCampaigns, a cache list separate from the general campaigns; null
			// ends the run.
			List<Campaign> selfHandledCampaignList = repository.cache.selfHandledCampaigns;

			if (selfHandledCampaignList == null) {
				Logger2.verbose("ShowSelfHandledInAppTask execute() : No active campaigns to show");
				return result;
			}

			// As in the general task, the candidate list is checked before one campaign is chosen.
			if (!inAppController.canShowInApp(context, selfHandledCampaignList)) {
				return result;
			}

			Campaign campaign = campaignSelector.getEligibleCampaign(selfHandledCampaignList, repository.localRepository.getInAppStat(), MoEHelper.getInstance(context).getAppId());

			if (campaign == null) {
				Logger2.verbose("ShowSelfHandledInAppTask execute() : Did not find any suitable campaign to show");
				return result;
			}

			String instanceAppId = MoEHelper.getInstance(context).getAppId();
			PayloadRequest request = new PayloadRequest(repository.localRepository.getDeviceId(), campaign.campaignMeta.campaignId, inAppController.getCurrentActivityName(), instanceAppId);
			// Uses the self-handled fetch, which takes only the request and no inAppType.
			CampaignPayload payload = repository.fetchSelfHandledPayload2(request);

			if (payload == null) {
				Logger2.verbose("ShowSelfHandledInAppTask execute() : Campaign Payload is empty. Cannot show campaign.");
				return result;
			}

			inAppController.onSelfHandledAvailable(payload);

			// If onSelfHandledAvailable throws, this line is skipped and the run ends
			// unsuccessful.
			result.setIsSuccess(true);

			Logger2.verbose("ShowSelfHandledInAppTask execute() : execution completion");
		} catch (Exception e) {
			Logger2.error("ShowSelfHandledInAppTask execute() : ", e);
		}
		return result;
	}
}
