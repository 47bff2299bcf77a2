package app.util2

import android.view.View

/** Shows and hides views for the screens written against the object form. */
object ViewUtils {
    @JvmStatic
    fun hide(view: View?) {
        view?.visibility = View.GONE
    }

    @JvmStatic
    fun show(view: View?) {
        view?.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hideView(view: View?) = hide(view)

    @JvmStatic
    fun showView(view: View?) = show(view)

    /** Makes a list row's view visible again after a recycled holder hid it. */
    @JvmStatic
    fun setUpView(view: View?) = show(view)

    /** Shows the view and asks for a new layout pass. */
    @JvmStatic
    fun updateLayout(view: View?) {
        show(view)
        view?.requestLayout()
    }
}
