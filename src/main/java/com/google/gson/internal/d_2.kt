package com.google.gson.internal

import com.ixtania.myplay.activity.R

/**
 * The app's styleable attribute arrays under the short name the shrunk code reads them by:
 * [e] is FontAwesomeImageView's (icon text, colour, size).
 */
object d_2 {
    @JvmField
    val e: IntArray = R.styleable.FontAwesomeImageView
}
