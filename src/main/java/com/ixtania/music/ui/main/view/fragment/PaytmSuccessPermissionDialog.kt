package com.ixtania.music.ui.main.view.fragment

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The permission sheet after a successful payment. Only the click dispatchers name it
 * (ClickDispatcher kind 15, ViewClickDispatcher kind 18); nothing opens it or says what it shows,
 * so it is a plain sheet that a tap on it closes.
 */
class PaytmSuccessPermissionDialog : BottomSheetDialogFragment() {

    companion object {
        @JvmStatic
        fun onViewClicked(dialog: PaytmSuccessPermissionDialog, view: View) = dialog.dismiss()

        @JvmStatic
        fun onPermissionDialogClick(dialog: PaytmSuccessPermissionDialog, view: View) = dialog.dismiss()
    }
}
