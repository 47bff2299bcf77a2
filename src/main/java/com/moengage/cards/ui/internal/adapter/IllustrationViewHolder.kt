package com.moengage.cards.ui.internal.adapter

import android.content.DialogInterface
import model.CardActionItem
import ui.cards.CardActionHandler

/**
 * The illustration template's card view holder: only its delete dialog's choice is called
 * (PermissionDialogClickListener kind 1), which removes the card as the basic template's does.
 */
internal class IllustrationViewHolder {
    companion object {
        @JvmStatic
        fun e(cardListAdapter: CardActionHandler, position: Int, card: CardActionItem, dialog: DialogInterface?, which: Int) =
            cardListAdapter.removeCard(position, card)
    }
}
