package com.ixtania.music.ui.main.view.fragment

import android.view.View
import androidx.fragment.app.DialogFragment

/**
 * A dialog whose clicks the merged click listener ViewClickDispatcher2 (kind 8) hands on. Nothing
 * in this program opens one: a dialog that is one extends this class and says what a click on its
 * views does.
 */
abstract class CommonDialog : DialogFragment() {
    abstract fun handleClick(view: View)

    companion object {
        @JvmStatic
        fun handleClick(dialog: CommonDialog, view: View) = dialog.handleClick(view)

        /** A dialog's button tapped (MultiActionClickListener kind 3), as [handleClick]. */
        @JvmStatic
        fun onDialogButtonClick(dialog: CommonDialog, button: kotlin.jvm.internal.Ref.ObjectRef<*>, view: View) = dialog.handleClick(view)
    }
}
