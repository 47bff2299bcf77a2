/*
 * Routes LiveData Resource updates, task failures and dismiss callbacks to one of several
 * fragments, choosing the behavior from an integer kind and an untyped target. Most kinds follow
 * one pattern per status: loading shows progress, success hides it and passes the payload on to a
 * follow-up fetch or coroutine, and error hides progress and shows a snackbar with the message.
 * Kind 4 defers to FindFriendsResultObserver, and any kind not listed treats the value as a
 * Boolean for a CategoryFragment.
 */
package com.ixtania.music.ui.main.view.fragment

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import cardlist.UpdateStatusLog
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.measurement.internal.a_2
import com.google.android.gms.tasks.OnFailureListener
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.model.BookmarkDataModel
import com.ixtania.music.data.model.FacebookListModel
import com.ixtania.music.data.model.HomeModel
import com.ixtania.music.data.model.MoodRadioListRespModel
import com.ixtania.music.data.model.PlayableContentModel
import com.ixtania.music.data.model.UserProfileModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.customspinnerview.PowerSpinnerView
import com.ixtania.myplay.activity.R
import com.moengage.cards.ui.CategoryFragment
import app.dispatch.DelayedActivityTask
import `in`.dortarix.hypersmshandler.SmsConsentHandler
import `in`.dortarix.hypersmshandler.Tracker
import kotlinx.coroutines.launch
import listener.OnDismissListener
import app.state.Resource
import threads.MainThread
import app.util2.SnackbarHelper

/**
 * Whoever builds this must pair kind with a target of the matching type, because every branch
 * casts target without a check and a mismatch throws ClassCastException.
 */
