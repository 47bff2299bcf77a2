package androidx.activity

import android.view.WindowManager

/** The API 28 edge-to-edge helper under its R8 name: c lets the window draw into short-edge cutouts. */
object t_2 {
    @JvmStatic
    fun c(attributes: WindowManager.LayoutParams) {
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }
}
