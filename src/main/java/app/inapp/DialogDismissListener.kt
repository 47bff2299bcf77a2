/*
 * Dismisses the dialog on any button press, whatever the value of which.
 */
package app.inapp

import android.content.DialogInterface

class DialogDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
