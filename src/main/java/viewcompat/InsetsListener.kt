package viewcompat

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/** androidx.core's OnApplyWindowInsetsListener under the names AppStartupListener gives it. */
interface InsetsListener : OnApplyWindowInsetsListener {
    fun onApplyInsets(p0: View, p1: ViewInsets): ViewInsets

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat = onApplyInsets(v, insets)
}
