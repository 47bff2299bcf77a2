/*
 * Routes view clicks for many screens through one View.OnClickListener. Each instance holds a
 * target object and an integer action code, and onClick casts the target to the type that code
 * expects and runs that screen's handler. Codes 0 through 23 each belong to one screen type, and
 * any other code treats the target as a CustomVideoView and starts it. Branches either navigate
 * (back presses, tab switches, fragments added into fl_container) or act on the target's state,
 * such as seeking the player, placing an order or loading contacts; several also send analytics
 * maps through EventManager. Private extensions at the end map the names the branches call onto
 * the members the target classes hold.
 */
package app.listener

import af.constants.AppConstants
import android.Manifest
import android.app.Dialog
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import video.CustomVideoView
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.ui.main.view.activity.EmailOTPVarifyActivity
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.ui.main.view.activity.MobileOTPVarifyActivity
import com.ixtania.music.ui.main.view.activity.VerifyOtpClickListener
import com.ixtania.music.ui.main.view.activity.payments.PlanPagesFragment
import com.ixtania.music.ui.main.view.fragment.AddSongInPlayListFragment
import com.ixtania.music.ui.main.view.fragment.ArtistDetailsFragment
import com.ixtania.music.ui.main.view.fragment.CreatePlaylistDialog
import com.ixtania.music.ui.main.view.fragment.DownloadedContentDetailFragment
import com.ixtania.music.ui.main.view.fragment.EarnCoinProductFragment
import com.ixtania.music.ui.main.view.fragment.LibraryBlankFragment
import com.ixtania.music.ui.main.view.fragment.LibraryPlaylistAllFragment
import com.ixtania.music.ui.main.view.fragment.MovieV1Fragment
import com.ixtania.music.ui.main.view.fragment.MusicPlayerThreeDotsBottomSheetFragment
import com.ixtania.music.ui.main.view.fragment.MusicVideoDetailsFragment
import com.ixtania.music.ui.main.view.fragment.MyMixDetailFragment
import com.ixtania.music.ui.main.view.fragment.MyOrderListFragment
import com.ixtania.music.ui.main.view.fragment.MyPlaylistDetailFragment
import com.ixtania.music.ui.main.view.fragment.OrderConformationFragment
import com.ixtania.music.ui.main.view.fragment.PlaylistDetailFragmentDynamic
import com.ixtania.music.ui.main.view.fragment.ReviewOrderFragment
import com.ixtania.music.ui.main.view.fragment.SearchAllTabFragment
import com.ixtania.music.ui.main.view.fragment.ShortsEpisodesBottomSheet
import com.ixtania.music.ui.main.view.fragment.SubscriptionFragment
import com.ixtania.music.ui.main.view.fragment.TicketDetailsUnderPurchasesFragment
import com.ixtania.music.ui.main.view.fragment.UserProfileFollowingFragment
import com.ixtania.music.ui.main.view.fragment.ArtistDetailsLoadAction
import com.ixtania.music.ui.main.view.fragment.FragmentEventObserver
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.music.utils.customview.fontview.FontAwesomeImageView
import com.ixtania.music.utils.customview.pinview.Pinview
import com.ixtania.myplay.activity.R
import app.viewmodel.StreamViewModel
import app.analytics2.EventManager
import app.util2.formatForAnalytics
import app.util2.milliSecondsToTimer
import app.analytics.event.VideoPlayerSkipForwardEvent
import app.analytics.event.VoiceSearchClickedEvent
import app.tasks.StateObserver
import app.keys.BundleKeys

/**
 * The target must be an instance of the type the action code's branch casts to; a mismatched pair
 * compiles but throws ClassCastException when the view is clicked.
 */
