/*
 * Sends a click to one of two static handlers on MusicPlayerThreeDotsBottomSheetFragment, chosen
 * by the type fixed at construction, so one listener class serves two views of that fragment.
 */
package com.ixtania.music.ui.main.view.fragment;

import android.view.View;

public final class MusicPlayerThreeDotsClickListener2 implements View.OnClickListener {
    public final int type;
    public final MusicPlayerThreeDotsBottomSheetFragment fragment;

    public MusicPlayerThreeDotsClickListener2(MusicPlayerThreeDotsBottomSheetFragment musicPlayerThreeDotsBottomSheetFragment, int type) {
        this.type = type;
        this.fragment = musicPlayerThreeDotsBottomSheetFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        MusicPlayerThreeDotsBottomSheetFragment fragment = this.fragment;
        // Only type 0 selects the first handler; any other value, negative or positive, goes to
        // the second.
        switch (type) {
            case 0:
                MusicPlayerThreeDotsBottomSheetFragment.handleFirstOptionClick(fragment, view);
                return;
            default:
                MusicPlayerThreeDotsBottomSheetFragment.handleSecondOptionClick(fragment, view);
                return;
        }
    }
}
