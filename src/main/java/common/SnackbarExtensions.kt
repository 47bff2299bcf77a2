package common

import android.content.Context
import android.view.View
import app.util2.SnackbarHelper

/** Shows [message] on [view] as the screens call it on their context (an error when [isError]). */
fun Context.showSnackBar(view: View?, isError: Boolean, message: String?) =
    SnackbarHelper.showSnackBar(this, view, isError, message)