class ClickDispatcher2(val target: Any, val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // Only the action fixed at construction picks the branch; the clicked view is used only by
        // the branches that pass it on to the target's own handler.
        when (action) {
            0 -> {
                (target as PasswordFieldHolder).apply {
                    // The cursor end is saved before the mask is swapped and restored after it, so
                    // the caret stays where the user left it. A null field ends the click here
                    // before anything changes.
                    val selection: Int = passwordView?.selectionEnd ?: return
                    // Toggles the mask: a masked field gets no transformation, which shows plain
                    // text, and any other field gets the password mask.
                    passwordView?.transformationMethod = if (passwordView?.transformationMethod is PasswordTransformationMethod) {
                        null
                    } else {
                        PasswordTransformationMethod.getInstance()
                    }

                    // selectionEnd is -1 when the field has no selection, so only a real position
                    // is restored.
                    if (selection >= 0) {
                        passwordView?.setSelection(selection)
                    }
                    updatePasswordToggle()
                }
            }
            1 -> {
                (target as EmailOTPVarifyActivity).apply {
                    prepareFacebookLogin()
                    t9.x.f.a().c(
                        this,
                        listOf("public_profile", "email")
                    )
                }

            }
            // A new VerifyOtpClickListener is built on each click and handed the activity and the
            // same clicked view.
            2 -> VerifyOtpClickListener(target as MobileOTPVarifyActivity).onClick(view)
            3 -> {
                (target as PlanPagesFragment).apply {
                    backPress()
                }
            }
            4 -> {
                (target as ArtistDetailsFragment).apply {
                    // With a null or empty contentList the click does nothing; otherwise the
                    // progress bar is shown before the load starts.
                    if (!contentList.isNullOrEmpty()) {
                        setProgressBarVisible(true)

                        js.e_2.b(coroutineScope, null, ArtistDetailsLoadAction(this, null), 3)
                    }
                }
            }
            5 -> {
                (target as CreatePlaylistDialog).onViewClicked(view)
            }
            6 -> {
                (target as DownloadedContentDetailFragment).apply {
                    backPress()
                }
            }
            7 -> {
                (target as EarnCoinProductFragment).apply {
                    // Opens the order list by adding a new MyOrderListFragment into fl_container,
                    // with this fragment passed as the current one.
                    val fragment =
                        MyOrderListFragment()
                    this.addFragment(
                        R.id.fl_container,
                        this,
                        fragment,
                        false
                    )
                }
            }
            8 -> {
                (target as LibraryBlankFragment).apply {
                    try {
                        // The press animation sits in a try so that a missing btnExplore view,
                        // which makes the !! throw, is swallowed and the tab switch below still
                        // runs.
                        CommonUtils.animateViewDefault(
                            requireContext(),
                            (`_$_findCachedViewById`(R.id.btnExplore) as LinearLayoutCompat?)!!
                        )
                    } catch (ignored: Exception) {
                    }
                    // The bundle travels with tab index 2 through changeTab to
                    // MainActivity.selectTab, with isTabSelection set to true and tabName set to
                    // "rent".
                    val bundle = Bundle()
                    bundle.putBoolean("isTabSelection", true)
                    bundle.putString("tabName", "rent")
                    (activity as MainActivity)
                        .changeTab(2, bundle)
                }
            }
            9 -> {
                (target as LibraryPlaylistAllFragment).apply {
                    try {
                        CommonUtils.animateViewDefault(
                            requireContext(),
                            (`_$_findCachedViewById`(R.id.btnExplore) as LinearLayoutCompat?)!!
                        )
                    } catch (e: Exception) {
                    }
                    // Runs after the press animation, whether or not the animation threw.
                    createPlaylist()
                }
            }
            10 -> {
                (target as MovieV1Fragment).apply {
                    backPress()
                }
            }
            11 -> {
                (target as MusicPlayerThreeDotsBottomSheetFragment).onViewClicked(view)
            }
            12 -> {
                (target as MusicVideoDetailsFragment).apply {
                    exoPlayer?.apply {
                        // Skips ten seconds forward from the current position; at 25000 ms the
                        // player is asked to seek to 35000 ms.
                        seekTo(currentPosition!! + 10000)
                    }

                    // The player's position is read after the seek, so the skip buttons and the
                    // analytics times reflect the new position. With no player, the click ends
                    // here and no analytics are sent.
                    updateSkipButtons(exoPlayer?.currentPosition ?: return@apply)

                    //analytics
                    val contentTypeData = HashMap<String, String>()
                    // "".plus turns a null type into the text "null" before it is formatted, so
                    // this entry is always filled even when the head data has no type.
                    contentTypeData[AppConstants.CONTENT_TYPE_STREAMING] =
                        "".plus(playableList[playableItemPosition].getData()?.getHead()?.getHeadData()?.getType()).formatForAnalytics()
                    // The title and the ID use !!, so a null item data, head, head data, title or
                    // ID throws NullPointerException here, after the seek and the skip buttons
                    // have already been updated.
                    contentTypeData["Content Name"] =
                        playableList[playableItemPosition].getData()?.getHead()?.getHeadData()?.getTitle()!!
                    contentTypeData["player_type"] = "Full Player"
                    contentTypeData["Content ID"] =
                        playableList[playableItemPosition].getData()?.getHead()?.getHeadData()?.getId()!!
                    contentTypeData["forward_by"] = "10 Seconds"
                    // Both times are read from the player after the seek, so the playback time
                    // already includes the ten seconds.
                    contentTypeData["current_playback_time"] =
                        exoPlayer?.currentPosition!!.milliSecondsToTimer()
                    contentTypeData["duration"] = exoPlayer?.duration!!.milliSecondsToTimer()
                    android.support.v4.media.session.e_2.j("videoplayerforward", contentTypeData, CommonUtils, "TAG")
                    // The same map that was passed to the call above is sent as a
                    // VideoPlayerSkipForwardEvent.
                    EventManager.getInstance().sendEvent(VideoPlayerSkipForwardEvent(contentTypeData))

                }
            }
            13 -> {
                (target as MyMixDetailFragment).apply {
                    backPress()
                }
            }
            14 -> {
                (target as MyPlaylistDetailFragment).apply {
                    // The playlist ID, the player type and the name typed in etName go to the
                    // add-songs page. If etName is not found, the null text's toString puts the
                    // string "null" in as the name.
                    val dataBundle = Bundle().apply {
                        putString("id", playlistId)
                        putString("playerType", playerType)
                        putString(BundleKeys.PLAYLIST_NAME, (`_$_findCachedViewById`(R.id.etName) as EditText?)?.text.toString())
                    }

                    // The bundle becomes the new fragment's arguments before the fragment is added
                    // into fl_container.
                    val intent = AddSongInPlayListFragment().apply { arguments = dataBundle }
                    addFragment(
                        R.id.fl_container,
                        this,
                        intent,
                        false
                    )
                }
            }
            15 -> {
                (target as OrderConformationFragment).apply {
                    // Status 4 with a non-empty contentId starts playback; every other case leaves
                    // the screen through back presses.
                    if (statusCode == 4 && !TextUtils.isEmpty(contentId)) {
                        when {
                            // A check model that carries its own content ID takes precedence; only
                            // without one is the song fetched by contentId.
                            !TextUtils.isEmpty(downloadPlayCheckModel.getContentId()) -> {
                                checkDownloadPlay(downloadPlayCheckModel, playCheckParams)
                            }

                            else -> {
                                val songId = contentId.toString()
                                // ViewModelProvider scoped to this fragment hands back the same
                                // StreamViewModel on every click for as long as the fragment
                                // lives.
                                val viewModel = ViewModelProvider(this).get(StreamViewModel::class.java)
                                // The fetch is only started when online; offline, a negative toast
                                // is shown and no request is made.
                                if (ConnectionUtil(requireContext()).isOnline()) {
                                    // The extension below builds its own view model for the fetch.
                                    // A null LiveData skips observing, and otherwise StateObserver
                                    // kind 22 receives the result for as long as this fragment's
                                    // lifecycle allows.
                                    viewModel.getPlayableContentModelSongByIdList(requireContext(), songId)?.observe(
                                        this,
                                        StateObserver(this, 22)
                                    )
                                } else {
                                    CommonUtils.showMessageToast(
                                        requireContext(),
                                        MessageModel(
                                            getString(R.string.toast_str_35),
                                            getString(R.string.toast_message_5),
                                            MessageType.NEGATIVE,
                                            true
                                        ), "OrderConformationFragment", "setUpPlayableContentListViewModel"
                                    )
                                }
                            }
                        }
                    } else {
                        // Pops three entries, or four when statusCode is 1. For example,
                        // statusCode 4 with an empty contentId gives three pops, and statusCode 1
                        // gives four.
                        backPress()
                        backPress()
                        backPress()

                        if (statusCode == 1) {
                            backPress()
                        }
                    }
                }
            }
            16 -> {
                (target as PlaylistDetailFragmentDynamic).apply {
                    backPress()
                }
            }
            17 -> {
                (target as ReviewOrderFragment).apply {
                    try {
                        CommonUtils.animateViewDefault(
                            requireContext(),
                            (`_$_findCachedViewById`(R.id.btnOrderContinue) as LinearLayoutCompat?)!!
                        )
                    } catch (ignored: Exception) {
                    }
                    // While isProcessing is set, clicks on the continue button do nothing, so an
                    // order in flight is not placed a second time.
                    if (!isProcessing) {
                        // Physical orders need all eight delivery fields filled; TextUtils.isEmpty
                        // is true for null and for "", so any one missing field shows the neutral
                        // toast and no order is placed. Digital orders go straight to placeOrder.
                        if (orderDetails.isPhisicalProduct()) {
                            //For Phisical
                            if (!TextUtils.isEmpty(orderDetails.getFirstName()) &&
                                !TextUtils.isEmpty(orderDetails.getLastName()) &&
                                !TextUtils.isEmpty(orderDetails.getMobile()) &&
                                !TextUtils.isEmpty(orderDetails.getAddress1()) &&
                                !TextUtils.isEmpty(orderDetails.getAddress2()) &&
                                !TextUtils.isEmpty(orderDetails.getPincode()) &&
                                !TextUtils.isEmpty(orderDetails.getCity()) &&
                                !TextUtils.isEmpty(orderDetails.getState())
                            ) {
                                placeOrder(product, orderDetails)
                            } else {
                                CommonUtils.showMessageToast(
                                    requireContext(),
                                    MessageModel(
                                        getString(R.string.discover_str_2),
                                        MessageType.NEUTRAL, true
                                    ), "ReviewOrderFragment", "initializeComponent"
                                )
                            }
                        } else {
                            //For Digital
                            placeOrder(product, orderDetails)
                        }
                    }
                }
            }
            18 -> {
                (target as SearchAllTabFragment).apply {
                    // Permission is only asked for while it is not yet recorded as granted; the
                    // returned value is stored, and the search log event is sent only in this
                    // branch.
                    if (!isVoicePermissionGranted) {
                        isVoicePermissionGranted = permissionUtils.call(this, Manifest.permission.RECORD_AUDIO, this)
                        CommonUtils.logAnalyticsEvent(
                            "",
                            "",
                            "",
                            "",
                            "Search",
                            "Search_voicesearch",
                            ""
                        )
                    }

                    //ANALYTICS
                    val contentTypeData = HashMap<String, String>()
                    // Unlike the log event above, the voice search event is built and sent on
                    // every click, with the recent search count as text.
                    contentTypeData["recent_search_count"] = recentSearchCount.toString()
                    android.support.v4.media.session.e_2.j("Type", contentTypeData, CommonUtils, "PageType")
                    EventManager.getInstance().sendEvent(VoiceSearchClickedEvent(contentTypeData))

                }
            }
            19 -> {

                (target as ShortsEpisodesBottomSheet).onCloseClick(view)
            }
            20 -> {
                (target as SubscriptionFragment).apply {
                    backPress()
                }
            }
            21 -> {
                (target as TicketDetailsUnderPurchasesFragment).apply {
                    try {
                        CommonUtils.animateViewDefault(
                            requireContext(),
                            (`_$_findCachedViewById`(R.id.btnExplore) as LinearLayoutCompat?)!!
                        )
                    } catch (e: Exception) {
                    }
                    (activity as MainActivity).switchToTab(0)
                }
            }
            22 -> { //Connect
                (target as UserProfileFollowingFragment).apply {
                    try {
                        CommonUtils.animateViewDefault(
                            requireContext(),
                            (`_$_findCachedViewById`(R.id.btnConnectContact) as LinearLayoutCompat?)!!
                        )
                    } catch (e: Exception) {
                    }

                    // Clearing this fragment's observers before observing again keeps a single
                    // FragmentEventObserver on contacts however many times the button is pressed.
                    contactsViewModelNew.value.contacts.removeObservers(this)
                    contactsViewModelNew.value.contacts.observe(
                        this, FragmentEventObserver(this, 0)
                    )

                    // Without READ_CONTACTS granted, the fragment requests it under
                    // contactsRequestCode and loads nothing on this click. With it granted,
                    // contacts are loaded at once and reach the observer attached above.
                    if (ContextCompat.checkSelfPermission(
                            requireActivity(),
                            Manifest.permission.READ_CONTACTS
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        requestPermissions(
                            arrayOf(Manifest.permission.READ_CONTACTS),
                            contactsRequestCode
                        )
                    } else { //GRANTED
                        contactsViewModelNew.value.loadContacts()

                    }
                }
            }
            23 -> {
                (target as Dialog).apply {
                    // The dialog branch only dismisses it; nothing else is touched.
                    dismiss()
                }
            }
            else -> {
                (target as CustomVideoView).apply {
                    // Reached by every action code outside 0 to 23.
                    start()
                }
            }
        }
    }
}

