/*
 * Copies the coin total from CoinManager into the coin details stored in shared preferences,
 * creating those details if they have no actions. A negative total is saved as 0; for example, -5
 * becomes 0.
 */
package com.ixtania.music.ui.base

import coins.CoinManager
import com.ixtania.music.data.model.UserCoinDetailRespModel
import com.ixtania.music.utils.CommonUtils
import app.data.preference.SharedPrefHelper

class UpdateUserCoinsCoroutine(val activity: BaseActivity) {
    fun run()
    {
        var userCoinDetailRespModel: UserCoinDetailRespModel? =
            SharedPrefHelper.getInstance().userCoinDetailRespModel
        var totalCoins = CoinManager.getTotalCoins()
        if (totalCoins < 0) {
            totalCoins = 0
        }
        // Only the first action gets the total. If that first entry is null, nothing changes, but
        // the model is still saved again below.
        if (!userCoinDetailRespModel?.actions.isNullOrEmpty()) {
            val action: UserCoinDetailRespModel.Action? = userCoinDetailRespModel?.actions?.get(0)
            action?.total = totalCoins
        } else {
            // A stored model with no actions is replaced by a new one holding a single action, so
            // any other fields of the old model are not kept.
            userCoinDetailRespModel = UserCoinDetailRespModel()
            val action: UserCoinDetailRespModel.Action = UserCoinDetailRespModel.Action()
            action.total = totalCoins

            val actionsList = ArrayList<UserCoinDetailRespModel.Action?>()
            actionsList.add(action)
            userCoinDetailRespModel.actions = actionsList
            CommonUtils.logDebugMessage(
                activity.TAG,
                "fillUI: after userCoinDetailRespModel123" + userCoinDetailRespModel.actions?.get(0)?.total
            )
        }
        if (userCoinDetailRespModel != null) {
            SharedPrefHelper.getInstance().userCoinDetailRespModel = userCoinDetailRespModel
        }
    }
}
