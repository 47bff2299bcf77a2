package moengage

import campaign.InAppCampaign
import com.google.gson.Gson
import com.ixtania.music.data.model.InAppSelfHandledModel

/**
 * The self-handled in-app campaigns MoEngage delivered, by campaign id, which the home pages put
 * in among their rows (BaseFragment.addMoengageSelfHandleInAppData). MoEngage hands each one to
 * [onSelfHandledAvailable] (MainActivity sets it as the in-app helper's self-handled listener).
 */
object InAppCallback {
    @JvmField val mInAppCampaignList = LinkedHashMap<String, InAppSelfHandledModel?>()
    val callbacks get() = mInAppCampaignList
    /** The same campaigns under the name the in-app rows' click listeners read. */
    val campaigns get() = mInAppCampaignList

    /** Keeps [campaign]: its payload (JSON) read as the model the rows show, under its id. */
    fun onSelfHandledAvailable(campaign: InAppCampaign) {
        val model = Gson().fromJson(campaign.campaignData.payload, InAppSelfHandledModel::class.java) ?: return
        model.inAppCampaign = campaign
        val id = model.campaignId ?: campaign.campaignData.campaignId
        model.campaignId = id
        mInAppCampaignList[id] = model
    }
}
