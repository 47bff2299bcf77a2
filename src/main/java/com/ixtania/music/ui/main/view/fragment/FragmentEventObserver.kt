/*
 * Adapts one class to serve both as a LiveData Observer and as a Play services success listener.
 * For observed values, kind picks the handler. In the video-tab case each value is a Resource, and
 * its status ordinal chooses what happens. A non-empty playable URL goes to a coroutine. A missing
 * URL advances through the current list. An error shows a snackbar, and a loading status shows the
 * progress bar. Each skip asks for the next item's URL through getPlayableContentUrl.
 */
package com.ixtania.music.ui.main.view.fragment

import android.text.TextUtils
import androidx.lifecycle.Observer
import com.google.android.gms.tasks.OnSuccessListener
import com.google.gson.Gson
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.data.model.PlayableContentModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import app.data.preference.SharedPrefHelper
import com.ixtania.myplay.activity.R
import app.constants.AppConstants
import `in`.dortarix.hypersmshandler.SmsConsentHandler
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import app.repository.UserRepository
import app.state.Resource
import app.util2.SnackbarHelper

/**
 * Shared observer: kind 0 syncs the contact list of a [UserProfileFollowingFragment],
 * any other kind handles playable content results of a [VideoTabFragment].
 */
class FragmentEventObserver(
    val target: Any,
    val kind: Int
) : Observer<Any?>, OnSuccessListener<Any?> {

    /**
     * target is cast on every call, so a target of the wrong type for its kind throws
     * ClassCastException here.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> ContactsSyncObserver(target as UserProfileFollowingFragment).onChanged(value)
            else -> {
                val fragment = target as VideoTabFragment
                val resource = value as Resource<*>
                when (resource.status.ordinal) {
                    0 -> {
                        fragment.setProgressBarVisible(false)
                        // A null payload ends handling, with the progress bar already hidden.
                        val playableContentModel = resource.data as PlayableContentModel?
                        if (playableContentModel != null) {
                            val url = playableContentModel.data?.head?.headData?.misc?.url
                            if (!TextUtils.isEmpty(url)) {
                                // Only a non-empty url reaches the coroutine; the cast to
                                // Resource<PlayableContentModel> is unchecked.
                                fragment.fragmentScope.launch(block = VideoTabPlayableContentCoroutine(fragment, resource as Resource<PlayableContentModel>))
                            } else {
                                // No playable url: move on to the next item of the row
                                val nextIndex = ++fragment.currentPlayingIndex
                                // The ++ above has already moved the field. For example, with the
                                // index at 2 and four items, nextIndex is 3 and item 3 is
                                // requested; at index 3, nextIndex 4 is not below 4, so nothing is
                                // requested, but the index still stays at 4.
                                val itemCount = if (fragment.contentType != 6 && fragment.contentType != 8 && fragment.contentType != 36) fragment.rowItem?.items?.size else fragment.moodRadioList?.size
                                // Throws if the list used for this content type is null.
                                if (nextIndex < itemCount!!) {
                                    val contentType = fragment.contentType
                                    if (contentType != 6 && contentType != 8 && contentType != 36) {
                                        // This reads the already incremented currentPlayingIndex,
                                        // so it fetches the next item; a null id throws through
                                        // !!.
                                        val id = fragment.rowItem?.items?.get(fragment.currentPlayingIndex)?.data?.id
                                        fragment.getPlayableContentUrl(id!!)
                                    } else {
                                        val id = fragment.moodRadioList?.get(fragment.currentPlayingIndex)?.data?.id
                                        fragment.getPlayableContentUrl(id!!)
                                    }
                                }
                            }
                        }
                    }
                    1 -> {
                        // The error handler runs before the snackbar, and a null message throws
                        // through !!.
                        fragment.handleContentError()
                        fragment.setProgressBarVisible(false)
                        SnackbarHelper.showSnackBar(
                            fragment.requireContext(),
                            fragment.requireView(),
                            true,
                            resource.message!!
                        )
                    }
                    // Only shows the progress bar; ordinals other than 0, 1 and 2 fall through
                    // with no action.
                    2 -> fragment.setProgressBarVisible(true)
                }
            }
        }
    }

    override fun onSuccess(result: Any?) {
        // This ignores kind: target must be a Function1 here, or the cast throws.
        SmsConsentHandler.a(target as Function1<*, *>, result)
    }
}
