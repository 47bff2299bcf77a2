/*
 * Routes callbacks from many unrelated interfaces through one object that holds only a target and
 * an integer kind, so each override casts the target to the type its kind expects and acts on it.
 * Observed Resource values drive loaders, messages and data for the video player, login, audio
 * book, category, discover, language-picker and movie screens. The other overrides attach camera
 * future completers, call player listener methods, walk a cursor, score codecs, label tabs, turn a
 * registration Bundle into a string and activate fetched remote config. No state is shared between
 * calls beyond the two constructor fields, so a wrong kind and target pairing shows up as a
 * ClassCastException at the first cast.
 */
package app.tasks

import android.database.Cursor
import android.hardware.camera2.CameraCharacteristics
import android.os.Bundle
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import androidx.media3.common.DeviceInfo
import androidx.media3.common.PlaybackException
import androidx.media3.exoplayer.PlayerMessage
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView


import com.appsflyer.internal.r8.AFd1xSDK
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ixtania.music.data.model.BookmarkDataModel
import com.ixtania.music.data.model.CountryDataModel
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.data.model.MoodRadioListRespModel
import com.ixtania.music.data.model.PlaylistDynamicModel
import com.ixtania.music.data.model.SocialLoginRespModel
import com.ixtania.music.data.model.UserSettingRespModel
import app.analytics2.EventManager
import com.ixtania.music.player.videoplayer.VideoPlayerActivity
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.ui.base.LogHelper
import com.ixtania.music.ui.base.ResourceSuccessTask
import com.ixtania.music.ui.main.view.activity.CountryDataObserver
import com.ixtania.music.ui.main.view.activity.CountrySearchWatcher
import com.ixtania.music.ui.main.view.activity.EnterMobileNumberActivity
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.ui.main.view.activity.MobileLoginResultObserver
import com.ixtania.music.ui.main.view.activity.MobileOTPVarifyActivity
import com.ixtania.music.ui.main.view.activity.OtpTimerThread
import com.ixtania.music.ui.main.view.fragment.AudioBookDetailsFragment
import com.ixtania.music.ui.main.view.fragment.CategoryDetailFragment
import com.ixtania.music.ui.main.view.fragment.DiscoverMainTabFragment
import com.ixtania.music.ui.main.view.fragment.EarnCoinAllTabFragement
import com.ixtania.music.ui.main.view.fragment.LanguageArtistSelectBottomSheetFragment
import com.ixtania.music.ui.main.view.fragment.LoginEventTask
import com.ixtania.music.ui.main.view.fragment.LoginFailureEventTask
import com.ixtania.music.ui.main.view.fragment.MovieBookmarkMatcher
import com.ixtania.music.ui.main.view.fragment.MovieV1Fragment
import com.ixtania.music.ui.main.view.fragment.MusicVideoDetailsFragment
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.fontview.FontAwesomeImageView
import com.ixtania.music.utils.customview.strings.StringConstants
import app.data.preference.SharedPrefHelper
import com.ixtania.myplay.activity.R

import events.LoginEvent

import app.constants.AppConstants
import helper.MessageUtils
import helper.SignUpEventTask

import java.io.IOException
import java.util.Locale
import java.util.concurrent.RejectedExecutionException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.tasks.d0_2
import app.tasks.f_2
import app.tasks.p_2

import org.json.JSONException

import app.state.Resource

import app.async.b4_2
import app.async.l4_2
import app.async.p4_2

/**
 * Shared callback object; [kind] selects which of the behaviours below is run
 * on [target].
 */
