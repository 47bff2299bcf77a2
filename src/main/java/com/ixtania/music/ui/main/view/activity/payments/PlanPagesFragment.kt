/*
 * Shows a plan purchase page: a two-slide banner that advances on a timer, with a dot indicator, a
 * list of plans loaded from the network, and a buy button. When the view is built, it reads its
 * arguments, sends a page-view event and loads plans. Rent plans load through
 * PlanDetailRentCoroutine; other plans load through PlanViewModel. Tapping a plan marks it as
 * selected, records its ids and starts a payment session, whose result goes to
 * PaymentResultObserver. When an order ends, the companion's trackAndFetchSession takes the
 * fragment, sends a success or fail event and then launches an order status update against that
 * fragment.
 */
package com.ixtania.music.ui.main.view.activity.payments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.data.model.PlanPageDetailsModel.PlanInfo
import com.ixtania.music.data.model.PlanPageDetailsModel.SliderInfo
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import app.ui.adapter.PlanAdapter
import app.ui.adapter.PlanSliderAdapter
import app.repository.PlanDetailRentCoroutine
import app.payment.plan.PaymentResultObserver
import app.payment.plan.DortarixEventHandler
import payment.SliderPageChangeListener
import payment.SliderRunnable
import app.payment.plan.PollTimerTask
import app.payment.plan.OrderStatusUpdateCoroutine
import app.viewmodel.PlanViewModel
import app.analytics2.EventManager
import app.analytics.event.NpayClickPlanSelectEvent
import app.analytics.event.PurchaseFailEvent
import app.analytics.event.PurchaseSuccessfulEvent
import app.analytics.event.NpayPageViewEvent
import events.FreetoPaidbackfromPaymentPageEvent
import app.data.preference.SharedPrefHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.HashMap
import java.util.Timer
import `in`.dortarix.hyperinteg.HyperServiceHolder

/**
 * The fragment is its own PlanAdapter.PlanClickListener, so a tap on a list row comes back here as
 * onPlanClick with the row index.
 */
class PlanPagesFragment : BaseFragment(), PlanAdapter.PlanClickListener {
    var backLayout: RelativeLayout? = null
    var buyPlanLayout: RelativeLayout? = null
    /**
     * Although it is named like a layout, this is the progress spinner. It is shown while a plan,
     * session or order request runs, and hidden when plan details or a plan id arrive.
     */
    var rcviewLayout: ProgressBar? = null
    var planRecyclerView: RecyclerView? = null
    var planPager: ViewPager? = null
    var cancelAnytimeText: TextView? = null
    var getMoreText: TextView? = null
    var dotsContainer: LinearLayout? = null
    var bannerAdapter: PlanSliderAdapter? = null
    var planAdapter: PlanAdapter? = null
    var handler: Handler? = null
    var runnable: SliderRunnable? = null
    var currentPage = 0
    var dots: Array<ImageView?>? = null
    var planInfoList: ArrayList<PlanInfo>? = null
    var hyperServiceHolder: HyperServiceHolder? = null
    var timer: Timer? = null
    /**
     * Sent as is_subscribed when the fragment is destroyed; nothing in this class changes it from
     * "no".
     */
    var isSubscribed = "no"
    /**
     * Delay in milliseconds before the first banner tick, so the first slide stays for 4 s and
     * each later slide for 6 s.
     */
    val AUTO_SLIDE_DELAY = 4000L
    val AUTO_SLIDE_INTERVAL = 6000L
    var playType = ""
    var contentIdArg = ""
    var argPlanId = ""
    var planId = ""
    var planType = ""
    var planDetailsId = ""
    var planCurrency = ""
    /**
     * Overwritten from the arguments. Only the exact value "Rent" takes the rent path in
     * onCreateView and onPlanClick; every other value takes the subscription path.
     */
    var paymentCallType = "Subscription"
    /**
     * A value of -1 means no row has been picked yet, so the buy button does nothing until a plan
     * is tapped.
     */
    var selectedIndex = -1

    /** The names the payment steps read these by. */
    val progressBar get() = rcviewLayout
    val sliderRunnable get() = runnable
    val contentId get() = contentIdArg
    val callType get() = paymentCallType

