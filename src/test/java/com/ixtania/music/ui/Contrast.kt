package com.ixtania.music.ui

import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.DrawableWrapper
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.shape.MaterialShapeDrawable

/**
 * The labels under [root] that a user can't read: each shown text view (and each text field, what
 * is typed into it) whose text colour, over the colour behind it, stands at less than 3:1. The
 * colour behind a view is the nearest plain fill among its own background and its parents' (a
 * colour, a shape's fill or tint, inside any inset or layer), down to the window's; pictures are
 * looked through.
 */
fun unreadable(root: View): List<String> {
    val out = ArrayList<String>()
    fun walk(v: View) {
        if (v.visibility != View.VISIBLE) return
        if (v is TextView && (v is EditText || v.text.isNotBlank())) {
            val back = behind(v)
            val text = over(v.currentTextColor, back)
            val ratio = contrast(text, back)
            if (ratio < 3.0) out.add("${runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault(v.javaClass.simpleName)} \"${v.text}\" %08X on %08X (%.2f:1)".format(v.currentTextColor, back, ratio))
        }
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(root)
    return out
}

/** The opaque colour behind [view]: its background's fill over its parents', black at the bottom. */
private fun behind(view: View): Int {
    val fills = ArrayList<Int>()
    var v: View? = view
    while (v != null) {
        fill(v.background)?.let { fills.add(it) }
        if (fills.isNotEmpty() && Color.alpha(fills.last()) == 255) break
        v = v.parent as? View
    }
    var colour = Color.BLACK
    for (c in fills.asReversed()) colour = over(c, colour)
    return colour
}

private fun fill(d: Drawable?): Int? = if (d == null) null else (tint(d) ?: fillOf(d))?.takeIf { Color.alpha(it) > 0 }

/** The colour a tint paints [d] with, if it has one: AppCompat's colour filter, or a shape's own tint. */
private fun tint(d: Drawable): Int? {
    val filter = d.colorFilter ?: (d as? GradientDrawable)?.let {
        GradientDrawable::class.java.getDeclaredField("mBlendModeColorFilter").apply { isAccessible = true }.get(it)
    }
    return when (filter) {
        is PorterDuffColorFilter -> filter.javaClass.getMethod("getColor").invoke(filter) as Int
        is BlendModeColorFilter -> filter.color
        else -> null
    }
}

private fun fillOf(d: Drawable): Int? = when (d) {
    is ColorDrawable -> d.color
    is MaterialShapeDrawable -> (d.tintList ?: d.fillColor)?.let { it.getColorForState(d.state, it.defaultColor) }
    is GradientDrawable -> d.color?.let { it.getColorForState(d.state, it.defaultColor) }
    is InsetDrawable -> fill(d.drawable)
    is DrawableWrapper -> fill(d.drawable)
    is DrawableContainer -> fill(d.current)
    is LayerDrawable -> (0 until d.numberOfLayers).filter { d.getId(it) != android.R.id.mask }.firstNotNullOfOrNull { fill(d.getDrawable(it)) }
    else -> null
}

/** [top] drawn over the opaque [bottom]. */
private fun over(top: Int, bottom: Int): Int {
    val a = Color.alpha(top) / 255.0
    fun mix(t: Int, b: Int) = (t * a + b * (1 - a)).toInt()
    return Color.rgb(mix(Color.red(top), Color.red(bottom)), mix(Color.green(top), Color.green(bottom)), mix(Color.blue(top), Color.blue(bottom)))
}

private fun contrast(a: Int, b: Int): Double {
    fun lum(c: Int): Double {
        fun ch(x: Int) = (x / 255.0).let { if (it <= 0.03928) it / 12.92 else Math.pow((it + 0.055) / 1.055, 2.4) }
        return 0.2126 * ch(Color.red(c)) + 0.7152 * ch(Color.green(c)) + 0.0722 * ch(Color.blue(c))
    }
    val (l1, l2) = lum(a) to lum(b)
    return (maxOf(l1, l2) + 0.05) / (minOf(l1, l2) + 0.05)
}
