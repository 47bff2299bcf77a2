/*
 * Rebuilds the home model's row list after checking premium status, logging the row count before
 * and after. Every branch of the pro_user check adds the row, so the new list holds the same rows
 * in the same order whatever the status.
 */
package com.ixtania.music.utils

import com.ixtania.music.data.model.HomeModel
import com.ixtania.music.data.model.RowsItem
import com.ixtania.music.utils.CommonUtils.logDebugMessage

internal class ProUserBucketJob {
    fun invokeSuspend(homeModel: HomeModel?): HomeModel {
        // A null or empty row list leaves the model untouched, and a null homeModel reaches the
        // return, where !! throws NullPointerException.
        if (homeModel?.data?.body?.rows != null) {
            if (homeModel?.data?.body?.rows?.size!! > 0) {
                val isGlodUser = CommonUtils.isPremiumUser()
                val isFreeUser = !isGlodUser
                var rows: ArrayList<RowsItem?> = ArrayList<RowsItem?>()
                logDebugMessage(
                    CommonUtils.TAG,
                    "checkProUserBucket before: size:" + homeModel?.data?.body?.rows?.size + " isGlodUser:" + isGlodUser + " isFreeUser:" + isFreeUser
                )
                for (row in homeModel?.data?.body?.rows!!) {
                    // A null row or a null pro_user falls through to the fallback branch.
                    if (row?.pro_user == "2") {
                        rows.add(row)
                    } else if (row?.pro_user.equals("1") && isGlodUser == true) {
                        rows.add(row)
                    } else if (row?.pro_user.equals("0") && isFreeUser == true) {
                        rows.add(row)
                    } else {
                        rows.add(row)
                    }
                }
                // The model's field now points at the fresh ArrayList, not at the list it held
                // before.
                homeModel?.data?.body?.rows = rows
                logDebugMessage(
                    CommonUtils.TAG,
                    "checkProUserBucket: after size:" + homeModel?.data?.body?.rows?.size + " isGlodUser:" + isGlodUser + " isFreeUser:" + isFreeUser
                )

            }
        }
        return homeModel!!
    }
}
