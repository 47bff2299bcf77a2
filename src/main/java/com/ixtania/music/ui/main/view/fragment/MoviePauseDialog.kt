package com.ixtania.music.ui.main.view.fragment

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The movie pause sheet. Only the click dispatchers name it (ClickDispatcher kind 9,
 * ViewClickDispatcher kind 12, ConfirmBackClickListener kind 11); nothing opens it or says what it
 * shows, so it is a plain sheet that a tap on it closes.
 */
class MoviePauseDialog : BottomSheetDialogFragment() {

    companion object {
        @JvmStatic
        fun onViewClicked(dialog: MoviePauseDialog, view: View?) = dialog.dismiss()

        @JvmStatic
        fun onPauseDialogClick(dialog: MoviePauseDialog, view: View) = dialog.dismiss()
    }
}
