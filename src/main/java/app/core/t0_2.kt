package app.core

import android.view.View
import android.view.ViewGroup

/** Core-ktx's step from a view to its children (R8 name): a view group's children, none for a leaf. */
object t0_2 {
    @JvmField
    val c: (View) -> Sequence<View>? = { view -> (view as? ViewGroup)?.let { u0_2(it) } }
}