class StateResultHandler(
    val kind: Int,
    val target: Any
) : Observer<Any?>, OnFailureListener, OnDismissListener {

    /**
     * Valid only when target is a no-argument function.
     */
    override fun onDismiss() {
        PowerSpinnerView.runDismissAction(target as () -> Unit)
    }

    override fun onFailure(exception: Exception) {
        SmsConsentHandler.a(target as Tracker, exception)
    }

    // Resource status ordinal: 0 = success, 1 = error, 2 = loading
    override fun onChanged(value: Any?) {
        // Each listed kind returns right after its branch, so at most one branch runs per update.
        when (kind) {
            0 -> {
                val self = target as PaytmInsiderDetailsFragment
                val state = value as Resource<*>
                when (state.status.ordinal) {
                    2 -> {
                        self.setProgressBarVisible(true)
                    }
                    0 -> {
                        self.setProgressBarVisible(false)
                        // A null payload ends the success case once the progress bar is hidden.
                        val next = state.data as PlayableContentModel? ?: return
                        // A model with a misc url goes to PlayableContentListCoroutine; otherwise
                        // the next body row is fetched, so repeated successes walk bodyRowItems
                        // until a row has a url or the rows run out.
                        if (!TextUtils.isEmpty(next.data?.head?.headData?.misc?.url)) {
                            self.detailScope.launch(block = PlayableContentListCoroutine(self, next))
                        } else {
                            // The index is bumped before the bound check, e.g. currentIndex 3 with
                            // 4 rows becomes 4, fails 4 < 4, and stays at 4 with nothing fetched;
                            // bodyRowItems must be non-null here.
                            val index = self.currentIndex + 1
                            self.currentIndex = index
                            if (index < self.bodyRowItems?.size!!) {
                                val nextId = self.bodyRowItems?.get(self.currentIndex)?.data?.id
                                self.fetchPlayableContent(nextId!!)
                            }
                        }
                    }
                    // The error case requires a non-null message, since it is unwrapped for the
                    // snackbar.
                    1 -> {
                        self.onApiError()
                        self.setProgressBarVisible(false)
                        SnackbarHelper.showSnackbar(
                            self.requireContext(),
                            self.requireView(),
                            true,
                            state.message!!
                        )
                    }
                }
                return
            }
            1 -> {
                val self = target as ProfileFragment
                val state = value as Resource<*>
                when (state.status.ordinal) {
                    2 -> {
                        self.view?.findViewById<View>(R.id.progress)
                            ?.visibility = View.VISIBLE
                    }
                    0 -> {
                        self.view?.findViewById<View>(R.id.progress)
                            ?.visibility = View.GONE
                        // Only a non-null profile launches UserProfileLoader, which is given the
                        // whole state rather than the model; exceptions from the launch call are
                        // swallowed.
                        if (state.data as UserProfileModel? != null) {
                            try {
                                self.fragmentScope.launch(block = UserProfileLoader(self, state))
                            } catch (e: Exception) {
                            }
                        }
                    }
                    1 -> {
                        self.onApiError()
                        self.view?.findViewById<View>(R.id.progress)
                            ?.visibility = View.GONE
                        SnackbarHelper.showSnackbar(
                            self.requireContext(),
                            self.requireView(),
                            true,
                            state.message!!
                        )
                    }
                }
                return
            }
            2 -> {
                val self = target as SearchAllFragment
                val state = value as Resource<*>
                when (state.status.ordinal) {
                    2 -> {
                        self.setProgressBarVisible(true)
                    }
                    0 -> {
                        self.setProgressBarVisible(false)
                        val next = state.data as MoodRadioListRespModel? ?: return
                        // The list is stored even when the following check skips the fetch.
                        self.moodRadioList = next
                        if (a_2.a(next) > 0) {
                            // Requests the url for the first item only, whose id must be non-null.
                            self.getPlayableContentUrl(next[0].data?.id!!)
                        }
                    }
                    // Unlike the other kinds, this error case does not call onApiError.
                    1 -> {
                        self.setProgressBarVisible(false)
                        SnackbarHelper.showSnackbar(
                            self.requireContext(),
                            self.requireView(),
                            true,
                            state.message!!
                        )
                    }
                }
                return
            }
            3 -> {
                val self = target as TvShowDetailsFragment
                val state = value as Resource<*>
                when (state.status.ordinal) {
                    2 -> {
                        self.setProgressBarVisible(true)
                    }
                    0 -> {
                        self.setProgressBarVisible(false)
                        val next = state.data as BookmarkDataModel? ?: return
                        // An empty or missing rows list skips both the scan and
                        // TvShowFollowingStatusCoroutine and leaves isBookmarked as it was.
                        if (next.data?.body?.rows != null && next.data?.body?.rows?.size!! > 0) {
                            for (bookmarkItem in next.data?.body?.rows!!) {
                                // A null playlist head id counts as no match; every match sets
                                // the flag, and it is never cleared here.
                                if (self.playlistModel?.data?.head?.id?.equals(bookmarkItem?.data?.id) == true) {
                                    self.isBookmarked = true
                                }
                            }
                            // Launched after the scan finishes, so the coroutine sees the final
                            // bookmark flag.
                            self.fragmentScope.launch(block = TvShowFollowingStatusCoroutine(self))
                        }
                    }
                    1 -> {
                        self.onApiError()
                        self.setProgressBarVisible(false)
                        SnackbarHelper.showSnackbar(
                            self.requireContext(),
                            self.requireView(),
                            true,
                            state.message!!
                        )
                    }
                }
                return
            }
            4 -> {
                // A new FindFriendsResultObserver is built for every update and given the raw
                // value.
                FindFriendsResultObserver(target as UserProfileFollowingFragment).onChanged(value)
                return
            }
            5 -> {
                val self = target as VideoTabFragment
                val state = value as Resource<*>
                // Cases are matched by ordinal, so their order here does not change the result.
                when (state.status.ordinal) {
                    1 -> {
                        self.onApiError()
                        self.setProgressBarVisible(false)
                        SnackbarHelper.showSnackbar(
                            self.requireContext(),
                            self.requireView(),
                            true,
                            state.message!!
                        )
                    }
                    2 -> {
                        self.setProgressBarVisible(true)
                    }
                    0 -> {
                        self.setProgressBarVisible(false)
                        val next = state.data as HomeModel? ?: return
                        // The raw model is cached before preparation under a page-based key, e.g.
                        // page 2 gives "Videos_2" and a null page gives "Videos_null"; the app
                        // instance must exist.
                        IxtaniaMusicApp.instance!!.saveHomeModel("Videos_" + self.headItem?.page, next)
                        // homeData is set before the launch so VideoTabSetDataSuspend reads the
                        // prepared model.
                        self.homeData = CommonUtils.prepareHomeModel(next)
                        self.fragmentScope.launch(block = VideoTabSetDataSuspend(self))
                    }
                }
                return
            }
            else -> {
                // Every other kind lands here, and value must be a Boolean.
                val self = target as CategoryFragment
                val hasUpdates = value as Boolean
                // The task is posted and the status logged whether or not there are updates.
                MainThread.handler.post(
                    DelayedActivityTask(
                        self,
                        17
                    )
                )
                self.sdkInstance.logger.log(message = UpdateStatusLog(self, hasUpdates))
                if (hasUpdates) {
                    // Cards are refetched only when there are updates.
                    self.viewModel.fetchCards(self.i)
                }
            }
        }
    }
}
