package com.ixtania.music.utils.customview.bottomsheet

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet the app's pop-ups extend: the sheet gets rounded top corners
 * ([getCornerRadius]) on [getBackgroundColor], opens at [getExpandedHeight], and, when
 * [isSheetAlwaysExpanded], opens expanded and skips the collapsed state. While it is expanded the
 * window's status bar takes [getStatusBarColor].
 */
open class SuperBottomSheetFragment : BottomSheetDialogFragment() {

    open fun getCornerRadius(): Float = 0f

    open fun getBackgroundColor(): Int = Color.WHITE

    open fun getStatusBarColor(): Int = Color.TRANSPARENT

    open fun isSheetAlwaysExpanded(): Boolean = false

    open fun getExpandedHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    open fun getPeekHeight(): Int = BottomSheetBehavior.PEEK_HEIGHT_AUTO

    /** Closes the sheet (its payment and subscription results end here). */
    open fun closeDialog() {
        dismissAllowingStateLoss()
    }

    override fun onStart() {
        super.onStart()
        val sheet = dialog?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet) ?: return
        val radius = getCornerRadius()
        sheet.background = GradientDrawable().apply {
            setColor(getBackgroundColor())
            cornerRadii = floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
        }
        sheet.layoutParams = sheet.layoutParams.apply { height = getExpandedHeight() }
        val behavior = BottomSheetBehavior.from(sheet)
        behavior.peekHeight = getPeekHeight()
        if (isSheetAlwaysExpanded()) {
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            dialog?.window?.statusBarColor = getStatusBarColor()
        }
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    dialog?.window?.statusBarColor = getStatusBarColor()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
    }
}
