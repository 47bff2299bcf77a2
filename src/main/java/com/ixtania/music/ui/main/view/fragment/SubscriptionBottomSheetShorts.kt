/*
 * Shows a bottom sheet that offers subscription plans while a short plays, and starts the
 * purchase. On view creation it requests the plan list. The answer fills a two-column grid through
 * PlanAdapter and preselects the first plan, and taps on a card update planId and planData. Buy
 * either sends a guest to login, with onResume continuing through the action flag, or builds url
 * and calls callPayApi, which opens MainActivity's Dortarix checkout or PaymentWebViewActivity.
 * Outcomes reach the caller as integer codes through updateSubscriptionCallback, and
 * onActivityResult maps the web payment's result codes to those codes or to a server check of the
 * subscription.
 */
package com.ixtania.music.ui.main.view.fragment

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.appsflyer.AppsFlyerLib
import com.google.gson.Gson
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.model.EventModel
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.data.model.OnUserSubscriptionDialogIsFinish
import com.ixtania.music.data.model.OnUserSubscriptionUpdate
import com.ixtania.music.data.model.UserSubscriptionModel
import com.ixtania.music.ui.main.view.activity.LoginMainActivity
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.ui.main.view.activity.PaymentWebViewActivity
import com.ixtania.music.ui.main.view.fragment.shorts.PlanListModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.music.utils.customview.bottomsheet.SuperBottomSheetFragment
import com.ixtania.myplay.activity.R

import databinding.ItemPlansBinding
import databinding.ShortsSubscriptionDialogBinding
import app.analytics2.EventManager
import app.analytics.event.NudgeDrawerDismissEvent
import app.analytics.event.SubscriptionFailedEvent
import app.analytics.event.SubscriptionPopupEvent
import app.util2.AdUnitProvider
import app.util2.DateUtils2
import app.util2.SnackbarHelper
import app.util2.ViewUtils
import app.state.ResourceStatus as Status
import app.data.preference.SharedPrefHelper
import tracking.AmpHelper
import viewmodel.PlayableContentViewModel
import app.viewmodel.UserViewModel
import app.state.Resource

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * contentId goes with every status callback, into the payment url, and keys the event model read
 * for the source name. contentTitle and episodeName go into analytics and the web-payment extras.
 * onUserSubscriptionDialogIsFinish, when given, is told when the sheet is dismissed and when web
 * payment opens.
 */
