/*
 * Dialog button listener shared by two owners. The constructor that is used sets kind. onClick
 * then forwards the dialog and the clicked button, plus the stored payload and position, either to
 * SearchBottomSheet.handleDialogClick (kind 0) or to BasicViewHolder.d (kind 1).
 */
package com.ixtania.music.ui.main.view.fragment;

import android.content.DialogInterface;

import com.moengage.cards.ui.internal.adapter.BasicViewHolder;

import model.CardActionItem;
import ui.cards.CardActionHandler;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final Object owner;
    public final int position;
    public final Object payload;
    /**
     * 0 for the SearchBottomSheet constructor, 1 for the CardActionHandler one. owner and payload
     * are cast back according to this value.
     */
    public final int kind;

    public DialogClickHandler(SearchBottomSheet searchBottomSheet, String str, int i) {
        this.kind = 0;
        this.owner = searchBottomSheet;
        this.payload = str;
        this.position = i;
    }

    public DialogClickHandler(CardActionHandler cardActionHandler, int i, CardActionItem cardActionItem) {
        this.kind = 1;
        this.owner = cardActionHandler;
        this.position = i;
        this.payload = cardActionItem;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                SearchBottomSheet.handleDialogClick((SearchBottomSheet) this.owner, (String) this.payload, this.position, dialogInterface, i);
                return;
            // Any kind other than 0 lands here; the constructors only ever set 1.
            default:
                BasicViewHolder.d((CardActionHandler) this.owner, this.position, (CardActionItem) this.payload, dialogInterface, i);
                return;
        }
    }
}
