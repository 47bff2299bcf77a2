package com.ixtania.music.utils.customview

import android.content.Context
import android.util.AttributeSet
import android.graphics.drawable.Drawable
import android.widget.TextView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * The main screen's bottom tab menu: each child view is one tab; a tap (or [selectTab]) marks it
 * selected and tells the [TabListener].
 */
class CustomTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface TabListener {
        fun onTabSelected(index: Int)
    }

    var tabListener: TabListener? = null
    var selectedIndex = -1
        private set

    override fun onFinishInflate() {
        super.onFinishInflate()
        for (i in 0 until childCount) {
            getChildAt(i).setOnClickListener { selectTab(i) }
        }
    }

    fun selectTab(index: Int) {
        if (index < 0 || index >= childCount) return
        selectedIndex = index
        for (i in 0 until childCount) getChildAt(i).isSelected = i == index
        tabListener?.onTabSelected(index)
    }

    /** Marks the tab at [index] selected without telling the listener (the screen is already open). */
    fun setSelectedTab(index: Int) {
        selectedIndex = index
        for (i in 0 until childCount) getChildAt(i).isSelected = i == index
    }

    fun updateShortsImage(url: String?) = setHeadImage(url)

    /** The head tab's image, as the recommended rows set it. */
    fun updateTabImage(url: String?) = setHeadImage(url)

    /** Shows the current shorts head image as the shorts tab's icon. */
    fun setHeadImage(url: String?) {
        val tab = findViewWithTag<TextView>(SHORTS_TAB_TAG) ?: return
        Glide.with(this).load(url).into(object : CustomTarget<Drawable>(ICON_SIZE, ICON_SIZE) {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                // An icon's size above the label, so the label stays in the tab.
                val size = (ICON_DP * resources.displayMetrics.density).toInt()
                resource.setBounds(0, 0, size, size)
                tab.setCompoundDrawables(null, resource, null, null)
            }

            override fun onLoadCleared(placeholder: Drawable?) {
                tab.setCompoundDrawablesWithIntrinsicBounds(null, placeholder, null, null)
            }
        })
    }

    companion object {
        const val SHORTS_TAB_TAG = "shorts"
        private const val ICON_SIZE = 64
        private const val ICON_DP = 24
    }
}
