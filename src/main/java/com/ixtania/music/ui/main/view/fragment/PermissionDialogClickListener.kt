/*
 * One dialog click listener serving two cases, chosen by which secondary constructor builds it.
 * Mode 0 requests a single permission on a LocalDeviceSongsDetailFragment with request code 101.
 * Otherwise it hands the card listener, position, card, dialog and button to
 * IllustrationViewHolder.e.
 */
package com.ixtania.music.ui.main.view.fragment

import android.content.DialogInterface
import model.CardActionItem as CardEntry
import ui.cards.CardActionHandler as CardListener
import com.moengage.cards.ui.internal.adapter.IllustrationViewHolder

/**
 * The private primary constructor means mode, target, extra and code always arrive in matching
 * sets. The casts in onClick depend on that.
 */
class PermissionDialogClickListener private constructor(
    private val mode: Int,
    private val target: Any,
    private val extra: Any,
    private val code: Int
) : DialogInterface.OnClickListener {

    constructor(fragment: LocalDeviceSongsDetailFragment, permission: String) :
            this(0, fragment, permission, 101)

    constructor(listener: CardListener, position: Int, card: CardEntry) :
            this(1, listener, card, position)

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (mode) {
            // The pressed button is ignored in this mode, so any button starts the request.
            0 -> (target as LocalDeviceSongsDetailFragment).requestPermissions(arrayOf(extra as String), code)
            else -> IllustrationViewHolder.e(target as CardListener, code, extra as CardEntry, dialog, which)
        }
    }
}
