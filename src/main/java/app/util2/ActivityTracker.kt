/*
 * Keeps one app-wide loading dialog. showProgress stores the given context, builds a new dialog
 * from the progress layout on a transparent window and shows it. dismissProgress cancels whichever
 * dialog the shared field holds, but only while it is on screen.
 */
package app.util2

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import com.ixtania.myplay.activity.R

object ActivityTracker {
    var progressDialog: Dialog? = null
    var context: Context? = null

    fun dismissProgress() {
        if (progressDialog != null && progressDialog!!.isShowing) {
            try {
                if (progressDialog != null) progressDialog!!.cancel()
            } catch (ignored: Exception) {
            }
        }
    }

    /** The tracker (one for the app), as the sign-in's send tap asks for it. */
    @JvmStatic
    fun getInstance(context: Context?): ActivityTracker? = this

    fun showProgress(mContext: Context) {
        context = mContext
        if (context != null) {
            progressDialog = Dialog(context!!)
            val view = LayoutInflater.from(mContext).inflate(R.layout.layout_progress, null)
            progressDialog!!.setContentView(view)
            progressDialog!!.setCancelable(true)
            progressDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Later calls win: this false replaces the true set two lines up, and the
            // touch-outside setting is applied after it.
            progressDialog!!.setCancelable(false)
            progressDialog!!.setCanceledOnTouchOutside(true)
            if (progressDialog != null) {
                try {
                    // A failure to show is ignored, and the built dialog stays stored in the
                    // field.
                    progressDialog!!.show()
                } catch (ignored: Exception) {
                }
            }
        }
    }
}
