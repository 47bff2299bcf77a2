package util

import android.content.Context
import android.view.View
import app.util2.SnackbarHelper

/** A message bar over [view] (red for an error), as the merged observers call it: SnackbarHelper's. */
fun showSnackBar(context: Context?, view: View?, isError: Boolean, message: String?) =
    SnackbarHelper.showSnackBar(context, view, isError, message)
