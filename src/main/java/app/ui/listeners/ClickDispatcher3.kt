package app.ui.listeners

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.media3.ui.PlayerControlView
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.data.model.RowsItem
import com.ixtania.music.player.videoplayer.VideoPlayerActivity
import com.ixtania.music.ui.main.view.activity.AppLanguageClickListener
import com.ixtania.music.ui.main.view.activity.ChooseLanguageActivity
import com.ixtania.music.ui.main.view.activity.EmailOTPVarifyActivity
import com.ixtania.music.ui.main.view.activity.EnterEmailActivity
import com.ixtania.music.ui.main.view.activity.EnterMobileNumberActivity
import com.ixtania.music.ui.main.view.activity.LoginMainActivity
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.ui.main.view.activity.MobileOTPVarifyActivity
import com.ixtania.music.ui.main.view.activity.SplashActivity
import com.ixtania.music.ui.main.view.activity.payments.PaymentFailureActivity
import com.ixtania.music.ui.main.view.fragment.ArtistDetailsFragment
import com.ixtania.music.ui.main.view.fragment.CollectionDetailsFragment
import com.ixtania.music.ui.main.view.fragment.DownloadMusicStreamQuality
import com.ixtania.music.ui.main.view.fragment.EarnCoinDetailFragment
import com.ixtania.music.ui.main.view.fragment.LanguageArtistSelectBottomSheetFragment
import com.ixtania.music.ui.main.view.fragment.LibraryRentedMovieFragment
import com.ixtania.music.ui.main.view.fragment.MusicPlayBackSettingStreamQuality
import com.ixtania.music.ui.main.view.fragment.MusicPlayerThreeDotsBottomSheetFragment
import com.ixtania.music.ui.main.view.fragment.MyPlaylistDetailFragment
import com.ixtania.music.ui.main.view.fragment.OrderConformationFragment
import com.ixtania.music.ui.main.view.fragment.PodcastDetailsFragment
import com.ixtania.music.ui.main.view.fragment.PromotionalBottomSheet
import com.ixtania.music.ui.main.view.fragment.ReviewOrderFragment
import com.ixtania.music.ui.main.view.fragment.SearchAllTabFragment
import com.ixtania.music.ui.main.view.fragment.ShippingDetailFragment
import com.ixtania.music.ui.main.view.fragment.SongDetailFragment
import com.ixtania.music.ui.main.view.fragment.SubscriptionBottomSheetShorts
import com.ixtania.music.ui.main.view.fragment.UserProfileFollowingFragment
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import app.analytics.event.NpayFomoBannerClickedEvent
import app.analytics.event.VideoPlayerLockTappedEvent
import app.analytics2.EventManager
import app.ui.adapter.RowItemsAdapter
import formatting.ContentTypeFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import observers.FragmentObserver
import app.repository.PodcastEpisodeListFetcher
import app.repository.PlaylistDynamicCarouselViewModel
import app.data.preference.SharedPrefHelper
import app.viewmodel.PlaylistDetailViewModel

