package app.core

import android.view.View

/**
 * core-ktx's tree walk under its R8 name: each view of [roots] followed by all views below it,
 * depth first, each view's children found through [childrenOf].
 */
class e0_2(
    private val roots: Sequence<View>,
    private val childrenOf: (View) -> Iterator<View>?
) : Sequence<View> {
    override fun iterator(): Iterator<View> = iterator {
        val pending = ArrayDeque<Iterator<View>>()
        pending.addLast(roots.iterator())
        while (pending.isNotEmpty()) {
            val level = pending.last()
            if (!level.hasNext()) {
                pending.removeLast()
                continue
            }
            val view = level.next()
            yield(view)
            childrenOf(view)?.let { pending.addLast(it) }
        }
    }
}
