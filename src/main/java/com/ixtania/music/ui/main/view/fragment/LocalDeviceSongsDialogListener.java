/*
 * Dialog button listener whose onClick only reads
 * LocalDeviceSongsDetailFragment.LOADER_ALL_LOCAL_SONGS into a local; it changes no state and
 * ignores which button was pressed.
 */
package com.ixtania.music.ui.main.view.fragment;

import android.content.DialogInterface;

public final class LocalDeviceSongsDialogListener implements DialogInterface.OnClickListener {
    public LocalDeviceSongsDialogListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int loaderId = LocalDeviceSongsDetailFragment.LOADER_ALL_LOCAL_SONGS;
    }
}
