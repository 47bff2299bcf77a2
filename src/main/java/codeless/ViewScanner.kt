package codeless

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** Walks a view tree for codeless event setup. */
object ViewScanner {
    /** Every view under [root], the root included, in tree order. */
    @JvmStatic
    fun getChildViews(root: View): List<View> {
        val views = ArrayList<View>()
        fun walk(view: View) {
            views.add(view)
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        return views
    }

    /** The text a view shows ("" for a view without text). */
    @JvmStatic
    fun getTextOfView(view: View): String = (view as? TextView)?.text?.toString() ?: ""
}
