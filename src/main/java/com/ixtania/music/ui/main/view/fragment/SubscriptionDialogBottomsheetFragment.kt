package com.ixtania.music.ui.main.view.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import app.analytics.event.NudgeDrawerDismissEvent
import app.analytics2.EventManager
import app.data.preference.SharedPrefHelper
import app.state.Resource
import app.state.ResourceStatus
import app.util2.AdUnitProvider
import app.viewmodel.PlanViewModel
import app.viewmodel.UserViewModel
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.data.model.PlanNames
import com.ixtania.music.data.model.PlanPageDetailsModel
import com.ixtania.music.ui.main.view.activity.LoginMainActivity
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.ui.main.view.activity.payments.PlanPagesFragment
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.music.utils.customview.bottomsheet.SuperBottomSheetFragment
import com.ixtania.myplay.activity.R

/**
 * The subscription nudge: the plans of the plan page ([planName]: a subscription, or a rent when
 * TVOD) offered over the screen [sourceName] ([sourceType] "banner", "drawer_…") for [contentId].
 * Buying sends a guest to sign in first (the sheet goes on when the user comes back signed in and
 * still without a plan); a signed-in user goes on to the plan page, where the payment runs.
 * Closing reports the dismissal.
 */
class SubscriptionDialogBottomsheetFragment @JvmOverloads constructor(
    val planName: String = PlanNames.SVOD.name,
    val contentId: String = "",
    val isDefault: Boolean = true,
    val planId: String = "",
    val extras: Bundle? = null,
    val sourceName: String = "",
    val sourceType: String = ""
) : SuperBottomSheetFragment() {

    /** A rent (TVOD) offer rather than the subscription. */
    val isRentPopup: Boolean get() = planName == PlanNames.TVOD.name

    var plans: List<PlanPageDetailsModel.PlanInfo> = emptyList()

    /** A sign-in was started from the sheet; the sheet goes on when the user comes back. */
    var action = false

    override fun getBackgroundColor(): Int = ContextCompat.getColor(requireContext(), R.color.transparent)

    override fun getCornerRadius(): Float = requireContext().resources.getDimension(R.dimen.common_popup_round_corner)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.subscription_dialog_bottomsheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.llBuyPlan).setOnClickListener(app.ui.listeners2.TaggedClickListener(this, 23))
        view.findViewById<View>(R.id.tvCancel).setOnClickListener { onViewClicked(this, it) }
        EventSubscriptionSender(IxtaniaMusicApp.instance!!.getEventModel(contentId), sourceName, this, planName, sourceName).send()
        if (ConnectionUtil(requireContext()).isOnline()) {
            val planViewModel = PlanViewModel()
            planViewModel.loadPlanPageDetails(requireContext())
            planViewModel.planPageDetails.observe(this) { handleResource(this, it) }
        } else {
            view.findViewById<View>(R.id.pbProgress).visibility = View.GONE
            showMessage(getString(R.string.discover_str_3), getString(R.string.toast_message_5), "callPlanDetailApi")
        }
    }

    override fun onResume() {
        super.onResume()
        if (action && SharedPrefHelper.getInstance().isLoggedIn()) {
            action = false
            UserViewModel().getUserSubscriptionStatus(requireContext())
                .observe(this, FragmentEventDispatcher(this, 4))
        }
    }

    fun handleClick(view: View?) = handleClick(this, view)

    /** The plan picked in the list (the first until another is picked). */
    fun selectedPlan(): PlanPageDetailsModel.PlanInfo? {
        val checked = view?.findViewById<RadioGroup>(R.id.rgPlans)?.checkedRadioButtonId ?: View.NO_ID
        return plans.getOrNull(checked).takeIf { checked != View.NO_ID }
    }

    /** Closes the sheet and opens the plan page in the main screen, where the payment runs. */
    fun openPlanPage() {
        val host = activity as? MainActivity ?: return
        val page = PlanPagesFragment()
        page.arguments = bundleOf(
            "planId" to (selectedPlan()?.planId ?: planId), "playTYPE" to "", "contentID" to contentId,
            "callTYPE" to if (isRentPopup) "Rent" else "Subscription"
        )
        dismiss()
        host.addFragment(R.id.fl_container, host.supportFragmentManager.findFragmentById(R.id.fl_container), page, false)
    }

    fun showMessage(title: String, message: String?, function: String) {
        CommonUtils.showMessageToast(
            requireContext(), MessageModel(title, message ?: "", MessageType.NEGATIVE, true),
            "SubscriptionDialogBottomsheetFragment", function
        )
    }

    companion object {
        /** The sheet's delayed step as DeferredAction's case 10 calls it; nothing posts that case, and the sheet has no delayed step. */
        @JvmStatic
        fun onDelayedRun(fragment: SubscriptionDialogBottomsheetFragment) {
        }

        /** The buy button: a guest signs in first; a signed-in user goes on to the plan page. */
        @JvmStatic
        fun handleClick(fragment: SubscriptionDialogBottomsheetFragment, view: View?) {
            if (!SharedPrefHelper.getInstance().isLoggedIn()) {
                fragment.action = true
                val intent = Intent(fragment.requireActivity(), LoginMainActivity::class.java)
                intent.putExtra("action", 6)
                intent.putExtra("isForAudio", true)
                fragment.startActivity(intent)
            } else if (ConnectionUtil(fragment.requireContext()).isOnline()) {
                fragment.openPlanPage()
            } else {
                fragment.showMessage(fragment.getString(R.string.toast_str_35), fragment.getString(R.string.toast_message_5), "callPayApi")
            }
        }

        /** The close button: the dismissal is reported with the screen and plan, then the sheet closes. */
        @JvmStatic
        fun onViewClicked(fragment: SubscriptionDialogBottomsheetFragment, view: View?) {
            val eventMap = HashMap<String, String>()
            eventMap["type"] = "close"
            eventMap["screen_name"] = AdUnitProvider.screenName
            eventMap["plan_id"] = fragment.selectedPlan()?.planId ?: fragment.planId
            EventManager.getInstance().sendEvent(NudgeDrawerDismissEvent(eventMap))
            fragment.dismiss()
        }

        /** The plan page's plans: each a choice in the list, the first chosen. */
        @JvmStatic
        fun handleResource(fragment: SubscriptionDialogBottomsheetFragment, resource: Resource<*>) {
            val root = fragment.view ?: return
            when (resource.status) {
                ResourceStatus.LOADING -> root.findViewById<View>(R.id.pbProgress).visibility = View.VISIBLE
                ResourceStatus.ERROR -> {
                    root.findViewById<View>(R.id.pbProgress).visibility = View.GONE
                    fragment.showMessage(fragment.getString(R.string.discover_str_2), resource.message, "callPlanDetailApi")
                }
                else -> {
                    root.findViewById<View>(R.id.pbProgress).visibility = View.GONE
                    val details = resource.data as PlanPageDetailsModel?
                    if (!details?.pageTitle.isNullOrEmpty()) root.findViewById<TextView>(R.id.tvTitle).text = details?.pageTitle
                    root.findViewById<TextView>(R.id.tvSubTitle).text = details?.pageDescription
                    fragment.plans = details?.planInfo ?: emptyList()
                    val group = root.findViewById<RadioGroup>(R.id.rgPlans)
                    group.removeAllViews()
                    fragment.plans.forEachIndexed { index, plan ->
                        val choice = RadioButton(fragment.requireContext())
                        choice.id = index
                        choice.setTextColor(Color.WHITE)
                        choice.text = "${plan.planName}  ${plan.planCurrencySymbol}${plan.planPrice}"
                        group.addView(choice)
                    }
                    if (fragment.plans.isNotEmpty()) group.check(0)
                }
            }
        }

        /**
         * The subscription as it stands when the user comes back signed in: a user who has a plan
         * by now has nothing to buy and the sheet closes; anyone else goes on to the plan page.
         */
        @JvmStatic
        fun handleSubscriptionResult(fragment: SubscriptionDialogBottomsheetFragment, resource: Resource<*>) {
            if (!fragment.isAdded) return
            when (resource.status) {
                ResourceStatus.LOADING -> {}
                ResourceStatus.ERROR -> fragment.showMessage(fragment.getString(R.string.discover_str_2), resource.message, "getUserSubscriptionStatus")
                else -> if (CommonUtils.isPremiumUser()) fragment.dismiss() else fragment.openPlanPage()
            }
        }
    }
}
