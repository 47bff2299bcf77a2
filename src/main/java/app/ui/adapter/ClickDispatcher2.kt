/*
 * Routes a view click to one of several screens, chosen by the integer `kind` given at
 * construction, and casts `target` and `payload` to the types that kind expects. Kinds 0 to 4
 * handle a category row item, a collection's "show all", an earn-coin product purchase, a story
 * poll option and a subscription plan choice. Any other kind opens the subscription dialog.
 * Callers must pair each kind with matching target and payload types, because a mismatch throws at
 * the cast when the click arrives. The product branch checks the fragment's order list and the
 * stored subscription, then either shows a message or pushes the next fragment.
 */
package app.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import app.analytics.event.StoryPageCtaClickedEvent
import app.analytics2.EventManager
import app.data.preference.SharedPrefHelper
import app.util2.DateUtils2
import com.ixtania.music.data.model.CollectionDetailModel
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.data.model.PlanNames
import com.ixtania.music.data.model.ProductRespModel
import com.ixtania.music.data.model.RowsItem
import com.ixtania.music.data.model.UserStoryModel
import com.ixtania.music.ui.main.view.fragment.CollectionDetailsFragment
import com.ixtania.music.ui.main.view.fragment.EarnCoinProductFragment
import com.ixtania.music.ui.main.view.fragment.ReviewOrderFragment
import com.ixtania.music.ui.main.view.fragment.ShippingDetailFragment
import com.ixtania.music.ui.main.view.fragment.StoryDisplayFragment
import com.ixtania.music.ui.main.view.fragment.SubscriptionBottomSheetShorts
import com.ixtania.music.ui.main.view.fragment.shorts.PlanListModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R

/**
 * All three fields are fixed at construction, so one instance serves one view with one fixed
 * action.
 */
