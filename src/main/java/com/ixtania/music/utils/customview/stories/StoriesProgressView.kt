package com.ixtania.music.utils.customview.stories

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.story.StoryProgressListener
import app.story.StoryProgressState

/**
 * The row of progress bars over a user's stories, one bar per story: the bars fill one after the
 * other (StoryProgressListener moves [current] and tells the [storiesListener]), a skip finishes
 * the current bar and a reverse steps back to the one before.
 */
class StoriesProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface StoriesListener {
        fun onNext()
        fun onPrev()
        fun onComplete()
    }

    @JvmField var storiesListener: StoriesListener? = null
    @JvmField var progressBars: ArrayList<StoryProgressState> = ArrayList()
    @JvmField var current = -1
    @JvmField var position = -1
    @JvmField var isReverseStart = false
    @JvmField var isSkipStart = false
    @JvmField var isComplete = false

    /** Duration of one story, in milliseconds. */
    var storyDuration = DEFAULT_DURATION

    init {
        orientation = HORIZONTAL
    }

    /** Builds one bar for each of [count] stories. */
    fun setStoriesCount(count: Int) {
        removeAllViews()
        progressBars = ArrayList()
        for (i in 0 until count) {
            val bar = StoryProgressState(context, storyDuration)
            bar.callback = StoryProgressListener(this, i)
            progressBars.add(bar)
            addView(bar, LayoutParams(0, BAR_HEIGHT, 1f).apply { setMargins(BAR_GAP, 0, BAR_GAP, 0) })
        }
    }

    /** The number of stories [bindViews] builds bars for. */
    @JvmField var storiesCount = 0

    /** Builds one bar for each of [storiesCount] stories. */
    fun bindViews() = setStoriesCount(storiesCount)

    /** Every story lasts [duration] ms (bars built after this). */
    fun setAllStoryDuration(duration: Long) {
        storyDuration = duration
    }

    fun setStoriesListener(listener: StoriesListener) {
        storiesListener = listener
    }

    /** Starts at story [from]: the bars before it show full. */
    fun startStoriesFrom(from: Int) {
        if (from !in progressBars.indices) return
        for (i in 0 until from) progressBars[i].setMaxWithoutCallback()
        current = from
        isComplete = false
        progressBars[from].startProgress(false)
    }

    /** Starts from the first story. */
    fun startStories() {
        if (progressBars.isEmpty()) return
        current = 0
        isComplete = false
        progressBars[0].startProgress(false)
    }

    /** Finishes the current story now: the next one starts (or the user's stories complete). */
    fun skip() {
        if (isComplete || current !in progressBars.indices || isSkipStart || isReverseStart) return
        isSkipStart = true
        progressBars[current].setMax()
    }

    /** Steps back: the previous story starts again (the first one restarts). */
    fun reverse() {
        if (isComplete || current !in progressBars.indices || isSkipStart || isReverseStart) return
        isReverseStart = true
        progressBars[current].setMin()
    }

    /** Stops every bar (the screen closes or moves to another user). */
    fun destroy() {
        progressBars.forEach { it.stop() }
    }

    companion object {
        const val DEFAULT_DURATION = 5000L
        private const val BAR_HEIGHT = 6
        private const val BAR_GAP = 2
    }
}