/*
 * The members the kinds call under names their classes hold otherwise: the tab switches
 * (MainActivity.selectTab), the music video page's position (its companion's), the played item's
 * head, the check model's id and a song's playable content by its id.
 */
private fun MainActivity.changeTab(index: Int, bundle: Bundle) = selectTab(index, bundle)
/**
 * Same tab switch as changeTab but without a bundle; TicketDetailsUnderPurchasesFragment uses it
 * for tab 0.
 */
private fun MainActivity.switchToTab(index: Int) = selectTab(index)
/**
 * Reads the position from the companion, so every MusicVideoDetailsFragment instance sees the same
 * value when the played item is indexed.
 */
private val MusicVideoDetailsFragment.playableItemPosition: Int get() = MusicVideoDetailsFragment.playableItemPosition
/**
 * This getter and the ones below return the matching properties as they are, keeping nulls, so the
 * safe calls and !! in the branches act on the raw values.
 */
private fun com.ixtania.music.data.model.PlayableContentModel.getData() = data
private fun com.ixtania.music.data.model.PlayableContentModel.Data.getHead() = head
private fun com.ixtania.music.data.model.PlayableContentModel.Data.Head.getHeadData() = headData
private fun com.ixtania.music.data.model.PlayableContentModel.Data.Head.HeadData.getType() = type
private fun com.ixtania.music.data.model.PlayableContentModel.Data.Head.HeadData.getTitle() = title
private fun com.ixtania.music.data.model.PlayableContentModel.Data.Head.HeadData.getId() = id
private fun com.ixtania.music.data.model.DownloadPlayCheckModel.getContentId() = contentId
/**
 * The StreamViewModel receiver only names the call; the fetch goes to a MoodRadioViewModel built
 * directly, not through ViewModelProvider, so each call gets a new instance that no ViewModelStore
 * holds.
 */
private fun StreamViewModel.getPlayableContentModelSongByIdList(context: android.content.Context, id: String) =
    app.viewmodel.MoodRadioViewModel().fetchPlayableContent(context, id)
