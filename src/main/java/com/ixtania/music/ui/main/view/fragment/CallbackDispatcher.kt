/*
 * Routes four kinds of callback to screens and widgets: LiveData emissions, a Task that yields a
 * token string, a permission result and a wheel-picker selection. Each instance pairs a target
 * with an integer kind. onChanged switches on kind to pick the fragment type and handling. The
 * other three callbacks ignore kind and cast the target to the one type each expects. A target
 * that does not match its kind or callback fails with a ClassCastException. The story branch
 * writes the static StoryDisplayFragment.userStory, and its later reads in that branch go through
 * that shared field.
 */
package com.ixtania.music.ui.main.view.fragment

import app.ui.adapter.CommentsAdapter as StoryAdapter
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import callback.PermissionResultCallback
import com.bumptech.glide.Glide
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.data.model.UserProfileModel
import com.ixtania.music.data.model.UserSocialData
import com.ixtania.music.data.model.UserStoryModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.music.utils.customview.fontview.FontAwesomeImageView
import app.data.preference.SharedPrefHelper
import com.ixtania.myplay.activity.R
import com.moengage.pushbase.internal.activity.PermissionActivity
import com.elrarel.library.view.datePicker.DatePicker
import push2.ExecutorHolder as ExecutorProvider
import dates.DateConverter
import app.ui.listeners2.TaggedClickListener as ViewClickHandler
import app.ui.listeners.ClickDispatcher4 as FragmentActionListener
import app.ui.listeners.ClickDispatcher as FragmentClickListener
import app.ui.listeners.ViewClickDispatcher2 as FragmentTapListener
import logging.Logger
import messages.PermissionDeniedLog
import messages.PermissionErrorLog
import messages.PermissionFinishLog
import messages.PermissionGrantedLog
import observers.FragmentObserver
import permission.PermissionResultTask
import permission.PermissionTracker
import app.state.Resource
import token.TokenFetchErrorLog
import token.TokenHandler
import token.TokenTaskFailedLog
import com.ixtania.music.ui.main.view.fragment.StoryKeyboardLayoutListener as StoryLayoutListener
import wheel.WheelPicker

/**
 * Holds no state besides target and kind, so an instance can be registered as an observer or
 * listener for one target. Kind affects only onChanged.
 */
