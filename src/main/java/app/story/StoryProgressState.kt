package app.story

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.view.animation.LinearInterpolator

/**
 * The progress bar of one story: a track that fills from left to right over the story's
 * duration. It tells its [Callback] when the filling starts (on the first frame) and when it
 * finishes, whether by running out, by a skip ([setMax]) or by a step back ([setMin]).
 */
class StoryProgressState(context: Context, private val duration: Long) : FrameLayout(context) {

    interface Callback {
        fun onStartProgress()
        fun onFinishProgress()
    }

    var callback: Callback? = null
    private val fill = View(context)
    private var animator: ValueAnimator? = null

    init {
        setBackgroundColor(Color.argb(0x66, 0xFF, 0xFF, 0xFF))
        fill.setBackgroundColor(Color.WHITE)
        fill.pivotX = 0f
        fill.scaleX = 0f
        addView(fill, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** Starts filling from empty; [isSkip] marks a start caused by a skip (only logged by callers). */
    fun startProgress(isSkip: Boolean) {
        stop()
        fill.scaleX = 0f
        var started = false
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = this@StoryProgressState.duration
            interpolator = LinearInterpolator()
            addUpdateListener {
                if (!started) {
                    started = true
                    callback?.onStartProgress()
                }
                fill.scaleX = it.animatedValue as Float
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    animator = null
                    callback?.onFinishProgress()
                }
            })
            start()
        }
    }

    /** Shows the story as seen (full) and finishes it at once. */
    fun setMax() = finishAt(1f)

    /** Shows the story as unseen (empty) and finishes it at once. */
    fun setMin() = finishAt(0f)

    /** Shows the story as seen (full), without telling the callback. */
    fun setMaxWithoutCallback() {
        stop()
        fill.scaleX = 1f
    }

    /** Back to empty, without telling the callback. */
    fun resetProgress() {
        stop()
        fill.scaleX = 0f
    }

    /** Stops filling where it is, without telling the callback. */
    fun stop() {
        animator?.removeAllListeners()
        animator?.removeAllUpdateListeners()
        animator?.cancel()
        animator = null
    }

    private fun finishAt(value: Float) {
        stop()
        fill.scaleX = value
        callback?.onFinishProgress()
    }
}