class DispatchingCallback(
        @JvmField val target: Any,
        @JvmField val kind: Int
) : k1.b_2.c_2<Any?>,
        o0.c_2,
        r0.c0_2.a_2,
        j3.o_2.a_2<Any?>,
        c4.w_2.f_2<Any?>,
        y5.p1_2.c_2,
        y5.w2_2.f_2,
        l4_2.e_2,
        OnSuccessListener<Any?>,
        v.b_2<Any?>,
        la.o_2.a_2<Any?, Any?>,
        Continuation<Any?, Any?>,
        Observer<Any?>,
        TabLayoutMediator.TabConfigurationStrategy,
        PlayerMessage.Target {

    // Resource status ordinal: 0 = success, 1 = error, 2 = loading.
    override fun onChanged(value: Any?) {
        // Kinds 19 to 25 and 27 each pick a screen. Any other kind, including 26, is treated as a
        // MovieV1Fragment, so a target of another type fails at that cast.
        when (kind) {
            19 -> {
                val activity = target as VideoPlayerActivity
                val resource = value as Resource<*>
                // Only success is handled. Error and loading leave both the progress state and the
                // auto-play flag as they were.
                if (resource.status.ordinal == 0) {
                    activity.setProgressVisible(false)
                    val settings = resource.data as UserSettingRespModel?
                    if (settings != null) {
                        // Auto-play is read only from the first preference of the first entry. If
                        // either list is null or empty, the earlier isAutoPlayEnabled value is
                        // kept. Example: data=[{preference=[{autoPlay=null}]}] sets the flag to
                        // false, because null == true is false.
                        if (!settings.data?.data.isNullOrEmpty()) {
                            if (!settings.data?.data?.get(0)?.preference.isNullOrEmpty()) {
                                activity.isAutoPlayEnabled =
                                        settings.data?.data?.get(0)?.preference?.get(0)?.autoPlay == true
                            }
                        }
                        // Logs whatever value the flag holds now, including an unchanged one when
                        // the lists were empty.
                        LogHelper.logWithFlag(StringBuilder("settingApi "), activity.isAutoPlayEnabled,
                                CommonUtils, "prepareNextSong")
                    }
                }
            }

            20 -> {
                val activity = target as BaseActivity
                val resource = value as Resource<*>
                val ordinal = resource.status.ordinal
                // Error (1) clears isCallInProgress and loading (2) does nothing. Success passes
                // the resource and activity, inside a ResourceSuccessTask, to js.e_2.b together
                // with a CoroutineScope on Dispatchers.IO.
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        activity.isCallInProgress = false
                    }
                } else {
                    js.e_2.b(CoroutineScope(Dispatchers.IO), null, ResourceSuccessTask(resource, activity, null), 3)
                }
            }

            // A new CountryDataObserver is built for every value, so nothing it holds carries over
            // to the next change.
            21 -> CountryDataObserver(target as EnterMobileNumberActivity).onChanged(value)

            // As above, a fresh MobileLoginResultObserver is created for each value, which is then
            // forwarded to it.
            22 -> MobileLoginResultObserver(target as MobileOTPVarifyActivity).onChanged(value)

            23 -> {
                val fragment = target as AudioBookDetailsFragment
                val resource = value as Resource<*>
                when (resource.status.ordinal) {
                    0 -> {
                        android.support.v4.media.a_2.i(fragment.TAG, "TAG", CommonUtils, fragment.TAG,
                                "setUpPodcastDetailListViewModel: getPodcastDetailList called")
                        val detailModel = resource.data as PlaylistDynamicModel?
                        if (detailModel != null && detailModel.data != null) {
                            // The fetched rows and episode count are copied into the
                            // companion-held audioBookModel, not onto the fragment. If that model
                            // or its body is null, the new rows are dropped.
                            val body = AudioBookDetailsFragment.audioBookModel?.data?.body
                            if (body != null) {
                                // The !! throws when the response carries no rows, even though
                                // detailModel.data was checked.
                                body.rows = detailModel.data?.body?.rows!!
                            }
                            val misc = AudioBookDetailsFragment.audioBookModel?.data?.head?.data?.misc
                            if (misc != null) {
                                misc.episodeCount = detailModel.data.head.data.misc?.episodeCount
                            }
                            try {
                                // audioBookModel!! throws when the shared model is null. The catch
                                // only prints the trace, so the screen keeps the details it
                                // already showed.
                                fragment.setDetailsData(AudioBookDetailsFragment.audioBookModel!!)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                    1 -> {
                        fragment.stopShimmer()
                        fragment.setProgressBarVisible(false)
                        // resource.message!! throws if an error arrives without a message.
                        MessageUtils.showMessage(fragment.requireContext(), fragment.requireView(), true,
                                resource.message!!)
                    }

                    // Loading hides the progress bar on this screen, while the category and
                    // discover screens show it.
                    2 -> fragment.setProgressBarVisible(false)
                }
            }

            24 -> {
                val fragment = target as CategoryDetailFragment
                val resource = value as Resource<*>
                when (resource.status.ordinal) {
                    0 -> {
                        fragment.setProgressBarVisible(false)
                        val moodRadioList = resource.data as MoodRadioListRespModel?
                        if (moodRadioList != null) {
                            fragment.moodRadioListRespModel = moodRadioList
                            // The first item's id is requested only when the count from that
                            // helper is above zero. id!! throws if the first item or its id is
                            // null.
                            if (com.google.android.gms.measurement.internal.a_2.a(moodRadioList) > 0) {
                                val id = moodRadioList[0]?.data?.id!!
                                fragment.getPlayableContentUrl(id)
                            }
                        }
                    }

                    1 -> {
                        fragment.setProgressBarVisible(false)
                        MessageUtils.showMessage(fragment.requireContext(), fragment.requireView(), true,
                                resource.message!!)
                    }

                    2 -> fragment.setProgressBarVisible(true)
                }
            }

            25 -> {
                val fragment = target as DiscoverMainTabFragment
                val resource = value as Resource<*>
                when (resource.status.ordinal) {
                    0 -> {
                        fragment.setProgressBarVisible(false)
                        val loginResponse = resource.data as SocialLoginRespModel?
                        if (loginResponse != null) {
                            // Creates the shared preference helper on first use, before the user
                            // is marked as not a guest.
                            if (SharedPrefHelper.instance == null) {
                                SharedPrefHelper.instance = SharedPrefHelper()
                            }
                            (SharedPrefHelper.instance as SharedPrefHelper).setGuestUser(false)
                            CommonUtils.setLog("TAG", "socialLoginRespObserver:: ${resource.data}")
                            val newUser = loginResponse.result?.data?.newUser
                            // newUser is a string. Any value containing "true" in any case, such
                            // as "TRUE", records a sign-up event with source Truecaller. Null,
                            // empty or other strings record a plain login event.
                            if (newUser != null
                                    && !TextUtils.isEmpty(loginResponse.result?.data?.newUser)
                                    && loginResponse.result?.data?.newUser!!.contains("true", true)) {
                                js.e_2.b(CoroutineScope(Dispatchers.IO), null, SignUpEventTask("Truecaller", true, null), 3)
                            } else {
                                js.e_2.b(CoroutineScope(Dispatchers.IO), null, LoginEventTask(null), 3)
                            }
                            (fragment.requireContext() as MainActivity).onLoginSuccess()
                            (fragment.requireContext() as MainActivity).refreshHomeScreen()
                        }
                    }

                    1 -> {
                        fragment.setProgressBarVisible(false)
                        // toString() turns a null message into the text "null" instead of
                        // throwing, unlike the other error branches.
                        val messageModel = MessageModel(resource.message.toString(), MessageType.NEUTRAL, true)
                        CommonUtils.showToast(fragment.requireContext(), messageModel, "EnterMobileNumberActivity",
                                "callHELogin")
                        // The failure event receives the whole resource, not just its message.
                        js.e_2.b(CoroutineScope(Dispatchers.IO), null, LoginFailureEventTask(resource, null), 3)
                    }

                    2 -> fragment.setProgressBarVisible(true)
                }
            }

            // Delegates the whole status handling to the fragment's companion function.
            27 -> LanguageArtistSelectBottomSheetFragment.handleLanguageArtistResponse(
                    target as LanguageArtistSelectBottomSheetFragment, value as Resource<*>)

            else -> {
                val fragment = target as MovieV1Fragment
                val resource = value as Resource<*>
                when (resource.status.ordinal) {
                    0 -> {
                        fragment.setLoaderVisible(false)
                        val bookmarks = resource.data as BookmarkDataModel?
                        if (bookmarks != null) {
                            // Bookmark matching runs in the fragment's own coroutineScope, so its
                            // lifetime follows that scope, not this callback.
                            fragment.coroutineScope.launch { MovieBookmarkMatcher(fragment, bookmarks).invokeSuspend() }
                        }
                    }

                    1 -> {
                        fragment.stopShimmer()
                        fragment.setLoaderVisible(false)
                        MessageUtils.showMessage(fragment.requireContext(), fragment.requireView(), true,
                                resource.message!!)
                    }

                    2 -> fragment.setLoaderVisible(true)
                }
            }
        }
    }

    /**
     * Forwards the call unchanged to a target that implements the same interface.
     */
    override fun a(p0: r0.b1_2) {
        (target as r0.c0_2.a_2).a(p0)
    }

    /**
     * Reads column 0 as an int and column 1 as a string for every remaining row, and passes each
     * pair to store.h with MAX_RETRIES_REACHED. An empty cursor makes no calls. Null is always
     * returned.
     */
    override fun apply_2(cursor: Any?): Any? {
        val store = target as la.o_2
        val rows = cursor as Cursor
        while (rows.moveToNext()) {
            val id = rows.getInt(0)
            val string = rows.getString(1)
            store.h(id, ha.c_2.a_2.MAX_RETRIES_REACHED, string)
        }
        return null
    }

    /**
     * Each branch hands the completer to its target and returns a descriptive tag string. Kind 0
     * is the only branch that catches a rejected execution.
     */
    override fun attachCompleter(completer: k1.b_2.a_2<Any?>): Any {
        when (kind) {
            0 -> {
                val session = target as d0_2
                // If the executor rejects the task, the completer is failed at once with a
                // RuntimeException, so the future does not stay pending.
                try {
                    session.c.execute(f_2(1, session, completer))
                } catch (e: RejectedExecutionException) {
                    completer.c(RuntimeException(
                            "Unable to check if MeteringRepeating is attached."
                                    + " Camera executor shut down."))
                }
                return "isMeteringRepeatingAttached"
            }

            2 -> {
                val options = target as q0.c_2
                val task = p_2(1, options, completer)
                // A RejectedExecutionException here propagates to the caller.
                options.d.execute(task)
                return "addCaptureRequestOptions"
            }

            4 -> {
                val surface = target as u0.j0_2
                // The completer is stored while holding the monitor of surface.a.
                synchronized(surface.a) { surface.d = completer }
                return "DeferrableSurface-termination($surface)"
            }

            else -> {
                // Covers every kind other than 0, 2 and 4.
                val future = target as c1.x.a_2
                future.p = completer
                return "SettableFuture hashCode: " + future.hashCode()
            }
        }
    }

    /**
     * The target must be a function taking a v.a_2, and the result is cast to that type before the
     * call.
     */
    override fun c(result: Any?) {
        @Suppress("UNCHECKED_CAST")
        (target as (v.a_2) -> Unit).invoke(result as v.a_2)
    }

    @Throws(RemoteException::class)
    override fun e(callback: y5.r2_2.d_2, sequence: Int) {
        // The sequence number is ignored.
        callback.l()
    }

    /**
     * Deliberately does nothing.
     */
    override fun f() {}

    override fun invoke(listener: Any?) {
        when (kind) {
            // The kind selects which listener method runs; any kind other than 6, 7 or 9 falls
            // through to V with the target cast to PlaybackException.
            6 -> (listener as g3.j0_2.c_2).f0((target as f3.h_2).s)
            7 -> (listener as g3.j0_2.c_2).x1(target as DeviceInfo)
            9 -> (listener as g3.j0_2.c_2).M((target as p4_2).m)
            else -> (listener as g3.j0_2.c_2).V(target as PlaybackException)
        }
    }

    /**
     * The sequence and controller info are passed both directly and wrapped in a new b4_2.
     */
    override fun k(session: y5.w2_2, controllerInfo: y5.r2_2.e_2, sequence: Int): jc.n_2<*> {
        val callback = target as l4_2.e_2
        return l4_2.R1(session as y5.j2_2, controllerInfo, sequence, callback, b4_2(sequence, controllerInfo))
    }

    /**
     * Delegates the lookup to the target.
     */
    override fun <T> m(key: CameraCharacteristics.Key<T>): T? {
        return (target as l0.w_2).a(key)
    }

    /**
     * Both parameters are ignored. INVISIBLE keeps the skip-intro row's layout space while the
     * skip-credit row is shown. A missing view makes the cast throw.
     */
    override fun handleMessage(messageType: Int, message: Any?) {
        val fragment = target as MusicVideoDetailsFragment
        (fragment.`_$_findCachedViewById`(R.id.video_player_skip_intro) as LinearLayoutCompat).visibility =
                View.INVISIBLE
        (fragment.`_$_findCachedViewById`(R.id.video_player_skip_credit) as LinearLayoutCompat).visibility =
                View.VISIBLE
    }

    override fun onSuccess(result: Any?) {
        // Passes the received AppSetIdInfo, together with the target, to AFd1xSDK.a.
        AFd1xSDK.a(target as AFd1xSDK, result as AppSetIdInfo)
    }

    /**
     * Scores a candidate as 1 or 0. Its string must equal either of two values derived from the
     * format, and c(format, false) must also pass. Example: a matching string with c returning
     * false gives 0.
     */
    override fun t(value: Any?): Int {
        val format = target as g3.r_2
        val codecInfo = value as c4.l_2
        val mimeType = codecInfo.b
        return if ((mimeType == format.n || mimeType == c4.w_2.b(format)) && codecInfo.c(format, false)) 1 else 0
    }

    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            17 -> {
                // getResult rethrows an IOException raised by the task. A null Bundle is reported
                // as SERVICE_NOT_AVAILABLE.
                val result = task.getResult(IOException::class.java) as Bundle?
                        ?: throw IOException("SERVICE_NOT_AVAILABLE")
                // Order of keys: registration_id, then unregistered, then error. The first
                // non-null string is returned. An error of RST maps to INSTANCE_ID_RESET and any
                // other error is thrown as its own text. A bundle with none of the three keys is
                // logged with a stack trace and then thrown as SERVICE_NOT_AVAILABLE.
                var string = result.getString("registration_id")
                if (string == null) {
                    string = result.getString("unregistered")
                    if (string == null) {
                        val error = result.getString("error")
                        if ("RST" == error) {
                            throw IOException("INSTANCE_ID_RESET")
                        }
                        if (error != null) {
                            throw IOException(error)
                        }
                        Log.w("FirebaseMessaging", "Unexpected response: $result", Throwable())
                        throw IOException("SERVICE_NOT_AVAILABLE")
                    }
                }
                return string
            }

            else -> {
                val remoteConfig = target as ee.a_2
                // Returns true on any successful task, even when its result is null. A failed task
                // returns false and changes nothing.
                if (task.isSuccessful) {
                    val activatedConfigs = remoteConfig.c
                    // c is replaced with an already completed null Task under the monitor of
                    // activatedConfigs. activatedConfigs.b.a() then runs outside that lock.
                    synchronized(activatedConfigs) {
                        activatedConfigs.c = Tasks.forResult(null)
                    }
                    activatedConfigs.b.a()
                    if (task.result != null) {
                        // Parse and update errors are only logged, so the continuation still
                        // returns true.
                        val abtExperiments = (task.result as fe.d_2).d
                        val abtComponent = remoteConfig.a
                        if (abtComponent != null) {
                            try {
                                abtComponent.b(ee.a_2.e(abtExperiments))
                            } catch (e: JSONException) {
                                Log.e("FirebaseRemoteConfig",
                                        "Could not parse ABT experiments from the JSON response.", e)
                            } catch (e: mc.a_2) {
                                Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e)
                            }
                        }
                    } else {
                        Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.")
                    }
                    return true
                }
                return false
            }
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val fragment = target as EarnCoinAllTabFragement
        // Lowercases the whole name, then title-cases only its first character. Example: "DAILY
        // Tasks" becomes "Daily tasks". A position beyond fragmentName's size throws.
        val tabName = fragment.fragmentName[position].lowercase(Locale.ROOT)
        tab.setText(tabName.replaceFirstChar { it.titlecase() })
    }

    @Throws(RemoteException::class)
    override fun z(controller: y5.m_2, sequence: Int) {
        // Passes c_4, reached through the target's enclosing instance, with the sequence and null.
        controller.F0((target as y5.p1_2.e_2).`this$0`.c_4, sequence, null)
    }
}
