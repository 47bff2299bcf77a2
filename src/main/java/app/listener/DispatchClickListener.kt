/*
 * Routes one View.OnClickListener implementation to many screens: each instance holds an untyped
 * target and an integer kind, and onClick casts target to the type that kind expects and calls
 * that screen's handler. The pairing is fixed at construction, so a kind given a target of the
 * wrong type throws ClassCastException only when clicked, not when built. Most kinds forward to
 * backPress, onBackPressed or a screen's own click method with the clicked view. A few carry their
 * own logic, such as resending an OTP, leaving the login screen or starting playback of a
 * playlist.
 */
package app.listener

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.airbnb.lottie.LottieAnimationView
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.data.model.PlanNames
import com.ixtania.music.data.model.PlaylistDynamicModel
import com.ixtania.music.data.model.SongDetailModel
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.ui.main.view.activity.ActivityTags
import com.ixtania.music.ui.main.view.activity.EmailOTPVarifyActivity
import com.ixtania.music.ui.main.view.activity.EnterMobileNumberActivity
import com.ixtania.music.ui.main.view.activity.LoginExitTask
import com.ixtania.music.ui.main.view.activity.LoginMainActivity
import com.ixtania.music.ui.main.view.activity.MobileOTPVarifyActivity
import com.ixtania.music.ui.main.view.activity.MobileOtpCountDownTimer
import com.ixtania.music.ui.main.view.activity.PaytmInsiderWebviewActivity
import com.ixtania.music.ui.main.view.fragment.AlbumDetailFragment
import com.ixtania.music.ui.main.view.fragment.DownloadedEpsiodesFragment
import com.ixtania.music.ui.main.view.fragment.EarnCoinAllTabFragement
import com.ixtania.music.ui.main.view.fragment.EarnCoinDetailFragment
import com.ixtania.music.ui.main.view.fragment.EarnCoinProductFragment
import com.ixtania.music.ui.main.view.fragment.EventPlayerFragment
import com.ixtania.music.ui.main.view.fragment.GameDetailFragment
import com.ixtania.music.ui.main.view.fragment.LocalDeviceSongsDetailFragment
import com.ixtania.music.ui.main.view.fragment.MoodRadioFilterEra
import com.ixtania.music.ui.main.view.fragment.MusicPlayerThreeDotsBottomSheetFragment
import com.ixtania.music.ui.main.view.fragment.MyMixDetailFragment
import com.ixtania.music.ui.main.view.fragment.OrderDetailsFragment
import com.ixtania.music.ui.main.view.fragment.PaytmInsiderDetailsFragment
import com.ixtania.music.ui.main.view.fragment.PlaylistDetailFragmentDynamic
import com.ixtania.music.ui.main.view.fragment.QueueFragment
import com.ixtania.music.ui.main.view.fragment.ReviewOrderFragment
import com.ixtania.music.ui.main.view.fragment.SongDetailFragment
import com.ixtania.music.ui.main.view.fragment.UserProfileDiscoverPeopleFragment
import com.ixtania.music.ui.main.view.fragment.UserProfileFindFriendsFragment
import com.ixtania.music.ui.main.view.fragment.WatchlistThreeDotDialog
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.music.utils.customview.fontview.FontAwesomeImageView
import com.ixtania.music.utils.customview.pinview.Pinview
import com.ixtania.myplay.activity.R
import app.ui.adapter.DownloadedAudioAdapter
import app.viewmodel.LiveDataFactory
import app.util2.AdUnitProvider
import app.util2.ViewUtils
import app.ui.observer.ObserverDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

