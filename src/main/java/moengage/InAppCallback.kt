package moengage

import com.ixtania.music.data.model.InAppSelfHandledModel

/**
 * The self-handled in-app campaigns MoEngage delivered, by campaign id, which the home pages put
 * in among their rows (BaseFragment.addMoengageSelfHandleInAppData). MoEngage's in-app delivery
 * is not rebuilt (its server and view engine), so no campaign arrives and the list stays empty.
 */
object InAppCallback {
    @JvmField val mInAppCampaignList = LinkedHashMap<String, InAppSelfHandledModel?>()
    val callbacks get() = mInAppCampaignList
}
