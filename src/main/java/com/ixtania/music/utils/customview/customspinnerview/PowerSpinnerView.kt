package com.ixtania.music.utils.customview.customspinnerview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners.ClickDispatcher2
import com.ixtania.myplay.activity.R

/**
 * A text field that opens a drop-down list under itself (layout_body_power_spinner_library's
 * list) and closes it again on the next tap (`ClickDispatcher2` 25, [n]). A popup size left at
 * Int.MIN_VALUE follows the field's width and the list's height.
 */
class PowerSpinnerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    var spinnerPopupWidth = Int.MIN_VALUE
    var spinnerPopupHeight = Int.MIN_VALUE
    val spinnerRecyclerView: RecyclerView
    val popupWindow: PopupWindow

    init {
        val body = LayoutInflater.from(context).inflate(R.layout.layout_body_power_spinner_library, null)
        spinnerRecyclerView = body.findViewById(R.id.recyclerView)
        popupWindow = PopupWindow(body, RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        popupWindow.isOutsideTouchable = true
        setOnClickListener(ClickDispatcher2(this, 25))
    }

    /** Told of the entry chosen from the list (the profile's gender list: ObserverDispatcher kind 4). */
    var spinnerItemSelectedListener: listener.IndexSelectionListener? = null
        private set

    fun setOnSpinnerItemSelectedListener(listener: listener.IndexSelectionListener) {
        spinnerItemSelectedListener = listener
    }

    /** Shows the list under the field, or closes it when it shows. */
    fun toggleDropdown() {
        if (popupWindow.isShowing) {
            popupWindow.dismiss()
        } else {
            popupWindow.width = if (spinnerPopupWidth != Int.MIN_VALUE) spinnerPopupWidth else width
            if (spinnerPopupHeight != Int.MIN_VALUE) popupWindow.height = spinnerPopupHeight
            popupWindow.showAsDropDown(this)
        }
    }

    companion object {
        /** The field's tap. */
        @JvmStatic
        fun n(view: PowerSpinnerView) = view.toggleDropdown()

        /** The list closed: runs what was to follow. */
        @JvmStatic
        fun runDismissAction(action: () -> Unit) = action()
    }
}