class CallbackDispatcher(
    val target: Any,
    val kind: Int
) : Observer<Any?>, OnCompleteListener<String>, PermissionResultCallback, WheelPicker.OnValueSelectedListener {

    // Resource status ordinals: 0 success, 1 error, 2 loading
    override fun onChanged(newValue: Any?) {
        // Kinds 0 to 4 have their own branches. Any other value, such as 5 or -1, falls to the
        // last branch and casts the target as the other-user profile fragment.
        when (kind) {
            0 -> {
                val storyDisplayFragment = target as StoryDisplayFragment
                val resource = newValue as Resource<*>
                // Only a success while the fragment is attached sets up the story. Error and
                // loading emissions, and any emission after detach, change nothing. The isAdded
                // check also covers the requireActivity calls below, which need an attached
                // fragment.
                if (resource.status.ordinal == 0 && storyDisplayFragment.isAdded) {
                    // Stored in the companion, so it is shared by every StoryDisplayFragment
                    // instance and holds the latest successful emission.
                    StoryDisplayFragment.userStory = resource.data as UserStoryModel?
                    CommonUtils.logDebugMessage(
                        "StoryView",
                        "setupUserStory-API called-setUpUi called- updateStory called"
                    )
                    // One listener instance serves both the reverse and skip views.
                    val touchListener =
                        StoryTouchListener(storyDisplayFragment, storyDisplayFragment.requireActivity())
                    storyDisplayFragment.binding.reverse.setOnTouchListener(touchListener)
                    storyDisplayFragment.binding.skip.setOnTouchListener(touchListener)
                    CommonUtils.logDebugMessage(
                        "StoryView",
                        "US-setUpUi-position-" + storyDisplayFragment.position
                    )
                    CommonUtils.logDebugMessage(
                        "StoryView",
                        "US-setUpUi-position-EXTRA_POSITION-" +
                                (storyDisplayFragment.arguments?.getInt(storyDisplayFragment.extraPosition) ?: -1)
                    )
                    val binding = storyDisplayFragment.binding
                    // A null story or child list counts as zero stories, so a success with no
                    // children shows an empty progress bar.
                    val storiesCount = StoryDisplayFragment.userStory?.child?.size ?: 0
                    // Gives -1 only when the fragment has no arguments; a Bundle that lacks the
                    // key yields 0.
                    val position =
                        storyDisplayFragment.arguments?.getInt(storyDisplayFragment.extraPosition) ?: -1
                    val progressView = binding.storiesProgressView
                    progressView.storiesCount = storiesCount
                    progressView.current = position
                    // bindViews runs after both count and current are set, so it sees these
                    // values, e.g. 4 children and position 2.
                    progressView.bindViews()
                    CommonUtils.logDebugMessage(
                        "StoryView",
                        "setStoriesCountDebug bindViews position:$position storiesCount:$storiesCount"
                    )
                    // Every story segment gets the same 15000 duration.
                    storyDisplayFragment.binding.storiesProgressView.setAllStoryDuration(15000L)
                    // The listener is set before starting, so the fragment receives progress
                    // events from the first segment on.
                    storyDisplayFragment.binding.storiesProgressView.setStoriesListener(storyDisplayFragment)
                    CommonUtils.logDebugMessage(
                        "TAG",
                        "setUpUi: startStories counter" + storyDisplayFragment.counter
                    )
                    CommonUtils.logDebugMessage(
                        "StoryView",
                        "US-setUpUi-counter-" + storyDisplayFragment.counter
                    )
                    // A counter of 0 starts from the first story. Any other value resumes there,
                    // e.g. counter 3 calls startStoriesFrom(3).
                    if (storyDisplayFragment.counter == 0) {
                        storyDisplayFragment.binding.storiesProgressView.startStories()
                    } else {
                        storyDisplayFragment.binding.storiesProgressView.startStoriesFrom(storyDisplayFragment.counter)
                    }
                    // Only the first media entry is loaded, cropped to a circle. A null or empty
                    // list leaves the image as it was.
                    if (!StoryDisplayFragment.userStory?.media.isNullOrEmpty()) {
                        Glide.with(storyDisplayFragment)
                            .load(StoryDisplayFragment.userStory?.media?.get(0))
                            .circleCrop()
                            .into(storyDisplayFragment.binding.ivUserImage)
                    }
                    // Both the name list and the English text of its first entry must be
                    // non-empty, or the previous name text stays. The shown text ends with a
                    // trailing space.
                    if (!StoryDisplayFragment.userStory?.name.isNullOrEmpty()) {
                        if (!TextUtils.isEmpty(StoryDisplayFragment.userStory?.name?.get(0)?.en)) {
                            storyDisplayFragment.binding.tvUserName.text =
                                "${StoryDisplayFragment.userStory?.name?.get(0)?.en} "
                        }
                    }
                    // A new layout listener is added on every successful emission, and none is
                    // removed here.
                    storyDisplayFragment.binding.root.viewTreeObserver
                        .addOnGlobalLayoutListener(StoryLayoutListener(storyDisplayFragment))
                    // Each success replaces the adapter with a fresh one over an empty list.
                    storyDisplayFragment.storyAdapter =
                        StoryAdapter(storyDisplayFragment.requireActivity(), ArrayList())
                    storyDisplayFragment.binding.bottomLayout.recyclerView.adapter =
                        storyDisplayFragment.storyAdapter
                    storyDisplayFragment.binding.bottomLayout.inputView.clearFocus()
                    storyDisplayFragment.binding.bottomLayout.inputView
                        .setOnClickListener(StoryInputClickListener())
                    storyDisplayFragment.binding.bottomLayout.actionButton
                        .setOnClickListener(FragmentClickListener(storyDisplayFragment, 18))
                    storyDisplayFragment.binding.btnOptions
                        .setOnClickListener(FragmentActionListener(storyDisplayFragment, 18))
                    storyDisplayFragment.binding.btnShare
                        .setOnClickListener(FragmentTapListener(storyDisplayFragment, 18))
                    storyDisplayFragment.binding.btnClose
                        .setOnClickListener(ViewClickHandler(storyDisplayFragment, 22))
                    // Runs last, after the progress view, adapter and click listeners are in
                    // place.
                    storyDisplayFragment.updateStory()
                }
            }
            1 -> {
                val subscriptionFragment = target as SubscriptionDialogBottomsheetFragment
                SubscriptionDialogBottomsheetFragment.handleResource(
                    subscriptionFragment,
                    newValue as Resource<*>
                )
            }
            // A new wrapper observer is built for each emission, so it carries no state between
            // values. The kind 4 and fallback branches work the same way.
            2 -> TvLoginStatusObserver(target as TvLoginFragment).onChanged(newValue as String?)
            3 -> {
                val editProfileFragment = target as UserProfileEditProfileFragment
                val it = newValue as Resource<*>
                // Success closes the screen. Error only hides the progress bar and shows no
                // message. Loading shows the progress bar.
                when (it.status.ordinal) {
                    0 -> {
                        editProfileFragment.setProgressBarVisible(false)
                        val mData1 = it.data as UserProfileModel?
                        if (TextUtils.isEmpty(mData1?.message).not()) {
                            val message = mData1?.message.toString()
                            CommonUtils.showMessage(
                                editProfileFragment.requireContext(),
                                (MessageModel(
                                    message,
                                    MessageType.NEUTRAL,
                                    true
                                )),
                                "UserProfileEditProfileFragment",
                                "callEditProfile"
                            )
                        }
                        // The broadcast is sent before backPress, while requireContext still has
                        // an attached fragment to read.
                        val intent = Intent("editProfileEvent")
                        intent.putExtra("EVENT", 108)
                        LocalBroadcastManager.getInstance(editProfileFragment.requireContext()).sendBroadcast(intent)
                        editProfileFragment.backPress()
                    }
                    1 -> editProfileFragment.setProgressBarVisible(false)
                    2 -> editProfileFragment.setProgressBarVisible(true)
                }
            }
            // The followers page (4) and another user's follow counts (the rest), moved out.
            4 -> FollowersObserver(target as UserProfileFollowersFragment).onChanged(newValue)
            else -> OtherUserSocialObserver(target as UserProfileOtherUserProfileFragment).onChanged(newValue)
        }
    }

    /**
     * The casts run before the try, so a wrong target, or a null or non-Boolean result, throws to
     * the caller instead of being logged.
     */
    override fun onPermissionResult(result: Any?) {
        val receiver = target as PermissionActivity
        val isGranted = result as Boolean
        try {
            // The task is queued before the tracker calls, so it is submitted even if those later
            // steps throw.
            ExecutorProvider.getExecutor().execute(PermissionResultTask(isGranted))
            if (isGranted) {
                Logger.log(0, PermissionGrantedLog(receiver), 3)
                PermissionTracker.onPermissionGranted(receiver.applicationContext, receiver.intent.extras)
            } else {
                Logger.log(0, PermissionDeniedLog(receiver), 3)
                PermissionTracker.onPermissionDenied(receiver.applicationContext, receiver.intent.extras)
            }
            Logger.log(0, PermissionFinishLog(receiver), 3)
            // The activity finishes only when every step above completes. Any throw skips finish
            // and is logged instead.
            receiver.finish()
        } catch (throwable: Throwable) {
            Logger.logError(1, throwable, PermissionErrorLog(receiver))
        }
    }

    /**
     * The selected name is parsed as the year. A non-numeric name makes parseInt throw
     * NumberFormatException.
     */
    override fun onDateSelected(value: Int, name: String) {
        val controller = (target as DatePicker).d
        val year = Integer.parseInt(name)
        val selectedDate = controller.selectedDate
        selectedDate.year = year
        val minDate = controller.minDate
        // The month is clamped up in the minimum year and clamped down in the maximum year.
        if (year == minDate.year) {
            val month = selectedDate.month
            val minMonth = minDate.month
            // E.g. minimum 2000 month 5, with month 3 selected and year 2000, sets month 5.
            if (month < minMonth) {
                selectedDate.month = minMonth
            }
        }
        val maxDate = controller.maxDate
        if (year == maxDate.year) {
            val maxMonth = maxDate.month
            // E.g. maximum month 8 with month 11 selected in that year gives 8. The day is not
            // clamped.
            if (selectedDate.month > maxMonth) {
                selectedDate.month = maxMonth
            }
        }
        // The stored date is rebuilt from the clamped year and month and the current day, so it
        // agrees with the fields set above.
        selectedDate.setDate(DateConverter.toDate(year, selectedDate.month, selectedDate.day))
        val picker = controller.pickerView as DatePicker
        picker.h()
        picker.f()
        picker.d()
    }

    /**
     * Every path without a non-blank token ends in onTokenUnavailable. If onTokenAvailable itself
     * throws, the catch logs the error and also calls onTokenUnavailable.
     */
    override fun onComplete(task: Task<String>) {
        val context = target as Context
        try {
            if (task.isSuccessful) {
                // The result is read only after isSuccessful, because reading it from a failed
                // Task throws.
                val token = task.result
                if (token.isNullOrBlank()) {
                    TokenHandler.onTokenUnavailable(context)
                } else {
                    TokenHandler.onTokenAvailable(context, token)
                }
            } else {
                Logger.logError(1, task.exception, TokenTaskFailedLog)
                TokenHandler.onTokenUnavailable(context)
            }
        } catch (th: Throwable) {
            Logger.logError(1, th, TokenFetchErrorLog)
            TokenHandler.onTokenUnavailable(context)
        }
    }
}
