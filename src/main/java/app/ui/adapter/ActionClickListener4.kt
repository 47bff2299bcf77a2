/*
 * Dispatches a click to one of nine behaviours chosen by the integer action, casting the untyped
 * target and payload to the types that branch expects, so each instance must be built with a
 * matching trio or the casts throw ClassCastException. Most branches forward to a callback or
 * helper owned by the target: row clicks report the holder's adapter position, and story and speed
 * choices read a value out of an ObjectRef. The larger branches toggle an episode player's mute
 * state, validate a phone number and start either an HE login or OTP generation behind a debounce
 * flag, and share a shorts track and send an analytics event.
 */
package app.ui.adapter

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import app.analytics.event.MinisSharedEvent
import app.analytics2.EventManager
import app.data.preference.SharedPrefHelper
import app.shorts.ShortsAdapter
import app.tasks.ActionHandler
import app.tasks.ResetFlagRunnable
import app.util2.ActivityTracker
import app.util2.DateUtils2
import app.util2.SnackbarHelper
import ci.LogUtil
import com.ixtania.music.data.model.CollectionDetailModel
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.data.model.PlaylistModel
import com.ixtania.music.data.model.ShareStoryPlatformDialogModel
import com.ixtania.music.ui.main.view.activity.EnterMobileNumberActivity
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.ui.main.view.fragment.CollectionDetailsFragment
import com.ixtania.music.ui.main.view.fragment.ShortsEpisodesBottomSheet
import com.ixtania.music.ui.main.view.fragment.SpeedChangeDialog
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import com.newrelic.agent.android.instrumentation.io.SzCc.RbWLiqqrgqQ
import org.json.JSONObject
import rp.ContentPlayingState
import kotlin.jvm.internal.Ref.ObjectRef
import app.ui.adapter.StoryPlatformAdapter as StoryShareAdapter
import java.util.HashMap

/**
 * Holds no state beyond the three constructor values; every action outside 0 to 7 falls through to
 * the shorts-share branch, so an unexpected action value still casts target to ShortsAdapter.
 */
