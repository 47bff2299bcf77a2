/*
 * Routes asynchronous results (LiveData emissions, task successes, player messages, future
 * completers and media-session callbacks) to one target object through a single class that
 * implements many callback interfaces. The constructor pairs a target with an integer kind.
 * onChanged and invoke switch on kind to decide what target and value are cast to and which branch
 * runs. The single-purpose callbacks cast target directly. Most onChanged branches follow one
 * Resource pattern: LOADING shows a progress bar, SUCCESS hides it and fills the screen or starts
 * its next request, and ERROR hides it and usually shows the message in a snackbar. Besides target
 * and kind the object holds no state of its own, and a kind that does not match the real type of
 * target fails with a ClassCastException at the cast.
 */
package app.tasks

import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import androidx.media3.exoplayer.PlayerMessage
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.async.MediaControllerHolder
import app.async.MediaSessionPlayer
import app.async.MediaSessionState
import app.async.PlayerAction
import app.async.PlayerEvent
import app.auth.SignInResult
import com.ixtania.music.ui.base.BaseActivity.DownloadCallback as ActivityCallback
import app.callbacks.PlayerListener
import app.camera.CameraSurfaceOutput
import androidx.core.content.ContextCompat
import app.data.preference.SharedPrefHelper
import com.ixtania.music.ui.base.BaseActivity.DownloadCallback
import app.engine.PlaybackSnapshot
import futures.CallbackFutures as CameraCaptureCallbacks
import app.listeners.OutputRegistry
import androidx.media3.common.FlagSet as EventFlags
import androidx.media3.common.MediaMetadata
import androidx.media3.common.AudioAttributes as PlayerAttributes
import app.player.PlayerController
import player.SearchResult
import app.state.Resource
import app.state.ResourceStatus as Status
import app.tracking.FragmentTracker
import app.ui.adapter.CountryAdapter
import app.ui.adapter.RentedMoviesAdapter
import app.util2.AdUnitProvider
import app.util2.ApplyAppLogoContinuation
import app.util2.DateUtils2
import app.util2.ImageLoaderUtils
import app.util2.SnackbarHelper
import app.util2.ViewUtils
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.gson.Gson
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.model.BookmarkDataModel
import com.ixtania.music.data.model.ContentsPlanDetailModel
import com.ixtania.music.data.model.CountryDataModel
import com.ixtania.music.data.model.HomeModel
import com.ixtania.music.data.model.MoodRadioListRespModel
import com.ixtania.music.data.model.PlayableContentModel
import com.ixtania.music.data.model.PlaylistDynamicModel
import com.ixtania.music.data.model.PlaylistModel
import com.ixtania.music.data.model.RentedMovieRespModel
import com.ixtania.music.data.model.UserSubscriptionModel
import com.ixtania.music.player.videoplayer.VideoPlayerActivity
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.ui.main.view.activity.LoginMainActivity
import com.ixtania.music.ui.main.view.activity.MainTabResetCoroutine
import com.ixtania.music.ui.main.view.activity.SplashActivity
import com.ixtania.music.ui.main.view.activity.SplashSubscriptionObserver
import com.ixtania.music.ui.main.view.fragment.AlbumDetailDataLoad
import com.ixtania.music.ui.main.view.fragment.AlbumDetailFragment
import com.ixtania.music.ui.main.view.fragment.setDetails
import com.ixtania.music.ui.main.view.fragment.AlbumDetailDataLoad as AlbumDetailUpdateCoroutine
import com.ixtania.music.ui.main.view.fragment.CategoryDetailFragment
import com.ixtania.music.ui.main.view.fragment.CountryItemClickListener
import com.ixtania.music.ui.main.view.fragment.CountrySearchWatcher
import com.ixtania.music.ui.main.view.fragment.EventDetailFragment
import com.ixtania.music.ui.main.view.fragment.LibraryRentedMovieFragment
import com.ixtania.music.ui.main.view.fragment.LibraryRentedMovieItemClickListener
import com.ixtania.music.ui.main.view.fragment.MoreBucketListFragment
import com.ixtania.music.ui.main.view.fragment.MyMixDetailFillUi
import com.ixtania.music.ui.main.view.fragment.MyMixDetailFragment
import com.ixtania.music.ui.main.view.fragment.PodcastDetailsFragment
import com.ixtania.music.ui.main.view.fragment.SearchRecommendationFragment
import com.ixtania.music.ui.main.view.fragment.SongDetailFragment
import com.ixtania.music.ui.main.view.fragment.SubscriptionFragment
import com.ixtania.music.ui.main.view.fragment.UserProfileEditProfileFragment
import com.ixtania.music.ui.main.view.fragment.VideoMainTabFragment
import com.ixtania.music.ui.main.view.fragment.VideoTabHomeCoroutine
import com.ixtania.music.ui.main.view.fragment.VideoWatchlistItemFragment
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import java.text.DecimalFormat
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

