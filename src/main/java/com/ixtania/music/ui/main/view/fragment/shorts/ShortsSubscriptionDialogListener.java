/*
 * Both subscription-dialog callbacks are empty, so a dialog given this listener gets no reaction
 * to destroy or finish notifications, whatever flag they carry.
 */
package com.ixtania.music.ui.main.view.fragment.shorts;

import com.ixtania.music.data.model.OnUserSubscriptionDialogIsFinish;

public final class ShortsSubscriptionDialogListener implements OnUserSubscriptionDialogIsFinish {
    @Override // com.ixtania.music.data.model.OnUserSubscriptionDialogIsFinish
    public void isDestroy(boolean destroyed) {
    }

    @Override // com.ixtania.music.data.model.OnUserSubscriptionDialogIsFinish
    public void isFinish(boolean finished) {
    }
}