class ActionClickListener4(
    @JvmField val action: Int,
    @JvmField val target: Any,
    @JvmField val payload: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val holder = target as EpisodeAdapter.MediaViewHolder
                val adapter = payload as EpisodeAdapter

                val ivMute: AppCompatImageView = holder.muteIcon

                // holder.muted is the current state: when muted, volume is restored to
                // holder.volume and the unmute icon is shown, otherwise volume drops to 0 and the
                // mute icon is shown; the flag is flipped at the end, after the icon is set.
                if (holder.muted) {
                    // Unmuting casts the adapter's context to MainActivity, so this branch
                    // requires the adapter to live inside that activity; when tab index 1 is
                    // active, resetPlayer runs before the volume is restored.
                    val act = adapter.context as MainActivity
                    if (act.getTabIndex() == 1) {
                        act.resetPlayer()
                    }
                    // With a null playerController only the icon and the muted flag change.
                    adapter.playerController?.setVolume(holder.volume)
                    val iconSize: Float = act.getResources()
                        .getDimensionPixelSize(R.dimen.font_16).toFloat()
                    ivMute.setImageDrawable(
                        CommonUtils.createRoundedHolder(
                            act, R.string.icon_unmute, R.color.colorWhite, iconSize
                        )
                    )
                } else {
                    adapter.playerController?.setVolume(0f)
                    val iconSize: Float = adapter.context.getResources()
                        .getDimensionPixelSize(R.dimen.font_16).toFloat()
                    ivMute.setImageDrawable(
                        CommonUtils.createRoundedHolder(
                            adapter.context, R.string.icon_mute, R.color.colorWhite, iconSize
                        )
                    )
                }
                holder.muted = !holder.muted
            }

            1 -> {
                val adapter = target as MovieRowAdapter
                val holder = payload as MovieRowAdapter.MovieRowViewHolder
                // The position is read at click time, not bind time, so it reflects moves since
                // binding; RecyclerView reports NO_POSITION (-1) while a layout is pending, and
                // that value is passed on unchanged.
                adapter.listener?.onItemClick(holder.getAdapterPosition())
            }

            2 -> {
                val adapter = target as RowAdapter
                val holder = payload as RowAdapter.RowViewHolder
                // Same pattern as the movie row: the current adapter position goes to the optional
                // callback, and nothing happens when the callback is null.
                adapter.callback?.onItemClick(holder.getAdapterPosition())
            }

            3 -> {
                val adapter = target as StoryShareAdapter
                // The ObjectRef is read when the click happens, so the callback gets whatever
                // element holds at that moment rather than at listener creation.
                val selectedModel = payload as ObjectRef<*>
                adapter.callback?.onStoryPlatformClick(selectedModel.element as ShareStoryPlatformDialogModel)
            }

            4 -> {
                val activity = target as EnterMobileNumberActivity
                val flag = payload as ContentPlayingState
                // The button animation is best effort: a missing view or failing animation is
                // swallowed so validation still runs.
                try {
                    val sendOTPLayout =
                        activity.findCachedViewById(R.id.btnSendOTP) as LinearLayoutCompat?
                    CommonUtils.animateView(activity, sendOTPLayout!!, 6, true)
                } catch (e: Exception) {
                }
                val etMobileNumber = activity.findCachedViewById(R.id.etMobileNumber) as EditText
                // Whitespace is trimmed before any length check, so a blank entry is treated as
                // empty and reaches the empty-input toast at the end.
                val number = etMobileNumber.text.trim().toString()
                if (number.length > 0) {
                    LogUtil.appendAndLog(
                        StringBuilder("btnSendOTPClick - "),
                        activity.countryCode,
                        CommonUtils,
                        "EnterMobileNumber"
                    )
                    // The minimum length depends on the country code: with "+91" fewer than 10
                    // characters is rejected, with any other code fewer than 5, so "12345" passes
                    // for another code but not for "+91". Both rejections return before the
                    // debounce flag is read.
                    if (activity.countryCode.equals("+91", ignoreCase = true)) {
                        if (number.length < 10) {
                            CommonUtils.showMessageToast(
                                activity,
                                MessageModel(
                                    activity.getString(R.string.toast_str_2), MessageType.NEGATIVE, true
                                ),
                                "EnterMobileNumberActivity",
                                "onCodeSent"
                            )
                            return
                        }
                    } else if (number.length < 5) {
                        CommonUtils.showMessageToast(
                            activity,
                            MessageModel(
                                activity.getString(R.string.toast_str_2), MessageType.NEGATIVE, true
                            ),
                            "EnterMobileNumberActivity",
                            "onCodeSent"
                        )
                        return
                    }
                    // flag works as a debounce: it is cleared before any request, so further taps
                    // do nothing until it becomes enabled again.
                    if (flag.enabled) {
                        flag.enabled = false
                        CommonUtils.logDebugMessage(
                            "setCountryAndHE",
                            "btnSendOTP-click-isCountryDataLoaded-" + activity.isCountryDataLoaded
                                    + "-heMsisdnWithIsdCode-" + activity.heMsisdnWithIsdCode
                                    + "-heMobileNumber-" + activity.heMobileNumber + "-number-" + number
                        )
                        // The HE path needs all three: HE enabled, the typed number equal to
                        // heMobileNumber ignoring case, and a non-blank heMsisdnWithIsdCode;
                        // failing any one of them, an OTP is generated instead.
                        if ((activity.isHeEnabled) && (activity.heMobileNumber.equals(
                                number, ignoreCase = true
                            )
                                    ) && !activity.heMsisdnWithIsdCode.isNullOrBlank()
                        ) {
                            CommonUtils.logDebugMessage(
                                "setCountryAndHE", "btnSendOTP-click-callHELogin caled"
                            )
                            val msisdn = activity.heMsisdnWithIsdCode
                            // A loginAttempts of 0 is raised to 7 before the request; any non-zero
                            // count is left unchanged.
                            if (activity.loginAttempts == 0) {
                                activity.loginAttempts = 7
                            }
                            // Offline, no request is built and a negative toast is shown instead.
                            if (ConnectionUtil(activity).isOnline()) {
                                if (!activity.isFinishing) {
                                    ActivityTracker.getInstance(activity)!!.showProgress(activity)
                                }
                                try {
                                    val silentUserJson = JSONObject()
                                    silentUserJson.put(
                                        "silent_user_id",
                                        SharedPrefHelper.getInstance().getString("", "silent_partner_user_id")
                                    )
                                    // The body has process, HE, method and client_data at the top
                                    // level; client_data holds username and silent_user_id, each
                                    // wrapped as an object with a single value field, and the
                                    // username is the HE MSISDN with "+" prepended.
                                    val mainJson = JSONObject()
                                    val clientData = JSONObject()
                                    val username = JSONObject()
                                    username.put("value", "+" + msisdn)
                                    mainJson.put("process", "mobile_login")
                                    mainJson.put("HE", true)
                                    clientData.put("username", username)
                                    val silentUserId = JSONObject()
                                    silentUserId.put(
                                        "value",
                                        SharedPrefHelper.getInstance().getString("", "silent_partner_user_id")
                                    )
                                    clientData.put("silent_user_id", silentUserId)
                                    mainJson.put("method", "signup_login")
                                    mainJson.put("client_data", clientData)
                                    CommonUtils.logDebugMessage("TAG", "SSOmobileLogin HE:: " + mainJson)
                                    // A null viewModel means no request is sent; otherwise the
                                    // result is observed with the activity as lifecycle owner and
                                    // handled by ActionHandler.
                                    activity.viewModel?.mobileLogin(activity, mainJson.toString())
                                        ?.observe(activity, ActionHandler(activity, 12))
                                } catch (e: Exception) {
                                    // Any exception while building or sending the request ends in
                                    // a neutral toast rather than a crash.
                                    e.printStackTrace()
                                    CommonUtils.showMessageToast(
                                        activity,
                                        MessageModel(
                                            activity.getString(R.string.discover_str_2),
                                            MessageType.NEUTRAL,
                                            true
                                        ),
                                        "EnterMobileNumberActivity",
                                        "callHELogin"
                                    )
                                }
                            } else {
                                CommonUtils.showMessageToast(
                                    activity,
                                    MessageModel(
                                        activity.getString(R.string.toast_str_35),
                                        activity.getString(R.string.toast_message_5),
                                        MessageType.NEGATIVE,
                                        true
                                    ),
                                    "EnterMobileNumberActivity",
                                    "callHELogin"
                                )
                            }
                        } else {
                            try {
                                // Failures from generateOtp are caught and reported with a
                                // negative toast.
                                activity.generateOtp()
                            } catch (e: Exception) {
                                e.printStackTrace()
                                CommonUtils.showMessageToast(
                                    activity,
                                    MessageModel(
                                        activity.getString(R.string.discover_str_2),
                                        MessageType.NEGATIVE,
                                        true
                                    ),
                                    "EnterMobileNumberActivity",
                                    "generateOtp"
                                )
                            }
                        }

                        // Posted on the main looper after 5000 ms on every path past the flag
                        // check, whether the HE call, the offline toast or OTP generation ran.
                        Handler(Looper.getMainLooper()).postDelayed(ResetFlagRunnable(flag, 13), 5000)
                    }
                } else {
                    // Reached only for an empty trimmed number; the flag is not touched.
                    CommonUtils.showMessageToast(
                        activity,
                        MessageModel(
                            activity.getString(R.string.toast_str_2), MessageType.NEGATIVE, true
                        ),
                        "EnterMobileNumberActivity",
                        "onCodeSent"
                    )
                }
            }

            5 -> {
                val fragment = target as CollectionDetailsFragment
                val response = payload as CollectionDetailModel
                // A null anywhere along data, body or tSeriesAlbum passes null songs to
                // showCollectionSongs.
                val songs = response.data?.body?.tSeriesAlbum
                fragment.showCollectionSongs(
                    fragment.getString(R.string.collection_str_1),
                    songs
                )
            }

            6 -> {
                val adapter = target as ShortsEpisodesBottomSheet.EpisodeTabAdapter
                val range = payload as ShortsEpisodesBottomSheet.EpisodeRange
                // Single selection: every tab is cleared before the clicked range is marked, then
                // the whole list is redrawn and itemClick receives the range.
                for (tab in adapter.episodesTabs) tab.selected = false
                range.selected = true
                adapter.notifyDataSetChanged()
                adapter.itemClick.invoke(range)
            }

            7 -> {
                val dialog = target as SpeedChangeDialog
                val rbSelected = payload as ObjectRef<*>
                // The dialog, the ObjectRef holding the selected choice and the clicked view are
                // handed to the static helper, which does all of the work.
                SpeedChangeDialog.applySpeedChange(dialog, rbSelected, view)
            }

            else -> {
                // Every action value not matched above lands here, so target must be a
                // ShortsAdapter and payload a Track.
                val adapter = target as ShortsAdapter
                val item = payload as PlaylistModel.Data.Body.Row.Season.SeasonData.Misc.Track
                val data: PlaylistModel.Data.Body.Row.Season.SeasonData.Misc.Track.TrackData? =
                    item.data
                // Trailers share their trailer URL and other tracks share the share link from
                // misc. With no data the share link is used, and a null URL leaves only the
                // prefix.
                val contentUrl: String? =
                    if ((data != null) && (data.isTrailer)) item.data?.trailerUrl else item.data?.misc?.share
                // The same string resource serves as both the share text prefix and the share
                // title.
                val shareText: String =
                    adapter.context.getString(R.string.shorts_str_22) + " " + (contentUrl ?: "")
                SnackbarHelper.shareText(
                    adapter.context,
                    shareText,
                    adapter.context.getString(R.string.shorts_str_22)
                )

                // The event carries the track id under the key RbWLiqqrgqQ.kRpe, a timestamp
                // formatted with a literal Z suffix, the user id and the adapter title; id and
                // user id are concatenated onto an empty string, so a null becomes the text
                // "null".
                val map = HashMap<String, String>()
                map.put(
                    RbWLiqqrgqQ.kRpe,
                    "" + item.data?.id
                )
                map.put(
                    "time_stamp",
                    DateUtils2.formatTimestamp("yyyy-MM-dd'T'HH:mm:ss'Z'")
                )
                map.put("user_id", "" + SharedPrefHelper.getInstance().userId)
                map.put("Content Title", adapter.title)

                // Sent after the share helper returns, regardless of whether the user completes
                // the share.
                EventManager.getInstance().sendEvent(MinisSharedEvent(map))
            }
        }
    }
}
