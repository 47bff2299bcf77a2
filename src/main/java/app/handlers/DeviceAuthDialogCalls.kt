package app.handlers

import com.facebook.login.DeviceAuthDialog

/**
 * The Facebook library's device-login dialog's cancel control under the R8 name the click
 * dispatcher calls (ConfirmBackClickListener kind 0): the dialog is cancelled.
 */
fun DeviceAuthDialog.c1() {
    dialog?.cancel()
}
