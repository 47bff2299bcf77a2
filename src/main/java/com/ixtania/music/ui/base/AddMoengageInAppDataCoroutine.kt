/*
 * Inserts self-handled in-app campaigns from InAppCallback.mInAppCampaignList into a HomeModel's
 * body rows when a campaign targets both the current bottom tab and the given top tab. invoke
 * builds a fresh instance through create and runs invokeSuspend straight away. The body never
 * suspends, so the whole result comes back from that one call. invokeSuspend reads the shared
 * campaign map, MainActivity.bottomNavPosition and the stored user subscription. It returns the
 * same model it was given, with rows added in place. The Suppress annotation lets the class extend
 * SuspendLambda, which the Kotlin standard library keeps internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.ixtania.music.ui.base

import com.google.gson.Gson
import com.ixtania.music.data.model.BodyDataItem
import com.ixtania.music.data.model.BodyRowsItemsItem
import com.ixtania.music.data.model.HeadItemsItem
import com.ixtania.music.data.model.HomeModel
import com.ixtania.music.data.model.InAppSelfHandledModel
import com.ixtania.music.data.model.RowsItem
import com.ixtania.music.data.model.UserSubscriptionModel
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils
import moengage.InAppCallback
import app.data.preference.SharedPrefHelper
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.functions.Function2

@DebugMetadata(
    c = "com.ixtania.music.ui.base.BaseFragment\$addMoengageSelfHandleInAppData\$1",
    f = "BaseFragment.kt",
    l = [],
    m = "invokeSuspend"
)
/**
 * fragment is used only for its TAG in log lines, model is the object that gets new rows, and item
 * supplies the top-tab position through its id.
 */
internal class AddMoengageInAppDataCoroutine(
    private val fragment: BaseFragment,
    private val model: HomeModel,
    private val item: HeadItemsItem,

    completion: Continuation<Any?>?
) :

    SuspendLambda(2, completion),
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        // Runs the body on a new instance bound to p2, starting it with a successful Unit result.
        return (create(p1, p2) as AddMoengageInAppDataCoroutine).invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Copies the three captured values into the new instance, so every run works on the same
        // fragment, model and item.
        return AddMoengageInAppDataCoroutine(fragment,model,item, completion as Continuation<Any?>)
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // With an empty campaign map nothing is inserted; the model is only logged about and
        // returned unchanged.
        if (InAppCallback.mInAppCampaignList.size > 0) {

            val moengageData = InAppCallback.mInAppCampaignList
            // The JSON is built only for the debug log below.
            val json = Gson().toJson(moengageData)
            CommonUtils.logDebugMessage("moengageData", "" + json)
            val releaseKeys: Collection<InAppSelfHandledModel?> = moengageData.values
            for (i in releaseKeys) {
                try {
                    // Parsed once per campaign inside the try. A non-numeric id throws
                    // NumberFormatException on every pass, so no campaign is inserted, though the
                    // loop still runs to the end.
                    val topPosition = item.id?.toInt()
                    CommonUtils.logDebugMessage(
                        fragment.TAG,
                        "setMoengageData  bottom pos:" + MainActivity.bottomNavPosition + " ME bottom pos:" + i?.bottom_nav_position + " top pos:" + topPosition + " ME top pos:" + i?.top_nav_position + " headItemsItem: " + item + " "
                    )
                    // Null entries are skipped, and both tab positions must match. For example,
                    // with bottomNavPosition 2 and item.id "5", only a campaign with
                    // bottom_nav_position 2 and top_nav_position 5 goes on.
                    if (i != null && MainActivity.bottomNavPosition == i.bottom_nav_position) {
                        if (topPosition == i.top_nav_position) {

                            CommonUtils.logDebugMessage(
                                fragment.TAG,
                                "setMoengageData  set data bottom pos:" + MainActivity.bottomNavPosition + " ME bottom pos:" + i.bottom_nav_position + " top pos:" + topPosition + " ME top pos:" + i.top_nav_position
                            )


                            val rowItemsItem = RowsItem()
                            rowItemsItem.heading = i.title
                            rowItemsItem.numrow = 1
                            val itemsItems = ArrayList<BodyRowsItemsItem?>()
                            var itemsItem = BodyRowsItemsItem()

                            // Template ids 101 to 104, in any letter case, set the same itype on
                            // the row and its single item. Any other or null templateId leaves
                            // itype as RowsItem and BodyRowsItemsItem set it.
                            if (i?.templateId.equals("101", ignoreCase = true)) {
                                rowItemsItem.itype = 101
                                itemsItem.itype = 101
                            } else if (i?.templateId.equals("102", ignoreCase = true)) {
                                rowItemsItem.itype = 102
                                itemsItem.itype = 102
                            } else if (i?.templateId.equals("103", ignoreCase = true)) {
                                rowItemsItem.itype = 103
                                itemsItem.itype = 103
                            } else if (i?.templateId.equals("104", ignoreCase = true)) {
                                rowItemsItem.itype = 104
                                itemsItem.itype = 104
                            }
                            // The campaign's id, title, subtitle and options become the item's
                            // data, so the row shows the campaign content.
                            itemsItem.data = BodyDataItem()
                            itemsItem.data?.id = i?.campaignId
                            itemsItem.data?.title = i?.title
                            itemsItem.data?.subTitle = i?.subTitle
                            itemsItem.data?.options = i?.options

                            itemsItems.add(itemsItem)
                            rowItemsItem.items = itemsItems

                            var userSubscriptionDetail: UserSubscriptionModel? = null

                            val sharedPrefHelper =
                                SharedPrefHelper.getInstance()
                            // Only template 104 below uses this stored subscription.
                            userSubscriptionDetail = sharedPrefHelper.userSubscription
                            CommonUtils.logDebugMessage(
                                fragment.TAG,
                                "setMoengageData: InAppCallback display_userMembershipTypeId:" + i?.display_userMembershipTypeId + " userSubscriptionDetail?.data?.user?.userMembershipTypeId:" + userSubscriptionDetail?.data?.user?.userMembershipTypeId
                            )
                            // A template-104 row is added only when a subscription is stored and
                            // its membership type id is in the campaign's display list. A null
                            // display list throws, which the catch absorbs.
                            if (rowItemsItem.itype != null && rowItemsItem.itype == 104) {
                                if (userSubscriptionDetail != null) {
                                    if ((i?.display_userMembershipTypeId!!.contains(
                                            userSubscriptionDetail.data?.user?.userMembershipTypeId
                                        ))
                                    ) {
                                        // Inserts at the campaign's own position and shifts the
                                        // rows after it down by one. A position beyond the list
                                        // size throws, which the catch absorbs.
                                        model.data?.body?.rows?.add(
                                            i!!.position,
                                            rowItemsItem
                                        )
                                    }
                                }

                            } else {
                                // A null position throws from the !! and an out-of-range one
                                // throws from add; either way only this campaign is lost.
                                model.data?.body?.rows?.add(
                                    i?.position!!,
                                    rowItemsItem
                                )
                            }


                        }
                    }




                    CommonUtils.logDebugMessage("moengageData", "try ")
                } catch (e: Exception) {
                    // A failure skips only the current campaign, and the loop goes on with the
                    // next one.
                    e.printStackTrace()
                }
            }

        } else {

            CommonUtils.logDebugMessage(fragment.TAG, "setMoengageData: InAppCallback not added")
        }
        // Returns the same model instance, with any inserted rows.
        return model
    }
}
