package app.core

import android.view.View
import android.view.ViewGroup

/** Core-ktx's children of a view group (R8 name): its child views in order, read as iterated. */
class u0_2(private val group: ViewGroup) : Sequence<View> {
    override fun iterator(): Iterator<View> = object : Iterator<View> {
        private var index = 0
        override fun hasNext() = index < group.childCount
        override fun next(): View = group.getChildAt(index++) ?: throw IndexOutOfBoundsException()
    }
}
