/*
 * Wraps one of two deferred jobs in a Runnable. One job sets a typeface on a TextView; the other
 * pauses the first short's preloading player and smooth-scrolls the shorts list. The constructor
 * used fixes the fields, and run reads kind to decide how to cast target and payload.
 */
package com.ixtania.music.ui.main.view.fragment

import android.graphics.Typeface
import android.os.Handler
import android.view.View
import com.ixtania.music.ui.main.view.fragment.shorts.ShortsDelayedPostFunction
import com.ixtania.music.ui.main.view.fragment.shorts.ShortsFragment

class DeferredActionRunnable : Runnable {
    val kind: Int
    val target: Any
    val payload: Any
    val argument: Int

    /**
     * In the scroll form, kind is always 2, so run takes the else branch. Here argument is a
     * distance that run negates, so 300 scrolls by -300.
     */
    constructor(argument: Int, payload: Handler, target: ShortsFragment) {
        this.kind = 2
        this.target = target
        this.payload = payload
        this.argument = argument
    }

    /**
     * In the typeface form, the caller supplies kind, which must be 0 or 1, because any other
     * value sends the View into the shorts branch cast.
     */
    constructor(view: View, typeface: Typeface, style: Int, kind: Int) {
        this.kind = kind
        this.target = view
        this.payload = typeface
        this.argument = style
    }

    override fun run() {
        // kinds 0 and 1 apply a typeface, any other kind scrolls the shorts list
        when (kind) {
            0 -> {
                // target must be a TextView, or the cast below throws ClassCastException.
                val tv = target as android.view.View
                val tf = payload as android.graphics.Typeface
                (tv as android.widget.TextView).setTypeface(tf, argument)
            }
            1 -> {
                val tv = target as android.view.View
                val tf = payload as android.graphics.Typeface
                (tv as android.widget.TextView).setTypeface(tf, argument)
            }
            else -> {
                val fragment = target as ShortsFragment
                val followStateHandler = payload as Handler
                // Reads index 0, so shortsList must not be empty. pause is skipped when prePlayer
                // is null.
                val preloadPlayer = fragment.shortsList[0].data.prePlayer
                preloadPlayer?.pause()
                // ShortsDelayedPostFunction carries the handler and fragment as the callback for
                // when the scroll completes.
                ShortsFragment.smoothScrollWithCallback(
                    fragment.binding.rvShorts,
                    -argument,
                    ShortsDelayedPostFunction(followStateHandler, fragment)
                )
            }
        }
    }
}
