/*
 * Routes a click on a MusicPlayerThreeDotsBottomSheetFragment view to one of two static handlers,
 * chosen by the action id fixed at construction.
 */
package com.ixtania.music.ui.main.view.fragment;

import android.view.View;

public final class MusicPlayerThreeDotsClickListener implements View.OnClickListener {
    /**
     * 0 selects onUpNextClickListener; any other value, such as 1 or -1, falls to addToLibrary.
     */
    public final int actionId;
    public final MusicPlayerThreeDotsBottomSheetFragment fragment;

    public MusicPlayerThreeDotsClickListener(MusicPlayerThreeDotsBottomSheetFragment musicPlayerThreeDotsBottomSheetFragment, int i) {
        this.actionId = i;
        this.fragment = musicPlayerThreeDotsBottomSheetFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                // The clicked view is passed through to the handler as given.
                MusicPlayerThreeDotsBottomSheetFragment.onUpNextClickListener(this.fragment, view);
                return;
            default:
                MusicPlayerThreeDotsBottomSheetFragment.addToLibrary(this.fragment, view);
                return;
        }
    }
}
