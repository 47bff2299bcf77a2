package com.ixtania.music.ui.main.view.fragment

import android.graphics.Typeface
import android.util.Pair
import android.widget.TextView
import media.Source

/**
 * Runs one of three deferred calls selected by [type]: types 0 and 1 apply the typeface in
 * [payload] with style [s] to the [TextView] in [view]; any other type forwards the pair in
 * [payload] together with [s] to the listener held by [view].
 */
class TypefaceApplyRunnable(
    private val view: Any,
    private val s: Int,
    private val type: Int,
    private val payload: Any,
) : Runnable {

    /**
     * Types 0 and 1 run the same call; the cast fails if [view] or [payload] does not match the
     * type's expected classes.
     */
    override fun run() = when (type) {
        0 -> (view as TextView).setTypeface(payload as Typeface, s)
        1 -> (view as TextView).setTypeface(payload as Typeface, s)
        else -> (view as androidx.media3.exoplayer.m_2.a_2).`this$0`.h.a(
            (payload as Pair<*, *>).first as Int,
            payload.second as Source.PeriodId, s
        )
    }
}