// Shared callback object: [kind] selects which target and handling a given instance is used for.
class ResultDispatcher(
    val target: Any,
    val kind: Int
) :
    ArtBgPaletteCallback.PaletteListener,
    CameraCaptureCallbacks.Resolver,
    OutputRegistry.ResultListener,
    OutputRegistry.Receiver,
    MediaSessionState.StateListener,
    MediaControllerHolder.ControllerListener,
    PlayerMessage.Target,
    DownloadCallback,
    OnSuccessListener<Any?>,
    Observer<Any?> {

    /**
     * Fills the subscription screen of a SubscriptionFragment from a Resource carrying a
     * UserSubscriptionModel; onChanged calls it for kind 26. Every view lookup goes through v.view
     * with safe calls, so a missing view only skips those updates. Calls such as requireContext
     * and requireView still need the fragment to be attached.
     */
    private fun renderSubscription(value: Any?) {
        val v = target as SubscriptionFragment
        // The cast checks only the Resource type, because generics are erased; a wrong payload
        // type fails later, when one of its fields is read.
        val it = value as Resource<UserSubscriptionModel>

        when (it.status) {
            Status.LOADING -> {
                v.setProgressBarVisible(true)
            }
            Status.SUCCESS -> {
                v.setProgressBarVisible(false)

                // The detailed fill runs only when the model exists and its success flag is true,
                // and a null success flag throws here. After the fill the method returns, so the
                // snackbar further down is reached only for a null model or for success false.
                if (it.data != null && it.data!!.success!!) {
                    CommonUtils.logDebugMessage(v.TAG, "isViewLoading $it")
                    // Once data is present, the inner status flag must be non-null. When it is
                    // false the screen is not changed at all, and the method still returns below
                    // without a snackbar.
                    if (it.data?.data != null && it.data?.data?.status!!) {
                        // The derived type drives the rest of the fill. Types 1 and 2 get the gold
                        // styling. Type 0 gets the free styling and a hidden plan block. Any other
                        // value gets the free styling and leaves the plan block as it was.
                        v.subscriptionType = CommonUtils.getUserSubscriptionType(it.data!!)
                        // Branch order matters. A non-empty membership type from the server wins
                        // over the derived type, and type 0 is the fallback. Every other case
                        // shows "-" and leaves the stored plan untouched.
                        when {
                            !TextUtils.isEmpty(it.data?.data?.user?.userMembershipType) -> {
                                CommonUtils.logDebugMessage(
                                    "ahgfkadsfds",
                                    it.data?.data?.user?.userMembershipType.toString()
                                )
                                v.view?.findViewById<AppCompatTextView>(R.id.tvSubscriptionPlan)?.text = it.data?.data?.user?.userMembershipType
                                // The match is exact and case-sensitive. The text "Gold User" is
                                // replaced on screen by the app name, but the raw membership type
                                // is still what gets stored in preferences below.
                                if (it.data?.data?.user?.userMembershipType == "Gold User") {
                                    v.view?.findViewById<AppCompatTextView>(R.id.tvSubscriptionPlan)?.text = v.getString(R.string.app_name)
                                }
                                // The shared helper is created on first use here, so the cast on
                                // the next line does not meet a null instance.
                                if (SharedPrefHelper.instance == null) {
                                    SharedPrefHelper.instance = SharedPrefHelper()
                                }
                                val prefHelper = SharedPrefHelper.instance as SharedPrefHelper
                                val planName = it.data?.data?.user?.userMembershipType!!
                                // The plan is saved under
                                // PREFERENCE_USER_CURRENT_SUBSCRIPTION_PLAN with apply, which
                                // writes asynchronously. If preferences is null, the safe calls
                                // skip the write without an error.
                                prefHelper.preferences?.edit()
                                    ?.putString("PREFERENCE_USER_CURRENT_SUBSCRIPTION_PLAN", planName)?.apply()
                            }
                            // Reached only when the membership type is empty or null. The
                            // localized profile_str_31 text is both shown and stored, so the
                            // stored value depends on the device language.
                            v.subscriptionType == 0 -> {
                                v.view?.findViewById<AppCompatTextView>(R.id.tvSubscriptionPlan)
                                    ?.text = v.getString(R.string.profile_str_31)
                                if (SharedPrefHelper.instance == null) {
                                    SharedPrefHelper.instance = SharedPrefHelper()
                                }
                                val prefHelper = SharedPrefHelper.instance as SharedPrefHelper
                                val planName = v.getString(R.string.profile_str_31)
                                prefHelper.preferences?.edit()
                                    ?.putString("PREFERENCE_USER_CURRENT_SUBSCRIPTION_PLAN", planName)?.apply()
                            }
                            else -> {
                                // Neither a membership type nor type 0: the plan label shows "-"
                                // and the stored plan keeps its previous value.
                                v.view?.findViewById<AppCompatTextView>(R.id.tvSubscriptionPlan)?.text = "-"
                            }
                        }
                        // The upgrade banner needs all three conditions: a profile_app_config,
                        // upgradable equal to 1, and a type other than 1. For example, type 2 with
                        // upgradable 1 shows it, and type 1 with upgradable 1 hides it. The status
                        // check below can still override this.
                        if (it.data?.data?.profile_app_config != null && it.data?.data?.profile_app_config?.upgradable == 1 && v.subscriptionType != 1) {
                            v.view?.findViewById<LinearLayoutCompat>(R.id.llUpgradeToGoldPlan)?.visibility = View.VISIBLE
                        } else {
                            v.view?.findViewById<LinearLayoutCompat>(R.id.llUpgradeToGoldPlan)?.visibility = View.GONE
                        }
                        // Types other than 1 and 2 get the free look: the gold dash is hidden, the
                        // buy-plan block is shown, and the progress bar uses the free color. Both
                        // branches set the same ixtania_text_icon_new drawable.
                        if (v.subscriptionType != 1 && v.subscriptionType != 2) {
                            v.view?.findViewById<AppCompatImageView>(R.id.dash_gold)?.let { ViewUtils.hide(it) }
                            v.view?.findViewById<AppCompatImageView>(R.id.ivIxtania)?.setImageDrawable(
                                ContextCompat.getDrawable(
                                    v.requireContext(), R.drawable.ixtania_text_icon_new
                                )
                            )
                            v.view?.findViewById<LinearLayoutCompat>(R.id.llBuyGoldPlan)?.visibility = View.VISIBLE
                            // Only type 0 hides the plan block; nothing in this method makes it
                            // visible again for other types.
                            if (v.subscriptionType == 0) {
                                v.view?.findViewById<LinearLayoutCompat>(R.id.llPlan)?.visibility = View.GONE
                            }
                            v.view?.findViewById<LinearProgressIndicator>(
                                R.id.progressBarDays
                            )?.setIndicatorColor(ContextCompat.getColor(v.requireContext(), R.color.color_subscription_progress_free))
                        } else {
                            v.view?.findViewById<AppCompatImageView>(R.id.ivIxtania)?.setImageDrawable(
                                ContextCompat.getDrawable(
                                    v.requireContext(), R.drawable.ixtania_text_icon_new
                                )
                            )
                            v.view?.findViewById<LinearProgressIndicator>(
                                R.id.progressBarDays
                            )?.setIndicatorColor(ContextCompat.getColor(v.requireContext(), R.color.color_subscription_progress_gold))
                            v.view?.findViewById<AppCompatImageView>(R.id.dash_gold)?.let { ViewUtils.show(it) }
                        }
                        // This runs after the upgrade banner was set. So an inactive subscription
                        // (status other than 1, including null) forces the banner to GONE whatever
                        // was decided above. It also switches the status label to
                        // general_setting_str_50 in the expired color.
                        if (it.data?.data?.subscription?.subscriptionStatus == 1) {
                            v.view?.findViewById<AppCompatTextView>(R.id.tvStatus)?.text = v.getString(
                                R.string.general_setting_str_51
                            )
                            v.view?.findViewById<AppCompatTextView>(R.id.tvStatus)
                                ?.setTextColor(ContextCompat.getColor(v.requireContext(), R.color.colorWhite))
                        } else {
                            v.view?.findViewById<AppCompatTextView>(R.id.tvStatus)?.text = v.getString(R.string.general_setting_str_50)
                            v.view?.findViewById<AppCompatTextView>(R.id.tvStatus)
                                ?.setTextColor(ContextCompat.getColor(v.requireContext(), R.color.color_subscription_expired))
                            v.view?.findViewById<LinearLayoutCompat>(R.id.llUpgradeToGoldPlan)?.visibility = View.GONE
                        }
                        // orderId on the fragment is replaced only by a non-empty value; an empty
                        // or missing one leaves the previous order id in place.
                        if (!TextUtils.isEmpty(it.data?.data?.subscription?.orderId)) {
                            v.orderId = it.data?.data?.subscription?.orderId.toString()
                        }

                        // A null, zero or negative count shows "0 " plus the
                        // general_setting_str_52 suffix. A count of 12 shows "12 " plus the same
                        // suffix.
                        if (it.data?.data?.subscription?.daysRemaining != null && it.data?.data?.subscription?.daysRemaining!! > 0) {
                            v.view?.findViewById<AppCompatTextView>(R.id.tvDaysRemaining)?.text =
                                it.data?.data?.subscription?.daysRemaining!!.toString() + " " + v.getString(R.string.general_setting_str_52)
                        } else {
                            v.view?.findViewById<AppCompatTextView>(R.id.tvDaysRemaining)?.text = "0 " + v.getString(R.string.general_setting_str_52)
                        }

                        // With a plan price, the amount reads currency, a space, then the price; a
                        // null currency becomes the text "null" through toString. planValidityName
                        // must be non-null here. Without a price, the amount is blank and the
                        // duration shows "-".
                        if (!TextUtils.isEmpty(it.data?.data?.subscription?.planPrice)) {
                            v.view?.findViewById<AppCompatTextView>(R.id.tvAmount)?.text =
                                it.data?.data?.subscription?.currency.toString() + " " + it.data?.data?.subscription?.planPrice!!
                            v.view?.findViewById<AppCompatTextView>(R.id.tvDuration)?.text =
                                it.data?.data?.subscription?.planValidityName!!
                        } else {
                            v.view?.findViewById<AppCompatTextView>(R.id.tvAmount)?.text = ""
                            v.view?.findViewById<AppCompatTextView>(R.id.tvDuration)?.text = "-"
                        }

                        // Only auto-renewal status 1 selects general_setting_str_53; null or any
                        // other value selects general_setting_str_54.
                        if (it.data?.data?.autoRenewal?.status == 1) {
                            v.view?.findViewById<AppCompatTextView>(R.id.tvPaymentType)?.text =
                                v.getString(R.string.general_setting_str_53)
                        } else {
                            v.view?.findViewById<AppCompatTextView>(R.id.tvPaymentType)?.text =
                                v.getString(R.string.general_setting_str_54)
                        }

                        // convertDate receives the source pattern "yyyy-MM-dd HH:mm:ss" and the
                        // target pattern "MMMM dd, yyyy", so the end date shows a full month name
                        // followed by day and year. An empty or null end date shows "-".
                        if (!TextUtils.isEmpty(it.data?.data?.subscription?.subscriptionEndDate)) {
                            v.view?.findViewById<AppCompatTextView>(R.id.tvSubscriptionValidity)?.text = DateUtils2.convertDate(
                                "yyyy-MM-dd HH:mm:ss", "MMMM dd, yyyy", it.data?.data?.subscription?.subscriptionEndDate
                            )
                        } else {
                            v.view?.findViewById<AppCompatTextView>(R.id.tvSubscriptionValidity)?.text = "-"
                        }

                        // With a positive total, the bar shows remaining days over total days. For
                        // example, totalDays 30 and daysRemaining 12 give max 30 and progress 12,
                        // about 40 percent. A missing or zero total shows a full bar, 100 of 100.
                        if ((it.data?.data?.subscription?.totalDays ?: 0) > 0) {
                            v.view?.findViewById<LinearProgressIndicator>(R.id.progressBarDays)?.max =
                                it.data?.data?.subscription?.totalDays ?: 0
                            v.view?.findViewById<LinearProgressIndicator>(R.id.progressBarDays)?.progress =
                                it.data?.data?.subscription?.daysRemaining ?: 0
                        } else {
                            v.view?.findViewById<LinearProgressIndicator>(R.id.progressBarDays)?.max = 100
                            v.view?.findViewById<LinearProgressIndicator>(
                                R.id.progressBarDays
                            )?.progress = 100
                        }

                        // The fragment itself handles clicks on the cancel row. When unsubButton
                        // is not 1, the row is hidden and its listener is removed as well.
                        if (it.data?.data?.subscription?.unsubButton == 1) {
                            v.view?.findViewById<LinearLayoutCompat>(R.id.llCancelSubscription)?.visibility = View.VISIBLE
                            v.view?.findViewById<LinearLayoutCompat>(R.id.llCancelSubscription)?.setOnClickListener(v)
                        } else {
                            v.view?.findViewById<LinearLayoutCompat>(R.id.llCancelSubscription)?.visibility = View.GONE
                            v.view?.findViewById<LinearLayoutCompat>(R.id.llCancelSubscription)?.setOnClickListener(null)
                        }
                    }
                    // Returning here skips the message check, so a successful response never shows
                    // a snackbar, even when it carries a message.
                    return
                }
                // Reached for a null model or for success false. The snackbar appears only if the
                // model's own message is non-empty, so a null model shows nothing.
                if (!TextUtils.isEmpty(it.data?.message)) {
                    SnackbarHelper.showMessage(v.requireContext(), v.requireView(), false, it.data?.message.toString())
                }
            }
            Status.ERROR -> {
                v.setProgressBarVisible(false)
            }
        }
    }

    /**
     * Forwards each playback event to the holder's controller, always with true as the second
     * argument.
     */
    override fun onEntryAdded(event: MediaSessionPlayer.PlaybackEvent) {
        (target as MediaControllerHolder).controller.dispatchEvent(event, true)
    }

    /**
     * Dispatches LiveData emissions by kind. Kinds 15 to 28 each expect a specific fragment or
     * activity as target, and any other kind is treated as the video watchlist. One observer class
     * can therefore serve many screens, but kind and target must agree or the first cast throws.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            15 -> {
                // Kind 15 ignores value. It sets the shared counter held in target to 1 and then
                // launches a MainTabResetCoroutine with it on the main dispatcher, in a new
                // CoroutineScope created for this call.
                val callCount = target as Ref.IntRef
                callCount.element = 1
                CoroutineScope(Dispatchers.Main).launch { MainTabResetCoroutine(callCount).run() }
            }

            // Kind 16 builds a fresh SplashSubscriptionObserver around the activity on every
            // emission and hands it the value. Any state that observer holds therefore lasts for
            // one emission only.
            16 -> SplashSubscriptionObserver(target as SplashActivity).onChanged(value)

            17 -> {
                val it = target as AlbumDetailFragment
                // Album detail: on SUCCESS the data must be non-null, or the !! below throws.
                val p0 = value as Resource<PlaylistDynamicModel>
                when (p0.status) {
                    Status.LOADING -> it.setProgressBarVisible(false)
                    Status.SUCCESS -> {
                        val albumModel = p0.data!!
                        // setDetails and AlbumDetailUpdateCoroutine are both launched on
                        // Dispatchers.Main, which posts them instead of running them inline. So
                        // albumModel is already assigned on the fragment when they run, and they
                        // start in launch order.
                        it.ioScope.launch(Dispatchers.Main) { it.setDetails(albumModel) }
                        it.albumModel = albumModel
                        it.ioScope.launch(Dispatchers.Main) { AlbumDetailUpdateCoroutine(albumModel, it).run() }
                    }
                    Status.ERROR -> {
                        it.hideLoader()
                        it.setProgressBarVisible(false)
                        SnackbarHelper.showMessage(it.requireContext(), it.requireView(), true, p0.message!!)
                        // On error the loader and progress bar are hidden and the message, which
                        // must be non-null, is shown. The data loader still runs afterwards on
                        // mainScope, with null in place of a model.
                        it.mainScope.launch { AlbumDetailDataLoad(null, it).run() }
                    }
                }
            }

            18 -> {
                // Category detail: stores the mood radio list and at once requests the playable
                // URL of its first entry. An empty list is stored but requests nothing.
                val v = target as CategoryDetailFragment
                val it = value as Resource<MoodRadioListRespModel>
                when (it.status) {
                    Status.LOADING -> {
                        v.setProgressBarVisible(true)
                    }

                    Status.SUCCESS -> {
                        v.setProgressBarVisible(false)
                        val moodRadioList = it.data
                        if (moodRadioList != null) {
                            v.moodRadioList = moodRadioList

                            // The first entry's data.id must be present, or the !! below throws.
                            if (moodRadioList.size > 0) {
                                val moodRadio = moodRadioList[0]
                                // load data to play
                                v.getPlayableContentUrl(moodRadio.data?.id!!)
                            }
                        }
                    }

                    Status.ERROR -> {
                        v.setProgressBarVisible(false)

                        SnackbarHelper.showMessage(
                            v.requireContext(),
                            v.requireView(),
                            true,
                            it.message!!
                        )
                    }
                }
            }

            19 -> {
                // Event detail: value is the raw JSON string, parsed twice. Gson checks success
                // and data, and org.json reads the plan array, because it sits under a key chosen
                // at runtime by v.planName. Only SUCCESS is handled; LOADING and ERROR emissions
                // change nothing.
                val v = target as EventDetailFragment
                val t = value as Resource<String>
                if (t.status == Status.SUCCESS) {
                    val dataVal = t.data
                    if (dataVal != null) {
                        val contentsPlanDetailModel = Gson().fromJson(
                            dataVal,
                            ContentsPlanDetailModel::class.java
                        ) as ContentsPlanDetailModel
                        // success must be non-null. A false success or missing data skips the
                        // whole price update.
                        if (contentsPlanDetailModel.success!! && contentsPlanDetailModel.data != null) {
                            val jsonObjData = JSONObject(dataVal).getJSONObject("data")

                            // Starts empty and is replaced only when the data object has a key
                            // equal to planName. JSONArray.isNull returns true for an index out of
                            // range, so the check below also skips an empty array without an
                            // exception.
                            var rentJsonArray = JSONArray()

                            if (jsonObjData.has(v.planName)) {
                                rentJsonArray = jsonObjData.getJSONArray(v.planName)
                            }

                            // Rent plan details
                            if (!rentJsonArray.isNull(0) && rentJsonArray[0] != null && !TextUtils.isEmpty(
                                    rentJsonArray[0].toString()
                                )
                            ) {
                                // Only the first plan in the array is read. Any exception in the
                                // parse or price steps is caught, and the buy button text stays as
                                // it was.
                                try {
                                    val planDetail = Gson().fromJson(
                                        rentJsonArray[0].toString(),
                                        ContentsPlanDetailModel.Data.Plan::class.java
                                    ) as ContentsPlanDetailModel.Data.Plan

                                    // A negative price skips the update. DecimalFormat("###.##")
                                    // drops trailing zeros and keeps at most two decimals: 49.0
                                    // gives "49", 49.5 gives "49.5", and 199.999 gives "200".
                                    if (planDetail.planPrice.toDouble() >= 0) {
                                        val ticketCost = planDetail.planPrice.toDouble()
                                        // Get formatted price
                                        val formattedPrice = DecimalFormat("###.##").format(ticketCost)
                                        // The currency symbol follows AdUnitProvider.countryCode,
                                        // not the plan. "IN" in any letter case gets the _rupee
                                        // string; every other code gets the _doller string. Before
                                        // setting the label, both branches write the cost into the
                                        // static cached event, if one exists.
                                        if (AdUnitProvider.countryCode.equals("IN", ignoreCase = true)) {
                                            val event = EventDetailFragment.cachedEvent?.data?.head?.event
                                            event?.ticketCost = ticketCost
                                            (v.view?.findViewById<TextView>(R.id.tvBuy) as TextView)
                                                .text = v.getString(R.string.live_events_str_9) + " @ " + v.getString(R.string._rupee) + formattedPrice
                                        } else {
                                            val event = EventDetailFragment.cachedEvent?.data?.head?.event
                                            event?.ticketCost = ticketCost
                                            (v.view?.findViewById<TextView>(R.id.tvBuy) as TextView)
                                                .text = v.getString(R.string.live_events_str_9) + " @ " + v.getString(R.string._doller) + formattedPrice
                                        }
                                    }
                                } catch (e: Exception) {
                                }
                            }
                        }
                    }
                }
            }

            20 -> {
                // Rented movies: each success with at least one movie builds a new adapter with
                // its click listener and attaches it to rvEventPurchases. It then sets the list
                // and notifies the adapter, so the list is fully replaced, not appended to.
                val it = target as LibraryRentedMovieFragment
                val data = value as Resource<RentedMovieRespModel>
                when (data.status) {
                    Status.LOADING -> {
                        it.setProgressBarVisible(true)
                    }
                    Status.SUCCESS -> {
                        it.setProgressBarVisible(false)
                        // When the model exists, its success flag must be non-null. A null model
                        // or success false shows the Resource message instead, which must then be
                        // non-null.
                        if (data.data != null && data.data!!.success!!) {
                            CommonUtils.logDebugMessage(
                                it.TAG,
                                "isViewLoading $data"
                            )
                            // data.movie must be non-null. An empty list shows the explore view
                            // and leaves the earlier adapter and rentedMovies untouched.
                            if (data.data!!.data.movie.size > 0) {
                                it.rentedMovies = data.data!!.data.movie
                                it.eventPurchasesAdapter =
                                    RentedMoviesAdapter(
                                        it.requireContext(),
                                        LibraryRentedMovieItemClickListener(it)
                                    )
                                // The !! requires the fragment's view to exist when the emission
                                // arrives.
                                it.view!!
                                    .findViewById<RecyclerView>(R.id.rvEventPurchases).adapter =
                                    it.eventPurchasesAdapter
                                it.eventPurchasesAdapter.movies = data.data!!.data.movie
                                it.eventPurchasesAdapter.notifyDataSetChanged()

                                it.setExploreVisible(false)
                            } else {
                                it.setExploreVisible(true)
                            }
                        } else {
                            SnackbarHelper.showMessage(
                                it.requireContext(),
                                it.requireView(),
                                false,
                                data.message!!
                            )
                        }
                    }
                    Status.ERROR -> {
                        it.setProgressBarVisible(false)
                    }
                }
            }

            21 -> {
                // More bucket list: each result either starts playback or, when it has no URL,
                // advances itemIndex and requests the next item. That next result comes back
                // through this same observer. The chain walks the bucket until an item with a URL
                // is found or the index runs past the end.
                val it = target as MoreBucketListFragment
                val p0 = value as Resource<PlayableContentModel>

                when (p0.status) {
                    Status.LOADING -> {
                        it.setProgressBarVisible(true)
                    }

                    Status.SUCCESS -> {
                        try {
                            it.setProgressBarVisible(false)
                            val dataModel = p0.data
                            if (dataModel != null) {
                                // A non-empty misc.url in the head marks playable content;
                                // setPlayableContentListData receives the whole model.
                                if (!TextUtils.isEmpty(dataModel.data?.head?.headData?.misc?.url)) {
                                    it.setPlayableContentListData(dataModel)
                                } else {
                                    // itemIndex is advanced before the bounds check. For example,
                                    // with 3 bucket items, a failing item at index 0 leads to a
                                    // request for index 1. Once the index reaches 3, the chain
                                    // stops without playing anything.
                                    it.itemIndex++
                                    if ((it.bucket.items?.size!!) > it.itemIndex) {
                                        // Bucket types 6, 8 and 36 take the next id from moodList,
                                        // so the index must fit both moodList and bucket.items.
                                        // Other types take the id from bucket.items. A null size
                                        // or id throws and is caught below, which also ends the
                                        // chain.
                                        when (it.bucketType) {
                                            6, 8, 36 -> {
                                                if (it.moodList?.size!! > it.itemIndex) {
                                                    val id = it.moodList?.get(it.itemIndex)?.data?.id
                                                    it.getPlayableContentUrl(id!!)
                                                }
                                            }

                                            else -> {
                                                val id = it.bucket.items?.get(it.itemIndex)?.data?.id
                                                it.getPlayableContentUrl(id!!)
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                        }
                    }

                    Status.ERROR -> {
                        it.setProgressBarVisible(false)
                        SnackbarHelper.showMessage(
                            it.requireContext(),
                            it.requireView(),
                            true,
                            p0.message!!
                        )
                    }
                }
            }

            22 -> {
                // My mix: the bookmark model goes to MyMixDetailFillUi, launched on the fragment's
                // mainScope. A null model after SUCCESS changes only the progress bar.
                val v = target as MyMixDetailFragment
                val it = value as Resource<BookmarkDataModel>
                when (it.status) {
                    Status.LOADING -> {
                        v.setProgressBarVisible(true)
                    }

                    Status.SUCCESS -> {
                        v.setProgressBarVisible(false)
                        val bookmarkModel = it.data
                        if (bookmarkModel != null) {
                            v.mainScope.launch { MyMixDetailFillUi(bookmarkModel, v).run() }
                        }
                    }

                    Status.ERROR -> {
                        v.hideLoader()
                        v.setProgressBarVisible(false)
                        SnackbarHelper.showMessage(
                            v.requireContext(),
                            v.requireView(),
                            true,
                            it.message!!
                        )
                    }
                }
            }

            23 -> {
                // Podcast details: each success delivers a further page of episodes. The new
                // tracks are appended to those already in trackList, and the combined list is
                // written to the fragment, to its track count and to the static cached playlist.
                val it = target as PodcastDetailsFragment
                val data = value as Resource<PlaylistDynamicModel>
                when (data.status) {
                    Status.LOADING -> it.setProgressBarVisible(true)
                    Status.SUCCESS -> {
                        it.setProgressBarVisible(false)
                        val podcastpdModel = data.data
                        if (podcastpdModel != null) {
                            it.isLoadingMore = false
                            val allTracks: ArrayList<PlaylistModel.Data.Body.Row.Data.Misc.Track> =
                                ArrayList()
                            allTracks.addAll(it.trackList)

                            // The page must have a body, a first row and a tracks list. The first
                            // row is cast to PlaylistModel.Data.Body.Row, and filterNotNull drops
                            // null tracks. For example, 20 held tracks plus 20 new ones give 40.
                            allTracks.addAll((podcastpdModel.data!!.body!!.rows!![0] as PlaylistModel.Data.Body.Row).data!!.misc!!.tracks!!.filterNotNull())

                            // The cached playlist gets its own copy of the list, so later changes
                            // to trackList do not change the cached tracks. Nothing is written
                            // when cachedPlaylist or any step down to rows is null.
                            PodcastDetailsFragment.cachedPlaylist?.data?.body?.rows?.get(0)?.data?.misc?.tracks =
                                ArrayList(allTracks)
                            it.trackList = allTracks
                            it.trackCount = allTracks.size

                            // check whether all episodes are loaded
                            if (!(it.trackList.size < PodcastDetailsFragment.cachedPlaylist?.data?.head?.data?.misc?.episodeCount!!)) {
                                // Reached when the loaded count is no longer below episodeCount,
                                // which must be present in the cached playlist head. For example,
                                // with episodeCount 40, 40 loaded tracks mark everything as loaded
                                // and hide the show-more row. The cast requires that row to exist
                                // in the view.
                                it.allLoaded = true
                                (it.view?.findViewById<LinearLayoutCompat>(R.id.rlShowMore) as LinearLayoutCompat).visibility = View.GONE
                            }
                            // TaskRunnable with code 11 is posted to the main looper, so it runs
                            // after this observer returns, not inside it.
                            Handler(Looper.getMainLooper()).post(
                                TaskRunnable(
                                    it,
                                    11
                                )
                            )
                        }
                    }
                    Status.ERROR -> {
                        it.hideLoader()
                        it.setProgressBarVisible(false)
                        SnackbarHelper.showMessage(
                            it.requireContext(),
                            it.requireView(),
                            true,
                            data.message!!
                        )
                    }
                }
            }

            24 -> {
                // Search recommendation: follows the same flow as kind 18. It stores the list and
                // requests the playable URL for the first entry; an empty list is only stored.
                val it = target as SearchRecommendationFragment
                val data = value as Resource<MoodRadioListRespModel>
                when (data.status) {
                    Status.LOADING -> {
                        it.setProgressBarVisible(true)
                    }
                    Status.SUCCESS -> {
                        it.setProgressBarVisible(false)
                        val recommendationRadioList = data.data
                        if (recommendationRadioList != null) {
                            it.recommendations =
                                recommendationRadioList

                            if (recommendationRadioList.size > 0) {
                                val moodRadio = recommendationRadioList[0]
                                // load data to play
                                it.getPlayableContentUrl(moodRadio.data?.id!!)
                            }
                        }
                    }
                    Status.ERROR -> {
                        it.setProgressBarVisible(false)
                        SnackbarHelper.showMessage(
                            it.requireContext(),
                            it.requireView(),
                            true,
                            data.message!!
                        )
                    }
                }
            }

            25 -> {
                // Song detail: unlike the bucket list, a result without a URL is not followed by
                // another request; only the progress bar changes.
                val it = target as SongDetailFragment
                val p0 = value as Resource<PlayableContentModel>
                when (p0.status) {
                    Status.LOADING -> it.setProgressBarVisible(true)
                    Status.SUCCESS -> {
                        it.setProgressBarVisible(false)
                        if (p0.data != null) {
                            if (!TextUtils.isEmpty(p0.data!!.data?.head?.headData?.misc?.url)) {
                                it.setPlayableContentListData(p0.data!!)
                            }
                        }
                    }
                    Status.ERROR -> {
                        it.hideLoader()
                        it.setProgressBarVisible(false)
                        SnackbarHelper.showMessage(
                            it.requireContext(),
                            it.requireView(),
                            true,
                            p0.message!!
                        )
                    }
                }
            }

            26 -> {
                // Kind 26: the whole subscription fill is done in renderSubscription.
                renderSubscription(value)
            }

            27 -> {
                // Edit profile: stores the country list and preselects the country matching
                // AdUnitProvider.countryCode. It then rebuilds the list UI with a new layout
                // manager, adapter and search watcher on every success.
                val it = target as UserProfileEditProfileFragment
                val data = value as Resource<CountryDataModel>
                when (data.status) {
                    Status.LOADING -> {
                        it.setProgressBarVisible(true)
                    }
                    Status.SUCCESS -> {
                        it.setProgressBarVisible(false)
                        if (data.data != null) {
                            CommonUtils.logDebugMessage("TAG", "generateOTPCallRespObserver:: $data?.data")
                            it.countryDataList = data.data!!
                            CommonUtils.logDebugMessage("listOfCountrySearch", "setUpCountryData-countryDataList.size-${it.countryDataList.size}")
                            it.setupCountryList()
                            for (item in it.countryDataList) {
                                // Codes are compared ignoring case, and only the first match is
                                // used. When nothing matches, the selected name, dial code and
                                // code field keep their previous values. A matched item must have
                                // a non-null name and dial code.
                                if (item.code.equals(AdUnitProvider.countryCode, ignoreCase = true)) {
                                    it.selectedCountryName = item.name!!
                                    it.selectedDialCode = item.dialCode!!
                                    it.view!!.findViewById<EditText>(R.id.etCountryCode)
                                        .setText("(" + it.selectedDialCode + ")")
                                    if (!TextUtils.isEmpty(item.flag)) {
                                        ImageLoaderUtils.loadImage(
                                            R.drawable.bg_gradient_placeholder,
                                            it.requireContext(),
                                            it.view!!
                                                .findViewById<ImageView>(R.id.imageFlag),
                                            item.flag!!
                                        )
                                    }
                                    break
                                }
                            }

                            // The layout manager and adapter are set on rvCounrtyList inside
                            // rlMain. A new CountryAdapter replaces any previous one, and its
                            // selection callback receives both the fragment and that adapter.
                            it.layoutManager = LinearLayoutManager(it.requireContext())
                            it.view!!
                                .findViewById<CoordinatorLayout>(R.id.rlMain)
                                .findViewById<RecyclerView>(R.id.rvCounrtyList).layoutManager =
                                it.layoutManager
                            val adapter = CountryAdapter(it.requireContext())
                            adapter.onCountrySelected = CountryItemClickListener(it, adapter)
                            it.view!!.findViewById<CoordinatorLayout>(R.id.rlMain)
                                .findViewById<RecyclerView>(R.id.rvCounrtyList).adapter = adapter
                            adapter.setCountries(it.setupCountryList())

                            // Each success replaces the text watcher on the search field.
                            val textWatcher = CountrySearchWatcher(it, adapter)
                            // The current watcher is kept in the field's tag under R.id.etSearch
                            // so that the next success can find and remove it. Without this, each
                            // reload would add one more watcher bound to an older adapter.
                            val etSearch = it.view!!.findViewById<CoordinatorLayout>(R.id.rlMain)
                                .findViewById<EditText>(R.id.etSearch)
                            (etSearch.getTag(R.id.etSearch) as? TextWatcher)?.let { old -> etSearch.removeTextChangedListener(old) }
                            etSearch.addTextChangedListener(textWatcher)
                            etSearch.setTag(R.id.etSearch, textWatcher)
                        }
                    }
                    Status.ERROR -> {
                        it.setProgressBarVisible(false)
                    }
                }
            }

            28 -> {
                // Video tab: the home model goes to VideoTabHomeCoroutine on the fragment's
                // ioScope. It is also cached in the app under the key "Videos_watch".
                val v = target as VideoMainTabFragment
                val it = value as Resource<HomeModel>

                when (it.status) {
                    Status.LOADING -> {
                        v.setProgressBarVisible(true)
                    }

                    Status.SUCCESS -> {
                        v.setProgressBarVisible(false)
                        val homeModel = it.data
                        Log.e("TAG", "it?.data  : $homeModel")
                        if (homeModel != null) {
                            v.ioScope.launch { VideoTabHomeCoroutine(homeModel, v).run() }
                            // IxtaniaMusicApp.instance must be set. The cache write runs right
                            // away, whether or not the coroutine has started.
                            IxtaniaMusicApp.instance!!.cacheData("Videos_watch", homeModel)
                        }
                    }

                    Status.ERROR -> {
                        v.hideLoader()
                        v.setProgressBarVisible(false)
                        SnackbarHelper.showMessage(
                            v.requireContext(),
                            v.requireView(),
                            true,
                            it.message!!
                        )
                    }
                }
            }

            else -> {
                // Any kind not handled above lands here, so target must be a
                // VideoWatchlistItemFragment and value a Resource<BookmarkDataModel>.
                val v = target as VideoWatchlistItemFragment
                val it = value as Resource<BookmarkDataModel>
                when (it.status) {
                    Status.LOADING -> {
                        v.setProgressBarVisible(true)
                    }

                    Status.SUCCESS -> {
                        v.setProgressBarVisible(false)
                        val bookmarkModel = it.data
                        if (bookmarkModel != null) {
                            val rows = bookmarkModel.data?.body?.rows
                            // The static rows and the adapter are always replaced, so an empty
                            // response clears the old items. Missing rows throw here.
                            VideoWatchlistItemFragment.watchlistRows = rows!!
                            // prepareRows runs only on a non-empty list and works on the static
                            // rows, so the adapter receives the prepared list. A null
                            // watchlistAdapter skips the display update, but the static rows still
                            // change.
                            if (rows.size > 0) {
                                VideoWatchlistItemFragment.prepareRows(VideoWatchlistItemFragment.watchlistRows)
                            }
                            v.watchlistAdapter?.setItems(VideoWatchlistItemFragment.watchlistRows)
                        }
                    }

                    Status.ERROR -> {
                        v.hideLoader()
                        v.setProgressBarVisible(false)
                        SnackbarHelper.showMessage(
                            v.requireContext(),
                            v.requireView(),
                            true,
                            it.message!!
                        )
                    }
                }
            }
        }
    }

    /**
     * Stores the completer on the CameraSurfaceOutput so it can be completed later, and returns a
     * fixed description string to the resolver.
     */
    override fun attachCompleter(v: CameraCaptureCallbacks.Completer): Any? {
        (target as CameraSurfaceOutput).closeFutureCompleter = v
        return "SurfaceOutputImpl close future complete"
    }

    /**
     * Clears the player event first, then hands the prepared flags to the listener, wrapped in
     * PlayerController.Events.
     */
    override fun onPrepared(value: Any?, result: EventFlags) {
        val player = target as PlayerEvent
        val listener = value as PlayerController.ItemListener
        player.clear()
        listener.onResult(PlayerController.Events(result))
    }

    /**
     * Passes target to the callback as audio attributes. index is not used, so every callback
     * receives the same attributes.
     */
    @Throws(RemoteException::class)
    override fun dispatchCall(callback: MediaSessionPlayer.Callback, index: Int) {
        callback.onAttributesChanged(target as PlayerAttributes)
    }

    /**
     * Installs value as the activity's download callback; both target and value must have the
     * expected types, or the casts throw.
     */
    override fun setActivityCallback(value: Any?) {
        (target as BaseActivity).activityCallback = value as ActivityCallback
    }

    /**
     * Hands data held in target to a listener given as value. kind decides what target holds and
     * which listener method receives it.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            // Kind 3 reports the tracker's current item to onItemDetail, with the fixed first
            // argument 1.
            3 -> {
                val e = target as FragmentTracker
                val p1 = value as PlayerController.ItemListener
                p1.onItemDetail(1, e.currentItem())
            }

            4 -> {
                val p = target as PlaybackSnapshot
                val p1 = value as PlayerController.ItemListener
                p1.onItemsLoaded(p.items)
            }

            5 -> {
                val c = target as SearchResult
                val p1 = value as PlayerController.ItemListener
                p1.onSearchResult(c)
            }

            // Kind 6 uses only value and never reads target.
            6 -> {
                (value as PlayerListener).onReleased()
            }

            8 -> {
                val p0 = target as MediaMetadata
                val p1 = value as PlayerController.ItemListener
                p1.onMetadata(p0)
            }

            else -> {
                // Any kind other than 3, 4, 5, 6 and 8 reaches this branch. target must still be a
                // PlayerAction because the cast runs, but the listener only receives
                // onStateChanged(null).
                val v = target as PlayerAction
                val listener = value as PlayerController.ItemListener
                listener.onStateChanged(null)
            }
        }
    }

    /**
     * Hides both skip buttons with INVISIBLE, which, unlike GONE, keeps their layout space. index
     * and value are ignored, so every message has the same effect. Both views must exist in the
     * activity layout, because the lookups are not null-safe.
     */
    override fun handleMessage(index: Int, value: Any?) {
        val t = target as VideoPlayerActivity
        t.findViewById<LinearLayoutCompat>(R.id.video_player_skip_credit)
            .visibility = View.INVISIBLE
        t.findViewById<LinearLayoutCompat>(R.id.video_player_skip_intro).visibility = View.INVISIBLE
    }

    /**
     * Handles a successful sign-in result for the activity. With a user present, its id, email,
     * display name and photo URL go to loginWithSocial with the provider "apple". With no user,
     * nothing happens.
     */
    override fun onSuccess(value: Any?) {
        val p0 = target as LoginMainActivity
        val authResult = value as SignInResult

        CommonUtils.logDebugMessage("AppleLogin", "LoginMainActivity-activitySignIn:onSuccess:" + authResult.user)
        val user = authResult.user
        if (user != null) {
            CommonUtils.logDebugMessage(
                "loginSuccess",
                "provider-apple - user.uid-${user.userInfo.uid} - providerToken- - user.email-${user.userInfo.email} - user.displayName-${user.userInfo.displayName} - user.photoUrl-${user.photoUrl}"
            )
            // Each value goes through toString, so a null email or photo URL arrives as the text
            // "null". The display name fills the third argument and is repeated in the last two.
            p0.loginWithSocial(
                user.userInfo.uid.toString(),
                user.userInfo.email.toString(),
                user.userInfo.displayName.toString(),
                user.photoUrl.toString(),
                "apple",
                user.userInfo.displayName.toString(),
                user.userInfo.displayName.toString()
            )
        }
    }
}
