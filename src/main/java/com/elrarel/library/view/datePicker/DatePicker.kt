package com.elrarel.library.view.datePicker

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import java.util.Calendar
import java.util.Date

/**
 * Written from DatePickerPopup's calls (no file held it): the picker view the popup places in its
 * container, holding the platform's date picker in spinner form. [d] holds the chosen date and its
 * bounds; a year chosen on the year wheel (CallbackDispatcher's onDateSelected) moves the chosen
 * date and the wheels ([h] year, [f] month, [d] day) show it again.
 */
class DatePicker(context: Context) : LinearLayout(context) {
    private val platformPicker = android.widget.DatePicker(context)

    @JvmField val d = Controller(this)

    init {
        addView(platformPicker)
    }

    /** The year wheel shows the chosen date. */
    fun h() = showSelectedDate()

    /** The month wheel shows the chosen date. */
    fun f() = showSelectedDate()

    /** The day wheel shows the chosen date. */
    fun d() = showSelectedDate()

    private fun showSelectedDate() {
        val date = d.selectedDate
        platformPicker.updateDate(date.year, date.month, date.day)
    }

    /** The picker's state: the chosen date, the earliest and latest allowed, and the picker showing them. */
    class Controller(@JvmField val pickerView: View) {
        @JvmField val selectedDate = DateModel(Calendar.getInstance().time)
        @JvmField val minDate = DateModel(Date(0))
        @JvmField val maxDate = DateModel(Calendar.getInstance().time)
    }

    /**
     * The picker's listener type under its R8 name, as ResponseDispatcher implements it; it
     * declares no member of its own that the dispatcher overrides.
     */
    interface a_2

    /** A date by its year, month (0-based) and day of the month. */
    class DateModel(date: Date) {
        var year = 0
        var month = 0
        var day = 0

        init {
            setDate(date)
        }

        fun setDate(date: Date) {
            val calendar = Calendar.getInstance()
            calendar.time = date
            year = calendar.get(Calendar.YEAR)
            month = calendar.get(Calendar.MONTH)
            day = calendar.get(Calendar.DAY_OF_MONTH)
        }
    }
}
