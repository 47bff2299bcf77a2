package com.ixtania.music.ui

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2

/**
 * The controls and texts under [root] that a user can't reach, as the window is laid out now: each
 * shown view that the code names (it has an id) and a user taps or reads (clickable, a text view
 * with text, a picture with an image) that has no size, lies off the window or off a parent that
 * does not scroll, or, if it takes taps, that a finger's touch on its shown part (at the centre or a
 * quarter in from the corners) gives to another view; each text drawn over another; and each
 * scrolling view whose end its parents cut off.
 */
fun misplaced(root: View): List<String> {
    val out = ArrayList<String>()
    val window = Rect(0, 0, root.width, root.height)
    fun walk(v: View) {
        if (v.visibility != View.VISIBLE) return
        val used = v.id != View.NO_ID && (v.isClickable || (v is TextView && v.text.isNotBlank()) || (v is ImageView && v.drawable != null))
        if (used) {
            val r = rectOf(v)
            when {
                v.width == 0 || v.height == 0 -> out.add("${name(v)} is ${v.width}x${v.height} px")
                offScreen(v, window) != null -> out.add("${name(v)} at $r lies off ${offScreen(v, window)}")
                v.isClickable && !shownRect(v).isEmpty -> {
                    val shown = shownRect(v)
                    val at = listOf(2 to 2, 1 to 1, 3 to 1, 1 to 3, 3 to 3).map { (x, y) -> touched(root, shown.left + shown.width() * x / 4, shown.top + shown.height() * y / 4) }
                    if (at.none { it === v || (it != null && isAncestor(v, it)) }) out.add("${name(v)} at $shown: a touch on it reaches ${at[0]?.let { name(it) }}")
                }
            }
        }
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(root)
    val texts = ArrayList<TextView>()
    fun collect(v: View) {
        if (v.visibility != View.VISIBLE) return
        if (v is TextView && v.text.isNotBlank() && v.width > 0 && v.height > 0) texts.add(v)
        if (v.id != View.NO_ID && scrolls(v) && v.height > 0) cutOff(v)?.let { out.add("${name(v)} at ${rectOf(v)} shows only $it: the rest of what it scrolls never shows") }
        if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
    }
    collect(root)
    for ((i, a) in texts.withIndex()) for (b in texts.subList(i + 1, texts.size)) {
        val over = shownRect(a)
        if (over.intersect(shownRect(b)) && over.width() > 2 && over.height() > 2) out.add("${name(a)} \"${a.text}\" and ${name(b)} \"${b.text}\" overlap at $over")
    }
    return out
}

private fun name(v: View): String =
    (if (v.id != View.NO_ID) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null)
        ?.let { "$it(${v.javaClass.simpleName})" } ?: v.javaClass.simpleName

private fun rectOf(v: View): Rect {
    val at = IntArray(2).also { v.getLocationInWindow(it) }
    return Rect(at[0], at[1], at[0] + v.width, at[1] + v.height)
}

private fun scrolls(v: View) = v is ScrollView || v is NestedScrollView || v is HorizontalScrollView || v is RecyclerView ||
    v is AbsListView || v is ViewPager || v is ViewPager2

/** What [v]'s centre lies outside of: the window, or a parent up to the first one that scrolls. */
private fun offScreen(v: View, window: Rect): String? {
    val r = rectOf(v)
    var p = v.parent as? View
    while (p != null && !scrolls(p)) {
        if (!rectOf(p).contains(r.centerX(), r.centerY())) return "its parent ${name(p)} at ${rectOf(p)}"
        p = p.parent as? View
    }
    return if (p == null && !window.contains(r.centerX(), r.centerY())) "the window $window" else null
}

/**
 * The part of the scrolling [v] that shows, where the parents that don't scroll cut off its end
 * (an app bar that scrolls away gives that room back), else null.
 */
private fun cutOff(v: View): Rect? {
    var p = v.parent as? View
    var bar = 0
    while (p != null) {
        if (scrolls(p)) return null
        if (p is androidx.coordinatorlayout.widget.CoordinatorLayout) {
            for (i in 0 until p.childCount) (p.getChildAt(i) as? com.google.android.material.appbar.AppBarLayout)?.let { bar += it.totalScrollRange }
        }
        p = p.parent as? View
    }
    val shown = shownRect(v)
    return if (v.height - shown.height() > bar + 2 || v.width - shown.width() > 2) shown else null
}

/** The part of [v] in the window that its parents, each cutting off what lies outside it, let show. */
private fun shownRect(v: View): Rect {
    val r = rectOf(v)
    var p = v.parent as? ViewGroup
    while (p != null) {
        if (p.clipChildren && !r.intersect(rectOf(p))) return Rect()
        p = p.parent as? ViewGroup
    }
    return r
}

/** The view that a touch at (x, y) of the window goes to: the last drawn that takes it, as a ViewGroup hands it on. */
private fun touched(v: View, x: Int, y: Int): View? {
    if (v.visibility != View.VISIBLE || !rectOf(v).contains(x, y)) return null
    if (v is ViewGroup) {
        val children = (0 until v.childCount).map { v.getChildAt(it) }.sortedBy { it.z }
        for (child in children.asReversed()) touched(child, x, y)?.let { return it }
    }
    return if (v.isClickable || v.isLongClickable || scrolls(v)) v else null
}

private fun isAncestor(ancestor: View, v: View): Boolean {
    var p = v.parent
    while (p != null) { if (p === ancestor) return true; p = p.parent }
    return false
}
