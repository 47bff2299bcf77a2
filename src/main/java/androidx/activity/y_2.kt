package androidx.activity

import android.view.WindowManager

/** The API 30 edge-to-edge helper under its R8 name: d lets the window draw into every cutout. */
object y_2 {
    @JvmStatic
    fun d(attributes: WindowManager.LayoutParams) {
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
    }
}