// Shared click listener; [kind] selects which handler runs for [target].
class DispatchClickListener(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Each branch ends after its own handler with no fall-through, and any kind below 0 or
        // above 25 reaches the else branch.
        when (kind) {
            0 -> {
                val dao = target as BodyRowsDaoImpl
                // The block runs only when editText is non-null, so with no edit text neither the
                // clear nor clearAndRefresh happens; when it runs, the text is emptied before
                // clearAndRefresh is called.
                dao.editText?.apply {
                    text?.clear()
                    dao.clearAndRefresh()
                }
            }

            1 -> {
                val activity = target as BaseActivity
                // screenName is assigned before the dialog call, so it already holds "Home Screen"
                // when showSubscriptionDialogDefault runs for the SVOD plan with
                // "drawer_remove_ads" as its last argument.
                AdUnitProvider.screenName = "Home Screen"
                CommonUtils.showSubscriptionDialogDefault(
                    activity,
                    PlanNames.SVOD.name,
                    "",
                    true,
                    null,
                    "",
                    null,
                    "drawer_remove_ads"
                )
            }

            2 -> {
                // Nothing to do beyond the type check.
                target as DownloadedAudioAdapter
            }

            3 -> {
                val activity = target as EmailOTPVarifyActivity
                // The CommonUtils animation helper is called on the activity before finish(), both
                // in the same click.
                CommonUtils.finishActivityWithAnimation(activity)
                activity.finish()
            }

            4 -> {
                val activity = target as EnterMobileNumberActivity
                CommonUtils.openUrl(activity, "https://www.musicstream.example/privacy-policy/")
            }

            5 -> {
                val activity = target as LoginMainActivity
                // This call comes before redirectAction is cleared and before either exit path
                // below, so it is made on every login-screen close click.
                js.e_2.b(CoroutineScope(Dispatchers.IO), null, LoginExitTask(null), 3)
                // Cleared on both paths, so no redirect value is left on the activity when the
                // login screen closes.
                activity.redirectAction = ""
                // When isFromPaytmInsider is set, local receivers of the "paytm_insider" action
                // get an intent with callOnStart = "tv_login" and the activity finishes itself;
                // otherwise closeLoginScreen handles leaving.
                if (activity.isFromPaytmInsider) {
                    activity.overridePendingTransition(R.anim.enter, R.anim.exit)
                    val intent = Intent("paytm_insider")
                    intent.putExtra("callOnStart", "tv_login")
                    LocalBroadcastManager.getInstance(activity).sendBroadcast(intent)
                    activity.finish()
                } else {
                    activity.closeLoginScreen()
                }
            }

            6 -> {
                val activity = target as MobileOTPVarifyActivity
                val commonUtils = CommonUtils
                commonUtils.logDebugMessage(
                    ActivityTags.mainActivityName,
                    "onCreate: is otp resend " + activity.canResend
                )
                // canResend gates a new OTP request; while it is false the click only shows a
                // neutral "Wait for few time" toast.
                if (activity.canResend) {
                    // A resend first resets the screen: the verify button is shown again, the
                    // success icon hidden, the button text reset and the pin field emptied.
                    commonUtils.showViewLeft(
                        activity,
                        activity.findCachedViewById(R.id.btnVarify) as LinearLayoutCompat
                    )
                    val imgSucess = activity.findCachedViewById(R.id.imageSuccess) as FontAwesomeImageView?
                    imgSucess?.visibility = View.GONE
                    (activity.findCachedViewById(R.id.tv_varify) as TextView).text =
                        activity.getString(R.string.login_str_17)
                    activity.updateResendState(true)
                    (activity.findCachedViewById(R.id.pinView) as Pinview).value = ""
                    CommonUtils.logDebugMessage(
                        ActivityTags.mainActivityName,
                        "onCreate: resend otp contry code " + activity.countryCode + activity.mobileNumber
                    )
                    // A fresh MobileOtpCountDownTimer is started on every accepted resend.
                    MobileOtpCountDownTimer(activity).start()
                    val resMobile = activity.mobileNumber
                    val countryCode = activity.countryCode
                    // ViewModelProvider returns the activity's existing LiveDataFactory if one was
                    // already created for it, otherwise a new one.
                    activity.viewModel = ViewModelProvider(activity).get(LiveDataFactory::class.java)
                    // Offline, no request is made and a negative toast is shown; online, the
                    // LiveData from resendOtp is observed with ObserverDispatcher kind 15, and a
                    // null LiveData is skipped by the safe call.
                    if (ConnectionUtil(activity).isOnline()) {
                        if (activity.viewModel != null) {
                            LiveDataFactory.resendOtp(activity, resMobile, countryCode)?.observe(activity, ObserverDispatcher(activity, 15))
                        }
                    } else {
                        commonUtils.showMessageToast(activity, MessageModel(activity.getString(R.string.toast_str_35), activity.getString(R.string.toast_message_5), MessageType.NEGATIVE, true), "MobileOTPVarifyActivity", "makeReSendOtpCall")
                    }
                    activity.updateResendState(true)
                } else {
                    commonUtils.showMessageToast(activity, MessageModel("Wait for few time", MessageType.NEUTRAL, true), "MobileOTPVarifyActivity", "onCreate")
                }
            }

            7 -> {
                val activity = target as PaytmInsiderWebviewActivity
                activity.onBackPressed()
            }

            8 -> {
                val fragment = target as AlbumDetailFragment
                fragment.backPress()
            }

            9 -> {
                val fragment = target as DownloadedEpsiodesFragment
                fragment.backPress()
            }

            10 -> {
                val fragment = target as EarnCoinProductFragment
                // The fragment passes itself as the host, so EarnCoinDetailFragment is placed into
                // fl_container; the false flag is forwarded as is.
                fragment.addFragment(R.id.fl_container, fragment, EarnCoinDetailFragment(), false)
            }

            11 -> {
                val fragment = target as EventPlayerFragment
                fragment.backPress()
            }

            12 -> {
                val fragment = target as GameDetailFragment
                fragment.backPress()
            }

            13 -> {
                val fragment = target as LocalDeviceSongsDetailFragment
                fragment.backPress()
            }

            14 -> {
                val fragment = target as MoodRadioFilterEra
                // Kinds 14, 15 and 25 pass the clicked view on, so one listener instance can be
                // set on several views and the handler tells them apart by v.
                fragment.onEraClick(v)
            }

            15 -> {
                val fragment = target as MusicPlayerThreeDotsBottomSheetFragment
                fragment.onOptionClick(v)
            }

            16 -> {
                val fragment = target as MyMixDetailFragment
                // Any failure in the button animation, including a missing llPlayAll view reaching
                // !!, is swallowed so the playback check below still runs.
                try {
                    val commonUtils = CommonUtils
                    val requireContext = fragment.requireContext()
                    val findViewById = fragment.`_$_findCachedViewById`(R.id.llPlayAll) as LinearLayoutCompat?
                    commonUtils.animateViewDefault(requireContext, findViewById!!)
                } catch (ignore: Exception) {
                }
                val playlistDynamicModel: PlaylistDynamicModel? = MyMixDetailFragment.currentPlaylist
                val rows = playlistDynamicModel?.data?.body?.rows
                // A click before currentPlaylist has a body with rows, or on an empty list, only
                // skips playback and leaves the progress bar hidden.
                if (rows != null && rows.isNotEmpty()) {
                    // The progress bar is made visible before playAllContent starts.
                    fragment.setProgressBarVisible(true)
                    fragment.playAllContent()
                }
            }

            17 -> {
                val fragment = target as OrderDetailsFragment
                fragment.backPress()
            }

            18 -> {
                val fragment = target as PaytmInsiderDetailsFragment
                fragment.backPress()
            }

            19 -> {
                val fragment = target as PlaylistDetailFragmentDynamic
                // performClick runs llPlayAll's own click listener synchronously, then the Lottie
                // view is shown and llPlayAll hidden; each lookup is null-checked, so a missing
                // view only skips its own step.
                val findViewById2 = fragment.`_$_findCachedViewById`(R.id.llPlayAll) as LinearLayoutCompat?
                findViewById2?.performClick()
                val llPlayAllAnim = fragment.`_$_findCachedViewById`(R.id.llPlayAllAnim) as LottieAnimationView?
                if (llPlayAllAnim != null) {
                    ViewUtils.show(llPlayAllAnim)
                }
                val llPlayAll = fragment.`_$_findCachedViewById`(R.id.llPlayAll) as LinearLayoutCompat?
                if (llPlayAll != null) {
                    ViewUtils.hide(llPlayAll)
                }
            }

            20 -> {
                val fragment = target as QueueFragment
                fragment.navigateToScreen(22, fragment)
            }

            21 -> {
                val fragment = target as ReviewOrderFragment
                // As in kind 16, a failing animation of btnMyOrder is ignored and
                // EarnCoinAllTabFragement is still added to fl_container.
                try {
                    val commonUtils = CommonUtils
                    val requireContext = fragment.requireContext()
                    val findViewById3 = fragment.`_$_findCachedViewById`(R.id.btnMyOrder) as LinearLayoutCompat?
                    commonUtils.animateViewDefault(requireContext, findViewById3!!)
                } catch (ignore: Exception) {
                }
                fragment.addFragment(R.id.fl_container, fragment, EarnCoinAllTabFragement(), false)
            }

            22 -> {
                val fragment = target as SongDetailFragment
                val songDetailModel: SongDetailModel? = SongDetailFragment.songDetailModel
                // The !! makes a loaded songDetailModel with a playlist a precondition; a click
                // before that throws NullPointerException.
                val playlist = (songDetailModel?.data?.body?.playlist)!!
                val string = fragment.getString(R.string.song_details_str_2)
                fragment.showPlaylists(string, playlist)
            }

            23 -> {
                val fragment = target as UserProfileDiscoverPeopleFragment
                fragment.backPress()
            }

            24 -> {
                val fragment = target as UserProfileFindFriendsFragment
                fragment.backPress()
            }

            25 -> {
                val fragment = target as WatchlistThreeDotDialog
                fragment.onDialogOptionClick(v)
            }

            else -> {
                // Every kind outside 0 to 25 acts as a close button: target must be a Dialog,
                // which is dismissed.
                val dialog = target as Dialog
                dialog.dismiss()
            }
        }
    }
}
