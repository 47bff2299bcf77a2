package app.core

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children

/** The child step of core-ktx's descendants walk under its R8 name: c gives a view's own children (none for a plain view). */
object t0_2 {
    @JvmField
    val c: (View) -> Iterator<View>? = { (it as? ViewGroup)?.children?.iterator() }
}
