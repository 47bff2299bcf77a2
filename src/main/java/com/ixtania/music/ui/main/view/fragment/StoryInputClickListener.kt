package com.ixtania.music.ui.main.view.fragment

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** The story page's comment box (CallbackDispatcher kind 0): a tap focuses it and opens the keyboard. */
class StoryInputClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        v.requestFocus()
        (v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(v, InputMethodManager.SHOW_IMPLICIT)
    }
}
