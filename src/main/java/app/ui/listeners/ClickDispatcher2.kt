/*
 * Routes a click to one of many screens. Each instance holds a target object and an integer kind,
 * and onClick switches on kind, casts target to the type that branch expects and calls into it or
 * into a static handler on that type. The kind must match the target's type: each branch casts
 * without checking, so a mismatch throws ClassCastException. Any kind not listed, including 1,
 * falls to the else branch, which expects a CategoryFragment. The longer branches are the music
 * video download in queueMusicVideoDownload, the ten second skip in the video player and the
 * subscription nudge.
 */
package app.ui.listeners

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.event.VideoPlayerSkipForwardEvent
import app.analytics2.EventManager
import app.data.preference.SharedPrefHelper
import app.logging.LogHelper
import app.util2.AdUnitProvider
import app.util2.SnackbarHelper
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.database.AppDatabase
import com.ixtania.music.data.model.ClickAction
import com.ixtania.music.data.model.ContentTypes
import com.ixtania.music.data.model.DetailPages
import com.ixtania.music.data.model.DownloadPlayCheckModel
import com.ixtania.music.data.model.PlanNames
import com.ixtania.music.data.model.RestrictedDownload
import com.ixtania.music.player.download.TrackSelectionDialog
import com.ixtania.music.player.videoplayer.VideoPlayerActivity
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.ui.main.view.activity.CommonWebViewActivity
import com.ixtania.music.ui.main.view.activity.EnterEmailActivity
import com.ixtania.music.ui.main.view.activity.EmailLoginClickListener
import com.ixtania.music.ui.main.view.activity.LoginMainActivity
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.ui.main.view.activity.MobileOTPVarifyActivity
import com.ixtania.music.ui.main.view.activity.SplashActivity
import com.ixtania.music.ui.main.view.activity.payments.PaymentFailureActivity
import com.ixtania.music.ui.main.view.activity.payments.PlanPagesFragment
import com.ixtania.music.ui.main.view.fragment.AddToPlaylistMenuFragment
import com.ixtania.music.ui.main.view.fragment.ArtistDetailsFragment
import com.ixtania.music.ui.main.view.fragment.ClearAllRecentSearchDialog
import com.ixtania.music.ui.main.view.fragment.ForceUpdateFragment
import com.ixtania.music.ui.main.view.fragment.LibraryMusicAllFragment
import com.ixtania.music.ui.main.view.fragment.LibraryPodcastFragment
import com.ixtania.music.ui.main.view.fragment.MoodRadioFilterBottomSheetFragment
import com.ixtania.music.ui.main.view.fragment.MoreBucketListFragment
import com.ixtania.music.ui.main.view.fragment.MusicPlayerThreeDotsBottomSheetFragment
import com.ixtania.music.ui.main.view.fragment.MusicVideoDetailsFragment
import com.ixtania.music.ui.main.view.fragment.MyOrderListFragment
import com.ixtania.music.ui.main.view.fragment.OrderConformationFragment
import com.ixtania.music.ui.main.view.fragment.PodcastDetailsFragment
import com.ixtania.music.ui.main.view.fragment.PromotionalBottomSheet
import com.ixtania.music.ui.main.view.fragment.SearchAllTabFragment
import com.ixtania.music.ui.main.view.fragment.ShareStoryPlatformDialog
import com.ixtania.music.ui.main.view.fragment.SubscriptionBottomSheetShorts
import com.ixtania.music.ui.main.view.fragment.SwipablePlayerViewFragment
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.checkSubscriptionStatus
import com.ixtania.music.utils.customview.customspinnerview.PowerSpinnerView
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadQueue
import com.ixtania.music.utils.customview.fontview.FontAwesomeImageView
import com.ixtania.myplay.activity.R
import com.moengage.cards.ui.CategoryFragment
import java.util.ArrayList
import java.util.HashMap