class ClickDispatcher3(
    val target: Any,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val playerControlView = target as PlayerControlView
                val player = playerControlView.player
                // Rebuilds the player's parameters only when the command is available
                if (player != null && player.isCommandAvailable(29)) {
                    val parameters = player.trackSelectionParameters
                    player.trackSelectionParameters = parameters.buildUpon().clearOverridesOfType(3).setIgnoredTextSelectionFlags(androidx.media3.common.C.SELECTION_FLAG_FORCED.inv()).build()
                }
            }
            1 -> {
                val activity = target as VideoPlayerActivity
                try {
                    activity.controlsMode = 1
                    (activity.getChildView(R.id.rlCenterControll) as RelativeLayout).visibility =
                        View.INVISIBLE
                    (activity.getChildView(R.id.brightness_slider_container) as LinearLayout).visibility =
                        View.INVISIBLE
                    (activity.getChildView(R.id.volume_slider_container) as LinearLayout).visibility =
                        View.INVISIBLE
                    (activity.getChildView(R.id.rlBottomControll) as RelativeLayout).visibility =
                        View.INVISIBLE
                    (activity.getChildView(R.id.iv_miniMaximizeButton) as ImageView).visibility =
                        View.INVISIBLE
                    (activity.getChildView(R.id.head) as RelativeLayout).visibility = View.INVISIBLE
                    (activity.getChildView(R.id.rlUnLock) as RelativeLayout).visibility = View.VISIBLE
                    val filterList = HashMap<String, String>()
                    filterList["Action"] = "lock"
                    filterList["content_type_streaming"] = ContentTypeFormatter.format(
                        "" + activity.playlist[activity.currentIndex].data?.head?.headData?.type
                    )
                    filterList["player_type"] = "Full Player"
                    CommonUtils.logDebugMessage(
                        "TAG",
                        "videoPlaylock$filterList"
                    )
                    if (EventManager.instance == null) {
                        EventManager.instance = EventManager()
                    }
                    EventManager.instance?.addEvent(VideoPlayerLockTappedEvent(filterList))
                } catch (_: Exception) {
                }
            }
            2 -> {
                val adapter = target as RowItemsAdapter
                val items = RowsItem()
                items.itype = adapter.rowsItem?.itype
                val rowsItem = adapter.rowsItem
                items.id = rowsItem?.id
                items.more = rowsItem?.more
                items.heading = rowsItem?.heading
                items.numrow = rowsItem?.numrow
                items.items = arrayListOf()
                val bodyItems = adapter.bodyItems
                for (i in 1..bodyItems?.size?.minus(1)!!) {
                    items.items?.add(bodyItems?.get(i))
                }
                CommonUtils.logDebugMessage(
                    "printItems",
                    "" + rowsItem?.items?.size + "   " + items.items?.size
                )
                adapter.moreClickListener?.onMoreClick(items)
            }
            3 -> (target as EmailOTPVarifyActivity).loginByMobileNumber()
            4 -> {
                (target as EnterEmailActivity).finish()
            }
            5 -> AppLanguageClickListener(target as LoginMainActivity).onClick(view)
            6 -> {
                val activity = target as MainActivity
                val npayDiscountFomoInvokeUrl =
                    CommonUtils.getAdsConfigFromCache().npay_discount_fomo_invoke_url
                MainActivity.handleNpayDiscountFomoClick(npayDiscountFomoInvokeUrl.callback_url, false)
                activity.removeNpayDiscountFomoBottomSheet()
                val artBannerSize = CommonUtils.getAdsConfigFromCache().npay_discount_fomo_content
                try {
                    val data = HashMap<String, String?>()
                    data["primary_text"]=artBannerSize.primary_text
                    data["offer_text"]=artBannerSize.offer_text
                    data["cta_text"]=artBannerSize.cta_text
                    data["plan_id"]= MainActivity.getNpayDiscountFomoPlanFromInvokeUrl(npayDiscountFomoInvokeUrl.callback_url)
                    if (EventManager.instance == null) {
                        EventManager.instance = EventManager()
                    }
                    EventManager.instance?.addEvent(NpayFomoBannerClickedEvent(data))

                } catch (e: Exception) {
                    e.printStackTrace()
                }


                return
            }
            7 -> {
                val activity = target as MobileOTPVarifyActivity
                activity.signOut()
                activity.startActivityForResult(activity.googleSignInClient.signInIntent, activity.RC_SIGN_IN)
            }
            8 -> {
                val activity = target as SplashActivity
                CoroutineScope(Dispatchers.Main).launch {
                    activity.navigate()
                }
            }
            9 -> {
                val activity = target as PaymentFailureActivity
                val intent = Intent(activity, MainActivity::class.java)
                intent.putExtra("callRetry", "CalledFromPaymentFailure")
                intent.putExtra("planId", activity.planId)
                intent.putExtra("playTYPE", activity.playType)
                intent.putExtra("contentID", activity.contentId)
                intent.putExtra("callTYPE", activity.callType)
                activity.startActivity(intent)
                activity.finish()
            }
            10 -> {
                (target as ArtistDetailsFragment).backPress()
            }
            11 -> {
                (target as CollectionDetailsFragment).backPress()
            }
            12 -> {
                DownloadMusicStreamQuality.onSaveQualityClick(target as DownloadMusicStreamQuality, view)
            }
            13 -> {
                (target as EarnCoinDetailFragment).backPress()
            }
            14 -> {
                LanguageArtistSelectBottomSheetFragment.onSelectionDoneClick(
                    target as LanguageArtistSelectBottomSheetFragment,
                    view
                )
            }
            15 -> {
                val fragment = target as LibraryRentedMovieFragment
                try {
                    val exploreButton =
                        fragment.`_$_findCachedViewById`(R.id.btnExplore) as LinearLayoutCompat?
                    CommonUtils.animateViewDefault(
                        fragment.requireContext(),
                        exploreButton!!
                    )
                } catch (e: Exception) {
                }

                (fragment.activity as MainActivity).innerNavigationFromRental(2)
                (fragment.`_$_findCachedViewById`(R.id.clExplore) as ConstraintLayout).visibility =
                    View.GONE
                (fragment.`_$_findCachedViewById`(R.id.clEventPurchases) as ConstraintLayout).visibility =
                    View.VISIBLE
            }
            16 -> {
                MusicPlayBackSettingStreamQuality.onSaveQualityClick(
                    target as MusicPlayBackSettingStreamQuality,
                    view
                )
            }
            17 -> {
                MusicPlayerThreeDotsBottomSheetFragment.onResumePlayerClick(
                    target as MusicPlayerThreeDotsBottomSheetFragment,
                    view
                )
            }
            18 -> {
                val fragment = target as MyPlaylistDetailFragment
                fragment.adapter.clear()
                if (fragment.tracks.isNotEmpty()) {
                    val title = fragment.tracks[0].data.title.replace(" ", "").lowercase()
                    CommonUtils.logAnalyticsEvent(
                        "",
                        "",
                        "",
                        "",
                        "details_$title",
                        MainActivity.screenName + "_" + MainActivity.sectionName,
                        MainActivity.sectionPosition.toString()
                    )
                }
                fragment.backPress()
            }
            19 -> {
                val fragment = target as OrderConformationFragment
                val context = fragment.requireContext()
                val codeButton = fragment.`_$_findCachedViewById`(R.id.btnCode) as Button?
                val code = codeButton?.text.toString()
                // Copies the order code to the clipboard
                val clipboard = context.getSystemService("clipboard") as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("label", code))
                val messageModel = MessageModel(
                    fragment.getString(R.string.reward_str_115),
                    MessageType.NEUTRAL,
                    true
                )
                CommonUtils.showToastMessage(
                    fragment.requireContext(),
                    messageModel,
                    "OrderConformationFragment",
                    "initializeComponent"
                )
            }
            20 -> {
                val fragment = target as PodcastDetailsFragment
                CommonUtils.logDebugMessage(
                    "rlShowMore",
                    "rlShowMore podcastEpisodeList?.size:${fragment.podcastEpisodeList?.size} count:${PodcastDetailsFragment.model?.data?.head?.data?.misc?.episodeCount} isLoading:${fragment.isLoading} isLastPage:${fragment.isLastPage}"
                )
                if (fragment.currentSize < PodcastDetailsFragment.model?.data?.head?.data?.misc?.episodeCount!! && !fragment.isLoading && !fragment.isLastPage) {
                    fragment.isLoading = true
                    fragment.currentPage++
                    fragment.viewModel =
                        ViewModelProvider(fragment).get(PlaylistDetailViewModel::class.java)
                    if (ConnectionUtil(fragment.context).isOnline()) {
                        fragment.setProgressBarVisible(true)
                        if (fragment.viewModel != null) {
                            val context = fragment.requireContext()
                            val id = fragment.podcastId.toString()
                            val page = fragment.currentPage
                            val repository = PlaylistDynamicCarouselViewModel()
                            val fetcher = PodcastEpisodeListFetcher(SharedPrefHelper.getInstance().getLanguage(), id.toInt(), repository, context)
                            // Loads the episodes in the background (the fetcher reads them all, page is not sent)
                            CoroutineScope(Dispatchers.IO).launch {
                                fetcher.invokeSuspend()
                            }
                            repository.playlistDynamic.observe(fragment, FragmentObserver(fragment, 23))
                        }
                    } else {
                        fragment.isLoading = false
                        fragment.currentPage--
                        val messageModel = MessageModel(
                            fragment.getString(R.string.toast_str_35),
                            fragment.getString(R.string.toast_message_5),
                            MessageType.NEGATIVE,
                            true
                        )
                        CommonUtils.showToastMessage(
                            fragment.requireContext(),
                            messageModel,
                            "PodcastDetailsFragment",
                            "getMoreEpisode"
                        )
                    }
                }
            }
            21 -> {
                PromotionalBottomSheet.onDismissClick(target as PromotionalBottomSheet, view)
            }
            22 -> {
                (target as ReviewOrderFragment).backPress()
            }
            23 -> {
                val fragment = target as SearchAllTabFragment
                try {
                    val exploreButton =
                        fragment.`_$_findCachedViewById`(R.id.btnExplore) as LinearLayoutCompat?
                    CommonUtils.animateViewDefault(
                        fragment.requireContext(),
                        exploreButton!!
                    )
                } catch (e: Exception) {
                }

                fragment.searchBottomSheet()
            }
            24 -> {
                (target as ShippingDetailFragment).backPress()
            }
            25 -> {
                (target as SongDetailFragment).backPress()
            }
            26 -> {
                SubscriptionBottomSheetShorts.onDismissClick(target as SubscriptionBottomSheetShorts, view)
            }
            else -> {
                (target as UserProfileFollowingFragment).backPress()
            }
        }
    }
}
