package app.callbacks

import android.graphics.PorterDuff
import android.util.TypedValue
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.event.AutosuggestDisplayedEvent
import app.analytics.event.SearchKeywordEnteredEvent
import app.analytics2.EventManager
import app.async.DataRequestHolder
import app.async.MediaControllerHolder
import app.async.MediaSessionPlayer
import app.async.MediaSessionState
import app.bridge.DataRequest
import app.check.Checks
import app.compose.ComposeFilter
import app.download.DownloadQueue
import app.download.DownloadTask
import app.events.OutputListener
import app.events.OutputRegistry
import app.fetch.FileFetcher
import app.media.PlayerState
import app.media.Rating
import app.media.TrackGroup
import app.output.OutputSink
import app.palette.Palette
import app.palette.Target
import app.selection.TrackSelector
import app.state.Resource
import app.style.IconStyle
import app.ui.adapter.SearchSuggestionAdapter
import app.upload.RequestRunner
import app.util2.SnackbarHelper
import app.util2.ViewUtils
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.common.collect.ImmutableList
import com.google.common.collect.y_2
import com.google.firebase.messaging.x
import com.ixtania.music.data.model.SuggestionRespModel
import com.ixtania.music.data.model.SuggestionTextModel
import com.ixtania.music.ui.main.view.fragment.SearchAllTabFragment
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import java.io.File

/**
 * Shared implementation of several callback interfaces. [target] and [payload] are the captured
 * values; [kind] selects which listener call [invoke] makes.
 */
