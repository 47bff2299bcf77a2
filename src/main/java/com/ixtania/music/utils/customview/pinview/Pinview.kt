package com.ixtania.music.utils.customview.pinview

import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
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

    /** Cleared by the sign-in sheet's touch listener (BottomSheetTouchListener) on each touch. */
    var touchResetFlag = false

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

    /** The boxes, first to last (a tap on the view focuses the first empty one). */
    val editTexts: List<EditText> get() = boxes

    /** What a tap on the boxes does after the focus moved to the first empty one. */
    var clickListener: OnClickListener? = null

    /** A box gained the focus: the boxes' state is brought up to date. */
    fun notifyChanged() = refreshState()

    /** The digits entered so far; setting it fills the boxes from the first. */
    var value: String
        @JvmName("readValue")
        get() = boxes.joinToString("") { it.text.toString() }
        @JvmName("writeValue")
        set(text) {
            boxes.forEachIndexed { i, box -> box.setText(if (i < text.length) text.substring(i, i + 1) else "") }
            refreshState()
        }

    /** Moves the focus to the first empty box (the last when all are filled). */
    fun refreshState() {
        (boxes.firstOrNull { it.text.isEmpty() } ?: boxes.last()).requestFocus()
    }

    fun getValue(): String = value

    fun setValue(text: String) {
        value = text
    }

    /** Each box's background (the TV login marks a wrong PIN with another one). */
    fun setPinBackgroundRes(resId: Int) = boxes.forEach { it.setBackgroundResource(resId) }

    fun setTextColor(color: Int) = boxes.forEach { it.setTextColor(color) }

    fun setTextTypeFace(typeface: Typeface) = boxes.forEach { it.typeface = typeface }

    /** The digits' size in sp. */
    fun setTextSize(size: Int) = boxes.forEach { it.textSize = size.toFloat() }

    /** [listener] hears the whole value after each change of a box. */
    fun setPinViewTextChangedListener(listener: PinViewTextChangedListener) = boxes.forEach {
        it.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = listener.onPinTextChanged(value)
        })
    }

    interface PinViewTextChangedListener {
        fun onPinTextChanged(value: String)
    }

    companion object {
        const val PIN_LENGTH = 4
    }
}