class ClickDispatcher2(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> { // CategoryRowsAdapter — RowsItem
                val adapter = target as CategoryRowsAdapter
                // The nullable cast lets a null payload pass, and the heading check below then
                // skips the callback.
                val item = payload as RowsItem?
                if (adapter.rowItemListener != null && item?.heading != null && !TextUtils.isEmpty(item.heading!!)) {
                    adapter.rowItemListener?.onRowItemClick(item)
                }
            }
            1 -> { // CollectionDetailsFragment — CollectionDetailModel
                val fragment = target as CollectionDetailsFragment
                // This is a non-null cast, so a null payload throws here.
                val response = payload as CollectionDetailModel

                // The id may be null and is passed on unchanged.
                val id = response.data?.body?.tSeriesMovies
                fragment.showAllItems(fragment.getString(R.string.artist_str_14), id)
            }
            2 -> { // EarnCoinProductFragment — ProductRespModel.Product
                val fragment = target as EarnCoinProductFragment
                val product = payload as ProductRespModel.Product

                // An animation failure is swallowed, for example when the view is missing, so the
                // purchase checks still run.
                try {
                    CommonUtils.animateViewDefault(
                        fragment.requireContext(),
                        fragment.requireView().findViewById<LinearLayoutCompat>(R.id.btnOutOfStock)!!
                    )
                } catch (e: Exception) {

                }
                // These flags are only ever set to true, never reset, so any single matching order
                // is enough to set one.
                var isAlreadyPurchased = false
                var isOneProductPerDay = false
                var isSubscriptionActive = false
                var isSupportPlay = false
                val sharedPrefHelperAppUtil = SharedPrefHelper.getInstance()
                val subscriptionDetailResponse =
                    sharedPrefHelperAppUtil.getUserSubscription()
                // Only the numeric value returned here is compared, against 1, 3 and 4.
                val productType = CommonUtils.getStringLength(product.productType)
                fragment.userOrderList?.let {
                    if (it.isNotEmpty()) {
                        val orderList = it
                        var orderDate: String?
                        val todayDate = DateUtils2.todayDate()
                        for (order in orderList) {
                            orderDate = DateUtils2.convertDate(
                                "yyyy-MM-dd'T'HH:mm:ssXXX",
                                "yyyy-MM-dd",
                                order.createdAt
                            )

                            // Both dates are yyyy-MM-dd strings, so equal strings give 0, meaning
                            // the same day. An empty date also gives 0, so that order is treated
                            // as placed today.
                            val result =
                                if (TextUtils.isEmpty(orderDate) || TextUtils.isEmpty(todayDate))
                                    0
                                else
                                    orderDate!!.compareTo(todayDate!!)

                            // Only the first matching branch runs for each order. An order for
                            // this same product never reaches the other branches, even when it is
                            // not from today.
                            when {
                                // Only the first line item of each order is checked.
                                order.lineItems[0].productId == product.id -> {
                                    CommonUtils.logDebugMessage(
                                        "MyOrder",
                                        "EarnCoinProductFragment-ByProduct-OrderDate=" + orderDate + " and today=" + todayDate
                                    )
                                    if (result == 0) {
                                        isAlreadyPurchased = true
                                    }
                                }

                                // This needs an order from today, a product of type 1, and an
                                // order item whose own type string also yields 1.
                                result == 0 && productType == 1 -> {
                                    if (!TextUtils.isEmpty(order.lineItems[0].productType) && CommonUtils.getStringLength(
                                            order.lineItems[0].productType
                                        ) == 1
                                    ) {
                                        isOneProductPerDay = true
                                    }
                                }

                                // For type 3 the flag depends only on the stored subscription
                                // status being 1, not on the order itself.
                                productType == 3 -> {
                                    if (subscriptionDetailResponse != null &&
                                        subscriptionDetailResponse.data?.subscription?.subscriptionStatus == 1
                                    ) {
                                        isSubscriptionActive = true
                                    }
                                }

                                (productType == 4 && order.shippingAddress === null) ||
                                        (order.shippingAddress !== null && TextUtils.isEmpty(order.shippingAddress?.zip)) -> {
                                    // This branch covers type 4 orders without an address, and any
                                    // order whose address has an empty zip, whatever the product
                                    // type. It then looks for a tvod entry whose orderId matches
                                    // the order id, ignoring case, and whose content id is a
                                    // supported format.
                                    if (subscriptionDetailResponse != null && subscriptionDetailResponse.data?.tvod?.isNotEmpty() == true) {
                                        subscriptionDetailResponse.data?.let { data ->
                                            data.tvod?.forEachIndexed { tvodPosition, tvodItem ->
                                                tvodItem?.let {
                                                    if (tvodItem.orderId.equals(
                                                            order.id.toString(), true
                                                        ) &&
                                                        CommonUtils.isSupportedFormat(
                                                            tvodItem.contentId.toString()
                                                        )
                                                    ) {
                                                        isSupportPlay = true
                                                        // This return only ends the current lambda call, so
                                                        // the remaining tvod items are still visited. The
                                                        // flag stays true either way.
                                                        return@forEachIndexed
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // With an empty order list, only the subscription check applies.
                        if (productType == 3 &&
                            subscriptionDetailResponse != null &&
                            subscriptionDetailResponse.data?.subscription?.subscriptionStatus == 1
                        ) {
                            isSubscriptionActive = true
                        }

                    }
                }?:kotlin.run {
                    // A null order list is treated the same way as an empty one.
                    if (productType == 3 &&
                        subscriptionDetailResponse != null &&
                        subscriptionDetailResponse.data?.subscription?.subscriptionStatus == 1
                    ) {
                        isSubscriptionActive = true
                    }
                }
                // The first true flag wins, checked in this order: already purchased, one physical
                // item per day, active subscription, then supported play.
                var messageModel: MessageModel? = null
                when {
                    isAlreadyPurchased -> {
                        messageModel = MessageModel(
                            "You have already purchased this item today. Please try again tomorrow.",
                            MessageType.NEUTRAL,
                            true
                        )
                    }

                    isOneProductPerDay -> {
                        messageModel = MessageModel(
                            "You have already purchased one physical item today. Please try again tomorrow.",
                            MessageType.NEUTRAL,
                            true
                        )
                    }

                    isSubscriptionActive -> {
                        messageModel = MessageModel(
                            "You already have active subscription.",
                            MessageType.NEUTRAL,
                            true
                        )
                    }
                    // This case shows the same text as an active subscription.
                    isSupportPlay -> {
                        messageModel = MessageModel(
                            "You already have active subscription.",
                            MessageType.NEUTRAL,
                            true
                        )
                    }
                }
                // Showing a message blocks navigation, and no fragment is added.
                if (messageModel != null) {
                    CommonUtils.showMessageToast(
                        fragment.requireContext(),
                        messageModel,
                        "EarnCoinProductFragment",
                        "initializeComponent"
                    )
                } else {
                    // Type 1 goes to the shipping details screen. Every other type goes straight
                    // to the order review screen.
                    when (productType) {
                        1 -> fragment.addFragment(R.id.fl_container, fragment, ShippingDetailFragment(product), false)
                        else -> fragment.addFragment(R.id.fl_container, fragment, ReviewOrderFragment(product), false)
                    }
                }
            }
            3 -> { // StoryDisplayFragment — UserStoryModel.Child
                val fragment = target as StoryDisplayFragment
                val option = payload as UserStoryModel.Child

                // As in the product branch, an animation failure is ignored.
                try {
                    CommonUtils.animateViewDefault(
                        fragment.requireContext(),
                        fragment.requireBinding().firstOptionLayout!!
                    )
                } catch (e: Exception) {

                }
                // The first poll option is always submitted, whichever option was tapped, and a
                // null `polls` throws here. This call runs before the analytics map is built.
                fragment.onPollOptionClick(option.polls!!.options[0])
                // Every value below is force-unwrapped from the static `storyModel`, so a missing
                // field throws after the poll click has already been handled.
                val registrationAnalyticsData = HashMap<String, String>()
                registrationAnalyticsData["story_id"] = StoryDisplayFragment.storyModel?.id!!;
                registrationAnalyticsData["title"] =
                    StoryDisplayFragment.storyModel?.name?.get(0)?.en!!;
                registrationAnalyticsData["name"] =
                    StoryDisplayFragment.storyModel?.name?.get(0)?.en!!;
                registrationAnalyticsData["type of the story page"] =
                    StoryDisplayFragment.storyModel?.type!!;
                // The poll id comes from the child at the fragment's current index, so an index
                // outside `child` yields null and the unwrap throws.
                registrationAnalyticsData["poll_id"] =
                    StoryDisplayFragment.storyModel?.child?.get(fragment.currentIndex)?.poll!!;
                // The logged option name is also taken from the first option.
                registrationAnalyticsData["option_selected"] = option.polls!!.options[0].name;
                EventManager.getInstance().sendEvent(
                    StoryPageCtaClickedEvent(
                        registrationAnalyticsData
                    )
                )
            }
            4 -> { // SubscriptionBottomSheetShorts.PlanAdapter — PlanListModel.Plans
                val adapter = target as SubscriptionBottomSheetShorts.PlanAdapter
                val fullItem = payload as PlanListModel.Plans

                // Single selection works by clearing every plan, marking the clicked one and
                // redrawing the whole list, then passing the clicked plan to the callback.
                adapter.plans.forEach { it.selected = false }
                fullItem.selected = true
                adapter.notifyDataSetChanged()
                adapter.itemClickListener(fullItem)

            }
            else -> {
                // Any kind outside 0 to 4 lands here, expecting a Context target and the button as
                // payload.
                val context = target as Context
                val subscriptionBtn = payload as LinearLayoutCompat

                CommonUtils.animateView(
                    context,
                    subscriptionBtn,
                    6,
                    true
                )

                // Opens the SVOD plan dialog, labelled with the "nudge_home_header_banner" and
                // "banner" source strings.
                CommonUtils.showSubscriptionDialog(
                    context,
                    PlanNames.SVOD.name,
                    "",
                    true,
                    null,
                    "",
                    null,
                    "nudge_home_header_banner",
                    "banner",
                    null,
                    "no"
                )
            }

        }
    }
}