    /** The names the rent plan's answer (CallbackRouter kind 12) reads these by. */
    val playTYPE get() = playType
    /**
     * The setter writes through to planInfoList, so a list set from outside changes the rows
     * onPlanClick indexes into.
     */
    var planList: ArrayList<PlanInfo>?
        get() = planInfoList
        set(value) {
            planInfoList = value
        }
    val loadingView get() = rcviewLayout
    val rvPlan get() = planRecyclerView
    val planSource get() = paymentCallType

    /** The page has no subscription, offer or coupon section of its own: nothing of them to hide. */
    val subscriptionLayout: View? = null
    val offerLayout: View? = null
    val couponLayout: View? = null

    /** The same, under the name the rent plan's answer starts the payment by. */
    fun onPlanSelected(
        planId: String, planDetailsId: String, paymentCallType: String, planType: String, contentId: String,
        planCurrency: String, periodGet: String, planName: String, planPrice: Int,
    ) = startPlanPayment(planId, planDetailsId, paymentCallType, planType, contentId, planCurrency, periodGet, planName, planPrice)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this flag, onCreateOptionsMenu below would not be called.
        setHasOptionsMenu(true)
        // Only runs when hosted by MainActivity, so the casts below cannot fail.
        if (activity != null && activity is MainActivity) {
            BaseActivity.IS_FETCH_REFEREL =false
            (requireActivity() as MainActivity).setGradientInImage()
            (requireActivity() as MainActivity).setollipopColors()
            (requireActivity() as MainActivity).removePlayerMiniFragment()
            val mainActivity = requireActivity() as MainActivity
            mainActivity.updateBottomNavState(5)
            mainActivity.hideApplyCodeTxt()
            // The mini player is removed a second time 500 ms later; the safe cast skips this if
            // the fragment has been detached by then.
            Handler().postDelayed({ (activity as? MainActivity)?.removePlayerMiniFragment() }, 500)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
         // Adds no items of its own; it only keeps the default menu handling.
         super.onCreateOptionsMenu(menu, inflater)
     }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate( R.layout.activity_plan_pages, container, false)
        // If a bundle is passed, all four keys must be in it, since !! throws on a missing one.
        // With no bundle, the fields keep their defaults: empty strings and "Subscription".
        arguments?.let { bundle ->
            argPlanId = bundle.getString("planId")!!
            playType = bundle.getString("playTYPE")!!
            contentIdArg = bundle.getString("contentID")!!
            paymentCallType = bundle.getString("callTYPE")!!
            Log.e("TAG", "playTYPE : $playType")
            Log.e("TAG", "planId : $argPlanId")
            Log.e("TAG", "contentID : $contentIdArg")
            Log.e("TAG", "callTYPE : $paymentCallType")
        }

        backLayout = rootView.findViewById(R.id.rlBack)
        buyPlanLayout = rootView.findViewById(R.id.llBuyPlan)
        rcviewLayout = rootView.findViewById(R.id.pb_progress_plan)
        planRecyclerView = rootView.findViewById(R.id.planList)
        planPager = rootView.findViewById(R.id.planPager)
        cancelAnytimeText = rootView.findViewById(R.id.tvCancelAnytime)
        getMoreText = rootView.findViewById(R.id.tvGetMore)
        dotsContainer = rootView.findViewById(R.id.dotsContainer)
        backLayout?.setOnClickListener {
            requireActivity().supportFragmentManager.popBackStack()
        }

        buyPlanLayout?.setOnClickListener {
            // continue with the plan last picked in the list
            if (selectedIndex >= 0) {
                // Replays the tap on the remembered row, so the button restarts the payment for
                // the same plan.
                onPlanClick(selectedIndex)
            }
        }

        val pageViewData = HashMap<String, String>()
        pageViewData["page_type"] = "Plan page Native"
        pageViewData["user_id"] = SharedPrefHelper.getInstance().getUserId().toString()
        // The tablet check is joined to an empty string, so the event gets its text form.
        pageViewData["Device Model"] = "" + isDeviceTablet()
        pageViewData["Source"] = "Go Gold"
        pageViewData["Platform"] = "Android"
        pageViewData["ProductId"] = "1"
        EventManager.getInstance().sendEvent(NpayPageViewEvent(pageViewData))

