package app.core

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children

/** androidx.core's ViewGroup.children under its R8 name: the group's direct children in order. */
class u0_2(private val group: ViewGroup) : Sequence<View> {
    override fun iterator(): Iterator<View> = group.children.iterator()
}
