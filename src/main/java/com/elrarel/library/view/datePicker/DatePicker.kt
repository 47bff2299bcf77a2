package com.elrarel.library.view.datePicker

import android.content.Context
import android.widget.LinearLayout

/**
 * Written from DatePickerPopup's calls (no file held it): the picker view the popup places in its
 * container, holding the platform's date picker in spinner form.
 */
class DatePicker(context: Context) : LinearLayout(context) {
    init {
        addView(android.widget.DatePicker(context))
    }
}
