package app.core

import android.view.View
import android.view.ViewGroup
import app.core.e0_2
import app.core.t0_2
import androidx.core.view.children

/**
 * Nothing is traversed until the sequence is iterated, and each iteration walks the tree again.
 */
class AllViewsCollector(val view: View) {

    // Yields the view itself, then the whole tree below it when it is a group.
    fun collect(): Sequence<View> = sequence {
        yield(view)

        if (view is ViewGroup) {
            yieldAll(
                e0_2(
                    view.children,
                    t0_2.c
                )
            )
        }
    }
}
