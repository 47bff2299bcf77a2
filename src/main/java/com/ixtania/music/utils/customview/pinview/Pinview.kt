package com.ixtania.music.utils.customview.pinview

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.Gravity
import android.widget.EditText
import android.widget.LinearLayout

/**
 * The code entry of the OTP and TV-login screens: a row of one-digit boxes whose digits, in
 * order, are its value.
 */
class Pinview @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val boxes = ArrayList<EditText>()

    init {
        orientation = HORIZONTAL
        for (i in 0 until PIN_LENGTH) {
            val box = EditText(context)
            box.gravity = Gravity.CENTER
            box.inputType = InputType.TYPE_CLASS_NUMBER
            box.filters = arrayOf(InputFilter.LengthFilter(1))
            addView(box, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            boxes.add(box)
        }
    }

    /** The digits entered so far; setting it fills the boxes from the first. */
    var value: String
        get() = boxes.joinToString("") { it.text.toString() }
        set(text) {
            boxes.forEachIndexed { i, box -> box.setText(if (i < text.length) text.substring(i, i + 1) else "") }
            refreshState()
        }

    /** Moves the focus to the first empty box (the last when all are filled). */
    fun refreshState() {
        (boxes.firstOrNull { it.text.isEmpty() } ?: boxes.last()).requestFocus()
    }

    companion object {
        const val PIN_LENGTH = 4
    }
}