/**
 * target and kind are fixed at construction, and the pair decides everything onClick does. The
 * listener keeps target referenced for as long as a view holds this listener.
 */
class ClickDispatcher2(val target: Any, val kind: Int) : View.OnClickListener {

    // Checks download rights for the shown music video and queues it for download.
    private fun queueMusicVideoDownload() {
        // Every content field is read from the static MusicVideoDetailsFragment.videoDetailModel,
        // not from this fragment instance. The fragment supplies only the context, its views,
        // playerType and sourceKey, so the static model must describe the video on screen.
        val fragment = target as MusicVideoDetailsFragment
        // A null model makes the click do nothing. Past this check, each !! on id, title,
        // subtitle, releasedate, image or restricted_download throws NullPointerException when
        // that field is missing, and nothing in this method catches it.
        if (MusicVideoDetailsFragment.videoDetailModel != null) {
            CommonUtils.logDebugMessage("AfterClicked", "ShortVideo")
            val checkModel = DownloadPlayCheckModel()
            checkModel.contentId = MusicVideoDetailsFragment.videoDetailModel?.data?.head?.data?.id!!
            checkModel.contentTitle = MusicVideoDetailsFragment.videoDetailModel?.data?.head?.data?.title!!
            // movierights.toString() yields "null" rather than an empty string when absent. The
            // TextUtils.isEmpty check below tests the field itself, so it skips an absent value.
            checkModel.planName =
                MusicVideoDetailsFragment.videoDetailModel?.data?.head?.data?.misc?.movierights.toString()
            checkModel.isAudio = false
            checkModel.isDownloadAction = true
            checkModel.isShowSubscriptionPopup = true
            checkModel.clickAction = ClickAction.FOR_SINGLE_CONTENT
            checkModel.restrictedDownload = RestrictedDownload.Companion.valueOf(
                MusicVideoDetailsFragment.videoDetailModel?.data?.head?.data?.misc?.restricted_download!!
            )
            // checkSubscriptionStatus decides from checkModel whether the download may go ahead.
            // It is given the drawer_svod_purchase placement and its cached ads value, and only a
            // true result builds and queues the item below.
            val context = fragment.requireContext()
            val rootLayout = fragment.`_$_findCachedViewById`(R.id.musicVideoDetailroot) as ConstraintLayout?
            if (CommonUtils.checkSubscriptionStatus(
                    context,
                    checkModel,
                    fragment,
                    "drawer_svod_purchase",
                    CommonUtils.getAdsValue(CommonUtils.getAdsConfigFromCache().drawerSvodPurchase, "")
                )
            ) {
                // The list holds at most one item. It stays empty when the video is already queued
                // or downloaded, and addToDownloadQueue is still called with the empty list.
                val downloadList = ArrayList<DownloadQueue>()
                DownloadQueue()
                val queue = DownloadQueue()
                // Each field is copied only when its source string is non-empty, so an empty
                // subtitle or image leaves the DownloadQueue default in place. parentId and
                // contentId both receive the video id.
                if (!TextUtils.isEmpty(MusicVideoDetailsFragment.videoDetailModel?.data?.head?.data?.id!!)) {
                    queue.parentId = MusicVideoDetailsFragment.videoDetailModel?.data?.head?.data?.id!!
                    queue.contentId = MusicVideoDetailsFragment.videoDetailModel?.data?.head?.data?.id!!
                }
                if (!TextUtils.isEmpty(MusicVideoDetailsFragment.videoDetailModel?.data?.head?.data?.title!!)) {
                    queue.pName = MusicVideoDetailsFragment.videoDetailModel?.data?.head?.data?.title
                    queue.title = MusicVideoDetailsFragment.videoDetailModel?.data?.head?.data?.title
                }
                if (!TextUtils.isEmpty(MusicVideoDetailsFragment.videoDetailModel?.data?.head?.data?.subtitle!!)) {
                    queue.pSubName = MusicVideoDetailsFragment.videoDetailModel?.data?.head?.data?.subtitle
                    queue.subTitle = MusicVideoDetailsFragment.videoDetailModel?.data?.head?.data?.subtitle
                }
                if (!TextUtils.isEmpty(MusicVideoDetailsFragment.videoDetailModel?.data?.head?.data?.releasedate!!)) {
                    queue.pReleaseDate = MusicVideoDetailsFragment.videoDetailModel?.data?.head?.data?.releasedate
                }
                if (!TextUtils.isEmpty(MusicVideoDetailsFragment.videoDetailModel?.data?.head?.data?.releasedate!!)) {
                    queue.pReleaseDate = MusicVideoDetailsFragment.videoDetailModel?.data?.head?.data?.releasedate
                }
                if (!TextUtils.isEmpty(MusicVideoDetailsFragment.videoDetailModel?.data?.head?.data?.image!!)) {
                    queue.pImage = MusicVideoDetailsFragment.videoDetailModel?.data?.head?.data?.image
                    queue.image = MusicVideoDetailsFragment.videoDetailModel?.data?.head?.data?.image
                }
                LogHelper.appendAndLog(
                    StringBuilder("kkkkk"),
                    MusicVideoDetailsFragment.videoDetailModel?.data?.head?.data?.misc?.f_playcount,
                    "MyDarar"
                )
                // f_playcount?.toString() gives null when the count is absent, so isEmpty is true
                // and the field is skipped. A present count such as 1200 is stored as "1200".
                if (!TextUtils.isEmpty(
                        MusicVideoDetailsFragment.videoDetailModel?.data?.head?.data?.misc?.f_playcount?.toString()
                    )
                ) {
                    queue.f_playcount =
                        MusicVideoDetailsFragment.videoDetailModel?.data?.head?.data?.misc?.f_playcount.toString()
                }
                // planType is derived from the same plan name through getPlanTypeFromName, so the
                // two fields are set together or not at all.
                if (!TextUtils.isEmpty(
                        MusicVideoDetailsFragment.videoDetailModel?.data?.head?.data?.misc?.movierights?.toString()
                    )
                ) {
                    queue.planName =
                        MusicVideoDetailsFragment.videoDetailModel?.data?.head?.data?.misc?.movierights.toString()
                    queue.planType = CommonUtils.getPlanTypeFromName(queue.planName)
                }
                queue.pType = DetailPages.MUSIC_VIDEO_DETAIL_PAGE.value
                LogHelper.appendAndLog(StringBuilder("TYPE"), fragment.playerType, "PlayertYPE")
                val playerType = fragment.playerType
                // A playerType of "53", compared without regard to case, files the item as a short
                // video. Any other value, or null, files it as a regular video.
                if (playerType != null && playerType.equals("53", true)) {
                    queue.contentType = ContentTypes.SHORT_VIDEO.value
                } else {
                    queue.contentType = ContentTypes.VIDEO.value
                }
                // instance!! throws if the application instance is not set. sourceKey.toString()
                // turns a null key into the text "null" before the lookup.
                queue.source = IxtaniaMusicApp.instance!!.getSourceDetails(fragment.sourceKey.toString()).sourceName
                // Both database lookups run synchronously inside the click handler, keyed by the
                // video id as text.
                val queuedItem = AppDatabase.getInstance()?.downloadQueueDao()?.getDownloadQueueItem(
                    MusicVideoDetailsFragment.videoDetailModel?.data?.head?.data?.id.toString()
                )
                val downloadedAudio = AppDatabase.getInstance()?.downloadedAudioDao()?.getDownloadedItem(
                    MusicVideoDetailsFragment.videoDetailModel?.data?.head?.data?.id.toString()
                )
                val queuedId = queuedItem?.contentId
                // The item is added only when the id matches neither the queue row nor a
                // downloaded row, compared case-sensitively. A missing row gives a null id, and
                // null.equals(id) is false, so a video found in neither table is added.
                if (!queuedId.equals(MusicVideoDetailsFragment.videoDetailModel?.data?.head?.data?.id!!, false)) {
                    val audioId = downloadedAudio?.contentId
                    if (!audioId.equals(MusicVideoDetailsFragment.videoDetailModel?.data?.head?.data?.id!!, false)) {
                        downloadList.add(queue)
                    }
                }
                // The icon and label change before the queue call and also when the list is empty
                // because the video was already queued or downloaded.
                fragment.setDownloadIcon(
                    fragment.`_$_findCachedViewById`(R.id.ivDownload) as FontAwesomeImageView,
                    1
                )
                (fragment.`_$_findCachedViewById`(R.id.tvDownload) as TextView?)?.text =
                    fragment.getString(R.string.download_str_11)
                (fragment.requireActivity() as MainActivity).addToDownloadQueue(downloadList, fragment, false)
            }
        }
    }

