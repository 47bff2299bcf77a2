package com.appsflyer.internal

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.ui.icons.IconDrawable

/** Paints an icon in a colour resource and shows it on an image view (the adapters' follow buttons). */
object h_2 {
    @JvmStatic
    fun b(context: Context, colorRes: Int, icon: IconDrawable, view: ImageView, drawable: Drawable) {
        icon.setTextColor(ContextCompat.getColor(context, colorRes))
        view.setImageDrawable(drawable)
    }
}
