package com.ixtania.music.ui.main.view.activity

import androidx.appcompat.app.AlertDialog
import com.ixtania.myplay.activity.R

/**
 * Constructing this class shows the dialog at once; the instance holds nothing else worth keeping.
 */
class ShowReviewCloseDialog(val activity:MainActivity)  {

    private fun invokeSuspend() {

        /* Create an alert dialog builder passing an activity context. */
        val alertDialog = AlertDialog.Builder(activity).create()

        /* Keep the dialog from being dismissed by back press or outside touch. */alertDialog.setCancelable(false)

        /* Create a string variable and assign message from strings.xml file. */val message = activity.getString(R.string.login_str_56)

        /* Message which is going to display on alert dialog box. */alertDialog.setMessage(message)

        /* Add a button Ok, and set to listener. */alertDialog.setButton(
            AlertDialog.BUTTON_POSITIVE, "Ok",
            FinishActivityOnClickListener(activity)
        )

        /* At last show built alert dialog box in app. */alertDialog.show()
    }

    /**
     * The dialog is built and shown during construction, so this must run on the main thread with
     * a live activity.
     */
    init {
        invokeSuspend()
    }

}
