/*
 * Tab layout that, before each measure pass, sets every tab's minimum width to the display width
 * divided by the tab count, so the tabs spread across the screen; it takes its first child as the
 * group holding the tab views and only logs failures there.
 */
package com.moengage.cards.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import logging.Logger

class MoETabLayout : TabLayout {

    private val tag = "CardsUI_1.4.0_MoETabLayout"

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        try {
            val parent = getChildAt(0) as ViewGroup
            val tabCount = parent.childCount
            if (tabCount != 0) {
                // Example: 1080 px over 3 tabs gives at least 360 px each, with integer division
                // dropping any remainder; the zero check above keeps this from dividing by zero.
                val width: Int = context.resources.displayMetrics.widthPixels / tabCount
                for (i in 0 until tabCount) {
                    parent.getChildAt(i)
                        .setMinimumWidth(width)
                }
            }
        } catch (e: Exception) {
            Logger.log(1, e) { " onMeasure() : $tag" }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
