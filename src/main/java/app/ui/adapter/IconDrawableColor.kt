package app.ui.adapter

import android.content.Context
import androidx.core.content.ContextCompat
import app.ui.icons.IconDrawable

/** [drawable] painted in the colour resource [color] (the followers list's follow icons). */
fun setIconDrawableColor(context: Context, drawable: IconDrawable, color: Int): IconDrawable =
    drawable.apply { setColor(ContextCompat.getColor(context, color)) }