        // The banner has exactly two fixed slides, and updateDots draws two dots, so the two
        // counts must change together.
        val slidesList = ArrayList<SliderInfo>()
        slidesList.add(
            SliderInfo(
                getString(R.string.pay_banner_title_1),
                getString(R.string.pay_banner_subtitle_1), imgDesktop = "",
                R.drawable.white_crown,"","gold",1
            )
        )
        slidesList.add(
            SliderInfo(
                getString(R.string.pay_banner_title_2),
                getString(R.string.pay_banner_subtitle_2), imgDesktop = "",
                R.drawable.plan_download,"","gold",2
            )
        )

        // A view recreated from the back stack keeps the adapter, timer and slider from before, so
        // the timer is not scheduled a second time; its new pager gets the adapter, dots and listener.
        if (bannerAdapter == null) {
            // The slide count (2) passed to SliderRunnable comes from the adapter, so the runnable
            // wraps at the real number of pages.
            bannerAdapter = PlanSliderAdapter(requireContext(), slidesList)
            val totalSlides = bannerAdapter!!.count
            handler = Handler(Looper.getMainLooper())
            runnable = SliderRunnable(this, totalSlides)
            // auto-scrolls the banner slider
            timer = Timer()
            timer?.schedule(PollTimerTask(this), AUTO_SLIDE_DELAY, AUTO_SLIDE_INTERVAL)
        }
        // Every new view has a new pager, so the adapter is set again even when it was kept from
        // before.
        planPager?.adapter = bannerAdapter
        planPager?.offscreenPageLimit = 1
        // Marks the first dot active, which matches a freshly attached pager starting at page 0.
        updateDots(0)
        // The listener is added to this view's pager only; the pager from a previous view is
        // dropped along with its listeners.
        planPager?.addOnPageChangeListener(SliderPageChangeListener(this))

        val planViewModel = PlanViewModel()
        if (ConnectionUtil(requireContext()).isOnline()) {
            // The rent coroutine runs on the IO dispatcher in a scope that is not tied to the
            // fragment's lifecycle.
            if (paymentCallType == "Rent") {
                rcviewLayout?.visibility = View.VISIBLE
                val rentContext = requireContext()
                val planRepository = planViewModel.planRepository
                CoroutineScope(Dispatchers.IO).launch(
                    block = PlanDetailRentCoroutine(context = rentContext,
                        viewModel = planRepository)
                )
                // The repository's paymentMessage must be non-null here. It replaces
                // planIdLiveData before the observer below attaches, so that observer follows the
                // rent answer.
                planViewModel.planIdLiveData =
                    planRepository.paymentMessage!!
            } else {
                rcviewLayout?.visibility = View.VISIBLE
                planViewModel.loadPlanPageDetails( context = requireContext())
            }
        } else {
            // When offline, only the toast is shown and the spinner is never made visible, so the
            // plan list stays empty.
            val contextView = requireContext()
            val titleView = getString(R.string.discover_str_3)
            val description1 = getString(R.string.toast_message_5)
            val msg1 = MessageModel(
                titleView,
                description1,
                messageType = MessageType.NEGATIVE,
                isDisplayForLongTime = true
            )
            CommonUtils.showMessageToast(
                context = contextView,
                message = msg1,
                screenName = "PlanPageScreen", functionName = "getPlanPageDetails"
            )
        }

        // On each emission the spinner is hidden and a new adapter is built. A null planInfo gives
        // the adapter an empty list, while planInfoList itself stays null.
        planViewModel.planPageDetails.observe(this) { details ->
            rcviewLayout?.visibility = View.GONE
            planInfoList = details?.data?.planInfo
            planAdapter = PlanAdapter(
                requireContext(), planInfoList ?: arrayListOf(),
                this, paymentCallType
            )
            planRecyclerView?.apply {
                layoutManager = LinearLayoutManager(
                    requireContext()
                )
                adapter = planAdapter
            }
        }

