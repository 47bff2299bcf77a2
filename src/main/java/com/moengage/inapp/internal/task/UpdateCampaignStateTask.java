/*
 * Records that a stored campaign was shown or clicked by writing a new CampaignState for it. The
 * campaign is loaded from storage by id. When selfHandledOnly is set, campaigns whose template
 * type is not SELF_HANDLED are skipped. SHOWN adds one to the show count, stamps the current time
 * and also stores a global last-delivery time; CLICKED only sets the clicked flag. After the
 * write, repository.sync() runs, and the result is successful only if the update touched at least
 * one row.
 */
package com.moengage.inapp.internal.task;

import android.content.Context;

import com.moengage.core.internal.executor.BaseTask;
import com.moengage.core.internal.executor.TaskResult;
import com.moengage.core.manager.logger.Logger2;
import com.moengage.core.manager.utils.CoreUtils;
import com.moengage.inapp.internal.InAppInstanceProvider;
import com.moengage.inapp.internal.model.enums.InAppState;
import com.moengage.inapp.internal.model.meta.Campaign;
import com.moengage.inapp.internal.model.meta.CampaignState;
import com.moengage.inapp.internal.repository.InAppRepository;

public class UpdateCampaignStateTask extends BaseTask {

	private InAppState state;

	private String campaignId;

	/**
	 * When true, only campaigns whose meta template type is SELF_HANDLED are updated.
	 */
	private boolean selfHandledOnly;

	/**
	 * Delegates with selfHandledOnly false; the two constructors take the state and campaign id in
	 * opposite order.
	 */
	public UpdateCampaignStateTask(Context context, InAppState pState, String pCampaignId) {
		this(context, pCampaignId, pState, false);
	}

	public UpdateCampaignStateTask(Context context, String pCampaignId, InAppState pState, boolean pSelfHandledOnly) {
		super(context);
		this.campaignId = pCampaignId;
		this.state = pState;
		this.selfHandledOnly = pSelfHandledOnly;
	}

	@Override public boolean isUnique() {
		return false;
	}

	@Override public String getTaskTag() {
		return "UPDATE_CAMPAIGN_STATE_TASK";
	}

	@Override
	public TaskResult execute() {
		try {
			Logger2.verbose("InApp_5.0.01_UpdateCampaignStateTask execute() : Will log updated in-app state " + state + " for campaign id " + campaignId);

			// Read once, so the campaign's last show time and the global delivery time get the
			// same value.
			long nowTimeSeconds = CoreUtils.currentSeconds();

			InAppRepository repository = InAppInstanceProvider.getInstance().getRepository(context);

			Campaign campaign = repository.storage.getCampaign(campaignId);

			if (campaign == null) {
				Logger2.verbose("InApp_5.0.01_UpdateCampaignStateTask execute() : Campaign not found. Cannot update stats.");
				return result;
			}

			if (selfHandledOnly && !campaign.campaignMeta.templateType.equals("SELF_HANDLED")) {
				Logger2.verbose("InApp_5.0.01_UpdateCampaignStateTask execute() : Expected template type was self-handled. Not a self handled campaign will ignore update.");
				return result;
			}

			CampaignState campaignState = campaign.campaignState;
			// Stays null for any state other than SHOWN or CLICKED, and is passed to updateState
			// as it is.
			CampaignState updatedCampaignState = null;

			int updateCount;

			switch (state) {
				case SHOWN: {
					// Example: showCount 2 becomes 3, lastShowTime becomes now, and isClicked
					// keeps its old value.
					updatedCampaignState = new CampaignState(campaignState.showCount + 1, nowTimeSeconds, campaignState.isClicked);

					//record the global the in app delivery time
					repository.storage.storeLastDeliveryAttemptTime(nowTimeSeconds);
					break;
				}

				case CLICKED: {
					// Leaves the count and last show time unchanged; a repeated click writes true
					// again.
					updatedCampaignState = new CampaignState(campaignState.showCount, campaignState.lastShowTime, true);
					break;
				}
			}

			updateCount = repository.storage.updateState(updatedCampaignState, campaign.campaignMeta.campaignId);

			// Runs after every update attempt, even one that changed no rows.
			repository.sync();

			if (updateCount > 0) {
				result.setIsSuccess(true);
			}

			Logger2.verbose("InApp_5.0.01_UpdateCampaignStateTask execute() : Updated in-app state for campaign id: " + campaignId + "updated campaign: " + updateCount);
		} catch (Exception e) {
			Logger2.error("InApp_5.0.01_UpdateCampaignStateTask execute() : ", e);
		}
		return result;
	}
}
