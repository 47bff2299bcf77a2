package com.ixtania.music.ui.main.view.fragment

import android.graphics.Typeface
import android.view.View
import android.widget.TextView

/**
 * Applies a typeface and style to a TextView. Mode 0 serves EarnCoinAllTabFragement, any other
 * mode OrderDetailsFragment; both do the same work.
 */
class TypefaceApplier(
    private val view: View,
    private val t: Typeface?,
    private val style: Int,
    private val mode: Int,
) : Runnable {
    /**
     * A view that is not a TextView throws ClassCastException in either mode.
     */
    override fun run() {
        when (mode) {
            0 -> (view as TextView).setTypeface(t, style)
            else -> (view as TextView).setTypeface(t, style)
        }
    }
}