class CallbackAdapter(val kind: Int, val target: Any?, val payload: Any?) :
    OutputRegistry.ResultListener,
    TrackSelector.SelectionResult.Callback,
    OutputListener,
    MediaControllerHolder.Listener,
    FileFetcher.SubscriberCallback,
    ComposeFilter.TaskListener,
    Continuation<Any?, Any>,
    Observer<Any?>,
    Palette.Callback {

    /**
     * Stores the finished task and the downloaded file on the captured slave before running its
     * completion hook, so the hook can read both; when no hook is set, the slave is only updated
     * and nothing else runs.
     */
    override fun onFileDownloaded(file: File) {
        val slave = target as DownloadQueue.Slave
        val task = payload as DownloadTask
        slave.task = task
        slave.file = file
        val onComplete = slave.onComplete
        if (onComplete != null) {
            onComplete.run()
        }
    }


    /**
     * Forwards the captured playback event to the holder's implementation, reached through
     * implRef; nothing happens once that reference is cleared or the implementation reports it is
     * released. The incoming value itself is not used.
     */
    override fun accept(value: Any?) {
        val holder = target as DataRequestHolder
        val event = payload as MediaSessionPlayer.PlaybackEvent
        val impl = holder.implRef.get()
        if (impl != null && !impl.isReleased()) {
            // The false argument is passed for every event dispatched from this path.
            impl.handle(event, false)
        }
    }


    /**
     * Builds one candidate per track of the group, each tagged with the group index, the captured
     * config and label, and the support flag found at the same track index.
     */
    override fun buildItems(
        groupIndex: Int,
        trackGroup: TrackGroup,
        supportFlags: IntArray
    ): ImmutableList<TrackSelector.TrackCandidate> {
        val config = target as TrackSelector.Config
        val label = payload as String?
        val integerOrder = TrackSelector.integerOrder
        val sharedInstance = y_2.b
        val builder = y_2.a_2<TrackSelector.TrackCandidate>()
        // supportFlags is read at each track index, so it must hold at least trackGroup.length
        // entries; a group of length 3 reads flags 0, 1 and 2.
        for (index in 0 until trackGroup.length) {
            builder.c(TrackSelector.TrackCandidate(groupIndex, trackGroup, index, config, supportFlags[index], label))
        }
        return builder.f()
    }


    /**
     * Rates the player's current item through the session callback after resolving the event; when
     * there is no current item, the callback is not called and the rating is dropped.
     */
    override fun onSetRating(event: MediaSessionPlayer.PlaybackEvent) {
        val holder = target as MediaControllerHolder
        val rating = payload as Rating
        val impl = holder.impl
        val currentItem = impl.player.currentItem()
        if (currentItem != null) {
            val resolvedEvent = impl.resolve(event)
            // The callback must return a future; a null result fails this check with the given
            // message.
            Checks.checkNotNull(
                    impl.callback.onSetRating(impl.session, resolvedEvent, currentItem.id, rating),
                    "Callback.onSetRating must return non-null future")
        }
    }


    /**
     * Handles each search-suggestion resource for the captured search text, switching on the
     * status ordinal: 0 fills the suggestion list, 1 reports an error, and 2 only hides the
     * progress bar. Any other ordinal does nothing.
     */
    override fun onChanged(value: Any?) {
        val fragment = target as SearchAllTabFragment
        val searchText = payload as String
        val resource = value as Resource
        when (resource.status.ordinal) {
            0 -> {
                fragment.setProgressBarVisible(false)
                val suggestionRespModel = resource.data as SuggestionRespModel?
                if (suggestionRespModel != null) {
                    val tag = fragment.TAG
                    CommonUtils.logDebugMessage(tag, "getSuggestionData: response:" + resource + "?.data?.data")
                    val data = suggestionRespModel.data
                    // A non-empty list fills the suggestion view and hides the header and recent
                    // history; an empty or missing list hides the suggestion view instead
                    // (visibility 8 is View.GONE).
                    if (data != null && data.size > 0) {
                        val view = fragment.view?.findViewById<RecyclerView>(R.id.rv_search_suggestions_list)
                        view!!.layoutManager = LinearLayoutManager(fragment.requireContext())
                        fragment.suggestionList = ArrayList<SuggestionTextModel>()
                        // Items whose name is empty are skipped, so names "a", "" and "b" yield a
                        // list of two entries.
                        for (item in data) {
                            val isNameEmpty = item?.name?.isEmpty()
                            if (!isNameEmpty!!) {
                                fragment.suggestionList!!.add(SuggestionTextModel("", item?.name!!))
                            }
                        }
                        CommonUtils.logDebugMessage(tag, "getSuggestionData: suggestionList:" + fragment.suggestionList?.size)
                        // The adapter is created only after the list is complete, and it receives
                        // the fragment as its second argument.
                        fragment.suggestionAdapter = SearchSuggestionAdapter(fragment.suggestionList, fragment)
                        fragment.view?.findViewById<RecyclerView>(R.id.rv_search_suggestions_list)!!.adapter =
                                fragment.suggestionAdapter
                        val recyclerView = fragment.view?.findViewById<RecyclerView>(R.id.rv_search_suggestions_list)
                        if (recyclerView != null) {
                            // Visibility 0 is View.VISIBLE, so the suggestion list is shown.
                            recyclerView.visibility = 0
                        }
                        val headerLayout = fragment.view?.findViewById<ConstraintLayout>(R.id.clHeader)
                        if (headerLayout != null) {
                            ViewUtils.hide(headerLayout)
                        }
                        val historyLayout = fragment.view?.findViewById<RecyclerView>(R.id.rvRecentHistory)
                        if (historyLayout != null) {
                            ViewUtils.hide(historyLayout)
                        }
                    } else {
                        val recyclerView = fragment.view?.findViewById<RecyclerView>(R.id.rv_search_suggestions_list)
                        if (recyclerView != null) {
                            recyclerView.visibility = 8
                        }
                    }
                    // suggestionCount is kept as text, for example "3" for three entries.
                    fragment.suggestionCount = suggestionRespModel.data!!.size.toString()
                }
                // Analytics events are sent only when the response has at least one suggestion;
                // both events share one map that holds the keyword and the count as a string.
                if (suggestionRespModel != null) {
                    var count: Int? = null
                    val data = suggestionRespModel.data
                    if (data != null) {
                        count = data.size
                    }
                    if (count!! > 0) {
                        val hashMap = androidx.activity.n0_2.d("keyword_entered", searchText)
                        hashMap.put("autosuggest_count", "" + suggestionRespModel.data!!.size)
                        android.support.v4.media.session.e_2.j("Type", hashMap, CommonUtils.instance, "PageType")
                        // EventManager.instance is created on first use, so both sends go through
                        // the same shared manager.
                        if (EventManager.instance == null) {
                            EventManager.instance = EventManager()
                        }
                        val eventManager = EventManager.instance as EventManager
                        eventManager.sendEvent(SearchKeywordEnteredEvent(hashMap))
                        if (EventManager.instance == null) {
                            EventManager.instance = EventManager()
                        }
                        val eventManager2 = EventManager.instance as EventManager
                        eventManager2.sendEvent(AutosuggestDisplayedEvent(hashMap))
                    }
                }
            }

            // The fragment's error handler runs before the progress bar is hidden and the resource
            // message is shown in a snackbar; the message must be non-null on this path.
            1 -> {
                fragment.onSearchError()
                fragment.setProgressBarVisible(false)
                val context = fragment.requireContext()
                val view = fragment.requireView()
                val message = resource.message!!
                SnackbarHelper.showMessage(context, view, true, message, null, null, null, null, null, 1008)
            }

            2 -> {
                fragment.setProgressBarVisible(false)
            }
        }
    }


    /**
     * Loads the captured request from the runner's store and returns the result to the caller
     * unchanged.
     */
    override fun execute(): Any? {
        val runner = target as RequestRunner
        val request = payload as DataRequest
        return runner.store.load(request)
    }


    /**
     * Tints the image with the palette's tint-target colour, falling back to the theme's
     * colorPrimaryDark when the palette has no such item; the chosen colour is also kept in the
     * style's tintColor.
     */
    override fun applyPaletteTint(palette: Palette?) {
        val style = target as IconStyle
        val imageView = payload as ImageView
        val tintTarget = Target.TINT
        val item = palette!!.getItem(tintTarget)
        val typedValue = TypedValue()
        imageView.context.theme.resolveAttribute(com.appsflyer.R.attr.colorPrimaryDark, typedValue, true)
        style.tintColor = if (item != null) item.color else typedValue.data
        // SRC_ATOP keeps the image's own alpha and replaces its visible colour with the tint.
        imageView.setColorFilter(style.tintColor, PorterDuff.Mode.SRC_ATOP)
    }

    /**
     * Returns the incoming task unchanged after removing the captured key from messaging.b,
     * holding a lock on messaging so the removal cannot interleave with other code that
     * synchronizes on the same object.
     */
    override fun then(task: Task<Any?>): Any {
        val messaging = target as x
        val key = payload as String
        synchronized(messaging) { return task.also { messaging.b.remove(key) } }
    }


    /**
     * Only this method reads kind: 0 reports the captured exception as an error, 1 reports the
     * captured sink config, and any other value passes the state's snapshot and the optional Int
     * to a state listener. The listener must be of the type each branch casts it to.
     */
    override fun invoke(listener: Any?) {
        when (kind) {
            0 -> {
                val eventTime = target as PlaybackController.PlaybackListener
                val exception = payload as Exception
                (listener as PlaybackController).onError(eventTime, exception)
            }
            1 -> {
                val eventTime = target as PlaybackController.PlaybackListener
                val config = payload as OutputSink.Config
                (listener as PlaybackController).onSinkConfigured(eventTime, config)
            }
            else -> {
                val state = target as MediaSessionState
                val value = payload as Int?
                (listener as PlayerState.Listener).onStateChanged(state.snapshot, value)
            }
        }
    }
}