        // Only hides the spinner; the value itself is not read here.
        planViewModel.planIdLiveData.observe(this) {
            rcviewLayout?.visibility = View.GONE
        }
        return rootView
    }

    /**
     * Exactly one item ends up with isSelected set, the one at position, and selectedIndex is set
     * to that same index. The adapter then redraws with the new marks.
     */
    override fun onPlanClick(position: Int) {
        planInfoList!!.let { list ->
            for (i in list.indices) {
                list[i].isSelected = i == position
                if (i == position){
                    selectedIndex = i
                }
            }
        }
        planAdapter!!.updateList(planInfoList!!)

        // Rent passes the real call type, play type and content id. The subscription branch passes
        // "subscription" as both call type and plan type, with an empty content id. In both
        // branches the period is duration and text joined by a space, so 3 and "Months" give "3
        // Months".
        if (paymentCallType == "Rent") {
            startPlanPayment(
                planInfoList!![position].planId,
                planInfoList!![position].planDetailsId.toString(),
                paymentCallType,
                playType,
                contentIdArg,
                planInfoList!![position].planCurrency,
                "${planInfoList!![position].durationCall?.duration} ${planInfoList!![position].durationCall?.text}",
                planInfoList!![position].planName,
                planInfoList!![position].planPrice
            )
        } else {
            startPlanPayment(
                planInfoList!![position].planId,
                planInfoList!![position].planDetailsId.toString(),
                "subscription",
                "subscription",
                "",
                planInfoList!![position].planCurrency,
                "${planInfoList!![position].durationCall?.duration} ${planInfoList!![position].durationCall?.text}",
                planInfoList!![position].planName,
                planInfoList!![position].planPrice
            )
        }
    }

    /**
     * Starts a payment session for one plan; it is reached from onPlanClick and, through
     * onPlanSelected, from the rent answer.
     */
    fun startPlanPayment(
        planId: String, planDetailsId: String, paymentCallType: String,
        planType: String,
        contentId: String,
        planCurrency: String,
        periodGet: String,
        planName: String,
        planPrice: Int,
    ) {
        // These are stored before the request, so trackAndFetchSession can put them in the
        // purchase event when the order result arrives later.
        this.planId = planId
        this.planDetailsId = planDetailsId
        this.planType = planType
        this.planCurrency = planCurrency
        // Each call builds its own view model, so the observer below only sees this session's
        // result.
        val planViewModel = PlanViewModel()
        if (ConnectionUtil(requireContext()).isOnline()) {
            rcviewLayout?.visibility = View.VISIBLE
            planViewModel.loadPaymentSession(
                context = requireContext(),
                planId = planId,
                planDetailId = planDetailsId,
                callType = paymentCallType,
                planType = planType,
                contentID = contentId,
                "",
                ""
            )
            // The observer is given the currency, period, id, name and price, because the session
            // result it receives does not include them from this class.
            planViewModel.paymentSession.observe(
                this,
                PaymentResultObserver(
                    fragment = this,
                    planCurrency = planCurrency,
                    planValid = periodGet,
                    planId = planId,
                    planName = planName,
                    planAmount = planPrice,
                )
            )
        } else {
            val context = requireContext()
            val title = getString(R.string.discover_str_3)
            val description = getString(R.string.toast_message_5)
            val msg = MessageModel(
                title,
                description,
                messageType = MessageType.NEGATIVE,
                isDisplayForLongTime = true
            )
            CommonUtils.showMessageToast(
                context = context,
                message = msg,
                screenName = "PlanPageScreen",
                functionName = "getSessionApiData"
            )
        }
    }

    /**
     * Rebuilds every dot on each call rather than updating one. A position outside 0..1 leaves
     * both dots inactive.
     */
    fun updateDots(position: Int) {
        dotsContainer?.removeAllViews()
        dots = arrayOfNulls(2)
        for (i in 0 until 2) {
            dots!![i] = ImageView(requireContext())
            dots!![i]!!.setImageResource(if (i == position) R.drawable.dot_active else R.drawable.dot_inactive)
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // setMargins takes pixels, so the 8-pixel gap looks smaller on denser screens.
            params.setMargins(8, 0, 8, 0)
            dots!![i]!!.layoutParams = params
            dotsContainer?.addView(dots!![i])
        }
    }

    override fun onDestroy() {
        // Cancelling stops the timer thread from scheduling any more banner ticks after the
        // fragment is gone. Clearing the field makes a second call do nothing.
        timer?.let {
            it.cancel()
            timer = null
        }

        val map = HashMap<String, String>()
        map["is_subscribed"] = isSubscribed
        // Sent once per destroy, carrying whatever isSubscribed holds at that moment.
        EventManager.getInstance().sendEvent(FreetoPaidbackfromPaymentPageEvent(map))
        super.onDestroy()
    }

    override fun onDestroyView() {
        // The bottom navigation is restored for every entry except content id "profile", which
        // leaves it as it was.
        if (contentIdArg!="profile") {
            if (activity != null && activity is MainActivity) {
                BaseActivity.IS_FETCH_REFEREL =false
                (requireActivity() as MainActivity).showBottomNavigation()
            }
        }
        super.onDestroyView()
    }
    override fun onStart() {
        super.onStart()
        // A new holder is created on every start, with a callback bound to this fragment, so
        // payment events reach its current fields.
        hyperServiceHolder = HyperServiceHolder(requireActivity())
        hyperServiceHolder?.setCallback(DortarixEventHandler(this))
    }
    override fun initializeComponent(view: View) {}

    companion object {
        const val defaultIndex = 0

        @JvmStatic
        fun trackAndFetchSession(
            planPagesFragment: PlanPagesFragment,
            orderStatus: String,
            statusId: String,
            packId: String,
            serviceType: String,
            orderId: String,
            isPurchaseSuccess: Boolean
        ) {
            // Building and sending the event is wrapped in try, so a failure there does not stop
            // the order status update below.
            try {
                val data = HashMap<String, String>()
                data["order_id"] = orderId
                // The plan fields are the ones stored by the last startPlanPayment; they are empty
                // strings if no payment was started.
                data["plan_id"] = planPagesFragment.planId
                data["plan_type"] = planPagesFragment.planType
                data["plan_details_id"] = planPagesFragment.planDetailsId
                data["plan_currency"] = planPagesFragment.planCurrency
                if (isPurchaseSuccess) {
                    EventManager.getInstance()
                        .sendEvent(PurchaseSuccessfulEvent(data))
                } else {
                    EventManager.getInstance()
                        .sendEvent(PurchaseFailEvent(data))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The fragment must still be attached, since requireContext throws otherwise. When
            // online, the spinner stays visible until the status coroutine's work hides it.
            if (ConnectionUtil(planPagesFragment.requireContext()).isOnline()) {
                planPagesFragment.rcviewLayout?.visibility = View.VISIBLE
                // The order status update runs on the IO dispatcher in a scope that is not tied to
                // the fragment's lifecycle, and it gets the fragment so it can act on it
                // afterwards.
                CoroutineScope(Dispatchers.IO).launch(
                    block = OrderStatusUpdateCoroutine(
                        orderStatus,
                        statusId,
                        packId,
                        serviceType,
                        orderId,
                        planPagesFragment
                    )
                )
            } else {
                // When offline, the spinner is hidden and only a toast is shown; the order status
                // is not sent.
                planPagesFragment.rcviewLayout?.visibility = View.GONE
                val title = planPagesFragment.getString(R.string.discover_str_3)
                val description = planPagesFragment.getString(R.string.toast_message_5)
                val msg = MessageModel(
                    title,
                    description,
                    messageType = MessageType.NEGATIVE,
                    isDisplayForLongTime = true
                )
                val context = planPagesFragment.requireContext()
                CommonUtils.showMessageToast(
                    context = context,
                    message = msg,
                    screenName = "MainActivity",
                    functionName = "getSessionApiData"
                )
            }
        }

        @JvmStatic
        fun trackNpayEvent(
            countrycode: String?,
            npayPlanValidity: String?,
            npayPlanId: String?,
            npayPlanName: String?,
            npayplanValue: String?,
            npayoderId: String?
        ) {
            // Each null argument becomes an empty string, so every key is always present in the
            // event.
            val data = HashMap<String, String>()
            data["npay_currency"] = countrycode ?: ""
            data["user_id"] = SharedPrefHelper.getInstance().getUserId().toString()
            data["npay_plan_validity"] = npayPlanValidity ?: ""
            data["npay_planid"] = npayPlanId ?: ""
            data["npay_planname"] = npayPlanName ?: ""
            data["npay_planvalue"] = npayplanValue ?: ""
            data["npay_orderid"] = npayoderId ?: ""
            EventManager.getInstance().sendEvent(NpayClickPlanSelectEvent(data))
        }
    }

}
