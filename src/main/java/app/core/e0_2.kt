package app.core

/**
 * Core-ktx's tree walk (R8 name): each element of [roots] followed, depth first, by the elements
 * that [children] gives for it, walked again on each iteration.
 */
class e0_2<T>(private val roots: Sequence<T>, private val children: (T) -> Sequence<T>?) : Sequence<T> {
    override fun iterator(): Iterator<T> = sequence {
        for (root in roots) {
            yield(root)
            children(root)?.let { yieldAll(e0_2(it, children)) }
        }
    }.iterator()
}
