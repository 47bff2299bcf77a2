package com.ixtania.music.ui.main.view.fragment;

import android.content.DialogInterface;

/**
 * Button handler that does nothing itself.
 */
public final class DialogDismissListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i2) {
        // The button only closes the dialog.
    }
}