    /**
     * v is used only by the branches that forward to a handler taking the view. The other branches
     * ignore it.
     */
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // (R8's PlayerControlView.f_2 is media3's settings row holder, which media3 1.8 keeps
                // private with the window and adapters it opens: the row's own click does it there.)
                val holder = target as RecyclerView.ViewHolder
                // performClick calls the row view's own OnClickListener if one is set, so this
                // branch adds no behaviour of its own.
                holder.itemView.performClick()
            }
            2 -> {
                val dialog = target as TrackSelectionDialog
                // The which argument -1 equals Android's DialogInterface.BUTTON_POSITIVE, so the
                // stored OK listener runs as if the positive button had been pressed. The dialog
                // is dismissed only after that listener returns.
                dialog.okClickListener.onClick(dialog.dialog, -1)
                dialog.dismiss()
            }
            3 -> {
                val player = target as VideoPlayerActivity
                // Everything in the try runs on a best effort basis. Any exception stops the seek
                // or the analytics part way and is only printed. This includes a
                // NullPointerException from a !! on a missing player, position, title, id or
                // duration.
                try {
                    CommonUtils.logDebugMessage("asfasdfasfdsa", "8 " + player.savedPosition)
                    val currentPlayer = player.currentPlayer
                    if (currentPlayer != null) {
                        val position = currentPlayer.currentPosition
                        // Positions are in milliseconds, so 10000 is the ten seconds reported as
                        // forward_by. For example, 42000 becomes a seek to 52000. The target is
                        // not clamped to the duration here.
                        currentPlayer.seekTo(position!! + 10000)
                    }
                    // The position is read again after seekTo, so the skip buttons and
                    // current_playback_time get whatever the player reports right after the seek.
                    val position = player.currentPlayer?.currentPosition
                    player.updateSkipButtons(position!!)
                    val data = HashMap<String, String>()
                    data.put("player_type", "Full Player")
                    val stringBuilder = StringBuilder("")
                    // playlist[currentIndex] throws IndexOutOfBoundsException when currentIndex is
                    // outside the list, and the catch below absorbs it.
                    val dataa = player.playlist[player.currentIndex].data
                    val type = dataa?.head?.headData?.type
                    data.put("content_type_streaming", SnackbarHelper.getContentTypeName(stringBuilder.append(type).toString()))
                    // Episodes are numbered from one, so a currentIndex of 0 with the title
                    // "Intro" gives "Episode 1 - Intro".
                    data.put("Content Name", "Episode ${player.currentIndex + 1} - ${player.playlist[player.currentIndex].data?.head?.headData?.title!!}")
                    data.put("Content ID", player.playlist[player.currentIndex].data?.head?.headData?.id!!)
                    data.put("forward_by", "10 Seconds")
                    val currentPosition = player.currentPlayer?.currentPosition
                    data.put("current_playback_time", SnackbarHelper.formatPlaybackTime(currentPosition!!))
                    val duration = player.currentPlayer?.duration
                    data.put("duration", SnackbarHelper.formatPlaybackTime(duration!!))
                    CommonUtils.logDebugMessage("TAG", "videoplayerforward${data}")
                    EventManager.getInstance().sendEvent(VideoPlayerSkipForwardEvent(data))
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                // This call sits after the try, so the message appears even when the seek or the
                // analytics event failed.
                player.showResizeModeMessage(player.getString(R.string.videoplayer_str_4))
            }
            4 -> {
                val fragment = target as BaseFragment
                // Premium users get no nudge at all. The check comes before any logging and before
                // screenName changes.
                if (CommonUtils.isPremiumUser()) {
                    return
                }
                Log.e(
                    "TAG",
                    "CommonUtils.getAdsConfigFromCache().nudgeHomeHeaderBanner.enable_dortarix_sdk : "
                        + CommonUtils.getAdsConfigFromCache().nudgeHomeHeaderBanner.enable_dortarix_sdk
                )
                // The static screenName is set on every non-premium click, before either the plan
                // page path or the dialog path runs.
                AdUnitProvider.screenName = "Home Toolbar"
                // The in-app plan page is used only when both the global Dortarix flag and the
                // banner's own flag are on. Otherwise control falls through to the subscription
                // dialog.
                if (CommonUtils.getAdsConfigFromCache().dortarixSdkEnabled) {
                    if (CommonUtils.getAdsConfigFromCache().nudgeHomeHeaderBanner.enable_dortarix_sdk) {
                        if (SharedPrefHelper.getInstance().isUserLoggedIn()) {
                            val bundle = bundleOf("playTYPE" to "", "contentID" to "")
                            bundle.putString("callTYPE", "Subscription")
                            bundle.putString("planId", "")
                            fragment.addFragment(R.id.fl_container, fragment, PlanPagesFragment(), false)
                        } else {
                            // Logged-out users are sent to LoginMainActivity with the extra action
                            // set to 78. They do not see the plan page on this click.
                            val intent = Intent(fragment.requireContext(), LoginMainActivity::class.java)
                            intent.putExtra("action", 78)
                            fragment.startActivity(intent)
                        }
                        // Returns so that the dialog fallback below runs only when the Dortarix path
                        // is off.
                        return
                    }
                }
                val contextx = fragment.requireContext()
                // This call is reached when either ads flag is off. It opens the subscription
                // dialog for the SVOD plan with the nudge_home_header_banner placement and the
                // banner source.
                CommonUtils.showSubscriptionDialog(contextx, PlanNames.SVOD.name, "", true, null, "", null, "nudge_home_header_banner", "banner", null, "no")
            }
            // A new EmailLoginClickListener wraps the activity on each click and handles it with
            // the same view.
            5 -> EmailLoginClickListener(target as MobileOTPVarifyActivity).onClick(v)
            6 -> {
                val splashActivity = target as SplashActivity
                splashActivity.onActionButtonClick()
            }
            7 -> {
                val activity = target as PaymentFailureActivity
                // The fixed URL goes in the extra_url extra for CommonWebViewActivity. The payment
                // failure screen stays on the back stack.
                val intent = Intent(activity, CommonWebViewActivity::class.java)
                intent.putExtra("extra_url", "https://www.musicapp.example/faqs/")
                activity.startActivity(intent)
                CommonUtils.logDebugMessage("TAG", "CommonWebViewActivity start main Activity")
            }
            8 -> AddToPlaylistMenuFragment.onAddToPlaylistMenuClick(target as AddToPlaylistMenuFragment, v)
            9 -> {
                val fragment = target as ArtistDetailsFragment
                fragment.backPress()
            }
            10 -> ClearAllRecentSearchDialog.onDialogButtonClick(target as ClearAllRecentSearchDialog, v)
            11 -> ForceUpdateFragment.dismissFragmentDialog(target as ForceUpdateFragment, v)
            12 -> {
                val fragment = target as LibraryMusicAllFragment
                // The animation is optional. A missing btnExplore view makes !! throw, the
                // exception is swallowed, and the tab switch still runs. The cast to MainActivity
                // sits outside the try and throws if the fragment has no MainActivity host.
                try {
                    CommonUtils.animateViewDefault(
                        fragment.requireContext(),
                        (fragment.`_$_findCachedViewById`(R.id.btnExplore) as LinearLayoutCompat?)!!
                    )
                } catch (ex: Exception) {
                }
                (fragment.activity as MainActivity).openBottomTab(1)
            }
            13 -> {
                val fragment = target as LibraryPodcastFragment
                try {
                    CommonUtils.animateViewDefault(
                        fragment.requireContext(),
                        fragment.btnExplore
                    )
                } catch (ex: Exception) {
                }
                // The bundle tells MainActivity to select tab 1 with isTabSelection set and
                // tabName podcast. Kind 12 opens tab 1 through openBottomTab without any
                // arguments.
                val bundle = Bundle()
                bundle.putBoolean("isTabSelection", true)
                bundle.putString("tabName", "podcast")
                (fragment.activity as MainActivity).selectTab(1, bundle)
            }
            14 -> MoodRadioFilterBottomSheetFragment.onFilterOptionClick(target as MoodRadioFilterBottomSheetFragment, v)
            15 -> {
                val fragment = target as MoreBucketListFragment
                // rowsItem!! throws when rowsItem is null, before the event is logged and before
                // the back press runs.
                fragment.rowsItem!!.heading
                // The heading is logged with a screen and section key joined by an underscore from
                // MainActivity's static fields, for example "Home_Charts". The section position is
                // logged as text, and the four leading arguments are empty strings.
                CommonUtils.logAnalyticsEvent(
                    "",
                    "",
                    "",
                    "",
                    fragment.rowsItem!!.heading.toString(),
                    "${MainActivity.screenName}_${MainActivity.sectionName}",
                    MainActivity.sectionPosition.toString()
                )
                fragment.backPress()
            }
            16 -> MusicPlayerThreeDotsBottomSheetFragment.onMenuOptionClick(target as MusicPlayerThreeDotsBottomSheetFragment, v)
            17 -> queueMusicVideoDownload()
            18 -> {
                val fragment = target as OrderConformationFragment
                // The order list is added into fl_container through the fragment's own
                // addFragment, with the same false last argument used by the plan page branch.
                fragment.addFragment(R.id.fl_container, fragment, MyOrderListFragment(), false)
            }
            19 -> {
                val fragment = target as PodcastDetailsFragment
                fragment.backPress()
            }
            20 -> PromotionalBottomSheet.onLoginClick(target as PromotionalBottomSheet, v)
            21 -> {
                val fragment = target as SearchAllTabFragment
                fragment.handleBackClick()
            }
            22 -> ShareStoryPlatformDialog.onSharePlatformClick(target as ShareStoryPlatformDialog, v)
            23 -> SubscriptionBottomSheetShorts.onBuyPlanClick(target as SubscriptionBottomSheetShorts, v)
            24 -> {
                val fragment = target as SwipablePlayerViewFragment
                // Nothing happens when the fragment is detached or hosted by another activity
                // type. Kinds 12 and 13 cast to MainActivity without this check.
                if (fragment.activity != null) {
                    if (fragment.activity is MainActivity) {
                        (fragment.activity as MainActivity).onSwipablePlayerClick()
                    }
                }
            }
            25 -> PowerSpinnerView.n(target as PowerSpinnerView)
            else -> {
                val fragment = target as CategoryFragment
                val p = fragment.viewModel
                p.d(fragment.i)
                // 8 is View.GONE, so newUpdates is hidden and takes no layout space. This runs
                // after the view model call.
                fragment.newUpdates.visibility = 8
            }
        }
    }
}
