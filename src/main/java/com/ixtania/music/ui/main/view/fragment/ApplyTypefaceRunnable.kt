/*
 * Applies the stored typeface and style to the view when run; the view must be a TextView.
 */
package com.ixtania.music.ui.main.view.fragment

import android.graphics.Typeface
import android.view.View
import android.widget.TextView

class ApplyTypefaceRunnable(
    val view: View,
    val typeface: Typeface,
    val style: Int
) : Runnable {
    override fun run() {
        (view as TextView).setTypeface(typeface, style)
    }
}