class SubscriptionBottomSheetShorts(
    val contentId: String,
    val contentTitle: String,
    val episodeName: String,
    val onUserSubscriptionUpdateCall: OnUserSubscriptionUpdate?,
    val onUserSubscriptionDialogIsFinish: OnUserSubscriptionDialogIsFinish? = null
) : SuperBottomSheetFragment() {
    lateinit var binding: ShortsSubscriptionDialogBinding
    /**
     * Replaced in onViewCreated by the instance from ViewModelProvider.
     */
    var playableContentViewModel = PlayableContentViewModel()

    /**
     * Filled only by setUrlParameters and read by callPayApi's web path. It starts empty, so
     * callPayApi must run after setUrlParameters.
     */
    var url: String = ""

    /**
     * Set when a guest taps Buy and is sent to login, so onResume knows the return came from that
     * login and should continue or close.
     */
    var action = false
    /**
     * The chosen plan, null until a plan list with at least one plan arrives. planId holds the
     * same plan's id as text for the url and analytics.
     */
    var planData: PlanListModel.Plans? = null
    var planId: String = ""

    override fun isSheetAlwaysExpanded(): Boolean {
        return true
    }

    override fun getExpandedHeight(): Int {
        val screenHeight = CommonUtils.getScreenHeight(requireContext())
        // An integer percentage of screen height: a 2400 px screen gets 60%, so 2400*60/100 =
        // 1440, while a 2000 px screen gets 70%, which is 1400.
        return (screenHeight * (if (screenHeight > 2200) 60 else 70)) / 100
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun getBackgroundColor(): Int = ContextCompat.getColor(requireContext(), R.color.transparent)

    override fun getCornerRadius(): Float = requireContext().resources.getDimension(R.dimen.common_popup_round_corner)
    override fun getStatusBarColor(): Int = Color.RED

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The binding is made here, before onViewCreated; every other method uses it through the
        // lateinit field.
        binding = ShortsSubscriptionDialogBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Online, it fetches the plan list and routes the answer through ActionHandler. Offline, it
     * hides the loader and shows a toast, and the grid stays empty. If fetchPlanLiveData returns
     * null, no observer is attached.
     */
    private fun callPlanDetailApi() {
        var planViewModel = ViewModelProvider(this)[UserViewModel::class.java]
        if (ConnectionUtil(requireContext()).isOnline()) {
            planViewModel.fetchPlanLiveData(requireContext())
                ?.observe(this, app.tasks.ActionHandler(this, PLAN_LIST_OBSERVER))
        } else {
            dismissLoader()
            val messageModel = MessageModel(
                getString(R.string.discover_str_3),
                getString(R.string.toast_message_5),
                MessageType.NEGATIVE,
                true
            )
            CommonUtils.showToast(
                requireContext(),
                messageModel,
                "SubscriptionDialogBottomsheetFragment",
                "callPlanDetailApi"
            )
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CommonUtils.showViewRight(requireContext(), binding.llBuyPlan)
        // The plan request starts before the loader shows; onSubscriptionDataChanged hides the
        // loader on success or on error.
        callPlanDetailApi()
        showLoader()
        // The popup-shown analytics event is sent on the IO dispatcher. Album and content names
        // are added only when they are not empty.
        CoroutineScope(Dispatchers.IO).launch {
            var eventMap = HashMap<String, String>()
            eventMap["Action"] = "Buy Gold"
            eventMap["source"] = getString(R.string.shorts_str_2)
            if (contentTitle.isNotEmpty()) {
                eventMap["Original Album Name"] = contentTitle
            }
            if (episodeName.isNotEmpty()) {
                eventMap["Content Name"] = episodeName
            }
            EventManager.getInstance().sendEvent(SubscriptionPopupEvent(eventMap))
        }
        playableContentViewModel = ViewModelProvider(this)[PlayableContentViewModel::class.java]

        // Both clicks go through the companion functions, which take the sheet as an explicit
        // argument.
        binding.llBuyPlan.setOnClickListener { onBuyPlanClick(this, it) }

        binding.tvCancel.setOnClickListener { onDismissClick(this, it) }
    }

    /**
     * Passes an outcome code and contentId to the caller, if one was given. The codes sent from
     * this class are 6 for a login prompt, 7 when payment starts, 2 when subscribed, 4 on web
     * payment failure and 1 on cancel or a failed check, plus those from handleContentOrderStatus.
     */
    private fun updateSubscriptionCallback(status: Int) {
        onUserSubscriptionUpdateCall?.onUserSubscriptionUpdateCall(
            status,
            contentId
        )
    }

    private fun setUrlParameters() {
        // url is rebuilt from scratch on each call, so repeated Buy taps never stack parameters
        // from an earlier attempt. Values are appended as they are, with no encoding.
        url = "https://payments.musicapp.example/payment?"
        // API Auth Token
        url+="auth="+CommonUtils.generateHash("AUTH_SALT_PLACEHOLDER:${SharedPrefHelper.getInstance().getUserId()}")
        // The user id goes in twice: hashed inside auth and plain here.
        url+="&identity=${SharedPrefHelper.getInstance().getUserId()}"

        url += "&product_id=1"

        url+="&country=${AdUnitProvider.country}"
        url+="&state=${AdUnitProvider.state}"

        url+="&platform_id=1"

        // Upgradable
        url+="&upgradable=${AdUnitProvider.upgradable}"

        // PlanID
        url+="&plan_id=${planId}"

        // Plan Type
        url+="&plan_type=subscription"

        // App Version
        url+="&app_version=7.8.1"

        // Build Number
        url+="&build_number=681"

        // AppsFlyer Id
        url+="&appsflyer_id=${AppsFlyerLib.getInstance().getAppsFlyerUID(requireContext())}"

        // Fetch upi list
        val list = CommonUtils.loadSavedList(requireContext())
        // The saved UPI list, joined into one string by SnackbarHelper.listToString.
        url+="&upilist=${SnackbarHelper.listToString(list)}"

        url+="&hardware_id=${CommonUtils.getDeviceId(requireContext())}"

        url+="&content_id=$contentId"

        // instance is force-unwrapped, so this throws if the application instance is not set.
        val eventModel: EventModel =
            IxtaniaMusicApp.instance!!.getEventModel(contentId)
        // The source name joins the event's source name and song name with an underscore, then
        // spaces become underscores. For example, source "Top Picks" with song "Rain Song" gives
        // "Top_Picks_Rain_Song"; a source alone gives just the source, and neither gives an empty
        // value.
        var sourceName = ""
        if (!TextUtils.isEmpty(eventModel.sourceName)) {
            sourceName = eventModel.sourceName
        }
        if (!TextUtils.isEmpty(eventModel.songName)) {
            if (!TextUtils.isEmpty(sourceName)) {
                sourceName += "_"
            }
            sourceName += eventModel.songName
        }
        if (!TextUtils.isEmpty(sourceName)) {
            sourceName = sourceName.replace(" ", "_")
        }
        url+="&source=$sourceName"
        // Each of these keys is added only when its text is not already somewhere in url. The
        // value is empty, except utm_source, which gets the source name. The test is a
        // case-insensitive substring check over the whole string, values included.
        if (!url.contains("live_event_id", ignoreCase = true)) {
            url += "&live_event_id="
        }
        if (!url.contains("aff_code", ignoreCase = true)) {
            url += "&aff_code="
        }
        if (!url.contains("extra_data", ignoreCase = true)) {
            url += "&extra_data="
        }
        if (!url.contains("utm_source", ignoreCase = true)) {
            url += "&utm_source=$sourceName"
        }
        if (!url.contains("utm_medium", ignoreCase = true)) {
            url += "&utm_medium="
        }
        if (!url.contains("utm_campaign", ignoreCase = true)) {
            url += "&utm_campaign="
        }

        // append language
        url+="&lang=${SharedPrefHelper.getInstance().getLanguage()}"

        AmpHelper.getInstance()
        url+="&amp_user_id=null"
        AmpHelper.getInstance()
        url+="&amp_device_id=null"
    }

    /**
     * Continues the Buy flow after returning from login. A logged-in user without a subscription
     * goes straight to payment with code 7, and action is cleared.
     */
    override fun onResume() {
        super.onResume()
        val isLoggedIn = SharedPrefHelper.getInstance().isUserLoggedIn()
        if (isLoggedIn && action && !CommonUtils.isUserSubscribed()) {
            action = false
            setUrlParameters()
            callPayApi()
            updateSubscriptionCallback(7)
            return
        }
        // This is reached with action still set when login did not complete or the user already
        // has a subscription. The sheet closes, reporting 2 first only when the user is logged in
        // and subscribed.
        if (action) {
            if (isLoggedIn && CommonUtils.isUserSubscribed()) {
                updateSubscriptionCallback(2)
            }
            closeDialog()
        }
    }

    fun showLoader() {
        ViewUtils.show(binding.pbProgress)
    }

    fun dismissLoader() {
        ViewUtils.hide(binding.pbProgress)
    }

    /**
     * Sends a drawer-dismiss event with the given trigger, the current screen name and planId,
     * which is empty before any plan loads.
     */
    fun EventCloseFunction(trigger_point: String) {
        val eventMap  = HashMap<String, String>()
        eventMap?.put("type", trigger_point)
        eventMap?.put("screen_name",AdUnitProvider.screenName)
        eventMap?.put("plan_id",planId)
        EventManager.getInstance().sendEvent(
            NudgeDrawerDismissEvent(
                eventMap
            )
        )
    }

    /**
     * Online, when both app-config flags are on, it dismisses the sheet and passes the plan's ids,
     * currency, duration text, name and price to MainActivity. Otherwise it opens the payment web
     * view with url. Offline it only shows a toast.
     */
    fun callPayApi() {
        if (ConnectionUtil(activity).isOnline()) {
            Log.e(
                "TAG",
                "dortarixSdkEnabled : " + CommonUtils.getAppConfig().dortarixSdkEnabled
            )
            Log.e(
                "TAG",
                "dortarix_checkout_microdrama : " + CommonUtils.getAppConfig().dortarix_checkout_microdrama
            )
            if (CommonUtils.getAppConfig().dortarixSdkEnabled && CommonUtils.getAppConfig().dortarix_checkout_microdrama) {
                // With no plan loaded, this path does nothing and the sheet stays open. The host
                // activity must be MainActivity, or the cast below throws.
                if (planData != null) {
                    dismiss()
                    (requireActivity() as MainActivity)
                        .openDortarixCheckout(
                            planData!!.plan_id.toString(),
                            planData!!.plan_details_id.toString(),
                            "Subscription", "subscription", contentId, "",
                            planData!!.plan_currency.toString(), planData!!
                                .duration.duration.toString() + " " + planData!!.duration?.text, planData!!.plan_name,
                            planData!!.plan_price.toString(), "", ""
                        )
                }
            } else {
                val intent = Intent(requireContext(), PaymentWebViewActivity::class.java)
                intent.apply {
                    // isDestroy(true) and the content extras are sent only when a finish listener
                    // was given; url is always passed.
                    onUserSubscriptionDialogIsFinish?.let {
                        it.isDestroy(true)
                        putExtra("minisContentName", contentTitle)
                        putExtra("episodeNumber", episodeName)
                        putExtra("fromSplash", true)
                    }
                    putExtra("url", url)
                }
                // Request code 1000 is the one onActivityResult checks.
                startActivityForResult(intent, 1000)
            }
        } else {
            val messageModel = MessageModel(
                getString(R.string.toast_str_35),
                getString(R.string.toast_message_5),
                MessageType.NEGATIVE,
                true
            )
            CommonUtils.showToast(requireContext(), messageModel, "SubscriptionDialogBottomsheetFragment", "callPayApi")
        }
    }

    /**
     * Tells the finish listener before the base class handles the dismissal, for dismissals such
     * as Cancel.
     */
    override fun onDismiss(dialog: DialogInterface) {
        onUserSubscriptionDialogIsFinish?.isFinish(true)
        super.onDismiss(dialog)
    }

    /**
     * Only request 1000 from the payment web view is handled. Result 1001 asks the server for the
     * subscription rather than taking the result as proof. Result 1002 reports 4, sends a failure
     * event with the network type and closes. Any other result code, such as RESULT_CANCELED,
     * reports 1 and closes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        CommonUtils.logDebugMessage(
            "asdfsafs",
            " finishi requestCode: $requestCode, resultCode: $resultCode"
        )
        if (requestCode == 1000) {
            when (resultCode) {
                1001 -> {
                    getUserSubscriptionStatus()
                }

                1002 -> {
                    updateSubscriptionCallback(4)
                    CoroutineScope(Dispatchers.IO).launch {
                        val eventMap = HashMap<String, String>()
                        eventMap["network_type"] = ConnectionUtil(context).getNetworkType()
                        EventManager.getInstance().sendEvent(
                            SubscriptionFailedEvent(
                                eventMap
                            )
                        )
                    }
                    closeDialog()
                }

                else -> {
                    updateSubscriptionCallback(1)
                    closeDialog()
                }
            }
        }
    }

    /**
     * Confirms the purchase with the server after web payment. The isAdded check skips everything
     * once the fragment has left its activity, since requireContext would throw there.
     */
    fun getUserSubscriptionStatus() {
        if (isAdded) {
            val subscriptionRequestViewModel =
                ViewModelProvider(this)[UserViewModel::class.java]

            if (ConnectionUtil(requireContext()).isOnline()) {
                var startTime = DateUtils2.getCurrentDate()
                subscriptionRequestViewModel.fetchUserSubscription(requireContext())
                    ?.observe(this) { resource ->
                        when (resource.status) {
                            Status.SUCCESS -> {
                                // A purchase counts only with a non-null model whose success is
                                // true; success is force-unwrapped, so a null flag throws. The
                                // sheet closes on both outcomes, and on failure the server's
                                // message is shown in a snackbar.
                                val subscriptionStatus = resource.data as UserSubscriptionModel?
                                if (subscriptionStatus != null && subscriptionStatus.success!!) {
                                    updateSubscriptionCallback(2)
                                    closeDialog()
                                    val endTime = DateUtils2.getCurrentDate()
                                    val elapsed = abs(startTime?.time!! - endTime?.time!!)
                                    TimeUnit.MILLISECONDS.toMillis(elapsed)
                                } else {
                                    updateSubscriptionCallback(1)
                                    closeDialog()
                                    SnackbarHelper.showSnackbar(
                                        requireContext(),
                                        requireView(),
                                        false,
                                        resource.message.toString()
                                    )
                                }
                            }

                            // A failed request also reports 1. Other states, such as loading, do
                            // nothing until a final state arrives.
                            Status.ERROR -> {
                                updateSubscriptionCallback(1)
                                closeDialog()
                            }

                            else -> {
                            }
                        }
                    }
            } else {
                // Offline reports 1 but leaves the sheet open and shows a toast.
                updateSubscriptionCallback(1)
                val messageModel = MessageModel(
                    getString(R.string.discover_str_3),
                    getString(R.string.toast_message_5),
                    MessageType.NEGATIVE,
                    true
                )
                CommonUtils.showToast(
                    requireContext(),
                    messageModel,
                    "SubscriptionDialogBottomsheetFragment",
                    "getUserSubscriptionStatus"
                )
            }
        }
    }


    /**
     * Binds each plan to a card and hands a tapped plan to itemClickListener. The adapter keeps no
     * selection of its own; it shows a card as selected only from the plan's selected flag.
     */
    class PlanAdapter(
        val mContext: Context,
        val plans: List<PlanListModel.Plans>,
        val itemClickListener: (PlanListModel.Plans) -> Unit
    ) : RecyclerView.Adapter<PlanAdapter.PlanViewHolder>() {

        override fun getItemCount(): Int = plans.size
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanViewHolder {
            val planBinding = ItemPlansBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return PlanViewHolder(planBinding)
        }

        override fun onBindViewHolder(holder: PlanViewHolder, position: Int) {
            // Views are recycled, so each branch below sets visibility and text for both yearly
            // and other plans.
            val plan = plans[position]

            // Show drop pricing only for YEARLY plans
            val isYearly = plan.plan_name == "YEARLY"
            // The match on plan_name is exact and case-sensitive.
            if (isYearly) {
                ViewUtils.show(holder.binding.cardViewYearlyHeading)
                ViewUtils.show(holder.binding.llYearlyDropPrice)

                // Set the background resource for the drop pricing
                holder.binding.cardViewYearlyHeading.setBackgroundResource(R.drawable.offer_header_bg)

                // Set dropped price text
                val discountedPrice = (plan.original_price - plan.plan_price)
                // Shows the original price, cut to an int, as the dropped price; for example,
                // 999.99 shows 999.
                holder.binding.tvYearlyDropPrice.text =
                    "${plan.plan_currency_symbol}${plan.original_price.toInt()}"

                // Calculate the percentage off
                val percentageOff = (discountedPrice / plan.original_price) * 100
                // Two decimals: an original of 1000 and a price of 700 give 300/1000*100 = 30.00,
                // shown as "(30.00%Off)".
                val formattedPercentage = String.format("%.2f", percentageOff)
                holder.binding.tvYearlyDropPricePercent.text = "($formattedPercentage%Off)"
            } else {
                // Hide the drop pricing UI for non-YEARLY plans
                ViewUtils.hide(holder.binding.cardViewYearlyHeading)
                // INVISIBLE keeps the block's space in the layout while hiding it.
                holder.binding.llYearlyDropPrice.visibility = View.INVISIBLE
                holder.binding.tvYearlyDropPrice.text = ""
                holder.binding.tvYearlyDropPricePercent.text = ""
            }

            // Set the background resource based on selection
            holder.binding.rlChildMain.setBackgroundResource(if (plan.selected) R.drawable.bg_episodes_selected else R.drawable.price_bg)

            // Set plan details
            holder.binding.tvPlanName.text = plan.plan_name
            holder.binding.tvPlanPrice.text =
                "${plan.plan_currency_symbol}${plan.plan_price.toInt()}"
            // The per-day price shows only when unit_price is above zero, with two decimals; for
            // example, 2.5 shows as the symbol followed by "2.50 per day".
            if(plan.unit_price>0){
                holder.binding.tvYearlyPerDayPrice.visibility =View.VISIBLE
                holder.binding.tvYearlyPerDayPrice.text =
                    "${plan.plan_currency_symbol}${String.format("%.2f",plan.unit_price)}"+" per day"
            }else{
                holder.binding.tvYearlyPerDayPrice.visibility =View.INVISIBLE

            }
            (holder.binding.rlChildMain.layoutParams as ViewGroup.MarginLayoutParams).apply {
                // In the two-column grid this sheet sets, positions 0 and 1 form the first row and
                // get dimen_6 as top margin; later rows get dimen_3. The params are assigned back
                // so the change takes effect.
                setMargins(
                    mContext.resources.getDimensionPixelSize(R.dimen.dimen_2),
                    mContext.resources.getDimensionPixelSize(if(position>1) R.dimen.dimen_3 else R.dimen.dimen_6),
                    mContext.resources.getDimensionPixelSize(R.dimen.dimen_2),
                    0
                )
                holder.binding.rlChildMain.layoutParams = this
            }

            // Handle item click
            holder.binding.rlChildMain.setOnClickListener {
                itemClickListener(plan)
            }
        }
        inner class PlanViewHolder(val binding: ItemPlansBinding) : RecyclerView.ViewHolder(binding.root)
    }


    companion object {
        /** ActionHandler's kind for the plan list's answer (its else kind, onSubscriptionDataChanged). */
        const val PLAN_LIST_OBSERVER = 26

        /**
         * The content order's status for the sheet (ActionCallback's other kind): a paid order
         * tells the sheet's caller as ContentOrderListener's codes do (2 active, 1 paid but not
         * active or unknown, 3 in process, 4 failed, 5 pending), kept in [holder], and closes
         * the sheet; a failed request tells 1.
         */
        @JvmStatic
        fun handleContentOrderStatus(sheet: SubscriptionBottomSheetShorts, holder: refs.ValueHolder, resource: app.state.Resource<*>) {
            // Missing data or a missing response gives null here.
            val response = (resource.data as com.ixtania.music.data.model.ContentOrderStatusModel?)?.getData()?.getResponse()
            // The choice is made on the status's ordinal. Ordinal 0 reads the payment status, and
            // a null status returns without telling the caller or closing. Ordinal 1 gives 1, and
            // any other ordinal returns with nothing changed.
            val status = when (resource.status.ordinal) {
                0 -> {
                    val paymentStatus = response?.getPaymentStatus() ?: return
                    when {
                        // Matches ignore case: "SUCCESS" with active content gives 2, "Pending"
                        // gives 5, and an unknown string gives 1.
                        paymentStatus.equals("success", true) -> if (response.isContentActive()) 2 else 1
                        paymentStatus.equals("pending", true) -> 5
                        paymentStatus.equals("in-process", true) -> 3
                        paymentStatus.equals("fail", true) -> 4
                        else -> 1
                    }
                }
                1 -> 1
                else -> return
            }
            // The value is stored before the caller is told and the sheet closes.
            holder.value = status
            sheet.updateSubscriptionCallback(status)
            sheet.closeDialog()
        }

        /** The plan list's answer: the plans in a grid, the first one chosen. */
        @JvmStatic
        fun onSubscriptionDataChanged(sheet: SubscriptionBottomSheetShorts, resource: Resource<*>) {
                    when (resource.status) {
                        Status.SUCCESS -> {
                            sheet.dismissLoader()
                            val data = resource.data as PlanListModel?
                            if (data != null) {
                                val plans = data.plans
                                // Cleared first, so a list that comes back empty leaves no plan
                                // from an earlier answer.
                                sheet.planData = null
                                if (!plans.isNullOrEmpty()) {
                                    // Two columns per row.
                                    sheet.binding.rvPlans.layoutManager = GridLayoutManager(sheet.context, 2)
                                    // The first plan is preselected
                                    plans[0].selected = true
                                    sheet.planId = plans[0].plan_id.toString()
                                    sheet.planData = plans[0]
                                    val planAdapter = PlanAdapter(
                                        sheet.requireContext(),
                                        plans
                                    ) { selectedPlan ->
                                        CommonUtils.logDebugMessage(
                                            "fasdfafadf",
                                            Gson().toJson(selectedPlan).toString()
                                        )
                                        // A tap only changes the fields that setUrlParameters and
                                        // callPayApi read.
                                        sheet.planId = selectedPlan.plan_id.toString()
                                        sheet.planData = selectedPlan
                                    }
                                    sheet.binding.rvPlans.adapter = planAdapter
                                    // The plan block is shown only when at least one plan was
                                    // bound.
                                    ViewUtils.show(sheet.binding.consByPlan)
                                }
                            }
                        }
                        Status.ERROR -> {
                            sheet.dismissLoader()
                        }
                        else -> {
                        }
                    }
        }

        /** Buy: a guest signs in first; a signed-in user goes to payment. */
        @JvmStatic
        fun onBuyPlanClick(sheet: SubscriptionBottomSheetShorts, view: View?) {
            // Anything thrown while pausing playback or animating the button is caught and
            // ignored, so the purchase flow below still runs.
            try {
                // Pause any running video before the payment flow starts
                val intent = Intent("tvshow")
                intent.putExtra("music_video_status", "pause")
                // The broadcast goes out only when the application instance and its context exist.
                IxtaniaMusicApp.instance?.applicationContext?.let { appContext ->
                    LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent)
                }
                CommonUtils.performClickAnimation(
                    sheet.requireContext(),
                    sheet.view?.findViewById<LinearLayoutCompat>(R.id.llBuyPlan)!!
                )
            } catch (e: Exception) {
            }
            // For a guest, action is set before login starts so onResume can continue the flow;
            // code 6 tells the caller a login was asked for.
            if (!SharedPrefHelper.getInstance().isUserLoggedIn()) {
                sheet.action = true
                val intent = Intent(sheet.requireActivity(), LoginMainActivity::class.java)
                intent.putExtra("action", 6)
                intent.putExtra("isForAudio", true)
                sheet.startActivity(intent)
                sheet.updateSubscriptionCallback(6)
            } else {
                // setUrlParameters must run before callPayApi, whose web path sends url.
                sheet.setUrlParameters()
                sheet.callPayApi()
                sheet.updateSubscriptionCallback(7)
            }
        }

        /** Cancel closes the sheet. */
        @JvmStatic
        fun onDismissClick(sheet: SubscriptionBottomSheetShorts, view: View?) {
            // Dismisses through the dialog, which leads to onDismiss and the finish listener.
            sheet.dialog?.dismiss()
        }
    }

}
